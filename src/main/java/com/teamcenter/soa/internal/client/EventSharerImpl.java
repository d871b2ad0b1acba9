/*
 * Shares data model change events with other clients attached to the same server through a TcMEM
 * connection. registerWithTcMEM must run first: it reads the OPT_SHARED_EVENTS option and the
 * model manager, stores the user, discriminator, client id and locale, and registers under a key
 * built from user, discriminator and server address. The list of sharing clients it gets back is
 * cached and then replaced by later put, shared-client and unregister calls. Outgoing events pass
 * through an EventFilter, are serialized and put; incoming events are fetched, deserialized and
 * handed to the model manager. TcMEM failures are logged, may clear the registration flag, and can
 * be reported to session handlers as InternalServerExceptions.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.net.tcmodeleventmanager.client.TcMEMConnection;
import com.teamcenter.net.tcmodeleventmanager.client.TcMEMConnectionException;
import com.teamcenter.net.tcmodeleventmanager.client.TcMEMUnrecognizedException;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.EventSharer;
import com.teamcenter.soa.client.SessionHandler;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.soa.common.utils.XmlMarshalException;
import com.teamcenter.soa.internal.client.model.EventFilter;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;
import com.teamcenter.soa.internal.common.Monitor;

import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import org.apache.log4j.Logger;

public class EventSharerImpl implements EventSharer
{
    //management
    private Connection connection;
    /**
     * Assigned in registerWithTcMEM; processSharedEvents dereferences it, which is reached only
     * after a registration has set isTcmemReg.
     */
    private ModelManagerImpl modelManagerImpl;
    private boolean sharedEventsEnabled; //shared (polled) event mechanism
    /**
     * Set only after registerClient returns; cleared by unregisterTcMEM or by a TcMEM connection
     * or unrecognized exception, and gates get, put, process and shared checks.
     */
    private boolean isTcmemReg;  //registered with TcMEM
    
    //tcmem staffing
    private TcMEMConnection tcmem;
    /**
     * Includes this client, so a size above one means other clients share the server.
     */
    private List<String> sharedClientList; // list of clients sharing the server
    private String clientId;
    private String locale;
    /**
     * User and discriminator are kept so isEventSharingFunctioning can register again with the
     * same key.
     */
    private String cmUser; 
    private String cmDiscr; 
    private EventFilter eventFilter;
    /**
     * A set, so adding the same handler twice still notifies it once.
     */
    private Set<SessionHandler> mSessionHandlers = new HashSet<SessionHandler>();
    

    private static Logger logger = Logger.getLogger(EventSharerImpl.class.getName());
    /**
     * Log levels are captured once in the constructor; a later level change does not affect info
     * and debug.
     */
    private boolean logInfo;
    private boolean logDebug;

    public EventSharerImpl(Connection con)
    {
        this.connection = con;
        logInfo = logger.isInfoEnabled();
        logDebug = logger.isDebugEnabled();
        String[] throwUnsupported =
        {   "!BusinessObject" };
        String[] throwDeleted =
        {   "POM_object", "UserSession"
        };
        String[] processDeleted =
        {   "POM_object", "UserSession"
        };
        String[] putMode =
        {   "!BusinessObject"
        };
        String[] transferIceObject =
        {   "POM_object", "UserSession"
        };
        // EventFilter takes the five arrays by position, so swapping arguments swaps their rules;
        // the filter is built once and reused by every push.
        eventFilter = new EventFilter(throwUnsupported, throwDeleted, processDeleted, putMode, transferIceObject);
    }

    public void registerWithTcMEM(String userName, String cmDiscrim, String clientid, String clientLocale)
    {
        // The option and model manager are re-read on every call, including the re-registration
        // from isEventSharingFunctioning.
        sharedEventsEnabled = connection.getOption("OPT_SHARED_EVENTS").equalsIgnoreCase("true");
        modelManagerImpl = (ModelManagerImpl) connection.getModelManager();
        locale = clientLocale; 
        if (!sharedEventsEnabled)
        {
            return;
        }
        try
        {
            // The connection is created lazily and kept for later registrations and status checks.
            if (tcmem == null)
            {
                tcmem = new TcMEMConnection();
            }

            cmUser = userName;
            cmDiscr = cmDiscrim;
            clientId = clientid;
            int tcmStatus = tcmem.getStatus();
            // A nonzero status notifies handlers and returns without touching the registration
            // flag.
            if (tcmStatus != 0)
            {
                String msg =  "TcMEM status problem: " + tcmStatus + " for client " + clientid;
                logger.warn(msg);
                invokeHandler("TcMEM status problem: " + tcmStatus);
                return;
            }
            // Example: user "u", discriminator "d" and server address "s" give the key "u.d.s".
            String serverReq = cmUser + "." + cmDiscr + "." + connection.getServerAddress();
            sharedClientList = tcmem.registerClient(serverReq, clientid, locale);
            // Registration counts as done even when the returned list is null or empty; those
            // cases are only logged.
            isTcmemReg = true;
            info("TcMEM registered client: " + clientid);
            if (sharedClientList == null)
            {
                logger.warn("TcMEM registration returned null!");
            }
            else if (sharedClientList.isEmpty())
            {
                logger.warn("TcMEM registration returned empty client list");
            }
            else
            {
                debug("tcmem REG'd: clients:" + sharedClientList.size() + " serverID: " + serverReq);
            }
        }
        catch (Exception e)
        {
            // Connection and unrecognized exceptions leave the client unregistered, and handlers
            // are told about the failure.
            handleTcMemException(e, true);
        }
        catch (Error err)
        {
            // Errors from the TcMEM client are handled like exceptions instead of reaching the
            // caller.
            handleTcMemException(err, true);
        }
    }

    public void addSharedSessionHandler(SessionHandler handler)
    {
        mSessionHandlers.add(handler);
    }

    public void removeSharedSessionHandler(SessionHandler handler)
    {
        mSessionHandlers.remove(handler);
    }

    public void unregisterTcMEM()
    {
        // Does nothing if registration never succeeded or was already cleared.
        if (isTcmemReg && tcmem != null)
        {
            try
            {
                sharedClientList = tcmem.unregisterClient();
            }
            catch (Exception e)
            {
                logger.warn("Problem during unregisterTcMEM: ", e);
            }
            // Cleared even when unregisterClient threw, so later get and put calls stop.
            isTcmemReg = false;
            info("TcMEM unregistered client: " + clientId);
            debug("tcmem: UNREG'd clients: " + (sharedClientList == null ? 0 : sharedClientList.size()));
        }
    }

    /**
     * Checks TcMEM without notifying session handlers. If registration was lost but a previous
     * registerWithTcMEM stored the user and client id, it registers again and returns whether that
     * succeeded.
     */
    @Override
    public boolean isEventSharingFunctioning()
    {
        try
        {
            if (tcmem == null)
            {
                tcmem = new TcMEMConnection();
            }
        }
        catch (Exception e)
        {
            // Passes false so handlers are not notified; a connection or unrecognized exception
            // still clears the flag, which lets the next check re-register.
            handleTcMemException(e, false);
            return false;
        }
        
        try
        {
            int tcmStatus = tcmem.getStatus();
            if (tcmStatus != 0)
            {
                logger.warn("TcMEM status problem: " + tcmStatus + " for client " + clientId);
                return false;
            }
        }
        catch (Exception e)
        {
            handleTcMemException(e, false);
            return false;
        }
        
        // Re-registration needs a prior registerWithTcMEM (cmUser and clientId set) and sharing
        // enabled; unlike the rest of this method, a failure inside it does notify handlers.
        if (!isTcmemReg && sharedEventsEnabled && cmUser != null && clientId != null)
        {
            //registration was lost, register again with the stored client data
            info("isEventSharingFunctioning re-registration for client " + clientId);
            registerWithTcMEM(cmUser, cmDiscr, clientId, locale); 
            // True only if registerClient succeeded during this call.
            return isTcmemReg;
        }
        
        return true;
    }

    public ServiceData getSharedEvents()
    {
        // Null is returned when sharing is off, the client is unregistered, or fetching or parsing
        // failed.
        if (sharedEventsEnabled && isTcmemReg)
        {
            try
            {
            	Monitor.markStart("com.teamcenter.soa.internal.client.EventSharerImpl.getSharedEvents.getEvents");
                // The cached client list and the log correlation id go with each fetch.
                String sharedevents = tcmem.getEvents(sharedClientList, LogCorrelation.getId());
                Monitor.markEnd("com.teamcenter.soa.internal.client.EventSharerImpl.getSharedEvents.getEvents");
                
                ServiceData serviceData = (ServiceData) JaxBUtilities.deserialize("com.teamcenter.schemas.soa._2006_03.base", sharedevents);
                // Logging only happens when the data holds creates, updates or deletes.
                if (serviceData.isSetCreatedObjs() || serviceData.isSetUpdatedObjs() || serviceData.isSetDeletedObjs()) // only log if there is something to report
                {                    
                    info("tcmem GET: objs:" + serviceData.getDataObjects().size()
                            + " created:" + serviceData.getCreatedObjs().size()
                            + " changed:" + serviceData.getUpdatedObjs().size()
                            + " deleted:" + serviceData.getDeletedObjs().size());
                    debug("TcMEM GET: " + sharedevents);
                }                
                return serviceData;
            }
            catch (XmlMarshalException mex)
            {
                logger.error("Marshaling problem with getSharedEvents: " + mex);
                // A parse failure is reported to handlers but leaves registration in place.
                invokeHandler(mex.getMessage());
            }
            catch (Exception e)
            {
                handleTcMemException(e, true);
            }
            return null;
        }
        else
        {
            return null;
        }
    }

    public boolean pushSharedEvents(ServiceData sdo, ClientMetaModel cmm, ClientDataModel cdm, Connection connection)
    {
        // A null service data, disabled sharing or no registration all return false without
        // contacting TcMEM.
        if (sharedEventsEnabled && isTcmemReg && sdo != null)
        {
            // No need to push events if there are no creates, changes or deletes.
            if (!sdo.isSetCreatedObjs() && !sdo.isSetUpdatedObjs() && !sdo.isSetDeletedObjs())
            {
                return false;
            }
            //filter the events before sharing them
            ServiceData filteredData = eventFilter.applyFilter(sdo, cmm, cdm, connection);

            try
            {
                String xml = JaxBUtilities.serialize(filteredData, "com.teamcenter.schemas.soa._2006_03.base");
                Monitor.markStart("com.teamcenter.soa.internal.client.EventSharerImpl.pushSharedEvents.putEvents");
                // putEvents returns the current client list, which replaces the cache.
                sharedClientList = tcmem.putEvents(xml, LogCorrelation.getId());
                Monitor.markEnd("com.teamcenter.soa.internal.client.EventSharerImpl.pushSharedEvents.putEvents");
                info("tcmem PUT: objs:" + filteredData.getDataObjects().size()
                        + " - "
                        + " created:" + filteredData.getCreatedObjs().size()
                        + " changed:" + filteredData.getUpdatedObjs().size()
                        + " deleted:" + filteredData.getDeletedObjs().size());
                // True only after the put completed.
                return true;
            }
            catch (XmlMarshalException mex)
            {
                logger.error("Marshaling problem with Shared events: ", mex);
                invokeHandler(mex.getMessage());
            }
            catch (Exception e)
            {
                handleTcMemException(e, true);
            }

        }
        return false;
    }

    @Override
    public void processSharedEvents()
    {
        if (!isTcmemReg)
        {
            return;
        }

        // Null from getSharedEvents means nothing to apply, including after a failed fetch.
        ServiceData sdo = getSharedEvents();
        if (sdo != null)
        {
            modelManagerImpl.processSharedEvents(sdo);
        }
    }
    
    public boolean isServerSharedCached()
    {
        // Uses the cached client list and does not poll TcMEM.
        if (isTcmemReg)
        {
            // Example: a list of one holds only this client, so the result is false.
            return (sharedClientList != null && sharedClientList.size()> 1); //server owners greater than just the current client
        }
        else
        {
            return false;
        }
    }

    @Override
    public boolean isServerShared()
    {
        if (isTcmemReg)
        {
            try
            {
                // Polls TcMEM and replaces the cached list used by isServerSharedCached.
                sharedClientList = tcmem.getSharedClients();
                return (sharedClientList.size() > 1); //server owners greater than just the current client
            }
            catch (Exception e)
            {
                handleTcMemException(e, true);
                return false;
            }
        }
        return false;
    }

    private void handleTcMemException(Throwable e, boolean notifySessionListeners)
    {
        logger.warn("TcMEM problem: ", e);
        // Only these two exception types drop registration; other failures leave the flag set so
        // later calls keep using the connection.
        if (e instanceof TcMEMConnectionException || e instanceof TcMEMUnrecognizedException)
        {
            isTcmemReg = false;
        }
        if (notifySessionListeners)
        {
            invokeHandler(e.getMessage());
        }
    }

    private void invokeHandler(String message)
    {
        // Each handler gets its own new exception built from the message; with no handlers nothing
        // is reported.
        Iterator<SessionHandler> itr = mSessionHandlers.iterator();
        while (itr.hasNext())
        {
            SessionHandler sHandler = itr.next();
            InternalServerException exp = new InternalServerException(message);
            sHandler.handleException(exp);
        }
    }

    public void info(String msg)
    {
        if (logInfo)
        {
            // Messages carry the correlation id so the client log can be matched with the calls
            // sent to TcMEM.
            logger.info(LogCorrelation.getId() + ": " + msg);
        }
    }

    public void debug(String msg)
    {
        if (logDebug)
        {
            logger.debug(" " + LogCorrelation.getId() + ": " + msg);
        }
    }
}
