// Stand-in servant for the CORBA service gateway (test support for IIOP connections): relays invokeMethod to the
// application server URL over HTTP like the server proxy stand-in, with one server session per servant.
package standin.gateway;

import com.teamcenter.net.tcserverproxy.client.TSPException;
import com.teamcenter.net.tcserverproxy.client.TSPSession;
import com.teamcenter.net.tcserverproxy.client.TcServerRequest;
import com.teamcenter.tc.kernel.icctstubs.TcCorbaServiceGatewayHelper;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.INTERNAL;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.Servant;

public class GatewayServant extends Servant implements InvokeHandler
{
    private final String serverUrl;
    private final TSPSession session = new TSPSession();

    /** serverUrl: the application server's host path, ending in "/" (requests go to serverUrl + "RestServices/..."). */
    public GatewayServant(String serverUrl)
    {
        this.serverUrl = serverUrl;
    }

    @Override
    public String[] _all_interfaces(POA poa, byte[] objectId)
    {
        return new String[] { TcCorbaServiceGatewayHelper.id() };
    }

    @Override
    public OutputStream _invoke(String method, InputStream in, ResponseHandler handler)
    {
        OutputStream out;
        switch (method)
        {
        case "invokeMethod":
            String service = in.read_string();
            String operation = in.read_string();
            byte[] request = new byte[in.read_long()];
            in.read_octet_array(request, 0, request.length);
            byte[] response = invokeMethod(service, operation, request);
            out = handler.createReply();
            out.write_long(response.length);
            out.write_octet_array(response, 0, response.length);
            return out;
        case "getTcServerIOR":
            out = handler.createReply();
            out.write_string(_orb().object_to_string(_this_object()));
            return out;
        case "getPDIServerIOR":
            out = handler.createReply();
            out.write_string("");
            return out;
        default:
            throw new BAD_OPERATION(method);
        }
    }

    private byte[] invokeMethod(String service, String operation, byte[] request)
    {
        try
        {
            TcServerRequest relay = new TcServerRequest(session);
            relay.setHeader("Server-Url", serverUrl);
            relay.setHeader("Service-Name", service);
            relay.setHeader("Operation-Name", operation);
            relay.setBody(new ByteArrayInputStream(request));
            return relay.execute().getBytes(StandardCharsets.UTF_8);
        }
        catch (TSPException | IOException e)
        {
            throw new INTERNAL(e.getMessage());
        }
    }
}
