/*
 * Stands for one map entry: a BigInteger key attribute with an LHNTcObjectSectionComponent value
 * element. It mirrors LHNNonTcObjectSectionComponentMap in shape, and LHNSectionComponents keeps a
 * list of each; duplicate keys are not checked.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNTcObjectSectionComponentMap")
public class LHNTcObjectSectionComponentMap {

    @XmlAttribute protected BigInteger key;
    @XmlElement protected LHNTcObjectSectionComponent value;

    public BigInteger getKey() { return key; }
    public void setKey(BigInteger value) { this.key = value; }
    public LHNTcObjectSectionComponent getValue() { return value; }
    public void setValue(LHNTcObjectSectionComponent value) { this.value = value; }
}
