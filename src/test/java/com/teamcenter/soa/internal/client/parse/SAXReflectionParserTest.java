/*
 * Checks two cases in which SAXReflectionParser turns an operation's XML response into the return
 * type of a method on Operations. The first case starts a local AppServer, connects to it and
 * loads only the Item type. It then parses a Maps response whose first owners key has the unloaded
 * type Folder and checks that the entries after it still hold their objects. The second case uses
 * no model manager and checks that a list field, reachable only through its getter, does not
 * disturb the array field that follows it.
 */
package com.teamcenter.soa.internal.client.parse;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelManager;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.example.SessionExample.ExampleCredentialManager;
import com.teamcenter.soa.internal.client.model.PopulateModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.jupiter.api.Test;

import standin.appserver.AppServer;

class SAXReflectionParserTest
{
    public static class Maps
    {
        /**
         * Keyed by model object, so the final assert compares keys by equality with the objects
         * the manager gives back.
         */
        public Map<ModelObject, String> owners = new HashMap<ModelObject, String>();
        public Map<String, ModelObject[]> groups = new HashMap<String, ModelObject[]>();
    }

    public static class Lists
    {
        /**
         * names has a getter but no setter, so the test passes only if the parser adds to the list
         * that getNames returns.
         */
        private List<String> names = new ArrayList<String>();
        public String[] tags;

        public List<String> getNames()
        {
            return names;
        }
    }

    interface Operations
    {
        Maps getMaps();

        Lists getLists();
    }

    @Test
    void referencesAfterAMapKeyOfANotYetLoadedTypeKeepTheirObjects() throws Exception
    {
        AppServer server = AppServer.start(0);
        try
        {
            Connection connection = new Connection(server.getUrl(), new ExampleCredentialManager("jdoe", "secret"), "REST", "HTTP");
            // Only Item is fetched beforehand, so the Item references in groups and in the second
            // owners entry can be resolved during the parse.
            connection.getClientMetaModel().getType("Item", connection);
            // Folder is not loaded, so the first key waits for the end of the parse.
            Maps maps = (Maps) new SAXReflectionParser(Operations.class, "getMaps", (PopulateModel) connection.getModelManager())
                    .parseResponse("<GetMapsOutput><owners value='home'><key uid='FLDhome0000001' type='Folder'/></owners>"
                            + "<groups key='items'><value uid='ITEM0000000001' type='Item'/><value uid='ITEM0000000002' type='Item'/></groups>"
                            + "<owners value='bracket'><key uid='ITEM0000000001' type='Item'/></owners></GetMapsOutput>");

            ModelManager manager = connection.getModelManager();
            // The asserts compare against constructObject for the same uids; they pass only if
            // those objects equal the ones stored in the maps.
            ModelObject item1 = manager.constructObject("ITEM0000000001");
            assertArrayEquals(new ModelObject[] { item1, manager.constructObject("ITEM0000000002") }, maps.groups.get("items"));
            // Map.of equality ignores order, so both entries must be present with the right
            // values: home for the folder and bracket for the item.
            assertEquals(Map.of(manager.constructObject("FLDhome0000001"), "home", item1, "bracket"), maps.owners);
        }
        finally
        {
            // Stopping the server in finally shuts it down even when an assert fails.
            server.stop();
        }
    }

    @Test
    void arrayFieldAfterAListField() throws Exception
    {
        // The parser gets a null model manager, and this response contains no model objects.
        Lists lists = (Lists) new SAXReflectionParser(Operations.class, "getLists", null)
                .parseResponse("<GetListsOutput><names>a</names><tags>x</tags><tags>y</tags></GetListsOutput>");
        assertEquals(List.of("a"), lists.getNames());
        // The two repeated tags elements are collected in order into an array of two, after names
        // has received its single value.
        assertArrayEquals(new String[] { "x", "y" }, lists.tags);
    }
}
