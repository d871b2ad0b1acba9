/*
 * Carries the body of a request as a single string in the bodystring attribute, so the body text
 * is escaped as attribute content when marshalled.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestBody")
public class RequestBody {

    @XmlAttribute protected String bodystring;

    public String getBodystring() { return bodystring; }
    public void setBodystring(String value) { this.bodystring = value; }
}
