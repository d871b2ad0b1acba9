/*
 * Wraps a whole-file transfer proxy so callers can download, upload, roll back and stream files by
 * short keys instead of full ticket strings. A caller first registers each full ticket and gets
 * back its first 64 characters as a key, which it later passes as the uid or file ID. Each
 * transfer method looks up the ticket in a shared map and builds a progress adapter if a callback
 * is given. It then calls the proxy with the fixed policy and rewraps proxy failures as
 * FMSException. The map is guarded by the instance monitor through the synchronized register,
 * unregister and lookup methods.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.fms.clientcache.proxy.IFileCacheProxyCB;
import com.teamcenter.fms.servercache.FSCException;
import com.teamcenter.fms.servercache.proxy.CommonsFSCWholeFileIOImpl;
import com.teamcenter.fms.servercache.proxy.InterfaceFSCWholeFileIOProgress;
import com.teamcenter.fms.util.FMSException;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

public class FSCWrapper implements FMSWrapper
{
    /**
     * Created and initialized once in the constructor; every transfer and rollback goes through
     * it.
     */
    private final CommonsFSCWholeFileIOImpl proxy;
    /**
     * Fixed policy sent with every file and stream transfer.
     */
    private static final String POLICY = "TCL";
    /**
     * Maps each key to its full ticket; a second ticket with the same first 64 characters replaces
     * the first, and looking up an unknown key yields null.
     */
    private final Map<String, String> ticketMap = new HashMap<String, String>();
    private final String cacheDirStr;
    boolean initialized = false;

    /**
     * Bounds of the key are characters 0 to 63, so a 100-character ticket gives a 64-character
     * key, and a ticket shorter than 64 makes substring throw StringIndexOutOfBoundsException.
     */
    private static final int SHORT_TICKET_START = 0;
    private static final int SHORT_TICKET_STOP = 64;

    /**
     * Throws if reached, so only the public constructor builds an instance.
     */
    private FSCWrapper()
    {
        throw new UnsupportedOperationException();
    }

    public FSCWrapper(String url, String[] zoneIDs, String[] optionsArray, String cacheDir) throws FMSException,
            FileNotFoundException
    {
        // A null cache directory skips the existence check entirely, and downloads then go to the
        // temporary directory.
        if (cacheDir != null)
        {
            this.cacheDirStr = cacheDir;
            File cacheDirF = new File(cacheDirStr);
            // A path that exists but is a regular file fails the same way as a missing one.
            if (cacheDirF.exists() && cacheDirF.isDirectory())
            {
            }
            else
            {
                throw new FileNotFoundException(cacheDir);
            }
        }
        else
        {
            this.cacheDirStr = System.getProperty("java.io.tmpdir");
        }

        // The proxy is set up only after the directory check, so a bad directory throws before
        // proxy.init runs.
        proxy = new CommonsFSCWholeFileIOImpl();
        try
        {
            proxy.init(url, zoneIDs, optionsArray);
        }
        catch (FSCException e)
        {
            // The proxy's error code is carried over into the FMSException.
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
    }

    public void Init()
    {
    }

    public void Term()
    {
    }

    /**
     * Returns the key the caller must later pass as uid or file ID; registering a ticket whose key
     * is already present overwrites the stored ticket.
     */
    public synchronized String RegisterTicket(String ticket)
    {
        // The leading part of the ticket serves as the short key
        String key = ticket.substring(SHORT_TICKET_START, SHORT_TICKET_STOP);
        ticketMap.put(key, ticket);
        return key;
    }

    public synchronized String[] RegisterTickets(String[] tickets) throws FMSException
    {
        String[] keys = new String[tickets.length];
        for (int index = 0; index < tickets.length; index++)
        {
            // The returned keys are in the same order as the tickets; a null ticket keeps a null
            // key. A short ticket throws partway through the loop, after the earlier tickets are
            // already stored.
            if (tickets[index] == null)
                continue;
            keys[index] = tickets[index].substring(SHORT_TICKET_START, SHORT_TICKET_STOP);
            ticketMap.put(keys[index], tickets[index]);
        }
        return keys;
    }

    public String DownLoadFileFromPLM(String policy, IFileCacheProxyCB callback, Object clientObject, String uid)
            throws FMSException
    {
        String ticket = getTicket(uid);

        // The key becomes the file name, so cache directory /data/cache and key abc give
        // /data/cache/abc with a slash separator, and a later download of the same key targets the
        // same path.
        String filename = cacheDirStr + File.separatorChar + uid;

        // Left null when no callback is given, so the proxy gets no progress listener.
        InterfaceFSCWholeFileIOProgress fscCallback = null;
        if (callback != null)
        {
            fscCallback = new FCCCallbackAdapter(callback, uid, clientObject);
        }

        try
        {
            proxy.download(POLICY, fscCallback, null, null, ticket, filename, null);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
        catch (FileNotFoundException e)
        {
            // A FileNotFoundException keeps only its message, with no error code.
            throw new FMSException(e.getMessage());
        }

        return filename;
    }

    public String[] DownLoadFilesFromPLM(String policy, IFileCacheProxyCB callback, Object clientObject,
            String[] uids) throws FMSException
    {
        // Tickets come back in uid order, so tickets[i] pairs with filenames[i] and with the uid
        // the adapter reports for file index i.
        String[] tickets = getTickets(uids);

        String[] filenames = new String[uids.length];
        for (int index = 0; index < uids.length; index++)
        {
            filenames[index] = cacheDirStr + File.separatorChar + uids[index];
        }

        InterfaceFSCWholeFileIOProgress fscCallback = null;
        if (callback != null)
        {
            fscCallback = new FCCCallbackAdapter(callback, uids, clientObject);
        }

        try
        {
            proxy.download(POLICY, fscCallback, null, null, tickets, filenames, null);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
        catch (FileNotFoundException e)
        {
            throw new FMSException(e.getMessage());
        }

        return filenames;
    }

    /**
     * Returns whatever string the proxy upload yields for the stored ticket and local file.
     */
    public String uploadFileToPlm(String uid, IFileCacheProxyCB callback, Object clientObject, String filename)
            throws FMSException
    {
        String ticket = getTicket(uid);

        InterfaceFSCWholeFileIOProgress fscCallback = null;
        if (callback != null)
        {
            fscCallback = new FCCCallbackAdapter(callback, uid, clientObject);
        }

        try
        {
            return proxy.upload(POLICY, fscCallback, null, null, ticket, filename, null);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
        catch (FileNotFoundException e)
        {
            throw new FMSException(e.getMessage());
        }
    }

    public String[] uploadFilesToPlm(String[] uids, IFileCacheProxyCB callback, Object clientObject, String[] filenames)
            throws FMSException
    {
        // The filenames array must line up with uids by index, since the proxy receives tickets
        // and filenames as parallel arrays.
        String[] tickets = getTickets(uids);

        InterfaceFSCWholeFileIOProgress fscCallback = null;
        if (callback != null)
        {
            fscCallback = new FCCCallbackAdapter(callback, uids, clientObject);
        }
        try
        {
            return proxy.upload(POLICY, fscCallback, null, null, tickets, filenames, null);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
        catch (FileNotFoundException e)
        {
            throw new FMSException(e.getMessage());
        }
    }

    /**
     * Synchronized so lookups see registrations made on other threads.
     */
    private synchronized String getTicket(String uid)
    {
        return ticketMap.get(uid);
    }

    /**
     * The whole array is resolved under one lock, so a concurrent unregister cannot remove a
     * ticket partway through the batch.
     */
    private synchronized String[] getTickets(String[] uids)
    {
        String[] tickets = new String[uids.length];
        for (int index = 0; index < tickets.length; index++)
        {
            tickets[index] = ticketMap.get(uids[index]);
        }

        return tickets;
    }

    public void RollBackFileUploadedToPLM(String PLMFileID, String ownerUID) throws FMSException
    {
        // PLMFileID is used as the registered key; the resolved ticket and the owner uid go to the
        // proxy rollback.
        String ticket = getTicket(PLMFileID);
        try
        {
            proxy.rollback(null, ticket, ownerUID);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
    }

    public void RollBackFilesUploadedToPLM(String[] PLMFileIDs, String[] ownerUID) throws FMSException
    {
        String[] tickets = getTickets(PLMFileIDs);
        try
        {
            // ownerUID is passed as given and pairs by index with the resolved tickets.
            proxy.rollback(null, tickets, ownerUID);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
    }

    public File DownLoadTransientFile(String policy, IFileCacheProxyCB callback, Object clientObject, String fileID,
            String fileName) throws FMSException
    {
        String ticket = getTicket(fileID);

        InterfaceFSCWholeFileIOProgress fscCallback = null;
        if (callback != null)
        {
            fscCallback = new FCCCallbackAdapter(callback, fileID, clientObject);
        }

        try
        {
            proxy.download(POLICY, fscCallback, null, null, ticket, fileName, null);

            // The File is built only after the download returns without throwing.
            return new File(fileName);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
        catch (FileNotFoundException e)
        {
            throw new FMSException(e.getMessage());
        }
    }

    public File DownLoadTransientFile(String policy, IFileCacheProxyCB callback, Object clientObject, String fileID,
            String dirName, String fileName) throws FMSException
    {
        // Joins directory and name with the platform separator, so out and a.txt give out/a.txt on
        // Unix, then delegates to the single-path overload.
        return this.DownLoadTransientFile(policy, callback, clientObject, fileID, dirName + File.separatorChar
                + fileName);
    }

    /**
     * Not synchronized as a whole: each key is removed under its own lock, so other threads may
     * interleave between keys.
     */
    public void UnRegisterTickets(String[] keys) throws FMSException
    {
        for (int index = 0; index < keys.length; index++)
        {
            UnRegisterTicket(keys[index]);
        }
    }

    public synchronized void UnRegisterTicket(String key) throws FMSException
    {
        // An absent key only produces a message on standard error; nothing is thrown.
        if (ticketMap.remove(key) == null)
        {
            System.err.println("FSCWrapper: unregistered ticket: " + key);
        }
    }

    public String StreamUpload(String fileID, InputStream stream, long totalSize) throws FMSException
    {
        try
        {
            String ticket = getTicket(fileID);
            // Stream uploads report no progress, since the listener argument is null.
            return proxy.upload(POLICY, null, ticket, stream, totalSize);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
        catch (Exception e)
        {
            throw new FMSException(e.getMessage());
        }
    }

    public void StreamDownload(String ticket, OutputStream stream) throws FMSException
    {
        try
        {
            // The parameter is used as the map key and resolved here to the full ticket.
            String ticketStr = getTicket(ticket);
            proxy.download(POLICY, null, ticketStr, stream);
        }
        catch (FSCException e)
        {
            throw new FMSException(e.getErrorCode(), e.getMessage());
        }
        catch (Exception e)
        {
            throw new FMSException(e.getMessage());
        }
    }

    /**
     * Adapts the proxy's progress interface to the client callback, turning the numeric file index
     * into the uid it concerns.
     */
    private final class FCCCallbackAdapter implements InterfaceFSCWholeFileIOProgress
    {
        private final IFileCacheProxyCB cb;
        private final String[] cbUids;
        private final Object cbClientObject;

        private FCCCallbackAdapter()
        {
            throw new UnsupportedOperationException();
        }

        private FCCCallbackAdapter(IFileCacheProxyCB cb, String uid, Object clientObject)
        {
            this.cb = cb;
            // A single uid is wrapped in a one-element array so reportProgress indexes both cases
            // the same way, with file index 0.
            this.cbUids = new String[1];
            this.cbUids[0] = uid;
            this.cbClientObject = clientObject;
        }

        private FCCCallbackAdapter(IFileCacheProxyCB cb, String[] uids, Object clientObject)
        {
            this.cb = cb;
            // The caller's array is stored as passed, so its order must match the file order given
            // to the proxy.
            this.cbUids = uids;
            this.cbClientObject = clientObject;
        }

        public boolean reportProgress(Object context, String zoneID, long currentBytes, long totalBytes,
                long fileIndex, long fileCount)
        {
            // fileIndex selects the uid of the file being transferred
            return this.cb.ReportProgress(cbUids[(int) fileIndex], cbClientObject, currentBytes, totalBytes);
        }

    }

}
