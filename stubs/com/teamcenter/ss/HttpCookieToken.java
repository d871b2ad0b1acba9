// Stand-in for the single sign-on client's cookie value (outside component).
package com.teamcenter.ss;

public class HttpCookieToken
{
    private final String name;
    private final String value;
    private final String path;

    public HttpCookieToken(String name, String value, String path)
    {
        this.name = name;
        this.value = value;
        this.path = path;
    }

    public String getName()
    {
        return name;
    }

    public String getValue()
    {
        return value;
    }

    /** May be null. */
    public String getPath()
    {
        return path;
    }
}
