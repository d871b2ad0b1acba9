// Stand-in for the model event manager client's exception for a client the model event manager does not know (outside component).
package com.teamcenter.net.tcmodeleventmanager.client;

public class TcMEMUnrecognizedException extends Exception
{
    public TcMEMUnrecognizedException(String msg)
    {
        super(msg);
    }
}
