/**
 * Assigns this package's types to their own session namespace, with local element names written
 * namespace-qualified.
 */
@XmlSchema(namespace = "http://teamcenter.com/Schemas/Core/2011-06/Session", elementFormDefault = XmlNsForm.QUALIFIED)
package com.teamcenter.schemas.core._2011_06.session;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
