/*
 * Returns ServiceData plus a list of GetDisplayStringsOutput key and value pairs as a root
 * element.
 */
package com.teamcenter.schemas.core._2008_06.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetDisplayStringsResponse")
@XmlRootElement(name = "GetDisplayStringsResponse")
public class GetDisplayStringsResponse {

    @XmlElement protected ServiceData serviceData;
    @XmlElement protected List<GetDisplayStringsOutput> output;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    /**
     * Never returns null: an absent output element leaves the field null, and this getter swaps in
     * an empty list that later adds go into. List order is element order; nothing here sorts the
     * entries or removes duplicate keys.
     */
    public List<GetDisplayStringsOutput> getOutput() { if (output == null) { output = new ArrayList<>(); } return this.output; }
}
