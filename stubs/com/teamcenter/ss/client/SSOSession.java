// Stand-in for the single sign-on client's session (outside component).
package com.teamcenter.ss.client;

import com.teamcenter.ss.SSOAppToken;
import com.teamcenter.ss.SSOConfigurationException;
import com.teamcenter.ss.SSOException;

public class SSOSession
{
    private final String user;

    SSOSession(String user)
    {
        this.user = user;
    }

    public SSOAppToken generateSSOAppToken(String appId) throws SSOException
    {
        if (appId == null || appId.isEmpty())
        {
            throw new SSOConfigurationException("No application id");
        }
        return new SSOAppToken(user);
    }
}
