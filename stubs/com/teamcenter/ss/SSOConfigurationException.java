// Stand-in for the single sign-on client's exception for a bad sign-on configuration (outside component).
package com.teamcenter.ss;

public class SSOConfigurationException extends SSOException
{
    public SSOConfigurationException(String msg)
    {
        super(msg);
    }
}
