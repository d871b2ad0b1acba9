/*
 * Stands for one map entry as an object: a BigInteger key attribute and an
 * LHNNonTcObjectSectionComponent value element. A list of these, as in LHNSectionComponents, plays
 * the role of a map, and nothing in the code rejects two entries with the same key.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.math.BigInteger;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "LHNNonTcObjectSectionComponentMap")
public class LHNNonTcObjectSectionComponentMap {

    @XmlAttribute protected BigInteger key;
    @XmlElement protected LHNNonTcObjectSectionComponent value;

    public BigInteger getKey() { return key; }
    public void setKey(BigInteger value) { this.key = value; }
    public LHNNonTcObjectSectionComponent getValue() { return value; }
    public void setValue(LHNNonTcObjectSectionComponent value) { this.value = value; }
}
