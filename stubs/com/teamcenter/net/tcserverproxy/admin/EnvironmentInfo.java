// Stand-in for the server proxy's environment registry (outside component): reads a properties file named by
// -Dtcserverproxy.standin.env (envs=A,B; A.version=...; A.<service>.<property>=..., e.g.
// A.tcserver.endpoint=http://127.0.0.1:PORT/tc/); no file, no environments.
package com.teamcenter.net.tcserverproxy.admin;

import com.teamcenter.net.tcserverproxy.client.TSPException;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Properties;

public class EnvironmentInfo
{
    public EnvironmentInfo() throws TSPException
    {
    }

    public ArrayList<Environment> getEnvironments() throws TSPException
    {
        String file = System.getProperty("tcserverproxy.standin.env");
        if (file == null)
        {
            return new ArrayList<Environment>();
        }
        try (InputStream in = new FileInputStream(file))
        {
            return read(in);
        }
        catch (IOException e)
        {
            throw new TSPException("Cannot read environments: " + e);
        }
    }

    public ArrayList<Environment> getEnvsForVersion(String v) throws TSPException
    {
        ArrayList<Environment> envs = getEnvironments();
        envs.removeIf(env -> !String.valueOf(env.version).equals(v));
        return envs;
    }

    /** The named environment, or null if there is none. */
    public Environment getEnvironment(String name) throws TSPException
    {
        for (Environment env : getEnvironments())
        {
            if (env.getName().equals(name))
            {
                return env;
            }
        }
        return null;
    }

    /** Reads environments in the same format from the URL. */
    public ArrayList<Environment> getEnvironmentsForURL(String url) throws TSPException
    {
        try (InputStream in = new URL(url).openStream())
        {
            return read(in);
        }
        catch (IOException e)
        {
            throw new TSPException("Cannot read environments: " + e);
        }
    }

    private static ArrayList<Environment> read(InputStream in) throws IOException
    {
        Properties props = new Properties();
        props.load(in);
        ArrayList<Environment> envs = new ArrayList<Environment>();
        for (String name : props.getProperty("envs", "").split(","))
        {
            name = name.trim();
            if (name.isEmpty())
            {
                continue;
            }
            Environment env = new Environment(name, props.getProperty(name + ".version"));
            for (String key : props.stringPropertyNames())
            {
                String[] parts = key.split("\\.", 3);
                if (parts.length == 3 && parts[0].equals(name))
                {
                    env.services.computeIfAbsent(parts[1], s -> new Properties()).setProperty(parts[2], props.getProperty(key));
                }
            }
            envs.add(env);
        }
        return envs;
    }
}
