/*
 * JAXB root element with a single boolean attribute named out.
 */
package com.teamcenter.schemas.core._2007_01.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetObjectPropertyPolicyOutput")
@XmlRootElement(name = "SetObjectPropertyPolicyOutput")
public class SetObjectPropertyPolicyOutput {

    /**
     * Primitive boolean, so it is always written and reads as false when the attribute is missing
     * from incoming XML.
     */
    @XmlAttribute protected boolean out;

    public boolean isOut() { return out; }
    public void setOut(boolean value) { this.out = value; }
}
