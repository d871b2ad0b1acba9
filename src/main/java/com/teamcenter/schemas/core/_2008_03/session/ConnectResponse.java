/*
 * Holds the reply to a connect call as a root XML element: a ServiceData child element plus an
 * integer outputVal attribute. JAXB reads and writes the two fields directly, so the accessors
 * matter only to Java callers.
 */
package com.teamcenter.schemas.core._2008_03.session;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectResponse")
@XmlRootElement(name = "ConnectResponse")
public class ConnectResponse {

    @XmlElement protected ServiceData serviceData;
    /**
     * BigInteger maps an unbounded XML integer; while it is null the attribute is left out when
     * marshalled.
     */
    @XmlAttribute protected BigInteger outputVal;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    public BigInteger getOutputVal() { return outputVal; }
    public void setOutputVal(BigInteger value) { this.outputVal = value; }
}
