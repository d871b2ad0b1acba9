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
    @XmlAttribute protected String description;
    @XmlAttribute protected String icon;
    @XmlAttribute protected String parentTypeName;
    @XmlAttribute protected String sourceTypeName;
    @XmlAttribute(name = "abstract") protected boolean _abstract;
    @XmlAttribute protected boolean instantiable;
    @XmlAttribute protected boolean searchable;
    @XmlElement protected List<String> parentsTypeNames;
    @XmlElement protected List<String> createInputInfos;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getUid() { return uid; }
    public void setUid(String value) { this.uid = value; }
    public String getDisplayName() { return displayName; }
    public void setDisplayName(String value) { this.displayName = value; }
    public String getDescription() { return description; }
    public void setDescription(String value) { this.description = value; }
    public String getIcon() { return icon; }
    public void setIcon(String value) { this.icon = value; }
    public String getParentTypeName() { return parentTypeName; }
    public void setParentTypeName(String value) { this.parentTypeName = value; }
    public String getSourceTypeName() { return sourceTypeName; }
    public void setSourceTypeName(String value) { this.sourceTypeName = value; }
    public boolean isAbstract() { return _abstract; }
    public void setAbstract(boolean value) { this._abstract = value; }
    public boolean isInstantiable() { return instantiable; }
    public void setInstantiable(boolean value) { this.instantiable = value; }
    public boolean isSearchable() { return searchable; }
    public void setSearchable(boolean value) { this.searchable = value; }
    public List<String> getParentsTypeNames() { if (parentsTypeNames == null) { parentsTypeNames = new ArrayList<>(); } return this.parentsTypeNames; }
    public List<String> getCreateInputInfos() { if (createInputInfos == null) { createInputInfos = new ArrayList<>(); } return this.createInputInfos; }
}
