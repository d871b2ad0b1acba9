/*
 * Represents one object by its uid, type and className attributes plus a list of Property
 * children, and GetPropertiesInput sends lists of these. It has no root-element annotation, so it
 * is marshalled inside a parent element.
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
@XmlType(name = "ModelObject")
public class ModelObject {

    @XmlAttribute protected String uid;
    @XmlAttribute protected String type;
    @XmlAttribute protected String className;
    @XmlElement protected List<Property> properties;

    public String getUid() { return uid; }
    public void setUid(String value) { this.uid = value; }
    public String getType() { return type; }
    public void setType(String value) { this.type = value; }
    public String getClassName() { return className; }
    public void setClassName(String value) { this.className = value; }
    /**
     * The list is created on the first call and returned live; unmarshalling appends each
     * properties child in document order.
     */
    public List<Property> getProperties() { if (properties == null) { properties = new ArrayList<>(); } return this.properties; }
}
