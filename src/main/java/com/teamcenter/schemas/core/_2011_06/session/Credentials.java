/*
 * Groups the string fields of a login identity, each written as an XML attribute of a single
 * element. LoginInput and LoginSSOInput both embed it as their credentials element. A field left
 * null is left out of the output rather than written as an empty attribute.
 */
package com.teamcenter.schemas.core._2011_06.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Credentials")
public class Credentials {

    @XmlAttribute protected String user;
    @XmlAttribute protected String password;
    @XmlAttribute protected String group;
    @XmlAttribute protected String role;
    @XmlAttribute protected String locale;
    /**
     * Keep this spelling, because JAXB takes the attribute name from the field; renaming the field
     * changes the XML it reads and writes.
     */
    @XmlAttribute protected String descrimator;

    public String getUser() { return user; }
    public void setUser(String value) { this.user = value; }
    public String getPassword() { return password; }
    public void setPassword(String value) { this.password = value; }
    public String getGroup() { return group; }
    public void setGroup(String value) { this.group = value; }
    public String getRole() { return role; }
    public void setRole(String value) { this.role = value; }
    public String getLocale() { return locale; }
    public void setLocale(String value) { this.locale = value; }
    public String getDescrimator() { return descrimator; }
    public void setDescrimator(String value) { this.descrimator = value; }
}
