// Stand-in for the model event manager client (outside component): an in-JVM registry of clients by server key,
// one event queue each; putEvents queues a document for the key's other clients, getEvents takes the caller's oldest.
package com.teamcenter.net.tcmodeleventmanager.client;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class TcMEMConnection
{
    /** An empty ServiceData document (root and namespace of the wire class schemas.soa._2006_03.base.ServiceData). */
    private static final String EMPTY_SERVICE_DATA = "<ServiceData xmlns=\"http://teamcenter.com/Schemas/Soa/2006-03/Base\"/>";

    /** server key -> client id -> that client's queue of ServiceData documents */
    private static final Map<String, Map<String, Deque<String>>> REGISTRY = new HashMap<String, Map<String, Deque<String>>>();

    private String serverKey;
    private String clientId;

    /** 0 = usable; 1 when -Dtcmem.standin.down=true. */
    public int getStatus()
    {
        return Boolean.getBoolean("tcmem.standin.down") ? 1 : 0;
    }

    /** Registers this connection's client under the server key; returns the key's clients, this one included. */
    public List<String> registerClient(String serverKey, String clientId, String locale) throws TcMEMConnectionException
    {
        synchronized (REGISTRY)
        {
            checkUp();
            remove();
            this.serverKey = serverKey;
            this.clientId = clientId;
            REGISTRY.computeIfAbsent(serverKey, k -> new LinkedHashMap<String, Deque<String>>()).putIfAbsent(clientId, new ArrayDeque<String>());
            return clients();
        }
    }

    public List<String> unregisterClient() throws TcMEMConnectionException
    {
        synchronized (REGISTRY)
        {
            checkUp();
            remove();
            List<String> clients = clients();
            serverKey = null;
            clientId = null;
            return clients;
        }
    }

    public List<String> getSharedClients() throws TcMEMConnectionException
    {
        synchronized (REGISTRY)
        {
            checkUp();
            return clients();
        }
    }

    /** The oldest document queued for this client, or an empty ServiceData document. */
    public String getEvents(List<String> sharedClients, String correlationId) throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        synchronized (REGISTRY)
        {
            String events = queue().poll();
            return (events == null) ? EMPTY_SERVICE_DATA : events;
        }
    }

    /** Queues the document for every other client under this client's server key; returns the key's clients. */
    public List<String> putEvents(String serviceDataXml, String correlationId) throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        synchronized (REGISTRY)
        {
            queue();
            for (Map.Entry<String, Deque<String>> client : REGISTRY.get(serverKey).entrySet())
            {
                if (!client.getKey().equals(clientId))
                {
                    client.getValue().add(serviceDataXml);
                }
            }
            return clients();
        }
    }

    private static void checkUp() throws TcMEMConnectionException
    {
        if (Boolean.getBoolean("tcmem.standin.down"))
        {
            throw new TcMEMConnectionException("Model event manager is down");
        }
    }

    private Deque<String> queue() throws TcMEMConnectionException, TcMEMUnrecognizedException
    {
        checkUp();
        Map<String, Deque<String>> clients = (serverKey == null) ? null : REGISTRY.get(serverKey);
        Deque<String> queue = (clients == null) ? null : clients.get(clientId);
        if (queue == null)
        {
            throw new TcMEMUnrecognizedException("Client not registered: " + clientId);
        }
        return queue;
    }

    private void remove()
    {
        Map<String, Deque<String>> clients = (serverKey == null) ? null : REGISTRY.get(serverKey);
        if (clients != null)
        {
            clients.remove(clientId);
            if (clients.isEmpty())
            {
                REGISTRY.remove(serverKey);
            }
        }
    }

    private List<String> clients()
    {
        Map<String, Deque<String>> clients = (serverKey == null) ? null : REGISTRY.get(serverKey);
        return (clients == null) ? new ArrayList<String>() : new ArrayList<String>(clients.keySet());
    }
}
