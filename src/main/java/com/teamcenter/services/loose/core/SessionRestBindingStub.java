/*
 * Client-side binding for the Core Session services that sends each call over a REST sender and
 * turns the reply into local result objects. Each service method builds a wire input object with
 * one of the per-release ObjectFactory instances and fills it from its Java arguments. It then
 * sends the input through RestSender.invoke2 under that release's port name and context path, and
 * converts the returned wire object with the static toLocal helpers. Static toWire/toLocal pairs
 * convert nested structures, string lists, maps flattened into key/value entry lists, and
 * ModelObject references that travel as UID-only wire objects. Every service method wraps its work
 * in pushRequestId/popRequestId inside try/finally and marks Monitor start and end points for the
 * whole call and for its localToWire and wireToLocal phases. Many calls also load returned model
 * data into the shared PopulateModel, then empty the object store when the connection option
 * OPT_CACHE_MODEL_OBJECTS is exactly "false".
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput;
import com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyOutput;
import com.teamcenter.schemas.core._2007_06.session.RefreshPOMCachePerRequestInput;
import com.teamcenter.schemas.core._2007_06.session.RefreshPOMCachePerRequestOutput;
import com.teamcenter.schemas.core._2007_12.session.SetAndEvaluateIdDisplayRuleInput;
import com.teamcenter.schemas.core._2007_12.session.SetUserSessionStateInput;
import com.teamcenter.schemas.core._2008_03.session.ConnectInput;
import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyInput;
import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyOutput;
import com.teamcenter.schemas.core._2012_02.session.RegisterStateInput;
import com.teamcenter.schemas.core._2012_02.session.UnregisterStateInput;
import com.teamcenter.schemas.core._2012_02.session.UnregisterStateOutput;
import com.teamcenter.schemas.soa._2006_03.base.ObjectFactory;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2006_03.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.soa.internal.common.PolicyMarshaller;
import java.math.BigInteger;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One instance serves one Connection. Its only instance state is the three references set in the
 * constructor, while the ObjectFactory instances and the port and context-path constants are
 * static and shared by all instances.
 */
public class SessionRestBindingStub extends SessionService{
    
	    /**
	     * Taken from the connection once, in the constructor. Each service method pushes a request
	     * id on it before sending and pops that id in a finally block, so the push and pop stay
	     * paired on both the return path and the exception path.
	     */
	    private RestSender restSender;
	    /**
	     * The connection's model manager, cast once to PopulateModel. Each toLocal call receives
	     * it, and loadServiceData, loadObjectData, loadPreferences and loadPartialErrors all run
	     * through it during the wireToLocal phase.
	     */
	    private PopulateModel modelManager;
	    /**
	     * Kept so the OPT_CACHE_MODEL_OBJECTS option is read at the time of each call rather than
	     * once at construction. A change to the option therefore affects the next service call
	     * made through this stub.
	     */
	    private Connection localConnection;

        /**
         * Creates the base-schema ModelObject wire references that carry only a UID. Arguments
         * that are null are sent as ModelObject.NULL_ID instead of being left out.
         */
        static ObjectFactory base_Factory = new ObjectFactory();
    /**
     * Each release has three members: a factory that creates that release's wire types, a port
     * name passed as the first argument of invoke2, and a context path passed twice to invoke2.
     * The 2006_03 trio serves getAvailableServices, getGroupMembership, the five-argument login
     * and loginSSO, the two-argument getPreferences, getSessionGroupMember, logout, setPreferences
     * and setSessionGroupMember.
     */
    static com.teamcenter.schemas.core._2006_03.session.ObjectFactory Session_200603Factory = new com.teamcenter.schemas.core._2006_03.session.ObjectFactory();
    /**
     * Service name that selects the server endpoint. Invoking an operation under the wrong port
     * name sends it to another release's service.
     */
    static final String SESSION_200603_PORT_NAME = "Core-2006-03-Session";
    /**
     * A colon-separated list of schema packages. It names every session package from 2006_03
     * through 2012_02 plus the soa base package, so a reply on this port can carry types from any
     * of those releases.
     */
    static final String SESSION_200603_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * The 2007_01 trio serves the ScopedPreferenceNames overload of getPreferences,
     * getTCSessionInfo and setObjectPropertyPolicy(String). Its factory also builds the
     * ReturnedPreferences, ScopedPreferenceNames, TextInfo and ExtraInfo wire objects.
     */
    static com.teamcenter.schemas.core._2007_01.session.ObjectFactory Session_200701Factory = new com.teamcenter.schemas.core._2007_01.session.ObjectFactory();
    static final String SESSION_200701_PORT_NAME = "Core-2007-01-Session";
    static final String SESSION_200701_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * Only refreshPOMCachePerRequest uses the 2007_06 trio.
     */
    static com.teamcenter.schemas.core._2007_06.session.ObjectFactory Session_200706Factory = new com.teamcenter.schemas.core._2007_06.session.ObjectFactory();
    static final String SESSION_200706_PORT_NAME = "Core-2007-06-Session";
    static final String SESSION_200706_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * The 2007_12 trio serves setAndEvaluateIdDisplayRule and setUserSessionState, and its factory
     * builds StateNameValue wire objects.
     */
    static com.teamcenter.schemas.core._2007_12.session.ObjectFactory Session_200712Factory = new com.teamcenter.schemas.core._2007_12.session.ObjectFactory();
    static final String SESSION_200712_PORT_NAME = "Core-2007-12-Session";
    static final String SESSION_200712_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * The 2008_03 trio serves connect, getFavorites and setFavorites, and its factory builds the
     * favorites container, object, list and info wire objects.
     */
    static com.teamcenter.schemas.core._2008_03.session.ObjectFactory Session_200803Factory = new com.teamcenter.schemas.core._2008_03.session.ObjectFactory();
    static final String SESSION_200803_PORT_NAME = "Core-2008-03-Session";
    static final String SESSION_200803_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * The 2008_06 trio serves getDisplayStrings, the six-argument login and loginSSO that carry a
     * locale, and setObjectPropertyPolicy(ObjectPropertyPolicy).
     */
    static com.teamcenter.schemas.core._2008_06.session.ObjectFactory Session_200806Factory = new com.teamcenter.schemas.core._2008_06.session.ObjectFactory();
    static final String SESSION_200806_PORT_NAME = "Core-2008-06-Session";
    static final String SESSION_200806_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * The 2009_04 trio serves startOperation and stopOperation.
     */
    static com.teamcenter.schemas.core._2009_04.session.ObjectFactory Session_200904Factory = new com.teamcenter.schemas.core._2009_04.session.ObjectFactory();
    static final String SESSION_200904_PORT_NAME = "Core-2009-04-Session";
    static final String SESSION_200904_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * The 2010_04 trio serves getPreferences2 and getShortcuts, and its factory builds the LHN
     * section and map-entry wire types and ReturnedPreferences2.
     */
    static com.teamcenter.schemas.core._2010_04.session.ObjectFactory Session_201004Factory = new com.teamcenter.schemas.core._2010_04.session.ObjectFactory();
    static final String SESSION_201004_PORT_NAME = "Core-2010-04-Session";
    static final String SESSION_201004_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * The 2011_06 trio serves getClientCacheData, getTypeDescriptions, login(Credentials),
     * loginSSO(Credentials) and updateObjectPropertyPolicy.
     */
    static com.teamcenter.schemas.core._2011_06.session.ObjectFactory Session_201106Factory = new com.teamcenter.schemas.core._2011_06.session.ObjectFactory();
    static final String SESSION_201106_PORT_NAME = "Core-2011-06-Session";
    /**
     * Unlike the earlier paths, this one also lists soa._2011_06.metamodel, the package of the
     * TypeSchema that getTypeDescriptions returns.
     */
    static final String SESSION_201106_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * The 2012_02 trio serves registerState, setObjectPropertyPolicy(String, boolean) and
     * unregisterState, and its factory builds RegisterIndex and SetPolicyResponse wire objects.
     */
    static com.teamcenter.schemas.core._2012_02.session.ObjectFactory Session_201202Factory = new com.teamcenter.schemas.core._2012_02.session.ObjectFactory();
    static final String SESSION_201202_PORT_NAME = "Core-2012-02-Session";
    /**
     * Like the 2011_06 path, this one includes the metamodel package ahead of the soa base
     * package.
     */
    static final String SESSION_201202_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base";

    /**
     * The connection must supply a sender and a model manager that is a PopulateModel, or the cast
     * below throws ClassCastException and no stub is built.
     */
    public SessionRestBindingStub(Connection localConnection)
    {
        this.localConnection = localConnection;
        restSender = localConnection.getSender(); 
        modelManager = (PopulateModel)this.localConnection.getModelManager(); 
    }

    /**
     * Builds the wire response from a local one by copying serviceNames in order. An empty array
     * gives an empty list. A null array, or a null element passed to new String, throws
     * NullPointerException.
     */
    public static com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse toWire(Session.GetAvailableServicesResponse local)
    {
        com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse wire = Session_200603Factory.createGetAvailableServicesResponse(); 
        // Names are appended to the list that the getter returns, so the method relies on that
        // list being the wire object's own list rather than a copy.
        List wireServiceNames = wire.getServiceNames();
        for(int i = 0; i < local.serviceNames.length; i++)
        {
            wireServiceNames.add(new String(local.serviceNames[i])); 
        }
        return wire; 
    }

    /**
     * Sizes the local array from the wire list and fills it index by index, so order is kept. For
     * example, a wire list ["A","B"] becomes {"A","B"}.
     */
    public static Session.GetAvailableServicesResponse toLocal(com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse wire, PopulateModel modelManager)
    {
        Session.GetAvailableServicesResponse local = new Session.GetAvailableServicesResponse();
        List wireServiceNames = wire.getServiceNames();
        local.serviceNames = new String[wireServiceNames.size()];
        for(int i = 0; i < wireServiceNames.size(); i++)
        {
            local.serviceNames[i] = wireServiceNames.get(i).toString(); 
        }
        return local; 
    }

    /**
     * Loads the ServiceData first and then each group member through loadObjectData, keeping the
     * wire order in the groupMembers array. Each list element is cast to the base-schema
     * ModelObject.
     */
    public static Session.GetGroupMembershipResponse toLocal(com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipResponse wire, PopulateModel modelManager)
    {
        Session.GetGroupMembershipResponse local = new Session.GetGroupMembershipResponse();
        local.serviceData = modelManager.loadServiceData(wire.getServiceData());
        List wireGroupMembers = wire.getGroupMembers();
        local.groupMembers = new ModelObject[wireGroupMembers.size()];
        for(int i = 0; i < wireGroupMembers.size(); i++)
        {
            local.groupMembers[i] = modelManager.loadObjectData((com.teamcenter.schemas.soa._2006_03.base.ModelObject)wireGroupMembers.get(i)); 
        }
        return local; 
    }

    /**
     * Converts the ServiceData and the single group member, both through the shared PopulateModel.
     */
    public static Session.GetSessionGroupMemberResponse toLocal(com.teamcenter.schemas.core._2006_03.session.GetSessionGroupMemberResponse wire, PopulateModel modelManager)
    {
        Session.GetSessionGroupMemberResponse local = new Session.GetSessionGroupMemberResponse();
        local.serviceData = modelManager.loadServiceData(wire.getServiceData());
        local.groupMember = modelManager.loadObjectData(wire.getGroupMember()); 
        return local; 
    }

    /**
     * Fills the local login result from three wire parts: the ServiceData, the user, and the group
     * member. Each model object is loaded through loadObjectData.
     */
    public static Session.LoginResponse toLocal(com.teamcenter.schemas.core._2006_03.session.LoginResponse wire, PopulateModel modelManager)
    {
        Session.LoginResponse local = new Session.LoginResponse();
        local.serviceData = modelManager.loadServiceData(wire.getServiceData());
        local.user = modelManager.loadObjectData(wire.getUser());
        local.groupMember = modelManager.loadObjectData(wire.getGroupMember()); 
        return local; 
    }

    /**
     * The preference payload goes through PopulateModel.loadPreferences instead of a
     * field-by-field copy in this class.
     */
    public static Session.PreferencesResponse toLocal(com.teamcenter.schemas.core._2006_03.session.PreferencesResponse wire, PopulateModel modelManager)
    {
        Session.PreferencesResponse local = new Session.PreferencesResponse();
        local.serviceData = modelManager.loadServiceData(wire.getServiceData());
        local.preferences = modelManager.loadPreferences(wire.getPreferences());
        return local; 
    }

    /**
     * Copies scope and name directly and copies each value into the wire list in order. A null
     * prefValues array or a null value throws NullPointerException.
     */
    public static com.teamcenter.schemas.core._2006_03.session.PrefSetting toWire(Session.PrefSetting local)
    {
        com.teamcenter.schemas.core._2006_03.session.PrefSetting wire = Session_200603Factory.createPrefSetting(); 
        wire.setPrefScope(local.prefScope);
        wire.setPrefName(local.prefName);
        List wirePrefValues = wire.getPrefValues();
        for(int i = 0; i < local.prefValues.length; i++)
        {
            wirePrefValues.add(new String(local.prefValues[i])); 
        }
        return wire; 
    }

    /**
     * Inverse of the toWire above. Values are taken with toString, so an empty wire list yields a
     * zero-length array rather than null.
     */
    public static Session.PrefSetting toLocal(com.teamcenter.schemas.core._2006_03.session.PrefSetting wire, PopulateModel modelManager)
    {
        Session.PrefSetting local = new Session.PrefSetting();
        local.prefScope = wire.getPrefScope();
        local.prefName = wire.getPrefName();
        List wirePrefValues = wire.getPrefValues();
        local.prefValues = new String[wirePrefValues.size()];
        for(int i = 0; i < wirePrefValues.size(); i++)
        {
            local.prefValues[i] = wirePrefValues.get(i).toString(); 
        }
        return local; 
    }

    /**
     * Sends an input with no fields and casts the reply straight to the response type without any
     * check for an exception object. It then clears the store when caching is off.
     */
    @Override
    public Session.GetAvailableServicesResponse getAvailableServices()
    {
        try
        {
            // Pushed inside the try, so the finally block's pop runs on every exit from this point
            // on.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices");
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices.localToWire");
            com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesInput wireInput = Session_200603Factory.createGetAvailableServicesInput();
                Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices.localToWire");
            // Arguments are the port name, the operation name, the input object, and the context
            // path given twice.
            Object retObj = restSender.invoke2(
                    SESSION_200603_PORT_NAME,
                    "getAvailableServices",
                    wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH
            );
            com.teamcenter.services.loose.core._2006_03.Session.GetAvailableServicesResponse local;
            // The reply is cast to the wire response type before conversion.
            com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse wire = (com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse)retObj;
                    Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices.wireToLocal");
            local = toLocal(wire, modelManager);
                // "false".equals is null-safe: if the option was never set and getOption returns
                // null, nothing is removed and objects stay cached. Only the exact string "false"
                // clears the store, and only after toLocal has already put its results into the
                // local response.
                if("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")) )
                    localConnection.getModelManager().removeAllObjectsFromStore();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices.wireToLocal");
            // The Monitor end marks are outside the finally block, so on an exception the open
            // start marks are left unmatched while popRequestId still runs.
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices");
            return local;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Same pattern as getAvailableServices, but a returned ServiceException object is rethrown
     * before any conversion.
     */
    @Override
    public Session.GetGroupMembershipResponse getGroupMembership()
        throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership");
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership.localToWire");
            com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipInput wireInput = Session_200603Factory.createGetGroupMembershipInput();
                Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership.localToWire");
            Object retObj = restSender.invoke2(
                    SESSION_200603_PORT_NAME,
                    "getGroupMembership",
                    wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH
            );
            com.teamcenter.services.loose.core._2006_03.Session.GetGroupMembershipResponse local;
            // The exception check must come before the cast on the next statement, because an
            // exception reply is not a GetGroupMembershipResponse.
            if(retObj instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)retObj; 
            com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipResponse wire = (com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipResponse)retObj;
                    Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership.wireToLocal");
            local = toLocal(wire, modelManager);
                if("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")) )
                    localConnection.getModelManager().removeAllObjectsFromStore();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership.wireToLocal");
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership");
            return local;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Older form of getPreferences that takes a single scope and a list of names. It shares the
     * Monitor label "getPreferences" with the ScopedPreferenceNames overload, so timings for the
     * two overloads are recorded under the same name.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse getPreferences(java.lang.String prefScope, java.lang.String[] prefNames) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.localToWire");

            com.teamcenter.schemas.core._2006_03.session.GetPreferencesInput wireInput = Session_200603Factory.createGetPreferencesInput();
            // The scope is copied as given, and a null scope is passed through unchanged.
            wireInput.setPrefScope(prefScope);
            List wirePrefNames = wireInput.getPrefNames();
            // Names are sent in array order. A null prefNames array or a null element throws
            // NullPointerException before anything is sent.
            for (int i = 0; i < prefNames.length; i++) {
                wirePrefNames.add(new String(prefNames[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.localToWire");
            // Send the request and receive the server response
            Object result = restSender.invoke2(SESSION_200603_PORT_NAME, "getPreferences", wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH);

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) result;
            }

            // The wireToLocal mark starts only after the exception check, so a thrown
            // ServiceException leaves no open wireToLocal mark.
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.PreferencesResponse) result, modelManager);

            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Takes no arguments and returns the group member that the session currently uses, converted
     * through the model manager.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.GetSessionGroupMemberResponse getSessionGroupMember() throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember.localToWire");

            com.teamcenter.schemas.core._2006_03.session.GetSessionGroupMemberInput wireInput = Session_200603Factory.createGetSessionGroupMemberInput();

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember.localToWire");
            // Send the request and receive the server response
            Object result = restSender.invoke2(SESSION_200603_PORT_NAME, "getSessionGroupMember", wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH);

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.GetSessionGroupMemberResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.GetSessionGroupMemberResponse) result, modelManager);

            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getSessionGroupMember");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Sends user, password, group, role and discriminator as given under the 2006_03 port. In this
     * method only an InvalidCredentialsException reply is rethrown, and any other reply is cast to
     * LoginResponse.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login(java.lang.String user, java.lang.String password, java.lang.String group, java.lang.String role, java.lang.String discriminator) throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");

            com.teamcenter.schemas.core._2006_03.session.LoginInput wireInput = Session_200603Factory.createLoginInput();
            // Each setter receives its argument unchanged. A null argument reaches the wire object
            // as null, and no validation happens here.
            wireInput.setUsername(user);
            wireInput.setPassword(password);
            wireInput.setGroup(group);
            wireInput.setRole(role);
            wireInput.setSessionDiscriminator(discriminator);

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");
            // Send the request and receive the server response
            Object result = restSender.invoke2(SESSION_200603_PORT_NAME, "login", wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH);

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.LoginResponse) result, modelManager);

            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Mirrors the five-argument login, but the second argument goes into the ssoCredentials field
     * instead of a password field, and the call uses the loginSSO operation name.
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse loginSSO(java.lang.String user, java.lang.String ssoToken, java.lang.String group, java.lang.String role, java.lang.String discriminator) throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire");

            com.teamcenter.schemas.core._2006_03.session.LoginSSOInput wireInput = Session_200603Factory.createLoginSSOInput();
            wireInput.setUsername(user);
            wireInput.setSsoCredentials(ssoToken);
            wireInput.setGroup(group);
            wireInput.setRole(role);
            wireInput.setSessionDiscriminator(discriminator);

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire");
            // Send the request and receive the server response
            Object result = restSender.invoke2(SESSION_200603_PORT_NAME, "loginSSO", wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH);

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.LoginResponse) result, modelManager);

            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Returns only the converted ServiceData. Unlike most calls, logout does not read
     * OPT_CACHE_MODEL_OBJECTS, so the store is left as loadServiceData leaves it.
     */
    @Override
    public ServiceData logout() throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.logout");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.logout.localToWire");

            com.teamcenter.schemas.core._2006_03.session.LogoutInput wireInput = Session_200603Factory.createLogoutInput();

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.logout.localToWire");
            // Send the request and receive the server response
            Object result = restSender.invoke2(SESSION_200603_PORT_NAME, "logout", wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH);

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.logout.wireToLocal");
            // The reply is cast to the base-schema ServiceData, because this operation's reply
            // body is that type itself rather than a wrapping response.
            com.teamcenter.schemas.soa._2006_03.base.ServiceData wireData = (com.teamcenter.schemas.soa._2006_03.base.ServiceData) result;
            ServiceData returnVar = modelManager.loadServiceData(wireData);
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.logout.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.logout");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

    /**
     * Writes the given preference settings and returns the resulting preferences, using the same
     * PreferencesResponse conversion as the deprecated getPreferences.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse setPreferences(com.teamcenter.services.loose.core._2006_03.Session.PrefSetting[] prefSettings) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException {

        try {
            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences");

            // Prepare our message to the server
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences.localToWire");

            com.teamcenter.schemas.core._2006_03.session.SetPreferencesInput wireInput = Session_200603Factory.createSetPreferencesInput();
            List wireSettings = wireInput.getSettings();
            // Each PrefSetting goes through the PrefSetting toWire overload. An empty array sends
            // an empty settings list, and a null element throws NullPointerException inside
            // toWire.
            for (int i = 0; i < prefSettings.length; i++) {
                wireSettings.add(toWire(prefSettings[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences.localToWire");
            // Send the request and receive the server response
            Object result = restSender.invoke2(SESSION_200603_PORT_NAME, "setPreferences", wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH);

            // If our Returned Object is a Exception Throw the Correct Type
            if (result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException) result;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences.wireToLocal");
            com.teamcenter.services.loose.core._2006_03.Session.PreferencesResponse returnVar = toLocal((com.teamcenter.schemas.core._2006_03.session.PreferencesResponse) result, modelManager);

            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
                // Don't cache the model objects returned
                localConnection.getModelManager().removeAllObjectsFromStore();
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setPreferences");

            return returnVar;

        } finally {
            restSender.popRequestId();

        }
    }

	/**
	 * Copies the scalar session fields directly and loads each model reference (user, group, role,
	 * volume, project, work context, site) through loadObjectData. It then converts the textInfos
	 * list and the extraInfo map.
	 */
	public static com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse toLocal(com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoResponse wire,
			PopulateModel modelManager)
	{
		com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse local =
				new com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse();

		local.serviceData			= modelManager.loadServiceData(wire.getServiceData());
		local.serverVersion			= wire.getServerVersion();
		local.transientVolRootDir	= wire.getTransientVolRootDir();
		local.isInV7Mode			= wire.isIsInV7Mode();
		// intValue keeps only the low 32 bits, so an in-range value such as 5 stays 5 but 2^31
		// becomes -2147483648. The wire moduleNumber must be present, because calling intValue on
		// a null throws NullPointerException.
		local.moduleNumber			= wire.getModuleNumber().intValue();
		local.user					= modelManager.loadObjectData(wire.getUser());
		local.group					= modelManager.loadObjectData(wire.getGroup());
		local.role					= modelManager.loadObjectData(wire.getRole());
		local.tcVolume				= modelManager.loadObjectData(wire.getTcVolume());
		local.project				= modelManager.loadObjectData(wire.getProject());
		local.workContext			= modelManager.loadObjectData(wire.getWorkContext());
		local.site					= modelManager.loadObjectData(wire.getSite());

		// Primitive types
		local.bypass				= wire.isBypass();
		local.journaling			= wire.isJournaling();
		local.appJournaling			= wire.isAppJournaling();
		local.secJournaling			= wire.isSecJournaling();
		local.admJournaling			= wire.isAdmJournaling();
		local.privileged			= wire.isPrivileged();
		local.isPartBOMUsageEnabled            = wire.isIsPartBOMUsageEnabled();
		local.isSubscriptionMgrEnabled         = wire.isIsSubscriptionMgrEnabled();

		// The array has the same length and order as the wire list, and each element goes through
		// the TextInfo toLocal overload.
		List<com.teamcenter.schemas.core._2007_01.session.TextInfo> wireTextInfos = wire.getTextInfos();
		local.textInfos = new com.teamcenter.services.loose.core._2007_01.Session.TextInfo[wireTextInfos.size()];
		for (int i=0; i<wireTextInfos.size(); i++)
		{
			local.textInfos[i] = toLocal(wireTextInfos.get(i), modelManager);
		}

		// Repeated keys in the wire list collapse into a single map entry, as described in
		// toLocalExtraInfo.
		local.extraInfo = toLocalExtraInfo( wire.getExtraInfo(), modelManager );
		return local;
	}

	/**
	 * Loads the ServiceData and then converts each ReturnedPreferences entry in wire order.
	 */
	public static com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse toLocal(com.teamcenter.schemas.core._2007_01.session.MultiPreferencesResponse wire,
			PopulateModel modelManager)
	{
		com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse local =
				new com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse();

		local.serviceData = modelManager.loadServiceData(wire.getServiceData());

		List<com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences> wirePreferences = wire.getPreferences();
		local.preferences = new com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences[wirePreferences.size()];
		for (int i=0; i<wirePreferences.size(); i++)
		{
			local.preferences[i] = toLocal(wirePreferences.get(i), modelManager);
		}

		return local;
	}

	/**
	 * Copies name and scope and appends each value. A null values array or a null value throws
	 * NullPointerException.
	 */
	public static com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences toWire(com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences local) {

		com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences wire = Session_200701Factory.createReturnedPreferences();
		wire.setName(local.name);
		wire.setScope(local.scope);

		List<String> wireValues	= wire.getValues();
		for (int i=0; i<local.values.length; i++)
		{
			wireValues.add(new String(local.values[i]));
		}
		return wire;
	}

	/**
	 * Values are read with toString, so the wire list must not contain null elements.
	 */
	public static com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences toLocal(com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences wire,
			PopulateModel modelManager) {

		com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences local = new com.teamcenter.services.loose.core._2007_01.Session.ReturnedPreferences();
		local.name		= wire.getName();
		local.scope		= wire.getScope();

		List<String> 	wireValues = wire.getValues();
		local.values	= new String[wireValues.size()];
		for (int i=0; i<wireValues.size(); i++)
		{
			local.values[i] = wireValues.get(i).toString();
		}

		return local;
	}

	/**
	 * Used by both getPreferences(ScopedPreferenceNames[]) and getPreferences2, so a change here
	 * alters both requests.
	 */
	public static com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames toWire(com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames local) {

		com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames wire = Session_200701Factory.createScopedPreferenceNames();
		wire.setScope(local.scope);

		List<String> wireNames	= wire.getNames();
		for (int i=0; i<local.names.length; i++)
		{
			wireNames.add(new String(local.names[i]));
		}
		return wire;
	}

	/**
	 * Inverse of the toWire above. The array length equals the wire list size, and an empty list
	 * gives an empty array.
	 */
	public static com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames toLocal(com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames wire,
			PopulateModel modelManager) {

		com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames local = new com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames();
		local.scope		= wire.getScope();

		List<String> 	wireNames = wire.getNames();
		local.names	= new String[wireNames.size()];
		for (int i=0; i<wireNames.size(); i++)
		{
			local.names[i] = wireNames.get(i).toString();
		}

		return local;
	}

	/**
	 * Copies only realName and displayName, the two fields of the pair.
	 */
	public static com.teamcenter.schemas.core._2007_01.session.TextInfo toWire(com.teamcenter.services.loose.core._2007_01.Session.TextInfo local) {
		com.teamcenter.schemas.core._2007_01.session.TextInfo wire = Session_200701Factory.createTextInfo();
		wire.setRealName(local.realName);
		wire.setDisplayName(local.displayName);
		return wire;
	}

	/**
	 * The modelManager argument is not read, because TextInfo holds only strings.
	 */
	public static com.teamcenter.services.loose.core._2007_01.Session.TextInfo toLocal(com.teamcenter.schemas.core._2007_01.session.TextInfo wire,
			PopulateModel modelManager) {
		com.teamcenter.services.loose.core._2007_01.Session.TextInfo local = new com.teamcenter.services.loose.core._2007_01.Session.TextInfo();
		local.realName = wire.getRealName();
		local.displayName = wire.getDisplayName();
		return local;
	}

	/**
	 * Flattens a map into ExtraInfo key/value entries. Keys and values are paired by array index,
	 * so the two toArray calls must return them in matching order, as keySet and values do for the
	 * standard map classes.
	 */
	public static void toWireExtraInfo( Map<?,?> extraInfo, List<com.teamcenter.schemas.core._2007_01.session.ExtraInfo> wireExtraInfo )
	{
		Object[] keyArray = extraInfo.keySet().toArray();
		Object[] valueArray = extraInfo.values().toArray();

		// The converted pairs are appended to wireExtraInfo without clearing it, so entries already in the
		// list stay ahead of them. An empty map adds nothing.
		for (int i=0; i<extraInfo.size(); i++)
		{
			com.teamcenter.schemas.core._2007_01.session.ExtraInfo extraPair = Session_200701Factory.createExtraInfo();
			// toString is called on every key and value, so a null key or value throws
			// NullPointerException. The new String(...).toString() wrapping gives the same text as
			// the plain toString call.
			extraPair.setKey( new String( keyArray[i].toString() ).toString() );
			extraPair.setValue( new String( valueArray[i].toString() ).toString() );
			wireExtraInfo.add(extraPair);
		}
	}

	/**
	 * Always returns a fresh HashMap, never null. An empty wire list gives an empty map, and the
	 * HashMap does not keep the wire order.
	 */
	public static Map toLocalExtraInfo( List<com.teamcenter.schemas.core._2007_01.session.ExtraInfo> wireExtraInfo,
			PopulateModel modelManager )
	{
		Map<String,String> extraInfoMap = new HashMap<String,String>();

		for (int i=0; i<wireExtraInfo.size(); i++)
		{
			com.teamcenter.schemas.core._2007_01.session.ExtraInfo extraPair = wireExtraInfo.get(i);
			// If the wire list repeats a key, the later pair overwrites the earlier one, so the
			// map can hold fewer entries than wireExtraInfo.
			extraInfoMap.put( extraPair.getKey(), extraPair.getValue() );
		}

		return extraInfoMap;
	}

	// -----------------------------------------------------------------------
	// Service operations
	// -----------------------------------------------------------------------

	@Override
	public com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse getPreferences( com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames[] preferenceNames ) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
	{
		// Newer getPreferences overload: it takes scoped name groups and sends them to the 2007_01
		// port, which returns a MultiPreferencesResponse rather than the older
		// PreferencesResponse.
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.localToWire");
			com.teamcenter.schemas.core._2007_01.session.GetPreferencesInput params = Session_200701Factory.createGetPreferencesInput();

			List<com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames> wireRequestedPrefs	= params.getRequestedPrefs();
			// Each ScopedPreferenceNames entry becomes one requestedPrefs element, in array order.
			// A null array throws NullPointerException before any request is sent.
			for (int i=0; i<preferenceNames.length; i++)
			{
				wireRequestedPrefs.add(toWire(preferenceNames[i]));
			}

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.localToWire");
			Object genericValue = restSender.invoke2(SESSION_200701_PORT_NAME, "getPreferences",
					params, SESSION_200701_CONTEXT_PATH, SESSION_200701_CONTEXT_PATH);

			// Rethrown before the cast below, because a ServiceException reply cannot be read as a
			// MultiPreferencesResponse.
			if (genericValue instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
			{
				throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)genericValue;
			}

			//Marshal the method return results (wire to local)
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.wireToLocal");
			com.teamcenter.services.loose.core._2007_01.Session.MultiPreferencesResponse returnValue = toLocal((com.teamcenter.schemas.core._2007_01.session.MultiPreferencesResponse)genericValue, modelManager);

			// The option is read after conversion. The returned response already holds the
			// ModelObject references that loadObjectData produced, so clearing the store does not
			// empty this response.
			if ("false".equals(this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
			{
				this.localConnection.getModelManager().removeAllObjectsFromStore();
			}
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences.wireToLocal");
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences");
			return returnValue;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    }
	}

	/**
	 * Sends an empty input and converts the full session-information response, including the
	 * extraInfo map.
	 */
	@Override
	public com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse getTCSessionInfo() throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo");
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo.localToWire");
			com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoInput params = Session_200701Factory.createGetTCSessionInfoInput();

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo.localToWire");
			Object genericValue = restSender.invoke2(SESSION_200701_PORT_NAME, "getTCSessionInfo",
					params, SESSION_200701_CONTEXT_PATH, SESSION_200701_CONTEXT_PATH);

			if (genericValue instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
			{
				throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)genericValue;
			}

			//Marshal the method return results (wire to local)
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo.wireToLocal");
			com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse returnValue = toLocal((com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoResponse)genericValue, modelManager);

			if ("false".equals(this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
			{
				this.localConnection.getModelManager().removeAllObjectsFromStore();
			}
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo.wireToLocal");
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTCSessionInfo");
			return returnValue;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    }
	}

	/**
	 * Selects a policy by name through the 2007_01 port and returns the service's boolean result.
	 * Only the ServiceException case is handled separately, and the cache option is not consulted
	 * because no model objects come back.
	 */
	@Override
	public boolean setObjectPropertyPolicy( String policyName ) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire");
			SetObjectPropertyPolicyInput params = Session_200701Factory.createSetObjectPropertyPolicyInput();

			//Marshal the method parameters(Local to Wire)
			params.setPolicyName(policyName);

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire");
			Object genericValue = restSender.invoke2(SESSION_200701_PORT_NAME, "setObjectPropertyPolicy",
					params, SESSION_200701_CONTEXT_PATH, SESSION_200701_CONTEXT_PATH);

			if (genericValue instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
			{
				throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)genericValue;
			}

			//Marshal the method return results (wire to local)
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal");
			// The boolean is read with isOut on the typed output object, with no further
			// conversion.
			SetObjectPropertyPolicyOutput wireOutput = (com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyOutput)genericValue;
			boolean returnValue = wireOutput.isOut();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal");
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
			return returnValue;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    }
	}

	/**
	 * Sends a UID-only reference to the chosen group member and returns the resulting ServiceData.
	 * The store is not cleared afterward.
	 */
	@Override
	public ServiceData setSessionGroupMember( ModelObject groupMember ) throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember");
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember.localToWire");
			com.teamcenter.schemas.core._2006_03.session.SetSessionGroupMemberInput params = Session_200603Factory.createSetSessionGroupMemberInput();

			//Marshal the method parameters(Local to Wire)

			com.teamcenter.schemas.soa._2006_03.base.ModelObject wireGroupMember = base_Factory.createModelObject();
			// A null argument is sent as ModelObject.NULL_ID rather than as a missing member, so
			// the server always receives a UID.
			if ( groupMember == null )
			{
				wireGroupMember.setUid( ModelObject.NULL_ID );
			}
			else
			{
				wireGroupMember.setUid( groupMember.getUid() );
			}
			params.setGroupMember(wireGroupMember);

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember.localToWire");
			Object genericValue = restSender.invoke2(SESSION_200603_PORT_NAME, "setSessionGroupMember",
					params, SESSION_200603_CONTEXT_PATH, SESSION_200603_CONTEXT_PATH);

			if (genericValue instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
			{
				throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)genericValue;
			}

			//Marshal the method return results (wire to local)
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember.wireToLocal");
			// Only the returned ServiceData is converted; no separate member object is read back.
			com.teamcenter.soa.client.model.ServiceData returnValue = modelManager.loadServiceData(
				(com.teamcenter.schemas.soa._2006_03.base.ServiceData)genericValue);
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember.wireToLocal");
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setSessionGroupMember");
			return returnValue;
	    }
	    finally
	    {
	    	restSender.popRequestId();
	    }
	}

/**
 * Sends the refresh flag to the 2007_06 port and returns the service's boolean reply. It has no
 * exception check and no cache clearing.
 */
@Override
    public boolean refreshPOMCachePerRequest( boolean refresh ){
       try{
          restSender.pushRequestId();
          // The phase labels are built from this base name, for example name + ".localToWire"
          // gives
          // "com.teamcenter.services.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest.localToWire".
          String name = "com.teamcenter.services.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest";
          Monitor.markStart( name );
   
          Monitor.markStart( name + ".localToWire" );
          
         RefreshPOMCachePerRequestInput wsdl_Input = Session_200706Factory.createRefreshPOMCachePerRequestInput();
        wsdl_Input.setRefresh( refresh ); 
        
         Monitor.markEnd( name + ".localToWire");
         // The reply is cast to the output type on the next statement, and isOut supplies the
         // return value.
         Object res = restSender.invoke2(SESSION_200706_PORT_NAME, "refreshPOMCachePerRequest", wsdl_Input,
                                        SESSION_200706_CONTEXT_PATH, SESSION_200706_CONTEXT_PATH);
       Monitor.markStart( name + ".wireToLocal" );
                RefreshPOMCachePerRequestOutput wsdl_Output = (RefreshPOMCachePerRequestOutput)res;
                boolean out = wsdl_Output.isOut();
                Monitor.markEnd( name + ".wireToLocal");
                   
          Monitor.markEnd( name );
         
         return out;
                                       }finally{
                                        restSender.popRequestId();
                                        }
       }

   /**
    * Copies name and value as given, so a null local object throws NullPointerException on the
    * first field read.
    */
   public static com.teamcenter.schemas.core._2007_12.session.StateNameValue toWire(com.teamcenter.services.loose.core._2007_12.Session.StateNameValue local)
   {

      com.teamcenter.schemas.core._2007_12.session.StateNameValue wire = Session_200712Factory.createStateNameValue();
      wire.setName(local.name);
      wire.setValue(local.value);

      return wire;
   }

   /**
    * Inverse of the toWire above, field for field. The modelMgr argument is not read.
    */
   public static com.teamcenter.services.loose.core._2007_12.Session.StateNameValue toLocal(com.teamcenter.schemas.core._2007_12.session.StateNameValue wire, PopulateModel modelMgr)
   {

      com.teamcenter.services.loose.core._2007_12.Session.StateNameValue local = new com.teamcenter.services.loose.core._2007_12.Session.StateNameValue();
      local.name = wire.getName();
      local.value = wire.getValue();

      return local;
   }

	/**
	 * Sends UID-only references for the objects and the rule, together with the boolean flag, to
	 * the 2007_12 port, and returns the converted ServiceData.
	 */
	@Override
   public ServiceData setAndEvaluateIdDisplayRule( ModelObject[] identifiableObjects, ModelObject displayRule, boolean setRuleAsCurrentInDB ){
      try{
    	  restSender.pushRequestId();
         String name = "com.teamcenter.services.loose.core.SessionRestBindingStub.setAndEvaluateIdDisplayRule";
         Monitor.markStart( name );
   
         Monitor.markStart( name + ".localToWire" );
         
         SetAndEvaluateIdDisplayRuleInput wsdl_Input = Session_200712Factory.createSetAndEvaluateIdDisplayRuleInput();
        List wsdl_IdentifiableObjectsList = wsdl_Input.getIdentifiableObjects();
		// References are appended in array order, one per element, so the server sees the same
		// positions. An empty array sends an empty list.
		for( int iLoop_identifiableObjects=0; iLoop_identifiableObjects < identifiableObjects.length; iLoop_identifiableObjects++ ){
			
			com.teamcenter.schemas.soa._2006_03.base.ModelObject wsdl_IdentifiableObjects = base_Factory.createModelObject();
			// A null object is sent with the placeholder UID
			if(identifiableObjects[ iLoop_identifiableObjects ] == null)
			   {
			    wsdl_IdentifiableObjects.setUid(ModelObject.NULL_ID);
			    }
			else
			    {
			    wsdl_IdentifiableObjects.setUid( identifiableObjects[ iLoop_identifiableObjects ].getUid());
			    }
			wsdl_IdentifiableObjectsList.add( wsdl_IdentifiableObjects);
			}
		
        // The display rule uses the same null-to-NULL_ID handling as the identifiable objects
        // above.
        com.teamcenter.schemas.soa._2006_03.base.ModelObject wsdl_DisplayRule = base_Factory.createModelObject();
		if(displayRule == null)
		   {
		    wsdl_DisplayRule.setUid(ModelObject.NULL_ID);
		    }
		else
		    {
		    wsdl_DisplayRule.setUid( displayRule.getUid());
		    }
		wsdl_Input.setDisplayRule( wsdl_DisplayRule); 
		// The primitive flag is always sent, with false as a real value rather than an absent one.
		wsdl_Input.setSetRuleAsCurrentInDB( setRuleAsCurrentInDB ); 
		
         Monitor.markEnd( name + ".localToWire");
         Object res = restSender.invoke2(SESSION_200712_PORT_NAME, "setAndEvaluateIdDisplayRule", wsdl_Input,
                                        SESSION_200712_CONTEXT_PATH, SESSION_200712_CONTEXT_PATH);
       Monitor.markStart( name + ".wireToLocal" );
                                        // The reply is taken as a base-schema ServiceData and
                                        // loaded through the shared PopulateModel.
                                        com.teamcenter.schemas.soa._2006_03.base.ServiceData wsdl_ServiceData = (com.teamcenter.schemas.soa._2006_03.base.ServiceData) res;
                ServiceData local = modelManager.loadServiceData(wsdl_ServiceData);
                Monitor.markEnd( name + ".wireToLocal"); 
          Monitor.markEnd( name );
         return local;
      }finally{
          restSender.popRequestId();
      }
   }

	/**
	 * Sends name/value state pairs to the 2007_12 port in array order and returns the converted
	 * ServiceData.
	 */
	@Override
   public ServiceData setUserSessionState( com.teamcenter.services.loose.core._2007_12.Session.StateNameValue[] states ){
      try{
    	  restSender.pushRequestId();
         String name = "com.teamcenter.services.loose.core.SessionRestBindingStub.setUserSessionState";
         Monitor.markStart( name );
   
         Monitor.markStart( name + ".localToWire" );
         
         SetUserSessionStateInput wsdl_Input = Session_200712Factory.createSetUserSessionStateInput();
        List wsdl_StatesList = wsdl_Input.getPairs();
		// Each pair goes through the StateNameValue toWire overload. A null element throws
		// NullPointerException there, after earlier pairs have already been added to the input.
		for( int iLoop_states=0; iLoop_states < states.length; iLoop_states++ ){
			
			com.teamcenter.schemas.core._2007_12.session.StateNameValue wsdl_States = SessionRestBindingStub.toWire( states[ iLoop_states ]);
			wsdl_StatesList.add( wsdl_States);
			}
		
		 Monitor.markEnd( name + ".localToWire");
         Object res = restSender.invoke2(SESSION_200712_PORT_NAME, "setUserSessionState", wsdl_Input,
                                        SESSION_200712_CONTEXT_PATH, SESSION_200712_CONTEXT_PATH);
       Monitor.markStart( name + ".wireToLocal" );
                                        com.teamcenter.schemas.soa._2006_03.base.ServiceData wsdl_ServiceData = (com.teamcenter.schemas.soa._2006_03.base.ServiceData) res;
                ServiceData local = modelManager.loadServiceData(wsdl_ServiceData);
                Monitor.markEnd( name + ".wireToLocal"); 
          Monitor.markEnd( name );
         return local;
      }finally{
          restSender.popRequestId();
      }
   }

   /**
    * outputVal is narrowed with intValue, so only the low 32 bits of the wire BigInteger are kept,
    * and a null outputVal throws NullPointerException.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse toLocal(com.teamcenter.schemas.core._2008_03.session.ConnectResponse wire, PopulateModel modelMgr)
   {
       com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse local = new com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse();
       local.serviceData = modelMgr.loadServiceData(wire.getServiceData());
       local.outputVal = wire.getOutputVal().intValue();
       return local;
   }    

   /**
    * A straight copy of the five string fields, with no conversion.
    */
   public static com.teamcenter.schemas.core._2008_03.session.FavoritesContainer toWire(com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer local)
   {

      com.teamcenter.schemas.core._2008_03.session.FavoritesContainer wire = Session_200803Factory.createFavoritesContainer();
      wire.setClientId(local.clientId);
      wire.setId(local.id);
      wire.setType(local.type);
      wire.setDisplayName(local.displayName);
      wire.setParentId(local.parentId);

      return wire;
   }

   /**
    * Inverse of the container toWire above. The modelMgr argument is not read, because containers
    * hold only strings.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesContainer wire, PopulateModel modelMgr)
   {

      com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer();
      local.clientId = wire.getClientId();
      local.id = wire.getId();
      local.type = wire.getType();
      local.displayName = wire.getDisplayName();
      local.parentId = wire.getParentId();

      return local;
   }

   /**
    * Containers are written first and objects second, each in array order. The two toWire calls
    * choose the FavoritesContainer and FavoritesObject overloads from the compile-time element
    * type.
    */
   public static com.teamcenter.schemas.core._2008_03.session.FavoritesList toWire(com.teamcenter.services.loose.core._2008_03.Session.FavoritesList local)
   {

      com.teamcenter.schemas.core._2008_03.session.FavoritesList wire = Session_200803Factory.createFavoritesList();

      List wsdt_containers_list = wire.getContainers();
      for (int i = 0; i < local.containers.length; i++) {

         wsdt_containers_list.add(toWire(local.containers[i]));
      }
      List wsdt_objects_list = wire.getObjects();
      for (int i = 0; i < local.objects.length; i++) {

         wsdt_objects_list.add(toWire(local.objects[i]));
      }

     
      return wire;
   }

   /**
    * Each wire list element is cast to its concrete schema type before the matching toLocal
    * overload is chosen. A wire list holding another type throws ClassCastException.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesList toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesList wire, PopulateModel modelMgr)
   {

      com.teamcenter.services.loose.core._2008_03.Session.FavoritesList local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesList();
      List wsdt_containers_list = wire.getContainers();
      local.containers = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesContainer[wsdt_containers_list.size()];
      for (int i = 0; i < wsdt_containers_list.size(); i++) {

         local.containers[i] = toLocal((com.teamcenter.schemas.core._2008_03.session.FavoritesContainer)wsdt_containers_list.get(i),modelMgr);
      }
      List wsdt_objects_list = wire.getObjects();
      local.objects = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject[wsdt_objects_list.size()];
      for (int i = 0; i < wsdt_objects_list.size(); i++) {

         local.objects[i] = toLocal((com.teamcenter.schemas.core._2008_03.session.FavoritesObject)wsdt_objects_list.get(i),modelMgr);
      }

     
      return local;
   }

   /**
    * Both curFavorites and newFavorites go through the FavoritesList toWire overload, so both must
    * be non-null.
    */
   public static com.teamcenter.schemas.core._2008_03.session.FavoritesInfo toWire(com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo local)
   {

      com.teamcenter.schemas.core._2008_03.session.FavoritesInfo wire = Session_200803Factory.createFavoritesInfo();
      wire.setCurFavorites(toWire(local.curFavorites));
      wire.setNewFavorites(toWire(local.newFavorites));

      return wire;
   }

   /**
    * Converts both lists through the FavoritesList toLocal overload, including the loadObjectData
    * call for each favorite object.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesInfo wire, PopulateModel modelMgr)
   {

      com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo();
      local.curFavorites = toLocal(wire.getCurFavorites(),modelMgr);
      local.newFavorites = toLocal(wire.getNewFavorites(),modelMgr);

      return local;
   }

   /**
    * The object reference travels as a UID-only ModelObject. A null objectTag becomes NULL_ID,
    * which keeps the reference present on the wire.
    */
   public static com.teamcenter.schemas.core._2008_03.session.FavoritesObject toWire(com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject local)
   {

      com.teamcenter.schemas.core._2008_03.session.FavoritesObject wire = Session_200803Factory.createFavoritesObject();
      wire.setClientId(local.clientId);
      com.teamcenter.schemas.soa._2006_03.base.ModelObject wire_objectTag = base_Factory.createModelObject();
 	    if(local.objectTag == null)
 	       {
 	    	   wire_objectTag.setUid(ModelObject.NULL_ID);
 	        }
 	    else
 	        {
 	        	wire_objectTag.setUid(local.objectTag.getUid());
 	        }
      wire.setObjectTag(wire_objectTag);
      wire.setDisplayName(local.displayName);
      wire.setParentId(local.parentId);

      return wire;
   }

   /**
    * The objectTag is resolved through loadObjectData, so the favorite refers to the model
    * manager's instance for that UID.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesObject wire, PopulateModel modelMgr)
   {

      com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject();
      local.clientId = wire.getClientId();
      local.objectTag = modelMgr.loadObjectData(wire.getObjectTag());
      local.displayName = wire.getDisplayName();
      local.parentId = wire.getParentId();

      return local;
   }

   /**
    * Loads the ServiceData, then converts the output through the toLocal overload that matches the
    * wire output's type.
    */
   public static com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse toLocal(com.teamcenter.schemas.core._2008_03.session.FavoritesResponse wire, PopulateModel modelMgr)
   {

      com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse local = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse();
      local.serviceData = modelMgr.loadServiceData(wire.getServiceData());
      local.output = toLocal(wire.getOutput(),modelMgr);

      return local;
   }

	/**
	 * Sends featureKey and action unchanged to the 2008_03 port and converts the ConnectResponse,
	 * including its integer outputVal. The reply is cast without an exception check.
	 */
	@Override
   public com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse connect( String featureKey, String action ){
      try{
    	  restSender.pushRequestId();
         String name = "com.teamcenter.services.loose.core.SessionRestBindingStub.connect";
         Monitor.markStart( name );
   
         Monitor.markStart( name + ".localToWire" );
         
         ConnectInput wsdl_Input = Session_200803Factory.createConnectInput();
        wsdl_Input.setFeatureKey( featureKey ); 
        wsdl_Input.setAction( action ); 
        
         Monitor.markEnd( name + ".localToWire");
         Object res = restSender.invoke2(SESSION_200803_PORT_NAME, "connect", wsdl_Input,
                                        SESSION_200803_CONTEXT_PATH, SESSION_200803_CONTEXT_PATH);
       Monitor.markStart( name + ".wireToLocal" );
                                        // The connect reply is cast to the 2008_03 ConnectResponse
                                        // wire type before conversion.
                                        com.teamcenter.schemas.core._2008_03.session.ConnectResponse wsdl_ConnectResponse = (com.teamcenter.schemas.core._2008_03.session.ConnectResponse) res;
                com.teamcenter.services.loose.core._2008_03.Session.ConnectResponse local = toLocal(wsdl_ConnectResponse,modelManager);
                
                // Drop the cached model objects when model object caching is turned off
                String cacheModelObjectsOpt = this.localConnection.getOption("OPT_CACHE_MODEL_OBJECTS");
                if ("false".equals(cacheModelObjectsOpt))
                {
                    this.localConnection.getModelManager().removeAllObjectsFromStore();
                }
                Monitor.markEnd( name + ".wireToLocal"); 
          Monitor.markEnd( name );
         return local;
      }finally{
          restSender.popRequestId();
      }
   }

    /**
     * getFavorites will get the objects from the server
     */
    @Override
    @Deprecated
    public com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse getFavorites()
        throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
    {       
        // Sends an empty input to the 2008_03 port. Before converting the favorites response, it
        // rethrows a ServiceException reply.
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites");   
        
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites.localToWire");
        
            com.teamcenter.schemas.core._2008_03.session.GetFavoritesInput wireInput = Session_200803Factory.createGetFavoritesInput();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites.localToWire");
 
            Object result = restSender.invoke2(SESSION_200803_PORT_NAME,"getFavorites", wireInput,
                    SESSION_200803_CONTEXT_PATH,
                    SESSION_200803_CONTEXT_PATH);
            if( result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) 
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)result;
            }
        
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites.wireToLocal");
            // The cast follows the exception check, so only a non-exception reply reaches
            // conversion.
            com.teamcenter.schemas.core._2008_03.session.FavoritesResponse wire = (com.teamcenter.schemas.core._2008_03.session.FavoritesResponse)result;
        
            com.teamcenter.services.loose.core._2008_03.Session.FavoritesResponse local = toLocal(wire, modelManager);
        
            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
                localConnection.getModelManager().removeAllObjectsFromStore();
        
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites.wireToLocal");
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getFavorites");
            return local;
        }
        finally
        {
            restSender.popRequestId();
        }        
    }

    /**
     * setFavorites will set the objects to server
     */
    @Override
    public ServiceData setFavorites(com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo info)
        throws com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException
    {       
        // Converts the favorites info with toWire, sends it, and returns only the resulting
        // ServiceData. The cache option is not read.
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites.localToWire");
            
            com.teamcenter.schemas.core._2008_03.session.SetFavoritesInput wireInput = Session_200803Factory.createSetFavoritesInput();
            // Both favorites lists inside info must be non-null, because toWire reads their arrays
            // without checks.
            wireInput.setInput(toWire(info));
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites.localToWire");
 
            Object result = restSender.invoke2(SESSION_200803_PORT_NAME,"setFavorites", wireInput,
                    SESSION_200803_CONTEXT_PATH,
                    SESSION_200803_CONTEXT_PATH);
            if( result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException ) 
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)result;
            }
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites.wireToLocal");
            // The reply body is the base-schema ServiceData itself.
            com.teamcenter.schemas.soa._2006_03.base.ServiceData wire = (com.teamcenter.schemas.soa._2006_03.base.ServiceData)result;
            
            ServiceData local = modelManager.loadServiceData(wire);
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites.wireToLocal");
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setFavorites");
            
            return local;
        }
        finally
        {
            restSender.popRequestId();
        }          
    }

    /**
     * Copies one key/value pair as given.
     */
    public static com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput  toWire(
                final com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput localObj)
    {
        com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput wireObj = Session_200806Factory.createGetDisplayStringsOutput();
        wireObj.setKey(localObj.key);
        wireObj.setValue(localObj.value);
        return wireObj;
  
    }

    /**
     * Inverse of the toWire above. The md argument is not read.
     */
    public static com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput toLocal(
                final com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput wireObj,
                PopulateModel md)
    {
        com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput localObj = new com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput();
 
        localObj.key = wireObj.getKey(); 
        localObj.value = wireObj.getValue(); 
        return localObj;
    }

    /**
     * Loads the ServiceData, then converts each key/value output entry into an array that keeps
     * the wire order.
     */
    public static com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse toLocal(
                final com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsResponse wire,
                PopulateModel populateModel)
    {
        com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse local = new com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse();       
        local.serviceData = populateModel.loadServiceData(wire.getServiceData());
        List<com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput> wireOutput = wire.getOutput();
        local.output = new com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsOutput[wireOutput.size()];
   
        for(int i=0; i < wireOutput.size(); i++) 
        {
            // The explicit class qualifier still selects the overload by argument type, here
            // GetDisplayStringsOutput.
            local.output[i] = SessionRestBindingStub.toLocal(wireOutput.get(i), populateModel);
        }
   
        return local;
    }

    /**
     * Returns key, value pairs holding the display strings for the
     * given names.
     */
    @Override
    public com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse getDisplayStrings( String[] internalPropertyNames )
    {       
        // Sends the property names to the 2008_06 port and converts the returned key/value pairs.
        // The reply is cast without an exception check.
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings.localToWire");
            
            com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsInput info = Session_200806Factory.createGetDisplayStringsInput();
            List<java.lang.String> wireNames = info.getInfo();
     
            // Names go into the input's info list in array order. A null name throws
            // NullPointerException before anything is sent.
            for( int i=0; i < internalPropertyNames.length; i++) 
            {
                wireNames.add(new String(internalPropertyNames[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings.localToWire");
 
            Object ret = restSender.invoke2(SESSION_200806_PORT_NAME,"getDisplayStrings", info,
                    SESSION_200806_CONTEXT_PATH,
                    SESSION_200806_CONTEXT_PATH);
        
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings.wireToLocal");

            com.teamcenter.services.loose.core._2008_06.Session.GetDisplayStringsResponse local = toLocal((com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsResponse)ret, modelManager);
        
            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
                localConnection.getModelManager().removeAllObjectsFromStore();
        
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getDisplayStrings");
            return  local;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    /**
     * Login to Teamcenter. If the login fails
     * InvalidCredentialsException will be thrown.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login( String username, String password, String group, String role, String locale, String discriminator )
        throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException
    {       
        // Sends the same fields as the five-argument login plus a locale, but to the 2008_06 port,
        // and returns the 2006_03 LoginResponse type. It shares the Monitor label "login" with the
        // other login overloads.
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");
                        
            // The input comes from the 2008_06 factory, which matches the port used for the call.
            com.teamcenter.schemas.core._2008_06.session.LoginInput wireInput = Session_200806Factory.createLoginInput();
            wireInput.setUsername(username);
            wireInput.setPassword(password);
            wireInput.setGroup(group);
            wireInput.setRole(role);
            wireInput.setLocale(locale);
            wireInput.setSessionDiscriminator(discriminator);
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");
 
            Object result = restSender.invoke2(SESSION_200806_PORT_NAME,"login", wireInput,
                    SESSION_200806_CONTEXT_PATH,
                    SESSION_200806_CONTEXT_PATH);
            if( result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException ) 
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException)result;
            }
      
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");
            // The reply is read as the 2006_03 LoginResponse even though the call went to the
            // 2008_06 port. The 2008_06 context path lists the 2006_03 package, so that type can
            // be carried in the reply.
            com.teamcenter.schemas.core._2006_03.session.LoginResponse  wire = (com.teamcenter.schemas.core._2006_03.session.LoginResponse)result;
            
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse local = toLocal(wire,modelManager);
            
            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
                localConnection.getModelManager().removeAllObjectsFromStore();
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login");
            return local;
        }
        finally
        {
            restSender.popRequestId();
        }          
    }

    /**
     * Login to Teamcenter using Single Sign On authentication. If
     * the login fails InvalidCredentialsException will be thrown.
     */
    @Override
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse loginSSO( String username, String ssoToken, String group, String role, String locale, String discriminator )
        throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException
    {       
        // The single-sign-on counterpart of the locale login: the token goes into ssoCredentials
        // and the reply is converted the same way.
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire");
                        
            com.teamcenter.schemas.core._2008_06.session.LoginSSOInput wireInput = Session_200806Factory.createLoginSSOInput();
            
            wireInput.setUsername( username );
            wireInput.setSsoCredentials( ssoToken );
            wireInput.setGroup(group);
            wireInput.setRole(role);
            wireInput.setLocale(locale);
            wireInput.setSessionDiscriminator(discriminator);

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire");
            
            Object result = restSender.invoke2(SESSION_200806_PORT_NAME,"loginSSO", wireInput,
                    SESSION_200806_CONTEXT_PATH,
                    SESSION_200806_CONTEXT_PATH);
            if( result instanceof com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException ) 
            {
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException)result;
            }
      
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal");
            // Like the locale login, the 2008_06 loginSSO reply is read as the 2006_03
            // LoginResponse wire type.
            com.teamcenter.schemas.core._2006_03.session.LoginResponse  wire = (com.teamcenter.schemas.core._2006_03.session.LoginResponse)result;
            
            com.teamcenter.services.loose.core._2006_03.Session.LoginResponse local = toLocal(wire,modelManager);
            
            if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
                localConnection.getModelManager().removeAllObjectsFromStore();
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal");
            
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO");
            return local;
        }
        finally
        {
            restSender.popRequestId();
        }          
    }

    /**
     *  Sets the policy used when returning properties from service
     */
    @Override
    public java.lang.String setObjectPropertyPolicy( ObjectPropertyPolicy policy )
    {       
        // Sends a full ObjectPropertyPolicy, converted by PolicyMarshaller, to the 2008_06 port
        // and returns the service's string result. The cache option is not read.
        try
        {
            restSender.pushRequestId();            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");   
            
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire");
          
                com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput setPolicyInput = Session_200806Factory.createSetObjectPropertyPolicyInput();
                // The local policy is turned into its wire form by PolicyMarshaller before it is
                // attached to the input.
                setPolicyInput.setObjectPropertyPolicy(PolicyMarshaller.toWire(policy));

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire");
 
            Object ret = restSender.invoke2(SESSION_200806_PORT_NAME,"setObjectPropertyPolicy", setPolicyInput,
                    SESSION_200806_CONTEXT_PATH,
                    SESSION_200806_CONTEXT_PATH);
        
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal");
        
            // The reply is cast to the 2008_06 output type, and getOut gives the returned string.
            com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyOutput wireObj = (com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyOutput)ret;
            java.lang.String rval = wireObj.getOut();
        
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal");
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy");
            
            return  rval;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

	/**
	 * Loads the ServiceData, converts favorites through the overload matching the wire favorites
	 * type, and rebuilds the shortcuts map from its entry list.
	 */
	static public com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse toLocal(com.teamcenter.schemas.core._2010_04.session.GetShortcutsResponse wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse local = new com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse();

		local.serviceData = modelCache.loadServiceData(wire.getServiceData());
		local.favorites = toLocal(wire.getFavorites(), modelCache);
		// Each shortcuts entry's value is converted to LHNSectionComponents, so the map holds
		// local section objects keyed by the wire string keys.
		local.shortcuts = toLocalLHNSectionComponentsMap(wire.getShortcuts(), modelCache);
		return local;
	}

	/**
	 * Holds only a string-to-string details map, written into the wire object's nonTcObjects list.
	 */
	static public com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponent toWire(com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent local) 
	{
		
		com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponent wire = Session_201004Factory.createLHNNonTcObjectSectionComponent();
		toWireLHNSectionComponentDetails(local.nonTcObjects, wire.getNonTcObjects());
		return wire;
	}

	/**
	 * The details map is rebuilt in a fresh HashMap, so the wire order is lost and a repeated key
	 * keeps its last value.
	 */
	static public com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent toLocal(com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponent wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent local = new com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent();

		local.nonTcObjects  = toLocalLHNSectionComponentDetails(wire.getNonTcObjects(),modelCache);
		return local;
	}

	/**
	 * Writes two maps: nonTcObjects and tcObjects. The keys of both must be BigInteger, because
	 * the map helpers cast them.
	 */
	static public com.teamcenter.schemas.core._2010_04.session.LHNSectionComponents toWire(com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents local) 
	{

		com.teamcenter.schemas.core._2010_04.session.LHNSectionComponents wire = Session_201004Factory.createLHNSectionComponents();
		toWireLHNNonTcObjectSectionComponentMap(local.nonTcObjects, wire.getNonTcObjects());
		toWireLHNTcObjectSectionComponentMap(local.tcObjects, wire.getTcObjects());
		return wire;
	}

	/**
	 * Rebuilds both BigInteger-keyed maps from their entry lists.
	 */
	static public com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents toLocal(com.teamcenter.schemas.core._2010_04.session.LHNSectionComponents wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents local = new com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents();

		local.nonTcObjects  = toLocalLHNNonTcObjectSectionComponentMap(wire.getNonTcObjects(),modelCache);
		local.tcObjects  = toLocalLHNTcObjectSectionComponentMap(wire.getTcObjects(),modelCache);
		return local;
	}

	/**
	 * The tcObject travels as a UID-only reference, with null sent as NULL_ID, and its details map
	 * is flattened after it.
	 */
	static public com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponent toWire(com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent local) 
	{
		
		com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponent wire = Session_201004Factory.createLHNTcObjectSectionComponent();
		com.teamcenter.schemas.soa._2006_03.base.ModelObject tcObject = base_Factory.createModelObject();
		if(local.tcObject == null)
			tcObject.setUid(ModelObject.NULL_ID);
		else
			tcObject.setUid(local.tcObject.getUid());
		wire.setTcObject(tcObject);
		toWireLHNSectionComponentDetails(local.details, wire.getDetails());
		return wire;
	}

	/**
	 * The tcObject is resolved through loadObjectData, and the details list is rebuilt into a map.
	 */
	static public com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent toLocal(com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponent wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent local = new com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent();

		ModelObject tcObject = modelCache.loadObjectData(wire.getTcObject());
		local.tcObject = tcObject;
		local.details  = toLocalLHNSectionComponentDetails(wire.getDetails(),modelCache);
		return local;
	}

	/**
	 * Sends an empty input to the 2009_04 port and returns the output string as given. The reply
	 * is cast directly and the store is never touched.
	 */
	@Override
	public String startOperation()
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation");
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation" + ".localToWire");
			// startOperation has no arguments, so this input object is created with no fields set.
			com.teamcenter.schemas.core._2009_04.session.StartOperationInput wireInput = Session_200904Factory.createStartOperationInput();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation" + ".localToWire");
		
			// The service and operation names select the server endpoint. The two context paths
			// list schema packages, given in identical form for the call.
			com.teamcenter.schemas.core._2009_04.session.StartOperationOutput wireOutput = (com.teamcenter.schemas.core._2009_04.session.StartOperationOutput)restSender.invoke2(SESSION_200904_PORT_NAME, "startOperation", wireInput,
					SESSION_200904_CONTEXT_PATH,
					SESSION_200904_CONTEXT_PATH);
		
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation" + ".wireToLocal");
			// getOut is read from the typed output, with no further conversion.
			String out = wireOutput.getOut();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation" + ".wireToLocal");

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.startOperation");
			return out;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**
	 * Sends opId to the 2009_04 port and returns the service's boolean reply.
	 */
	@Override
	public boolean stopOperation(String opId)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation");
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation" + ".localToWire");
			com.teamcenter.schemas.core._2009_04.session.StopOperationInput wireInput = Session_200904Factory.createStopOperationInput();
			// opId is copied unchanged, and a null opId goes to the server as null.
			wireInput.setOpId(opId);
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation" + ".localToWire");
		
			com.teamcenter.schemas.core._2009_04.session.StopOperationOutput wireOutput = (com.teamcenter.schemas.core._2009_04.session.StopOperationOutput)restSender.invoke2(SESSION_200904_PORT_NAME, "stopOperation", wireInput,
					SESSION_200904_CONTEXT_PATH,
					SESSION_200904_CONTEXT_PATH);
		
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation" + ".wireToLocal");
			// The boolean comes straight from isOut on the typed output.
			boolean out = wireOutput.isOut();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation" + ".wireToLocal");

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.stopOperation");
			return out;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	/**
	 * Loads the ServiceData into the field named data rather than serviceData, then converts each
	 * ReturnedPreferences2 in wire order.
	 */
	static public com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 toLocal(com.teamcenter.schemas.core._2010_04.session.MultiPreferenceResponse2 wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 local = new com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2();

		local.data = modelCache.loadServiceData(wire.getServiceData());
		java.util.List preferencesList = wire.getPreferences();
		local.preferences = new com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2[preferencesList.size()];
		// Elements are cast to the 2010_04 ReturnedPreferences2 type, and that cast selects the
		// matching toLocal overload.
		for (int ii = 0; ii < preferencesList.size(); ii++)
			local.preferences[ii] = toLocal((com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2)preferencesList.get(ii), modelCache);
		return local;
	}

	/**
	 * Copies scalar fields, converts prefType to BigInteger, and appends values in order. A null
	 * values array or a null value throws NullPointerException.
	 */
	static public com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2 toWire(com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2 local) 
	{

		com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2 wire = Session_201004Factory.createReturnedPreferences2();
		wire.setScope(local.scope);
		wire.setCategory(local.category);
		wire.setDescription(local.description);
		// The int goes through its decimal string into a BigInteger, for example 3 gives "3" and
		// then BigInteger 3, and -1 gives -1.
		wire.setPrefType(new BigInteger(Integer.toString(local.prefType)));
		wire.setIsArray(local.isArray);
		wire.setIsDisabled(local.isDisabled);
		java.util.List valuesList = wire.getValues();
		for (int ii = 0; ii < local.values.length; ii++)
			valuesList.add(new String(local.values[ii]));
		wire.setName(local.name);
		return wire;
	}

	/**
	 * Inverse of the toWire above. prefType is narrowed back with intValue, which keeps only the
	 * low 32 bits.
	 */
	static public com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2 toLocal(com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2 wire, PopulateModel modelCache) 
	{
		com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2 local = new com.teamcenter.services.loose.core._2010_04.Session.ReturnedPreferences2();

		local.scope = wire.getScope();
		local.category = wire.getCategory();
		local.description = wire.getDescription();
		// A missing prefType on the wire throws NullPointerException here.
		local.prefType = wire.getPrefType().intValue();
		local.isArray = wire.isIsArray();
		local.isDisabled = wire.isIsDisabled();
		java.util.List valuesList = wire.getValues();
		local.values = new String[valuesList.size()];
		for (int ii = 0; ii < valuesList.size(); ii++)
			local.values[ii] = valuesList.get(ii).toString();
		local.name = wire.getName();
		return local;
	}

	/**
	 * Turns a map of BigInteger keys to LHNNonTcObjectSectionComponent values into entry objects,
	 * pairing keys and values by index in the two toArray results.
	 */
	static public void toWireLHNNonTcObjectSectionComponentMap(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponentMap entryType = Session_201004Factory.createLHNNonTcObjectSectionComponentMap();
			// The key must already be a BigInteger. An Integer key, for example, throws
			// ClassCastException instead of being converted.
			entryType.setKey((BigInteger)elementKeys[ii]);
			entryType.setValue(toWire((com.teamcenter.services.loose.core._2010_04.Session.LHNNonTcObjectSectionComponent)elementValues[ii]));
			list.add(entryType);
		}
	}

	/**
	 * Returns a raw HashMap keyed by the wire BigInteger keys. Duplicate keys keep the last entry,
	 * and an empty list gives an empty map.
	 */
	static public java.util.Map toLocalLHNNonTcObjectSectionComponentMap(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponentMap entryType = (com.teamcenter.schemas.core._2010_04.session.LHNNonTcObjectSectionComponentMap)
					list.get(ii);
			map.put(entryType.getKey(), 
					toLocal(entryType.getValue(), modelCache));
		}
		return map;
	}

	/**
	 * Both keys and values are written with toString, so any non-null objects are accepted. A null
	 * key or value throws NullPointerException.
	 */
	static public void toWireLHNSectionComponentDetails(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentDetails entryType = Session_201004Factory.createLHNSectionComponentDetails();
			entryType.setKey(elementKeys[ii].toString());
			entryType.setValue(elementValues[ii].toString());
			list.add(entryType);
		}
	}

	/**
	 * Stores the wire strings as they are, unconverted. The modelCache argument is not read.
	 */
	static public java.util.Map toLocalLHNSectionComponentDetails(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentDetails entryType = (com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentDetails)
					list.get(ii);
			map.put(entryType.getKey(), 
					entryType.getValue());
		}
		return map;
	}

	/**
	 * Keys are written with toString, and each value is cast to LHNSectionComponents and
	 * converted, which in turn flattens its two inner maps.
	 */
	static public void toWireLHNSectionComponentsMap(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentsMap entryType = Session_201004Factory.createLHNSectionComponentsMap();
			entryType.setKey(elementKeys[ii].toString());
			entryType.setValue(toWire((com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents)elementValues[ii]));
			list.add(entryType);
		}
	}

	/**
	 * Each entry value is converted back into LHNSectionComponents through the matching toLocal
	 * overload.
	 */
	static public java.util.Map toLocalLHNSectionComponentsMap(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentsMap entryType = (com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentsMap)
					list.get(ii);
			map.put(entryType.getKey(), 
					toLocal(entryType.getValue(), modelCache));
		}
		return map;
	}

	/**
	 * The same string flattening as the details helper, but into LHNShortcutInputs entries used by
	 * getShortcuts.
	 */
	static public void toWireLHNShortcutInputs(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNShortcutInputs entryType = Session_201004Factory.createLHNShortcutInputs();
			entryType.setKey(elementKeys[ii].toString());
			entryType.setValue(elementValues[ii].toString());
			list.add(entryType);
		}
	}

	/**
	 * Rebuilds the shortcut inputs as a string map. A repeated key keeps its last value.
	 */
	static public java.util.Map toLocalLHNShortcutInputs(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNShortcutInputs entryType = (com.teamcenter.schemas.core._2010_04.session.LHNShortcutInputs)
					list.get(ii);
			map.put(entryType.getKey(), 
					entryType.getValue());
		}
		return map;
	}

	/**
	 * Like the non-Tc map helper, keys must be BigInteger and values must be
	 * LHNTcObjectSectionComponent, or the casts throw ClassCastException.
	 */
	static public void toWireLHNTcObjectSectionComponentMap(java.util.Map map, java.util.List list) 
	{
		Object elementKeys[] = map.keySet().toArray();
		Object elementValues[] = map.values().toArray();
		for (int ii = 0; ii < map.size(); ii++)
		{
			com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponentMap entryType = Session_201004Factory.createLHNTcObjectSectionComponentMap();
			entryType.setKey((BigInteger)elementKeys[ii]);
			entryType.setValue(toWire((com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent)elementValues[ii]));
			list.add(entryType);
		}
	}

	/**
	 * Each value's tcObject is loaded through modelCache while the map is rebuilt.
	 */
	static public java.util.Map toLocalLHNTcObjectSectionComponentMap(List list, PopulateModel modelCache) 
	{
		Map map = new HashMap();
		for (int ii = 0; ii < list.size(); ii++) 
		{
			com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponentMap entryType = (com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponentMap)
					list.get(ii);
			map.put(entryType.getKey(), 
					toLocal(entryType.getValue(), modelCache));
		}
		return map;
	}

	/**
	 * Reuses the 2007_01 ScopedPreferenceNames toWire for its request entries but calls the
	 * 2010_04 port. The reply is cast directly to MultiPreferenceResponse2 without an exception
	 * check.
	 */
	@Override
	public com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 getPreferences2(com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames[] scopedNames)
	{
		try
		{
			restSender.pushRequestId();
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2");
			
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2" + ".localToWire");
			com.teamcenter.schemas.core._2010_04.session.GetPreferences2Input wireInput = Session_201004Factory.createGetPreferences2Input();
			java.util.List wirePreferenceNames = wireInput.getPreferenceNames();
			// Entries keep array order. A null scopedNames array throws NullPointerException
			// before anything is sent.
			for (int ii = 0; ii < scopedNames.length; ii++)
				wirePreferenceNames.add(toWire(scopedNames[ii]));
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2" + ".localToWire");
		
			com.teamcenter.schemas.core._2010_04.session.MultiPreferenceResponse2 wireOutput = (com.teamcenter.schemas.core._2010_04.session.MultiPreferenceResponse2)restSender.invoke2(SESSION_201004_PORT_NAME, "getPreferences2", wireInput,
					SESSION_201004_CONTEXT_PATH,
					SESSION_201004_CONTEXT_PATH);
		
			Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2" + ".wireToLocal");
			// The conversion loads the ServiceData through modelManager before the cache option is
			// checked.
			com.teamcenter.services.loose.core._2010_04.Session.MultiPreferenceResponse2 out = toLocal(wireOutput, modelManager);
			if ("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
				localConnection.getModelManager().removeAllObjectsFromStore();
			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2" + ".wireToLocal");

			Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getPreferences2");
			return out;
		}
		finally
		{
			restSender.popRequestId();
		}
	}

    /**
     * Flattens the shortcut input map, sends it to the 2010_04 port, rethrows a ServiceException
     * reply, and converts the GetShortcutsResponse.
     */
    @Override
    public com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse getShortcuts(java.util.Map shortcutInputs) throws ServiceException {
        try {

            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts.localToWire");

            com.teamcenter.schemas.core._2010_04.session.GetShortcutsInput requestWire = Session_201004Factory.createGetShortcutsInput();

            // Entries are appended to the input's own list through the string helper, so map keys
            // and values may be any objects whose toString gives the text to send.
            toWireLHNShortcutInputs(shortcutInputs, requestWire.getShortcutInputs());

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts.localToWire");

            Object responseWire = restSender.invoke2(SESSION_201004_PORT_NAME,
                    "getShortcuts",
                    requestWire,
                    SESSION_201004_CONTEXT_PATH,
                    SESSION_201004_CONTEXT_PATH);

            // ServiceException here is the imported soa._2006_03 exceptions type, the same class
            // as the fully qualified name used in the older methods.
            if (responseWire instanceof ServiceException) {
                throw (ServiceException)responseWire;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts.wireToLocal");

            // this.modelManager is the same field the other methods use without the this
            // qualifier.
            com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse toReturn = toLocal((com.teamcenter.schemas.core._2010_04.session.GetShortcutsResponse)responseWire, this.modelManager);

            if (	"false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS"))) {
            	localConnection.getModelManager().removeAllObjectsFromStore();
            }
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts.wireToLocal");
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getShortcuts");

            return toReturn;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * Converts each Feature in order. A null features array or a null feature throws
     * NullPointerException.
     */
    public static com.teamcenter.schemas.core._2011_06.session.ClientCacheInfo toWire(com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo sourceObj) {

        com.teamcenter.schemas.core._2011_06.session.ClientCacheInfo wireObj = Session_201106Factory.createClientCacheInfo();

        java.util.List features = wireObj.getFeatures();
        for (int i=0; i<sourceObj.features.length; i++) {
            features.add(toWire(sourceObj.features[i]));
        }
        return wireObj;
    }

    /**
     * Converts the features, then loads partialErrors through the model manager so that error
     * entries can refer to loaded objects.
     */
    public static com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo toLocal(
            com.teamcenter.schemas.core._2011_06.session.ClientCacheInfo sourceObj, PopulateModel modelManager) {

        com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo localObj = new com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo();

        java.util.List features = sourceObj.getFeatures();
        localObj.features = new com.teamcenter.services.loose.core._2011_06.Session.Feature[features.size()];
        for (int i=0; i<features.size(); i++) {
            localObj.features[i] =
                toLocal((com.teamcenter.schemas.core._2011_06.session.Feature)features.get(i), modelManager);
        }
        localObj.partialErrors = modelManager.loadPartialErrors(sourceObj.getPartialErrors());

        return localObj;
    }

    /**
     * Copies each credential field unchanged, including the password. The descrimator field is
     * copied under that same name on both sides.
     */
    public static com.teamcenter.schemas.core._2011_06.session.Credentials toWire(com.teamcenter.services.loose.core._2011_06.Session.Credentials sourceObj) {

        com.teamcenter.schemas.core._2011_06.session.Credentials wireObj = Session_201106Factory.createCredentials();

        wireObj.setUser(sourceObj.user);
        wireObj.setPassword(sourceObj.password);
        wireObj.setGroup(sourceObj.group);
        wireObj.setRole(sourceObj.role);
        wireObj.setLocale(sourceObj.locale);
        wireObj.setDescrimator(sourceObj.descrimator);
        return wireObj;
    }

    /**
     * Inverse of the toWire above, field for field. The modelManager argument is not read.
     */
    public static com.teamcenter.services.loose.core._2011_06.Session.Credentials toLocal(
            com.teamcenter.schemas.core._2011_06.session.Credentials sourceObj, PopulateModel modelManager) {

        com.teamcenter.services.loose.core._2011_06.Session.Credentials localObj = new com.teamcenter.services.loose.core._2011_06.Session.Credentials();

        localObj.user = sourceObj.getUser();
        localObj.password = sourceObj.getPassword();
        localObj.group = sourceObj.getGroup();
        localObj.role = sourceObj.getRole();
        localObj.locale = sourceObj.getLocale();
        localObj.descrimator = sourceObj.getDescrimator();
        return localObj;
    }

    /**
     * Copies the name and flattens the cacheTickets map into CacheTickets entries.
     */
    public static com.teamcenter.schemas.core._2011_06.session.Feature toWire(com.teamcenter.services.loose.core._2011_06.Session.Feature sourceObj) {

        com.teamcenter.schemas.core._2011_06.session.Feature wireObj = Session_201106Factory.createFeature();

        wireObj.setName(sourceObj.name);

        toWireCacheTickets(sourceObj.cacheTickets, wireObj.getCacheTickets());

        return wireObj;
    }

    /**
     * The cacheTickets list is rebuilt into a map. A repeated key keeps its last value.
     */
    public static com.teamcenter.services.loose.core._2011_06.Session.Feature toLocal(
            com.teamcenter.schemas.core._2011_06.session.Feature sourceObj, PopulateModel modelManager) {

        com.teamcenter.services.loose.core._2011_06.Session.Feature localObj = new com.teamcenter.services.loose.core._2011_06.Session.Feature();

        localObj.name = sourceObj.getName();
        localObj.cacheTickets =
                toLocalCacheTickets(sourceObj.getCacheTickets(), modelManager);

        return localObj;
    }

    /**
     * Writes only the serverInfo map. partialErrors has no wire form in this direction.
     */
    public static com.teamcenter.schemas.core._2011_06.session.LoginResponse toWire(com.teamcenter.services.loose.core._2011_06.Session.LoginResponse sourceObj) {

        com.teamcenter.schemas.core._2011_06.session.LoginResponse wireObj = Session_201106Factory.createLoginResponse();

        toWireServerInfo(sourceObj.serverInfo, wireObj.getServerInfo());

        return wireObj;
    }

    /**
     * Rebuilds serverInfo as a string map and loads partialErrors through the model manager.
     */
    public static com.teamcenter.services.loose.core._2011_06.Session.LoginResponse toLocal(
            com.teamcenter.schemas.core._2011_06.session.LoginResponse sourceObj, PopulateModel modelManager) {

        com.teamcenter.services.loose.core._2011_06.Session.LoginResponse localObj = new com.teamcenter.services.loose.core._2011_06.Session.LoginResponse();

        localObj.serverInfo =
                toLocalServerInfo(sourceObj.getServerInfo(), modelManager);
        localObj.partialErrors = modelManager.loadPartialErrors(sourceObj.getPartialErrors());

        return localObj;
    }

    /**
     * A new CacheTickets object is created on each pass, so every list entry is distinct even
     * though the variable is declared outside the loop.
     */
    public static void toWireCacheTickets(java.util.Map sourceObj, java.util.List wireObjs) {

        com.teamcenter.schemas.core._2011_06.session.CacheTickets wireObj = null;

        Object[] mapKeys = sourceObj.keySet().toArray();
        Object[] mapValues = sourceObj.values().toArray();
        for (int i=0; i<sourceObj.size(); i++) {

            wireObj = Session_201106Factory.createCacheTickets();
            wireObj.setKey(mapKeys[i].toString());
            wireObj.setValue(mapValues[i].toString());
            wireObjs.add(wireObj);
        }
    }

    /**
     * Always returns a new HashMap, and an empty wire list gives an empty map.
     */
    public static java.util.Map toLocalCacheTickets(java.util.List wireObjs, PopulateModel modelManager) {

        java.util.Map localObjs = new java.util.HashMap();

        for (int i=0; i<wireObjs.size(); i++) {
            com.teamcenter.schemas.core._2011_06.session.CacheTickets wireObj =
                    (com.teamcenter.schemas.core._2011_06.session.CacheTickets)wireObjs.get(i);

            localObjs.put(wireObj.getKey(), wireObj.getValue());
        }
        return localObjs;
    }

    /**
     * The same flattening as toWireCacheTickets, but into ServerInfo entries. Keys and values are
     * written with toString.
     */
    public static void toWireServerInfo(java.util.Map sourceObj, java.util.List wireObjs) {

        com.teamcenter.schemas.core._2011_06.session.ServerInfo wireObj = null;

        Object[] mapKeys = sourceObj.keySet().toArray();
        Object[] mapValues = sourceObj.values().toArray();
        for (int i=0; i<sourceObj.size(); i++) {

            wireObj = Session_201106Factory.createServerInfo();
            wireObj.setKey(mapKeys[i].toString());
            wireObj.setValue(mapValues[i].toString());
            wireObjs.add(wireObj);
        }
    }

    /**
     * Keys and values are stored as the wire strings. Duplicate keys keep the later value.
     */
    public static java.util.Map toLocalServerInfo(java.util.List wireObjs, PopulateModel modelManager) {

        java.util.Map localObjs = new java.util.HashMap();

        for (int i=0; i<wireObjs.size(); i++) {
            com.teamcenter.schemas.core._2011_06.session.ServerInfo wireObj =
                    (com.teamcenter.schemas.core._2011_06.session.ServerInfo)wireObjs.get(i);

            localObjs.put(wireObj.getKey(), wireObj.getValue());
        }
        return localObjs;
    }

    /**
     * Sends feature names to the 2011_06 port and converts the ClientCacheInfo reply, including
     * partial errors. The reply is cast without an exception check.
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo getClientCacheData(java.lang.String[] features) {
        try {

            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData.localToWire");

            com.teamcenter.schemas.core._2011_06.session.GetClientCacheDataInput requestWire = Session_201106Factory.createGetClientCacheDataInput();

            java.util.List listObj_requestWire_features = requestWire.getFeatures();
            // Names are copied in order. A null name throws NullPointerException before anything
            // is sent.
            for (int i=0; i<features.length; i++) {
                listObj_requestWire_features.add(new java.lang.String(features[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData.localToWire");

            Object responseWire = restSender.invoke2(SESSION_201106_PORT_NAME,
                    "getClientCacheData",
                    requestWire,
                    SESSION_201106_CONTEXT_PATH,
                    SESSION_201106_CONTEXT_PATH);

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getClientCacheData.wireToLocal");

            // This conversion runs before the cache option is checked, so partial errors resolve
            // against the store before it can be cleared.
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
     * Sends type names to the 2011_06 port and returns the metamodel TypeSchema wire object
     * itself, with no local conversion and no use of the model manager.
     */
    @Override
    public com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema getTypeDescriptions(java.lang.String[] typeNames) {
        try {

            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions.localToWire");

            com.teamcenter.schemas.core._2011_06.session.GetTypeDescriptionsInput requestWire = Session_201106Factory.createGetTypeDescriptionsInput();

            java.util.List listObj_requestWire_typeNames = requestWire.getTypeNames();
            // Each type name is copied in order, and an empty array sends an empty list.
            for (int i=0; i<typeNames.length; i++) {
                listObj_requestWire_typeNames.add(new java.lang.String(typeNames[i]));
            }

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions.localToWire");

            Object responseWire = restSender.invoke2(SESSION_201106_PORT_NAME,
                    "getTypeDescriptions",
                    requestWire,
                    SESSION_201106_CONTEXT_PATH,
                    SESSION_201106_CONTEXT_PATH);

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions.wireToLocal");

            // The 2011_06 context path includes the metamodel package, which lets this TypeSchema
            // come back in the reply.
            com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema toReturn = (com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema)responseWire;
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getTypeDescriptions");

            return toReturn;
        } finally {
            restSender.popRequestId();
        }
    }

    /**
     * Sends a Credentials structure to the 2011_06 port. An InvalidCredentialsException reply is
     * rethrown; otherwise the 2011_06 LoginResponse with its serverInfo map and partial errors is
     * returned.
     */
    @Override
    public com.teamcenter.services.loose.core._2011_06.Session.LoginResponse login(com.teamcenter.services.loose.core._2011_06.Session.Credentials credentials) throws InvalidCredentialsException {
        try {

            restSender.pushRequestId();

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login");

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");

            com.teamcenter.schemas.core._2011_06.session.LoginInput requestWire = Session_201106Factory.createLoginInput();

            // credentials must be non-null, because toWire reads its fields directly.
            requestWire.setCredentials(toWire(credentials));

            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.login.localToWire");

            Object responseWire = restSender.invoke2(SESSION_201106_PORT_NAME,
                    "login",
                    requestWire,
                    SESSION_201106_CONTEXT_PATH,
                    SESSION_201106_CONTEXT_PATH);

            // InvalidCredentialsException is the imported soa._2006_03 exceptions type.
            if (responseWire instanceof InvalidCredentialsException) {
                throw (InvalidCredentialsException)responseWire;
            }

            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.login.wireToLocal");

            // Converts serverInfo and partialErrors before the cache option is read.
            com.teamcenter.services.loose.core._2011_06.Session.LoginResponse toReturn = toLocal((com.teamcenter.schemas.core._2011_06.session.LoginResponse)responseWire, this.modelManager);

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

	/**
	 * Use this call to authenticate with Teamcenter using Single Signon.
	 * @param credentials Credentials necessary to perform a login with SSO.
	 * @return LoginResponse The response of the login.
	 * @exception InvalidCredentialsException if the service reports invalid credentials. 
	 */
	@Override
	public com.teamcenter.services.loose.core._2011_06.Session.LoginResponse loginSSO(com.teamcenter.services.loose.core._2011_06.Session.Credentials credentials)  
			throws InvalidCredentialsException 
	{
		// Follows the same sequence as login(Credentials) but uses the loginSSO operation name on
		// the 2011_06 port.
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			com.teamcenter.schemas.core._2011_06.session.LoginSSOInput soapObj = Session_201106Factory.createLoginSSOInput();

			/*	Create the Rest binding of parameter credentials*/
			soapObj.setCredentials(SessionRestBindingStub.toWire(credentials));

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.localToWire" );
			
			Object response = restSender.invoke2( SESSION_201106_PORT_NAME, "loginSSO", soapObj,
					SESSION_201106_CONTEXT_PATH,
					SESSION_201106_CONTEXT_PATH );

			/*	Check for fault message from the service. If a fault occurred then throw the fault.		*/
			if( response instanceof InvalidCredentialsException )
			{
				throw (InvalidCredentialsException) response;
			}

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			com.teamcenter.services.loose.core._2011_06.Session.LoginResponse localObj = SessionRestBindingStub.toLocal ( (com.teamcenter.schemas.core._2011_06.session.LoginResponse)response ,modelManager);

			if("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
			{
			    localConnection.getModelManager().removeAllObjectsFromStore();
			}		

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO.wireToLocal" );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.loginSSO" );
			
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}
	}

	  /**
     * Adds properties to and removes properties from the policy with the given policyId.
     * 
     * @param policyId
     * @param addProperties
     * @param removeProperties
     * @return policyId Identifier for the policy.
     * @throws ServiceException
    **/
    @Override
    public String updateObjectPropertyPolicy(
            String policyId, PolicyType[] addProperties, PolicyType[] removeProperties)
            throws ServiceException       
    {
		// Changes an existing policy by adding some property entries and removing others, and
		// returns the policy id string that the service reports.
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			// This input comes from the 2011_06 factory and the call goes to Core-2011-06-Session.
			// The 2012_02 operations pair the 2012_02 factory with Core-2012-02-Session. Keep
			// factory and service name matched when moving an operation.
			UpdateObjectPropertyPolicyInput soapObj = Session_201106Factory.createUpdateObjectPropertyPolicyInput();

			/*	Create the Rest binding of parameter policyID*/
			soapObj.setPolicyID( policyId );

			/*	Create the Rest binding for the array field AddProperties*/
			List	soapArrayAddProperties = soapObj.getAddProperties();
			// Each entry is converted with PolicyMarshaller.toWire and false as the second
			// argument, and the remove list below uses the same call. A null array throws
			// NullPointerException before anything is sent.
			for ( int ii=0; ii<addProperties.length; ii++ ) 
			{
				soapArrayAddProperties.add(PolicyMarshaller.toWire( addProperties[ii], false));
			}

			/*	Create the Rest binding for the array field RemoveProperties*/
			List	soapArrayRemoveProperties = soapObj.getRemoveProperties();
			for ( int ii=0; ii<removeProperties.length; ii++ ) 
			{
				soapArrayRemoveProperties.add(PolicyMarshaller.toWire( removeProperties[ii], false));
			}

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy.localToWire" );
			
			Object response = restSender.invoke2( SESSION_201106_PORT_NAME, "updateObjectPropertyPolicy", soapObj,
					SESSION_201106_CONTEXT_PATH,
					SESSION_201106_CONTEXT_PATH );

			/*	Check for fault message from the service. If a fault occurred then throw the fault.		*/
			if( response instanceof ServiceException )
			{
				throw (ServiceException) response;
			}

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			String localObj = ( (UpdateObjectPropertyPolicyOutput)response ).getOut();
			// The cache option is not read, because the reply carries only a string.
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy.wireToLocal" );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.updateObjectPropertyPolicy" );
			
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}
	}

    /**
     * Converts local object representing the structure RegisterIndex to Rest object
     *
     */
    public static com.teamcenter.schemas.core._2012_02.session.RegisterIndex toWire(com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex localValue )
    {
        // The int index is written as a BigInteger through its decimal string, for example 12
        // becomes BigInteger 12.
        com.teamcenter.schemas.core._2012_02.session.RegisterIndex soapValue = Session_201202Factory.createRegisterIndex();
        soapValue.setRegistryIndex( new BigInteger(Integer.toString(localValue.registryIndex)));
        return soapValue;
    }

    /**
     * Converts Rest object representing the structure RegisterIndex to local object
     *
     */
    public static com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex toLocal(
            com.teamcenter.schemas.core._2012_02.session.RegisterIndex soapValue, 
            PopulateModel m )
    {
        com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex localValue 
            = new com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex();
        // intValue narrows the wire index back to an int, and a missing index throws
        // NullPointerException.
        localValue.registryIndex = soapValue.getRegistryIndex().intValue();

        return localValue;
    }

	/**
     * Converts local object representing the structure SetPolicyResponse to Rest object
     *
     */
    public static com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse toWire(com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse localValue )
    {
        // Copies the policy id and turns the local policy into its wire form with
        // PolicyMarshaller.toWire.
        com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse soapValue = Session_201202Factory.createSetPolicyResponse();
        soapValue.setPolicyId( localValue.policyId);
        soapValue.setObjectPropertyPolicy(
                PolicyMarshaller.toWire( localValue.policy ));

        return soapValue;
    }

    /**
     * Converts Rest object representing the structure SetPolicyResponse to local object
     *
     */
    public static com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse toLocal(
            com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse soapValue, 
            PopulateModel m )
    {
        com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse localValue 
            = new com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse();
        // The policy is rebuilt through PolicyMarshaller.toLocal, and the m argument is not read.
        localValue.policyId = soapValue.getPolicyId();
        localValue.policy = 
            PolicyMarshaller.toLocal( soapValue.getObjectPropertyPolicy());

        return localValue;
    }

	/**
	 * Registers a state value for the current session.
	 * 
	 * @param level Name of the level to register.
	 * @return RegisterIndex An index that can be used to unregister the state.
	 */
	@Override
	public com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex registerState(String level) 
	{
		// Sends the level name to the 2012_02 port and converts the RegisterIndex reply. The reply
		// is cast without an exception check, and the store is cleared when caching is off.
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			// The input type comes from the 2012_02 schema package, matching the
			// Core-2012-02-Session service named in the call below.
			RegisterStateInput soapObj = Session_201202Factory.createRegisterStateInput();

			/*	Create the Rest binding of parameter level*/
			soapObj.setLevel( level );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState.localToWire" );
			
			Object response = restSender.invoke2( SESSION_201202_PORT_NAME, "registerState", soapObj,
					SESSION_201202_CONTEXT_PATH,
					SESSION_201202_CONTEXT_PATH );

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			com.teamcenter.services.loose.core._2012_02.Session.RegisterIndex localObj = SessionRestBindingStub.toLocal ( (com.teamcenter.schemas.core._2012_02.session.RegisterIndex)response,modelManager );
	
			// This check runs even though RegisterIndex carries only an integer.
			if("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
			{
			    localConnection.getModelManager().removeAllObjectsFromStore();
			}		
	
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState.wireToLocal" );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.registerState" );
			
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}		
	}

    /**
     * Set the policy on the session, optionally with reference counting.
     * 
     * @param policyName The name of the policy.
     * @param useRefCounting Whether the policy is made ref counted.
     * @return SetPolicyResponse Response containing the policy id and the policy.
     * 
     * @throws ServiceException
     */
    @Override
    public com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse setObjectPropertyPolicy(
            String policyName, boolean useRefCounting)
            throws ServiceException       
    {
		// The 2012_02 overload of setObjectPropertyPolicy. It shares the Monitor label
		// "setObjectPropertyPolicy" with the other two overloads and returns both the policy id
		// and the policy itself.
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			// Both inputs are set from the arguments as given. A null policyName is passed on
			// unchanged, and useRefCounting is always sent because it is a primitive.
			com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput soapObj = Session_201202Factory.createSetObjectPropertyPolicyInput();

			/*	Create the Rest binding of parameter policyName*/
			soapObj.setPolicyName( policyName );

			/*	Create the Rest binding of parameter useRefCounting*/
			soapObj.setUseRefCounting( useRefCounting );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.localToWire" );

			Object response = restSender.invoke2( SESSION_201202_PORT_NAME, "setObjectPropertyPolicy", soapObj,
					SESSION_201202_CONTEXT_PATH,
					SESSION_201202_CONTEXT_PATH );

			/*	Check for fault message from the service. If a fault occurred then throw the fault.		*/
			if( response instanceof ServiceException )
			{
				throw (ServiceException) response;
			}

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse localObj = SessionRestBindingStub.toLocal ( (com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse)response ,modelManager);
			
			// The store is cleared after toLocal has rebuilt the policy, so the returned
			// SetPolicyResponse is already complete.
			if("false".equals(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS")))
			{
			    localConnection.getModelManager().removeAllObjectsFromStore();
			}		
	
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy.wireToLocal" );
			
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.setObjectPropertyPolicy" );
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}
		
	}

	/**
	 * Unregisters a state previously registered using registerState
	 * operation.
	 * 
	 * @param index Index returned from the registerState operation.
	 * @return the result reported by the service.
	 */
	@Override
	public boolean unregisterState(int index) 
	{
		// Sends the int index as a BigInteger to the 2012_02 port and returns the service's
		// boolean reply without an exception check.
		try
		{
			restSender.pushRequestId();
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState" );
			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState.localToWire" );
			
			/*	Start with the Rest bindings of the operation inputs*/
			// The index is the value returned earlier by registerState, read from
			// RegisterIndex.registryIndex.
			UnregisterStateInput soapObj = Session_201202Factory.createUnregisterStateInput();

			/*	Create the Rest binding of parameter index*/
			soapObj.setIndex( new BigInteger(Integer.toString(index)));

			// For example, index 4 is sent as BigInteger 4, and a negative index is sent unchanged
			// as a negative BigInteger.
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState.localToWire" );
			
			Object response = restSender.invoke2( SESSION_201202_PORT_NAME, "unregisterState", soapObj,
					SESSION_201202_CONTEXT_PATH,
					SESSION_201202_CONTEXT_PATH );

			Monitor.markStart( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState.wireToLocal" );
			
			/*	Create the result object by converting from Rest object to local object*/
			boolean localObj = ( (UnregisterStateOutput)response ).isOut();
			
			// No model data is returned, so this method never reads the cache option.
			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState.wireToLocal" );

			Monitor.markEnd( "com.teamcenter.services.loose.core.SessionRestBindingStub.unregisterState" );
			
			return localObj;
			
		}
		finally
		{
			restSender.popRequestId();
		}
		
	}
}
