/*
 * Root request element listing uid strings as repeated uids children. The getter hands back the
 * live list, creating it on first use, and duplicates are kept in their order.
 */
package com.teamcenter.schemas.internal.core._2006_03.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitTypeByUidsInput")
@XmlRootElement(name = "InitTypeByUidsInput")
public class InitTypeByUidsInput {

    @XmlElement protected List<String> uids;

    public List<String> getUids() { if (uids == null) { uids = new ArrayList<>(); } return this.uids; }
}
