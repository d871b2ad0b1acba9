package com.teamcenter.schemas;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoResponse;
import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.Property;
import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyProperty;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.soa.common.utils.XmlMarshalException;
import com.teamcenter.soa.internal.common.PolicyMarshaller;

import java.math.BigInteger;
import java.util.List;

import org.junit.jupiter.api.Test;

public class WireRoundTripTest
{
    /** A context path exactly as the Session stub passes it to invoke2. */
    private static String stubPath(String name) throws Exception
    {
        java.lang.reflect.Field f = Class.forName("com.teamcenter.services.loose.core.SessionRestBindingStub")
                .getDeclaredField(name);
        f.setAccessible(true);
        return (String) f.get(null);
    }

    private static ServiceData serviceData()
    {
        ServiceData sd = new ServiceData();
        for (String uid : new String[] { "u1", "u2" })
        {
            ModelObject mo = new ModelObject();
            mo.setUid(uid);
            mo.setType("Item");
            Property p = new Property();
            p.setName("object_name");
            p.setUiValue("name " + uid);
            p.getUiValues().add("name " + uid);
            PropertyValue v = new PropertyValue();
            v.setValue("name " + uid);
            v.setIsNull(false);
            p.getValues().add(v);
            mo.getProperties().add(p);
            sd.getDataObjects().add(mo);
            RefId ref = new RefId();
            ref.setUid(uid);
            sd.getUpdatedObjs().add(ref);
        }
        return sd;
    }

    private static void assertServiceData(ServiceData sd)
    {
        assertEquals(2, sd.getDataObjects().size());
        ModelObject mo = sd.getDataObjects().get(1);
        assertEquals("u2", mo.getUid());
        assertEquals("Item", mo.getType());
        Property p = mo.getProperties().get(0);
        assertEquals("object_name", p.getName());
        assertEquals("name u2", p.getUiValue());
        assertEquals(List.of("name u2"), p.getUiValues());
        assertEquals("name u2", p.getValues().get(0).getValue());
        assertTrue(p.getValues().get(0).isSetIsNull());
        assertFalse(p.isSetModifiable());
        assertTrue(sd.isSetUpdatedObjs());
        assertFalse(sd.isSetCreatedObjs());
        assertEquals("u1", sd.getUpdatedObjs().get(0).getUid());
    }

    @Test
    public void loginResponseRoundTrip() throws Exception
    {
        String path = stubPath("SESSION_200603_CONTEXT_PATH");
        com.teamcenter.schemas.core._2006_03.session.LoginResponse resp =
                new com.teamcenter.schemas.core._2006_03.session.LoginResponse();
        resp.setServiceData(serviceData());
        resp.setUser(resp.getServiceData().getDataObjects().get(0));

        String xml = JaxBUtilities.serialize(resp, path);
        assertTrue(xml.contains("uid=\"u1\"") && xml.contains("name=\"object_name\""), xml);
        assertTrue(xml.contains("Schemas/Core/2006-03/Session"), xml);

        com.teamcenter.schemas.core._2006_03.session.LoginResponse back =
                (com.teamcenter.schemas.core._2006_03.session.LoginResponse) JaxBUtilities.deserialize(path, xml);
        assertServiceData(back.getServiceData());
        assertEquals("u1", back.getUser().getUid());
    }

    @Test
    public void sessionInfoRoundTrip() throws Exception
    {
        String path = stubPath("SESSION_200701_CONTEXT_PATH");
        GetTCSessionInfoResponse resp = new GetTCSessionInfoResponse();
        resp.setServiceData(serviceData());
        resp.setServerVersion("V1");
        resp.setIsInV7Mode(true);
        resp.setModuleNumber(BigInteger.valueOf(7));
        resp.setGroup(resp.getServiceData().getDataObjects().get(1));

        String xml = JaxBUtilities.serialize(resp, path);
        assertTrue(xml.contains("serverVersion=\"V1\"") && xml.contains("isInV7Mode=\"true\"")
                && xml.contains("moduleNumber=\"7\""), xml);

        GetTCSessionInfoResponse back = (GetTCSessionInfoResponse) JaxBUtilities.deserialize(path, xml);
        assertServiceData(back.getServiceData());
        assertEquals("V1", back.getServerVersion());
        assertTrue(back.isIsInV7Mode());
        assertFalse(back.isJournaling());
        assertEquals(7, back.getModuleNumber().intValue());
        assertEquals("u2", back.getGroup().getUid());
    }

    @Test
    public void policyRoundTripThroughMarshaller() throws Exception
    {
        ObjectPropertyPolicy policy = new ObjectPropertyPolicy();
        PolicyType type = new PolicyType("Item");
        type.addProperty(new PolicyProperty("owning_user", new String[] { "withProperties" }));
        type.setModifier("excludeUiValues", "true");
        policy.addType(type);
        policy.setModifier("uIDsOnly", "false");

        com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse resp =
                new com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse();
        resp.setPolicyId("p1");
        resp.setObjectPropertyPolicy(PolicyMarshaller.toWire(policy));
        String path = stubPath("SESSION_201202_CONTEXT_PATH");
        com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse back =
                (com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse) JaxBUtilities.deserialize(path,
                        JaxBUtilities.serialize(resp, path));

        ObjectPropertyPolicy local = PolicyMarshaller.toLocal(back.getObjectPropertyPolicy());
        assertEquals("false", local.getModifiers().get("uIDsOnly"));
        PolicyType item = local.getType("Item");
        assertEquals("true", item.getModifiers().get("excludeUiValues"));
        assertEquals("owning_user", item.getProperties().get(0).getName());
        assertEquals("true", item.getProperties().get(0).getModifiers().get("withProperties"));
        // An update sends the properties only, without the type's own modifiers.
        com.teamcenter.schemas.soa._2006_03.base.PolicyType update = PolicyMarshaller.toWire(type, false);
        assertEquals(1, update.getProperties().size());
        assertTrue(update.getModifiers().isEmpty());
    }

    @Test
    public void inputOutsideContextPathFails()
    {
        com.teamcenter.schemas.core._2006_03.session.LoginInput in =
                new com.teamcenter.schemas.core._2006_03.session.LoginInput();
        in.setUsername("u");
        assertThrows(XmlMarshalException.class,
                () -> JaxBUtilities.serialize(in, "com.teamcenter.schemas.soa._2006_03.base"));
    }
}
