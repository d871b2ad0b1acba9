/*
 * Implements the session and type operations over the connection's REST sender. Each operation
 * follows the same sequence: push a request id, build a wire input object from that version's
 * factory, and call invoke2 with that version's port name and the operation name. The reply is
 * then cast and either returned directly, read for its boolean out flag, or passed through the
 * model manager to get a client ServiceData. The request id is popped in a finally block, so every
 * push is matched even when invoke2 or a cast throws. Monitor start and end marks bracket the
 * whole call and its two mapping phases.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.schemas.internal.core._2006_03.types.InitTypeByNamesInput;
import com.teamcenter.schemas.internal.core._2006_03.types.InitTypeByUidsInput;
import com.teamcenter.schemas.internal.core._2007_05.session.RefreshPOMCachePerRequestInput;
import com.teamcenter.schemas.internal.core._2007_05.session.RefreshPOMCachePerRequestOutput;
import com.teamcenter.schemas.internal.core._2007_12.session.GetPropertiesInput;
import com.teamcenter.schemas.internal.core._2008_03.session.DisableUserSessionStateInput;
import com.teamcenter.schemas.internal.core._2008_06.session.CancelOperationInput;
import com.teamcenter.schemas.internal.core._2008_06.session.CancelOperationOutput;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.List;

public class SessionRestBindingStub extends SessionService
{
    /**
     * Taken from the connection once, at construction. Every operation pushes and pops its request
     * id on this sender and sends through its invoke2.
     */
    private RestSender restSender;
    /**
     * Converts wire ServiceData replies into client ServiceData for getProperties and
     * disableUserSessionState.
     */
    private PopulateModel modelManager;
    /**
     * Used only in the constructor, as the source of the sender and the model manager.
     */
    private com.teamcenter.soa.client.Connection localConnection;

    /**
     * The static factories are shared by all stub instances. This one builds the wire ModelObject
     * that carries each object's uid in getProperties.
     */
    static com.teamcenter.schemas.soa._2006_03.base.ObjectFactory base_Factory = new com.teamcenter.schemas.soa._2006_03.base.ObjectFactory();

    /**
     * Builds the input objects for initTypeByNames and initTypeByUids, both of which are sent on
     * the Types port.
     */
    static com.teamcenter.schemas.internal.core._2006_03.types.ObjectFactory Types_200603Factory = new com.teamcenter.schemas.internal.core._2006_03.types.ObjectFactory();
    static final java.lang.String TYPES_200603_PORT_NAME = "Internal-Core-2006-03-Types";
    /**
     * Every CONTEXT_PATH constant in this class holds the same colon-separated package list,
     * covering the types, session and base schema packages, so whichever pair is passed to invoke2
     * names the same set of packages.
     */
    static final java.lang.String TYPES_200603_CONTEXT_PATH = "com.teamcenter.schemas.internal.core._2006_03.types:com.teamcenter.schemas.internal.core._2007_05.session:com.teamcenter.schemas.internal.core._2007_12.session:com.teamcenter.schemas.internal.core._2008_03.session:com.teamcenter.schemas.internal.core._2008_06.session:com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * Builds the refreshPOMCachePerRequest input, and the paired port name routes that call.
     */
    static com.teamcenter.schemas.internal.core._2007_05.session.ObjectFactory Session_200705Factory = new com.teamcenter.schemas.internal.core._2007_05.session.ObjectFactory();
    static final java.lang.String SESSION_200705_PORT_NAME = "Internal-Core-2007-05-Session";
    static final java.lang.String SESSION_200705_CONTEXT_PATH = "com.teamcenter.schemas.internal.core._2006_03.types:com.teamcenter.schemas.internal.core._2007_05.session:com.teamcenter.schemas.internal.core._2007_12.session:com.teamcenter.schemas.internal.core._2008_03.session:com.teamcenter.schemas.internal.core._2008_06.session:com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.soa._2006_03.base";
    /**
     * Each remaining version factory builds the inputs for its own version's operation: 2007-12
     * for getProperties, 2008-03 for disableUserSessionState and 2008-06 for cancelOperation.
     */
    static com.teamcenter.schemas.internal.core._2007_12.session.ObjectFactory Session_200712Factory = new com.teamcenter.schemas.internal.core._2007_12.session.ObjectFactory();
    static final java.lang.String SESSION_200712_PORT_NAME = "Internal-Core-2007-12-Session";
    static final java.lang.String SESSION_200712_CONTEXT_PATH = "com.teamcenter.schemas.internal.core._2006_03.types:com.teamcenter.schemas.internal.core._2007_05.session:com.teamcenter.schemas.internal.core._2007_12.session:com.teamcenter.schemas.internal.core._2008_03.session:com.teamcenter.schemas.internal.core._2008_06.session:com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.internal.core._2008_03.session.ObjectFactory Session_200803Factory = new com.teamcenter.schemas.internal.core._2008_03.session.ObjectFactory();
    static final java.lang.String SESSION_200803_PORT_NAME = "Internal-Core-2008-03-Session";
    static final java.lang.String SESSION_200803_CONTEXT_PATH = "com.teamcenter.schemas.internal.core._2006_03.types:com.teamcenter.schemas.internal.core._2007_05.session:com.teamcenter.schemas.internal.core._2007_12.session:com.teamcenter.schemas.internal.core._2008_03.session:com.teamcenter.schemas.internal.core._2008_06.session:com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.soa._2006_03.base";
    static com.teamcenter.schemas.internal.core._2008_06.session.ObjectFactory Session_200806Factory = new com.teamcenter.schemas.internal.core._2008_06.session.ObjectFactory();
    static final java.lang.String SESSION_200806_PORT_NAME = "Internal-Core-2008-06-Session";
    static final java.lang.String SESSION_200806_CONTEXT_PATH = "com.teamcenter.schemas.internal.core._2006_03.types:com.teamcenter.schemas.internal.core._2007_05.session:com.teamcenter.schemas.internal.core._2007_12.session:com.teamcenter.schemas.internal.core._2008_03.session:com.teamcenter.schemas.internal.core._2008_06.session:com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2007_01.session:com.teamcenter.schemas.soa._2006_03.base";


    /**
     * Needs a connection whose model manager is a PopulateModel; otherwise the cast throws
     * ClassCastException and no stub is created.
     */
    public SessionRestBindingStub(final com.teamcenter.soa.client.Connection conn)
    {
        this.localConnection = conn;
        this.restSender = this.localConnection.getSender();
        this.modelManager = (PopulateModel)localConnection.getModelManager();
    }
    @Override
    public com.teamcenter.schemas.soa._2006_03.base.ModelSchema initTypeByNames(final java.lang.String[] typeNames)
    {
        try
        {
            // Pushed inside the try, so the finally block pops it on every exit, including a
            // failed send or cast.
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByNames");

            // Map client to wire
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByNames.localToWire");
            InitTypeByNamesInput data = Types_200603Factory.createInitTypeByNamesInput();

            // Names are appended to the input's own list in array order. An empty array sends an
            // empty list, while a null array or a null element throws NullPointerException before
            // invoke2 is called.
            List<java.lang.String> list = data.getTypeNames();

            for (int i = 0; i < typeNames.length; i++)
            {
                java.lang.String typeName = new java.lang.String(typeNames[i]);

                list.add(typeName);
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByNames.localToWire");

            // Invoke Web Service
            java.lang.Object object = restSender.invoke2(TYPES_200603_PORT_NAME, "initTypeByNames", data, TYPES_200603_CONTEXT_PATH, TYPES_200603_CONTEXT_PATH);

            // Map wire to client
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByNames.wireToLocal");
            // The reply is returned as the ModelSchema the sender decoded, with no further
            // mapping, and a reply of any other type throws ClassCastException.
            com.teamcenter.schemas.soa._2006_03.base.ModelSchema retVal = (com.teamcenter.schemas.soa._2006_03.base.ModelSchema) object;
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByNames.wireToLocal");

            // Reached only when no step throws; otherwise the exception passes to the caller after
            // the finally block pops the request id.
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByNames");
            return retVal;
        }
        finally
        {
            // Popping here keeps each call's pop paired with the push at the top of the try.
            restSender.popRequestId();
        }
    }
    @Override
    public com.teamcenter.schemas.soa._2006_03.base.ModelSchema initTypeByUids(final java.lang.String[] uids)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByUids");

            // Map client to wire
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByUids.localToWire");
            InitTypeByUidsInput data = Types_200603Factory.createInitTypeByUidsInput();

            List<java.lang.String> list = data.getUids();

            // Same mapping as initTypeByNames: uids keep their array order, and a null array or a
            // null uid throws NullPointerException before the send.
            for (int i = 0; i < uids.length; i++)
            {
                java.lang.String uid = new java.lang.String(uids[i]);

                list.add(uid);
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByUids.localToWire");

            // Invoke Web Service
            java.lang.Object object = restSender.invoke2(TYPES_200603_PORT_NAME, "initTypeByUids", data, TYPES_200603_CONTEXT_PATH, TYPES_200603_CONTEXT_PATH);

            // Map wire to client
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByUids.wireToLocal");
            // As in initTypeByNames, the decoded reply is returned directly, so the two methods
            // differ only in the input type and the operation name.
            com.teamcenter.schemas.soa._2006_03.base.ModelSchema retVal = (com.teamcenter.schemas.soa._2006_03.base.ModelSchema) object;
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByUids.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.initTypeByUids");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    @Override
    @Deprecated
    public boolean refreshPOMCachePerRequest(final boolean arg)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest");

            // Map client to wire
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest.localToWire");
            // Uses the 2007-05 factory and port. invoke2 receives the types context path as its
            // first path argument here, as in every other operation, with the version's own path
            // second.
            RefreshPOMCachePerRequestInput data = Session_200705Factory.createRefreshPOMCachePerRequestInput();

            // The single boolean argument makes up the whole request payload.
            data.setRefresh(arg);
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest.localToWire");

            // Invoke Web Service
            java.lang.Object object = restSender.invoke2(SESSION_200705_PORT_NAME, "refreshPOMCachePerRequest", data, TYPES_200603_CONTEXT_PATH, SESSION_200705_CONTEXT_PATH);

            // Map wire to client
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest.wireToLocal");
            // The false default is always overwritten by the reply's out flag, and a reply of
            // another type throws ClassCastException before that happens.
            boolean retVal = false;
            RefreshPOMCachePerRequestOutput out = (RefreshPOMCachePerRequestOutput) object;
            retVal = out.isOut();
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.refreshPOMCachePerRequest");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    @Override
    public ServiceData getProperties(final com.teamcenter.soa.client.model.ModelObject[] object, final java.lang.String[] attributeName)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.getProperties");

            // Map client to wire
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.getProperties.localToWire");
            GetPropertiesInput data = Session_200712Factory.createGetPropertiesInput();

            // Each model object becomes a wire ModelObject holding just its uid, in the same order
            // as the input array.
            List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> list = data.getObjects();

            for (int i = 0; i < object.length; i++)
            {
                com.teamcenter.schemas.soa._2006_03.base.ModelObject wireObject = base_Factory.createModelObject();

                // A null entry is still sent, with the NULL_ID uid, so the wire list keeps one
                // entry per input position; for example, objects [a, null, b] send uids [a's uid,
                // NULL_ID, b's uid].
                if (object[i] == null)
                {
                    wireObject.setUid(com.teamcenter.soa.client.model.ModelObject.NULL_ID);
                }
                else
                {
                    wireObject.setUid((object[i].getUid()));
                }
                list.add(wireObject);
            }

            List<java.lang.String> attributeList = data.getAttributes();

            // Attribute names fill a second list, separate from the object list, and a null array
            // or a null name throws NullPointerException before the send.
            for (int i = 0; i < attributeName.length; i++)
            {
                java.lang.String attribute = new java.lang.String(attributeName[i]);

                attributeList.add(attribute);
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.getProperties.localToWire");

            // Invoke Web Service
            java.lang.Object obj = restSender.invoke2(SESSION_200712_PORT_NAME, "getProperties", data, TYPES_200603_CONTEXT_PATH, SESSION_200712_CONTEXT_PATH);

            // Map wire to client
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.getProperties.wireToLocal");
            // The reply must be wire ServiceData, and any other type throws ClassCastException.
            com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData = (com.teamcenter.schemas.soa._2006_03.base.ServiceData)obj;

            // Loading through the connection's model manager produces the client ServiceData that
            // the caller receives.
            ServiceData retVal = modelManager.loadServiceData(serviceData);

            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.getProperties.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.getProperties");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    @Override
    @Deprecated
    public ServiceData disableUserSessionState(final java.lang.String[] names)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.disableUserSessionState");

            // Map client to wire
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.disableUserSessionState.localToWire");
            // Uses the 2008-03 factory and port. Names are copied in array order, and a null array
            // or a null name throws NullPointerException before the send.
            DisableUserSessionStateInput data = Session_200803Factory.createDisableUserSessionStateInput();

            List<java.lang.String> list = data.getNames();

            for (int i = 0; i < names.length; i++)
            {
                java.lang.String name = new java.lang.String(names[i]);

                list.add(name);
            }
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.disableUserSessionState.localToWire");

            // Invoke Web Service
            java.lang.Object object = restSender.invoke2(SESSION_200803_PORT_NAME, "disableUserSessionState", data, TYPES_200603_CONTEXT_PATH, SESSION_200803_CONTEXT_PATH);

            // Map wire to client
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.disableUserSessionState.wireToLocal");
            com.teamcenter.schemas.soa._2006_03.base.ServiceData serviceData = (com.teamcenter.schemas.soa._2006_03.base.ServiceData)object;

            // As in getProperties, the model manager converts the wire ServiceData reply instead
            // of the reply being returned directly.
            ServiceData retVal = modelManager.loadServiceData(serviceData);
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.disableUserSessionState.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.disableUserSessionState");
            return retVal;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
    @Override
    public boolean cancelOperation(final java.lang.String id)
    {
        try
        {
            restSender.pushRequestId();
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.cancelOperation");

            // Map client to wire
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.cancelOperation.localToWire");
            CancelOperationInput data = Session_200806Factory.createCancelOperationInput();

            // The id is set as given, with no null check here.
            data.setId(id);
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.cancelOperation.localToWire");

            // Invoke Web Service
            java.lang.Object object = restSender.invoke2(SESSION_200806_PORT_NAME, "cancelOperation", data, TYPES_200603_CONTEXT_PATH, SESSION_200806_CONTEXT_PATH);

            // Map wire to client
            Monitor.markStart("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.cancelOperation.wireToLocal");
            // As in refreshPOMCachePerRequest, the false default is replaced by the reply's out
            // flag, and a reply of another type throws ClassCastException.
            boolean retVal = false;
            CancelOperationOutput out = (CancelOperationOutput) object;
            retVal = out.isOut();
            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.cancelOperation.wireToLocal");

            Monitor.markEnd("com.teamcenter.services.internal.loose.core.SessionRestBindingStub.cancelOperation");
            return retVal;
        }
        finally
        {
            // Runs on every exit, so the request id pushed at the start is removed even if the
            // cancelOperation send fails.
            restSender.popRequestId();
        }
    }
}
