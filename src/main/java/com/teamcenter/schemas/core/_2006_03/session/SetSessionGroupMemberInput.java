/*
 * JAXB root element carrying one ModelObject as its groupMember child, the same element name and
 * type that GetSessionGroupMemberResponse and LoginResponse carry.
 */
package com.teamcenter.schemas.core._2006_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetSessionGroupMemberInput")
@XmlRootElement(name = "SetSessionGroupMemberInput")
public class SetSessionGroupMemberInput {

    /**
     * Left null, it produces no groupMember element, giving an empty SetSessionGroupMemberInput.
     */
    @XmlElement protected ModelObject groupMember;

    public ModelObject getGroupMember() { return groupMember; }
    public void setGroupMember(ModelObject value) { this.groupMember = value; }
}
