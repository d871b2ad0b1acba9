/*
 * Root response element with one primitive boolean out attribute. It reads as false when the reply
 * omits the attribute, because the field cannot hold null.
 */
package com.teamcenter.schemas.internal.core._2008_06.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "CancelOperationOutput")
@XmlRootElement(name = "CancelOperationOutput")
public class CancelOperationOutput {

    @XmlAttribute protected boolean out;

    public boolean isOut() { return out; }
    public void setOut(boolean value) { this.out = value; }
}
