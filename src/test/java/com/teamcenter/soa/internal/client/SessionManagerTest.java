/*
 * Tests SessionManager without a connection: how its state values are written into the XML request
 * envelope, and how a user name kept from serialized state limits which user may log in.
 */
package com.teamcenter.soa.internal.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teamcenter.schemas.core._2008_06.session.LoginInput;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameBooleanValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameIntegerValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameStringValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.RequestEnvelope;
import com.teamcenter.soa.common.utils.JaxBUtilities;

import java.util.HashMap;
import java.util.Map;

import org.junit.jupiter.api.Test;

class SessionManagerTest
{
    @Test
    void envelopeCarriesStateAsHeaderEntriesAndTheBody() throws Exception
    {
        // Null for both constructor arguments; envelope building and the user check work without
        // them here.
        SessionManager sessionManager = new SessionManager(null, null);
        sessionManager.setState("logCorrelationID", "01.jdoe.00001");
        sessionManager.setState("locale", "de_DE");
        // Two strings, a Boolean and an Integer, so each header list is covered.
        sessionManager.setState("bypass", Boolean.TRUE);
        sessionManager.setState("level", 3);
        String body = "<GetTCSessionInfoInput xmlns=\"http://teamcenter.com/Schemas/Core/2007-01/Session\"/>";

        String xml = sessionManager.constructRequestEnvelope(body);

        // Parsed back with JAXB so the test checks structure rather than exact text.
        RequestEnvelope envelope = (RequestEnvelope) JaxBUtilities.deserialize(
                RequestEnvelope.class.getPackage().getName(), xml);
        // The body is carried as a string, unchanged.
        assertEquals(body, envelope.getBody().getBodystring());
        Map<String, String> strings = new HashMap<String, String>();
        for (NameStringValue state : envelope.getHeader().getStringState())
        {
            strings.put(state.getName(), state.getValue());
        }
        assertEquals("01.jdoe.00001", strings.get("logCorrelationID"));
        assertEquals("de_DE", strings.get("locale"));
        // Never set here, yet present as Default; the size check then shows nothing else was added
        // to the string list.
        assertEquals("Default", strings.get("objectPropertyPolicy"));
        assertEquals(3, strings.size());
        NameBooleanValue bool = envelope.getHeader().getBooleanState().get(0);
        assertEquals("bypass", bool.getName());
        assertEquals(true, bool.isValue());
        NameIntegerValue integer = envelope.getHeader().getIntegerState().get(0);
        assertEquals("level", integer.getName());
        assertEquals(3, integer.getValue().intValue());
    }

    @Test
    void restoredConnectionRefusesLoginOfAnotherUser() throws Exception
    {
        SessionManager sessionManager = new SessionManager(null, null);
        // The user name a restored connection would carry.
        sessionManager.setSerializedUserName("jdoe");
        LoginInput login = new LoginInput();
        login.setUsername("jdoe");
        // The same user passes without an exception.
        sessionManager.validateUser("Core-2008-06-Session", "login", login);

        login.setUsername("intruder");
        // A different user for the login operation is refused with InvalidCredentialsException,
        // and the stored user ID keeps its value.
        assertThrows(InvalidCredentialsException.class,
                () -> sessionManager.validateUser("Core-2008-06-Session", "login", login));
        assertEquals("jdoe", sessionManager.getUserID());
    }
}
