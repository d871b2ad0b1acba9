/*
 * Root element of a service response: model objects in dataObjects, five RefId lists, and error
 * stacks in partialErrors. As an @XmlRootElement it can be passed straight to
 * JaxBUtilities.serialize, and deserialize returns it for a ServiceData document when the context
 * path includes this package. Every list getter creates its list on first call and returns the
 * live list.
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
@XmlType(name = "ServiceData")
@XmlRootElement(name = "ServiceData")
public class ServiceData {

    @XmlElement protected List<ModelObject> dataObjects;
    @XmlElement protected List<RefId> plainObjs;
    @XmlElement protected List<RefId> createdObjs;
    @XmlElement protected List<RefId> updatedObjs;
    @XmlElement protected List<RefId> childChangeObjs;
    @XmlElement protected List<RefId> deletedObjs;
    @XmlElement protected List<ErrorStack> partialErrors;

    public List<ModelObject> getDataObjects() { if (dataObjects == null) { dataObjects = new ArrayList<>(); } return this.dataObjects; }
    public List<RefId> getPlainObjs() { if (plainObjs == null) { plainObjs = new ArrayList<>(); } return this.plainObjs; }
    public List<RefId> getCreatedObjs() { if (createdObjs == null) { createdObjs = new ArrayList<>(); } return this.createdObjs; }
    /**
     * The isSet checks are true only for a non-null, non-empty list, so calling the getter first,
     * which creates an empty list, does not make them true: getCreatedObjs() followed by
     * isSetCreatedObjs() gives false until a RefId is added.
     */
    public boolean isSetCreatedObjs() { return (this.createdObjs != null) && (!this.createdObjs.isEmpty()); }
    public List<RefId> getUpdatedObjs() { if (updatedObjs == null) { updatedObjs = new ArrayList<>(); } return this.updatedObjs; }
    public boolean isSetUpdatedObjs() { return (this.updatedObjs != null) && (!this.updatedObjs.isEmpty()); }
    public List<RefId> getChildChangeObjs() { if (childChangeObjs == null) { childChangeObjs = new ArrayList<>(); } return this.childChangeObjs; }
    public List<RefId> getDeletedObjs() { if (deletedObjs == null) { deletedObjs = new ArrayList<>(); } return this.deletedObjs; }
    public boolean isSetDeletedObjs() { return (this.deletedObjs != null) && (!this.deletedObjs.isEmpty()); }
    public List<ErrorStack> getPartialErrors() { if (partialErrors == null) { partialErrors = new ArrayList<>(); } return this.partialErrors; }
}
