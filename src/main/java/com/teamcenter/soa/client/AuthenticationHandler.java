package com.teamcenter.soa.client;

import java.util.Vector;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;

/**
 * <P>
 * The <code>AuthenticationHandler</code> can be implemented and set on the
 * connection object for authentication handling.
 * </P>
 * <P>
 * It contains one method - <code>updateSessionCookies</code> which is called
 * for each service request.
 * </P>
 *
 * @see Connection
 */
public interface AuthenticationHandler
{

    /**
     * <P>
     * <code>updateSessionCookies</code> is called on each service
     * request for updating the <code>HTTPState</code>. This can be
     * used to provide session cookies for the service request. Even if
     * the caller does not change the <code>Vector</code> this allows
     * them to get the cookies for each service request for a central
     * place for update
     * </P>
     *
     * <P>
     * The <code>spCookies</code> vector can be changed by the client
     * code.
     * </P>
     *
     * <BR>
     * <B>Example</B>
     *
     * <pre>
     *  public class TestAuthHandler implements AuthenticationHandler
     *  {
     *  	public boolean updateSessionCookies(int statusCode, Header[] headers, String serviceName, Vector&lt;Cookie&gt; spCookies)
     *  	{
     *  	    // User code reads the headers and update the vector
     *  	}
     *  }
     * </pre>
     *
     * @param statusCode status of the service call that was previously made on
     * the connection after which this is called. Useful to determine
     * whether to update or read the vector / server response.
     *
     * @param responseHeaders headers of the previous service call we made.
     * This can be null.
     *
     * @param serviceName name of the service (as on the service end-point) for
     * which the service call will be made using the connection
     *
     * @param spCookies The cookies that are set in the HTTPState. This can be changed
     * by implementors
     *
     * @return
     * <code>false</code> if the cookies were not changed
     * <code>true</code> if the cookies were changed
     */
    public boolean updateSessionCookies(int statusCode, Header[] responseHeaders, String serviceName,
            Vector<Cookie> spCookies);

}
