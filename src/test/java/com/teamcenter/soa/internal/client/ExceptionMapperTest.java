/*
 * Checks that ExceptionMapper turns an exception document into an exception of the type its root
 * element names, carrying messages, codes, levels and attributes over, and that TcResponse
 * documents, unknown roots and broken XML all become InternalServerException.
 */
package com.teamcenter.soa.internal.client;

import static org.junit.jupiter.api.Assertions.*;

import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.common.XmlUtils;

import org.junit.jupiter.api.Test;

class ExceptionMapperTest
{
    /**
     * Each exception's namespace is this base plus its own type name.
     */
    private static final String NS = "http://teamcenter.com/Schemas/Soa/2006-03/Exceptions/";

    private static Exception map(String xml)
    {
        // Each document must also pass the detector, so detector and mapper are checked to agree.
        assertTrue(XmlUtils.isException(xml), xml);
        // The parser delivers its result by throwing it; a wrong type then fails at the caller's
        // cast with ClassCastException.
        return assertThrows(Exception.class, () -> new ExceptionMapper().parseExceptionString(xml));
    }

    @Test
    void eachExceptionDocumentBecomesItsType()
    {
        // Flat form: code, level, tcResponse and message as child elements.
        InvalidUserException user = (InvalidUserException) map("<?xml version=\"1.0\"?><InvalidUserException xmlns=\"" + NS
                + "InvalidUserException\"><code>515</code><level>3</level><tcResponse>r</tcResponse><message>no session</message></InvalidUserException>");
        assertEquals(515, user.getCode());
        assertEquals("r", user.getTcResponse());
        assertEquals("no session", user.getMessage());

        // Attribute form: code and level sit on the message element and end up in getError.
        InvalidCredentialsException creds = (InvalidCredentialsException) map("<InvalidCredentialsException xmlns=\"" + NS
                + "InvalidCredentialsException\"><message code=\"515143\" level=\"2\">bad password</message></InvalidCredentialsException>");
        assertEquals("bad password", creds.getError().message);
        assertEquals(515143, creds.getError().code);
        assertEquals(2, creds.getError().level);

        InternalServerException internal = (InternalServerException) map("<InternalServerException xmlns=\"" + NS
                + "InternalServerException\"><message code=\"214016\">moved</message><message>second</message></InternalServerException>");
        // Checks the exact class, so a subclass would not pass.
        assertEquals(InternalServerException.class, internal.getClass());
        assertArrayEquals(new String[] { "moved", "second" }, internal.getMessages());
        assertArrayEquals(new int[] { 214016, 0 }, internal.getErrorCodes());

        assertEquals("down", ((ConnectionException) map("<ConnectionException xmlns=\"" + NS
                + "ConnectionException\"><message>down</message></ConnectionException>")).getError().message);
        assertEquals("bad", ((ProtocolException) map("<ProtocolException xmlns=\"" + NS
                + "ProtocolException\"><message level=\"1\">bad</message></ProtocolException>")).getError().message);

        // uid and clientId come from attributes of the root element, not from a message.
        ServiceException service = (ServiceException) map("<ServiceException xmlns=\"" + NS
                + "ServiceException\" uid=\"u1\" clientId=\"c1\"><message code=\"7\">one</message><message>two</message></ServiceException>");
        assertArrayEquals(new String[] { "one", "two" }, service.getMessages());
        assertEquals(7, service.getErrors()[0].code);
        assertEquals("u1", service.getUid());
        assertEquals("c1", service.getClientId());
    }

    @Test
    void tcResponseAndUnknownAndMalformedDocumentsBecomeInternalServerExceptions()
    {
        // A TcResponse has no namespace; its single TcErrorValue carries message, code and level
        // as attributes.
        InternalServerException tc = (InternalServerException) map(
                "<TcResponse><TcError><TcErrorValue message=\"m\" code=\"9\" level=\"2\"/></TcError></TcResponse>");
        assertEquals("m", tc.getError().message);
        assertEquals(9, tc.getError().code);

        // A normal response in another namespace is not taken for an exception.
        assertFalse(XmlUtils.isException("<LoginResponse xmlns=\"http://teamcenter.com/Schemas/Core/2006-03/Session\"/>"));
        // Called directly, past the detector, so an unknown root reaches the mapper.
        assertTrue(assertThrows(InternalServerException.class, () -> new ExceptionMapper()
                .parseExceptionString("<Other xmlns=\"urn:x\"/>")).getMessage().startsWith("Unknown exception"));
        // Truncated XML comes out as InternalServerException too, not as a parser exception.
        assertThrows(InternalServerException.class,
                () -> new ExceptionMapper().parseExceptionString("<InvalidUserException xmlns="));
    }
}
