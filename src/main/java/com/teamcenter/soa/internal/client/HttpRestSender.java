/*
 * Sends each service request as a UTF-8 HTTP POST to the host path plus
 * "RestServices/<service>/<operation>" and returns the response body as a string. executeRequest
 * builds the POST and gets a client from createHttpClient. It sends the request through
 * executeMethod's retry loop, reads the body with getResponseBody, then checks the status, the
 * content type and any WebSEAL login challenge. Every request from one sender shares the
 * connection manager and the cookie HttpState. Cookies set by the server, by the authentication
 * handler or by updateWebSealCookies therefore carry over to later calls. With SSO credentials, a
 * WebSEAL challenge is met by fetching fresh cookies and resending the same request, and
 * lastCookies stops this from repeating with an unchanged cookie set.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter._ss.client.cookie.BasicTcSSOCookieManager;
import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.AuthenticationHandler;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.CredentialManager;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.SsoCredentials;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.ss.HttpCookieToken;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.Header;
import org.apache.commons.httpclient.HostConfiguration;
import org.apache.commons.httpclient.HttpClient;
import org.apache.commons.httpclient.HttpConnectionManager;
import org.apache.commons.httpclient.HttpException;
import org.apache.commons.httpclient.HttpRecoverableException;
import org.apache.commons.httpclient.HttpState;
import org.apache.commons.httpclient.MultiThreadedHttpConnectionManager;
import org.apache.commons.httpclient.NameValuePair;
import org.apache.commons.httpclient.UsernamePasswordCredentials;
import org.apache.commons.httpclient.methods.PostMethod;
import org.apache.log4j.Logger;

/**
 * Serializable, but the HTTP client objects are transient; readResolve and createHttpClient
 * rebuild them after deserialization.
 */
public class HttpRestSender extends RestSender implements Serializable
{

    // /////////////////////////////////////////////////////////////////////////
    //
    // Owning class : HttpRestSender
    //
    // Description: Sends xml formatted requests over the Http protocol and
    // deals with websealed traffic when enabled.
    //
    // /////////////////////////////////////////////////////////////////////////

    private static final String   HEADER_ACCEPT_ENCODING     = "Accept-Encoding";
    private static final String   HEADER_CONTENT_TYPE        = "Content-Type";
    private static final String   HEADER_CONTENT_LENGTH      = "Content-Length";
    private static final String   HEADER_CONTENT_ENCODING    = "Content-Encoding";

    private static final String   HEADER_CONTENT_TYPE_VALUE  = "application/x-www-form-urlencoded;charset=UTF-8";
    private static final String   HEADER_ENCODING_NONE       = "none";
    private static final String   HEADER_ENCODING_GZIP       = "gzip";

    private static final String   HEADER_LOG_CORRELATION     = "Log-Correlation-ID";

    // Upper bound for the initial response buffer; the buffer still grows as
    // more data is read.
    private static final int      MAX_INITIAL_BUFFER_SIZE    = 4 * 1024 * 1024;

    /**
     * Cookie set from the previous updateWebSealCookies call, keyed by cookie name. A new set
     * identical to it ends the challenge retry loop with an error. Unlike the client objects, it
     * is not transient.
     */
    private HashMap<String, Cookie> lastCookies               = new HashMap<String, Cookie>();

    /**
     * Same object as cm. Each HttpClient created per request is built on it, so pooled connections
     * are reused across requests.
     */
    private transient HttpConnectionManager connectionManager;

    // //////////////////////////////////////////////////////
    // static data members
    // //////////////////////////////////////////////////////

    private static Logger           logger                     = null;

    /**
     * Runs once when the class loads. The logging listener is registered for all RestSender
     * requests only if INFO is enabled at that moment, so raising the level later does not add it.
     */
    static
    {
        logger = Logger.getLogger(HttpRestSender.class.getName());

        // only add the HTTP-only request listener if INFO logging level is
        // enabled
        if (logger.isInfoEnabled())
            RestSender.addRequestListener(new Log4JRequestListener(logger));
    }

    // //////////////////////////////////////////////////////
    // dynamic data members
    // //////////////////////////////////////////////////////

    private transient HttpState                    httpState                = null;
    /**
     * Number of extra attempts executeMethod makes after an IOException, taken in the constructor
     * from the connection manager's per-host connection limit.
     */
    private int                                    maxRetryForHTTPRecoverableError;
    private transient MultiThreadedHttpConnectionManager cm;

    /**
     * Optional hook consulted after every response; while it is null, no session cookie update or
     * retry happens. Being transient, it is null after deserialization until
     * setAuthenticationHandler is called again.
     */
    private transient AuthenticationHandler authHandler = null;

    /**
     * Uses the Connection's cookie manager as httpState, so cookies are kept with the connection
     * object rather than only in this sender. Stale-connection checking is turned off on the pool.
     */
    public HttpRestSender(Connection conn, SessionManager sessionManager)
    {
        super(conn, sessionManager);
        
        this.cm = new MultiThreadedHttpConnectionManager();
        maxRetryForHTTPRecoverableError = this.cm.getMaxConnectionsPerHost();
        this.cm.setConnectionStaleCheckingEnabled(false);
        this.connectionManager = cm;
        this.httpState = conn.getCookieManager();
        this.httpState.setCookiePolicy(0);
    }

    public void setAuthenticationHandler(AuthenticationHandler authHandler)
    {
        this.authHandler = authHandler;
    }

    // //////////////////////////////////////////////////////
    // class methods
    // //////////////////////////////////////////////////////
    @Override
    public String executeRequest(String service, String operation, String requestXML) throws InternalServerException, RetryRequestException
    {
        // Declared outside the try so the finally block can release its connection on every path,
        // including the WebSEAL resend.
        PostMethod method = null;
        try
        {
            // Service S and operation op give hostPath + "RestServices/S/op"; no slash is added
            // after the host path.
            String urlString = connection.getHostPath() + "RestServices" + "/" + service + "/" + operation;
            // Parsing into a URL first makes a malformed host path fail with
            // MalformedURLException, which is mapped to ProtocolException at the end of the
            // method.
            URL url = new URL(urlString);
            method = new PostMethod(url.toString());
            method.setRequestBody(new BufferedInputStream(new ByteArrayInputStream(requestXML.getBytes("UTF-8"))));
            // Sends the body at once instead of waiting for a 100-continue reply.
            method.setUseExpectHeader(false);
            // Only asks for gzip; getResponseBody decompresses when the server's Content-Encoding
            // says gzip.
            if(connection.getOption("OPT_USE_COMPRESSION").equalsIgnoreCase("true"))
            {
            	method.setRequestHeader(new Header(HEADER_ACCEPT_ENCODING, HEADER_ENCODING_GZIP));
            }
            // Sends all cookies in one Cookie header instead of one header per cookie.
            if(connection.getOption("SINGLE_COOKIE_HEADER").equalsIgnoreCase("true"))
            {
            	method.getParams().setBooleanParameter("http.protocol.single-cookie-header", true);
            }
            method.setRequestHeader(HEADER_CONTENT_TYPE, HEADER_CONTENT_TYPE_VALUE);
            method.setRequestHeader(HEADER_LOG_CORRELATION, LogCorrelation.getId());
            int responseCode = 500;
            try
            {
                // A new client for each request, but built on the shared connection manager and
                // cookie state.
                HttpClient httpClient = createHttpClient(url);
                // Starts the retry count at 0. executeMethod rethrows the last IOException once
                // its retries are spent, and the catches below map it.
                responseCode = executeMethod(httpClient, method, 0);
            }
            catch(HttpRecoverableException e)
            {
                // HttpRecoverableException is a subtype of HttpException, so it must be caught
                // first to be reported as a ConnectionException rather than a ProtocolException.
                throw new ConnectionException(e.getMessage());    
            }
            catch(HttpException e1)
            {
                // HttpException is an IOException in this library, so it is caught before the
                // general IOException handler.
                throw new ProtocolException(e1.getMessage());
            }
            catch(UnknownHostException e)
            {
            	// Message arguments are the configured host path and the host name that failed to
            	// resolve.
            	String[] args = new String[2];
            	args[0] = connection.getHostPath();
            	args[1] = url.getHost();
            	String message = LocaleMessageHandler.getMessage(ErrorCodes.unknownHost, args);
            	throw new ConnectionException(message, ErrorCodes.unknownHost.getCode(), ErrorCodes.unknownHost.getSeverity().ordinal());
            }
            catch(ConnectException e)
            {
            	// The message reports port 80 when the URL names no port, matching the default in
            	// getHostConfiguration.
            	String port = (url.getPort() == -1) ? "80" : Integer.toString(url.getPort());
            	String[] args = new String[3];
            	args[0] = connection.getHostPath();
            	args[1] = url.getHost();
            	args[2] = port;
            	String message = LocaleMessageHandler.getMessage(ErrorCodes.connectionRefused, args);
            	throw new ConnectionException(message, ErrorCodes.connectionRefused.getCode(), ErrorCodes.connectionRefused.getSeverity().ordinal());
            }        
            catch(IOException e2)
            {
            	// Any other I/O failure, timeouts included, becomes a ConnectionException carrying
            	// only the original message.
            	String message = e2.getMessage();
                throw new ConnectionException(message);
            }
            catch(RuntimeException re)
            {
            	// Prints the stack trace and request parameters to standard output, then rethrows
            	// the exception unchanged; it is not mapped to a service exception.
            	re.printStackTrace();
            	System.out.println("Error while writting http response body");
            	NameValuePair[] parms = method.getParameters();
            	for ( int index = 0; index < parms.length ; index++)
            	{
            		System.out.println( parms[index].getName() + " = " + parms[index].getValue() );
            	}
            	System.out.println( re.getMessage() );
            	
                 throw re; // rethrow the exception so we know what happened
            }
            

            // Get the response type.
            String contentType = "text";
            // Without a Content-Type header the type stays "text", which skips both HTML checks
            // below.
            Header contentTypeHeader = method.getResponseHeader("Content-Type");
            if(contentTypeHeader != null)
            {
                contentType = contentTypeHeader.getValue();
            }
            // Get the response body

            String responseBody = getResponseBody(method);
            // The handler sees every response, 401 and 500 included, before any status check. It
            // gets a copy of the current cookies in a Vector. If it reports a new session cookie,
            // the whole vector is added back to the shared state, and RetryRequestException tells
            // the caller to resend.
            if(authHandler != null)
            {
                Header[] headers = method.getResponseHeaders();
                Cookie[] cookies = httpState.getCookies();
                Vector<Cookie> cookieVec = new Vector<Cookie>();
                for(int inx = 0; inx < cookies.length; inx++)
                {
                    cookieVec.add(cookies[inx]);
                }
                boolean addedSessionCookie = authHandler.updateSessionCookies(responseCode, headers, responseBody, cookieVec);
                if(addedSessionCookie)
                {
                    Cookie[] newCookieList = cookieVec.toArray(new Cookie[cookieVec.size()]);
                    httpState.addCookies(newCookieList);
                    throw new RetryRequestException();
                }
            }

            // If response is html and it's not merely a websealed response
            if(contentType.contains("text/html")
                    && (responseCode != 200))
            {
            	// An HTML body with any status other than 200 is rejected here. The page is logged
            	// at error level but is not put in the exception message.
            	String[] args = new String[1];
            	args[0] =  Integer.toString(responseCode);
            	String message = LocaleMessageHandler.getMessage(ErrorCodes.unexpectedResponse, args);
            	logger.error(message);
                logger.error(responseBody);
                throw new ProtocolException(message, ErrorCodes.unexpectedResponse.getCode(), ErrorCodes.unexpectedResponse.getSeverity().ordinal());
            }
            // If this isn't a valid response
            if((responseCode != 200)
                    && (responseCode != 401)
                    && (responseCode != 500))
            {
            	// Only 200, 401 and 500 bodies get past this point, and 401 and 500 bodies are
            	// returned like a 200 body. Any other status puts the body into the exception
            	// message.
            	String[] args = new String[1];
            	args[0] =  Integer.toString(responseCode);
            	String message = LocaleMessageHandler.getMessage(ErrorCodes.unexpectedResponse, args);
                throw new ProtocolException(message + "\n" + responseBody, ErrorCodes.unexpectedResponse.getCode(), ErrorCodes.unexpectedResponse.getSeverity().ordinal());
            }
            // If WebSEAL has challenged the request
            if(responseCode == 200
                    && isWebSealChallenge(method, responseBody))
            {
                // Reached only for a 200 HTML page that isWebSealChallenge accepted; any other 200
                // HTML page made it throw. Only SSO credentials can answer the challenge.
                if(this.connection.getCredentialManager().getCredentialType() == CredentialManager.CLIENT_CREDENTIAL_TYPE_SSO)
                {
                    // Out with the old in with the new
                    updateWebSealCookies();
                    // Resends the same request with the new cookies. The recursion ends when the
                    // server stops challenging or when updateWebSealCookies throws because the
                    // cookie set did not change.
                    return executeRequest(service, operation, requestXML);
                }
                else
                {
                	String message = LocaleMessageHandler.getMessage(ErrorCodes.websealSsoNotConfigured);
                	throw new InternalServerException (message, ErrorCodes.websealSsoNotConfigured.getCode(), ErrorCodes.websealSsoNotConfigured.getSeverity().ordinal());
                }
            }

            return responseBody;
        }
        catch(MalformedURLException e)
        {
            e.printStackTrace();
            throw new ProtocolException(e.getMessage());
        }
        catch(UnsupportedEncodingException uee)
        {
            // Declared by requestXML.getBytes("UTF-8"), although the JVM always supports UTF-8.
            throw new ProtocolException(uee.getMessage());
        }
        finally
        {
            if(method != null)
            {
                // Returns the connection to the shared pool; without this the per-host connection
                // limit would soon be used up.
                method.releaseConnection();
            }
        }
    }
    

    /**
     * Reads the whole body into a growing byte array and decodes it as UTF-8, ignoring any charset
     * given in Content-Type. The initial buffer is twice the advertised length, capped at
     * MAX_INITIAL_BUFFER_SIZE. Content-Length 1000 gives 2000 bytes, no header or an unparsable
     * one gives 8192, and 10 MB is capped to 2 MB and doubled to 4 MB.
     */
    private final String getResponseBody(PostMethod method) throws InternalServerException
    {
        String responseBody = null;
        byte[] buf = null;
        int responseLength=0;
        InputStream is = null;
        String ctEncoding = HEADER_ENCODING_NONE;
        int size = 4096;

        Header encHeader = method.getResponseHeader(HEADER_CONTENT_ENCODING);
        Header lenHeader = method.getResponseHeader(HEADER_CONTENT_LENGTH);

        if (encHeader != null)
        {
            ctEncoding = encHeader.getValue();
        }
        if(lenHeader  != null)
        {
            try
            {
                int length = Integer.parseInt(lenHeader.getValue().trim());
                if(length >= 0)
                {
                    // A Content-Length of 0 gives a zero-length buffer. Reading into it returns 0,
                    // so the loop never runs and the body is the empty string. Negative values
                    // keep the default.
                    size = Math.min(length, MAX_INITIAL_BUFFER_SIZE >> 1);
                }
            }
            catch(NumberFormatException nfe)
            {
                // Keep the default initial buffer size
            }
        }

        size = size << 1;
        buf = new byte[size];

        try
        {
            // Case-sensitive substring test, so a value such as "x-gzip" also selects the GZIP
            // stream.
            if(ctEncoding.indexOf(HEADER_ENCODING_GZIP) != -1)
            {
                is = new GZIPInputStream(method.getResponseBodyAsStream());
            }
            else
            {
                is = method.getResponseBodyAsStream();
            }

            // Read until size of returned bytes from the InputStream is 0
            int bytesRead = is.read(buf);
            // The loop ends at end of stream, where read returns -1. The buffer is grown before it
            // can fill, so the length asked for inside the loop is never 0.
            while(bytesRead > 0)
            {
                responseLength += bytesRead;

                // if remaining buffer size is zero then we need to expand the
                // buffer.....
                if(responseLength == buf.length)
                {
                    // Doubling happens only when the buffer is exactly full. An 8192-byte buffer
                    // filled by reads of 5000 and 3192 bytes becomes 16384 bytes, with those 8192
                    // bytes copied over.
                    byte[] newBuf = new byte[buf.length << 1];
                    System.arraycopy(buf, 0, newBuf, 0, responseLength);
                    buf = newBuf;
                }
                bytesRead = is.read(buf, responseLength, (buf.length - responseLength));
            }
            // Decoding happens once over the whole array, so a multi-byte UTF-8 character split
            // across two reads still decodes correctly.
            responseBody = new String(buf, 0, responseLength, "UTF-8");
        }
        catch(UnsupportedEncodingException uee)
        {
            throw new ProtocolException(uee.getMessage());
        }
        catch(IOException ioe)
        {
            // Read failures, including a corrupt GZIP stream, are reported as connection errors.
            throw new ConnectionException(ioe.getMessage());
        }
        catch(RuntimeException re)
        {
            // Prints the request parameters, the byte count and the whole raw buffer to standard
            // output, then rethrows unchanged.
            re.printStackTrace();
            System.out.println("Error while reading http response body");
            NameValuePair[] parms = method.getParameters();
            for ( int index = 0; index < parms.length ; index++)
            {
            	System.out.println( parms[index].getName() + " = " + parms[index].getValue() );
            }
            System.out.println("Read a total of " + responseLength + " bytes." );
            System.out.println(new String(buf));
            System.out.println( re.getMessage() );
            
             throw re; // rethrow the exception so we know what happened
        }
        finally
        {
            // Only the stream is closed here; executeRequest's finally block releases the
            // connection.
            if(is != null)
            {
                try
                {
                    is.close();
                }
                catch(IOException e)
                {
                    // Best effort;
                }
            }
        }

        return responseBody;
    }

    /**
     * Builds a client on the shared connection manager and points it at the URL's host. It then
     * attaches the shared cookie state, the timeouts and any proxy settings from the connection
     * options. Timeouts go through Integer.parseInt, so a missing or non-numeric value fails with
     * an unchecked NumberFormatException.
     */
    private final HttpClient createHttpClient(URL url) throws ProtocolException
    {
        HttpClient httpClient = new HttpClient(this.connectionManager);
        
        HostConfiguration hostConf = getHostConfiguration(httpClient, url);
        httpClient.setHostConfiguration(hostConf);

        // Set the HttpState object stored in the HttpRestSender responsible
        // for managing cookies on the HttpClient object.
        if(this.httpState == null)
        {
            // httpState is transient, so after deserialization it is fetched again from the
            // connection here on first use.
            this.httpState = connection.getCookieManager();
            this.httpState.setCookiePolicy(0);
        }
        httpClient.setState(httpState);

        // Set the server and connection timeout on HttpClient to the values
        // retrieved from the current connection.
        httpClient.setTimeout(Integer.parseInt(connection.getOption("OPT_SERVER_TIMEOUT")));
        httpClient.setConnectionTimeout(Integer.parseInt(connection.getOption("OPT_CONNECTION_TIMEOUT")));

        // Now make sure all the values for proxy access retrieved from our
        // connection are correct before we configure HttpClient to use them.
        // If the proxy port is not a number an exception is thrown.
        String proxyHost = connection.getOption("HTTP_PROXY_HOST");
        String proxyPort = connection.getOption("HTTP_PROXY_PORT");
        String proxyUid = connection.getOption("HTTP_PROXY_USERID");
        String proxyPw = connection.getOption("HTTP_PROXY_PASSWD");
        String proxyRealm = connection.getOption("HTTP_PROXY_REALM");

        // A proxy is used only when both host and port are set. User, password and realm are
        // passed as they are, even if null.
        if((proxyHost == null) || (proxyHost.length() == 0) || (proxyPort == null) || (proxyPort.length() == 0))
        {
            return httpClient;
        }

        int port;
        try
        {
            port = Integer.parseInt(proxyPort);
        }
        catch(NumberFormatException ne)
        {
            ne.printStackTrace();
            // A non-numeric proxy port is reported as a protocol error.
            throw new ProtocolException(ne.getMessage());
        }

        httpClient.getHostConfiguration().setProxy(proxyHost, port);
        // Proxy credentials are set on the shared HttpState, so they stay in place for later
        // requests from this sender.
        httpClient.getState().setProxyCredentials(proxyRealm, proxyHost, new UsernamePasswordCredentials(proxyUid, proxyPw));

        return httpClient;
    }

    /**
     * The client argument is not used. Only the URL decides host, port and scheme, with 80 when
     * the URL names no port.
     */
    private final HostConfiguration getHostConfiguration(HttpClient httpClient, URL url)
    {
        HostConfiguration hostConf = new HostConfiguration();
        int port = url.getPort();
        if(port == -1)
        {
            port = 80;
        }

        hostConf.setHost(url.getHost(), port, url.getProtocol());

        return hostConf;
    }

    /**
     * Retries the same method after any IOException, HttpException included, by calling itself
     * with a higher count. With a limit of 2 the attempts run at counts 0, 1 and 2, and the third
     * failure is rethrown, so at most limit + 1 attempts are made.
     */
    private int executeMethod(HttpClient httpClient, PostMethod method, int executeMethodCount) throws IOException
    {
        int responseCode = 500;
        try
        {
            responseCode = httpClient.executeMethod(method);
        }
        catch(IOException e)
        {
            if(executeMethodCount >= maxRetryForHTTPRecoverableError)
            {
                throw e;
            }
            else
            {
                executeMethodCount++;
                responseCode = executeMethod(httpClient, method, executeMethodCount);
            }
        }
        return responseCode;
    }

    /**
     * Returns false only when the response is not HTML. For HTML it returns true only if the
     * Server header contains "WebSEAL" and the body contains the login form markup. A missing
     * Server header, a non-WebSEAL server or a missing form each throws a ProtocolException
     * carrying the body.
     */
    private boolean isWebSealChallenge(PostMethod method, String responseStr) throws InternalServerException
    {
        // Get the response type header
        String contentType = "text";
        Header contentTypeHeader = method.getResponseHeader("Content-Type");
        if(contentTypeHeader != null)
        {
            contentType = contentTypeHeader.getValue();
        }
        // The markup to look for comes from WEBSEAL_FORM_URL, with the built-in POST form tag as
        // fallback. The match is exact and case-sensitive.
        String postAction = connection.getOption("WEBSEAL_FORM_URL");
        if((postAction == null) || postAction.equals(""))
        {
            postAction = "<FORM METHOD=POST ACTION=\"/pkmslogin.form\">";
        }
        // If response is html
        if(!contentType.contains("text/html"))
        {
            return false;
        }
        Header webSealHeader = method.getResponseHeader("Server");
        if(webSealHeader == null)
        {
        	String message = LocaleMessageHandler.getMessage(ErrorCodes.websealUnexpectedResponse);
            throw new ProtocolException(message + responseStr, ErrorCodes.websealUnexpectedResponse.getCode(), ErrorCodes.websealUnexpectedResponse.getSeverity().ordinal());
        }
        if(webSealHeader.getValue().indexOf("WebSEAL") == -1)
        {
        	String message = LocaleMessageHandler.getMessage(ErrorCodes.websealNoWebsealHeaderResponse);
            throw new ProtocolException(message + responseStr, ErrorCodes.websealNoWebsealHeaderResponse.getCode(), ErrorCodes.websealNoWebsealHeaderResponse.getSeverity().ordinal());
        }
        // Does the response contain a challenge to redirect to a WebSEAL form
        // URL
        if(responseStr.indexOf(postAction) != -1)
        {
            return true;
        }
        else
        {
        	String message = LocaleMessageHandler.getMessage(ErrorCodes.websealNoPostActionResponse);
            throw new ProtocolException(message + responseStr, ErrorCodes.websealNoPostActionResponse.getCode(), ErrorCodes.websealNoPostActionResponse.getSeverity().ordinal());
        }
    }

    /**
     * Gets fresh cookies from the SSO login URL and adds them to the shared cookie state. It casts
     * the credential manager to SsoCredentials, which executeRequest checks before calling; the
     * cast fails otherwise. It throws when no cookies come back, when the set equals the one from
     * the previous call, or when it matches the cookies already in use.
     */
    public void updateWebSealCookies() throws InternalServerException
    {
        try
        {
        	String ssoLoginUrl = ((SsoCredentials)connection.getCredentialManager()).getSSOUrl();
            URL tcUrl = new URL(connection.getHostPath());

            HashMap<String, Cookie> newCookies = new HashMap<String, Cookie>();
            HashMap<String, Cookie> currentCookies = new HashMap<String, Cookie>();

            BasicTcSSOCookieManager tcCookieHandler = new BasicTcSSOCookieManager();
            List<HttpCookieToken> cookies = (List<HttpCookieToken>) (List) tcCookieHandler.processFormChallenge(null, ssoLoginUrl, null, null);
            for(HttpCookieToken cookie : cookies)
            {
                // Each token becomes a Cookie for the host of the host path, with path "/" when
                // none is given. Tokens with the same name collapse into one map entry, the last
                // one winning.
                String path = (cookie.getPath() == null) ? "/" : cookie.getPath();
                Cookie apacheCookie = new Cookie(tcUrl.getHost(), cookie.getName(), cookie.getValue(), path, -1, false);
                newCookies.put(apacheCookie.getName(), apacheCookie);
            }
            if(newCookies.size() == 0)
            {
            	String message = LocaleMessageHandler.getMessage(ErrorCodes.websealCookieNotFound );
                throw new InternalServerException(message, ErrorCodes.websealCookieNotFound.getCode(), ErrorCodes.websealCookieNotFound.getSeverity().ordinal());
            }
            // Map existing cookies into hash table
            Cookie[] curCookieArr = this.httpState.getCookies();
            for(int i = 0; i < curCookieArr.length; i++)
            {
                Cookie cookie = curCookieArr[i];
                currentCookies.put(cookie.getName(), cookie);
            }
            // If all the newly acquired cookies match the previously acquired
            // set, fail instead of retrying the WebSEAL challenge endlessly.
            // The new set is remembered for the next call.
            if( !hasNewCookies(newCookies, lastCookies) )
            {
                String curValue = cookiesToString(currentCookies);
                String newValue = cookiesToString(newCookies);
                String[] args = new String[2];
                args[0] = curValue;
                args[1] = newValue;
                String message = LocaleMessageHandler.getMessage(ErrorCodes.websealNoNewCookies, args);
                throw new InternalServerException(message, ErrorCodes.websealNoNewCookies.getCode(), ErrorCodes.websealNoNewCookies.getSeverity().ordinal());
            }
            // Stored before the next check, so even when that check throws, the following call
            // compares against this set. A first challenge returning A=1 passes and is stored; a
            // second returning A=1 again fails the check above with websealNoNewCookies.
            lastCookies = newCookies;
            
            // At this point make sure that the cookies we have are not
            // duplicates of what we are already using.
            if( !hasNewCookies(newCookies, currentCookies) )
            {
                String curValue = cookiesToString(currentCookies);
                String newValue = cookiesToString(newCookies);
                String[] args = new String[2];
                args[0] = curValue;
                args[1] = newValue;
                String message = LocaleMessageHandler.getMessage(ErrorCodes.webSealDuplicateCookies, args);
                throw new InternalServerException(message, ErrorCodes.webSealDuplicateCookies.getCode(), ErrorCodes.webSealDuplicateCookies.getSeverity().ordinal());
            }
            Set<String> nameSet = newCookies.keySet();
            for(String cookieName : nameSet)
            {
                this.httpState.addCookie(newCookies.get(cookieName));
            }
        }
        catch(MalformedURLException e)
        {
            // ignore
        }
    }
    
    /**
     * True as soon as one name in newCookieMap is absent from checkCookieMap or has a different
     * value. Names found only in checkCookieMap are ignored, so {A=1} checked against {A=1, B=2}
     * counts as nothing new. An empty new map gives false.
     */
    private boolean hasNewCookies( HashMap<String, Cookie> newCookieMap, HashMap<String, Cookie> checkCookieMap)
    {
    
        Set<String> nameSet = newCookieMap.keySet();
        for(String cookieName : nameSet)
        {
            if( checkCookieMap.containsKey(cookieName) == false )
            {
                return true;    // These cookies are new, there is at least one
            }
            Cookie newCookie = newCookieMap.get(cookieName);
            Cookie checkCookie = checkCookieMap.get(cookieName);
            String newValue = newCookie.getValue();
            if(newValue.equals(checkCookie.getValue()) == false)
            {
                return true;    // There is a difference between these cookies
            }
        }
        return false;   // No new cookies found
    }

    /**
     * Builds one "name: value" line per cookie, in HashMap iteration order, for the two error
     * messages above.
     */
    private String cookiesToString( HashMap<String, Cookie> cookiesMap)
    {
        String s = "";
        for(String key : cookiesMap.keySet())
        {
            String value = cookiesMap.get(key).getValue();
            s += key + ": " + value + "\n";
        }
        return s;
    }
    
    /**
     * httpState is restored lazily by createHttpClient, and authHandler stays null.
     * maxRetryForHTTPRecoverableError keeps its serialized value.
     */
    private Object readResolve()
    {
    	// transient connection manager is recreated after deserialization
    	cm = new MultiThreadedHttpConnectionManager();
    	connectionManager = cm;
        
        return this;
    }
}
