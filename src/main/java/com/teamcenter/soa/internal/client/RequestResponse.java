/*
 * Carries one service call from request object to response object. It is built in one of two
 * modes. With request and response package names, JAXB marshals both ways. With a service
 * interface, reflection-based DOM and SAX code is used instead. serializeRequest must run before
 * getRequestInfo reports real XML, and mResponseXml must be assigned before parseResponse. Nothing
 * in this class assigns mResponseXml, so until then it holds "Empty".
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.RequestListener;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.soa.common.utils.XmlMarshalException;
import com.teamcenter.soa.internal.client.model.PopulateModel;
import com.teamcenter.soa.internal.client.parse.DOMReflectionSerializer;
import com.teamcenter.soa.internal.client.parse.SAXReflectionParser;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;

/**
 * An abstraction for a two way request-response.
 *
 */
public class RequestResponse
{
    /**
     * This lock is static, so it is shared by every instance. Storing the correlation ID as
     * session state and building the envelope from that state therefore happen as one step across
     * threads.
     */
    private final static Object sIDLock = new Object();
    
    SessionManager mSessionManager;
    
    String mServiceName;
    String mOperationName;

    String mRequestPackage;
    Object mRequestObject;
    Class<?> mServiceInterface = null;
    /**
     * These "Empty" placeholders are what getRequestInfo reports if it runs before
     * serializeRequest.
     */
    String mRequestBodyXml = "Empty";
    String mRequestEnvelopeXml = "Empty";
    
    String mResponsePackage;
    Object mResponseObject = null;
    String mResponseXml = "Empty";
    
    /**
     * JAXB mode: mServiceInterface stays null, so serializeRequest and parseResponse use the
     * package names.
     */
    RequestResponse(SessionManager sessionManager, String serviceName, 
                    String operationName, Object requestObject,
                    String requestPackage, String responsePackage)
    {
        mSessionManager = sessionManager;
        
        mServiceName = serviceName;
        mOperationName = operationName;
        
        mRequestObject = requestObject;
        mRequestPackage = requestPackage;
        mResponsePackage = responsePackage;
    }
    
    /**
     * Reflection mode: serializeRequest casts requestObject to Object[], so it must hold the
     * operation's arguments.
     */
    RequestResponse(SessionManager sessionManager, String serviceName, 
            String operationName, Object requestObject, Class<?> serviceInterface)
    {
        mSessionManager = sessionManager;
        
        mServiceName = serviceName;
        mOperationName = operationName;
        
        mRequestObject = requestObject;
        mRequestPackage = null;
        mResponsePackage = null;
        mServiceInterface = serviceInterface;
    }
    
    /**
     * Chooses the full envelope, with session headers, or the bare body. Both are tagged with the
     * current LogCorrelation ID.
     */
    RequestListener.Info getRequestInfo(boolean fullEnvelope)
    {
        RequestListener.Info info = null;
        
        if (fullEnvelope)
        {
            info= new RequestListener.Info(LogCorrelation.getId(), mServiceName, mOperationName, mRequestEnvelopeXml);
        }
        else
        {
            info= new RequestListener.Info(LogCorrelation.getId(), mServiceName, mOperationName, mRequestBodyXml);        
        }
        return info;
    }
    
    void serializeRequest()
        throws InternalServerException
    {
        Monitor.markStart("com.teamcenter.soa.internal.client.XmlRestSender.serializeXML");
        // modifyInput may return a different object. That returned object is the one serialized.
        mRequestObject = mSessionManager.modifyInput(mServiceName, mOperationName, mRequestObject);
        
        synchronized(sIDLock)
        {   
            // Setting the ID inside the lock keeps the envelope built below from carrying another
            // thread's correlation ID.
            mSessionManager.setState("logCorrelationID", LogCorrelation.getId());
                
            try
            {   
                if(mServiceInterface != null)
                {
                    DOMReflectionSerializer serializer = new DOMReflectionSerializer(mServiceInterface, mOperationName);
                    mRequestBodyXml = serializer.serializeInputArguments((Object[]) mRequestObject); 
                }
                else
                {
                    mRequestBodyXml  = JaxBUtilities.serialize(mRequestObject, mRequestPackage);   
                }
                // The envelope wraps the body through the session manager, so it depends on the
                // session state set above.
                mRequestEnvelopeXml = mSessionManager.constructRequestEnvelope(mRequestBodyXml);
            }
            catch (XmlMarshalException e)
            {
                String message = LocaleMessageHandler.getMessage(ErrorCodes.xmlMarshallError, 
                																	new String[] {mServiceName, mOperationName,
                																				   e.getMessage()});
                // Marshalling failures from either mode become a ProtocolException with the
                // xmlMarshallError code. The message names the service and operation.
                throw new ProtocolException(message, ErrorCodes.xmlMarshallError.getCode(), 
						ErrorCodes.xmlMarshallError.getSeverity().ordinal());
            }
            finally 
            { 
            	// The section closes in finally, so monitoring stays balanced when serialization
            	// throws.
            	Monitor.markEnd("com.teamcenter.soa.internal.client.XmlRestSender.serializeXML"); 
            }
            
        }
    }
    
    void parseResponse(NotifyRequestListeners requestListeners)
        throws InternalServerException
    {
        Monitor.markStart("com.teamcenter.soa.internal.client.XmlRestSender.parseXML");
        if (requestListeners != null)
        {
            // Listeners receive the raw response XML before parsing, so they see it even when
            // parsing fails.
            requestListeners.notifyResponseListeners(
                    new RequestListener.Info(LogCorrelation.getId(), mServiceName, mOperationName, mResponseXml));
        }
        
        try
        {
            // Its return value is not used here.
            mSessionManager.getServerInfo(mServiceName);
            if(mServiceInterface != null)
            {
                // The reflection parser is given the connection's model manager, cast to
                // PopulateModel.
                PopulateModel model = (PopulateModel) mSessionManager.getConnection().getModelManager();
                SAXReflectionParser parser = new SAXReflectionParser(mServiceInterface, mOperationName, model);
                mResponseObject = parser.parseResponse(mResponseXml);
            }
            else
                mResponseObject = JaxBUtilities.deserialize(mResponsePackage, mResponseXml);
                
            
        }
        catch (XmlMarshalException e)
        {
            String message = LocaleMessageHandler.getMessage(ErrorCodes.xmlMarshallError, 
                    														new String[] {mServiceName, mOperationName,
            																	  e.getMessage()});
            throw new ProtocolException(message, ErrorCodes.xmlMarshallError.getCode(), 
					ErrorCodes.xmlMarshallError.getSeverity().ordinal());
        }
        finally 
        { 
            Monitor.markEnd("com.teamcenter.soa.internal.client.XmlRestSender.parseXML"); 
        }
    }
}
