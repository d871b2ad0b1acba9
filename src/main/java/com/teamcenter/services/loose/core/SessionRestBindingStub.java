package com.teamcenter.services.loose.core;

import com.teamcenter.schemas.soa._2006_03.base.ObjectFactory;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2006_03.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;
import java.util.List;

/**
 * REST binding for the Core Session service. Each call sends a wire input built from the schema
 * factories, turns the wire response into the local Session types, and loads any returned objects
 * into the connection's model manager.
 */
public class SessionRestBindingStub extends SessionService{
    
	    private RestSender restSender;
	    private PopulateModel modelManager;
	    private Connection localConnection;

        /**
         * Factories are static and shared by all instances. There is one per Session schema
         * version, paired with that version's port name and context path.
         */
        static ObjectFactory base_Factory = new ObjectFactory();
    static com.teamcenter.schemas.core._2006_03.session.ObjectFactory Session_200603Factory = new com.teamcenter.schemas.core._2006_03.session.ObjectFactory();
    static final String SESSION_200603_PORT_NAME = "Core-2006-03-Session";
    /**
     * Colon-separated list of schema packages, passed to invoke2 as both the request and the
     * response path. It names every Session schema version plus the base package, so any of their
     * types can appear in a reply.
     */
    static final String SESSION_200603_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2007_01.session.ObjectFactory Session_200701Factory = new com.teamcenter.schemas.core._2007_01.session.ObjectFactory();
    static final String SESSION_200701_PORT_NAME = "Core-2007-01-Session";
    static final String SESSION_200701_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2007_06.session.ObjectFactory Session_200706Factory = new com.teamcenter.schemas.core._2007_06.session.ObjectFactory();
    static final String SESSION_200706_PORT_NAME = "Core-2007-06-Session";
    static final String SESSION_200706_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2007_12.session.ObjectFactory Session_200712Factory = new com.teamcenter.schemas.core._2007_12.session.ObjectFactory();
    static final String SESSION_200712_PORT_NAME = "Core-2007-12-Session";
    static final String SESSION_200712_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2008_03.session.ObjectFactory Session_200803Factory = new com.teamcenter.schemas.core._2008_03.session.ObjectFactory();
    static final String SESSION_200803_PORT_NAME = "Core-2008-03-Session";
    static final String SESSION_200803_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2008_06.session.ObjectFactory Session_200806Factory = new com.teamcenter.schemas.core._2008_06.session.ObjectFactory();
    static final String SESSION_200806_PORT_NAME = "Core-2008-06-Session";
    static final String SESSION_200806_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2009_04.session.ObjectFactory Session_200904Factory = new com.teamcenter.schemas.core._2009_04.session.ObjectFactory();
    static final String SESSION_200904_PORT_NAME = "Core-2009-04-Session";
    static final String SESSION_200904_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2010_04.session.ObjectFactory Session_201004Factory = new com.teamcenter.schemas.core._2010_04.session.ObjectFactory();
    static final String SESSION_201004_PORT_NAME = "Core-2010-04-Session";
    static final String SESSION_201004_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2011_06.session.ObjectFactory Session_201106Factory = new com.teamcenter.schemas.core._2011_06.session.ObjectFactory();
    static final String SESSION_201106_PORT_NAME = "Core-2011-06-Session";
    /**
     * From this version on, the list also includes the metamodel package, which the earlier paths
     * leave out.
     */
    static final String SESSION_201106_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.core._2012_02.session.ObjectFactory Session_201202Factory = new com.teamcenter.schemas.core._2012_02.session.ObjectFactory();
    static final String SESSION_201202_PORT_NAME = "Core-2012-02-Session";
    static final String SESSION_201202_CONTEXT_PATH = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:com.teamcenter.schemas.soa._2011_06.metamodel:com.teamcenter.schemas.soa._2006_03.base";

    /**
     * The sender and model manager are fetched once here and reused for every call on this stub.
     * The model manager must be a PopulateModel, or the cast throws ClassCastException.
     */
    public SessionRestBindingStub(Connection localConnection)
    {
        this.localConnection = localConnection;
        restSender = localConnection.getSender(); 
        modelManager = (PopulateModel)this.localConnection.getModelManager(); 
    }

    /**
     * Copies each name as a new String into the list held by the wire object. Nothing is set back,
     * so this relies on getServiceNames returning that live list. An empty array gives an empty
     * list, and a null array throws NullPointerException.
     */
    public static com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse toWire(Session.GetAvailableServicesResponse local)
    {
        com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse wire = null;
        wire = Session_200603Factory.createGetAvailableServicesResponse(); 
        List wireServiceNames = (List)wire.getServiceNames();
        for(int i = 0; i < local.serviceNames.length; i++)
        {
            wireServiceNames.add(new String(local.serviceNames[i])); 
        }
        return wire; 
    }

    /**
     * The array is sized to the wire list, so three wire names give a three-element array in the
     * same order. An empty list gives an empty array, and a null element throws
     * NullPointerException at toString.
     */
    public static Session.GetAvailableServicesResponse toLocal(com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse wire, PopulateModel modelManager)
    {
        Session.GetAvailableServicesResponse local = new Session.GetAvailableServicesResponse();
        List wireServiceNames = (List)wire.getServiceNames();
        local.serviceNames = new String[wireServiceNames.size()];
        for(int i = 0; i < wireServiceNames.size(); i++)
        {
            local.serviceNames[i] = new String(wireServiceNames.get(i).toString()).toString(); 
        }
        return local; 
    }

    /**
     * Service data is loaded first, then each member in list order through loadObjectData. Each
     * element is cast to the base ModelObject wire type, so any other element type throws
     * ClassCastException.
     */
    public static Session.GetGroupMembershipResponse toLocal(com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipResponse wire, PopulateModel modelManager)
    {
        Session.GetGroupMembershipResponse local = new Session.GetGroupMembershipResponse();
        local.serviceData = modelManager.loadServiceData(wire.getServiceData());
        List wireGroupMembers = (List)wire.getGroupMembers();
        local.groupMembers = new ModelObject[wireGroupMembers.size()];
        for(int i = 0; i < wireGroupMembers.size(); i++)
        {
            local.groupMembers[i] = modelManager.loadObjectData((com.teamcenter.schemas.soa._2006_03.base.ModelObject)wireGroupMembers.get(i)); 
        }
        return local; 
    }

    /**
     * Both the service data and the single group member go through the model manager, so the
     * returned object is the one held by the model manager.
     */
    public static Session.GetSessionGroupMemberResponse toLocal(com.teamcenter.schemas.core._2006_03.session.GetSessionGroupMemberResponse wire, PopulateModel modelManager)
    {
        Session.GetSessionGroupMemberResponse local = new Session.GetSessionGroupMemberResponse();
        local.serviceData = modelManager.loadServiceData(wire.getServiceData());
        local.groupMember = modelManager.loadObjectData(wire.getGroupMember()); 
        return local; 
    }

    /**
     * The user and the group member are each loaded separately from the same response, after its
     * service data.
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
     * Preferences are handed to loadPreferences as one value, not converted element by element
     * here.
     */
    public static Session.PreferencesResponse toLocal(com.teamcenter.schemas.core._2006_03.session.PreferencesResponse wire, PopulateModel modelManager)
    {
        Session.PreferencesResponse local = new Session.PreferencesResponse();
        local.serviceData = modelManager.loadServiceData(wire.getServiceData());
        local.preferences = modelManager.loadPreferences(wire.getPreferences());
        return local; 
    }

    /**
     * Scope and name are copied by reference; only the values are rebuilt as new Strings. A null
     * prefValues array throws NullPointerException, and an empty one leaves the wire list empty.
     */
    public static com.teamcenter.schemas.core._2006_03.session.PrefSetting toWire(Session.PrefSetting local)
    {
        com.teamcenter.schemas.core._2006_03.session.PrefSetting wire = null;
        wire = Session_200603Factory.createPrefSetting(); 
        wire.setPrefScope(local.prefScope);
        wire.setPrefName(local.prefName);
        List wirePrefValues = (List)wire.getPrefValues();
        for(int i = 0; i < local.prefValues.length; i++)
        {
            wirePrefValues.add(new String(local.prefValues[i])); 
        }
        return wire; 
    }

    /**
     * modelManager is not used in this overload; it keeps the same parameter list as the other
     * toLocal methods. Values keep their wire order, and the array length equals the wire list
     * size.
     */
    public static Session.PrefSetting toLocal(com.teamcenter.schemas.core._2006_03.session.PrefSetting wire, PopulateModel modelManager)
    {
        Session.PrefSetting local = new Session.PrefSetting();
        local.prefScope = wire.getPrefScope();
        local.prefName = wire.getPrefName();
        List wirePrefValues = (List)wire.getPrefValues();
        local.prefValues = new String[wirePrefValues.size()];
        for(int i = 0; i < wirePrefValues.size(); i++)
        {
            local.prefValues[i] = new String(wirePrefValues.get(i).toString()).toString(); 
        }
        return local; 
    }

    @Override
    public Session.GetAvailableServicesResponse getAvailableServices()
    {
        try
        {
            // The request id is pushed before any other work so that the finally block always has
            // an entry to pop.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices");
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices.localToWire");
            com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesInput wireInput = null;
            // This operation takes no arguments, so the empty input object from the factory is
            // sent as is.
            wireInput = Session_200603Factory.createGetAvailableServicesInput();
                Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices.localToWire");
            Object retObj = null;
            // The operation name must match the server operation on the Core-2006-03-Session port.
            retObj = restSender.invoke2(
                    SESSION_200603_PORT_NAME,
                    "getAvailableServices",
                    wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH
            );
            com.teamcenter.services.loose.core._2006_03.Session.GetAvailableServicesResponse local;
            // The cast expects the response type; no fault object is checked for here, unlike
            // getGroupMembership.
            com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse wire = (com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse)retObj;
                    Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices.wireToLocal");
            local = toLocal(wire, modelManager);
                if(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false" )
                    localConnection.getModelManager().removeAllObjectsFromStore();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices.wireToLocal");
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getAvailableServices");
            return local;
        }
        finally
        {
            // This runs on every exit, including when invoke2 throws or a ServiceException is
            // rethrown, so each pushRequestId is matched by exactly one pop.
            restSender.popRequestId();
        }
    }

    @Override
    public Session.GetGroupMembershipResponse getGroupMembership()
        throws ServiceException
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership");
            Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership.localToWire");
            com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipInput wireInput = null;
            // This input also has no fields; only the port and operation name select the call.
            wireInput = Session_200603Factory.createGetGroupMembershipInput();
                Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership.localToWire");
            Object retObj = null;
            retObj = restSender.invoke2(
                    SESSION_200603_PORT_NAME,
                    "getGroupMembership",
                    wireInput,
                    SESSION_200603_CONTEXT_PATH,
                    SESSION_200603_CONTEXT_PATH
            );
            com.teamcenter.services.loose.core._2006_03.Session.GetGroupMembershipResponse local;
            // invoke2 returns a service fault as an object rather than throwing it. The instanceof
            // test must come before the cast below, or a fault would surface as a
            // ClassCastException instead of the declared ServiceException.
            if(retObj instanceof com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)
                throw (com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException)retObj; 
            com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipResponse wire = (com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipResponse)retObj;
                    Monitor.markStart("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership.wireToLocal");
            local = toLocal(wire, modelManager);
                if(localConnection.getOption("OPT_CACHE_MODEL_OBJECTS") == "false" )
                    localConnection.getModelManager().removeAllObjectsFromStore();
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership.wireToLocal");
            Monitor.markEnd("com.teamcenter.services.loose.core.SessionRestBindingStub.getGroupMembership");
            return local;
        }
        finally
        {
            // This runs on every exit, including the rethrown ServiceException, so the request id
            // pushed above is always popped.
            restSender.popRequestId();
        }
    }

}
