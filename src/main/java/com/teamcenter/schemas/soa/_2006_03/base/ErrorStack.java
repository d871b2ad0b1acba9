/*
 * Holds an ordered list of ErrorValue children, together with three optional identifying
 * attributes. The isSet methods report whether each attribute is present, so a reader can tell a
 * missing identifier from one that was supplied.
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
@XmlType(name = "ErrorStack")
public class ErrorStack {

    @XmlAttribute protected String clientId;
    @XmlAttribute protected BigInteger clientIndex;
    @XmlAttribute protected String uid;
    @XmlElement protected List<ErrorValue> errorValues;

    public String getClientId() { return clientId; }
    public void setClientId(String value) { this.clientId = value; }
    /**
     * Returns true once the attribute has been set or unmarshalled. An empty string still counts
     * as set, because only null is tested.
     */
    public boolean isSetClientId() { return (this.clientId != null); }
    public BigInteger getClientIndex() { return clientIndex; }
    public void setClientIndex(BigInteger value) { this.clientIndex = value; }
    /**
     * Because clientIndex is a BigInteger, a missing value is null and is distinct from zero; for
     * example, clientIndex="0" makes this return true.
     */
    public boolean isSetClientIndex() { return (this.clientIndex != null); }
    public String getUid() { return uid; }
    public void setUid(String value) { this.uid = value; }
    public boolean isSetUid() { return (this.uid != null); }
    public List<ErrorValue> getErrorValues() { if (errorValues == null) { errorValues = new ArrayList<>(); } return this.errorValues; }
}
