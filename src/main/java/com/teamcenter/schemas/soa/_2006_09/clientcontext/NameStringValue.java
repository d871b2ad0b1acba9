/*
 * Holds one named string of request header state as name and value attributes; either one that is
 * null is omitted when marshalled, and absent attributes read back as null.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NameStringValue")
public class NameStringValue {

    @XmlAttribute protected String name;
    @XmlAttribute protected String value;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
