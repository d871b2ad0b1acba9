/*
 * JAXB root element pairing a ServiceData element with repeated groupMembers elements of
 * ModelObject values; field access means JAXB reads and writes the fields directly, not through
 * the accessors.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetGroupMembershipResponse")
@XmlRootElement(name = "GetGroupMembershipResponse")
public class GetGroupMembershipResponse {

    @XmlElement protected ServiceData serviceData;
    @XmlElement protected List<ModelObject> groupMembers;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    /**
     * Lazily creates the list, so it never returns null; callers add members to the returned list
     * since there is no setter.
     */
    public List<ModelObject> getGroupMembers() { if (groupMembers == null) { groupMembers = new ArrayList<>(); } return this.groupMembers; }
}
