// Stand-in for the single sign-on client's exception for a cancelled sign-on (outside component).
package com.teamcenter.ss.client;

import com.teamcenter.ss.SSOException;

public class SSOLoginCancelledException extends SSOException
{
    public SSOLoginCancelledException(String msg)
    {
        super(msg);
    }
}
