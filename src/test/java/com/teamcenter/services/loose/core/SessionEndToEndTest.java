/*
 * Drives the session service operations end to end through a Connection over HTTP to an AppServer
 * that is started once for the class and shared by every test. Each test builds its connections
 * with connect(), which wires in this instance's Credentials4Test and ThrowingHandler. The
 * credential manager counts how often a connection asked for a password, which is how the tests
 * tell implicit log-ins from explicit ones, and the handler records the exceptions and successes
 * it is given. Under JUnit's default per-method lifecycle both of these are fresh for each test,
 * but the server's data carries over between tests.
 */
package com.teamcenter.services.loose.core;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse;
import com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames;
import com.teamcenter.services.loose.core._2007_12.Session.StateNameValue;
import com.teamcenter.services.loose.core._2008_03.Session.FavoritesInfo;
import com.teamcenter.services.loose.core._2008_03.Session.FavoritesList;
import com.teamcenter.services.loose.core._2008_03.Session.FavoritesObject;
import com.teamcenter.services.loose.core._2010_04.Session.LHNSectionComponents;
import com.teamcenter.services.loose.core._2010_04.Session.LHNTcObjectSectionComponent;
import com.teamcenter.services.loose.core._2011_06.Session.Credentials;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.example.SessionExample.ExampleCredentialManager;
import com.teamcenter.soa.client.RequestListener;
import com.teamcenter.soa.client.ThrowingHandler;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyProperty;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.AppServer;

/**
 * The Session jobs end to end: a caller's Connection over HTTP against the stand-in server.
 */
class SessionEndToEndTest
{
    static AppServer server;

    /** Gives jdoe's password (or the one set), counts the log-ins it was asked for. */
    static class Credentials4Test extends ExampleCredentialManager
    {
        /**
         * Counts the calls to getCredentials; tests compare it with 0 or 1 to see whether a
         * connection had to log in by itself.
         */
        int asked;

        Credentials4Test()
        {
            // Uses the same user and password as the explicit logins in the tests, so an implicit
            // log-in lands on the same account.
            super("jdoe", "secret");
        }

        @Override
        public String[] getCredentials(InvalidUserException e)
        {
            // The count goes up before the call is delegated, so a request is counted even if the
            // parent throws.
            asked++;
            return super.getCredentials(e);
        }
    }

    /**
     * Instance fields, so each test starts with a zero count and an empty handler.
     */
    Credentials4Test credentials = new Credentials4Test();
    ThrowingHandler handler = new ThrowingHandler();

    @BeforeAll
    static void startServer() throws IOException
    {
        // Started on port 0; connections read the address back from getUrl rather than assuming a
        // port.
        server = AppServer.start(0);
    }

    @AfterAll
    static void stopServer()
    {
        server.stop();
    }

    Connection connect()
    {
        // Each call returns a new Connection that shares this test's credential manager and
        // handler, so credentials.asked adds up over every connection in one test.
        Connection connection = new Connection(server.getUrl(), credentials, "REST", "HTTP");
        connection.setExceptionHandler(handler);
        return connection;
    }

    static String value(ModelObject object, String property) throws NotLoadedException
    {
        // Throws NotLoadedException when the property was not returned under the active policy,
        // which the policy tests rely on.
        return object.getPropertyDisplayableValue(property);
    }

    // 1. Log in and out

    @Test
    void explicitLoginInEachFormAndLogout() throws Exception
    {
        SessionService session = SessionService.getService(connect());

        // This is the five-argument login with no discriminator, and the user's default group
        // member has the role Designer.
        com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login = session.login("jdoe", "secret", "", "", "");
        assertEquals("jdoe", value(login.user, "user_id"));
        assertEquals("Designer", value(login.groupMember, "role"));

        // Naming the group dba selects a different group member, so the role read back becomes
        // DBA.
        login = session.login("jdoe", "secret", "dba", "", "en_US", "d1");
        assertEquals("DBA", value(login.groupMember, "role"));

        // With the 2011-06 Credentials form, the server info in the answer carries the user id,
        // and the group given becomes the session group.
        Credentials c = new Credentials();
        c.user = "jdoe";
        c.password = "secret";
        c.group = "Engineering";
        assertEquals("jdoe", session.login(c).serverInfo.get("UserID"));
        assertEquals("Engineering", value(session.getTCSessionInfo().group, "name"));

        // Up to here all three log-ins were explicit, so nothing was asked. After logout the next
        // call finds no session, and the connection asks the credential manager once and logs in
        // by itself.
        session.logout();
        assertEquals(0, credentials.asked);
        session.getTCSessionInfo();
        assertEquals(1, credentials.asked);
    }

    @Test
    void firstCallLogsInImplicitly() throws Exception
    {
        // Nothing logs in before this call, so the single credential request shows the connection
        // logged in on its own.
        GetTCSessionInfoResponse info = SessionService.getService(connect()).getTCSessionInfo();
        assertEquals(1, credentials.asked);
        assertEquals("jdoe", value(info.user, "user_id"));
    }

    @Test
    void wrongPasswordReachesTheCallerAndLeavesTheSessionAsItWas() throws Exception
    {
        Connection connection = connect();
        SessionService session = SessionService.getService(connection);
        session.login("jdoe", "secret", "", "", "de_DE", "d");
        // A failed login reaches the caller as an exception and must not take over its locale:
        // de_DE from the earlier login stays and xx_XX is dropped.
        assertThrows(InvalidCredentialsException.class, () -> session.login("infodba", "wrong", "", "", "xx_XX", "d"));
        assertEquals("de_DE", connection.getLocale());
    }

    // 2. Session info and state

    @Test
    void sessionInfoAndGroupMembership() throws Exception
    {
        SessionService session = SessionService.getService(connect());
        session.login("jdoe", "secret", "", "", "de_DE", "d");

        // The locale in extraInfo is the one given at login.
        GetTCSessionInfoResponse info = session.getTCSessionInfo();
        assertEquals("V10000.1.0.0_standin", info.serverVersion);
        assertEquals("Engineering", value(info.group, "name"));
        assertEquals("Designer", value(info.role, "role_name"));
        assertEquals("Stand-in Site", value(info.site, "object_string"));
        assertEquals("de_DE", info.extraInfo.get("locale"));
        assertTrue(java.util.Arrays.asList(session.getAvailableServices().serviceNames).contains("Core-2012-02-Session"));

        // The user has two group members, and the second one belongs to group dba, as the group
        // name read back later shows.
        ModelObject[] members = session.getGroupMembership().groupMembers;
        assertEquals(2, members.length);
        session.setSessionGroupMember(members[1]);
        assertEquals(members[1].getUid(), session.getSessionGroupMember().groupMember.getUid());
        assertEquals("dba", value(session.getTCSessionInfo().group, "name"));
        // A Site object is not a group member, so the server refuses it with a ServiceException.
        assertThrows(ServiceException.class, () -> session.setSessionGroupMember(info.site));
    }

    @Test
    void sessionStateOperations() throws Exception
    {
        Connection connection = connect();
        SessionService session = SessionService.getService(connection);
        // The internal SessionService runs on the same connection; some operations are called in
        // both forms.
        com.teamcenter.services.internal.loose.core.SessionService internal =
                com.teamcenter.services.internal.loose.core.SessionService.getService(connection);
        session.login("jdoe", "secret", "", "", "", "d");

        StateNameValue pair = new StateNameValue();
        pair.name = "fnd0LoadLatest";
        pair.value = "yes";
        // State set here appears in the session info's extraInfo; disabling it removes it both
        // there and from the connection's client-side state map.
        session.setUserSessionState(new StateNameValue[] { pair });
        assertEquals("yes", session.getTCSessionInfo().extraInfo.get("fnd0LoadLatest"));
        internal.disableUserSessionState(new String[] { "fnd0LoadLatest" });
        assertFalse(session.getTCSessionInfo().extraInfo.containsKey("fnd0LoadLatest"));
        assertFalse(connection.getClientSessionState().containsKey("fnd0LoadLatest"));

        assertFalse(session.refreshPOMCachePerRequest(true));
        // The second call returns true, the value the first call passed, so the result reads as
        // the setting that was in force before the call.
        assertTrue(internal.refreshPOMCachePerRequest(false));

        // Favorites entry 1 is an item (entry 0 is Home), and it is used as the object whose id
        // display rule is evaluated.
        ModelObject item = session.getFavorites().output.objects[1].objectTag;
        assertEquals(item.getUid(), session.setAndEvaluateIdDisplayRule(new ModelObject[] { item }, null, false).getUpdatedObject(0).getUid());

        assertEquals(1, session.connect("feature1", "connect").outputVal);
        assertEquals(2, session.connect("feature2", "connect").outputVal);
        assertEquals("Item ID", session.getDisplayStrings(new String[] { "item_id" }).output[0].value);

        int index = session.registerState("process_started").registryIndex;
        // An index can be unregistered only once; the second call returns false.
        assertTrue(session.unregisterState(index));
        assertFalse(session.unregisterState(index));

        String op = session.startOperation();
        // A stopped operation can no longer be cancelled, while one just started can.
        assertTrue(session.stopOperation(op));
        assertFalse(internal.cancelOperation(op));
        assertTrue(internal.cancelOperation(session.startOperation()));
    }

    // 3. Preferences

    @Test
    void setPreferencesAreWhatGetReturnsInEachForm() throws Exception
    {
        SessionService session = SessionService.getService(connect());
        com.teamcenter.services.loose.core._2006_03.Session.PrefSetting setting =
                new com.teamcenter.services.loose.core._2006_03.Session.PrefSetting();
        setting.prefScope = "user";
        setting.prefName = "e2e_pref";
        // The values include a pipe, an empty string and surrounding blanks, to show they come
        // back unchanged rather than split, dropped or trimmed.
        setting.prefValues = new String[] { "north|south", "", "  padded  " };
        session.setPreferences(new com.teamcenter.services.loose.core._2006_03.Session.PrefSetting[] { setting });

        // The same values are checked in three read forms: the map of the 2006 response, and the
        // arrays returned by getPreferences and by getPreferences2.
        assertEquals(java.util.Arrays.asList(setting.prefValues), session.getPreferences("user", new String[] { "e2e_pref" }).preferences.getPreference("e2e_pref"));
        ScopedPreferenceNames names = new ScopedPreferenceNames();
        names.scope = "user";
        names.names = new String[] { "e2e_pref" };
        assertArrayEquals(setting.prefValues, session.getPreferences(new ScopedPreferenceNames[] { names }).preferences[0].values);
        assertArrayEquals(setting.prefValues, session.getPreferences2(new ScopedPreferenceNames[] { names }).preferences[0].values);
        // A user-scope preference is the user's own.
        Connection infodba = new Connection(server.getUrl(), new ExampleCredentialManager("infodba", "infodba"), "REST", "HTTP");
        // Another user's connection gets no entry at all for the name, not an empty list of
        // values.
        assertEquals(0, SessionService.getService(infodba).getPreferences(new ScopedPreferenceNames[] { names }).preferences.length);
    }

    // 4. Favorites and shortcuts

    @Test
    void setFavoritesAreWhatGetReturns() throws Exception
    {
        SessionService session = SessionService.getService(connect());
        FavoritesList current = session.getFavorites().output;
        assertEquals("Home", current.objects[0].displayName);

        FavoritesInfo info = new FavoritesInfo();
        info.curFavorites = current;
        info.newFavorites = new FavoritesList();
        info.newFavorites.objects = new FavoritesObject[] { current.objects[1] };
        // curFavorites is the list read before, and newFavorites keeps only the item, so after the
        // call the item comes first.
        session.setFavorites(info);

        assertEquals(current.objects[1].objectTag.getUid(), session.getFavorites().output.objects[0].objectTag.getUid());
        Map<String, String> inputs = new HashMap<String, String>();
        // Asks for the recent section only; an empty value is enough to name it.
        inputs.put("recent", "");
        com.teamcenter.services.loose.core._2010_04.Session.GetShortcutsResponse shortcuts = session.getShortcuts(inputs);
        assertEquals(1, shortcuts.favorites.objects.length);
        // Sections come back typed as a general value and must be cast, and tcObjects is keyed by
        // a BigInteger position.
        LHNSectionComponents recent = (LHNSectionComponents) shortcuts.shortcuts.get("recent");
        assertEquals("000002-Shaft", value(((LHNTcObjectSectionComponent) recent.tcObjects.get(java.math.BigInteger.ZERO)).tcObject, "object_string"));
    }

    // 5. Object property policies

    @Test
    void policiesDecideWhichPropertiesAreLoaded() throws Exception
    {
        Connection connection = connect();
        SessionService session = SessionService.getService(connection);
        session.login("jdoe", "secret", "", "", "", "d");

        // The per-thread policy Empty loads no properties, so reading one throws; clearing it
        // returns to the connection's own policy, Default.
        connection.setObjectPropertyPolicyPerThread("Empty");
        ModelObject item = session.getFavorites().output.objects[1].objectTag;
        assertThrows(NotLoadedException.class, () -> item.getPropertyObject("object_string"));
        connection.clearObjectPropertyPolicyPerThread();
        assertEquals("Default", connection.getCurrentObjectPropertyPolicy());

        // Setting a policy keeps the one it replaced as the previous policy.
        connection.setObjectPropertyPolicy("Items");
        assertEquals("Items", connection.getCurrentObjectPropertyPolicy());
        assertEquals("Default", connection.getPreviousObjectPropertyPolicy());
        assertEquals("000001", value(session.getFavorites().output.objects[1].objectTag, "item_id"));

        ObjectPropertyPolicy policy = new ObjectPropertyPolicy();
        policy.addType("GroupMember", new String[] { "status" });
        // A policy built on the client gets an id from the server; that id becomes current and
        // Items moves to previous.
        String id = session.setObjectPropertyPolicy(policy);
        assertEquals(id, connection.getCurrentObjectPropertyPolicy());
        assertEquals("Items", connection.getPreviousObjectPropertyPolicy());
        assertEquals("true", value(session.getSessionGroupMember().groupMember, "status"));

        PolicyType site = new PolicyType("Site");
        site.addProperty(new PolicyProperty("site_id"));
        // The update keeps the same id and adds site_id to Site, so the next session info loads
        // that property.
        assertEquals(id, session.updateObjectPropertyPolicy(id, new PolicyType[] { site }, new PolicyType[0]));
        assertEquals("1001", value(session.getTCSessionInfo().site, "site_id"));

        // Naming an existing policy with false selects it again and returns its id.
        assertEquals("Items", session.setObjectPropertyPolicy("Items", false).policyId);
        assertEquals("Items", connection.getCurrentObjectPropertyPolicy());
    }

    @Test
    void policiesAreRestoredAfterServerReassignment() throws Exception
    {
        Connection connection = connect();
        SessionService session = SessionService.getService(connection);
        session.login("jdoe", "secret", "", "", "", "d");
        ObjectPropertyPolicy policy = new ObjectPropertyPolicy();
        policy.addType("Item", new String[] { "object_desc" });
        String id = session.setObjectPropertyPolicy(policy);

        // The next call is reassigned by the server, yet the policy's property still arrives and
        // the handler saw no exception, so the connection restored the policy without the caller.
        server.reassignOnNextCall();
        ModelObject item = session.getFavorites().output.objects[1].objectTag;
        assertEquals("Mounting bracket", value(item, "object_desc"));
        assertTrue(handler.seen.isEmpty());

        // The server knows the policy under a new id now; the caller keeps the one it was given.
        connection.setObjectPropertyPolicy("Default");
        // Selecting the policy by its old id still works, and the connection reports that id as
        // current.
        session.setObjectPropertyPolicy(id, false);
        assertEquals(id, connection.getCurrentObjectPropertyPolicy());
    }

    // 6. Request listeners

    @Test
    void listenersSeeRequestsAndResponsesButNoLoginXml() throws Exception
    {
        // Requests and responses go into one list in the order the connection reports them.
        List<RequestListener.Info> seen = new ArrayList<RequestListener.Info>();
        RequestListener listener = new RequestListener()
        {
            public void serviceRequest(Info info)
            {
                seen.add(info);
            }

            public void serviceResponse(Info info)
            {
                seen.add(info);
            }
        };
        // Listeners are registered statically on Connection, so the removal in finally keeps this
        // listener from seeing other tests' calls.
        Connection.addRequestListener(listener);
        try
        {
            SessionService.getService(connect()).getTCSessionInfo();
        }
        finally
        {
            Connection.removeRequestListener(listener);
        }
        // The call is refused (no session), the log-in is sent, the call is resent.
        List<String> calls = new ArrayList<String>();
        // initType calls are dropped, and each other entry is cut down to its operation and the
        // local name of its root element, so that "<ns:GetTCSessionInfoInput ..." becomes
        // GetTCSessionInfoInput. Text that does not start with "<" is kept whole.
        for (RequestListener.Info info : seen)
            if (!info.operation.startsWith("initType"))
                calls.add(info.operation + ": " + info.xmlDocument.replaceAll("(?s)^<(\\w+:)?(\\w+).*", "$2"));
        // The login request and its response both show the placeholder text instead of XML,
        // because login on a Session service counts as a log-in operation.
        assertEquals(java.util.Arrays.asList("getTCSessionInfo: GetTCSessionInfoInput", "getTCSessionInfo: InvalidUserException",
                "login: XML document omitted.", "login: XML document omitted.", "getTCSessionInfo: GetTCSessionInfoInput",
                "getTCSessionInfo: GetTCSessionInfoResponse"), calls);
    }

    // 7. Exception handling

    @Test
    void internalServerErrorsGoToTheHandlerAndSuccessesAreReported() throws Exception
    {
        SessionService session = SessionService.getService(connect());
        session.login("jdoe", "secret", "", "", "", "d");
        // Reset so that the count covers only the call that follows.
        handler.successes = 0;
        session.getAvailableServices();
        assertEquals(1, handler.successes);

        // The unknown type makes the call fail: the caller gets an IllegalStateException, and the
        // handler holds one exception whose message names the type.
        assertThrows(IllegalStateException.class, () -> session.getTypeDescriptions(new String[] { "NoSuchType" }));
        assertEquals(1, handler.seen.size());
        assertTrue(handler.seen.get(0).getMessage().contains("NoSuchType"));
    }

    // 8. Connection serialization

    @Test
    void restoredConnectionLogsInAgainAndTamperedFileIsRefused(@TempDir Path dir) throws Exception
    {
        Connection connection = connect();
        SessionService.getService(connection).login("jdoe", "secret", "", "", "", "d");
        connection.setObjectPropertyPolicy("Items");
        StateNameValue filter = new StateNameValue();
        filter.name = "filter";
        filter.value = "type=Item";
        SessionService.getService(connection).setUserSessionState(new StateNameValue[] { filter });
        Path file = dir.resolve("connection.txt");
        // The file holds the binding, the policy and the client session state as text, with lines
        // such as "soa.binding = REST".
        connection.serialize(file.toString());

        // Policy and state come back from the file without any call; the first service call then
        // logs in again, asking for credentials once.
        Connection restored = new Connection(credentials, file.toString());
        restored.setExceptionHandler(handler);
        assertEquals("Items", restored.getCurrentObjectPropertyPolicy());
        assertEquals("type=Item", restored.getClientSessionState().get("filter"));
        assertEquals("John Doe (jdoe)", value(SessionService.getService(restored).getTCSessionInfo().user, "object_string"));
        assertEquals(1, credentials.asked);

        // Once the binding line is changed, loading the file fails with an IOException.
        Files.write(file, new String(Files.readAllBytes(file)).replace("soa.binding = REST", "soa.binding = EJB").getBytes());
        assertThrows(IOException.class, () -> new Connection(credentials, file.toString()));
    }

    // 9. Policies added together, and the site locale

    @Test
    void addedPoliciesCanEachBeSelected() throws Exception
    {
        Connection connection = connect();
        SessionService session = SessionService.getService(connection);
        session.login("jdoe", "secret", "", "", "", "d");
        StateNameValue note = new StateNameValue(); // session state that names no policy
        note.name = "policyNote";
        note.value = "none";
        session.setUserSessionState(new StateNameValue[] { note });

        // The policy manager can hold several policies at once; adding them leaves Default as the
        // current policy.
        var policies = connection.getObjectPropertyPolicyManager();
        ObjectPropertyPolicy desc = new ObjectPropertyPolicy();
        desc.addType("Item", new String[] { "object_desc" });
        ObjectPropertyPolicy name = new ObjectPropertyPolicy();
        name.addType("WorkspaceObject", new String[] { "object_name" });
        // Judging by the expected names below, ids run Items, desc, then name before Empty, so the
        // last call returns the built policy's id ahead of the named one.
        List<String> ids = new ArrayList<String>(List.of(policies.addPolicies("Items")));
        ids.addAll(List.of(policies.addPolicies(desc)));
        ids.addAll(List.of(policies.addPolicies(List.of("Empty"), List.of(name))));
        assertEquals("Default", connection.getCurrentObjectPropertyPolicy());

        String[][] loaded = { { "item_id", "object_desc", "object_name", "object_string" }, { "object_desc" }, { "object_name" }, {} };
        for (int i = 0; i < loaded.length; i++)
        {
            policies.setPolicy(ids.get(i));
            // Clearing the store stops properties loaded under an earlier policy from showing up,
            // so each pass sees only what the current policy loaded.
            connection.getModelManager().removeAllObjectsFromStore();
            String[] names = session.getFavorites().output.objects[1].objectTag.getPropertyNames();
            java.util.Arrays.sort(names);
            assertArrayEquals(loaded[i], names);
        }
    }

    @Test
    void siteLocaleIsKnownAfterLoginWithoutServerInfo() throws Exception
    {
        // Whether or not the login names a locale, the site locale reads en_US, even while the
        // session locale is de_DE.
        Connection first = connect();
        SessionService.getService(first).login("jdoe", "secret", "", "", "");
        assertEquals("en_US", first.getSiteLocale());
        Connection second = connect();
        SessionService.getService(second).login("jdoe", "secret", "", "", "de_DE", "d");
        assertEquals("en_US", second.getSiteLocale());
    }
}
