/*
 * Returns a single boolean out attribute on a root element.
 */
package com.teamcenter.schemas.core._2009_04.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "StopOperationOutput")
@XmlRootElement(name = "StopOperationOutput")
public class StopOperationOutput {

    /**
     * A primitive boolean starts false, so when the attribute is absent on reading, isOut returns
     * false and can't be told apart from an explicit false.
     */
    @XmlAttribute protected boolean out;

    public boolean isOut() { return out; }
    public void setOut(boolean value) { this.out = value; }
}
