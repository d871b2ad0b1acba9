/*
 * Carries one opId string attribute on a root element. A null opId is omitted, which leaves an
 * empty element, and the value is not checked here.
 */
package com.teamcenter.schemas.core._2009_04.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StopOperationInput")
@XmlRootElement(name = "StopOperationInput")
public class StopOperationInput {

    @XmlAttribute protected String opId;

    public String getOpId() { return opId; }
    public void setOpId(String value) { this.opId = value; }
}
