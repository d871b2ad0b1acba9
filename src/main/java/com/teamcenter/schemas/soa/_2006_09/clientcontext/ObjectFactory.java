/*
 * Registers the six classes of this package with JAXB, so a context built from a path that names
 * this package can read and write a RequestEnvelope and its parts; each method returns a new,
 * empty instance.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public NameBooleanValue createNameBooleanValue() { return new NameBooleanValue(); }
    public NameIntegerValue createNameIntegerValue() { return new NameIntegerValue(); }
    public NameStringValue createNameStringValue() { return new NameStringValue(); }
    public RequestBody createRequestBody() { return new RequestBody(); }
    public RequestEnvelope createRequestEnvelope() { return new RequestEnvelope(); }
    public RequestHeader createRequestHeader() { return new RequestHeader(); }
}
