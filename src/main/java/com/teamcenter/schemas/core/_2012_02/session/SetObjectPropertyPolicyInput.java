/*
 * Root request element that names a policy and carries a useRefCounting flag, both written as
 * attributes.
 */
package com.teamcenter.schemas.core._2012_02.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetObjectPropertyPolicyInput")
@XmlRootElement(name = "SetObjectPropertyPolicyInput")
public class SetObjectPropertyPolicyInput {

    @XmlAttribute protected String policyName;
    /**
     * This is a primitive boolean, so it is written every time the object is marshalled. It is
     * false unless the setter was called with true, and it cannot be left out the way a null
     * string can.
     */
    @XmlAttribute protected boolean useRefCounting;

    public String getPolicyName() { return policyName; }
    public void setPolicyName(String value) { this.policyName = value; }
    public void setUseRefCounting(boolean value) { this.useRefCounting = value; }
}
