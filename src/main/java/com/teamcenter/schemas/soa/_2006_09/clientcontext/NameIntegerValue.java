/*
 * Holds one named integer of request header state as attributes; value is a BigInteger, so it has
 * no fixed range, and it is null and left out of the XML when absent.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "NameIntegerValue")
public class NameIntegerValue {

    @XmlAttribute protected String name;
    @XmlAttribute protected BigInteger value;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public BigInteger getValue() { return value; }
    public void setValue(BigInteger value) { this.value = value; }
}
