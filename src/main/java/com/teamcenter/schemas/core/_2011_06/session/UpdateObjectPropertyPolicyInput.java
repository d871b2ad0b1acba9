/*
 * Root request element that names a policy through its policyID attribute and carries two lists of
 * PolicyType entries, one to add and one to remove. Each list getter builds its list on demand, so
 * a caller fills only the list it needs, and a list left untouched writes no elements.
 */
package com.teamcenter.schemas.core._2011_06.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.PolicyType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UpdateObjectPropertyPolicyInput")
@XmlRootElement(name = "UpdateObjectPropertyPolicyInput")
public class UpdateObjectPropertyPolicyInput {

    /**
     * Written as an attribute; if it is null, the attribute is left out of the element.
     */
    @XmlAttribute protected String policyID;
    @XmlElement protected List<PolicyType> addProperties;
    @XmlElement protected List<PolicyType> removeProperties;

    public String getPolicyID() { return policyID; }
    public void setPolicyID(String value) { this.policyID = value; }
    public List<PolicyType> getAddProperties() { if (addProperties == null) { addProperties = new ArrayList<>(); } return this.addProperties; }
    public List<PolicyType> getRemoveProperties() { if (removeProperties == null) { removeProperties = new ArrayList<>(); } return this.removeProperties; }
}
