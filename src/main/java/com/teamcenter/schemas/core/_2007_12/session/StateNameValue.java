/*
 * JAXB nested type holding one name and one value as string attributes, used as the entry type of
 * SetUserSessionStateInput.pairs; null fields are left out of the XML.
 */
package com.teamcenter.schemas.core._2007_12.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StateNameValue")
public class StateNameValue {

    @XmlAttribute protected String name;
    @XmlAttribute protected String value;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
}
