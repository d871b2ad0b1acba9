/**
 * Qualifies this package's elements with the metamodel namespace URI, while attributes stay
 * unqualified.
 */
@XmlSchema(namespace = "http://teamcenter.com/Schemas/Soa/2011-06/MetaModel", elementFormDefault = XmlNsForm.QUALIFIED)
package com.teamcenter.schemas.soa._2011_06.metamodel;

import javax.xml.bind.annotation.XmlNsForm;
import javax.xml.bind.annotation.XmlSchema;
