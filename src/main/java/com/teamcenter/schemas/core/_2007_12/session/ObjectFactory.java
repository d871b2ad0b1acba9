/*
 * JAXB registry with one factory method per bound class in this package; StateNameValue lacks a
 * root element annotation and is built here for use inside SetUserSessionStateInput.
 */
package com.teamcenter.schemas.core._2007_12.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public SetAndEvaluateIdDisplayRuleInput createSetAndEvaluateIdDisplayRuleInput() { return new SetAndEvaluateIdDisplayRuleInput(); }
    public SetUserSessionStateInput createSetUserSessionStateInput() { return new SetUserSessionStateInput(); }
    public StateNameValue createStateNameValue() { return new StateNameValue(); }
}
