/*
 * JAXB root element carrying a single policyName string attribute, set through the setter and
 * omitted from the XML when null.
 */
package com.teamcenter.schemas.core._2007_01.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetObjectPropertyPolicyInput")
@XmlRootElement(name = "SetObjectPropertyPolicyInput")
public class SetObjectPropertyPolicyInput {

    /**
     * The only field of the message, so a null value marshals to an empty element.
     */
    @XmlAttribute protected String policyName;

    public String getPolicyName() { return policyName; }
    public void setPolicyName(String value) { this.policyName = value; }
}
