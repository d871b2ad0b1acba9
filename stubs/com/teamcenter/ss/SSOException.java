// Stand-in for the single sign-on client's base exception (outside component).
package com.teamcenter.ss;

public class SSOException extends Exception
{
    public SSOException(String msg)
    {
        super(msg);
    }
}
