/*
 * Describes one property of a type as XML attributes, plus a list of PropDependant child elements.
 * JAXB reads and writes the fields directly, so the accessors serve only Java callers. String and
 * BigInteger attributes stay null when absent from the XML and are left out when marshalled; the
 * primitive booleans read as false when absent and are always written.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropDescriptor")
public class PropDescriptor {

    @XmlAttribute protected String name;
    @XmlAttribute protected String uiname;
    /**
     * BigInteger matches an unbounded XML integer, so values outside the long range still parse;
     * narrowing such a value with intValue keeps only the low-order bits.
     */
    @XmlAttribute protected BigInteger type;
    @XmlAttribute protected BigInteger ptype;
    @XmlAttribute protected BigInteger maxLength;
    /**
     * As a primitive boolean, an attribute missing from the XML reads as false, the same as an
     * explicit false, so the two cannot be told apart.
     */
    @XmlAttribute protected boolean anArray;
    @XmlAttribute protected BigInteger maxArraySize;
    @XmlAttribute protected boolean modifiable;
    @XmlAttribute protected boolean displayable;
    @XmlAttribute protected boolean enabled;
    @XmlAttribute protected boolean required;
    @XmlAttribute protected String lovUid;
    @XmlAttribute protected String lovTypeUid;
    @XmlAttribute protected BigInteger attachedSpecifier;
    @XmlElement protected List<PropDependant> propDependants;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getUiname() { return uiname; }
    public void setUiname(String value) { this.uiname = value; }
    public BigInteger getType() { return type; }
    public void setType(BigInteger value) { this.type = value; }
    public BigInteger getPtype() { return ptype; }
    public void setPtype(BigInteger value) { this.ptype = value; }
    public BigInteger getMaxLength() { return maxLength; }
    public void setMaxLength(BigInteger value) { this.maxLength = value; }
    public boolean isAnArray() { return anArray; }
    public void setAnArray(boolean value) { this.anArray = value; }
    public BigInteger getMaxArraySize() { return maxArraySize; }
    /**
     * True only when the maxArraySize attribute was present, since the field is null otherwise.
     */
    public boolean isSetMaxArraySize() { return (this.maxArraySize != null); }
    public boolean isModifiable() { return modifiable; }
    public void setModifiable(boolean value) { this.modifiable = value; }
    public boolean isDisplayable() { return displayable; }
    public void setDisplayable(boolean value) { this.displayable = value; }
    public boolean isEnabled() { return enabled; }
    public void setEnabled(boolean value) { this.enabled = value; }
    public boolean isRequired() { return required; }
    public String getLovUid() { return lovUid; }
    public void setLovUid(String value) { this.lovUid = value; }
    public String getLovTypeUid() { return lovTypeUid; }
    public void setLovTypeUid(String value) { this.lovTypeUid = value; }
    public BigInteger getAttachedSpecifier() { return attachedSpecifier; }
    public void setAttachedSpecifier(BigInteger value) { this.attachedSpecifier = value; }
    /**
     * Created on first call, so it returns an empty list when no propDependants elements were
     * read.
     */
    public List<PropDependant> getPropDependants() { if (propDependants == null) { propDependants = new ArrayList<>(); } return this.propDependants; }
}
