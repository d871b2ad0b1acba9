/*
 * Root element holding one registryIndex attribute typed as BigInteger, so a value of any size
 * parses without overflow. If the value is null, the attribute is left out.
 */
package com.teamcenter.schemas.core._2012_02.session;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RegisterIndex")
@XmlRootElement(name = "RegisterIndex")
public class RegisterIndex {

    @XmlAttribute protected BigInteger registryIndex;

    public BigInteger getRegistryIndex() { return registryIndex; }
    public void setRegistryIndex(BigInteger value) { this.registryIndex = value; }
}
