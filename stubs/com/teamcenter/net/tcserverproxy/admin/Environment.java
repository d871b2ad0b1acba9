// Stand-in for the server proxy's environment description (outside component): name, version and
// per-service properties.
package com.teamcenter.net.tcserverproxy.admin;

import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class Environment
{
    private final String name;
    final String version;
    final Map<String, Properties> services = new HashMap<String, Properties>();

    Environment(String name, String version)
    {
        this.name = name;
        this.version = version;
    }

    public String getName()
    {
        return name;
    }

    /** The service's properties, or null if the environment has no such service. */
    public Properties getService(String name)
    {
        return services.get(name);
    }
}
