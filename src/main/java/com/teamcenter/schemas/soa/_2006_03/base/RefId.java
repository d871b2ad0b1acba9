/*
 * Holds a uid attribute; ServiceData uses it for the entries of its plain, created, updated,
 * child-change and deleted lists.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefId")
public class RefId {

    @XmlAttribute protected String uid;

    public String getUid() { return uid; }
    public void setUid(String value) { this.uid = value; }
}
