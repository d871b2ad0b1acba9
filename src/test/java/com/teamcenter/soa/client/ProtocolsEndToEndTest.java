/*
 * Checks that a Connection reaches the same AppServer over IIOP, through a GatewayServant
 * registered on a JacORB ORB, and over the TCCS server proxy configured from an environments file.
 * Each route is confirmed by reading back the logged-in user id. It also checks event sharing
 * between two HTTP connections of one user. Sharing turns on once both have logged in, a session
 * state change on one reaches the other after processSharedEvents, and logout or the tcmem down
 * property turns it off. One AppServer serves all tests, and system properties set in a test are
 * cleared in finally.
 */
package com.teamcenter.soa.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamcenter.net.tcserverproxy.admin.Environment;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2007_12.Session.StateNameValue;
import com.teamcenter.soa.client.model.ModelEventListener;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.example.SessionExample.ExampleCredentialManager;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Properties;
import java.util.stream.Collectors;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.ORB;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;

import standin.appserver.AppServer;
import standin.gateway.GatewayServant;

/**
 * Connections over IIOP (through the gateway servant on a real ORB) and over the server proxy, and event sharing
 * between two connections through the model event manager, against the stand-in server.
 */
class ProtocolsEndToEndTest
{
    static AppServer server;

    @BeforeAll
    static void startServer() throws Exception
    {
        server = AppServer.start(0);
    }

    @AfterAll
    static void stopServer()
    {
        server.stop();
    }

    static String userOf(Connection connection) throws Exception
    {
        return SessionService.getService(connection).getTCSessionInfo().user.getPropertyDisplayableValue("user_id");
    }

    @Test
    void iiopConnectionGoesThroughTheGateway() throws Exception
    {
        Properties props = new Properties();
        // The standard ORB properties select JacORB as the ORB implementation; OAIAddr binds its
        // object adapter to the loopback address.
        props.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        props.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        props.setProperty("OAIAddr", "127.0.0.1");
        ORB orb = ORB.init(new String[0], props);
        try
        {
            POA poa = POAHelper.narrow(orb.resolve_initial_references("RootPOA"));
            // The POA manager must be active before the servant's reference can take requests.
            poa.the_POAManager().activate();
            // The servant's stringified IOR is the address the IIOP Connection is given.
            String ior = orb.object_to_string(poa.servant_to_reference(new GatewayServant(server.getUrl())));

            Connection connection = new Connection(ior, new ExampleCredentialManager("jdoe", "secret"), "REST", "IIOP");
            assertEquals("jdoe", userOf(connection));
            assertEquals(ior, connection.getOption(Connection.OPT_IIOP_TC_SERVER_IOR));
            assertEquals(ior, connection.getServerAddress());
            // No PDI server IOR was set, so that option reads as an empty string.
            assertEquals("", connection.getOption(Connection.OPT_IIOP_PDI_SERVER_IOR));
        }
        finally
        {
            orb.shutdown(false);
        }
    }

    @Test
    void serverProxyConnectionAndEnvironments(@TempDir Path dir) throws Exception
    {
        Path envs = dir.resolve("envs.properties");
        // Environment A points at the running server; B has no endpoint; C lives in a second file,
        // used for the URL lookup.
        Files.write(envs, Arrays.asList("envs=A,B", "A.version=11.2", "A.tcserver.endpoint=" + server.getUrl(), "B.version=12.1"));
        Path other = dir.resolve("other.properties");
        Files.write(other, Arrays.asList("envs=C", "C.version=11.2"));
        System.setProperty("tcserverproxy.standin.env", envs.toString());
        try
        {
            // The address is empty because the TCCS protocol finds the server through the
            // environment named below.
            Connection connection = new Connection("", new ExampleCredentialManager("jdoe", "secret"), "REST", "TCCS");
            connection.setOption(Connection.TCCS_ENV_NAME, "A");
            connection.setOption(Connection.TCCS_SESSION_ID, "S-42");
            assertEquals("jdoe", userOf(connection));
            // The session id option is sent as the SessionID request header.
            assertEquals("S-42", server.lastRequestHeader("SessionID"));
            assertEquals(server.getUrl(), connection.getServerAddress());

            assertEquals(Arrays.asList("A", "B"), names(Connection.getEnvironments()));
            assertEquals(Arrays.asList("B"), names(Connection.getEnvsForVersion("12.1")));
            // B has no tcserver service because its entry gives no endpoint; an unknown name gives
            // null.
            assertNull(Connection.getEnvironment("B").getService("tcserver"));
            assertNull(Connection.getEnvironment("X"));
            // The other file is read through its file URI, independent of the system property.
            assertEquals(Arrays.asList("C"), names(Connection.getEnvironmentsForURL(other.toUri().toString())));
        }
        finally
        {
            System.clearProperty("tcserverproxy.standin.env");
        }
    }

    static List<String> names(List<Environment> envs)
    {
        return envs.stream().map(Environment::getName).collect(Collectors.toList());
    }

    @Test
    void changesAreSharedBetweenConnectionsOfTheSameUser() throws Exception
    {
        Connection first = new Connection(server.getUrl(), new ExampleCredentialManager("jdoe", "secret"), "REST", "HTTP");
        Connection second = new Connection(server.getUrl(), new ExampleCredentialManager("jdoe", "secret"), "REST", "HTTP");
        // The first connection sets the shared discriminator and the second turns on shared
        // events.
        first.setOption(Connection.OPT_SHARED_DISCRIMINATOR, "true");
        second.setOption(Connection.OPT_SHARED_EVENTS, "true");
        assertFalse(first.getEventSharer().isServerShared());
        userOf(first);
        assertFalse(first.getEventSharer().isServerShared());
        userOf(second);
        // Sharing shows only after the second login, so the first connection's isServerShared
        // depends on both sessions existing.
        assertTrue(first.getEventSharer().isServerShared());
        assertTrue(second.getEventSharer().isEventSharingFunctioning());

        List<ModelObject> shared = new ArrayList<ModelObject>();
        List<ModelObject> sessions = new ArrayList<ModelObject>();
        second.getModelManager().addModelEventListener(new ModelEventListener()
        {
            @Override
            public void sharedObjectChange(ModelObject[] objects)
            {
                shared.addAll(Arrays.asList(objects));
            }
        });
        second.getModelManager().addSharedSessionHandler(new SessionHandler()
        {
            @Override
            public void sharedSessionChange(ModelObject updatedSession)
            {
                sessions.add(updatedSession);
            }
        });

        StateNameValue pair = new StateNameValue();
        pair.name = "fnd0LoadLatest";
        pair.value = "yes";
        // A session state change made through the first connection is the event the second
        // connection must receive.
        SessionService.getService(first).setUserSessionState(new StateNameValue[] { pair });
        // Pulls the shared events now, so the listeners have run before the assertions.
        second.getEventSharer().processSharedEvents();
        assertEquals(1, shared.size());
        assertEquals("jdoe/Engineering/Designer", shared.get(0).getPropertyDisplayableValue("object_string"));
        // The same single session object reaches both the object listener and the session handler,
        // and becomes the second connection's user session object.
        assertEquals(shared, sessions);
        assertEquals(shared.get(0), second.getModelManager().getUserSessionObject());

        // Logging out the second connection ends server sharing for the first.
        SessionService.getService(second).logout();
        assertFalse(first.getEventSharer().isServerShared());
        // With the tcmem property set, sharing reports as not functioning; clearing it in finally
        // keeps it from reaching later tests.
        System.setProperty("tcmem.standin.down", "true");
        try
        {
            assertFalse(first.getEventSharer().isEventSharingFunctioning());
        }
        finally
        {
            System.clearProperty("tcmem.standin.down");
        }
    }

    @Test
    void lostRegistrationIsNotReportedAsRestoredWhenSharingWasTurnedOff() throws Exception
    {
        Connection connection = new Connection(server.getUrl(), new ExampleCredentialManager("jdoe", "secret"), "REST", "HTTP");
        connection.setOption(Connection.OPT_SHARED_EVENTS, "true");
        // An explicit login is made here instead of the implicit one, with the arguments as given.
        SessionService.getService(connection).login("jdoe", "secret", "", "", "", "turnedOff");
        System.setProperty("tcmem.standin.down", "true");
        try
        {
            // While the property is set, the connection does not report itself as server-shared.
            assertFalse(connection.getEventSharer().isServerShared());
        }
        finally
        {
            System.clearProperty("tcmem.standin.down");
        }
        // Once sharing is switched off, the lost registration must still read as not functioning
        // rather than restored.
        connection.setOption(Connection.OPT_SHARED_EVENTS, "false");
        assertFalse(connection.getEventSharer().isEventSharingFunctioning());
    }
}
