/*
 * JAXB registry for this package. Each of its six methods returns a new, empty instance, which
 * lets a context built from the package name discover the request and response classes here.
 */
package com.teamcenter.schemas.core._2012_02.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public RegisterIndex createRegisterIndex() { return new RegisterIndex(); }
    public RegisterStateInput createRegisterStateInput() { return new RegisterStateInput(); }
    public SetObjectPropertyPolicyInput createSetObjectPropertyPolicyInput() { return new SetObjectPropertyPolicyInput(); }
    public SetPolicyResponse createSetPolicyResponse() { return new SetPolicyResponse(); }
    public UnregisterStateInput createUnregisterStateInput() { return new UnregisterStateInput(); }
    public UnregisterStateOutput createUnregisterStateOutput() { return new UnregisterStateOutput(); }
}
