package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.Monitor;
import com.teamcenter.tc.kernel.icctstubs.TcCorbaServiceGateway;
import com.teamcenter.tc.kernel.icctstubs.TcCorbaServiceGatewayHelper;

import java.io.ByteArrayInputStream;
import java.io.Serializable;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.util.Properties;

import org.omg.CORBA.ORB;
import org.omg.CORBA.SystemException;

/**
 * This class handles the protocol preparation for sending data to the server
 * and receiving the data once it is returned. It also handles the low level
 * data encoding and CORBA connection miscellaneous functions. This is not part
 * of the public client toolkit API.
 */
public class IiopTransport implements Transport, Serializable {
    private static final long serialVersionUID = 1L;

    /**
     * Shared by every instance in the JVM. It is created once under the class lock and is never
     * replaced after that.
     */
    private static ORB sTheORB = null;

    private transient TcCorbaServiceGateway mGatewayService = null;
    /**
     * This is serialized, unlike the transient ORB and gateway, so a deserialized copy can resolve
     * the same gateway again in readResolve.
     */
    private String                          mConnectString = null;
    private transient ORB                   mORB = null;
    protected Connection                    connection;

    private static void initializeORB()
    {
        // Synchronized so that connections in separate threads share a single ORB
        synchronized (IiopTransport.class)
	    {
			if (sTheORB == null)
			{
				// Try to obtain the ORB from a holder class named by a system property first.
				String orbholder = System.getProperty("com.teamcenter.OrbHolder");
				if (orbholder != null)
				{
					// If the holder class cannot be loaded, has no static no-argument getOrb, or
					// its invocation fails, the error is swallowed. sTheORB stays null, so an ORB
					// is created below.
					try
		        	{
						Class<?> orbHolderClazz = Class.forName(orbholder);
						Method method = orbHolderClazz.getMethod("getOrb");
						sTheORB = (ORB) method.invoke(null);
		        	} catch (Exception e) {}
				}

				// Otherwise create our own ORB
				if (sTheORB == null)
				{
					String[] arguments = new String[0];
					Properties properties = new Properties();
	        	   	// Selects JacORB for both the ORB and its singleton. The ORB is initialized
	        	   	// with no command-line arguments.
	        	   	properties.setProperty( "org.omg.CORBA.ORBClass", "org.jacorb.orb.ORB" );
	        	   	properties.setProperty( "org.omg.CORBA.ORBSingletonClass", "org.jacorb.orb.ORBSingleton" );
	        	   	sTheORB = ORB.init(arguments, properties);
				}
			}
        }
    }

    /**
     * Constructor.
     *
     * @param connection iiop connection information
     */
    public IiopTransport(Connection connection)
    {
        this.connection = connection;

        // Use the shared ORB, creating it if needed
        initializeORB();
        mORB = sTheORB;
    }

    /**
     * Encode the request and send it to the server.
     *
     * @param xmlRequest request
     * @return a stream containing the server response
     *
     * @throws InternalServerException if there is an error in the transport layer
     */
    @Override
    public ServiceResponseStream executeRequest(String serviceName, String operationName, String xmlRequest, String systemParams) throws InternalServerException
    {
    	try
        {
            Monitor.markStart("com.teamcenter.soa.internal.client.IiopTransport.executeRequest");

            // The gateway is resolved lazily on the first request. connect() throws if it cannot
            // be obtained.
            if (mGatewayService == null)
            {
                connect();
            }

            // The request is sent as UTF-8 encoded bytes
            Monitor.markStart("com.teamcenter.soa.internal.client.IiopTransport.utf8Encode");
            byte[] inputData = xmlRequest.getBytes("UTF-8");
            Monitor.markEnd("com.teamcenter.soa.internal.client.IiopTransport.utf8Encode");

            Monitor.markStart("com.teamcenter.soa.internal.client.IiopTransport.serverProcessing");
            // Send the data to the service, and receive the response data.
            byte[] outputData = mGatewayService.invokeMethod(serviceName, operationName, inputData);
            Monitor.markEnd("com.teamcenter.soa.internal.client.IiopTransport.serverProcessing");

            // Make sure we got some data back
            if (outputData.length == 0)
            {
                // An empty response is treated as a protocol failure, not as an empty document.
                String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.xmlNotReturned);
                throw new ProtocolException(errorMessage, ErrorCodes.xmlNotReturned.getCode(), ErrorCodes.xmlNotReturned.getSeverity().ordinal());
            }

            // Wrap the response data in a stream
            return new ServiceResponseStream(new ByteArrayInputStream(outputData));
        }
        catch (UnsupportedEncodingException e)
        {
            String[] args = {"UTF-8"};
            String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.unsupportedEncoding, args);
            throw new ProtocolException(errorMessage, ErrorCodes.unsupportedEncoding.getCode(),
                    ErrorCodes.unsupportedEncoding.getSeverity().ordinal());
        }
        catch (RuntimeException e)
        {
            // org.omg.CORBA.SystemException is a RuntimeException, so CORBA failures from the call
            // end up here. They are rethrown as InternalServerException with the corbaError code.
            String[] args = {e.getMessage()};
            String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.corbaError, args);
            throw new InternalServerException(errorMessage, ErrorCodes.corbaError.getCode(),
                    ErrorCodes.corbaError.getSeverity().ordinal());
        } 
        finally
        {
            // Closes the overall timing even when the request throws.
            Monitor.markEnd("com.teamcenter.soa.internal.client.IiopTransport.executeRequest");
        }
    }

    /**
     * Resolve the gateway service object from the connection's host path.
     *
     * @throws InternalServerException if the gateway service could not be obtained
     */
    public void connect() throws InternalServerException {
        // An instance that is already connected returns at once, so repeated calls do not resolve
        // the gateway again.
        if (mGatewayService != null) {
            return;
        }
        // A host path such as "myhost:1572/Gateway" becomes "corbaloc:myhost:1572/Gateway". Paths
        // starting with "IOR:" or "corbaloc:" are used unchanged.
        StringBuffer uriObjectReference = new StringBuffer();
        // Check whether to add corbaloc prefix to the host path
        if (!connection.getHostPath().startsWith("IOR:") && !connection.getHostPath().startsWith("corbaloc:")) {
            uriObjectReference.append("corbaloc:");
        }

        uriObjectReference.append(connection.getHostPath());

        // Connect to the server
        mConnectString = uriObjectReference.toString();

        // Try to connect up to 5 times on a SystemException or if we get null.
        for (int i = 0; i < 5; i++)
        {
            try {
                // A null object or a null narrow result uses up one of the 5 attempts without
                // throwing.
                org.omg.CORBA.Object object = mORB.string_to_object(mConnectString);
                if (object == null) continue;

                // Create the TcCorbaServiceGateway object, and check to make
                // sure it exists.
                mGatewayService = TcCorbaServiceGatewayHelper.narrow(object);
                if (mGatewayService == null) continue;

                return;
            } catch (SystemException se) {
                // Last iteration and still System exceptions, we are done
                if (i == 4) {
                    // i == 4 is the last index of the 5-attempt loop and must change with it. Only
                    // a SystemException on that final attempt produces connectionFailed, with the
                    // CORBA message appended.
                    String[] args = {connection.getHostPath()};
                    String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.connectionFailed, args);
                    throw new ConnectionException(errorMessage + se.getMessage(), ErrorCodes.connectionFailed.getCode(),
                                                       ErrorCodes.connectionFailed.getSeverity().ordinal());
                }
            }
        }
        // Failed to get a valid mGatewayService
        String[] args = {connection.getHostPath()};
        // Reached when the final attempt returned null. That happens whether the earlier attempts
        // also returned null or threw SystemException.
        String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.createConnectionFailed, args);
        throw new ConnectionException(errorMessage, ErrorCodes.createConnectionFailed.getCode(),
                                           ErrorCodes.createConnectionFailed.getSeverity().ordinal());
    }

    /**
     * This getServerIOR method will recieve the name of the IOR and return the
     * corresponding IOR string.
     *
     * @param strIorName - Name of the IOR to recieve.
     * @return IOR for the IOR names
     */
    public String getServerIOR(String strIorName) {

        // Declare variable to hold the IOR String.
        String returnIOR = "";

        try {
            // Call method on Server side to recieve IOR. If
            // "OPT_IIOP_TC_SERVER_IOR", then call getTcServerIOR.

            if (mGatewayService == null)
            {
                connect();
            }

            // Any name other than OPT_IIOP_TC_SERVER_IOR returns the PDI server IOR. A null
            // strIorName throws NullPointerException.
            if (strIorName.equals("OPT_IIOP_TC_SERVER_IOR")) {
                returnIOR = mGatewayService.getTcServerIOR();
            } else {
                returnIOR = mGatewayService.getPDIServerIOR();
            }

        } catch (InternalServerException ise) {
            // A failed connect is reported to the caller as an empty string, not as an exception.
            return "";
        }

        // Return the IOR string.
        return returnIOR;
    }

    /**
     * Called after an instance has been deserialized but before it is returned
     * to the user.  Because the ORB has transient members and does not implement
     * the Serializable interface, it is therefore necessary to initialize the
     * ORB and TcCorbaServiceGateway members.
     *
     * @return The Transport Object with initialized ORB and GatewayService
     */
    private Object readResolve()
    {
        initializeORB();
        mORB = sTheORB;

	    // Resolves the gateway straight from the serialized connect string, without the retry loop
	    // in connect(). One that never connected has none, so it stays unresolved until connect().
	    org.omg.CORBA.Object object = (mConnectString == null) ? null : mORB.string_to_object(mConnectString);
        mGatewayService = TcCorbaServiceGatewayHelper.narrow(object);

        return this;
    }

    /**
     * Releases the gateway service reference, if one is held.
     */
    public void releaseServerConnection()
    {
        if(mGatewayService != null) {
            mGatewayService._release();
        }
    }
}
