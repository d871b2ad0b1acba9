// Stand-in for the file server cache whole-file/streaming client (outside component): moves files and streams
// between local paths and a local directory volume (the init bootstrap) addressed by StandInTicket tickets.
package com.teamcenter.fms.servercache.proxy;

import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.util.StandInTicket;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URI;

public class CommonsFSCWholeFileIOImpl
{
    private File volume;

    /** The bootstrap names the volume directory, as a path or a file: URL. */
    public void init(String bootstrap, String[] zoneIDs, String[] options) throws FSCException
    {
        File dir = bootstrap == null ? null : new File(bootstrap.startsWith("file:") ? URI.create(bootstrap).getPath() : bootstrap);
        if (dir == null || !dir.isDirectory())
        {
            throw new FSCException(StandInTicket.NOT_FOUND, "No file volume directory: " + bootstrap);
        }
        volume = dir;
    }

    public String download(String policy, InterfaceFSCWholeFileIOProgress cb, Object ctx, String zone, String ticket,
            String targetFile, String[] opts) throws FSCException, FileNotFoundException
    {
        return download(policy, cb, ctx, zone, new String[] { ticket }, new String[] { targetFile }, opts)[0];
    }

    public String[] download(String policy, InterfaceFSCWholeFileIOProgress cb, Object ctx, String zone, String[] tickets,
            String[] targetFiles, String[] opts) throws FSCException, FileNotFoundException
    {
        for (int i = 0; i < tickets.length; i++)
        {
            copy(parse(tickets[i]).file(volume), new File(targetFiles[i]), cb, ctx, zone, i, tickets.length);
        }
        return targetFiles;
    }

    public String upload(String policy, InterfaceFSCWholeFileIOProgress cb, Object ctx, String zone, String ticket,
            String sourceFile, String[] opts) throws FSCException, FileNotFoundException
    {
        return upload(policy, cb, ctx, zone, new String[] { ticket }, new String[] { sourceFile }, opts)[0];
    }

    /** Copies each file into the volume at its ticket's path and returns those paths (volume file ids). */
    public String[] upload(String policy, InterfaceFSCWholeFileIOProgress cb, Object ctx, String zone, String[] tickets,
            String[] sourceFiles, String[] opts) throws FSCException, FileNotFoundException
    {
        String[] ids = new String[tickets.length];
        for (int i = 0; i < tickets.length; i++)
        {
            StandInTicket ticket = parse(tickets[i]);
            File target = ticket.file(volume);
            target.getParentFile().mkdirs();
            copy(new File(sourceFiles[i]), target, cb, ctx, zone, i, tickets.length);
            ids[i] = ticket.getPath();
        }
        return ids;
    }

    public void download(String policy, Object ctx, String ticket, OutputStream out) throws FSCException, IOException
    {
        try (InputStream in = new FileInputStream(parse(ticket).file(volume)))
        {
            in.transferTo(out);
        }
    }

    public String upload(String policy, Object ctx, String ticket, InputStream in, long length) throws FSCException, IOException
    {
        StandInTicket parsed = parse(ticket);
        File target = parsed.file(volume);
        target.getParentFile().mkdirs();
        try (OutputStream out = new FileOutputStream(target))
        {
            in.transferTo(out);
        }
        return parsed.getPath();
    }

    /** Deletes the file the ticket wrote into the volume. */
    public void rollback(Object ctx, String ticket, String volumeFileId) throws FSCException
    {
        parse(ticket).file(volume).delete();
    }

    public void rollback(Object ctx, String[] tickets, String[] volumeFileIds) throws FSCException
    {
        for (int i = 0; i < tickets.length; i++)
        {
            rollback(ctx, tickets[i], volumeFileIds[i]);
        }
    }

    private static StandInTicket parse(String ticket) throws FSCException
    {
        try
        {
            return StandInTicket.parse(ticket);
        }
        catch (IllegalArgumentException e)
        {
            throw new FSCException(StandInTicket.NOT_FOUND, e.getMessage());
        }
    }

    /** Copies a file, reporting progress at the start and the end; a false answer cancels. */
    private static void copy(File from, File to, InterfaceFSCWholeFileIOProgress cb, Object ctx, String zone, int index, int count)
            throws FSCException, FileNotFoundException
    {
        long total = from.length();
        if (cb != null && !cb.reportProgress(ctx, zone, 0, total, index, count))
        {
            throw new FSCException(StandInTicket.CANCELLED, "Transfer cancelled: " + from.getName());
        }
        try (InputStream in = new FileInputStream(from); OutputStream out = new FileOutputStream(to))
        {
            in.transferTo(out);
        }
        catch (FileNotFoundException e)
        {
            throw e;
        }
        catch (IOException e)
        {
            throw new FSCException(StandInTicket.NOT_FOUND, e.toString());
        }
        if (cb != null && !cb.reportProgress(ctx, zone, total, total, index, count))
        {
            throw new FSCException(StandInTicket.CANCELLED, "Transfer cancelled: " + from.getName());
        }
    }
}
