// Stand-in for the file client cache proxy (outside component): pure Java, moves files between local paths and a
// local directory volume (-Dfms.standin.volume) addressed by StandInTicket tickets.
package com.teamcenter.fms.clientcache.proxy;

import com.teamcenter.fms.util.FMSException;
import com.teamcenter.fms.util.StandInTicket;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class FileCacheProxy
{
    private final Map<String, String> registry = new ConcurrentHashMap<String, String>();

    /** Enabled unless -Dfms.standin.fcc.enabled=false. */
    public static boolean IsFCCEnabled() throws FMSException
    {
        return !"false".equals(System.getProperty("fms.standin.fcc.enabled"));
    }

    public void Init() throws FMSException
    {
        volume();
    }

    /** Forgets the registered tickets; the proxy stays usable. */
    public void Term() throws FMSException
    {
        registry.clear();
    }

    public String RegisterTicket(String ticket) throws FMSException
    {
        parse(ticket);
        String key = ticket.substring(0, 64);
        registry.put(key, ticket);
        return key;
    }

    public String[] RegisterTickets(String[] tickets) throws FMSException
    {
        String[] keys = new String[tickets.length];
        for (int i = 0; i < tickets.length; i++)
        {
            keys[i] = RegisterTicket(tickets[i]);
        }
        return keys;
    }

    public void UnRegisterTicket(String key) throws FMSException
    {
        registry.remove(key);
    }

    public void UnRegisterTickets(String[] keys) throws FMSException
    {
        for (String key : keys)
        {
            UnRegisterTicket(key);
        }
    }

    public String DownloadFileFromPLM(String policy, IFileCacheProxyCB cb, Object userData, String key) throws FMSException
    {
        return DownloadFilesFromPLM(policy, cb, userData, new String[] { key })[0];
    }

    /** Copies each ticket's file to ${java.io.tmpdir}/fcc-standin/<key>/<original name> and returns those paths. */
    public String[] DownloadFilesFromPLM(String policy, IFileCacheProxyCB cb, Object userData, String[] keys) throws FMSException
    {
        String[] paths = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
        {
            StandInTicket ticket = parse(registry.get(keys[i]));
            File target = new File(new File(System.getProperty("java.io.tmpdir"), "fcc-standin"), keys[i]);
            target.mkdirs();
            target = new File(target, ticket.getOriginalName());
            copy(ticket.file(volume()), target, cb, userData, keys[i]);
            paths[i] = target.getPath();
        }
        return paths;
    }

    /** Copies the ticket's file to dir/fileName (the current directory if dir is null). */
    public void DownloadFileToLocation(String policy, IFileCacheProxyCB cb, Object userData, String key, String dir, String fileName)
            throws FMSException
    {
        copy(parse(registry.get(key)).file(volume()), new File(dir, fileName), cb, userData, key);
    }

    public String UploadFileToPLM(String key, IFileCacheProxyCB cb, Object userData, String localFile) throws FMSException
    {
        return UploadFilesToPLM(new String[] { key }, cb, userData, new String[] { localFile })[0];
    }

    /** Copies each local file into the volume at its ticket's path and returns those paths (volume file ids). */
    public String[] UploadFilesToPLM(String[] keys, IFileCacheProxyCB cb, Object userData, String[] localFiles) throws FMSException
    {
        String[] ids = new String[keys.length];
        for (int i = 0; i < keys.length; i++)
        {
            StandInTicket ticket = parse(registry.get(keys[i]));
            File target = ticket.file(volume());
            target.getParentFile().mkdirs();
            copy(new File(localFiles[i]), target, cb, userData, keys[i]);
            ids[i] = ticket.getPath();
        }
        return ids;
    }

    /** Deletes the file the ticket wrote into the volume. */
    public void RollBackFileUploadedToPLM(String key, String volumeFileId) throws FMSException
    {
        parse(registry.get(key)).file(volume()).delete();
    }

    public void RollBackFilesUploadedToPLM(String[] keys, String[] volumeFileIds) throws FMSException
    {
        for (int i = 0; i < keys.length; i++)
        {
            RollBackFileUploadedToPLM(keys[i], volumeFileIds[i]);
        }
    }

    private static File volume() throws FMSException
    {
        String dir = System.getProperty("fms.standin.volume");
        if (dir == null || !new File(dir).isDirectory())
        {
            throw new FMSException(StandInTicket.NOT_FOUND, "No file volume directory (fms.standin.volume): " + dir);
        }
        return new File(dir);
    }

    private static StandInTicket parse(String ticket) throws FMSException
    {
        try
        {
            return StandInTicket.parse(ticket);
        }
        catch (IllegalArgumentException e)
        {
            throw new FMSException(StandInTicket.NOT_FOUND, e.getMessage());
        }
    }

    /** Copies a file, reporting progress at the start and the end; a false answer cancels. */
    private static void copy(File from, File to, IFileCacheProxyCB cb, Object userData, String key) throws FMSException
    {
        long total = from.length();
        if (cb != null && !cb.ReportProgress(key, userData, 0, total))
        {
            throw new FMSException(StandInTicket.CANCELLED, "Transfer cancelled: " + from.getName());
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to))
        {
            in.transferTo(out);
        }
        catch (IOException e)
        {
            throw new FMSException(StandInTicket.NOT_FOUND, e.toString());
        }
        if (cb != null && !cb.ReportProgress(key, userData, total, total))
        {
            throw new FMSException(StandInTicket.CANCELLED, "Transfer cancelled: " + from.getName());
        }
    }
}
