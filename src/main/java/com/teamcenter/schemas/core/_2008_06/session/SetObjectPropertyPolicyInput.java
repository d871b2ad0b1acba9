/*
 * Wraps one ObjectPropertyPolicy from the shared base package as the single child element of a
 * root request element.
 */
package com.teamcenter.schemas.core._2008_06.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ObjectPropertyPolicy;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetObjectPropertyPolicyInput")
@XmlRootElement(name = "SetObjectPropertyPolicyInput")
public class SetObjectPropertyPolicyInput {

    /**
     * The element name comes from the field and takes this package's namespace; a null policy
     * leaves the root element empty.
     */
    @XmlElement protected ObjectPropertyPolicy objectPropertyPolicy;

    public ObjectPropertyPolicy getObjectPropertyPolicy() { return objectPropertyPolicy; }
    public void setObjectPropertyPolicy(ObjectPropertyPolicy value) { this.objectPropertyPolicy = value; }
}
