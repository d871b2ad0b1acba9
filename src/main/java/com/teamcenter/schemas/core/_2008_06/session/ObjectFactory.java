/*
 * Acts as this package's JAXB registry, with one create method for each of the seven bound
 * classes. Each method returns a fresh object with null fields and no lists allocated. A
 * JAXBContext built from the package name relies on finding this class.
 */
package com.teamcenter.schemas.core._2008_06.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public GetDisplayStringsInput createGetDisplayStringsInput() { return new GetDisplayStringsInput(); }
    public GetDisplayStringsOutput createGetDisplayStringsOutput() { return new GetDisplayStringsOutput(); }
    public GetDisplayStringsResponse createGetDisplayStringsResponse() { return new GetDisplayStringsResponse(); }
    public LoginInput createLoginInput() { return new LoginInput(); }
    public LoginSSOInput createLoginSSOInput() { return new LoginSSOInput(); }
    public SetObjectPropertyPolicyInput createSetObjectPropertyPolicyInput() { return new SetObjectPropertyPolicyInput(); }
    public SetObjectPropertyPolicyOutput createSetObjectPropertyPolicyOutput() { return new SetObjectPropertyPolicyOutput(); }
}
