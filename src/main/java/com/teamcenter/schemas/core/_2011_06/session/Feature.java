/*
 * Names one feature and owns its list of CacheTickets, and ClientCacheInfo carries a list of
 * these. The name is written as an attribute, while each ticket becomes its own repeated child
 * element.
 */
package com.teamcenter.schemas.core._2011_06.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Feature")
public class Feature {

    @XmlAttribute protected String name;
    @XmlElement protected List<CacheTickets> cacheTickets;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    /**
     * The list is created on first access and returned live; there is no setter.
     */
    public List<CacheTickets> getCacheTickets() { if (cacheTickets == null) { cacheTickets = new ArrayList<>(); } return this.cacheTickets; }
}
