/*
 * Registry that JAXB consults when a context is built from this package name; each method returns
 * a new, empty instance of one bound class. A context built that way learns of classes from here
 * or from types reachable through them, so a new type added to the package needs a factory method
 * too.
 */
package com.teamcenter.schemas.core._2011_06.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public CacheTickets createCacheTickets() { return new CacheTickets(); }
    public ClientCacheInfo createClientCacheInfo() { return new ClientCacheInfo(); }
    public Credentials createCredentials() { return new Credentials(); }
    public Feature createFeature() { return new Feature(); }
    public GetClientCacheDataInput createGetClientCacheDataInput() { return new GetClientCacheDataInput(); }
    public GetTypeDescriptionsInput createGetTypeDescriptionsInput() { return new GetTypeDescriptionsInput(); }
    public LoginInput createLoginInput() { return new LoginInput(); }
    public LoginResponse createLoginResponse() { return new LoginResponse(); }
    public LoginSSOInput createLoginSSOInput() { return new LoginSSOInput(); }
    public ServerInfo createServerInfo() { return new ServerInfo(); }
    public UpdateObjectPropertyPolicyInput createUpdateObjectPropertyPolicyInput() { return new UpdateObjectPropertyPolicyInput(); }
    public UpdateObjectPropertyPolicyOutput createUpdateObjectPropertyPolicyOutput() { return new UpdateObjectPropertyPolicyOutput(); }
}
