/**
 * Puts this package's elements in one namespace; attributes stay unqualified.
 */
@XmlSchema(namespace = "http://teamcenter.com/Schemas/Core/2009-04/Session", elementFormDefault = XmlNsForm.QUALIFIED)
package com.teamcenter.schemas.core._2009_04.session;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
