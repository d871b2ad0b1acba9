/*
 * Keeps the data and meta model of one Connection, fills them from server responses and tells
 * registered listeners what changed. Most loading runs through load: under modelLock it fetches
 * the types of all data objects in one batch, constructs every object, then adds properties,
 * builds the partial errors and ServiceData, and removes deleted objects. After unlocking, it
 * calls either the shared or the local listeners, and local loads are then pushed to the
 * connection's event sharer. The userSession field is shared state that any load may replace.
 * Callers of lockModel must always pair it with unlockModel.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.SessionHandler;
import com.teamcenter.soa.client.model.ChangeListener;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.CreateListener;
import com.teamcenter.soa.client.model.DeleteListener;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelEventListener;
import com.teamcenter.soa.client.model.ModelManager;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.PartialErrorListener;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.client.model.Preferences;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.soa.internal.client.EventSharerImpl;
import com.teamcenter.soa.internal.client.LogCorrelation;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.locks.ReentrantLock;

import org.apache.log4j.Logger;

/**
 * The ModelManager of a Connection: keeps the ClientDataModel and the ClientMetaModel, loads the
 * server's ServiceData, PartialErrors and Preferences into them (PopulateModel) and tells the
 * registered listeners what changed.
 */
@SuppressWarnings("nls")
public class ModelManagerImpl implements ModelManager, PopulateModel
{
    private static Logger logger = Logger.getLogger(ModelManagerImpl.class.getName());

    private final Connection connection;
    /**
     * Objects by uid; every load path writes into it, and the deleted uids of a ServiceData are
     * removed from it before any listener runs.
     */
    private final ClientDataModel cdm;
    private final ClientMetaModel cmm;

    /**
     * Re-entrant: the SAX parser holds it around load calls that take it again.
     */
    private final ReentrantLock modelLock = new ReentrantLock();

    /**
     * Replaced during load by the last data object whose type is named UserSession; load compares
     * created and changed objects with it by identity to decide whether the session handlers are
     * called.
     */
    private ModelObject userSession;
    /**
     * Only setLOVPolicy writes it, so it stays null until set.
     */
    private String lovPolicy;

    /**
     * Copy-on-write sets: load iterates them outside the lock, so a listener may add or remove
     * listeners during a callback without a ConcurrentModificationException; that iteration keeps
     * the set as it was when it began. Adding the same listener twice keeps one entry.
     */
    private final Set<ModelEventListener> modelEventListeners = new CopyOnWriteArraySet<ModelEventListener>();
    private final Set<ChangeListener> changeListeners = new CopyOnWriteArraySet<ChangeListener>();
    private final Set<CreateListener> createListeners = new CopyOnWriteArraySet<CreateListener>();
    private final Set<DeleteListener> deleteListeners = new CopyOnWriteArraySet<DeleteListener>();
    private final Set<PartialErrorListener> partialErrorListeners = new CopyOnWriteArraySet<PartialErrorListener>();
    /**
     * Each handler here is also registered with the connection's event sharer by
     * addSharedSessionHandler.
     */
    private final Set<SessionHandler> sessionHandlers = new CopyOnWriteArraySet<SessionHandler>();

    /**
     * Creates the model of a Connection. Neither the connection's options nor its session are read
     * here, since the Connection may not have them yet.
     *
     * @param connection The Connection the model belongs to.
     * @param userSession The UserSession object to restore, or null.
     */
    public ModelManagerImpl(Connection connection, ModelObject userSession)
    {
        this.connection = connection;
        this.cdm = new DefaultClientDataModel();
        this.cmm = new DefaultClientMetaModel();
        this.userSession = userSession;
        if (userSession != null)
        {
            // Putting the restored session into the data model lets getObject find it by uid
            // before any response is loaded.
            cdm.addObject(userSession);
        }
    }

    /**
     * Logs what and detail, prefixed with the log correlation id, when debug logging is on.
     */
    public static void logDebug(Logger log, String what, String detail)
    {
        // The check avoids building the message string when debug logging is off.
        if (log.isDebugEnabled())
        {
            log.debug(LogCorrelation.getId() + ": " + what + " " + detail);
        }
    }

    public ClientDataModel getClientDataModel()
    {
        return cdm;
    }

    public ClientMetaModel getClientMetaModel()
    {
        return cmm;
    }

    /**
     * @return The id of the object property policy used for LOV requests, null until set.
     */
    public String geLOVPolicy()
    {
        return lovPolicy;
    }

    public void setLOVPolicy(String policyId)
    {
        lovPolicy = policyId;
    }

    /**
     * @return The SessionHandlers registered with addSharedSessionHandler.
     */
    public Collection<SessionHandler> getSharedSessionHandlers()
    {
        // A read-only view, so later add and remove calls show through it while callers cannot
        // change the set.
        return Collections.unmodifiableSet(sessionHandlers);
    }

    /**
     * Loads a ServiceData of events shared by another client. The shared listeners are told, and
     * the data is not pushed back to the event sharer.
     */
    public void processSharedEvents(com.teamcenter.schemas.soa._2006_03.base.ServiceData sharedData)
    {
        // With shared true, load calls the sharedObject and sharedSessionChange callbacks and
        // returns before pushSharedEvents, so these events are not sent back out.
        load(sharedData, true);
    }

    /*
     * ModelManager
     */

    @Override
    public ModelObject getObject(String uid)
    {
        // A null or unknown uid gives null here without calling cdm.getObject.
        if (uid == null || !cdm.containsObject(uid))
        {
            return null;
        }
        return cdm.getObject(uid);
    }

    @Override
    public Vector<Type> getTypes(String[] types) throws NotLoadedException
    {
        // All names are requested in one batch; the containsType loop afterwards reports the first
        // name in array order that the batch did not resolve, even if the other names were loaded.
        Vector<Type> result = new Vector<Type>(cmm.getTypes(types, connection));
        for (String name : types)
        {
            if (!cmm.containsType(name))
            {
                throw new NotLoadedException("The type " + name + " could not be loaded.");
            }
        }
        return result;
    }

    @Override
    public Vector<ModelObject> getObjectsFromStore()
    {
        // A copy: objects added or removed later do not show in the returned Vector.
        return new Vector<ModelObject>(Collections.list(cdm.elements()));
    }

    @Override
    public ModelObject constructObject(String type, String uid)
    {
        // Null, empty and unknown type names give the unknown type.
        Type typeObject = cmm.getType(type, connection);
        if (typeObject == null)
        {
            typeObject = DefaultClientMetaModel.getUnknownType();
        }
        return cdm.constructObject(typeObject, uid);
    }

    @Override
    public ModelObject constructObject(String uid)
    {
        return cdm.constructObject(uid);
    }

    @Override
    public void removeObjectsFromStore(ModelObject[] objects)
    {
        cdm.removeObjects(objects);
    }

    @Override
    public void removeObjectsFromStore(String[] uids)
    {
        cdm.removeObjects(uids);
    }

    @Override
    public void removeObjectsRecursivelyFromStore(Vector<ModelObject> objects)
    {
        cdm.removeObjectsRecursively(objects);
    }

    @Override
    public void removeAllObjectsFromStore()
    {
        cdm.removeAllObjects();
    }

    @Override
    public ModelObject getUserSessionObject()
    {
        return userSession;
    }

    @Override
    public void addModelEventListener(ModelEventListener listener)
    {
        modelEventListeners.add(listener);
    }

    @Override
    public void removeModelEventListener(ModelEventListener listener)
    {
        modelEventListeners.remove(listener);
    }

    @Override
    public void addSharedSessionHandler(SessionHandler listener)
    {
        // The event sharer tells the handler of its own failures.
        sessionHandlers.add(listener);
        ((EventSharerImpl) connection.getEventSharer()).addSharedSessionHandler(listener);
    }

    @Override
    public void removeSharedSessionHandler(SessionHandler listener)
    {
        // Mirrors addSharedSessionHandler, removing the handler from both the local set and the
        // event sharer.
        sessionHandlers.remove(listener);
        ((EventSharerImpl) connection.getEventSharer()).removeSharedSessionHandler(listener);
    }

    /**
     * The deprecated listeners are called only by local loads, after the ModelEventListeners for
     * the same kind of event.
     */
    @Override
    @Deprecated
    public void addChangeListener(ChangeListener listener)
    {
        changeListeners.add(listener);
    }

    @Override
    @Deprecated
    public void removeChangeListener(ChangeListener listener)
    {
        changeListeners.remove(listener);
    }

    @Override
    @Deprecated
    public void addCreateListener(CreateListener listener)
    {
        createListeners.add(listener);
    }

    @Override
    @Deprecated
    public void removeCreateListener(CreateListener listener)
    {
        createListeners.remove(listener);
    }

    @Override
    @Deprecated
    public void addDeleteListener(DeleteListener listener)
    {
        deleteListeners.add(listener);
    }

    @Override
    @Deprecated
    public void removeDeleteListener(DeleteListener listener)
    {
        deleteListeners.remove(listener);
    }

    @Override
    public void addPartialErrorListener(PartialErrorListener listener)
    {
        // Called by loadPartialErrors and by local loads with at least one error; shared loads do
        // not call these listeners.
        partialErrorListeners.add(listener);
    }

    @Override
    public void removePartialErrorListener(PartialErrorListener listener)
    {
        partialErrorListeners.remove(listener);
    }

    /*
     * PopulateModel
     */

    @Override
    public void lockModel()
    {
        // Re-entrant with a hold count: each lockModel by a thread needs its own unlockModel by
        // the same thread, or other threads stay blocked.
        modelLock.lock();
    }

    @Override
    public void unlockModel()
    {
        modelLock.unlock();
    }

    /**
     * Loads the objects, properties and partial errors of the server ServiceData into the model,
     * removes the deleted objects, then tells the listeners.
     *
     * @return The client ServiceData, null for a null serverServiceData.
     */
    @Override
    public ServiceData loadServiceData(com.teamcenter.schemas.soa._2006_03.base.ServiceData serverServiceData)
    {
        // Local load: local callbacks, deprecated listeners, partial errors, session handlers,
        // then the push to the event sharer.
        return load(serverServiceData, false);
    }

    @Override
    public PartialErrors loadPartialErrors(com.teamcenter.schemas.soa._2006_03.base.PartialErrors serverPartialErrors)
    {
        if (serverPartialErrors == null)
        {
            return null;
        }
        ErrorStack[] errors;
        PartialErrors partialErrors;
        // constructPartialError is handed cdm, so the errors are built under the lock; the
        // listeners run after unlocking, without holding the model.
        lockModel();
        try
        {
            errors = constructPartialErrors(serverPartialErrors.getErrorStacks());
            partialErrors = ObjectFactory.getObjectFactory().constructPartialErrors(errors);
        }
        finally
        {
            unlockModel();
        }
        firePartialErrors(errors);
        return partialErrors;
    }

    @Override
    public ModelObject loadObjectData(com.teamcenter.schemas.soa._2006_03.base.ModelObject protocolObject)
    {
        // A null object or the NULL_ID uid stands for no object and gives null, not a model entry.
        if (protocolObject == null || ModelObject.NULL_ID.equals(protocolObject.getUid()))
        {
            return null;
        }
        lockModel();
        try
        {
            // The ServiceData of the same response is loaded first, so the object is usually there.
            if (cdm.containsObject(protocolObject.getUid()))
            {
                return cdm.getObject(protocolObject.getUid());
            }
            // Goes through the public constructObject, so an unknown or empty type name gets the
            // unknown type.
            return constructObject(protocolObject.getType(), protocolObject.getUid());
        }
        finally
        {
            unlockModel();
        }
    }

    @Override
    public ModelObject[] loadObjectData(List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> protocolObjects)
    {
        // One entry per input in the same order; null or NULL_ID inputs leave null entries in the
        // array.
        ModelObject[] objects = new ModelObject[protocolObjects.size()];
        for (int ii = 0; ii < objects.length; ii++)
        {
            objects[ii] = loadObjectData(protocolObjects.get(ii));
        }
        return objects;
    }

    @Override
    public Preferences loadPreferences(com.teamcenter.schemas.soa._2006_03.base.Preferences prefs)
    {
        if (prefs == null)
        {
            return null;
        }
        return ObjectFactory.getObjectFactory().constructPreferences(prefs);
    }

    /*
     * Loading
     */

    private ServiceData load(com.teamcenter.schemas.soa._2006_03.base.ServiceData sd, boolean shared)
    {
        if (sd == null)
        {
            return null;
        }
        ServiceData serviceData;
        ErrorStack[] errors;
        ModelObject[] created;
        ModelObject[] changed;
        String[] deleted;
        // Stays null unless the session object is among the created or changed objects of this
        // response.
        ModelObject changedSession = null;

        // Everything up to the finally block changes the model, so no other thread sees a
        // half-loaded response.
        lockModel();
        try
        {
            ObjectFactory factory = ObjectFactory.getObjectFactory();
            List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> dataObjects = sd.getDataObjects();

            // The types of all data objects in one request (the server is asked only for new ones)
            Set<String> typeNames = new LinkedHashSet<String>();
            for (com.teamcenter.schemas.soa._2006_03.base.ModelObject wireObject : dataObjects)
            {
                // Null and empty type names are skipped, and the LinkedHashSet drops repeats in
                // first-seen order: types Item, Item, Folder give the request {Item, Folder}.
                if (wireObject.getType() != null && wireObject.getType().length() > 0)
                {
                    typeNames.add(wireObject.getType());
                }
            }
            // The returned list is not used; the call is made for its effect on cmm before pass 1
            // looks up each object's type.
            cmm.getTypes(typeNames.toArray(new String[typeNames.size()]), connection);

            // Pass 1: every object, so that reference properties find their targets in pass 2
            List<ModelObject> objects = new ArrayList<ModelObject>(dataObjects.size());
            for (com.teamcenter.schemas.soa._2006_03.base.ModelObject wireObject : dataObjects)
            {
                // objects is filled in the order of dataObjects, and pass 2 relies on
                // objects.get(ii) matching dataObjects.get(ii).
                ModelObject object = constructObject(wireObject.getType(), wireObject.getUid());
                objects.add(object);
                // If several data objects are of type UserSession, the last one becomes the
                // session.
                if ("UserSession".equals(object.getTypeObject().getName()))
                {
                    userSession = object;
                }
            }

            // Pass 2: the properties
            for (int ii = 0; ii < objects.size(); ii++)
            {
                ModelObject object = objects.get(ii);
                for (com.teamcenter.schemas.soa._2006_03.base.Property wireProperty : dataObjects.get(ii).getProperties())
                {
                    // Descriptions come from the object's own type, so an object of the unknown
                    // type finds none and all its properties are logged and skipped.
                    PropertyDescription pd = object.getTypeObject().getPropDescs().get(wireProperty.getName());
                    if (pd == null)
                    {
                        logDebug(logger, "loadServiceData( no description of " + wireProperty.getName() + " on",
                                object.getTypeObject().getName() + ")");
                        continue;
                    }
                    if (pd.getType() == PropertyDescription.CLIENT_PROP_TYPE_ModelObject)
                    {
                        // Targets are put into cdm before addProperty, which is handed cdm for the
                        // property.
                        constructReferencedObjects(wireProperty.getValues());
                    }
                    factory.addProperty(object, pd, wireProperty, cdm);
                }
            }

            errors = constructPartialErrors(sd.getPartialErrors());
            serviceData = factory.constructServiceData(cdm, sd, errors);

            // Uids missing from cdm are dropped by toObjects, so created can be shorter than the
            // created list.
            created = toObjects(sd.getCreatedObjs());
            // Updated and child-changed ids are merged into one list; an id in both appears twice
            // in changed, since toObjects does not remove repeats.
            List<RefId> changedIds = new ArrayList<RefId>(sd.getUpdatedObjs());
            changedIds.addAll(sd.getChildChangeObjs());
            changed = toObjects(changedIds);
            deleted = new String[sd.getDeletedObjs().size()];
            for (int ii = 0; ii < deleted.length; ii++)
            {
                deleted[ii] = sd.getDeletedObjs().get(ii).getUid();
            }
            // Runs after created and changed are resolved, so an object listed as both changed and
            // deleted is still reported as changed.
            cdm.removeObjects(deleted);

            // Identity check against the session as it stands after pass 1, which may have
            // replaced it.
            for (ModelObject object : created)
            {
                if (object == userSession)
                {
                    changedSession = object;
                }
            }
            for (ModelObject object : changed)
            {
                if (object == userSession)
                {
                    changedSession = object;
                }
            }
        }
        finally
        {
            // Always released, even when a factory call throws; the listener calls below run
            // without the lock.
            unlockModel();
        }

        // The model is consistent: tell the listeners
        if (shared)
        {
            // Per listener, create, change and delete are called in that order, each only when
            // non-empty; deprecated and partial error listeners are skipped here.
            for (ModelEventListener listener : modelEventListeners)
            {
                if (created.length > 0)
                {
                    listener.sharedObjectCreate(created);
                }
                if (changed.length > 0)
                {
                    listener.sharedObjectChange(changed);
                }
                if (deleted.length > 0)
                {
                    listener.sharedObjectDelete(deleted);
                }
            }
            if (changedSession != null)
            {
                for (SessionHandler handler : sessionHandlers)
                {
                    handler.sharedSessionChange(changedSession);
                }
            }
            return serviceData;
        }

        // Local order: create, change and delete, each to all ModelEventListeners before the
        // deprecated listeners, then partial errors, then session handlers, then the push.
        if (created.length > 0)
        {
            for (ModelEventListener listener : modelEventListeners)
            {
                listener.localObjectCreate(created);
            }
            for (CreateListener listener : createListeners)
            {
                listener.modelObjectCreate(created);
            }
        }
        if (changed.length > 0)
        {
            for (ModelEventListener listener : modelEventListeners)
            {
                listener.localObjectChange(changed);
            }
            for (ChangeListener listener : changeListeners)
            {
                listener.modelObjectChange(changed);
            }
        }
        if (deleted.length > 0)
        {
            for (ModelEventListener listener : modelEventListeners)
            {
                listener.localObjectDelete(deleted);
            }
            for (DeleteListener listener : deleteListeners)
            {
                listener.modelObjectDelete(deleted);
            }
        }
        firePartialErrors(errors);
        if (changedSession != null)
        {
            for (SessionHandler handler : sessionHandlers)
            {
                handler.localSessionChange(changedSession);
            }
        }

        // Returns false unless shared events are on and registered
        ((EventSharerImpl) connection.getEventSharer()).pushSharedEvents(sd, cmm, cdm, connection);
        return serviceData;
    }

    // Referenced objects that are not in the model yet are added with the unknown type.
    private void constructReferencedObjects(List<PropertyValue> values)
    {
        for (PropertyValue value : values)
        {
            String uid = value.getValue();
            // Null, empty and NULL_ID values refer to no object and are skipped.
            if (uid != null && uid.length() > 0 && !ModelObject.NULL_ID.equals(uid))
            {
                cdm.constructObject(uid);
            }
        }
    }

    private ErrorStack[] constructPartialErrors(List<com.teamcenter.schemas.soa._2006_03.base.ErrorStack> stacks)
    {
        // One ErrorStack per server stack, in order; an empty list gives an empty array, which
        // firePartialErrors ignores.
        ErrorStack[] errors = new ErrorStack[stacks.size()];
        for (int ii = 0; ii < errors.length; ii++)
        {
            errors[ii] = ObjectFactory.getObjectFactory().constructPartialError(cdm, stacks.get(ii));
        }
        return errors;
    }

    private ModelObject[] toObjects(List<RefId> ids)
    {
        List<ModelObject> objects = new ArrayList<ModelObject>(ids.size());
        for (RefId id : ids)
        {
            // Uids not in cdm are skipped, so the array can be shorter than ids.
            if (cdm.containsObject(id.getUid()))
                objects.add(cdm.getObject(id.getUid()));
        }
        return objects.toArray(new ModelObject[objects.size()]);
    }

    private void firePartialErrors(ErrorStack[] errors)
    {
        // No errors means no listener call at all, rather than a call with an empty array.
        if (errors.length == 0)
        {
            return;
        }
        for (PartialErrorListener listener : partialErrorListeners)
        {
            listener.handlePartialError(errors);
        }
    }
}
