/*
 * Root element wrapping one Credentials child element; if credentials is left null, the element is
 * marshalled with no children.
 */
package com.teamcenter.schemas.core._2011_06.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LoginInput")
@XmlRootElement(name = "LoginInput")
public class LoginInput {

    /**
     * This Credentials type is shared with LoginSSOInput, so changing its attributes changes both
     * requests.
     */
    @XmlElement protected Credentials credentials;

    public Credentials getCredentials() { return credentials; }
    public void setCredentials(Credentials value) { this.credentials = value; }
}
