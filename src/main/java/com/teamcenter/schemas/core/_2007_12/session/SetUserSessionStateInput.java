/*
 * JAXB root element holding a list of StateNameValue entries, each marshalled as a pairs element
 * with name and value attributes.
 */
package com.teamcenter.schemas.core._2007_12.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetUserSessionStateInput")
@XmlRootElement(name = "SetUserSessionStateInput")
public class SetUserSessionStateInput {

    @XmlElement protected List<StateNameValue> pairs;

    /**
     * Lazily created plain ArrayList, so duplicates are kept and entries marshal in insertion
     * order.
     */
    public List<StateNameValue> getPairs() { if (pairs == null) { pairs = new ArrayList<>(); } return this.pairs; }
}
