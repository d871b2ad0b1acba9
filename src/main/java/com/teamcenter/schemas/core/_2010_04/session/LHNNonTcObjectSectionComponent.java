/*
 * Groups a list of LHNSectionComponentDetails key and value pairs under repeated nonTcObjects
 * elements; it is the value side of LHNNonTcObjectSectionComponentMap.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNNonTcObjectSectionComponent")
public class LHNNonTcObjectSectionComponent {

    @XmlElement protected List<LHNSectionComponentDetails> nonTcObjects;

    /**
     * The list is created empty on first call, so this getter never returns null.
     */
    public List<LHNSectionComponentDetails> getNonTcObjects() { if (nonTcObjects == null) { nonTcObjects = new ArrayList<>(); } return this.nonTcObjects; }
}
