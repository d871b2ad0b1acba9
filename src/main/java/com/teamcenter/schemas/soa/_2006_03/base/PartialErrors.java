/*
 * Wraps a list of error stacks as repeated errorStacks child elements; the field stays null until
 * JAXB fills it or getErrorStacks is called.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PartialErrors")
public class PartialErrors {

    @XmlElement protected List<ErrorStack> errorStacks;

    public List<ErrorStack> getErrorStacks() { if (errorStacks == null) { errorStacks = new ArrayList<>(); } return this.errorStacks; }
}
