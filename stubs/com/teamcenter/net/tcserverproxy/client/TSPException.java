// Stand-in for the server proxy client's exception (outside component).
package com.teamcenter.net.tcserverproxy.client;

public class TSPException extends Exception
{
    public TSPException(String msg)
    {
        super(msg);
    }
}
