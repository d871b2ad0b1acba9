/*
 * Models one entry of a string-keyed map as an object: a key attribute and an LHNSectionComponents
 * element. GetShortcutsResponse holds a list of these, and key uniqueness is not enforced here.
 */
package com.teamcenter.schemas.core._2010_04.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNSectionComponentsMap")
public class LHNSectionComponentsMap {

    @XmlAttribute protected String key;
    @XmlElement protected LHNSectionComponents value;

    public String getKey() { return key; }
    public void setKey(String value) { this.key = value; }
    public LHNSectionComponents getValue() { return value; }
    public void setValue(LHNSectionComponents value) { this.value = value; }
}
