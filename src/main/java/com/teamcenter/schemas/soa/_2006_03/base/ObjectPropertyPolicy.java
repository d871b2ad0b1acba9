/*
 * Carries an object property policy as a list of PolicyType entries and a list of PolicyModifier
 * entries, both written as child elements through direct field access.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ObjectPropertyPolicy")
public class ObjectPropertyPolicy {

    @XmlElement protected List<PolicyType> types;
    @XmlElement protected List<PolicyModifier> modifiers;

    /**
     * Each getter creates its list on first call and returns the live list, so callers add entries
     * to it rather than set it.
     */
    public List<PolicyType> getTypes() { if (types == null) { types = new ArrayList<>(); } return this.types; }
    public List<PolicyModifier> getModifiers() { if (modifiers == null) { modifiers = new ArrayList<>(); } return this.modifiers; }
}
