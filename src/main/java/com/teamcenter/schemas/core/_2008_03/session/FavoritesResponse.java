/*
 * Carries the reply of a favorites call as a root element: ServiceData and the resulting
 * FavoritesList as output. Both are plain nullable references; getOutput, unlike FavoritesList's
 * own list getters, does not create an empty object when nothing was received.
 */
package com.teamcenter.schemas.core._2008_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesResponse")
@XmlRootElement(name = "FavoritesResponse")
public class FavoritesResponse {

    @XmlElement protected ServiceData serviceData;
    @XmlElement protected FavoritesList output;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    public FavoritesList getOutput() { return output; }
    public void setOutput(FavoritesList value) { this.output = value; }
}
