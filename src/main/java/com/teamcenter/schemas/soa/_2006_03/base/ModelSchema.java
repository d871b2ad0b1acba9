/*
 * Root element bundling a list of ModelType entries and a list of ModelClass entries, written as
 * repeated types and classes children. Both getters allocate lazily, so a schema with no classes
 * gives an empty list, not null.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelSchema")
@XmlRootElement(name = "ModelSchema")
public class ModelSchema {

    @XmlElement protected List<ModelType> types;
    @XmlElement protected List<ModelClass> classes;

    public List<ModelType> getTypes() { if (types == null) { types = new ArrayList<>(); } return this.types; }
    public List<ModelClass> getClasses() { if (classes == null) { classes = new ArrayList<>(); } return this.classes; }
}
