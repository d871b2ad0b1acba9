/*
 * Describes one preference as returned in MultiPreferenceResponse2: seven attributes (scope,
 * category, description, name, prefType and the isArray and isDisabled flags) and a list of values
 * as repeated child elements. Attribute order has no meaning in XML, so declaring name last does
 * not change the output's structure.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ReturnedPreferences2")
public class ReturnedPreferences2 {

    @XmlAttribute protected String scope;
    @XmlAttribute protected String category;
    @XmlAttribute protected String description;
    /**
     * BigInteger keeps the XML integer unbounded and nullable; the class gives its numbers no
     * meaning.
     */
    @XmlAttribute protected BigInteger prefType;
    /**
     * Primitive flags default to false, so an absent attribute reads as false; the getter is named
     * isIsArray.
     */
    @XmlAttribute protected boolean isArray;
    @XmlAttribute protected boolean isDisabled;
    @XmlElement protected List<String> values;
    @XmlAttribute protected String name;

    public String getScope() { return scope; }
    public void setScope(String value) { this.scope = value; }
    public String getCategory() { return category; }
    public void setCategory(String value) { this.category = value; }
    public String getDescription() { return description; }
    public void setDescription(String value) { this.description = value; }
    public BigInteger getPrefType() { return prefType; }
    public void setPrefType(BigInteger value) { this.prefType = value; }
    public boolean isIsArray() { return isArray; }
    public void setIsArray(boolean value) { this.isArray = value; }
    public boolean isIsDisabled() { return isDisabled; }
    public void setIsDisabled(boolean value) { this.isDisabled = value; }
    /**
     * Lazy and live like the other list getters; nothing here checks the entry count against
     * isArray.
     */
    public List<String> getValues() { if (values == null) { values = new ArrayList<>(); } return this.values; }
    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
}
