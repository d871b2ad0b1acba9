// Stand-in for the single sign-on client (outside component): no sign-in service; the signed-on user is
// taken from -Dsso.standin.user.
package com.teamcenter.ss.client;

import com.teamcenter.ss.SSOConfigurationException;
import com.teamcenter.ss.SSOException;
import com.teamcenter.ss.SSOLoginFailureException;

import java.net.MalformedURLException;
import java.net.URL;

public class SSOClient
{
    public SSOClient(String ssoServerUrl) throws SSOConfigurationException
    {
        try
        {
            new URL(ssoServerUrl);
        }
        catch (MalformedURLException e)
        {
            throw new SSOConfigurationException("Malformed sign-on URL: " + ssoServerUrl);
        }
    }

    /** Headless: the session of the user named by -Dsso.standin.user. */
    public SSOSession getSSOSession(boolean useGUI) throws SSOException
    {
        String user = System.getProperty("sso.standin.user");
        if (user == null || user.isEmpty())
        {
            throw new SSOLoginFailureException("No signed-on user (sso.standin.user)");
        }
        return new SSOSession(user);
    }
}
