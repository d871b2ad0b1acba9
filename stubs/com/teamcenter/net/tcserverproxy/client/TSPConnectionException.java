// Stand-in for the server proxy client's exception for an unreachable server (outside component).
package com.teamcenter.net.tcserverproxy.client;

public class TSPConnectionException extends TSPException
{
    public TSPConnectionException(String msg)
    {
        super(msg);
    }
}
