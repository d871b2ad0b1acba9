// Stand-in for the server proxy client's request (outside component): no proxy process; POSTs the body straight to
// {endpoint}RestServices/{Service-Name}/{Operation-Name}, endpoint from the Server-Url header or the Env-Name
// environment's tcserver endpoint (see EnvironmentInfo).
package com.teamcenter.net.tcserverproxy.client;

import com.teamcenter.net.tcserverproxy.admin.Environment;
import com.teamcenter.net.tcserverproxy.admin.EnvironmentInfo;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.ConnectException;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public class TcServerRequest
{
    private final TSPSession session;
    private final Map<String, String> headers = new LinkedHashMap<String, String>();
    private InputStream body;

    /** Fails if a configured environment file cannot be read. */
    public static void init() throws TSPException
    {
        new EnvironmentInfo().getEnvironments();
    }

    public TcServerRequest(TSPSession s) throws IOException
    {
        this.session = s;
    }

    public void setHeader(String name, String value)
    {
        headers.put(name, value);
    }

    /** No proxy process, so no proxy credentials to ask for. */
    public void setProxyCredentialProvider(CredentialProvider cp)
    {
    }

    public void setBody(InputStream body)
    {
        this.body = body;
    }

    /** Returns the response body for status 200, 401 and 500; other statuses raise TSPException. */
    public String execute() throws TSPException
    {
        String endpoint = headers.get("Server-Url");
        if (endpoint == null || endpoint.isEmpty())
        {
            Environment env = new EnvironmentInfo().getEnvironment(headers.get("Env-Name"));
            Properties tcserver = (env == null) ? null : env.getService("tcserver");
            endpoint = (tcserver == null) ? null : tcserver.getProperty("endpoint");
            if (endpoint == null)
            {
                throw new TSPException("Unknown environment: " + headers.get("Env-Name"));
            }
        }
        try
        {
            URI uri = URI.create(endpoint + "RestServices/" + headers.get("Service-Name") + "/" + headers.get("Operation-Name"));
            HttpURLConnection conn = (HttpURLConnection) uri.toURL().openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
            for (Map.Entry<String, String> header : headers.entrySet())
            {
                if (header.getValue() != null)
                {
                    conn.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            for (Map.Entry<String, List<String>> cookie : session.cookies.get(uri, Map.<String, List<String>>of()).entrySet())
            {
                if (!cookie.getValue().isEmpty())
                {
                    conn.setRequestProperty(cookie.getKey(), String.join("; ", cookie.getValue()));
                }
            }
            try (OutputStream out = conn.getOutputStream())
            {
                if (body != null)
                {
                    body.transferTo(out);
                }
            }
            int status = conn.getResponseCode();
            session.cookies.put(uri, conn.getHeaderFields());
            String response = "";
            try (InputStream in = (status < 400) ? conn.getInputStream() : conn.getErrorStream())
            {
                if (in != null)
                {
                    response = new String(in.readAllBytes(), StandardCharsets.UTF_8);
                }
            }
            if (status != 200 && status != 401 && status != 500)
            {
                throw new TSPException(status + " " + response);
            }
            return response;
        }
        catch (ConnectException | UnknownHostException e)
        {
            throw new TSPConnectionException(e.toString());
        }
        catch (IOException | IllegalArgumentException e)
        {
            throw new TSPException(e.toString());
        }
    }
}
