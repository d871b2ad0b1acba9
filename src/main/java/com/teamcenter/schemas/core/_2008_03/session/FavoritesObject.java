/*
 * Describes one favorite entry, with clientId, displayName and parentId as string attributes and
 * objectTag as a nested ModelObject element. It has no root element annotation, so it appears only
 * nested, as inside FavoritesList.
 */
package com.teamcenter.schemas.core._2008_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesObject")
public class FavoritesObject {

    @XmlAttribute protected String clientId;
    /**
     * Mapped as an element rather than an attribute because ModelObject is a structured type, not
     * a single value.
     */
    @XmlElement protected ModelObject objectTag;
    @XmlAttribute protected String displayName;
    @XmlAttribute protected String parentId;

    public String getClientId() { return clientId; }
    public void setClientId(String value) { this.clientId = value; }
    public ModelObject getObjectTag() { return objectTag; }
    public void setObjectTag(ModelObject value) { this.objectTag = value; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String value) { this.displayName = value; }
    public String getParentId() { return parentId; }
    public void setParentId(String value) { this.parentId = value; }
}
