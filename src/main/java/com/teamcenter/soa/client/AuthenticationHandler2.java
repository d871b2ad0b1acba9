package com.teamcenter.soa.client;

import java.util.Vector;

import org.apache.http.Header;
import org.apache.http.cookie.Cookie;

/**
 * Handler implemented by the client application to update the session
 * cookies from the response of a request.
 */
public interface AuthenticationHandler2
{
    
    /**
     * Return true if the current authentication has updated session cookies, otherwise
     * return false.
     * @param statusCode
     *   Status code returned for current request
     * @param respHeaders
     *   Return http headers for current request
     * @param respMethod
     *   Reference http method for current request
     * @param respCookies
     *   Return cookies for current request
     */
    public boolean updateSessionCookies(int statusCode, Header[] respHeaders, 
                                        String respMethod, Vector<Cookie> respCookies);
}
