/*
 * Holds one value of a property as a string attribute, with an optional isNull flag.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropertyValue")
public class PropertyValue {

    @XmlAttribute protected String value;
    @XmlAttribute protected Boolean isNull;

    public String getValue() { return value; }
    public void setValue(String value) { this.value = value; }
    /**
     * An absent isNull reads as false; isSetIsNull is true only once the attribute has been read
     * or setIsNull has been called.
     */
    public boolean isIsNull() { return (isNull != null) && isNull; }
    public void setIsNull(boolean value) { this.isNull = value; }
    public boolean isSetIsNull() { return (this.isNull != null); }
}
