/*
 * Holds one named preference, with the name as an attribute and each value as a PreferenceValue
 * child element.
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
@XmlType(name = "Preference")
public class Preference {

    @XmlAttribute protected String name;
    @XmlElement protected List<PreferenceValue> values;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    /**
     * Never returns null: the list is created on first call and later calls return the same list,
     * so adding to it changes this preference.
     */
    public List<PreferenceValue> getValues() { if (values == null) { values = new ArrayList<>(); } return this.values; }
}
