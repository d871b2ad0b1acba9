/*
 * Returns a single string in the out attribute of a root element. The class gives it no further
 * structure or parsing, and a null out is omitted.
 */
package com.teamcenter.schemas.core._2008_06.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetObjectPropertyPolicyOutput")
@XmlRootElement(name = "SetObjectPropertyPolicyOutput")
public class SetObjectPropertyPolicyOutput {

    @XmlAttribute protected String out;

    public String getOut() { return out; }
    public void setOut(String value) { this.out = value; }
}
