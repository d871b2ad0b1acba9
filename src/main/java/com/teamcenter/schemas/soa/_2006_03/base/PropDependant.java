/*
 * Holds only a name attribute, which JAXB fills through the field during unmarshalling and getName
 * returns.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PropDependant")
public class PropDependant {

    @XmlAttribute protected String name;

    public String getName() { return name; }
}
