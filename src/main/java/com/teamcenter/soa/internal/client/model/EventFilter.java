package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.Property;
import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Type;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** 
 * The <code>EventFilter</code> is used to hold the Filter contained within an
 * <code>Event</code>.
 */
public class EventFilter {
    /**
     * There is one filter per ServiceData list. Only the delete filter is built with true and is
     * handed the client data model in applyFilter.
     */
    private ListFilter mPlainFilter = null;
    private ListFilter mCreateFilter = null;
    private ListFilter mChangeFilter = null;
    private ListFilter mChildFilter = null;
    private ListFilter mDeleteFilter = null;

    /**
     * Build an EventFilter
     * 
     * @param plainOperators Types to observe for plain changes
     * @param createOperators Types to observe for creates
     * @param changeOperators Types to observe for changes
     * @param childOperators Types to observe for child changes
     * @param deleteOperators Types to observe for deletes
     */
    public EventFilter(String[] plainOperators, String[] createOperators,
	    String[] changeOperators, String[] childOperators,
	    String[] deleteOperators) {
	this.mPlainFilter = new ListFilter(plainOperators, false);
	this.mCreateFilter = new ListFilter(createOperators, false);
	this.mChangeFilter = new ListFilter(changeOperators, false);
	this.mChildFilter = new ListFilter(childOperators, false);
	this.mDeleteFilter = new ListFilter(deleteOperators, true);
    }

    /**
     * Apply the filters to a ServiceData to extract the objects of interest
     * 
     * @param serviceData <code>ServiceData</code> to which the filter must be
     *            applied.
     * @param clientMetaModel Meta data
     * @param clientDataModel Client Data model where all persistent data is
     *            stored
     * @param connection Connection to the servers
     * 
     * @return ServiceData with the filtered objects
     */
    public ServiceData applyFilter(ServiceData serviceData,
	    ClientMetaModel clientMetaModel, ClientDataModel clientDataModel,
	    Connection connection) {
	// A null ServiceData gives null, not an empty one.
	if (serviceData == null) {
	    return null;
	}

	// New ServiceData for the client
	ServiceData clientData = new ServiceData();

	// Map of the incoming data objects so we will be able to find the linked
	// objects
	Map<String, ModelObject> wireDataObjs = new HashMap<String, ModelObject>();
	// Maps uid to wire object so references can be followed into objects from any list. With
	// duplicate uids, the later object wins.
	List<ModelObject> wireDataObjects = serviceData.getDataObjects();
	for (ModelObject wireDataObject : wireDataObjects) {
	    wireDataObjs.put(wireDataObject.getUid(), wireDataObject);
	}

	// Map of incoming data objectsUid to be kept on client side
	HashMap<String, String> idsToKeep = new HashMap<String, String>();

	// First apply filters to the lists
	// Plain changes
	mPlainFilter.applyFilterToList(serviceData.getPlainObjs(),
		clientData.getPlainObjs(), idsToKeep, wireDataObjs,
		clientMetaModel, null, connection);

	// Creations
	mCreateFilter.applyFilterToList(serviceData.getCreatedObjs(),
		clientData.getCreatedObjs(), idsToKeep, wireDataObjs,
		clientMetaModel, null, connection);

	// Modifications
	this.mChangeFilter.applyFilterToList(serviceData.getUpdatedObjs(),
		clientData.getUpdatedObjs(), idsToKeep, wireDataObjs,
		clientMetaModel, null, connection);

	// Children
	this.mChildFilter.applyFilterToList(serviceData.getChildChangeObjs(),
		clientData.getChildChangeObjs(), idsToKeep, wireDataObjs,
		clientMetaModel, null, connection);

	// Deletions
	this.mDeleteFilter.applyFilterToList(serviceData.getDeletedObjs(),
		clientData.getDeletedObjs(), idsToKeep, wireDataObjs,
		clientMetaModel, clientDataModel, connection);

	// Now remove the objects that aren't referenced on the client
	removeUnreferencedObjects(wireDataObjects, clientData.getDataObjects(),
		idsToKeep, wireDataObjs, clientMetaModel, connection);

	return clientData;
    }

    /*
     * This routine removes the objects from the incoming list that aren't
     * referenced on the client
     */
    private static void removeUnreferencedObjects(
	    List<ModelObject> incomingObjectList,
	    List<ModelObject> clientdObjectList,
	    HashMap<String, String> idsToKeep,
	    Map<String, ModelObject> wireDataObjs,
	    ClientMetaModel clientMetaModel, Connection connection) {
	// The output list is cleared first. If no filter kept anything, the client ServiceData ends up
	// with no data objects.
	clientdObjectList.clear();

	// Nothing to do if any list is null or empty
	if (incomingObjectList == null || incomingObjectList.isEmpty()
		|| idsToKeep == null || idsToKeep.isEmpty()) {
	    return;
	}

	// Go through all the objects and mark all the objects that are
	// referenced
	for (ModelObject object : incomingObjectList) {
	    if (idsToKeep.containsKey(object.getUid())) {
		keepReferencedObject(object, idsToKeep, wireDataObjs,
			clientMetaModel, connection);
	    }
	}

	// Now build the filtered list
	for (ModelObject object : incomingObjectList) {
	    if (idsToKeep.containsKey(object.getUid())) {
		clientdObjectList.add(object);
	    }
	}
    }

    // Keep all the objects that are referenced from the object passed in
    private static void keepReferencedObject(ModelObject operatingObject,
	    HashMap<String, String> idsToKeep,
	    Map<String, ModelObject> wireDataObjs,
	    ClientMetaModel clientMetaModel, Connection connection) {
	// The uid is recorded before recursing, so reference cycles end. Each level of a reference
	// chain adds one level of recursion.
	List<Property> props = operatingObject.getProperties();
	Type obtype = clientMetaModel.getType(operatingObject.getType(),
		connection);

	for (Property prop : props) {
	    // Assumes the object's type describes every property it carries.
	    int propType = obtype.getPropDesc(prop.getName()).getServerType();
	    // Need to look for references to other objects for these types
	    // (9, 10, 11, 13 and 14 are the model object reference types)
	    if (propType == PropertyDescription.SERVER_PROP_typed_reference
		    || propType == PropertyDescription.SERVER_PROP_untyped_reference
		    || propType == PropertyDescription.SERVER_PROP_external_reference
		    || propType == PropertyDescription.SERVER_PROP_typed_relation
		    || propType == PropertyDescription.SERVER_PROP_untyped_relation) {
		List<PropertyValue> values = prop.getValues();
		for (PropertyValue value : values) {
		    // Make sure we have valid referenced object
		    String uid = value.getValue();
		    // Empty or null references are skipped, as are uids not present in the incoming data.
		    if (uid != null && uid.length() != 0) {
			// Find the referenced object from the incoming data
			ModelObject referencedObject = wireDataObjs.get(uid);
			if (referencedObject == null) {
			    // Couldn't find the referenced object
			    continue;
			}

			// Keep it if not already kept
			if (!idsToKeep.containsKey(uid)) {
			    idsToKeep.put(uid, uid);
			    // Do the same for the objects on which this object
			    // was referencing
			    keepReferencedObject(referencedObject, idsToKeep,
				    wireDataObjs, clientMetaModel, connection);
			}
		    }
		}
	    }
	}
    }
}
