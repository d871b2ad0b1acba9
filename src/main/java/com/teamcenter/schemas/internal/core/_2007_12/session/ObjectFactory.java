/*
 * Registry that makes GetPropertiesInput known to JAXB; its one method returns a new, empty
 * request.
 */
package com.teamcenter.schemas.internal.core._2007_12.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public GetPropertiesInput createGetPropertiesInput() { return new GetPropertiesInput(); }
}
