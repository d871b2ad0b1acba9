/*
 * JAXB root element combining a list of ModelObject elements, one displayRule ModelObject element
 * and a boolean setRuleAsCurrentInDB attribute.
 */
package com.teamcenter.schemas.core._2007_12.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetAndEvaluateIdDisplayRuleInput")
@XmlRootElement(name = "SetAndEvaluateIdDisplayRuleInput")
public class SetAndEvaluateIdDisplayRuleInput {

    @XmlElement protected List<ModelObject> identifiableObjects;
    @XmlElement protected ModelObject displayRule;
    @XmlAttribute protected boolean setRuleAsCurrentInDB;

    /**
     * Never null; callers add objects to the returned live list.
     */
    public List<ModelObject> getIdentifiableObjects() { if (identifiableObjects == null) { identifiableObjects = new ArrayList<>(); } return this.identifiableObjects; }
    /**
     * displayRule and setRuleAsCurrentInDB have setters but no getters, so Java code writes them
     * and only the marshalled XML exposes them.
     */
    public void setDisplayRule(ModelObject value) { this.displayRule = value; }
    /**
     * Primitive, so false is written when the setter is never called.
     */
    public void setSetRuleAsCurrentInDB(boolean value) { this.setRuleAsCurrentInDB = value; }
}
