/*
 * Checks ModelManagerImpl.loadObjectData without a server: the connection points at localhost port
 * 1, the Item type is loaded by reflection, and the test makes no service call.
 */
package com.teamcenter.soa.internal.client.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.teamcenter.schemas.soa._2006_03.base.ModelSchema;
import com.teamcenter.schemas.soa._2006_03.base.ModelType;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;

import java.lang.reflect.Method;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModelManagerImplTest
{
    private static final String UID_A = "item000000000A";

    @Test
    void loadObjectDataGivesNullForTheNullUidAndTheStoredObjectOtherwiseUnderTheHeldLock() throws Exception
    {
        Connection connection = new Connection("http://localhost:1/", null, "REST", "HTTP");
        ModelManagerImpl manager = (ModelManagerImpl) connection.getModelManager();
        loadSchema(manager, connection);
        // Stored before the load, so the load is expected to return it for UID_A.
        ModelObject stored = manager.constructObject("Item", UID_A);

        // The parser holds the lock around load calls, which take it again.
        manager.lockModel();
        try
        {
            // The first UID gives null, UID_A gives the stored object, in input order.
            assertArrayEquals(new ModelObject[] { null, stored },
                manager.loadObjectData(List.of(object("AAAAAAAAAAAAAA"), object(UID_A))));
        }
        finally
        {
            manager.unlockModel();
        }
    }

    // Builds the types through the meta model's own schema loading, as initTypeByNames answers do.
    private static void loadSchema(ModelManagerImpl manager, Connection connection) throws Exception
    {
        // A minimal root type: empty parent name, and Item for name, type UID, UI name and class
        // name.
        ModelType item = new ModelType();
        item.setName("Item");
        item.setUid("TYPE::Item::Item::");
        item.setTypeUid("Item");
        item.setUifName("Item");
        item.setClassName("Item");
        item.setParentTypeName("");
        ModelSchema schema = new ModelSchema();
        schema.getTypes().add(item);

        // loadModelSchema is reached by reflection, with setAccessible lifting Java's access
        // check, and runs on the manager's own meta model.
        Method load = DefaultClientMetaModel.class.getDeclaredMethod("loadModelSchema", ModelSchema.class, Connection.class);
        load.setAccessible(true);
        load.invoke(manager.getClientMetaModel(), schema, connection);
    }

    /**
     * The wire form of an object, with only UID and the Item type set.
     */
    private static com.teamcenter.schemas.soa._2006_03.base.ModelObject object(String uid)
    {
        com.teamcenter.schemas.soa._2006_03.base.ModelObject object = new com.teamcenter.schemas.soa._2006_03.base.ModelObject();
        object.setUid(uid);
        object.setType("Item");
        return object;
    }
}
