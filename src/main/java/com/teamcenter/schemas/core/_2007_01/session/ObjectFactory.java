/*
 * JAXB registry for this package with one no-argument factory method per bound class, each
 * returning a fresh instance; classes such as ExtraInfo, TextInfo and ReturnedPreferences lack
 * root element annotations and are used as nested types.
 */
package com.teamcenter.schemas.core._2007_01.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public ExtraInfo createExtraInfo() { return new ExtraInfo(); }
    public GetPreferencesInput createGetPreferencesInput() { return new GetPreferencesInput(); }
    public GetTCSessionInfoInput createGetTCSessionInfoInput() { return new GetTCSessionInfoInput(); }
    public GetTCSessionInfoResponse createGetTCSessionInfoResponse() { return new GetTCSessionInfoResponse(); }
    public MultiPreferencesResponse createMultiPreferencesResponse() { return new MultiPreferencesResponse(); }
    public ReturnedPreferences createReturnedPreferences() { return new ReturnedPreferences(); }
    public ScopedPreferenceNames createScopedPreferenceNames() { return new ScopedPreferenceNames(); }
    public SetObjectPropertyPolicyInput createSetObjectPropertyPolicyInput() { return new SetObjectPropertyPolicyInput(); }
    public SetObjectPropertyPolicyOutput createSetObjectPropertyPolicyOutput() { return new SetObjectPropertyPolicyOutput(); }
    public TextInfo createTextInfo() { return new TextInfo(); }
}
