/*
 * Describes one metamodel type: name, uid, displayName, a single parent type name and the abstract
 * flag as attributes, plus a list of parent type names as child elements. DatasetType extends it,
 * and TypeSchema holds a list of it.
 */
package com.teamcenter.schemas.soa._2011_06.metamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ModelType")
public class ModelType {

    @XmlAttribute protected String name;
    @XmlAttribute protected String uid;
    @XmlAttribute protected String displayName;
    @XmlAttribute protected String parentTypeName;
    /**
     * The Java field is named _abstract because abstract is a keyword; the annotation maps it back
     * to the abstract attribute, and as a primitive it reads false when absent.
     */
    @XmlAttribute(name = "abstract") protected boolean _abstract;
    @XmlElement protected List<String> parentsTypeNames;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getUid() { return uid; }
    public void setUid(String value) { this.uid = value; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String value) { this.displayName = value; }
    public String getParentTypeName() { return parentTypeName; }
    public void setParentTypeName(String value) { this.parentTypeName = value; }
    public boolean isAbstract() { return _abstract; }
    public void setAbstract(boolean value) { this._abstract = value; }
    public List<String> getParentsTypeNames() { if (parentsTypeNames == null) { parentsTypeNames = new ArrayList<>(); } return this.parentsTypeNames; }
}
