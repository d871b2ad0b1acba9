/*
 * Root element listing metamodel types; a list entry may be a DatasetType, and getTypes creates
 * the list on first call and returns it live.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "TypeSchema")
@XmlRootElement(name = "TypeSchema")
public class TypeSchema {

    @XmlElement protected List<ModelType> types;

    public List<ModelType> getTypes() { if (types == null) { types = new ArrayList<>(); } return this.types; }
}
