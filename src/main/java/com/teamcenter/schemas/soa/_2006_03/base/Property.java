/*
 * Carries one property of an object: a name and a uiValue attribute, uiValues strings and
 * PropertyValue entries as child elements, and an optional modifiable flag.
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
@XmlType(name = "Property")
public class Property {

    @XmlAttribute protected String name;
    @XmlAttribute protected String uiValue;
    @XmlElement protected List<String> uiValues;
    @XmlElement protected List<PropertyValue> values;
    /**
     * A Boolean, not a boolean, so an absent attribute stays null and is omitted when marshalled,
     * unlike the primitive flags in PropDescriptor.
     */
    @XmlAttribute protected Boolean modifiable;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getUiValue() { return uiValue; }
    public void setUiValue(String value) { this.uiValue = value; }
    public List<String> getUiValues() { if (uiValues == null) { uiValues = new ArrayList<>(); } return this.uiValues; }
    public List<PropertyValue> getValues() { if (values == null) { values = new ArrayList<>(); } return this.values; }
    /**
     * Null counts as false, and isSetModifiable tells an absent attribute from an explicit false:
     * for modifiable="false" this returns false and isSetModifiable returns true.
     */
    public boolean isModifiable() { return (modifiable != null) && modifiable; }
    public void setModifiable(boolean value) { this.modifiable = value; }
    public boolean isSetModifiable() { return (this.modifiable != null); }
}
