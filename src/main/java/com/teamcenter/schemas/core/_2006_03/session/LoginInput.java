/*
 * JAXB root element whose five string fields are all written as XML attributes of LoginInput
 * rather than child elements; callers fill them through setters before marshalling.
 */
package com.teamcenter.schemas.core._2006_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginInput")
@XmlRootElement(name = "LoginInput")
public class LoginInput {

    @XmlAttribute protected String username;
    /**
     * Held and marshalled as a plain String attribute, so the value set here appears unchanged in
     * the XML produced from this object.
     */
    @XmlAttribute protected String password;
    @XmlAttribute protected String group;
    @XmlAttribute protected String role;
    /**
     * Like every attribute in this class, it is omitted from the XML when left null.
     */
    @XmlAttribute protected String sessionDiscriminator;

    public String getUsername() { return username; }
    public void setUsername(String value) { this.username = value; }
    public String getPassword() { return password; }
    public void setPassword(String value) { this.password = value; }
    public String getGroup() { return group; }
    public void setGroup(String value) { this.group = value; }
    public String getRole() { return role; }
    public void setRole(String value) { this.role = value; }
    public String getSessionDiscriminator() { return sessionDiscriminator; }
    public void setSessionDiscriminator(String value) { this.sessionDiscriminator = value; }
}
