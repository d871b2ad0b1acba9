/*
 * Holds one named boolean of request header state as two attributes; value is primitive, so an
 * absent attribute reads as false and the attribute is always written.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NameBooleanValue")
public class NameBooleanValue {

    @XmlAttribute protected String name;
    @XmlAttribute protected boolean value;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public boolean isValue() { return value; }
    public void setValue(boolean value) { this.value = value; }
}
