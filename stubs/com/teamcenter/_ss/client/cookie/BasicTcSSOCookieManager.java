// Stand-in for the single sign-on cookie manager used on a reverse-proxy login page (outside component):
// fetches the sign-on URL and returns the cookies it sets.
package com.teamcenter._ss.client.cookie;

import com.teamcenter.ss.HttpCookieToken;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpCookie;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class BasicTcSSOCookieManager
{
    /** GETs ssoUrl; each Set-Cookie becomes an HttpCookieToken. An IO failure gives an empty list. */
    public List<?> processFormChallenge(Object ctx, String ssoUrl, String user, String password)
    {
        List<HttpCookieToken> tokens = new ArrayList<HttpCookieToken>();
        try
        {
            HttpURLConnection conn = (HttpURLConnection) new URL(ssoUrl).openConnection();
            try (InputStream in = conn.getInputStream())
            {
                in.readAllBytes();
            }
            for (Map.Entry<String, List<String>> header : conn.getHeaderFields().entrySet())
            {
                if ("Set-Cookie".equalsIgnoreCase(header.getKey()))
                {
                    for (String value : header.getValue())
                    {
                        for (HttpCookie cookie : HttpCookie.parse(value))
                        {
                            tokens.add(new HttpCookieToken(cookie.getName(), cookie.getValue(), cookie.getPath()));
                        }
                    }
                }
            }
        }
        catch (IOException e)
        {
            tokens.clear();
        }
        return tokens;
    }
}
