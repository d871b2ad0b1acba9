package com.teamcenter.soa.internal.client;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HeaderElement;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.cookie.CookieSpecBase;
import org.apache.commons.httpclient.cookie.MalformedCookieException;
import org.apache.commons.httpclient.util.DateParseException;
import org.apache.commons.httpclient.util.DateUtil;

/**
 * Cookie specification that builds IPv6Cookie instances, so the origin host and domain stay usable
 * when the host is a bracketed IPv6 literal.
 */
public class IPv6CookieSpec extends CookieSpecBase
{
    public static final String IPV6_POLICY_STR = "IPv6_Policy";

    /**
     * Parses the Set-Cookie value into an array of <tt>Cookie</tt>s.
     *
     * The syntax for the Set-Cookie response header is: set-cookie = "Set-Cookie:" cookies cookies = 1#cookie cookie = NAME "="
     * VALUE *(";" cookie-av) NAME = attr VALUE = value cookie-av = "Comment" "=" value | "Domain" "=" value | "Max-Age" "="
     * value | "Path" "=" value | "Secure" | "Version" "=" 1*DIGIT
     *
     * @param host
     *            the host from which the <tt>Set-Cookie</tt> value was received
     * @param port
     *            the port from which the <tt>Set-Cookie</tt> value was received
     * @param path
     *            the path from which the <tt>Set-Cookie</tt> value was received
     * @param secure
     *            <tt>true</tt> when the <tt>Set-Cookie</tt> value was received over secure conection
     * @param header
     *            the <tt>Set-Cookie</tt> received from the server
     * @return an array of <tt>IPv6Cookie</tt>s parsed from the Set-Cookie value
     *
     * @throws MalformedCookieException
     *             if an exception occurs during parsing
     */
    @Override
    public Cookie[] parse(String host, int port, String path, boolean secure, final String header) throws MalformedCookieException
    {
        if (host == null)
        {
            throw new IllegalArgumentException("Host of origin may not be null");
        }
        if (host.trim().equals(""))
        {
            throw new IllegalArgumentException("Host of origin may not be blank");
        }
        if (port < 0)
        {
            throw new IllegalArgumentException("Invalid port: " + port);
        }
        if (path == null)
        {
            throw new IllegalArgumentException("Path of origin may not be null.");
        }
        if (header == null)
        {
            throw new IllegalArgumentException("Header may not be null.");
        }
        // A blank path is treated as the root path.
        if (path.trim().equals(""))
        {
            path = "/";
        }
        host = host.toLowerCase();
        String defaultPath = path;
        // The default path is the origin path up to its last slash: "/app/list.jsp" gives "/app",
        // while "/index" and "/" give "/" because a slash at position 0 is kept.
        int lastSlashIndex = defaultPath.lastIndexOf("/");
        if (lastSlashIndex >= 0)
        {
            if (lastSlashIndex == 0)
            {
                // Do not remove the very first slash
                lastSlashIndex = 1;
            }
            defaultPath = defaultPath.substring(0, lastSlashIndex);
        }

        boolean isSetCookieHeader = false;
        String expiresWord = "expires=";
        // HTTP dates in an expires attribute contain a comma, which parseElements would take as a
        // separator between cookies. When the text after the first "expires=" (any case) up to the
        // next ';' parses as a date, the whole header is kept as one element. The parsed date is
        // discarded; only success matters.
        int index = header.toLowerCase().indexOf(expiresWord);
        if (index != -1)
        {
            int dateStart = index + expiresWord.length();
            int dateEnd = header.indexOf(";", dateStart);
            // If dateEnd isn't found use the whole string
            if (dateEnd == -1)
            {
                dateEnd = header.length();
            }
            try
            {
                DateUtil.parseDate(header.substring(dateStart, dateEnd), getValidDateFormats());
                isSetCookieHeader = true;
            }
            catch (DateParseException e)
            {
                // Not an expires header
            }
        }

        HeaderElement[] headerElements;
        // A header with a parsable expires date is treated as a single element;
        // otherwise it is split into its elements
        if (isSetCookieHeader)
        {
            headerElements = new HeaderElement[1];
            headerElements[0] = new HeaderElement(header.toCharArray());
        }
        else
        {
            // Without such a date, a comma-separated header yields one cookie per element.
            headerElements = HeaderElement.parseElements(header.toCharArray());
        }
        Cookie[] cookies = new Cookie[headerElements.length];
        for (int i = 0; i < headerElements.length; i++)
        {
            HeaderElement headerelement = headerElements[i];
            Cookie cookie = null;

            try
            {
                // Each cookie starts from the lowercased origin host, the default path, no expiry
                // and not secure, and its attributes are applied afterwards. Constructor argument
                // errors surface as MalformedCookieException.
                cookie = new IPv6Cookie(host, headerelement.getName(), headerelement.getValue(), defaultPath, null, false);
            }
            catch (IllegalArgumentException e)
            {
                throw new MalformedCookieException(e.getMessage());
            }

            // cycle through the parameters
            NameValuePair[] attribs = headerelement.getParameters();
            for (int j = 0; (attribs != null) && (j < attribs.length); j++)
            {
                NameValuePair attrib = attribs[j];
                parseAttribute(attrib, cookie);
            }
            cookies[i] = cookie;
        }
        return cookies;
    }
}
