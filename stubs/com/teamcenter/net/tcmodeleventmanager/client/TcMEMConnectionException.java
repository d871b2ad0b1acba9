// Stand-in for the model event manager client's exception for an unreachable model event manager (outside component).
package com.teamcenter.net.tcmodeleventmanager.client;

public class TcMEMConnectionException extends Exception
{
    public TcMEMConnectionException(String msg)
    {
        super(msg);
    }
}
