/*
 * Pairs a ModelObject element with a list of LHNSectionComponentDetails key and value pairs.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNTcObjectSectionComponent")
public class LHNTcObjectSectionComponent {

    @XmlElement protected ModelObject tcObject;
    @XmlElement protected List<LHNSectionComponentDetails> details;

    public ModelObject getTcObject() { return tcObject; }
    public void setTcObject(ModelObject value) { this.tcObject = value; }
    /**
     * The list is created lazily like the other list getters, while tcObject has a setter and no
     * default, so getTcObject can return null.
     */
    public List<LHNSectionComponentDetails> getDetails() { if (details == null) { details = new ArrayList<>(); } return this.details; }
}
