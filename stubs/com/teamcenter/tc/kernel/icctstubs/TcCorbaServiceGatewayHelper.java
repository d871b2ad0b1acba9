// Stand-in for the CORBA service gateway helper (outside component), in the style of IDL-generated portable code.
package com.teamcenter.tc.kernel.icctstubs;

/**
 * Unlike IDL-generated helpers, this one lacks type, read, write, insert and extract.
 */
public abstract class TcCorbaServiceGatewayHelper
{
    private static final String _id = "IDL:icctstubs/TcCorbaServiceGateway:1.0";

    public static String id()
    {
        return _id;
    }

    public static TcCorbaServiceGateway narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
        {
            return null;
        }
        else if (obj instanceof TcCorbaServiceGateway)
        {
            return (TcCorbaServiceGateway) obj;
        }
        else if (!obj._is_a(id()))
        {
            throw new org.omg.CORBA.BAD_PARAM();
        }
        _TcCorbaServiceGatewayStub stub = new _TcCorbaServiceGatewayStub();
        stub._set_delegate(((org.omg.CORBA.portable.ObjectImpl) obj)._get_delegate());
        return stub;
    }
}
