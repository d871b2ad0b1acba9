/*
 * Root request element that identifies an operation by a string id attribute; a null id is left
 * out of the XML rather than sent empty.
 */
package com.teamcenter.schemas.internal.core._2008_06.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelOperationInput")
@XmlRootElement(name = "CancelOperationInput")
public class CancelOperationInput {

    @XmlAttribute protected String id;

    public String getId() { return id; }
    public void setId(String value) { this.id = value; }
}
