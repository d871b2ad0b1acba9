/*
 * Declares a root element with no fields, so a start request carries no data and marshals as an
 * empty element.
 */
package com.teamcenter.schemas.core._2009_04.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartOperationInput")
@XmlRootElement(name = "StartOperationInput")
public class StartOperationInput {

}
