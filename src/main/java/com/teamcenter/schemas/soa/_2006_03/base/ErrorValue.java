/*
 * One error entry inside an ErrorStack, with numeric code and level attributes held as BigInteger
 * and a message string. Any attribute missing from the XML is null after unmarshalling, so callers
 * that compare code or level must check for null before calling intValue or compareTo.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ErrorValue")
public class ErrorValue {

    @XmlAttribute protected BigInteger code;
    @XmlAttribute protected BigInteger level;
    @XmlAttribute protected String message;

    public BigInteger getCode() { return code; }
    public void setCode(BigInteger value) { this.code = value; }
    public BigInteger getLevel() { return level; }
    public void setLevel(BigInteger value) { this.level = value; }
    public String getMessage() { return message; }
    public void setMessage(String value) { this.message = value; }
}
