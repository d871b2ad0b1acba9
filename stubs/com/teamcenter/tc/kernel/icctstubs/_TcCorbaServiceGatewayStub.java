// Stand-in for the CORBA service gateway client stub (outside component), in the style of IDL-generated portable
// code: octet sequences are marshalled as a long length and an octet array.
package com.teamcenter.tc.kernel.icctstubs;

/**
 * IDL-generated stubs also define private readObject and writeObject that carry the object
 * reference through Java serialization; this stub has neither.
 */
public class _TcCorbaServiceGatewayStub extends org.omg.CORBA.portable.ObjectImpl implements TcCorbaServiceGateway
{
    private static final String[] __ids = { TcCorbaServiceGatewayHelper.id() };

    public String[] _ids()
    {
        return __ids.clone();
    }

    public byte[] invokeMethod(String service, String operation, byte[] request)
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try
        {
            org.omg.CORBA.portable.OutputStream $out = _request("invokeMethod", true);
            $out.write_string(service);
            $out.write_string(operation);
            $out.write_long(request.length);
            $out.write_octet_array(request, 0, request.length);
            $in = _invoke($out);
            byte[] $result = new byte[$in.read_long()];
            $in.read_octet_array($result, 0, $result.length);
            return $result;
        }
        catch (org.omg.CORBA.portable.ApplicationException $ex)
        {
            throw new org.omg.CORBA.MARSHAL($ex.getId());
        }
        catch (org.omg.CORBA.portable.RemarshalException $rm)
        {
            return invokeMethod(service, operation, request);
        }
        finally
        {
            _releaseReply($in);
        }
    }

    public String getTcServerIOR()
    {
        return callString("getTcServerIOR");
    }

    public String getPDIServerIOR()
    {
        return callString("getPDIServerIOR");
    }

    private String callString(String operation)
    {
        org.omg.CORBA.portable.InputStream $in = null;
        try
        {
            $in = _invoke(_request(operation, true));
            return $in.read_string();
        }
        catch (org.omg.CORBA.portable.ApplicationException $ex)
        {
            throw new org.omg.CORBA.MARSHAL($ex.getId());
        }
        catch (org.omg.CORBA.portable.RemarshalException $rm)
        {
            return callString(operation);
        }
        finally
        {
            _releaseReply($in);
        }
    }
}
