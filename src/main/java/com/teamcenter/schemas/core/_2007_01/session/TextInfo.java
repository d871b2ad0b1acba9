/*
 * JAXB nested type pairing a realName with a displayName as two string attributes;
 * GetTCSessionInfoResponse holds a list of these in its textInfos elements, and null values are
 * left out of the XML.
 */
package com.teamcenter.schemas.core._2007_01.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TextInfo")
public class TextInfo {

    @XmlAttribute protected String realName;
    @XmlAttribute protected String displayName;

    public String getRealName() { return realName; }
    public void setRealName(String value) { this.realName = value; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String value) { this.displayName = value; }
}
