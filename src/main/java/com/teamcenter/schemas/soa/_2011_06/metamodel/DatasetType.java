package com.teamcenter.schemas.soa._2011_06.metamodel;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DatasetType")
public class DatasetType extends ModelType {

    @XmlElement protected List<Tool> readActions;
    @XmlElement protected List<Tool> writeActions;
    @XmlElement protected List<Reference> references;

    public List<Tool> getReadActions() { if (readActions == null) { readActions = new ArrayList<>(); } return this.readActions; }
    public List<Tool> getWriteActions() { if (writeActions == null) { writeActions = new ArrayList<>(); } return this.writeActions; }
    public List<Reference> getReferences() { if (references == null) { references = new ArrayList<>(); } return this.references; }
}
