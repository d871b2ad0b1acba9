/*
 * JAXB root element with the same attribute layout as LoginInput, except that ssoCredentials takes
 * the place of password; all five fields are string attributes set through setters.
 */
package com.teamcenter.schemas.core._2006_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginSSOInput")
@XmlRootElement(name = "LoginSSOInput")
public class LoginSSOInput {

    @XmlAttribute protected String username;
    /**
     * Marshalled as a plain string attribute; the class applies no encoding or checks, so the
     * value set here is exactly what appears in the XML.
     */
    @XmlAttribute protected String ssoCredentials;
    @XmlAttribute protected String group;
    @XmlAttribute protected String role;
    /**
     * A null value leaves the attribute out entirely.
     */
    @XmlAttribute protected String sessionDiscriminator;

    public String getUsername() { return username; }
    public void setUsername(String value) { this.username = value; }
    public String getSsoCredentials() { return ssoCredentials; }
    public void setSsoCredentials(String value) { this.ssoCredentials = value; }
    public String getGroup() { return group; }
    public void setGroup(String value) { this.group = value; }
    public String getRole() { return role; }
    public void setRole(String value) { this.role = value; }
    public String getSessionDiscriminator() { return sessionDiscriminator; }
    public void setSessionDiscriminator(String value) { this.sessionDiscriminator = value; }
}
