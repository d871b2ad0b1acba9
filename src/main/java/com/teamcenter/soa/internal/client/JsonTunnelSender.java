package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.RequestListener;
import com.teamcenter.soa.internal.common.AuthUtils;

import java.io.Serializable;
import java.text.DecimalFormat;

import org.apache.log4j.Logger;

public class JsonTunnelSender implements Sender, Serializable {
    private static final long serialVersionUID = 1L;
    /**
     * Error code that marks a server reassignment in an InternalServerException. invokeImpl checks
     * for it.
     */
    private int SOA_FRAMEWORK_server_reassignment = 214016;

    /**
     * Two-digit connection id. A connection count of 3 gives "03"; counts of 100 or more keep all
     * their digits.
     */
    private String conId = "00";
    /**
     * Incremented only inside the synchronized pushRequestId.
     */
    private int reqId = 0;
    private static Logger logger = Logger.getLogger(JsonTunnelSender.class);

    private static String JSONREST_SERVICES = "JsonRestServices";
    protected Connection                        connection;
    protected SessionManager                    sessionManager;
    protected Transport                        m_transport;
    protected NotifyRequestListeners                    m_notifier;
    public JsonTunnelSender(Connection connection, SessionManager sessionManager, Transport transport, NotifyRequestListeners notifier) {
        this.connection = connection;
        this.sessionManager = sessionManager;
        m_transport = transport;
        m_notifier = notifier;
        // derive the id from the connection count so multiple sender/connection objects get distinct ids
        conId = new DecimalFormat("00").format(SessionManager.connectionCount);
    }

    @Override
    public Transport getTransport()
    {
        return m_transport;
    }

    @Override
    public Object invoke(String serviceName, String requestType, Object data, String logTag, String systemParams)
    {
        try {
             // popRequestId runs in finally, so the correlation stack is restored even when
             // invoke2 throws.
             pushRequestId();
             return invoke2(serviceName, requestType, data, logTag, systemParams);
        } finally {
           popRequestId();
        }
    }

    /**
     * Process the SOA service request info and return the response
     * from the SOA framework.
     *
     * @param serviceName - service to call
     * @param operationName - Operation on the service
     * @param inputData - Input data object
     * @param xmlLogInfo - Used for logging
     * @param systemParams - System parameters for the request
     * @return the response returned from the service
     */
    @Override
    public Object invoke2(String serviceName, String operationName, Object inputData, String xmlLogInfo, String systemParams) {
        return invokeImpl(serviceName, operationName, inputData, xmlLogInfo, systemParams, null);
   }

    @Override
    public Object invoke3(String serviceName, String operationName, Object inputData, Class<?> responseClass) {
        return invokeImpl(serviceName, operationName, inputData, null, null, responseClass);
    }

   private Object retryInvoke(String serviceName, String requestType, Object data, String logTag, String systemParams)
   {
        try {
             // push new request id since we did not get a valid response
            LogCorrelation.push("RetryRequest");
             // Pushes a retry marker and then a fresh request id. The finally block pops them in
             // reverse order, which leaves the stack as it was before the retry.
             pushRequestId();
            Object httpout = invoke2(serviceName, requestType, data, logTag, systemParams);
            return httpout;
        } finally {
            // pop the retry marker and the request id
            LogCorrelation.pop();
            popRequestId();
        }
   }

    private Object invokeImpl(String serviceName, String requestType, Object data, String logTag, String systemParams,
            Class<?> responseClass) {
    	String jsonRequestData = "";

    	// Non-string input is sent as its toString(). Null data throws NullPointerException here.
    	if(data instanceof String) {
    		jsonRequestData = (String) data;
    	} else {
    		jsonRequestData = data.toString();
    	}
    	
    	// Placeholders, so listeners and the error log see "Empty" when no response text was read.
    	String httpout = "Empty";
    	String uri = "Empty";
        String xmlResponseData = "Empty";
        String body = jsonRequestData;
        String xmlLogRequest = jsonRequestData;
        try {
            // Allow customers to log requests for analysis
            RequestListener.Info requestInfo = new RequestListener.Info(LogCorrelation.getId(), serviceName, requestType,
                    xmlLogRequest);
            // Request listeners are told before sending. Response listeners are told in the
            // finally below, so they fire even when the transport throws.
            m_notifier.notifyRequestListeners(requestInfo);
            
			try {
				// Set the body related to the service
				ServiceResponseStream out = m_transport.executeRequest(serviceName, requestType, body, JSONREST_SERVICES);
				httpout = out.readToEnd();
			} catch (InternalServerException ise) {
				// Save the error response to be logged in exception handler
				httpout = ise.getMessage();
				// Rethrow the exception
				throw ise;
			} finally {
				// Allow customers to log responses for analysis
				RequestListener.Info responseInfo = new RequestListener.Info(LogCorrelation.getId(), serviceName, requestType,
						httpout);
				// On an InternalServerException, the document passed here is the exception message
				// rather than a response.
				m_notifier.notifyResponseListeners(responseInfo);

			}
			return httpout;
        } catch (RetryRequestException rre1) {
            // Use the connections retry request handler. If no exception thrown then try request again
        } catch (InternalServerException ise) {
            // Check if server re-assignment occurred
            boolean serverReassigned = false;
            // The request counts as reassigned if any error in the exception carries the
            // reassignment code.
            for (int errindex = 0; errindex < ise.getErrors().length; errindex++)
            {
                if (ise.getErrors()[errindex].code == SOA_FRAMEWORK_server_reassignment)
                {
                    serverReassigned = true;
                    break;
                }
            }
            if (serverReassigned)
            {
                try
                {
                    // push the operation which caused the reset of the server to the logger
                    LogCorrelation.push("ReEstablishServerAffinity");
                    // A failure to reset the server is logged and reported, but it does not
                    // prevent the retry below.
                    sessionManager.resetServer(serviceName);
                } catch (InternalServerException closeCpe) {
                    // Log and report the failure to reset the server
                    logger.error(closeCpe.getMessage());
                    connection.getExceptionHandler().handleException(closeCpe);
                }
                finally{
                    // Pop the operation from the logger
                    LogCorrelation.pop();
                }

                // Check if this problem should be reported
                if (connection.getOption("OPT_SERVER_REASSIGNMENT").equals("true"))
                {
                    // Report the exception that caused server reassignment
                    try
                    {
                        // push the exception caused by server reassignment to the logger
                        LogCorrelation.push("HandleServerReAssingment");
                        connection.getExceptionHandler().handleException(ise);
                    } finally {
                        // Pop the exception from the logger
                        LogCorrelation.pop();
                    }
                }
            }
            else
            {
                logger.error(ise.getMessage());

                // If this not an attempt to login, log the request XML to help debugging
                if(!AuthUtils.isLoginOperation(serviceName, requestType))
                {
                     // Login request bodies are never written to the log. The response still is.
                     logger.error("The request  XML:\n" +xmlLogRequest);
                }
                logger.error("The response XML:\n" + httpout);
                try
                {
                     // push the exception caused by internal server exception to the logger
                     LogCorrelation.push("HandleInternalServerException");
                     // If the handler returns normally, control falls through to retryInvoke.
                     // Every caught InternalServerException or RetryRequestException therefore
                     // leads to a retry unless a handler throws.
                     connection.getExceptionHandler().handleException(ise);
                }
                finally{
                     // Pop the exception from the logger
                     LogCorrelation.pop();
                }

            }
        }
        // Retry the request with a new request id
        return retryInvoke(serviceName, requestType, data, logTag, systemParams);
    }

    /**
     * This method increments the unique id for for the request and pushes it to the top of the stack for MDC.
     * Note: This method is synchronized so unique id can be maintained
     */
    @Override
    public synchronized void pushRequestId()
    {
        // Increase the unique ID for the next request and put it in MDC
        DecimalFormat df = new DecimalFormat("00000");
        // Pushes three entries: connection id, user id, then request id. popRequestId pops exactly
        // three, so the two methods must change together. The 42nd request gets "00042".
        LogCorrelation.push(conId);
        LogCorrelation.push(sessionManager.getUserID());
        LogCorrelation.push(df.format(++reqId));
    }

    @Override
    public void popRequestId()
    {
        // Must match the three pushes in pushRequestId.
        LogCorrelation.pop();
        LogCorrelation.pop();
        LogCorrelation.pop();
    }

}
