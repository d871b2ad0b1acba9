/*
 * Holds one preference value as a string in the value attribute; a null value leaves the attribute
 * out when marshalled.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreferenceValue")
public class PreferenceValue {

    @XmlAttribute protected String value;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
