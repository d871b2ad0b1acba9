/*
 * Root request element holding one BigInteger index attribute. A value taken from
 * RegisterIndex.getRegistryIndex has the same type and can be passed straight to setIndex.
 */
package com.teamcenter.schemas.core._2012_02.session;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "UnregisterStateInput")
@XmlRootElement(name = "UnregisterStateInput")
public class UnregisterStateInput {

    @XmlAttribute protected BigInteger index;

    public BigInteger getIndex() { return index; }
    public void setIndex(BigInteger value) { this.index = value; }
}
