package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.soa.internal.client.model.DefaultClientMetaModel;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;
import java.util.Set;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * An object that maintains a collection of <code>ModelObject</code>, indexed
 * by UID.
 * <p>
 * Use the constructObject() methods to create a <code>ModelObject</code> with
 * a specified UID. If a ModelObject with the passed in UID already exists in
 * the ClientDataModel then constructObject will return the already existing
 * ModelObject. The ModelObject may be removed from the ClientDataModel using
 * the removeObject() or removeObjects() methods.
 * 
 */
public abstract class ClientDataModel {

    // The table for storing the UID/ModelObject pairs
    protected Hashtable<String, ModelObject> objectMap = null;

    private static Logger logger = Logger.getLogger(ClientDataModel.class.getName());

    /**
     * Create a ClientDataModel.
     */
    protected ClientDataModel() {
        // Initialize the size of the objectMap
        objectMap = new Hashtable<String, ModelObject>(5000);
    }

    /**
     * Lazy loads a <code>ModelObject</code>. Only creates and loads the
     * ModelObject if it does not exist; otherwise the existing ModelObject is
     * returned.
     * <P>
     * If the ModelObject already exists with a different Type and the specified
     * Type is not the unknown type, the Type of the ModelObject is refined.
     * <P>
     * NOTE: This method ensures that only one instance of a ModelObject exists
     * for a given uid when multiple Threads execute this method.
     * 
     * @param type The <code>Type</code> of this ModelObject.
     * @param uid The UID of the ModelObject.
     * @return ModelObject The ModelObject.
     * @exception IllegalArgumentException If the uid is invalid.
     */
    public synchronized ModelObject constructObject(Type type, String uid) {

        // A null uid throws NullPointerException from startsWith, not IllegalArgumentException.
        if (validateUID(uid) == false) {
            String errMsg = LocaleMessageHandler.getMessage(ErrorCodes.invalidUID, new String[] { uid });
            IllegalArgumentException ex = new IllegalArgumentException(errMsg);
            logger.error(errMsg, ex);
            throw ex;
        }

        // The check, load and add run under the instance lock, so concurrent callers get one
        // shared ModelObject per uid instead of two loaded copies.
        ModelObject mObj = null;

        // Does this model object already exist?
        if (containsObject(uid) == false) {
            // Not contained in the ModelMap. Load the model object.
            mObj = loadObject(type, uid);

            // Add to the Model Map
            addObject(mObj);
        } else {
            // Contained in the model map. Get the object from the Model Map
            mObj = getObject(uid);
            // If the existing Type is not equal to specified Type and the
            // specified Type is not the UnknownType then refine the type of
            // the object.
            if (!type.equals(mObj.getTypeObject()) && !"UnknownModelObjectName".equals(type.getName())) { //$NON-NLS-1$
                // The type is refined only when the caller names a real type that differs. A call
                // with the unknown type never replaces a type already known.
                refineType(mObj, type);
            }
        }
        return mObj;
    }

    /**
     * Lazy loads a <code>ModelObject</code> with an UnknownType. If the
     * ModelObject already exists. The existing ModelObject is returned.
     * 
     * @param uid The UID of the ModelObject to create.
     * @return ModelObject The <code>ModelObject</code> created.
     * @exception IllegalArgumentException If the uid is invalid.
     */
    public ModelObject constructObject(String uid) {
        // Because the unknown type is passed, an object that already exists keeps its current
        // type.
        return constructObject(DefaultClientMetaModel.getUnknownType(), uid);
    }

    /**
     * Checks to see if the <code>ModelObject</code> by that UID is in the
     * ClientDataModel.
     * 
     * @param uid The UID of the ModelObject.
     * @return boolean Returns <code>true</code> if the ModelObject exists in the
     * ClientDataModel and <code>false</code> otherwise.
     */
    public boolean containsObject(String uid) {
        return objectMap.containsKey(uid);
    }

    /**
     * Returns the <code>ModelObject</code> associated with the UID.
     * 
     * @param uid The UID associated with the ModelObject.
     * @return ModelObject The <code>ModelObject</code> associated with the UID.
     * <code>null</code> if the uid argument is null or length 0.
     * @exception IllegalArgumentException If the ModelObject is not in the
     * ClientDataModel.
     */
    public ModelObject getObject(String uid) {
        // Null or empty returns null without logging. Any other absent uid throws, and the throw
        // is logged only at debug level.
        if (uid == null || uid.length() == 0)
            return null;

        if (containsObject(uid)) {
            return objectMap.get(uid);
        } else {
            String errMsg = LocaleMessageHandler.getMessage(ErrorCodes.objectDoesNotExist, new String[] { uid });
            IllegalArgumentException ex = new IllegalArgumentException(errMsg);
            logger.debug(ex.getMessage(), ex);
            throw ex;
        }
    }

    /**
     * Removes the <code>ModelObject</code> by the UID from the ClientDataModel.
     * 
     * @param uid The UID associated with the ModelObject.
     * 
     */
    public void removeObject(String uid) {
        // Removing a uid that is not present does nothing.
        if (containsObject(uid)) objectMap.remove(uid);
    }

    /**
     * Removes the <code>ModelObjects</code> from the ClientDataModel.
     * 
     * @param mObjs The ModelObjects to remove.
     */
    public void removeObjects(ModelObject[] mObjs) {
        for (ModelObject mObj : mObjs) {
            // Null entries in the array are skipped.
            if (mObj != null) {
                removeObject(mObj.getUid());
            }
        }
    }

    /**
     * Removes the <code>ModelObjects</code> by the UIDs from the ClientDataModel.
     * 
     * @param uids The UIDs associated with these ModelObjects.
     * 
     */
    public void removeObjects(String[] uids) {
        for (String uid : uids) {
            removeObject(uid);
        }
    }

    /**
     * Remove all objects from the ClientDataModel.
     */
    public void removeAllObjects() {
        Enumeration<ModelObject> enumer = elements();
        while (enumer.hasMoreElements()) {
            ModelObject mObj = enumer.nextElement();
            removeObject(mObj.getUid());
        }
    }

    /**
     * Recursively deletes the given <code>ModelObjects</code> and the objects
     * they reference.
     * 
     * @param mObjs The <code>ModelObjects</code> to recursively delete from the
     * ClientDataModel.
     */
    public void removeObjectsRecursively(Vector<ModelObject> mObjs) {
        Set<String> visited = new HashSet<String>();
        for (ModelObject mo : mObjs) {
            recursiveDelete(mo, visited);
        }
    }

    /**
     * Gets all the Objects (Enumeration of ModelObjects) that are in the
     * ClientDataModel.
     * 
     * @return Enumeration The enumeration of ModelObjects that are in the
     * ClientDataModel.
     */
    public Enumeration<ModelObject> elements() {
        return objectMap.elements();
    }

    /**
     * Adds a ModelObject to the ClientDataModel. An existing ModelObject with
     * the same UID is replaced.
     * 
     * @see com.teamcenter.soa.client.model.ClientDataModel#getObject(String)
     * 
     * @param mObj The pre-constructed ModelObject that is to be added to the
     * ClientDataModel.
     */
    public void addObject(ModelObject mObj) {
        objectMap.put(mObj.getUid(), mObj);
    }

    /**
     * Loads a <code>ModelObject</code> from the persistent data store.
     * 
     * @param type The <code>Type</code> of this ModelObject
     * @param uid The UID of the ModelObject to load.
     * @return ModelObject The loaded ModelObject.
     */
    protected abstract ModelObject loadObject(Type type, String uid);

    /**
     * Refines the type of the <code>ModelObject</code> to the specified type.
     * 
     * @param mObj The ModelObject to resolve the type.
     * @param type The type to set
     */
    protected abstract void refineType(ModelObject mObj, Type type);

    /**
     * Recursively finds all <code>ModelObjects</code> in the property values
     * of given <code>ModelObject</code> and remove all objects from the
     * ClientDataModel.
     * @param modelObject The root object, its object children (in fields) are
     *            removed from the
     *            ClientDataModel recursively.
     * @param visited The UIDs already walked, so a cycle of references ends.
     */
    private void recursiveDelete(ModelObject modelObject, Set<String> visited) {
        // Children are removed before the object itself. Every ModelObject reachable through
        // loaded reference properties is dropped from the map.
        if (!visited.add(modelObject.getUid())) return;
        String[] propertyNames = modelObject.getPropertyNames();
        for (String propertyName : propertyNames) {
            Property property;
            try {
                property = modelObject.getPropertyObject(propertyName);
            } catch (NotLoadedException e) {
                // continue
                logger.debug("During the recursiveDelete an attempt was made to reference the property"
                        + propertyName + " on the object " + modelObject.getUid() + " ("
                        + modelObject.getTypeObject().getName() + ")");
                // An unloaded property is skipped, so objects reachable only through it stay in
                // the model.
                continue;
            }
            PropertyDescription pdc = property.getPropertyDescription();
            int type = pdc.getType();
            // Property types whose values are ModelObjects
            if (type == PropertyDescription.SERVER_PROP_typed_reference || type == PropertyDescription.SERVER_PROP_untyped_reference
                    || type == PropertyDescription.SERVER_PROP_external_reference || type == PropertyDescription.SERVER_PROP_typed_relation
                    || type == PropertyDescription.SERVER_PROP_untyped_relation) {
                // Array properties are walked element by element, and null slots are ignored.
                if (pdc.isArray()) {
                    ModelObject[] mObjs = property.getModelObjectArrayValue();
                    for (int j = 0; j < mObjs.length; j++) {
                        ModelObject mo = mObjs[j];
                        if (mo != null) {
                            recursiveDelete(mo, visited);
                        }
                    }
                } else {
                    ModelObject mo = property.getModelObjectValue();
                    if (mo != null) {
                        recursiveDelete(mo, visited);
                    }
                }
            }
        }
        // The removal goes through removeObjects, so an object already removed on another branch
        // is a no-op.
        this.removeObjects(new String[] { modelObject.getUid() });
    }

    /**
     * Validates the UID.
     * @param uid The UID.
     * @return <code>true</code> if the UID is valid; <code>false</code> otherwise.
     */
    private boolean validateUID(String uid) {
        // Only prefixes and lengths are checked, never the characters. "BOM::x", ":a", any 14-char
        // string and any 28- or 29-char string pass. A 15-char string fails.
        if (uid.startsWith("BOM::") || uid.startsWith("TYPE::") || //$NON-NLS-1$ //$NON-NLS-2$
                uid.startsWith("SR::")) //$NON-NLS-1$
        {
            return true;
        }

        // UIDs starting with ':' or with exactly 14 chars
        if (uid.startsWith(":") || uid.length() == 14) //$NON-NLS-1$
        {
            return true;
        }

        // UIDs with exactly 28 or 29 chars
        if (uid.length() == 28 || uid.length() == 29)
        {
            return true;
        }

        return false;
    }
}
