/*
 * Sends a serialized request envelope to the server through the connection's TSP session and
 * returns the raw response XML. It is the transport step that RestSender's shared invoke flow
 * calls between its request and response listener notifications. Routing, session, compression and
 * log correlation data go into request headers, and transport failures are rethrown as
 * ConnectionException or ProtocolException.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.net.tcserverproxy.client.TSPConnectionException;
import com.teamcenter.net.tcserverproxy.client.TSPException;
import com.teamcenter.net.tcserverproxy.client.TcServerRequest;
import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.Connection;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.Locale;

/**
 * <b> Transmits Request to TCCS </b>
 * <p>
 * Sends the outbound provider request to TCCS and receives the response.
 * 
 */
public class TccsRestSender extends RestSender
{
    /**
     * Create a REST request sender that connects to a TCCS server
     * 
     * @throws RuntimeException
     *             if the TSP request support cannot be initialized.
     */
    public TccsRestSender(Connection theConnection, SessionManager theSessionManager)
    {
        super(theConnection, theSessionManager);

        try
        {
            // TSP request support must be initialized before any TcServerRequest is built; if it
            // fails, construction stops and only the TSPException message is carried over.
            TcServerRequest.init();
        }
        catch (TSPException e)
        {
            String errMessage = e.getMessage();
            throw new RuntimeException(errMessage);
        }
    }

    @Override
    public String executeRequest(String serviceName, String operationName, String strRequestXML)
            throws InternalServerException
    {
        String responseXml = null;

        // send message to TCCS
        TcServerRequest tccsRequest = null;
        try
        {
            // An IOException while opening a request on the session becomes a ConnectionException,
            // so no headers are set and nothing is sent.
            tccsRequest = new TcServerRequest(connection.getTSPSession());
        }
        catch (IOException e)
        {
            String errMessage = e.getMessage();
            throw new ConnectionException(errMessage);
        }

        String tccsUrl = connection.getOption("TCCS_HOST_URL");
        // An explicit TCCS_HOST_URL takes precedence; the environment name is used only when that
        // option is null or empty.
        if(tccsUrl == null || tccsUrl.equals(""))
        {
            tccsRequest.setHeader("Env-Name", connection.getOption("TCCS_ENV_NAME"));
        }
        else
        {
            tccsRequest.setHeader("Server-Url", tccsUrl);
        }

        tccsRequest.setHeader("Service-Name", serviceName);

        String sessionId = connection.getOption("SessionID");
        // The SessionID header is added only when the option holds a non-empty value.
        if(sessionId != null && !sessionId.equals(""))
        {
            tccsRequest.setHeader("SessionID", sessionId);
        }

        tccsRequest.setHeader("Operation-Name", operationName);
        tccsRequest.setHeader("Use-Compression", connection
                .getOption("OPT_USE_COMPRESSION"));
        // The ID is read from the calling thread at send time, so it includes the connection, user
        // and request numbers pushed by invoke, such as <host>.<random>.01.<user>.00007.
        tccsRequest.setHeader("Log-Correlation-ID", LogCorrelation.getId());
        tccsRequest.setHeader("Use-Callback", connection.getOption("Use-Callback"));

        String locale = (String) sessionManager.getStateMap().get("locale");
        // A missing or empty locale, or the literal text "null", falls back to the JVM default
        // locale.
        if (locale == null || locale.equals("null") || locale.equals(""))
        {
            locale = Locale.getDefault().toString();
        }

        try
        {
            InputStream soapRequestInputStream = new ByteArrayInputStream(strRequestXML
                    .getBytes("UTF-8"));
            tccsRequest.setProxyCredentialProvider(connection.getProxyCredentialProvider());
            tccsRequest.setBody(soapRequestInputStream);

            responseXml = tccsRequest.execute();

        }
        catch (UnsupportedEncodingException e)
        {
            String errMessage = e.getMessage();
            throw new ProtocolException(errMessage);
        }
        catch (TSPException e)
        {
            // An unreachable server surfaces as ConnectionException; every other TSP failure
            // becomes ProtocolException.
            if (e instanceof TSPConnectionException)
            {
                // server is not reachable
                String errMessage = e.getMessage();
                throw new ConnectionException(errMessage);
            }
            throw new ProtocolException(e.getMessage());
        }

        return responseXml;
    }
}
