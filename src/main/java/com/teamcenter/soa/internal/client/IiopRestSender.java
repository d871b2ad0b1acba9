/*
 * Sends service requests over CORBA to a gateway object instead of HTTP. The request XML goes out
 * as UTF-8 bytes through invokeMethod, and the returned bytes are decoded back into XML. connect
 * obtains the gateway reference lazily, turning the host path into a corbaloc or IOR string and
 * resolving it through a JacORB ORB. getServerIOR uses the same reference to hand out further
 * server IORs. The ORB is transient, and readResolve rebuilds it and the gateway from the saved
 * connect string.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.tc.kernel.icctstubs.TcCorbaServiceGateway;
import com.teamcenter.tc.kernel.icctstubs.TcCorbaServiceGatewayHelper;

import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

public class IiopRestSender extends RestSender implements Serializable
{
    private transient ORB           orb;
    private TcCorbaServiceGateway   gatewayService;
    private String                  connectString;
    /**
     * Empty argument list for ORB.init, kept with orbProps so readResolve can create an equivalent
     * ORB.
     */
    private String[]                args             = new String[0];
    private Properties              orbProps         = new Properties();

    public IiopRestSender(Connection conn, SessionManager sessionManager)
    {
        super(conn, sessionManager);
        // Selects JacORB as the ORB implementation through the standard CORBA properties.
        orbProps.setProperty("org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB");
        orbProps.setProperty("org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton");
        orb = ORB.init(args, orbProps);
    }

    // //////////////////////////////////////////////////////
    // class methods
    // //////////////////////////////////////////////////////
    @Override
    public String executeRequest(String service, String operation, String requestXML) throws InternalServerException
    {
        String responseXML = null;
        try
        {
            // Connects on first use. connect throws if no gateway could be obtained, so
            // gatewayService is set past this point.
            if(gatewayService == null)
            {
                this.connect();
            }
            byte[] xmlChunk = requestXML.getBytes("UTF-8");
            // Go invoke the call that will return the XML result
            xmlChunk = gatewayService.invokeMethod(service, operation, xmlChunk);

            responseXML = new String(xmlChunk, "UTF-8");
        }
        catch(UnsupportedEncodingException uee)
        {
            throw new ProtocolException(uee.getMessage());
        }
        catch(RuntimeException cse)
        {

        	// CORBA system errors are RuntimeExceptions, so this catch covers them along with any
        	// other unchecked failure, and reports all of them as a CORBA error.
        	String message = LocaleMessageHandler.getMessage(ErrorCodes.corbaError, new String[] { cse.getMessage()}) ;
        	throw new InternalServerException(message, ErrorCodes.corbaError.getCode(), ErrorCodes.corbaError.getSeverity().ordinal());
        }
        if(responseXML.length() == 0)
        {
            // An empty response means no XML was returned
            String message = LocaleMessageHandler.getMessage(ErrorCodes.xmlNotReturned);
            throw new ProtocolException(message, ErrorCodes.xmlNotReturned.getCode(), ErrorCodes.xmlNotReturned.getSeverity().ordinal());
        }

        return responseXML;
    }

    /**
     * Does nothing once connected. Otherwise it makes up to five attempts, and a null object or
     * failed narrow moves on to the next one. A CORBA SystemException on the fifth attempt becomes
     * connectionFailed, and running out of attempts without an exception becomes
     * createConnectionFailed.
     */
    public void connect() throws InternalServerException
    {
        if(gatewayService != null)
        {
            return;
        }
        org.omg.CORBA.Object hostObj = null;

        StringBuffer buffer = new StringBuffer();
        // A host path such as host:port/name gets the corbaloc: prefix; strings already starting
        // with IOR: or corbaloc: are used as they are.
        if(!connection.getHostPath().startsWith("IOR:")
                && !connection.getHostPath().startsWith("corbaloc:"))
        {
            buffer.append("corbaloc:");
        }
        buffer.append(connection.getHostPath());

        for(int retries = 0; retries < 5; retries++)
        {
            try
            {
                // Build the URI and then Corbify it
                hostObj = orb.string_to_object(buffer.toString());

                // If the string to object failed then hostObj is null
                this.connectString = buffer.toString();
                // connectString was saved before this check, so readResolve reuses the last string
                // tried.
                if(hostObj == null)
                {
                    continue;
                }
                // Now narrow the object to a TcCorbaServiceGatewayStub
                gatewayService = TcCorbaServiceGatewayHelper.narrow(hostObj);
                // If the hostObj isn't a gateway try again
                if(gatewayService == null)
                {
                    continue;
                }

                return;
            }
            catch(SystemException cse)
            {
                // Errors on the first four attempts are swallowed and the loop retries.
                if(retries == 4)
                {
                	String[] args = new String[1];
                	args[0] = connection.getHostPath();
                	String message = LocaleMessageHandler.getMessage(ErrorCodes.connectionFailed, args);
                	throw new ConnectionException(message + cse.getMessage(), ErrorCodes.connectionFailed.getCode(), ErrorCodes.connectionFailed.getSeverity().ordinal());
                }
            }
        }
        String[] args = new String[1];
    	args[0] = connection.getHostPath();
    	String message = LocaleMessageHandler.getMessage(ErrorCodes.createConnectionFailed, args);
        throw new ConnectionException(message, ErrorCodes.createConnectionFailed.getCode(), ErrorCodes.createConnectionFailed.getSeverity().ordinal());
    }

    public String getServerIOR(String iorName)
    {
        try
        {
            if(gatewayService == null)
            {
                this.connect();
            }

            // Any name other than OPT_IIOP_TC_SERVER_IOR returns the PDI server IOR. A failed
            // connect yields an empty string instead of an exception.
            if(iorName.equals("OPT_IIOP_TC_SERVER_IOR"))
                return gatewayService.getTcServerIOR();
            else
                return gatewayService.getPDIServerIOR();
        }
        catch(InternalServerException e)
        {
            return "";
        }
    }
    
    private Object readResolve()
    {
        // Recreates the transient ORB with the saved arguments and resolves the gateway again from
        // connectString, replacing the deserialized reference.
        orb = ORB.init(args, orbProps);
        gatewayService = TcCorbaServiceGatewayHelper.narrow(orb.string_to_object(connectString));
        
        return this;
    }

}
