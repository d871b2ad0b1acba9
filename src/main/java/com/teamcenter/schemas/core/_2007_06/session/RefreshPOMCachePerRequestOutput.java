/*
 * JAXB root element with a single boolean attribute named out, the same shape as
 * SetObjectPropertyPolicyOutput.
 */
package com.teamcenter.schemas.core._2007_06.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefreshPOMCachePerRequestOutput")
@XmlRootElement(name = "RefreshPOMCachePerRequestOutput")
public class RefreshPOMCachePerRequestOutput {

    /**
     * Reads as false when the attribute is missing, since the field is primitive and has no null
     * state.
     */
    @XmlAttribute protected boolean out;

    public boolean isOut() { return out; }
    public void setOut(boolean value) { this.out = value; }
}
