package com.teamcenter.schemas.soa._2011_06.metamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Reference")
public class Reference {

    @XmlAttribute protected String refName;
    @XmlElement protected List<String> input;
    @XmlElement protected List<String> output;

    public String getRefName() { return refName; }
    public void setRefName(String value) { this.refName = value; }
    public List<String> getInput() { if (input == null) { input = new ArrayList<>(); } return this.input; }
    public List<String> getOutput() { if (output == null) { output = new ArrayList<>(); } return this.output; }
}
