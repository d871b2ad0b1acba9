/*
 * Returns ServiceData and a list of ReturnedPreferences2 as a root element.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "MultiPreferenceResponse2")
@XmlRootElement(name = "MultiPreferenceResponse2")
public class MultiPreferenceResponse2 {

    @XmlElement protected ServiceData serviceData;
    @XmlElement protected List<ReturnedPreferences2> preferences;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    /**
     * Creates the list on first call and hands back that same list afterwards, so a response read
     * with no preferences elements gives an empty list, not null. There is no setter, so callers
     * fill a response by adding to it.
     */
    public List<ReturnedPreferences2> getPreferences() { if (preferences == null) { preferences = new ArrayList<>(); } return this.preferences; }
}
