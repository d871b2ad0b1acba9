/*
 * JAXB root element pairing a ServiceData element with a list of ReturnedPreferences, each
 * marshalled as a preferences element carrying one name, scope and value list.
 */
package com.teamcenter.schemas.core._2007_01.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiPreferencesResponse")
@XmlRootElement(name = "MultiPreferencesResponse")
public class MultiPreferencesResponse {

    @XmlElement protected ServiceData serviceData;
    @XmlElement protected List<ReturnedPreferences> preferences;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    /**
     * Created on first call and then reused; callers add entries to the returned list because
     * there is no setter.
     */
    public List<ReturnedPreferences> getPreferences() { if (preferences == null) { preferences = new ArrayList<>(); } return this.preferences; }
}
