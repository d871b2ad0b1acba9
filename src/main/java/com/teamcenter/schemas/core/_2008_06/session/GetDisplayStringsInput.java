/*
 * Sends a list of strings as repeated info child elements under one root element.
 */
package com.teamcenter.schemas.core._2008_06.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDisplayStringsInput")
@XmlRootElement(name = "GetDisplayStringsInput")
public class GetDisplayStringsInput {

    @XmlElement protected List<String> info;

    /**
     * Lazily creates the list. With no setter, callers add entries through the returned list, and
     * an empty list marshals to no info elements.
     */
    public List<String> getInfo() { if (info == null) { info = new ArrayList<>(); } return this.info; }
}
