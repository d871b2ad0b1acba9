/*
 * Root element of a client context request, pairing a RequestHeader and a RequestBody as child
 * elements; either may be null, and then its element is left out.
 */
package com.teamcenter.schemas.soa._2006_09.clientcontext;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RequestEnvelope")
@XmlRootElement(name = "RequestEnvelope")
public class RequestEnvelope {

    @XmlElement protected RequestHeader header;
    @XmlElement protected RequestBody body;

    public RequestHeader getHeader() { return header; }
    public void setHeader(RequestHeader value) { this.header = value; }
    public RequestBody getBody() { return body; }
    public void setBody(RequestBody value) { this.body = value; }
}
