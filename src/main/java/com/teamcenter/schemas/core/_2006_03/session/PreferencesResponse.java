/*
 * JAXB root element with two optional child elements, a ServiceData and a Preferences object from
 * the base schema package, both settable through plain accessors.
 */
package com.teamcenter.schemas.core._2006_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.Preferences;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PreferencesResponse")
@XmlRootElement(name = "PreferencesResponse")
public class PreferencesResponse {

    @XmlElement protected ServiceData serviceData;
    /**
     * Unlike MultiPreferencesResponse, this holds one Preferences object rather than a list; null
     * means no preferences element is written.
     */
    @XmlElement protected Preferences preferences;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    public Preferences getPreferences() { return preferences; }
    public void setPreferences(Preferences value) { this.preferences = value; }
}
