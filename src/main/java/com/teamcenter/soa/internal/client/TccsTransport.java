/*
 * Sends service requests through the TcServerProxy client. The constructor runs
 * TcServerRequest.init before any request. executeRequest opens a TcServerRequest on the
 * connection's TSP session and fills headers from connection options. It then posts the request
 * encoded as UTF-8 and wraps the reply stream, unread, in a ServiceResponseStream.
 * Session-creation IO errors and TSP connection failures become ConnectionException. Encoding
 * errors and other TSP errors become ProtocolException.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.net.tcserverproxy.client.TSPConnectionException;
import com.teamcenter.net.tcserverproxy.client.TSPException;
import com.teamcenter.net.tcserverproxy.client.TcServerRequest;
import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;

/**
 * The transport class communicates with server over TcServerProxy.
 * 
 */
public class TccsTransport implements Transport, Serializable
{
    private static final long serialVersionUID = 1L;

    /**
     * These values are sent in the App-Xml header, chosen by serviceType.
     */
    private static final String HEADER_CONTENT_TYPE_XML = "application/xml";
    private static final String HEADER_CONTENT_TYPE_JSON = "application/json";    
    
    private Connection mConnection;

    public TccsTransport(Connection connection)
    {
        mConnection = connection;
        
        try
        {
            // A failed init surfaces as an unchecked RuntimeException carrying only the message,
            // so the transport is never constructed.
            TcServerRequest.init();
        }
        catch (TSPException e)
        {
            String exceptionMessage = e.getMessage();
            RuntimeException re = new RuntimeException(exceptionMessage);
            throw re;
        }
    }
    
    public ServiceResponseStream executeRequest(String serviceName, String operation,
                            String request, String serviceType) throws InternalServerException
    {
        Monitor.markStart("com.teamcenter.soa.internal.client.TccsTransport.executeRequest");

        TcServerRequest serverRequest = null;
        try
        {
            // An IOException while opening the session request becomes a ConnectionException with
            // the tccsIOError code.
            serverRequest = new TcServerRequest(mConnection.getTSPSession());
        }
        catch (IOException e)
        {
            String exceptionMessage = LocaleMessageHandler.getMessage(ErrorCodes.tccsIOError, 
            		new String[] {e.getMessage()});
            throw new ConnectionException(exceptionMessage, ErrorCodes.tccsIOError.getCode(),
                    ErrorCodes.tccsIOError.getSeverity().ordinal());
        }

        String tccHostUrl = mConnection.getOption("TCCS_HOST_URL");
        // A non-empty TCCS_HOST_URL wins. Otherwise Env-Name is sent with whatever TCCS_ENV_NAME
        // holds, even null.
        if (tccHostUrl != null && !tccHostUrl.equals(""))
        {
            serverRequest.setHeader("Server-Url", tccHostUrl);
        }
        else
        {
            String envName = mConnection.getOption("TCCS_ENV_NAME");
            serverRequest.setHeader("Env-Name", envName);
        }
        String serviceNAndN = serviceName;
        serverRequest.setHeader("Service-Name", serviceNAndN);

        String sessionId = mConnection.getOption("SessionID");
        // SessionID is sent only when set and non-empty.
        if (sessionId != null && !sessionId.equals(""))
        {
            serverRequest.setHeader("SessionID", sessionId);
        }

        serverRequest.setHeader("Operation-Name", operation);

        String useCompression = mConnection.getOption("OPT_USE_COMPRESSION");
        String correlationId = LogCorrelation.getId();

        // Use-Compression and Use-Callback are passed as the option values, unchecked.
        serverRequest.setHeader("Use-Compression", useCompression);
        serverRequest.setHeader("Log-Correlation-ID", correlationId);
        if (Monitor.isEnabled())
        {
            // The server is asked to journal performance only when local monitoring is on.
            serverRequest.setHeader("Performance-Journaling", "active");
        }

        String useCallback = mConnection.getOption("Use-Callback");
        serverRequest.setHeader("Use-Callback", useCallback);
        
        // Only the exact value "JsonRestServices" selects JSON. Any other value gets XML, and
        // serviceType must not be null.
        if(serviceType.equals("JsonRestServices"))
        {
        	 serverRequest.setHeader("App-Xml", HEADER_CONTENT_TYPE_JSON);
        }
        else
        {
        	 serverRequest.setHeader("App-Xml", HEADER_CONTENT_TYPE_XML);        	
        }
        
        try
        {
            Monitor.markStart("com.teamcenter.soa.internal.client.TccsTransport.utf8Encode");
            // The body is sent as the UTF-8 bytes of the request string.
            ByteArrayInputStream bais = new ByteArrayInputStream(request.getBytes("UTF-8")); 
            serverRequest.setProxyCredentialProvider(mConnection.getProxyCredentialProvider());
            serverRequest.setBody(bais);
            Monitor.markEnd("com.teamcenter.soa.internal.client.TccsTransport.utf8Encode");
            Monitor.markStart("com.teamcenter.soa.internal.client.TccsTransport.serverProcessing");
            // send blocks for the server's reply, and that time falls in the serverProcessing
            // section.
            InputStream is = serverRequest.send();
            return new ServiceResponseStream(is);
        }
        catch (UnsupportedEncodingException e)
        {
            String message = LocaleMessageHandler.getMessage(ErrorCodes.unsupportedEncoding, 
            													 new String[] {"UTF-8"});
            throw new ProtocolException(message, ErrorCodes.unsupportedEncoding.getCode(), 
					ErrorCodes.unsupportedEncoding.getSeverity().ordinal());
        }
        catch (TSPException tspe)
        {
            String exceptionMessage = null;
            // TSPConnectionException is the one case treated as a connection failure. Every other
            // TSPException is reported as a protocol error.
            if (((Object) tspe) instanceof TSPConnectionException)
            {
                exceptionMessage = LocaleMessageHandler.getMessage(ErrorCodes.tccsConnectionError, 
						new String[] {tspe.getMessage()});
                throw new ConnectionException(exceptionMessage, ErrorCodes.tccsConnectionError.getCode(), 
						ErrorCodes.tccsConnectionError.getSeverity().ordinal());
            }
            else
            {
            	exceptionMessage = LocaleMessageHandler.getMessage(ErrorCodes.tccsProtocolError, 
						new String[] {tspe.getMessage()});
				throw new ProtocolException(exceptionMessage, ErrorCodes.tccsProtocolError.getCode(), 
						ErrorCodes.tccsProtocolError.getSeverity().ordinal());
            }
        }
        finally
        { 
            // Both sections close in finally, whether the send succeeded or threw.
            Monitor.markEnd("com.teamcenter.soa.internal.client.TccsTransport.serverProcessing"); 
            Monitor.markEnd("com.teamcenter.soa.internal.client.TccsTransport.executeRequest"); 
        }
    }

}
