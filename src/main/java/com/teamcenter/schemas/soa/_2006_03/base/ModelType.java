/*
 * Describes one type through six string attributes and a list of PropDescriptor children, and
 * ModelSchema carries a list of these. The parent is kept in parentTypeName as a string rather
 * than a reference, so linking types means matching that string against another entry's name.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelType")
public class ModelType {

    @XmlAttribute protected String name;
    @XmlAttribute protected String uid;
    @XmlAttribute protected String typeUid;
    @XmlAttribute protected String uifName;
    @XmlAttribute protected String className;
    @XmlAttribute protected String parentTypeName;
    /**
     * The field name is singular, so each entry becomes a repeated propDescriptor element;
     * renaming the field renames those elements.
     */
    @XmlElement protected List<PropDescriptor> propDescriptor;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getUid() { return uid; }
    public void setUid(String value) { this.uid = value; }
    public String getTypeUid() { return typeUid; }
    public void setTypeUid(String value) { this.typeUid = value; }
    public String getUifName() { return uifName; }
    public void setUifName(String value) { this.uifName = value; }
    public String getClassName() { return className; }
    public void setClassName(String value) { this.className = value; }
    public String getParentTypeName() { return parentTypeName; }
    public void setParentTypeName(String value) { this.parentTypeName = value; }
    /**
     * Returns the live list, which exists after the first call even when the XML had no
     * propDescriptor children.
     */
    public List<PropDescriptor> getPropDescriptor() { if (propDescriptor == null) { propDescriptor = new ArrayList<>(); } return this.propDescriptor; }
}
