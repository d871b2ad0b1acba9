/*
 * Empty JAXB root element GetTCSessionInfoInput with no fields, so an instance marshals to an
 * element carrying no attributes or children.
 */
package com.teamcenter.schemas.core._2007_01.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetTCSessionInfoInput")
@XmlRootElement(name = "GetTCSessionInfoInput")
public class GetTCSessionInfoInput {

}
