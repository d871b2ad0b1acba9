package com.teamcenter.soa.common;

/**
 * A version string such as "11.2.0".
 */
public class Version
{
    /** Version of this client library. */
    public static final String TEAMCENTER_VERSION = "11.2.0";

    public static final String TEAMCENTER_VERSION_LABLEL = "V" + TEAMCENTER_VERSION;

    private final String version;

    public Version(String version)
    {
        this.version = version;
    }

    @Override
    public String toString()
    {
        return version;
    }
}
