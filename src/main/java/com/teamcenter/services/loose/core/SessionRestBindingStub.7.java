package com.teamcenter.services.loose.core;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * REST binding for SessionService. Every operation follows the same order: push a request id,
 * convert the local arguments into the wire type, call invoke2, convert the reply back, clear the
 * model store when caching is off, and pop the id in finally.
 */
public class SessionRestBindingStub extends SessionService {

    private RestSender restSender;
    private PopulateModel modelManager;
    private Connection localConnection;
    static com.teamcenter.schemas.core._2010_04.session.ObjectFactory Session_201004Factory = new com.teamcenter.schemas.core._2010_04.session.ObjectFactory();
    static com.teamcenter.schemas.core._2011_06.session.ObjectFactory Session_201106Factory = new com.teamcenter.schemas.core._2011_06.session.ObjectFactory();

    @Override
    public com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse getShortcuts(java.util.Map shortcutInputs) throws ServiceException {
        try {

            // This push is matched by popRequestId in the finally block, so the request-id stack
            // stays balanced even when a conversion or invoke2 throws.
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts.localToWire");

            com.teamcenter.schemas.core._2010_04.session.GetShortcutsInput requestWire = null;
            requestWire = Session_201004Factory.createGetShortcutsInput();

            toWireLHNShortcutInputs(shortcutInputs, requestWire.getShortcutInputs());

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts.localToWire");

            // The two colon-separated package lists are passed to invoke2 exactly as written.
            // Neither list holds the metamodel package that the 2011_06 operations add.
            Object responseWire = restSender.invoke2("Core-2010-04-Session",
                    "getShortcuts",
                    requestWire,
                    "com.teamcenter.schemas.core._2006_03.session:" +
                    "com.teamcenter.schemas.core._2007_01.session:" +
                    "com.teamcenter.schemas.core._2007_06.session:" +
                    "com.teamcenter.schemas.core._2007_12.session:" +
                    "com.teamcenter.schemas.core._2008_03.session:" +
                    "com.teamcenter.schemas.core._2008_06.session:" +
                    "com.teamcenter.schemas.core._2009_04.session:" +
                    "com.teamcenter.schemas.core._2010_04.session:" +
                    "com.teamcenter.schemas.core._2011_06.session:" +
                    "com.teamcenter.schemas.core._2012_02.session:" +
                    "com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:" +
                    "com.teamcenter.schemas.core._2007_01.session:" +
                    "com.teamcenter.schemas.core._2007_06.session:" +
                    "com.teamcenter.schemas.core._2007_12.session:" +
                    "com.teamcenter.schemas.core._2008_03.session:" +
                    "com.teamcenter.schemas.core._2008_06.session:" +
                    "com.teamcenter.schemas.core._2009_04.session:" +
                    "com.teamcenter.schemas.core._2010_04.session:" +
                    "com.teamcenter.schemas.core._2011_06.session:" +
                    "com.teamcenter.schemas.core._2012_02.session:" +
                    "com.teamcenter.schemas.soa._2006_03.base");

            // invoke2 hands back a ServiceException as its return value instead of throwing it.
            // The exception must be rethrown here, before the cast below, or the cast would fail
            // with a ClassCastException.
            if (responseWire instanceof ServiceException) {
                throw (ServiceException)responseWire;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts.wireToLocal");

            com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse toReturn = toLocal((com.teamcenter.schemas.core._2010_04.session.GetShortcutsResponse)responseWire, this.modelManager);

            // Only the exact string "false" clears the store; a null or any other option value
            // keeps the objects. The clear runs after toLocal, so the returned response is already
            // built when the store is emptied.
            if (	"false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
            	localConnection.getModelManager().removeAllObjectsFromStore();
            }
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts.wireToLocal");
            // If anything above throws, these end marks are skipped; only popRequestId in finally
            // always runs.
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts");

            return toReturn;
        } finally {
            restSender.popRequestId();
        }
    }


    /**
     * Converts each local Feature in array order. A null features array throws a
     * NullPointerException. No partial errors are written to the wire object.
     */
    public static com.teamcenter.schemas.core._2011_06.session.ClientCacheInfo toWire(com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo sourceObj) {

        com.teamcenter.schemas.core._2011_06.session.ClientCacheInfo wireObj = null;

        wireObj = Session_201106Factory.createClientCacheInfo();

        java.util.List features = wireObj.getFeatures();
        for (int i=0; i<sourceObj.features.length; i++) {
            features.add(toWire(sourceObj.features[i]));
        }
        return wireObj;
    }

    /**
     * The local array has the same size and order as the wire list, so an empty list gives an
     * empty array, not null. Partial errors from the reply go through the model manager.
     */
    public static com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo toLocal(
            com.teamcenter.schemas.core._2011_06.session.ClientCacheInfo sourceObj, PopulateModel modelManager) {

        com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo localObj = null;
        localObj = new com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo();

        java.util.List features = sourceObj.getFeatures();
        localObj.features = new com.teamcenter.services.loose.core._2011_06.Session.Feature[features.size()];
        for (int i=0; i<features.size(); i++) {
            localObj.features[i] =
                ((com.teamcenter.services.loose.core._2011_06.Session.Feature)(toLocal((com.teamcenter.schemas.core._2011_06.session.Feature)features.get(i), modelManager)));
        }
        localObj.partialErrors = modelManager.loadPartialErrors(sourceObj.getPartialErrors());

        return localObj;
    }

    /**
     * Copies the six fields one to one, including the password, with no checks. A null field is
     * passed to its setter unchanged.
     */
    public static com.teamcenter.schemas.core._2011_06.session.Credentials toWire(com.teamcenter.services.loose.core._2011_06.Session.Credentials sourceObj) {

        com.teamcenter.schemas.core._2011_06.session.Credentials wireObj = null;

        wireObj = Session_201106Factory.createCredentials();

        wireObj.setUser(sourceObj.user);
        wireObj.setPassword(sourceObj.password);
        wireObj.setGroup(sourceObj.group);
        wireObj.setRole(sourceObj.role);
        wireObj.setLocale(sourceObj.locale);
        wireObj.setDescrimator(sourceObj.descrimator);
        return wireObj;
    }

    /**
     * Mirror of the Credentials toWire above; fields are read back without any checks.
     */
    public static com.teamcenter.services.loose.core._2011_06.Session.Credentials toLocal(
            com.teamcenter.schemas.core._2011_06.session.Credentials sourceObj, PopulateModel modelManager) {

        com.teamcenter.services.loose.core._2011_06.Session.Credentials localObj = null;
        localObj = new com.teamcenter.services.loose.core._2011_06.Session.Credentials();

        localObj.user = sourceObj.getUser();
        localObj.password = sourceObj.getPassword();
        localObj.group = sourceObj.getGroup();
        localObj.role = sourceObj.getRole();
        localObj.locale = sourceObj.getLocale();
        localObj.descrimator = sourceObj.getDescrimator();
        return localObj;
    }

    /**
     * The cacheTickets map is flattened into the wire object's list of key/value entries.
     */
    public static com.teamcenter.schemas.core._2011_06.session.Feature toWire(com.teamcenter.services.loose.core._2011_06.Session.Feature sourceObj) {

        com.teamcenter.schemas.core._2011_06.session.Feature wireObj = null;

        wireObj = Session_201106Factory.createFeature();

        wireObj.setName(sourceObj.name);

        toWireCacheTickets(sourceObj.cacheTickets, wireObj.getCacheTickets());

        return wireObj;
    }

    public static com.teamcenter.services.loose.core._2011_06.Session.Feature toLocal(
            com.teamcenter.schemas.core._2011_06.session.Feature sourceObj, PopulateModel modelManager) {

        com.teamcenter.services.loose.core._2011_06.Session.Feature localObj = null;
        localObj = new com.teamcenter.services.loose.core._2011_06.Session.Feature();

        localObj.name = sourceObj.getName();
        localObj.cacheTickets =
                (java.util.Map)(toLocalCacheTickets(sourceObj.getCacheTickets(), modelManager));

        return localObj;
    }

    /**
     * Only serverInfo is written. The wire object carries no partial errors from the local
     * response.
     */
    public static com.teamcenter.schemas.core._2011_06.session.LoginResponse toWire(com.teamcenter.services.loose.core._2011_06.Session.LoginResponse sourceObj) {

        com.teamcenter.schemas.core._2011_06.session.LoginResponse wireObj = null;

        wireObj = Session_201106Factory.createLoginResponse();

        toWireServerInfo(sourceObj.serverInfo, wireObj.getServerInfo());

        return wireObj;
    }

    /**
     * serverInfo comes back as a HashMap, and partial errors are loaded through the model manager.
     */
    public static com.teamcenter.services.loose.core._2011_06.Session.LoginResponse toLocal(
            com.teamcenter.schemas.core._2011_06.session.LoginResponse sourceObj, PopulateModel modelManager) {

        com.teamcenter.services.loose.core._2011_06.Session.LoginResponse localObj = null;
        localObj = new com.teamcenter.services.loose.core._2011_06.Session.LoginResponse();

        localObj.serverInfo =
                (java.util.Map)(toLocalServerInfo(sourceObj.getServerInfo(), modelManager));
        localObj.partialErrors = modelManager.loadPartialErrors(sourceObj.getPartialErrors());

        return localObj;
    }

    /**
     * Keys and values are paired by index from two separate toArray calls. This holds because a
     * map's key and value views walk the same entries, so the map must not change between those
     * calls. Entries are appended to wireObjs, which is not cleared first.
     */
    public static void toWireCacheTickets(java.util.Map sourceObj, java.util.List wireObjs) {

        com.teamcenter.schemas.core._2011_06.session.CacheTickets wireObj = null;

        Object[] mapKeys = sourceObj.keySet().toArray();
        Object[] mapValues = sourceObj.values().toArray();
        for (int i=0; i<sourceObj.size(); i++) {

            wireObj = Session_201106Factory.createCacheTickets();
            // Both key and value are stored as their toString form, so a null key or value throws
            // a NullPointerException. For example, a map {"a" -> 1} gives one entry with key "a"
            // and value "1".
            wireObj.setKey(new String(mapKeys[i].toString()).toString());
            wireObj.setValue(new String(mapValues[i].toString()).toString());
            wireObjs.add(wireObj);
        }
    }

    /**
     * Builds a HashMap, so wire order is not kept. If a key repeats, the later entry's value wins.
     */
    public static java.util.Map toLocalCacheTickets(java.util.List wireObjs, PopulateModel modelManager) {

        java.util.Map localMap = new java.util.HashMap();
        java.util.Map localObjs = (java.util.HashMap)localMap;

        for (int i=0; i<wireObjs.size(); i++) {
            com.teamcenter.schemas.core._2011_06.session.CacheTickets wireObj =
                    (com.teamcenter.schemas.core._2011_06.session.CacheTickets)wireObjs.get(i);

            localObjs.put(wireObj.getKey(), wireObj.getValue());
        }
        return localObjs;
    }

    /**
     * Same index pairing and append behaviour as toWireCacheTickets. The map must not change
     * between the two toArray calls.
     */
    public static void toWireServerInfo(java.util.Map sourceObj, java.util.List wireObjs) {

        com.teamcenter.schemas.core._2011_06.session.ServerInfo wireObj = null;

        Object[] mapKeys = sourceObj.keySet().toArray();
        Object[] mapValues = sourceObj.values().toArray();
        for (int i=0; i<sourceObj.size(); i++) {

            wireObj = Session_201106Factory.createServerInfo();
            // Key and value are sent as their toString form; a null key or value throws a
            // NullPointerException.
            wireObj.setKey(new String(mapKeys[i].toString()).toString());
            wireObj.setValue(new String(mapValues[i].toString()).toString());
            wireObjs.add(wireObj);
        }
    }

    /**
     * HashMap result, so order is lost and a repeated key keeps the last value.
     */
    public static java.util.Map toLocalServerInfo(java.util.List wireObjs, PopulateModel modelManager) {

        java.util.Map localMap = new java.util.HashMap();
        java.util.Map localObjs = (java.util.HashMap)localMap;

        for (int i=0; i<wireObjs.size(); i++) {
            com.teamcenter.schemas.core._2011_06.session.ServerInfo wireObj =
                    (com.teamcenter.schemas.core._2011_06.session.ServerInfo)wireObjs.get(i);

            localObjs.put(wireObj.getKey(), wireObj.getValue());
        }
        return localObjs;
    }

    /**
     * A null features array, or a null element in it, throws a NullPointerException before
     * anything is sent. An empty array sends an empty feature list.
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo getClientCacheData(java.lang.String[] features) {
        try {

            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData.localToWire");

            com.teamcenter.schemas.core._2011_06.session.GetClientCacheDataInput requestWire = null;
            requestWire = Session_201106Factory.createGetClientCacheDataInput();

            java.util.List listObj_requestWire_features = requestWire.getFeatures();
            for (int i=0; i<features.length; i++) {
                listObj_requestWire_features.add(new java.lang.String(features[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData.localToWire");

            // This list, unlike the getShortcuts one, includes the 2011_06 metamodel package.
            Object responseWire = restSender.invoke2("Core-2011-06-Session",
                    "getClientCacheData",
                    requestWire,
                    "com.teamcenter.schemas.core._2006_03.session:" +
                    "com.teamcenter.schemas.core._2007_01.session:" +
                    "com.teamcenter.schemas.core._2007_06.session:" +
                    "com.teamcenter.schemas.core._2007_12.session:" +
                    "com.teamcenter.schemas.core._2008_03.session:" +
                    "com.teamcenter.schemas.core._2008_06.session:" +
                    "com.teamcenter.schemas.core._2009_04.session:" +
                    "com.teamcenter.schemas.core._2010_04.session:" +
                    "com.teamcenter.schemas.core._2011_06.session:" +
                    "com.teamcenter.schemas.core._2012_02.session:" +
                    "com.teamcenter.schemas.soa._2011_06.metamodel:" +
                    "com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:" +
                    "com.teamcenter.schemas.core._2007_01.session:" +
                    "com.teamcenter.schemas.core._2007_06.session:" +
                    "com.teamcenter.schemas.core._2007_12.session:" +
                    "com.teamcenter.schemas.core._2008_03.session:" +
                    "com.teamcenter.schemas.core._2008_06.session:" +
                    "com.teamcenter.schemas.core._2009_04.session:" +
                    "com.teamcenter.schemas.core._2010_04.session:" +
                    "com.teamcenter.schemas.core._2011_06.session:" +
                    "com.teamcenter.schemas.core._2012_02.session:" +
                    "com.teamcenter.schemas.soa._2011_06.metamodel:" +
                    "com.teamcenter.schemas.soa._2006_03.base");

            // Whatever invoke2 returned is cast straight to ClientCacheInfo below.
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData.wireToLocal");

            com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo toReturn = toLocal((com.teamcenter.schemas.core._2011_06.session.ClientCacheInfo)responseWire, this.modelManager);

            if (	"false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
            	localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData");

            return toReturn;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * The wire TypeSchema is returned as is, with no local conversion. For that reason the model
     * store is never cleared in this method.
     */
    @Override
    public com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema getTypeDescriptions(java.lang.String[] typeNames) {
        try {

            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions.localToWire");

            com.teamcenter.schemas.core._2011_06.session.GetTypeDescriptionsInput requestWire = null;
            requestWire = Session_201106Factory.createGetTypeDescriptionsInput();

            // A null typeNames array or a null name throws a NullPointerException before the
            // request is sent.
            java.util.List listObj_requestWire_typeNames = requestWire.getTypeNames();
            for (int i=0; i<typeNames.length; i++) {
                listObj_requestWire_typeNames.add(new java.lang.String(typeNames[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions.localToWire");

            Object responseWire = restSender.invoke2("Core-2011-06-Session",
                    "getTypeDescriptions",
                    requestWire,
                    "com.teamcenter.schemas.core._2006_03.session:" +
                    "com.teamcenter.schemas.core._2007_01.session:" +
                    "com.teamcenter.schemas.core._2007_06.session:" +
                    "com.teamcenter.schemas.core._2007_12.session:" +
                    "com.teamcenter.schemas.core._2008_03.session:" +
                    "com.teamcenter.schemas.core._2008_06.session:" +
                    "com.teamcenter.schemas.core._2009_04.session:" +
                    "com.teamcenter.schemas.core._2010_04.session:" +
                    "com.teamcenter.schemas.core._2011_06.session:" +
                    "com.teamcenter.schemas.core._2012_02.session:" +
                    "com.teamcenter.schemas.soa._2011_06.metamodel:" +
                    "com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:" +
                    "com.teamcenter.schemas.core._2007_01.session:" +
                    "com.teamcenter.schemas.core._2007_06.session:" +
                    "com.teamcenter.schemas.core._2007_12.session:" +
                    "com.teamcenter.schemas.core._2008_03.session:" +
                    "com.teamcenter.schemas.core._2008_06.session:" +
                    "com.teamcenter.schemas.core._2009_04.session:" +
                    "com.teamcenter.schemas.core._2010_04.session:" +
                    "com.teamcenter.schemas.core._2011_06.session:" +
                    "com.teamcenter.schemas.core._2012_02.session:" +
                    "com.teamcenter.schemas.soa._2011_06.metamodel:" +
                    "com.teamcenter.schemas.soa._2006_03.base");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions.wireToLocal");

            // The response is cast to the metamodel TypeSchema, a package that appears in the
            // invoke2 lists above.
            com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema toReturn = (com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema)responseWire;
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions");

            return toReturn;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * Sends the credentials and converts the reply into a LoginResponse. An
     * InvalidCredentialsException returned by invoke2 is rethrown.
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.Session.LoginResponse login(com.teamcenter.services.loose.core._2011_06.Session.Credentials credentials) throws InvalidCredentialsException {
        try {

            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");

            com.teamcenter.schemas.core._2011_06.session.LoginInput requestWire = null;
            requestWire = Session_201106Factory.createLoginInput();

            // The call resolves to the Credentials overload of toWire because of the argument's
            // static type.
            requestWire.setCredentials(toWire(credentials));

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");

            Object responseWire = restSender.invoke2("Core-2011-06-Session",
                    "login",
                    requestWire,
                    "com.teamcenter.schemas.core._2006_03.session:" +
                    "com.teamcenter.schemas.core._2007_01.session:" +
                    "com.teamcenter.schemas.core._2007_06.session:" +
                    "com.teamcenter.schemas.core._2007_12.session:" +
                    "com.teamcenter.schemas.core._2008_03.session:" +
                    "com.teamcenter.schemas.core._2008_06.session:" +
                    "com.teamcenter.schemas.core._2009_04.session:" +
                    "com.teamcenter.schemas.core._2010_04.session:" +
                    "com.teamcenter.schemas.core._2011_06.session:" +
                    "com.teamcenter.schemas.core._2012_02.session:" +
                    "com.teamcenter.schemas.soa._2011_06.metamodel:" +
                    "com.teamcenter.schemas.soa._2006_03.base",
                    "com.teamcenter.schemas.core._2006_03.session:" +
                    "com.teamcenter.schemas.core._2007_01.session:" +
                    "com.teamcenter.schemas.core._2007_06.session:" +
                    "com.teamcenter.schemas.core._2007_12.session:" +
                    "com.teamcenter.schemas.core._2008_03.session:" +
                    "com.teamcenter.schemas.core._2008_06.session:" +
                    "com.teamcenter.schemas.core._2009_04.session:" +
                    "com.teamcenter.schemas.core._2010_04.session:" +
                    "com.teamcenter.schemas.core._2011_06.session:" +
                    "com.teamcenter.schemas.core._2012_02.session:" +
                    "com.teamcenter.schemas.soa._2011_06.metamodel:" +
                    "com.teamcenter.schemas.soa._2006_03.base");

            // invoke2 returns this exception as a value, so it must be rethrown before the
            // LoginResponse cast.
            if (responseWire instanceof InvalidCredentialsException) {
                throw (InvalidCredentialsException)responseWire;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");

            com.teamcenter.services.loose.core._2011_06.Session.LoginResponse toReturn = toLocal((com.teamcenter.schemas.core._2011_06.session.LoginResponse)responseWire, this.modelManager);

            // Same rule as in getShortcuts: only the exact option value "false" clears the store,
            // and only after the reply has been converted.
            if(	"false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
            	localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            return toReturn;
        } finally {
            restSender.popRequestId();
        }
    }

}
