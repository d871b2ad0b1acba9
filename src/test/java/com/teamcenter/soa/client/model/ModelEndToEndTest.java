/*
 * Exercises the client data model, meta model, listeners, LOVs and condition choices through real
 * HTTP calls to an AppServer that the class starts once and stops after the last test. Each test
 * first calls connect for a fresh Connection with a ThrowingHandler and the public and internal
 * SessionService bound to it, then makes service calls and checks what landed in the model. Only
 * the server is shared; all client state belongs to the per-test Connection.
 */
package com.teamcenter.soa.client.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2011_06.Session.ClientCacheInfo;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ObjectPropertyPolicyManager;
import com.teamcenter.soa.client.ThrowingHandler;
import com.teamcenter.soa.example.SessionExample.ExampleCredentialManager;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.io.IOException;
import java.time.Instant;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Vector;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import standin.appserver.AppServer;

/**
 * The client data model, meta model and LOV jobs end to end: a caller's Connection over HTTP
 * against the stand-in server.
 */
class ModelEndToEndTest
{
    static AppServer server;

    /**
     * Set by connect; JUnit makes a new test instance for each test by default, so these never
     * carry over between tests.
     */
    Connection connection;
    SessionService session;
    com.teamcenter.services.internal.loose.core.SessionService internal;

    @BeforeAll
    static void startServer() throws IOException
    {
        server = AppServer.start(0);
    }

    @AfterAll
    static void stopServer()
    {
        server.stop();
    }

    /**
     * Called again in the condition test to start over on a connection that has not logged in.
     */
    void connect()
    {
        connection = new Connection(server.getUrl(), new ExampleCredentialManager("jdoe", "secret"), "REST", "HTTP");
        connection.setExceptionHandler(new ThrowingHandler());
        session = SessionService.getService(connection);
        internal = com.teamcenter.services.internal.loose.core.SessionService.getService(connection);
    }

    /**
     * Epoch milliseconds compare instants only, whereas Calendar.equals also compares time zone
     * and other settings.
     */
    static long millis(Calendar calendar)
    {
        return calendar.getTimeInMillis();
    }

    // 1. Objects and properties

    @Test
    void getPropertiesFillsTheModelWithTypedValues() throws Exception
    {
        connect();
        // The properties are read back from this same reference, so the response is expected to
        // fill this object in place.
        ModelObject part = connection.getModelManager().constructObject("PART0000000001");
        // One property of each value kind, string, int, double, bool, date and reference, then the
        // array form of each.
        internal.getProperties(new ModelObject[] { part }, new String[] { "material", "quantity", "mass", "approved", "released",
                "supplier", "aliases", "counts", "tolerances", "checks", "milestones", "parts" });

        // Read through the client data model by UID, which shows the response registered the
        // object under that UID.
        assertEquals("Part", connection.getClientDataModel().getObject("PART0000000001").getTypeObject().getName());
        assertEquals("Steel", part.getPropertyObject("material").getStringValue());
        assertEquals(4, part.getPropertyObject("quantity").getIntValue());
        assertEquals(2.5, part.getPropertyObject("mass").getDoubleValue());
        assertTrue(part.getPropertyObject("approved").getBoolValue());
        assertEquals(Instant.parse("2024-03-01T12:00:00Z").toEpochMilli(), millis(part.getPropertyObject("released").getCalendarValue()));
        // The referenced user's user_id is read without another service call, so it must have come
        // in the same response.
        assertEquals("jdoe", part.getPropertyObject("supplier").getModelObjectValue().getPropertyDisplayableValue("user_id"));
        // A reference's displayable value is the referenced object's display string, not its UID.
        assertEquals("John Doe (jdoe)", part.getPropertyDisplayableValue("supplier"));

        assertArrayEquals(new String[] { "Hub", "Wheel hub" }, part.getPropertyObject("aliases").getStringArrayValue());
        assertArrayEquals(new int[] { 1, 2, 3 }, part.getPropertyObject("counts").getIntArrayValue());
        assertArrayEquals(new double[] { 0.1, 0.25 }, part.getPropertyObject("tolerances").getDoubleArrayValue());
        assertArrayEquals(new boolean[] { true, false }, part.getPropertyObject("checks").getBoolArrayValue());
        assertEquals(Instant.parse("2024-06-30T17:00:00Z").toEpochMilli(), millis(part.getPropertyObject("milestones").getCalendarArrayValue()[1]));
        assertEquals("000002-Shaft", part.getPropertyObject("parts").getModelObjectArrayValue()[1].getPropertyObject("object_string").getStringValue());
        assertEquals(Arrays.asList("000001-Bracket", "000002-Shaft"), part.getPropertyDisplayableValues("parts"));

        // object_desc was not requested, so reading it throws instead of returning null.
        assertThrows(NotLoadedException.class, () -> part.getPropertyObject("object_desc"));

        // Built at runtime so it is a different object from the literal; the asserts below pass
        // only if the option is matched by value.
        connection.setOption(Connection.OPT_CACHE_MODEL_OBJECTS, new String("false")); // not the literal
        // With caching off the session info still gives a usable user, yet the store ends empty,
        // even of the part loaded above.
        assertEquals("jdoe", session.getTCSessionInfo().user.getPropertyDisplayableValue("user_id"));
        assertTrue(connection.getModelManager().getObjectsFromStore().isEmpty());
    }

    @Test
    void recursiveRemovalEndsAtAnObjectThatReferencesItself() throws Exception
    {
        connect();
        ModelObject infodba = connection.getModelManager().constructObject("USRinfodba0001");
        internal.getProperties(new ModelObject[] { infodba }, new String[] { "owning_user", "default_group" });
        // Removal follows the references loaded for the user; the assert shows the default group
        // went too.
        connection.getModelManager().removeObjectsRecursivelyFromStore(new Vector<ModelObject>(Arrays.asList(infodba)));
        assertFalse(connection.getClientDataModel().containsObject("GRPdba00000001"));
    }

    // 2. Listeners

    @Test
    void listenersAreToldWhatACallChanged() throws Exception
    {
        connect();
        List<String> events = new ArrayList<String>();
        // One local class implements every listener interface, so a single list records all events
        // in arrival order; each handler keeps only the first element, as every event here
        // concerns one object.
        class Recorder extends ModelEventListener implements CreateListener, ChangeListener, DeleteListener, PartialErrorListener
        {
            public void localObjectCreate(ModelObject[] objects)
            {
                events.add("local create " + objects[0].getUid());
            }

            public void localObjectChange(ModelObject[] objects)
            {
                events.add("local change " + objects[0].getUid());
            }

            public void localObjectDelete(String[] uids)
            {
                events.add("local delete " + uids[0]);
            }

            public void modelObjectCreate(ModelObject[] objects)
            {
                events.add("create " + objects[0].getUid());
            }

            public void modelObjectChange(ModelObject[] objects)
            {
                events.add("change " + objects[0].getUid());
            }

            public void modelObjectDelete(String[] uids)
            {
                events.add("delete " + uids[0]);
            }

            public void handlePartialError(ErrorStack[] errors)
            {
                events.add(errors[0].getAssociatedObject().getUid() + ": " + errors[0].getMessages()[0]);
            }
        }
        Recorder recorder = new Recorder();
        ModelManager manager = connection.getModelManager();
        // Registered as a model event listener and as each specific listener, so each create,
        // change and delete is expected twice, the local form first.
        manager.addModelEventListener(recorder);
        manager.addCreateListener(recorder);
        manager.addChangeListener(recorder);
        manager.addDeleteListener(recorder);
        manager.addPartialErrorListener(recorder);

        // Login creates the user session object, giving the first create pair.
        session.login("jdoe", "secret", "", "", "", "model");
        String userSession = manager.getUserSessionObject().getUid();
        // Switching to the second group membership changes the user session object, giving the
        // change pair.
        session.setSessionGroupMember(session.getGroupMembership().groupMembers[1]);
        // An unknown UID yields a partial error naming that object and the server's message, and
        // no create event.
        internal.getProperties(new ModelObject[] { manager.constructObject("NOSUCHOBJECT01") }, new String[] { "object_string" });
        // Logout deletes the user session object, giving the delete pair last.
        session.logout();

        // Comparing the whole list also checks that nothing else fired, such as events for the
        // group membership objects fetched on the way.
        assertEquals(Arrays.asList("local create " + userSession, "create " + userSession, "local change " + userSession,
                "change " + userSession, "NOSUCHOBJECT01: No object NOSUCHOBJECT01", "local delete " + userSession,
                "delete " + userSession), events);
        assertFalse(connection.getClientDataModel().containsObject(userSession));
    }

    // 3. Types

    @Test
    void typesAreLoadedWithParentsAndPropertyDescriptions() throws Exception
    {
        connect();
        ClientMetaModel meta = connection.getClientMetaModel();
        // Types load on demand: before any request even this LOV type is absent.
        assertFalse(meta.containsType("ListOfValuesIpClassification"));

        // Loading Part also brings in its parents and, as the next asserts show, the LOV type that
        // was absent before.
        Type part = meta.getType("Part", connection);
        assertEquals("WorkspaceObject", part.getParent().getParent().getName());
        assertTrue(meta.containsType("ListOfValuesIpClassification"));
        PropertyDescription tolerances = part.getPropDesc("tolerances");
        assertEquals(PropertyDescription.CLIENT_PROP_TYPE_double, tolerances.getType());
        assertTrue(tolerances.isArray());
        assertFalse(part.getPropDesc("mass").isArray());
        assertEquals(PropertyDescription.LOV_CATEGORY_IS_TRUE_CONDITION, part.getPropDesc("material").getLovCategory());
        assertEquals(PropertyDescription.LOV_CATEGORY_NONE, part.getPropDesc("mass").getLovCategory());

        assertFalse(meta.containsType("Folder"));
        // A type UID resolves too, to the type named Folder, which is then known under its name.
        assertEquals("Folder", meta.getType("TYPE::Folder::Folder::WorkspaceObject", connection).getName());
        assertTrue(meta.containsType("Folder"));
        // An unknown name is left out of the result rather than failing the call, so two names
        // give one type.
        assertEquals(1, meta.getTypes(new String[] { "Site", "NoSuchType" }, connection).size());
        assertNull(meta.getType("NoSuchType", connection));

        // The raw schema lists parents nearest first, matching the Item then WorkspaceObject chain
        // walked above, up to BusinessObject.
        TypeSchema schema = session.getTypeDescriptions(new String[] { "Part" });
        assertEquals(Arrays.asList("Item", "WorkspaceObject", "POM_application_object", "POM_object", "BusinessObject"),
                schema.getTypes().get(0).getParentsTypeNames());
        // An unknown feature comes back as a partial error whose client id is the feature name,
        // beside the data for the known one.
        ClientCacheInfo cache = session.getClientCacheData(new String[] { "TypeCache", "NoSuchFeature" });
        assertEquals("TC0000000001", cache.features[0].cacheTickets.get("ticket"));
        assertEquals("NoSuchFeature", cache.partialErrors.getPartialError(0).getClientId());
    }

    // 4. Lists of values

    @Test
    void dynamicLovGivesItsValuesUnderAPerThreadPolicy() throws Exception
    {
        connect();
        Lov lov = connection.getClientMetaModel().getType("Part", connection).getPropDesc("material").getLovReference();
        LovInfo info = lov.getLovInfo();
        assertEquals("Materials", info.getName());
        assertEquals(LovInfo.Usage.Exhaustive, info.getUsage());
        List<String> values = new ArrayList<String>();
        for (LovValue value : info.getValues())
            values.add(value.getStringValue() + "=" + value.getDescription());
        assertEquals(Arrays.asList("Steel=Carbon steel", "Aluminium=Alloy 6061", "Brass=CuZn37"), values);

        // The LOV policy was added once and only set for the thread while the LOV loaded.
        ObjectPropertyPolicyManager policies = connection.getObjectPropertyPolicyManager();
        assertEquals(1, policies.getAvailablePolices().size());
        assertEquals("Default", connection.getCurrentObjectPropertyPolicy());
        assertEquals("Default", policies.getActive());
        // Clearing the store and reading the session user again checks that later calls still
        // bring back properties under the Default policy.
        connection.getModelManager().removeAllObjectsFromStore();
        assertEquals("jdoe", session.getTCSessionInfo().user.getPropertyDisplayableValue("user_id"));
    }

    // 5. Conditions

    @Test
    void choicesGatedByAConditionFollowTheSessionRole() throws Exception
    {
        connect();
        // Made before login, so conditions must be evaluated when choices are asked for, not when
        // added.
        ConditionChoices<String> madeBeforeLogin = new ConditionChoices<String>(connection);
        // A choice with a condition name appears only while the condition holds; the one without a
        // condition appears in both results below.
        madeBeforeLogin.addChoice("isDBA", "dba");
        madeBeforeLogin.addChoice("any");
        session.login("jdoe", "secret", "", "", "", "designer");
        // After this login isDBA does not hold, so only the unconditional choice remains.
        assertEquals(Arrays.asList("any"), madeBeforeLogin.getAll());
        // Under the second group membership isDBA holds, and the same object now gives both, in
        // the order added.
        session.setSessionGroupMember(session.getGroupMembership().groupMembers[1]);
        assertEquals(Arrays.asList("dba", "any"), madeBeforeLogin.getAll());

        connect();
        session.login("jdoe", "secret", "dba", "", "", "dba");
        ConditionChoices<String> madeAfterLogin = new ConditionChoices<String>(connection);
        madeAfterLogin.addChoice("isDesigner", "designer");
        madeAfterLogin.addChoice("isDBA", "dba");
        // getFirst gives the first choice whose condition holds; isDesigner does not here, so the
        // later dba choice is returned.
        assertEquals("dba", madeAfterLogin.getFirst());
    }
}
