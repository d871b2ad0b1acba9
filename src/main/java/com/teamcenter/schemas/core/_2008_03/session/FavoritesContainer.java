/*
 * Describes one favorites container as an XML type with five string attributes and no child
 * elements. It has no root element annotation, so it only appears nested, as in the containers
 * list of FavoritesList. Each attribute stays null until set and is omitted from the output while
 * null.
 */
package com.teamcenter.schemas.core._2008_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesContainer")
public class FavoritesContainer {

    @XmlAttribute protected String clientId;
    @XmlAttribute protected String id;
    @XmlAttribute protected String type;
    @XmlAttribute protected String displayName;
    /**
     * A plain string; nothing here checks that it matches the id of another container.
     */
    @XmlAttribute protected String parentId;

    public String getClientId() { return clientId; }
    public void setClientId(String value) { this.clientId = value; }
    public String getId() { return id; }
    public void setId(String value) { this.id = value; }
    public String getType() { return type; }
    public void setType(String value) { this.type = value; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String value) { this.displayName = value; }
    public String getParentId() { return parentId; }
    public void setParentId(String value) { this.parentId = value; }
}
