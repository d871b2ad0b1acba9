/*
 * Registry of no-argument factory methods, one per bound class in this package, each returning a
 * new, empty instance with no state shared between calls.
 */
package com.teamcenter.schemas.core._2006_03.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public GetAvailableServicesInput createGetAvailableServicesInput() { return new GetAvailableServicesInput(); }
    public GetAvailableServicesResponse createGetAvailableServicesResponse() { return new GetAvailableServicesResponse(); }
    public GetGroupMembershipInput createGetGroupMembershipInput() { return new GetGroupMembershipInput(); }
    public GetGroupMembershipResponse createGetGroupMembershipResponse() { return new GetGroupMembershipResponse(); }
    public GetPreferencesInput createGetPreferencesInput() { return new GetPreferencesInput(); }
    public GetSessionGroupMemberInput createGetSessionGroupMemberInput() { return new GetSessionGroupMemberInput(); }
    public GetSessionGroupMemberResponse createGetSessionGroupMemberResponse() { return new GetSessionGroupMemberResponse(); }
    public LoginInput createLoginInput() { return new LoginInput(); }
    public LoginResponse createLoginResponse() { return new LoginResponse(); }
    public LoginSSOInput createLoginSSOInput() { return new LoginSSOInput(); }
    public LogoutInput createLogoutInput() { return new LogoutInput(); }
    /**
     * PrefSetting has no root element annotation, so the instance created here is meant to go
     * inside SetPreferencesInput.getSettings rather than stand as a document of its own.
     */
    public PrefSetting createPrefSetting() { return new PrefSetting(); }
    public PreferencesResponse createPreferencesResponse() { return new PreferencesResponse(); }
    public SetPreferencesInput createSetPreferencesInput() { return new SetPreferencesInput(); }
    public SetSessionGroupMemberInput createSetSessionGroupMemberInput() { return new SetSessionGroupMemberInput(); }
}
