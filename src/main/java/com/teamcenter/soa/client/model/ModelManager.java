package com.teamcenter.soa.client.model;

import com.teamcenter.soa.client.SessionHandler;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Vector;

/**
 * Implementations of this interface manage the client-side store of ModelObject objects.
 * This class manages adding and removing ModelObject objects in the store, as well as
 * registering listeners for ModelObject events and partial errors.
 * <br>Change, Create and Delete Listeners have been deprecated by ModelEventListeners that provide a single listener interface.
 *
 * @see ObjectFactory
 */
public
interface ModelManager
{
    /**
     * Returns an ModelObject if it exists otherwise returns null.
     * @param uid the UID of the ModelObject being retrieved.
     * @return ModelObject The Object of the UID, null is returned if the object is not in the store.
     */
    ModelObject getObject(String uid);

    /**
     * @param types   The names of the types to retrieve.
     * @return the Types from the specifed type names.
     * @throws NotLoadedException
     */
    public Vector<Type> getTypes(String[] types)
        throws NotLoadedException;

    /**
     * Returns all the ModelObjects in the store.
     * @return Vector A collection of all ModelObjects in the store.
     */
    Vector<ModelObject> getObjectsFromStore();

    /**
     * Construct an ModelObject of the passed in type.
     * @param type    the Type of the ModelObject
     * @param uid    the UID of the ModelObject
     * @return ModelObject
     */
    ModelObject constructObject(String type, String uid);

    /**
     * Construct an ModelObject for the given uid.
     * @param uid the UID of the ModelObject
     * @return ModelObject
     */
    ModelObject constructObject(String uid);

    /**
     * Remove the objects from the store.
     * @param objects
     */
    void removeObjectsFromStore(ModelObject[] objects);

    /**
     * Remove the objects from the store.
     * @param uids
     */
    void removeObjectsFromStore(String[] uids);

    /**
     * Remove the objects from the store recursively.
     * @param objects
     */
    void removeObjectsRecursivelyFromStore(Vector<ModelObject> objects);

    /**
     * Clear all the objects from the store.
     */
    void removeAllObjectsFromStore();

    /**
     * @return the UserSession object.
     */
    ModelObject getUserSessionObject();

    /**
     * Adds a ModelEventListener.
     * @param listener the implementation of ModelEventListener
     */
    void addModelEventListener(ModelEventListener listener);

    /**
     * @param listener the implementation of ModelEventListener
     */
    void removeModelEventListener(ModelEventListener listener);

    /**
     * Adds a shared SessionHandler.
     * @param listener the implementation of SessionHandler
     */
    public void addSharedSessionHandler(SessionHandler listener);

    /**
     * @param listener the implementation of SessionHandler
     */
    public void removeSharedSessionHandler(SessionHandler listener);

    /**
     * Adds a ChangeListener.
     * @param listener the implementation of ChangeListener
     * @see ChangeListener
     * @deprecated use addModelEventListener(ModelEventListener listener)
     */
    @Deprecated
    void addChangeListener(ChangeListener listener);

    /**
     * @param listener the implementation of ChangeListener
     * @see ChangeListener
     * @deprecated use removeModelEventListener(ModelEventListener listener)
     */
    @Deprecated
    void removeChangeListener(ChangeListener listener);

    /**
     * Adds a CreateListener.
     * @param listener the implementation of CreateListener
     * @see CreateListener
     * @deprecated use addModelEventListener(ModelEventListener listener)
     */
    @Deprecated
    void addCreateListener(CreateListener listener);

    /**
     * @param listener the implementation of CreateListener
     * @see CreateListener
     * @deprecated use removeModelEventListener(ModelEventListener listener)
     */
    @Deprecated
    void removeCreateListener(CreateListener listener);

    /**
     * Adds a DeleteListener.
     * @param listener the implementation of DeleteListener
     * @see DeleteListener
     * @deprecated use addModelEventListener(ModelEventListener listener)
     */
    @Deprecated
    void addDeleteListener(DeleteListener listener);

    /**
     * @param listener the implementation of DeleteListener
     * @see DeleteListener
     * @deprecated use removeModelEventListener(ModelEventListener listener)
     */
    @Deprecated
    void removeDeleteListener(DeleteListener listener);

    /**
     * Adds a <code>PartialErrorListener</code> to intercept partial errors.
     * @param listener
     */
    public void addPartialErrorListener(com.teamcenter.soa.client.model.PartialErrorListener listener);

    /**
     * @param listener - a <code>PartialErrorListener</code> implementation.
     */
    public void removePartialErrorListener(com.teamcenter.soa.client.model.PartialErrorListener listener);
}
