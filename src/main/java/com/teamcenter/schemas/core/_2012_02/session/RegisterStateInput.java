/*
 * Root request element whose single level attribute is kept as a free string; JAXB places no limit
 * on its value, and a null level is omitted.
 */
package com.teamcenter.schemas.core._2012_02.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterStateInput")
@XmlRootElement(name = "RegisterStateInput")
public class RegisterStateInput {

    @XmlAttribute protected String level;

    public String getLevel() { return level; }
    public void setLevel(String value) { this.level = value; }
}
