/*
 * Registry that makes the cancel request and its reply known to a JAXB context created from this
 * package name; both methods return new objects.
 */
package com.teamcenter.schemas.internal.core._2008_06.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public CancelOperationInput createCancelOperationInput() { return new CancelOperationInput(); }
    public CancelOperationOutput createCancelOperationOutput() { return new CancelOperationOutput(); }
}
