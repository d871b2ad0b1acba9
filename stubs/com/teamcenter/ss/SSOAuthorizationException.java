// Stand-in for the single sign-on client's exception for a refused application token (outside component).
package com.teamcenter.ss;

public class SSOAuthorizationException extends SSOException
{
    public SSOAuthorizationException(String msg)
    {
        super(msg);
    }
}
