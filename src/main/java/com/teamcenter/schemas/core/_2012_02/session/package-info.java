/**
 * Namespace binding for this package; elements inside its types are written qualified by that
 * namespace.
 */
@XmlSchema(namespace = "http://teamcenter.com/Schemas/Core/2012-02/Session", elementFormDefault = XmlNsForm.QUALIFIED)
package com.teamcenter.schemas.core._2012_02.session;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
