/*
 * Root response element returning a policy identifier as an attribute and an ObjectPropertyPolicy
 * as a nested element. If either is left null it is absent from the XML, and after reading a reply
 * that lacks them, the getters return null.
 */
package com.teamcenter.schemas.core._2012_02.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetPolicyResponse")
@XmlRootElement(name = "SetPolicyResponse")
public class SetPolicyResponse {

    /**
     * The attribute name is policyId with a lower-case d, unlike policyID in the update request;
     * the XML names follow the field names exactly.
     */
    @XmlAttribute protected String policyId;
    @XmlElement protected ObjectPropertyPolicy objectPropertyPolicy;

    public String getPolicyId() { return policyId; }
    public void setPolicyId(String value) { this.policyId = value; }
    public ObjectPropertyPolicy getObjectPropertyPolicy() { return objectPropertyPolicy; }
    public void setObjectPropertyPolicy(ObjectPropertyPolicy value) { this.objectPropertyPolicy = value; }
}
