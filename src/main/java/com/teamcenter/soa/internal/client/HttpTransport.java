/*
 * Sends service requests as HTTP POSTs through a pooled Apache HttpClient and turns each reply
 * into a response stream or a typed exception. executeRequest builds the URL and headers, sends
 * through executeMethod with retries, then checks the reply in a fixed order: the authentication
 * handler's cookie update, HTML error pages, bad gateway, unexpected status codes, and a login
 * challenge from the authenticating proxy. SoaPostMethod holds one request and, once executeMethod
 * sets it, its response; the header and body accessors need that response. A single
 * HttpClientContext with its cookie store is shared by every client built here, by the
 * authentication handler's cookie updates and by updateWebSealCookies.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter._ss.client.cookie.BasicTcSSOCookieManager;
import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.AuthenticationHandler2;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.SsoCredentials;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.ss.HttpCookieToken;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.net.ConnectException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.UnknownHostException;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpEntity;
import org.apache.http.HttpHost;
import org.apache.http.HttpStatus;
import org.apache.http.auth.AuthScope;
import org.apache.http.auth.UsernamePasswordCredentials;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.CookieStore;
import org.apache.http.client.CredentialsProvider;
import org.apache.http.client.config.AuthSchemes;
import org.apache.http.client.config.CookieSpecs;
import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.client.protocol.HttpClientContext;
import org.apache.http.config.SocketConfig;
import org.apache.http.cookie.Cookie;
import org.apache.http.entity.ByteArrayEntity;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.client.BasicCredentialsProvider;
import org.apache.http.impl.client.CloseableHttpClient;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.apache.http.message.BasicHeader;
import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;

/**
 * Serializable, but only the connection, cookie store, retry limit and lastCookies are written;
 * readResolve rebuilds the transient HTTP state afterwards.
 */
public class HttpTransport implements Transport, Serializable {
    private static final long serialVersionUID = 1L;

    protected final static String HEADER_ACCEPT_ENCODING = "Accept-Encoding";
    protected final static String HEADER_CONTENT_TYPE = "Content-Type";
    private final static String HEADER_CONTENT_ENCODING = "Content-Encoding";
    private final static String HEADER_CONTENT_TYPE_XML = "application/xml";
    private final static String HEADER_CONTENT_TYPE_JSON = "application/json";

    private final static String HEADER_ENCODING_NONE = "none";
    protected final static String HEADER_ENCODING_GZIP = "gzip";

    // HTTP Request Correlation ID
    protected final static String HEADER_LOG_CORRELATION = "Log-Correlation-ID";
    // Journaling support
    protected final static String HEADER_PERFORMANCE_JOURNALING = "Performance-Journaling";

    // Organization code which uniquely identifies the error
    private final static String ERR_ORIGINATOR_HEADER = "Error-Originator";

	// Error code which identifies the error
    private final static String ERR_TYPE_HEADER = "Error-Type";

	// Used to store websealCookies      
	private HashMap<String, Cookie> lastCookies = new HashMap<String, Cookie>();

    private static Logger logger = null;
    static 
    {
        logger = LogManager.getLogger( HttpTransport.class.getName() ); 
    }

    /**
     * Context passed to every execute call, so cookies and proxy credentials set here apply to all
     * requests of this transport.
     */
    protected transient HttpClientContext httpState = null;
    
    /**
     * Not transient, so stored cookies survive serialization and are re-attached to a fresh
     * context in readResolve.
     */
    private CookieStore cookieStore = null;
    /**
     * Set in the constructor to the pool's default per-route connection count and used by
     * executeMethod as the number of extra attempts after an IOException.
     */
    private int maxRetryForHTTPRecoverableError;
    /**
     * One pool shared by all clients from createHttpClient, so connections are reused across
     * requests even though each request builds a new client.
     */
    private transient PoolingHttpClientConnectionManager connectionManager;
    /**
     * Transient and not restored by readResolve, so after deserialization it stays null until
     * setAuthenticationHandler is called again.
     */
    protected transient AuthenticationHandler2 authHandler = null;
    protected Connection connection;


    /**
     * Sets up the cookie store, the connection pool and, when a forward proxy and proxy user id
     * are configured, the proxy credentials.
     */
    public HttpTransport(Connection connection) {
        this.connection = connection;
        httpState = new HttpClientContext();
        
        //Initialize CookieStore
        this.cookieStore = new BasicCookieStore();
        httpState.setCookieStore(this.cookieStore);
        
        //Initialize HTTPClient Connection Manager
        connectionManager = new PoolingHttpClientConnectionManager();
        // A non-positive value turns off the pool's check of idle connections before they are
        // reused.
        connectionManager.setValidateAfterInactivity(-1);
        SocketConfig socketConfig = SocketConfig.custom()
				.setSoKeepAlive(true).build();
        connectionManager.setDefaultSocketConfig(socketConfig);
        
        //Get the default Max Connection Per server
        maxRetryForHTTPRecoverableError = connectionManager.getDefaultMaxPerRoute();
        
        HttpHost fwdProxy = null;
        
        // A non-numeric proxy port is only logged here, so the transport is still built, without
        // proxy credentials.
        try {
			fwdProxy = getFwdProxy(connection);
		} catch (ProtocolException e1) {
			logger.error(e1.getClass().getName(),	e1);
		}
        
        // Proxy credentials are set only when both a proxy host and port resolve and
        // HTTP_PROXY_USERID is present; the password and realm may be null.
        if (fwdProxy != null && connection.getOption("HTTP_PROXY_USERID") != null) {
            // Set the default credentials for the forward proxy server.
            String userName = connection.getOption("HTTP_PROXY_USERID");
            String password = connection.getOption("HTTP_PROXY_PASSWD");
            String realm = connection.getOption("HTTP_PROXY_REALM");

			UsernamePasswordCredentials defaultCreds = 
                new UsernamePasswordCredentials(userName,
                                        password);
            
			// The credentials apply only to the proxy's host and port, so they are never offered
			// to the target server.
			AuthScope scope = new AuthScope(fwdProxy.getHostName(), fwdProxy.getPort(), realm);

            CredentialsProvider credsProvider = new BasicCredentialsProvider();
            credsProvider.setCredentials(scope, defaultCreds);

            httpState.setCredentialsProvider(credsProvider);
        }
        
        String allowAll = connection.getOption("OPT_ALLOW_UNTRUSTED_CERTIFICATES");
        if (allowAll != null && allowAll.equalsIgnoreCase("true")) {
        	return;
        }
    }
    
    public void setAuthenticationHandler(AuthenticationHandler2 authHandler) {
        this.authHandler = authHandler;
    }
    
    /**
     * Empty hook called after all standard headers are set and just before sending, so an override
     * can add or replace headers for a given module and service.
     */
    protected void modifyPost(SoaPostMethod post, String moduleName, String serviceName) {
    }
    
    /**
     * Posts requestBody to the service URL and returns its reply; throws RetryRequestException
     * when the authentication handler updated cookies, and returns a recursive call's result after
     * a proxy login challenge refreshed them.
     */
    @Override
    public ServiceResponseStream executeRequest( String moduleName, String serviceName,
                    String requestBody, String webTierExt )
    throws InternalServerException, RetryRequestException {
        URL urlObj = null;
        String url = "";
        try {
            Monitor.markStart("com.teamcenter.soa.internal.client.HttpTransport.executeRequest");
            url = connection.getHostPath();
            
            String endChar = url.endsWith("/") ? "" : "/";           
            url = url + endChar + webTierExt + "/" + moduleName + "/" + serviceName;

            urlObj = new URL( url );        
            SoaPostMethod postMethod = new SoaPostMethod(urlObj.toString());
            postMethod.setRequestConfig(connection);
            Monitor.markStart("com.teamcenter.soa.internal.client.HttpTransport.utf8Encode");
            // The body is always sent as UTF-8 bytes, whatever the platform charset.
            postMethod.setRequestBody(new ByteArrayEntity(requestBody.getBytes("UTF-8")));
            Monitor.markEnd("com.teamcenter.soa.internal.client.HttpTransport.utf8Encode");
            // Only the value "true", in any case, asks the server for a gzip reply;
            // getResponseBodyStream undoes it.
            String useCompression = connection.getOption("OPT_USE_COMPRESSION");
            if(useCompression.equalsIgnoreCase("true"))
            {
            	postMethod.setRequestHeader(new BasicHeader(HEADER_ACCEPT_ENCODING,
            			HEADER_ENCODING_GZIP));
            }

            // The JsonRestServices extension is sent as JSON, every other extension as XML.
            if ( webTierExt.equals( "JsonRestServices" ) ) {
                postMethod.setRequestHeader( new BasicHeader( HEADER_CONTENT_TYPE,
                    HEADER_CONTENT_TYPE_JSON ) );
            } else {
                postMethod.setRequestHeader( new BasicHeader( HEADER_CONTENT_TYPE,
                    HEADER_CONTENT_TYPE_XML ) );
            }

            // Copies the current correlation IDs into headers so server logs can be matched to
            // this call; setHeader replaces any header of the same name.
            com.teamcenter.logging.LogCorrelation correlation = com.teamcenter.logging.LogCorrelation.get();
            postMethod.setRequestHeader( new BasicHeader( HEADER_LOG_CORRELATION,
                                                    correlation.getLegacyID() ) );
            
            postMethod.setRequestHeader( new BasicHeader( "x-siemens-session-id",
                                                    correlation.getSessionID() ) );
            
            postMethod.setRequestHeader( new BasicHeader( "x-siemens-operation-id",
                                                    correlation.getUserAction() ) );
            
            postMethod.setRequestHeader( new BasicHeader( "x-correlation-id",
                                                    correlation.getRequestID() ) );
            

            if( Monitor.isEnabled() ) {
                postMethod.setRequestHeader( new BasicHeader( HEADER_PERFORMANCE_JOURNALING, 
                        "active" ) );
            }

            // Runs last so an override sees, and can replace, every header set above.
            modifyPost(postMethod, moduleName, serviceName);
            // Stays 500 only if executeMethod throws, in which case the catch blocks below leave
            // the method.
            int responseCode = 500;

        	// ClientProtocolException, UnknownHostException and ConnectException all extend
        	// IOException, so they must be caught before the general IOException clause or their
        	// specific error codes would never be used.
        	try {
        		CloseableHttpClient  client = createHttpClient(urlObj);
        		Monitor.markStart("com.teamcenter.soa.internal.client.HttpTransport.serverProcessing");
        		responseCode = executeMethod(client, postMethod, 0);
        		Monitor.markEnd("com.teamcenter.soa.internal.client.HttpTransport.serverProcessing");
        	} catch (ClientProtocolException ex) {
        		String message = LocaleMessageHandler.getMessage(
        				ErrorCodes.httpRecoverableError,
        				new String[]{ex.getMessage()});
        		throw new ConnectionException(message,
        				ErrorCodes.httpRecoverableError.getCode(),
                        ErrorCodes.httpRecoverableError.getSeverity().ordinal());
        	} catch (UnknownHostException ex) {
        		String [] parts = { connection.getHostPath(), urlObj.getHost()};
        		String msg = LocaleMessageHandler.getMessage(
        				ErrorCodes.unknownHost,
        				parts);
        		throw new ConnectionException( msg,
        				ErrorCodes.unknownHost.getCode(),
                        ErrorCodes.unknownHost.getSeverity().ordinal());
        	} catch ( ConnectException ex ) {
        		// URL.getPort gives -1 when no port is written, and the message then reports port
        		// 80.
        		String port = (urlObj.getPort() == -1) ? "80" : Integer.toString( urlObj.getPort() );
        		String[] parts = { connection.getHostPath(), urlObj.getHost(), port};
        		String msg = LocaleMessageHandler.getMessage(
                        ErrorCodes.connectionRefused, parts);
        		throw new ConnectionException( msg,
        				ErrorCodes.connectionRefused.getCode(),
        				ErrorCodes.connectionRefused.getSeverity().ordinal());
        	} catch (IOException ex) {
				String message = LocaleMessageHandler.getMessage(
        				ErrorCodes.httpIOSendError,
        				new String[]{ex.getMessage()});
        		throw new ConnectionException(message,
        				ErrorCodes.httpIOSendError.getCode(),
                        ErrorCodes.httpIOSendError.getSeverity().ordinal());
        	} catch (RuntimeException ex) {
        		ex.printStackTrace();
        		System.out.println( "Error while writting http response body" );
        		throw ex;
        	}
                
			// Defaults to "text" when there is no Content-Type header; with several headers the
			// last one wins.
			String contentType = "text";        

            Header[] header = postMethod.getResponseHeader("Content-Type");
            for( Header h : header )
            {
                contentType = h.getValue();
            }
            
        	String body = null;
 
            // With a handler set, the whole body is read here, so later steps reuse the string
            // instead of the already consumed stream.
            if (authHandler != null) {
                body = postMethod.getResponseBodyStream().readToEnd();
                
                // Load response headers and cookies
                Header[] responseHeaders = postMethod.getResponseHeaders();
                List<Cookie> httpCookies = httpState.getCookieStore().getCookies();
                Vector<Cookie> vCookies = new Vector<Cookie>();
                // Copies the stored cookies into a Vector the handler may change; its entries are
                // added back to the store only when the handler asks for a retry.
                for (int i=0; i<httpCookies.size(); i++) {
                	vCookies.add(httpCookies.get(i));
                }
                // Returning true means the handler changed session cookies; the caller is expected
                // to catch RetryRequestException and send the request again.
                if (authHandler.updateSessionCookies(responseCode, responseHeaders, body, vCookies) == true) {
                    // save cookies
                	for(int j = 0; j < vCookies.size(); j++) {
                		httpState.getCookieStore().addCookie(vCookies.get(j));
                	}
                	// Retry the request
                	throw new RetryRequestException();
                }
            }
            
            // Any non-200 HTML reply is logged with its body and reported as an unexpected
            // response before the status checks below.
            if( contentType.contains("text/html") && responseCode != 200 ) {
            	if( body == null ) {
            		body = postMethod.getResponseBodyStream().readToEnd();
            	}
            	
                String[] parts = { Integer.toString(responseCode) };
                String message = LocaleMessageHandler.getMessage( ErrorCodes.unexpectedResponse, parts );
                logger.error( message );
                logger.error( body );
                throw new ProtocolException( message, ErrorCodes.unexpectedResponse.getCode(),
                        ErrorCodes.unexpectedResponse.getSeverity().ordinal());
            }
            
        	/*
        	Check if TcServer is down, if so it will respond with 502
        	Bad Gateway. Throw a ConnectionException in this case.
			*/
			if( responseCode == HttpStatus.SC_BAD_GATEWAY )
			{
				postMethod.getResponseHeader(ERR_ORIGINATOR_HEADER);
				
				// Read the type of error sent by the TcServer.
				Header[] errTypes = postMethod.getResponseHeader(ERR_TYPE_HEADER);
				// Uses the first Error-Type header if present, else the status line's reason
				// phrase, in the message of the ConnectionException.
				String errType = (errTypes.length > 0) ? errTypes[0].getValue() : postMethod.getResponse().getStatusLine().getReasonPhrase();
				String errInfo = "Failed to connect to the TcServer  (" + errType + ").";
				// Get the body response
				body = postMethod.getResponseBodyStream().readToEnd();
				throw new ConnectionException(errInfo, 
						ErrorCodes.httpIOSendError.getCode(), 
						ErrorCodes.httpIOSendError.getSeverity().ordinal());
			}

            // 401 and 500 fall through and are returned to the caller, which parses them as
            // service replies; every other non-200 code is an unexpected response.
            if( responseCode != 200 && responseCode != 401 && responseCode != 500 )
            {
                if( body == null )
                {
                    body = postMethod.getResponseBodyStream().readToEnd();
                }
                
                String[] parts = { Integer.toString(responseCode) };
                String message = LocaleMessageHandler.getMessage( ErrorCodes.unexpectedResponse, parts );
                logger.error( message );
                logger.error( body );
                throw new ProtocolException( message, ErrorCodes.unexpectedResponse.getCode(),
                        ErrorCodes.unexpectedResponse.getSeverity().ordinal());
            }

            // A 200 HTML reply may be a login challenge page from the authenticating proxy.
            // isWebSealChallenge returns true or throws for any HTML here, so such a page is never
            // returned as a service response.
            if( contentType.contains("text/html") && responseCode == 200 )
            {
                if( body == null )
                {
                	body = postMethod.getResponseBodyStream().readToEnd();
                }
                
                if( postMethod.isWebSealChallenge( connection, body ) )
                {
                    int type = connection.getCredentialManager().getCredentialType();
                    // Only credential type 1 triggers the cookie refresh; any other type means the
                    // challenge cannot be answered.
                    if( type == 1 )
                    {
						// updateWebSealCookies throws when no new cookies came back, which stops
						// this recursion from repeating forever.
						updateWebSealCookies();
	                    // Send the SOA request again after setting the cookies.
	                    return executeRequest( moduleName, serviceName, requestBody, webTierExt );
                    }
                    else
                    {
                        String message = LocaleMessageHandler.getMessage(
                                ErrorCodes.websealSsoNotConfigured );
                        throw new InternalServerException( message,
                                ErrorCodes.websealSsoNotConfigured.getCode(),
                                ErrorCodes.websealSsoNotConfigured.getSeverity().ordinal());
                    }
                }
            }
            // If the body was never read, the live stream is returned and the caller must close it
            // to free the pooled connection.
            if( body == null ) {
            	return postMethod.getResponseBodyStream();
            }
            // An already read body is re-encoded as UTF-8 and wrapped in memory, since the
            // original stream is used up.
            byte[] byteBody = body.getBytes("UTF-8");
            ByteArrayInputStream bis = new ByteArrayInputStream(byteBody);       
            return new ServiceResponseStream(bis);
        }
        
        catch( MalformedURLException ex )
        {
            // A malformed host path is reported with the URL built so far and the parser's
            // message.
            String message = LocaleMessageHandler.getMessage( ErrorCodes.urlMalformat,
                            new String[] {url, ex.getMessage()});
            throw new ProtocolException( message, ErrorCodes.urlMalformat.getCode(),
                    ErrorCodes.urlMalformat.getSeverity().ordinal());
        }
        catch( UnsupportedEncodingException ex )
        {
            String[] param = { "UTF-8" };
            String message = LocaleMessageHandler.getMessage( ErrorCodes.unsupportedEncoding,
                param );
            logger.error( "Failed to encode the HTTP request. " + ex.getMessage() );
            throw new ProtocolException( message, ErrorCodes.unsupportedEncoding.getCode(),
                    ErrorCodes.unsupportedEncoding.getSeverity().ordinal());
        }
        finally
        {
            // Paired with markStart at the top, so the timing ends on every path, including
            // exceptions and the recursive retry.
            Monitor.markEnd("com.teamcenter.soa.internal.client.HttpTransport.executeRequest");
        }
        
    }

    /**
     * Each client shares the transport's pool and cookie store, and useSystemProperties lets JVM
     * network properties such as proxy settings apply.
     */
    protected final CloseableHttpClient createHttpClient(URL url) {
    	CloseableHttpClient client = HttpClients.custom()
							.setConnectionManager(connectionManager)
							.setDefaultCookieStore(httpState.getCookieStore())
							.useSystemProperties() 
							.build();
    	return client;
    }
    
    /**
     * Sends the post once and stores the response in postMethod; on IOException it calls itself
     * with retry+1 until retry reaches the limit, then rethrows.
     */
    protected int executeMethod(CloseableHttpClient client, SoaPostMethod postMethod,
    					 int retry) throws IOException {
    	int responseCode = 500; 
        try {
        	CloseableHttpResponse response = client.execute(postMethod.mPostMethod, httpState);
        	//Process and return the response code
        	responseCode = response.getStatusLine().getStatusCode();
        	postMethod.setResponse(response);
        } catch (IOException ioEx) {
        	// Retry until the maximum number of attempts is reached
        	if (retry >= maxRetryForHTTPRecoverableError) 
        		throw ioEx;

        	// With a limit of 2, attempts run with retry 0, 1 and 2, and the third failure is
        	// thrown, so the request is sent at most three times.
        	++retry;
        	responseCode = executeMethod(client, postMethod, retry);
        }
        
        return responseCode;
    }

    
    
    /**
     * Fetches fresh cookies from the configured sign-on URL and adds them to the shared store,
     * failing unless they differ both from the previous round and from the cookies already stored.
     */
    public void updateWebSealCookies() throws InternalServerException {
	    try {
	        // The cast assumes the credential manager is an SsoCredentials; executeRequest calls
	        // this only when the credential type is 1.
	        String ssoUrl = ((SsoCredentials) connection.getCredentialManager()).getSSOUrl();
	        URL hostUrl = new URL(connection.getHostPath());

			HashMap<String, Cookie> webSealCookies = new HashMap<String, Cookie>();
			HashMap<String, Cookie> currentCookies = new HashMap<String, Cookie>();
      	
            BasicTcSSOCookieManager cookieManager = new BasicTcSSOCookieManager();
			// The form challenge is answered by the cookie manager, and its result is treated as a
			// list of cookie tokens.
			List<HttpCookieToken> cookieList = (List<HttpCookieToken>) (List) cookieManager.processFormChallenge(null, ssoUrl, null, null);
			for( HttpCookieToken cookie : cookieList ) {
				String path = cookie.getPath();
				// A token without a path gets "/", so the cookie is sent for every path on the
				// host.
				if( path == null ) {
					path = "/";
				}
                BasicClientCookie c = new BasicClientCookie( cookie.getName(), cookie.getValue() );
                c.setPath(path);
                // Each cookie is bound to the host of the connection's host path, is not marked
                // secure, and has no expiry, so it lasts only for the session.
                c.setSecure(false);
                c.setDomain(hostUrl.getHost());
                c.setExpiryDate(null);
                // Keyed by name, so when two tokens share a name the later one wins.
                webSealCookies.put(c.getName(), c);
			}

			//Check if WebSeal Cookies was found
			if( webSealCookies.size() == 0 ) {
				// An empty answer from the sign-on URL cannot help the retry, so it fails here.
				String message = LocaleMessageHandler.getMessage( ErrorCodes.websealCookieNotFound );
				throw new InternalServerException(message,
						ErrorCodes.websealCookieNotFound.getCode(),
                        ErrorCodes.websealCookieNotFound.getSeverity().ordinal());
			}
			
			

			// Get the currently set cookies
			List<Cookie> existingCookies = httpState.getCookieStore().getCookies();
			// Indexes the stored cookies by name for the comparisons and error messages below;
			// with duplicate names the later one wins.
			for (int i=0; i<existingCookies.size(); i++) {
				Cookie cookie = (Cookie)existingCookies.get(i);
				currentCookies.put(cookie.getName(), cookie);
			}

			//Check if there are any "new" cookies
			if( hasNewCookies(webSealCookies, lastCookies) == false ) {
				// The same cookies as the previous round mean the last refresh did not satisfy the
				// proxy, so the method fails instead of letting executeRequest loop.
				String[] params = { 
						cookiesToString(currentCookies),
						cookiesToString(webSealCookies) };
				String message = LocaleMessageHandler.getMessage(ErrorCodes.websealNoNewCookies,params);
				throw new InternalServerException(message,
						ErrorCodes.websealNoNewCookies.getCode(),
                        ErrorCodes.websealNoNewCookies.getSeverity().ordinal());
			}

			// Saved before the duplicate check, so the next call compares against this round even
			// if that check fails.
			lastCookies = webSealCookies;
			
			// If every fetched cookie is already stored with the same value, adding them would
			// change nothing, so this is reported as duplicates.
			if( hasNewCookies(webSealCookies, currentCookies) == false ) {
				String[] params = { 
						cookiesToString(currentCookies),
						cookiesToString(webSealCookies)};
				String message = LocaleMessageHandler.getMessage(ErrorCodes.webSealDuplicateCookies,params);
				throw new InternalServerException(message,
						ErrorCodes.webSealDuplicateCookies.getCode(),
                        ErrorCodes.webSealDuplicateCookies.getSeverity().ordinal());						
			}
			
			
			
			// There are some new cookies.  Add cookies
			for(Map.Entry <String, Cookie> entry: webSealCookies.entrySet()) {
				// addCookie replaces a stored cookie with the same name, domain and path, so
				// refreshed values overwrite old ones.
				httpState.getCookieStore().addCookie(entry.getValue());
			}
        } catch( MalformedURLException ex ) 	{
	        // Ignored
        }
    }

	// Check to see if the cookie sets have any differences
	private boolean hasNewCookies(HashMap<String, Cookie> newCookies, HashMap<String, Cookie> oldCookies) {
		// Returns true when any cookie in newCookies is missing from oldCookies or has a different
		// value; extra cookies in oldCookies are ignored. Example: new {A=1,B=2} against old {A=1}
		// gives true, against {A=1,B=2,C=3} gives false; an empty newCookies gives false.
		for (Map.Entry<String, Cookie> entry : newCookies.entrySet()) {
			if( oldCookies.containsKey(entry.getKey()) == false)
				return true;
			
			Cookie existingCookie = oldCookies.get(entry.getKey());
			if( entry.getValue().getValue().equals(existingCookie.getValue()) == false)
				return true;
		}
			   
		return false;
	}
	
	/**
	 * Builds one "name: value" line per cookie, in the map's unspecified order, for the error
	 * messages.
	 */
	private String cookiesToString(HashMap<String, Cookie> cookies) {
		StringBuilder cookieStr = new StringBuilder("");
		for (Map.Entry<String, Cookie> entry : cookies.entrySet()) {
			String value = entry.getValue().getValue();
			cookieStr.append(entry.getKey() + ": " + value + "\n");
		}
		return cookieStr.toString();
	}

	/**
	 * Pairs one HttpPost with the response it gets; response is null until executeMethod calls
	 * setResponse, so the header and body accessors need that call first.
	 */
	static class SoaPostMethod
    {
    	/**
    	 * Read directly by executeMethod, which passes it to the client.
    	 */
    	HttpPost mPostMethod = null;
    	private CloseableHttpResponse response;
        
        private SoaPostMethod( String uriStr )
        {
        	mPostMethod = new HttpPost(uriStr);
        }
        
        private void setRequestBody( HttpEntity entity )
        {
        	mPostMethod.setEntity(entity);        	
        }
        
        void setRequestHeader(Header header) {
        	mPostMethod.setHeader(header);
        }
        
        /**
         * Builds the per-request config from connection options; both timeouts are parsed as
         * integer milliseconds, so a non-numeric option throws NumberFormatException.
         */
        private void setRequestConfig(Connection connection) {
            /**
             * RequestConfig Properties affects each Request Execution
             * - 2 Level of Timeout common for Request Object
             * -Socket timeout - Defines the socket timeout (SO timeout) in milliseconds, which is the timeout for waiting for data or, put differently, a maximum period inactivity between two consecutive data packets).
             * -Connection timeout - Determines the timeout until a connection is etablished.
             */
			RequestConfig.Builder requestBuilder = RequestConfig
					.custom()
					// Read Timeout
					.setSocketTimeout(
							Integer.parseInt(connection.getOption("OPT_SERVER_TIMEOUT")))
					// Connection Timeout
					.setConnectTimeout(
							Integer.parseInt(connection.getOption("OPT_CONNECTION_TIMEOUT")))
					.setExpectContinueEnabled(false)
					.setTargetPreferredAuthSchemes(
							Arrays.asList(AuthSchemes.NTLM, AuthSchemes.BASIC))
					.setProxyPreferredAuthSchemes(
							Arrays.asList(AuthSchemes.NTLM, AuthSchemes.BASIC))
					.setCookieSpec(CookieSpecs.STANDARD);
            
            // A null proxy means a direct connection; a bad proxy port is only logged and the
            // request still goes out direct.
            try {
				HttpHost fwdProxy = HttpTransport.getFwdProxy(connection);
                requestBuilder.setProxy(fwdProxy);
            } catch (ProtocolException e1) {
                logger.error(e1.getClass().getName(), e1 );
            }

			mPostMethod.setConfig(requestBuilder.build());
        }
        
        public void setResponse(CloseableHttpResponse response) {
			this.response = response;
		}

        public CloseableHttpResponse getResponse() {
			return response;
		}
        
    	/**
    	 * Returns an empty array, never null, when the header is absent, so callers can loop or
    	 * test length safely.
    	 */
    	private Header[] getResponseHeader(String key) {
    		return getResponse().getHeaders(key);
    	}

    	private Header[] getResponseHeaders() {
    		return getResponse().getAllHeaders();
    	}

    	/**
    	 * Opens the reply body, adding gzip decoding when needed; the returned stream's
    	 * closeRemaining closes both the stream and the response, which returns the connection to
    	 * the pool.
    	 */
    	private ServiceResponseStream getResponseBodyStream() throws InternalServerException {
    		CloseableHttpResponse response = getResponse();
    		
    		String contentEncoding = HEADER_ENCODING_NONE;        

            // Defaults to "none"; with several Content-Encoding headers the last one decides.
            Header[] header = response.getHeaders(HEADER_CONTENT_ENCODING);
            for( Header h : header )
            {
                contentEncoding = h.getValue();
            }
			
            try {
            	InputStream inputStream;
				inputStream = response.getEntity().getContent();
				// A substring match, so a value such as "x-gzip" is also decoded.
				if( contentEncoding.indexOf( HEADER_ENCODING_GZIP ) != -1 ) {
    				// The response from the http server is gzipped uncompress
    				inputStream = new GZIPInputStream( inputStream );
    				return new ServiceResponseStream( inputStream, response){
						@Override
						void closeRemaining() throws IOException {
							mInputStream.close();
			    			response.close();
						}
    				};
    			}
				return new ServiceResponseStream( inputStream, response){
					@Override
					void closeRemaining() throws IOException {
						mInputStream.close();
						response.close();
					}
				};
			} catch (IOException ex) {
				// On a read failure the request's connection is released before the error is
				// raised, so the pool does not lose it.
				mPostMethod.releaseConnection();
        		String message = LocaleMessageHandler.getMessage( ErrorCodes.httpIOReceiveError,
        														  new String[] {ex.getMessage()});
        		throw new ConnectionException(message, ErrorCodes.httpIOReceiveError.getCode(),
        									  ErrorCodes.httpIOReceiveError.getSeverity().ordinal());
        	}
    	}

    	/**
    	 * Determine if response is a WebSeal challenge.
    	 * 
    	 * Returns true if the content type is "text/html", the Server header
    	 * starts with "WebSEAL" and the body contains the expected post action.
    	 * 
    	 * @param body
    	 * @return
    	 * @throws InternalServerException
    	 */
        protected boolean isWebSealChallenge( Connection connection, String body ) throws InternalServerException {
        	// Check content type
        	Header httpheader = getResponse().getFirstHeader(HEADER_CONTENT_TYPE);
        	// Falls back to "text" when the header or its value is missing, so the check below
        	// answers false.
        	String contentType = "text";
        	if(httpheader == null){
        		contentType = "text";
        	}else{
        		contentType = httpheader.getValue();
        		
        		if (contentType == null){
        			contentType = "text";
        		}
        	}
        	// An empty or missing WEBSEAL_FORM_URL option falls back to the built-in login form
        	// tag, which the body must contain exactly, case included.
        	String formURL = connection.getOption("WEBSEAL_FORM_URL");
        	if (formURL == null || formURL.equals("")){
        		formURL = "<FORM METHOD=POST ACTION=\"/pkmslogin.form\">";
			}
        	logger.debug("formURL: " + formURL);

        	// The only false result; an HTML reply either passes every check below and returns
        	// true or throws a ProtocolException with the body appended to the message.
        	if( contentType.contains("text/html") == false ) {
        		logger.debug("ContentType not text/html, not a WebSeal Challenge");
        		return false;
        	}

			/*
			 * Check to see if the server header keyword is WebSEAL and the postaction
			 * is defined in the body
			 */

			// Check server header for IBM WEBSEAL signature
        	Header serverheader = getResponse().getFirstHeader("Server");
			// An HTML reply with no Server header cannot be identified as a challenge and is
			// treated as unexpected.
			if(serverheader == null) {
				logger.debug("Server header is not found in the response header.");
				String message = LocaleMessageHandler.getMessage( ErrorCodes.websealUnexpectedResponse );
        		throw new ProtocolException( message + body, ErrorCodes.websealUnexpectedResponse.getCode(),
                        ErrorCodes.websealUnexpectedResponse.getSeverity().ordinal());
			}

			String responseServerHeader = serverheader.getValue();
			// The match is case-sensitive and only on the start of the value.
			if( responseServerHeader == null || 
				responseServerHeader.startsWith("WebSEAL") == false) {	
				logger.debug("Server header does not starts with WebSEAL: " + responseServerHeader);
					String message = LocaleMessageHandler.getMessage(ErrorCodes.websealNoWebsealHeaderResponse );
        		throw new ProtocolException( message + body, ErrorCodes.websealNoWebsealHeaderResponse.getCode(),
                        ErrorCodes.websealNoWebsealHeaderResponse.getSeverity().ordinal());
			}

			
			// Verify that the body contains the login form post action

			if (body.indexOf(formURL) == -1){
				// Server header matched but the login form was not found, so the page is not a
				// usable challenge.
				String message = LocaleMessageHandler.getMessage( ErrorCodes.websealNoPostActionResponse);
        		throw new ProtocolException( message + body,ErrorCodes.websealNoPostActionResponse.getCode(),
                        ErrorCodes.websealNoPostActionResponse.getSeverity().ordinal());
			}
			
        	return true;
        }
       
    }
    
    /**
     * Runs after deserialization to replace the transient pool and context, reattaching the
     * deserialized cookie store so earlier cookies are sent again.
     */
    private Object readResolve(){
    	this.connectionManager = new PoolingHttpClientConnectionManager();
    	this.httpState = new HttpClientContext();
        httpState.setCookieStore(this.cookieStore);
    	return this;    	
    }
    
	// Figure out the Forward Proxy Server requirements.
    private static HttpHost getFwdProxy(Connection connection)
			throws ProtocolException {
    	
    	// Returns null, meaning no proxy, unless both HTTP_PROXY_HOST and HTTP_PROXY_PORT are
    	// non-empty; a port that is not an integer becomes a ProtocolException. Example: host
    	// "proxyhost" and port "8080" give HttpHost("proxyhost", 8080).
    	HttpHost fwdProxy;
    	
		// Figure out if there are Forward Proxy requirements.
		String proxyName = connection.getOption("HTTP_PROXY_HOST");


		// Get the HTTP Forward Proxy port.
		String proxyPort = connection.getOption("HTTP_PROXY_PORT");

		// If we don't have both a Forward Proxy Host and Port then no
		// proxy is required.
		int portNum = 0;
		if (proxyName == null || proxyName.length() <= 0 || proxyPort == null
				|| proxyPort.length() <= 0) {
			fwdProxy = null;
		} else {
			try {
				portNum = Integer.parseInt(proxyPort);
			} catch (NumberFormatException fe) {
				fe.printStackTrace();
				throw new ProtocolException(fe.getMessage());
			}
			fwdProxy = new HttpHost(proxyName, portNum);
		}

		return fwdProxy;
	}
    
	/**
	 * Returns the whole shared context, not only its cookie store, so changes made through it
	 * affect every later request.
	 */
	public HttpClientContext getCookieManager() {
        return httpState;
    }
}
