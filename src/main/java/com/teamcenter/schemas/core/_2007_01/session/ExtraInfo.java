/*
 * JAXB type, not a root element, for one key and value pair written as two string attributes;
 * GetTCSessionInfoResponse holds a list of these in its extraInfo elements, and null fields are
 * left out of the XML.
 */
package com.teamcenter.schemas.core._2007_01.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ExtraInfo")
public class ExtraInfo {

    @XmlAttribute protected String key;
    @XmlAttribute protected String value;

    public String getKey() { return key; }
    public void setKey(String value) { this.key = value; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
