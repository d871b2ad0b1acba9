package com.teamcenter.soa.internal.client.model;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teamcenter.schemas.soa._2006_03.base.ErrorStack;
import com.teamcenter.schemas.soa._2006_03.base.ErrorValue;
import com.teamcenter.schemas.soa._2006_03.base.ModelSchema;
import com.teamcenter.schemas.soa._2006_03.base.ModelType;
import com.teamcenter.schemas.soa._2006_03.base.PropDescriptor;
import com.teamcenter.schemas.soa._2006_03.base.Property;
import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ModelEventListener;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.lang.reflect.Method;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import org.junit.jupiter.api.Test;

class ModelManagerImplTest
{
    private static final String UID_A = "item000000000A";
    private static final String UID_B = "item000000000B";
    private static final String UID_C = "item000000000C";

    @Test
    void loadServiceDataFillsTheModelAndTellsEachListenerOnce() throws Exception
    {
        // No request is sent: every type the data names is already in the meta model.
        Connection connection = new Connection("http://localhost:1/", null, "REST", "HTTP");
        ModelManagerImpl manager = (ModelManagerImpl) connection.getModelManager();
        loadSchema(manager, connection);
        manager.constructObject("Item", UID_C);

        List<String> events = new ArrayList<String>();
        List<Object[]> payloads = new ArrayList<Object[]>();
        manager.addModelEventListener(new ModelEventListener()
        {
            @Override
            public void localObjectCreate(ModelObject[] objects)
            {
                events.add("create");
                payloads.add(objects);
            }

            @Override
            public void localObjectChange(ModelObject[] objects)
            {
                events.add("change");
                payloads.add(objects);
            }

            @Override
            public void localObjectDelete(String[] uids)
            {
                events.add("delete");
                payloads.add(uids);
            }
        });
        manager.addPartialErrorListener(errors ->
        {
            events.add("error");
            payloads.add(errors[0].getMessages());
        });

        ServiceData wire = new ServiceData();
        wire.getDataObjects().add(object(UID_A, property("object_name", "alpha"), property("quantity", "7"),
            property("owner", UID_B)));
        wire.getDataObjects().add(object(UID_B, property("object_name", "beta")));
        wire.getCreatedObjs().add(ref(UID_A));
        wire.getUpdatedObjs().add(ref(UID_B));
        wire.getDeletedObjs().add(ref(UID_C));
        ErrorStack stack = new ErrorStack();
        ErrorValue value = new ErrorValue();
        value.setCode(BigInteger.valueOf(214000));
        value.setLevel(BigInteger.valueOf(3));
        value.setMessage("no access");
        stack.getErrorValues().add(value);
        wire.getPartialErrors().add(stack);

        com.teamcenter.soa.client.model.ServiceData data = ((PopulateModel) connection.getModelManager()).loadServiceData(wire);

        ClientDataModel cdm = connection.getClientDataModel();
        ModelObject a = cdm.getObject(UID_A);
        ModelObject b = cdm.getObject(UID_B);
        assertEquals("Item", a.getTypeObject().getName());
        assertEquals("alpha", a.getPropertyObject("object_name").getStringValue());
        assertEquals(7, a.getPropertyObject("quantity").getIntValue());
        assertSame(b, a.getPropertyObject("owner").getModelObjectValue());
        assertFalse(cdm.containsObject(UID_C));
        assertSame(a, data.getCreatedObject(0));
        assertEquals(1, data.sizeOfPartialErrors());

        assertEquals(List.of("create", "change", "delete", "error"), events);
        assertArrayEquals(new ModelObject[] { a }, payloads.get(0));
        assertArrayEquals(new ModelObject[] { b }, payloads.get(1));
        assertArrayEquals(new String[] { UID_C }, payloads.get(2));
        assertArrayEquals(new String[] { "no access" }, payloads.get(3));

        assertThrows(NotLoadedException.class, () -> b.getPropertyObject("quantity"));
    }

    @Test
    void loadObjectDataGivesNullForTheNullUidAndTheStoredObjectOtherwiseUnderTheHeldLock() throws Exception
    {
        Connection connection = new Connection("http://localhost:1/", null, "REST", "HTTP");
        ModelManagerImpl manager = (ModelManagerImpl) connection.getModelManager();
        loadSchema(manager, connection);
        ModelObject stored = manager.constructObject("Item", UID_A);

        // The parser holds the lock around load calls, which take it again.
        manager.lockModel();
        try
        {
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
        ModelType item = new ModelType();
        item.setName("Item");
        item.setUid("TYPE::Item::Item::");
        item.setTypeUid("Item");
        item.setUifName("Item");
        item.setClassName("Item");
        item.setParentTypeName("");
        item.getPropDescriptor().add(descriptor("object_name", 8));
        item.getPropDescriptor().add(descriptor("quantity", 5));
        item.getPropDescriptor().add(descriptor("owner", 9));
        ModelSchema schema = new ModelSchema();
        schema.getTypes().add(item);

        Method load = DefaultClientMetaModel.class.getDeclaredMethod("loadModelSchema", ModelSchema.class, Connection.class);
        load.setAccessible(true);
        load.invoke(manager.getClientMetaModel(), schema, connection);
    }

    private static PropDescriptor descriptor(String name, int type)
    {
        PropDescriptor descriptor = new PropDescriptor();
        descriptor.setName(name);
        descriptor.setUiname(name);
        descriptor.setType(BigInteger.valueOf(type));
        descriptor.setPtype(BigInteger.ZERO);
        descriptor.setMaxLength(BigInteger.valueOf(32));
        descriptor.setLovUid("");
        return descriptor;
    }

    private static com.teamcenter.schemas.soa._2006_03.base.ModelObject object(String uid, Property... properties)
    {
        com.teamcenter.schemas.soa._2006_03.base.ModelObject object = new com.teamcenter.schemas.soa._2006_03.base.ModelObject();
        object.setUid(uid);
        object.setType("Item");
        for (Property property : properties)
            object.getProperties().add(property);
        return object;
    }

    private static Property property(String name, String value)
    {
        Property property = new Property();
        property.setName(name);
        property.setUiValue(value);
        PropertyValue propertyValue = new PropertyValue();
        propertyValue.setValue(value);
        property.getValues().add(propertyValue);
        return property;
    }

    private static RefId ref(String uid)
    {
        RefId ref = new RefId();
        ref.setUid(uid);
        return ref;
    }
}
