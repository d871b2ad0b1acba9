/*
 * JAXB root element holding only a list of strings, each marshalled as its own serviceNames child
 * element.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetAvailableServicesResponse")
@XmlRootElement(name = "GetAvailableServicesResponse")
public class GetAvailableServicesResponse {

    @XmlElement protected List<String> serviceNames;

    /**
     * Creates the list on first call and returns that same live list; there is no setter, so
     * callers fill it by adding to the returned list.
     */
    public List<String> getServiceNames() { if (serviceNames == null) { serviceNames = new ArrayList<>(); } return this.serviceNames; }
}
