// Stand-in for the CORBA service gateway interface (outside component), hand-written in the style of
// IDL-generated portable code: service requests and responses travel as UTF-8 octet sequences.
package com.teamcenter.tc.kernel.icctstubs;

public interface TcCorbaServiceGateway extends org.omg.CORBA.Object, org.omg.CORBA.portable.IDLEntity
{
    byte[] invokeMethod(String service, String operation, byte[] request);

    String getTcServerIOR();

    String getPDIServerIOR();
}
