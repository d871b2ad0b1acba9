package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.Error;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ExceptionHandler;
import com.teamcenter.soa.client.RequestListener;
import com.teamcenter.soa.client.ResponseExceptionHandler;
import com.teamcenter.soa.client.SoaRuntimeException;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.soa.internal.common.AuthUtils;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.soa.internal.common.XmlUtils;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.text.DecimalFormat;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import org.apache.log4j.Logger;

/**
 * Class to send REST requests to the server
 */
abstract public class RestSender implements Serializable
{
    /**
     * Static, so listeners are shared by every sender. Being a set, a listener added twice is
     * notified once.
     */
    private static Set<RequestListener> requestListeners = new CopyOnWriteArraySet<RequestListener>();

    /**
     * The error code that marks a server reassignment in an InternalServerException.
     */
    private int SOA_FRAMEWORK_server_reassignment = 214016;

    private String conId = "00";

    private int reqId = 0;

    private static Logger logger = Logger.getLogger(RestSender.class);

    protected Connection connection;

    protected SessionManager sessionManager;

    public static void addRequestListener(RequestListener listener)
    {
        requestListeners.add(listener);
    }

    public static void removeRequestListener(RequestListener listener)
    {
        requestListeners.remove(listener);
    }

    protected RestSender(Connection theConnection, SessionManager theSessionManager)
    {
        this.connection = theConnection;
        this.sessionManager = theSessionManager;
        DecimalFormat format = new DecimalFormat("00");
        // Two-digit connection number: 3 becomes "03". Values of 100 or more print all their
        // digits.
        conId = format.format(SessionManager.connectionCount);
    }

    /**
     * Send a request to a Service
     */
    public Object invoke(String serviceName, String operationName, Object input,
            String requestTypeName, String responseTypeName)
    {
        try
        {
            // Pushes and pops are paired in try/finally, so the correlation stack returns to its
            // earlier depth even when invoke2 throws.
            pushRequestId();
            return invoke2(serviceName, operationName, input, requestTypeName,
                    responseTypeName);
        }
        finally
        {
            popRequestId();
        }
    }

    /**
     * Retry the request after a server or transport error has been handled.
     */
    private Object retryInvoke(RequestResponse rr)
    {
        try
        {
            // Four entries are pushed and four popped ("RetryRequest" plus the three request ids).
            // Popped values are discarded, so pop order does not matter.
            LogCorrelation.push("RetryRequest");
            pushRequestId();
            return invokeRequest(rr);
        }
        finally
        {
            LogCorrelation.pop();
            popRequestId();
        }
    }

    /**
     * Send a request to a Service
     */
    public Object invoke2(String serviceName, String operationName, Object input,
            String requestTypeName, String responseTypeName)
    {
        return invokeRequest(new RequestResponse(sessionManager, serviceName, operationName, input,
                requestTypeName, responseTypeName));
    }

    /**
     * Send a request to a Service whose interface is read by reflection. The input is the
     * operation's arguments as an Object[]. A ServiceException or InvalidCredentialsException is
     * thrown wrapped in a SoaRuntimeException (its cause), as the service interfaces declare no
     * checked exceptions.
     */
    public Object invoke3(String serviceName, String operationName, Object input,
            Class<?> serviceInterface)
    {
        Object response = invokeRequest(new RequestResponse(sessionManager, serviceName,
                operationName, input, serviceInterface));
        if (response instanceof ServiceException || response instanceof InvalidCredentialsException)
        {
            throw toRuntimeException((RemoteException) response);
        }
        return response;
    }

    /**
     * The flow shared by invoke2 (JAXB) and invoke3 (reflection): the RequestResponse serializes
     * the request and parses the response in its mode.
     */
    private Object invokeRequest(RequestResponse rr)
    {
        String serviceName = rr.mServiceName;
        String operationName = rr.mOperationName;
        Object input = rr.mRequestObject;
        try
        {
            sessionManager.validateUser(serviceName, operationName, input);
        }
        catch (InvalidCredentialsException e)
        {
            // A credentials failure is returned as the result, not thrown, so callers must check
            // the type of the returned object.
            return e;
        }

        String responseXML = "Empty";
        String requestXML = "Empty";
        String strRequestXML = "Empty";

        try
        {
            // Modify the Request as needed
            // RequestResponse also marshals it and builds the envelope, storing the correlation
            // ID in session state under the same lock.
            rr.serializeRequest();
            input = rr.mRequestObject;
            requestXML = rr.mRequestBodyXml;
            strRequestXML = rr.mRequestEnvelopeXml;

            // Listeners receive the serialized body, not the envelope that is actually sent.
            RequestListener.Info info = new RequestListener.Info(LogCorrelation.getId(),
                    serviceName, operationName, requestXML);
            for (RequestListener listener : requestListeners)
            {
                listener.serviceRequest(info);
            }

            // Send the request through the subclass's transport
            try
            {
                // markEnd is skipped when executeRequest throws.
                Monitor.markStart("com.teamcenter.soa.internal.client.RestSender.invoke.executeRequest");
                responseXML = executeRequest(serviceName, operationName, strRequestXML);
                Monitor.markEnd("com.teamcenter.soa.internal.client.RestSender.invoke.executeRequest");
            }
            catch (InternalServerException e)
            {
                // The exception message stands in for the response, so listeners still get a
                // response notification. After a RetryRequestException they receive "Empty".
                responseXML = e.getMessage(); // used in finally block
                throw e;
            }
            finally
            {
                info = new RequestListener.Info(LogCorrelation.getId(), serviceName,
                        operationName, responseXML);
                for (RequestListener listener : requestListeners)
                {
                    listener.serviceResponse(info);
                }
            }

            // Check the return for an exception. If one is found map XML to business object and
            // throw
            if (XmlUtils.isException(responseXML))
            {
                // parseExceptionString reports failures by throwing. Credential and service
                // exceptions become the result. Any other exception it throws propagates to the
                // outer handlers below.
                ExceptionMapper em = new ExceptionMapper();
                // Checks for error string and parses accordingly
                try
                {
                    em.parseExceptionString(responseXML);
                }
                catch (InvalidCredentialsException ex)
                {
                    return ex;
                }
                catch (ServiceException ex)
                {
                    return ex;
                }
            }

            // Un-marshal response string to object
            rr.mResponseXml = responseXML;
            rr.parseResponse(null);
            Object response = rr.mResponseObject;

            // State is cached only after the response has deserialized successfully.
            sessionManager.cacheStateInformation(serviceName, operationName, input, response);

            // Notify a response exception handler of the successful request
            ExceptionHandler exceptionHandler = connection.getExceptionHandler();
            if (exceptionHandler instanceof ResponseExceptionHandler)
            {
                ((ResponseExceptionHandler) exceptionHandler).performSuccessAction();
            }

            // Flush the cache if model objects are not to be cached.
            if ("false".equals(connection.getOption("OPT_CACHE_MODEL_OBJECTS")))
            {
                // With model caching off, the store is emptied after every successful response.
                connection.getModelManager().removeAllObjectsFromStore();
            }

            return response;
        }
        catch (RetryRequestException e)
        {
            // the transport layer is having communications problems. A re-try is requested
        }
        catch (InvalidUserException e)
        {
            // After a login, or after a cancelled login has been handled, control falls through to
            // the retry at the end of the method.
            try
            {
                LogCorrelation.push("ReAuthenticate");
                sessionManager.login(e);
            }
            catch (CanceledOperationException ex)
            {
                try
                {
                    LogCorrelation.push("HandleCanceledOperation");
                    connection.getExceptionHandler().handleException(ex);
                }
                finally
                {
                    LogCorrelation.pop();
                }
            }
            finally
            {
                LogCorrelation.pop();
            }
        }
        catch (InternalServerException e)
        {
            // The error counts as a reassignment if any of its errors carries code 214016.
            boolean serverReassigned = false;
            for (int i = 0; i < e.getErrors().length; i++)
            {
                if (e.getErrors()[i].code == SOA_FRAMEWORK_server_reassignment)
                {
                    serverReassigned = true;
                    break;
                }
            }
            if (serverReassigned)
            {
                try
                {
                    LogCorrelation.push("ReEstablishServerAffinity");
                    // If the reset fails, the failure is logged and reported, but the request is
                    // still retried below.
                    sessionManager.resetServer(serviceName);
                }
                catch (InternalServerException e1)
                {
                    // Not much to do. Just log it and notify client.
                    logger.error(e1.getMessage());
                    connection.getExceptionHandler().handleException(e1);
                }
                finally
                {
                    LogCorrelation.pop();
                }
                // The handler is told about the reassignment only when this option is "true". The
                // retry happens either way.
                if (connection.getOption("OPT_SERVER_REASSIGNMENT").equals("true"))
                {
                    try
                    {
                        LogCorrelation.push("HandleServerReAssingment");
                        connection.getExceptionHandler().handleException(e);
                    }
                    finally
                    {
                        LogCorrelation.pop();
                    }
                }
            }
            else
            {
                logger.error(e.getMessage());
                // If this is not a session log-in, log the XML request.
                if (!AuthUtils.isLoginOperation(serviceName, operationName))
                {
                    logger.error("The request  XML:\n" + requestXML);
                }
                logger.error("The response XML:\n" + responseXML);
                try
                {
                    LogCorrelation.push("HandleInternalServerException");
                    // When the handler returns, the request is retried. If the handler throws,
                    // that exception ends the call.
                    connection.getExceptionHandler().handleException(e);
                }
                finally
                {
                    LogCorrelation.pop();
                }
            }
        }
        // haven't returned yet, retry the request
        return retryInvoke(rr);
    }

    /**
     * Wrap a ServiceException or InvalidCredentialsException in a SoaRuntimeException whose cause
     * it is.
     */
    static SoaRuntimeException toRuntimeException(RemoteException fault)
    {
        Error[] errors = fault instanceof ServiceException ? ((ServiceException) fault).getErrors()
                : new Error[] { ((InvalidCredentialsException) fault).getError() };
        int[] codes = new int[errors.length];
        int[] levels = new int[errors.length];
        String[] messages = new String[errors.length];
        for (int i = 0; i < errors.length; i++)
        {
            codes[i] = errors[i].code;
            levels[i] = errors[i].level;
            messages[i] = errors[i].message;
        }
        SoaRuntimeException ex = new SoaRuntimeException(codes, levels, messages);
        ex.initCause(fault);
        return ex;
    }

    /**
     * Execute the request
     * 
     * This method is specific to the transport mechanism, such as tccs or http.
     * 
     * @throws InternalServerException
     * @throws RetryRequestException
     */
    public abstract String executeRequest(String serviceName, String operationName,
            String strRequestXML) throws InternalServerException, RetryRequestException;

    /**
     * Synchronized so concurrent requests on one sender get distinct sequence numbers. Exactly
     * three entries are pushed, matching the three pops in popRequestId.
     */
    public synchronized void pushRequestId()
    {
        DecimalFormat format = new DecimalFormat("00000");
        LogCorrelation.push(conId);
        LogCorrelation.push(sessionManager.getUserID());
        // Pre-increment, so the first request is numbered "00001".
        LogCorrelation.push(format.format(++reqId));
    }

    public void popRequestId()
    {
        LogCorrelation.pop();
        LogCorrelation.pop();
        LogCorrelation.pop();
    }
}
