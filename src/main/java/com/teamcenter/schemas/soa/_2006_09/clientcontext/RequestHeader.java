/*
 * Holds request header state as three lists of name/value pairs, split by value type into string,
 * boolean and integer entries, each written as repeated child elements.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestHeader")
public class RequestHeader {

    @XmlElement protected List<NameStringValue> stringState;
    @XmlElement protected List<NameBooleanValue> booleanState;
    @XmlElement protected List<NameIntegerValue> integerState;

    /**
     * Each getter creates its list on first call and returns the live list; pairs are added to
     * that list, since there is no setter.
     */
    public List<NameStringValue> getStringState() { if (stringState == null) { stringState = new ArrayList<>(); } return this.stringState; }
    public List<NameBooleanValue> getBooleanState() { if (booleanState == null) { booleanState = new ArrayList<>(); } return this.booleanState; }
    public List<NameIntegerValue> getIntegerState() { if (integerState == null) { integerState = new ArrayList<>(); } return this.integerState; }
}
