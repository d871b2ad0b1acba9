/*
 * Registers this package's four bound classes with JAXB. Each create method returns a new object
 * with default field values: null strings, and false for StopOperationOutput.
 */
package com.teamcenter.schemas.core._2009_04.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public StartOperationInput createStartOperationInput() { return new StartOperationInput(); }
    public StartOperationOutput createStartOperationOutput() { return new StartOperationOutput(); }
    public StopOperationInput createStopOperationInput() { return new StopOperationInput(); }
    public StopOperationOutput createStopOperationOutput() { return new StopOperationOutput(); }
}
