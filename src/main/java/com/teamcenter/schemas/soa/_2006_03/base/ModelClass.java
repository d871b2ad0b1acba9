/*
 * Describes one class by its name and its parent's name, both string attributes, and ModelSchema
 * holds a list of these. The parent is stored as a name string rather than an object reference.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelClass")
public class ModelClass {

    @XmlAttribute protected String name;
    @XmlAttribute protected String parentClassName;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getParentClassName() { return parentClassName; }
    public void setParentClassName(String value) { this.parentClassName = value; }
}
