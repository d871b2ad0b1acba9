/*
 * Root response element returning a list of ServerInfo key and value pairs, together with an
 * optional PartialErrors element. The list getter allocates on demand, so reading a reply that has
 * no serverInfo children gives an empty list instead of null.
 */
package com.teamcenter.schemas.core._2011_06.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.PartialErrors;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginResponse")
@XmlRootElement(name = "LoginResponse")
public class LoginResponse {

    @XmlElement protected List<ServerInfo> serverInfo;
    @XmlElement protected PartialErrors partialErrors;

    public List<ServerInfo> getServerInfo() { if (serverInfo == null) { serverInfo = new ArrayList<>(); } return this.serverInfo; }
    public PartialErrors getPartialErrors() { return partialErrors; }
    public void setPartialErrors(PartialErrors value) { this.partialErrors = value; }
}
