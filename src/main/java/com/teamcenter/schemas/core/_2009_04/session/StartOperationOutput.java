/*
 * Returns a string in the out attribute of a root element.
 */
package com.teamcenter.schemas.core._2009_04.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StartOperationOutput")
@XmlRootElement(name = "StartOperationOutput")
public class StartOperationOutput {

    /**
     * Stored as an opaque string. StopOperationInput takes its own opId string, and nothing here
     * links the two.
     */
    @XmlAttribute protected String out;

    public String getOut() { return out; }
    public void setOut(String value) { this.out = value; }
}
