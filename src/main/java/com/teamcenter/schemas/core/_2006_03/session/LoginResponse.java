/*
 * JAXB root element carrying a ServiceData element and two ModelObject elements, user and
 * groupMember; each field has a plain getter and setter, and any field left null produces no
 * element.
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
@XmlType(name = "LoginResponse")
@XmlRootElement(name = "LoginResponse")
public class LoginResponse {

    @XmlElement protected ServiceData serviceData;
    @XmlElement protected ModelObject user;
    /**
     * Same element name and type as groupMember in GetSessionGroupMemberResponse, so code handling
     * either response can read it the same way.
     */
    @XmlElement protected ModelObject groupMember;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    public ModelObject getUser() { return user; }
    public void setUser(ModelObject value) { this.user = value; }
    public ModelObject getGroupMember() { return groupMember; }
    public void setGroupMember(ModelObject value) { this.groupMember = value; }
}
