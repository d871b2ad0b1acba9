/*
 * Root request element carrying a list of type name strings, one typeNames child per entry. Its
 * shape matches GetTypeDescriptionsInput except for the root element name and its namespace.
 */
package com.teamcenter.schemas.internal.core._2006_03.types;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "InitTypeByNamesInput")
@XmlRootElement(name = "InitTypeByNamesInput")
public class InitTypeByNamesInput {

    @XmlElement protected List<String> typeNames;

    public List<String> getTypeNames() { if (typeNames == null) { typeNames = new ArrayList<>(); } return this.typeNames; }
}
