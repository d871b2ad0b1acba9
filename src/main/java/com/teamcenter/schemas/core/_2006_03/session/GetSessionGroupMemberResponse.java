/*
 * JAXB root element with two optional child elements, a ServiceData and a single ModelObject for
 * groupMember, each settable through plain accessors.
 */
package com.teamcenter.schemas.core._2006_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetSessionGroupMemberResponse")
@XmlRootElement(name = "GetSessionGroupMemberResponse")
public class GetSessionGroupMemberResponse {

    @XmlElement protected ServiceData serviceData;
    /**
     * A single ModelObject, unlike the list in GetGroupMembershipResponse; when it is null, JAXB
     * writes no groupMember element, so readers must expect it to be absent.
     */
    @XmlElement protected ModelObject groupMember;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    public ModelObject getGroupMember() { return groupMember; }
    public void setGroupMember(ModelObject value) { this.groupMember = value; }
}
