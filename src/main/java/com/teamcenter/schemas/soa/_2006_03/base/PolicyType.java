/*
 * Describes one type in a policy: a name attribute, the PolicyProperty entries for that type, and
 * PolicyModifier entries that apply to the type itself.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PolicyType")
public class PolicyType {

    @XmlAttribute protected String name;
    @XmlElement protected List<PolicyProperty> properties;
    @XmlElement protected List<PolicyModifier> modifiers;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    /**
     * Both list getters create their list lazily and return the live list; a list left empty
     * marshals to no elements, the same as a null field.
     */
    public List<PolicyProperty> getProperties() { if (properties == null) { properties = new ArrayList<>(); } return this.properties; }
    public List<PolicyModifier> getModifiers() { if (modifiers == null) { modifiers = new ArrayList<>(); } return this.modifiers; }
}
