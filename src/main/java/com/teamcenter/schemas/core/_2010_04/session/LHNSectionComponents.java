/*
 * Holds two lists of map entries, nonTcObjects and tcObjects, each keyed by BigInteger; it is the
 * value of an LHNSectionComponentsMap entry.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNSectionComponents")
public class LHNSectionComponents {

    @XmlElement protected List<LHNNonTcObjectSectionComponentMap> nonTcObjects;
    @XmlElement protected List<LHNTcObjectSectionComponentMap> tcObjects;

    /**
     * Both getters create their list on first call, so an object read without one kind of entry
     * still yields an empty list.
     */
    public List<LHNNonTcObjectSectionComponentMap> getNonTcObjects() { if (nonTcObjects == null) { nonTcObjects = new ArrayList<>(); } return this.nonTcObjects; }
    public List<LHNTcObjectSectionComponentMap> getTcObjects() { if (tcObjects == null) { tcObjects = new ArrayList<>(); } return this.tcObjects; }
}
