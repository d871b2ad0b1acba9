// Stand-in for the single sign-on client's exception for a failed sign-on (outside component).
package com.teamcenter.ss;

public class SSOLoginFailureException extends SSOException
{
    public SSOLoginFailureException(String msg)
    {
        super(msg);
    }
}
