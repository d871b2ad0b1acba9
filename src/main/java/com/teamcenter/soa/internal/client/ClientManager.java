package com.teamcenter.soa.internal.client;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.nio.channels.FileLock;
import java.nio.channels.OverlappingFileLockException;
import java.nio.charset.Charset;
import java.text.DecimalFormat;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This class is used to generate unique ClientIds. Because faults are sent back to the specific
 * calling client by using this ClientId. It is also used to give meaningful names to server side
 * log files. This class must be thread safe and process safe.
 */
public class ClientManager
{
    // Acquire a count for use in the ClientId that is unique and thread/process safe.
    private static int sConnectionCount = 0;

    private static final File sActiveClientsFile = new File(System.getProperty("user.home") +
            "/Teamcenter/SOA/activeClients.properties");

    private static final Logger sLogger = Logger.getLogger(ClientManager.class.getName());

    // This is filled in the first time it is needed.
    private static ClientInfo sClientInfo = null;

    private RandomAccessFile mFileStream = null;
    private FileLock mWriteLock = null;
    private Properties mActiveClients = new Properties();
    private Set<Integer> mPids = null;
    private boolean mSafeToWrite = true;

    public class ClientInfo
    {
        private ClientInfo()
        {
            StackTraceElement[] steArray = Thread.currentThread().getStackTrace();

            // This is to find the name of the application: walk up from the bottom of the
            // stack, skipping org.eclipse.* and java.lang.Thread frames.
            int i = steArray.length - 1;
            while (i >= 0 &&
                    (steArray[i].getClassName().startsWith("org.eclipse") ||
                            steArray[i].getClassName().equals("java.lang.Thread")))
            {
                i--;
            }

            mAppName = steArray[i].getClassName();
            mAppName = mAppName.substring(mAppName.lastIndexOf('.') + 1);

            // Get the client process id.
            RuntimeMXBean rtb = ManagementFactory.getRuntimeMXBean();
            String processName = rtb.getName(); // format: PID@hostname
            StringTokenizer parts = new StringTokenizer(processName, "@");
            mPid = Integer.parseInt(parts.nextToken());

            mHostName = getHostName();
            mIpAddress = getIpAddress();
        }
        
        private ClientInfo(ClientInfo clientInfo)
        {
            // If a new ClientInfo has not been constructed, then do it now.
            if(clientInfo == null)
            {
                clientInfo = new ClientInfo();
            }

            // Be sure sClientInfo is not null.
            if(sClientInfo == null)
            {
                sClientInfo = clientInfo;
            }
        
            // The host name, app name, process id and IP address are copied from the source.
            mHostName = clientInfo.mHostName;
            mAppName  = clientInfo.mAppName;
            mPid      = clientInfo.mPid;
            mIpAddress = clientInfo.mIpAddress;
        }

        public String mHostName = "";
        public String mAppName = "";
        public int mPid = 0;
        public String mIpAddress = "";
        public String mClientId = "";
        public int mCount = 0;
    }

    /**
     * Reserve and return a new ClientId and make it "active" via a reference file.
     * This method must be thread and process safe.
     * 
     * @return ClientInfo containing the information used to make the clientId string.
     */
    public static synchronized ClientInfo reserveClientId()
    {
        ClientManager clientManager = new ClientManager();
        return clientManager.reserveThisClientId();
    }

    /**
     * Register an existing clientId or use the information from the ClientInfo to generate a
     * clientId and add it to the "active" file.
     * This method must be thread and process safe.
     * 
     * @param clientId the clientId to "register" as active.
     */
    public static synchronized void registerClient(String clientId)
    {
        ClientManager clientManager = new ClientManager();
        clientManager.registerThisClient(clientId);
    }

    /**
     * Remove a clientId from the "active" clients file. If this clientId is not in the file,
     * don't do anything.
     * This method must be thread and process safe.
     * 
     * @param clientId to be removed.
     */
    public static synchronized void unregisterClient(String clientId)
    {
        ClientManager clientManager = new ClientManager();
        clientManager.unregisterThisClient(clientId);
    }

    /**
     * Remove all active clients from the "active" clients file.
     * This method must be thread and process safe.
     */
    public static synchronized void clearClientList()
    {
        ClientManager clientManager = new ClientManager();
        // No need to read all of the previous ActiveClient info, just clear it all out.
        clientManager.writeActiveClients("clearClientList");
    }

    /**
     * Return a Properties object containing the list of currently active clientIds.
     * This method must be thread and process safe.
     * 
     * @return the Properties object containing the list of currently active clientIds.
     */
    public static synchronized Properties getActiveClients()
    {
        ClientManager clientManager = new ClientManager();
        return clientManager.readActiveClients(true, "getActiveClients");
    }

    public static synchronized ClientInfo getClientInfo()
    {
        if(sClientInfo == null)
        {
            ClientManager clientManager = new ClientManager();
            sClientInfo = clientManager.new ClientInfo();
        }
        
        return sClientInfo;
    }
    
    private ClientManager()
    {
        // Constructor used internally do not call constructor from the outside.
    }

    /**
     * Reserve and return a unique ClientId. This ClientId will not be available to other clients
     * until it is used successfully by registerThisClient.
     * 
     * @return ClientInfo containing the information used to make the returned ClientId string.
     */
    private ClientInfo reserveThisClientId()
    {
        // Reload the list of active clients just in case.
        readActiveClients(false, "reserveThisClientId");

        ClientInfo clientInfo = new ClientInfo(sClientInfo);

        // Format the process id into 5 digits.
        String sPid = new DecimalFormat("00000").format(clientInfo.mPid);

        clientInfo.mCount = ++sConnectionCount;
        String sCount = new DecimalFormat("00").format(clientInfo.mCount);

        clientInfo.mClientId = clientInfo.mHostName + "." + sPid + "." + sCount;

        while (true)
        {
            // Check each saved client process id against list of Pids.
            Set keys = mActiveClients.keySet();
            if (mActiveClients.size() > 0)
            {
                // Get the list of currently running process ids.
                collectAllPIDs();

                for (Object key : keys)
                {
                    // key: appName.hostName.clientId
                    StringTokenizer parts = new StringTokenizer((String) key, ".");
                    String appName = parts.nextToken();
                    String hostName = parts.nextToken();
                    Integer pid = new Integer(parts.nextToken());

                    if (appName.equals(clientInfo.mAppName) && hostName.equals(clientInfo.mHostName))
                    {
                        // If process id is not currently running.
                        if (!mPids.contains(pid))
                        {
                            // clientId value in list should contain hostname.pid.count
                            String keyClientId = (String) mActiveClients.get(key);
                            sLogger.info("Using abandoned clinetID " + key + ":" + keyClientId);
                            // Reuse this ClientId.
                            clientInfo.mClientId = keyClientId;
                            // Remove this entry from the active list.
                            mActiveClients.remove(key);
                            break;
                        }
                    }
                }
            }
            
            // Do not register this ClientId yet, because it is not being used. Specifically, this
            // prevents the situation where a login triggers a generation of this ClientId and then
            // everything fails in the actual login.

            break;
        } // End while(true).
        
        // Write the updated list to disk.
        writeActiveClients("reserveThisClientId");

        return clientInfo;
    }
    
    /**
     * Register the passed in clientId or make a new unique ClientId as a reference file.
     * 
     * @param clientId to "register" as active.
     */
    private void registerThisClient(String clientId)
    {
        // Reload the list of active clients just in case.
        readActiveClients(false, "registerThisClient");

        // Check if the clientId need to be made unique.
        ClientInfo clientInfo = new ClientInfo(sClientInfo);

        // Format the process id into 5 digits.
        String sPid = new DecimalFormat("00000").format(clientInfo.mPid);

        // clientId should contain hostname.PID.count
        StringTokenizer parts = new StringTokenizer(clientId, ".");
        parts.nextToken(); // Skip over host name.
        String clientPID = parts.nextToken();
        // The saved key will be the app name and the clientId.
        String key = clientInfo.mAppName + "." + clientId;
        
        // If the current PID differs from the PID in the clientId, make a new key.
        if (!sPid.equals(clientPID))
        {
            clientInfo.mCount = ++sConnectionCount;
            String sCount = new DecimalFormat("00").format(clientInfo.mCount);

            key = clientInfo.mAppName + "." + clientInfo.mHostName + "." + sPid + "." + sCount;
        }
        
        // Save this ClientId in the list of active clientIds.
        sLogger.debug("Registering " + key + ":" + clientId);
        // Always put the clientId even it's the same as it was passed in.
        mActiveClients.put(key, clientId);

        // Write the updated list to disk.
        writeActiveClients("registerThisClient");
    }
    
    /**
     * Remove the clientId from the list of used clientIds.
     * 
     * @param clientId to be removed.
     */
    private void unregisterThisClient(String clientId)
    {
        // Reload the list of active clients just in case.
        readActiveClients(false, "unregisterThisClient");

        // Loop through the list looking for a clientId that matches the passed in clientId.
        // Save the key to remove it later, because the collection cannot be used if
        // it has been changed.
        String sKey = null;
        
        Set keys = mActiveClients.keySet();
        for (Object key : keys)
        {
            String keyClientId = (String) mActiveClients.get(key);
            // If keyClientId matches the passed in clientId.
            if (clientId.equals(keyClientId))
            {
                // Save the matching key.
                sKey = (String) key;
                // Don't keep looping. Assumption: Each entry is a unique client Id so there will
                // only be one match
                break;
            }
        }
        
        // If a match was found, remove it from the list.
        if (sKey != null)
        {
            sLogger.debug("Unregistering " + sKey + ":" + clientId);
            mActiveClients.remove(sKey);
        }
        else
        {
            sLogger.warn("Failed to Unregister " + clientId);
        }

        // Write the updated list to disk.
        writeActiveClients("unregisterThisClient");
    }
    
    /**
     * Open the Active Client txt file in read/write mode and exclusively lock it
     */
    private void openFileWithLock() throws IOException
    {
        // Create the folder if not already exist.
        synchronized(this)
        {
            if (!sActiveClientsFile.getParentFile().exists())
            {
                // File parent folder does not exist.
                if(!sActiveClientsFile.getParentFile().mkdirs())
                {
                // Failed to create the default output folder.
                    throw new IOException("Failed to create the folder " +
                            sActiveClientsFile.getParentFile().getAbsolutePath() + ".");
                }
            }
        }

        // Retry a few times if we get an exception.
        for (int i = 0; i < 5; ++i)
        {
            try
            {
                // Lock the file using a Exclusive NIO FileLock. Use Random Access and read/write
                // permissions.
                mFileStream = new RandomAccessFile(sActiveClientsFile, "rw");
                mWriteLock = mFileStream.getChannel().lock();
                if (i > 0)
                {
                    sLogger.debug("Aquired lock after " + (i + 1) + " tries.");
                }
                // If we get here, the exception did not happen, and the loop never needs to
                // iterate again.
                return;
            }
            catch (OverlappingFileLockException e)
            {
                // Already locked; wait and retry.
                try
                {
                    Thread.sleep(50L);
                }
                catch(InterruptedException e1) { }
            }
            catch (FileNotFoundException e)
            {
                // Could not open the file; wait and retry.
                try
                {
                    Thread.sleep(50L);
                }
                catch(InterruptedException e1) { }
            }
        }
        
        // If we get here, we failed to get a lock after the number of attempts.
        // Close down the mFileStream if it was opened but the lock failed.
        if (mFileStream != null)
        {
            try
            {
                mFileStream.close();
            }
            catch(IOException e)
            {
                // Already gone.
            }
            mFileStream = null;
        }
        throw new IOException("Failed to obtain a lock on " +
                sActiveClientsFile.getAbsolutePath() + ".");
    }
    
    /**
     * Read the Active Client txt file and fill mActiveClients.
     */
    private Properties readActiveClients(boolean closeAfter, String context)
    {
        if (!sActiveClientsFile.exists())
        {
            return mActiveClients;
        }
        
        try
        {
            // Locking the file is the responsibility of this function.
            openFileWithLock();
            
            for (String line = mFileStream.readLine(); line != null; line = mFileStream.readLine())
            {
                line = line.trim();
                // Leave out comment lines and lines that do not contain a key/value pair.
                if (line.startsWith("#") || !line.contains("="))
                {
                    continue;
                }
                StringTokenizer parts = new StringTokenizer(line, "=");

                // There should be exactly a key and a value.
                if (parts.countTokens() == 2)
                {
                    String key = parts.nextToken();
                    String value = parts.nextToken();
                    // Validate each part of this entry.
                    StringTokenizer keyElements = new StringTokenizer(key, ".");
                    StringTokenizer valueElements = new StringTokenizer(value, ".");

                    // key: appName.hostname.pid.clientcnt
					// value: hostname.pid.clientcnt
                    if (keyElements.countTokens() == 4 && valueElements.countTokens() == 3)
                    {
                        mActiveClients.put(key, value);
                    }
                    else
                    {
                        sLogger.info("Invalid Active Client key/value pair (" + line + ") will be ignored.");
                    }
                }
                else
                {
                    sLogger.info("Invalid Active Client key/value pair (" + line + ") will be ignored.");
                }
            }
        }
        catch (IOException e)
        {
            // If there is any I/O exception then do not risk corrupting this file
            // by rewriting it.
            sLogger.warn(context + " - Failed to read the Active Clients file " +
                    "(" + sActiveClientsFile.getAbsolutePath() + "). " +
                    "Will use an empty list of active clients.\n" + e.getMessage());

            // Do not allow this file to be written because there has been I/O exception
            // reading from it.
            mSafeToWrite = false;
        }
        finally
        {
            // After a failed read writeActiveClients will not run, so the file is closed here too.
            if (closeAfter || !mSafeToWrite)
            {
                // Unlock and close the file.
                if(mWriteLock != null)
                {
                    try
                    {
                        mWriteLock.release();
                    }
                    catch(IOException e)
                    {
                        // Lock already released.
                    }
                    mWriteLock = null;
                }
                if(mFileStream != null)
                {
                    try
                    {
                        mFileStream.close();
                    }
                    catch(IOException e)
                    {
                        // Already gone.
                    }
                    mFileStream = null;
                }
            }
        }
        
        return mActiveClients;
    }

    /**
     * Write the Active Client list to a txt file. If the mFileStream is not in use then
     * that activity is done here.
     */
    private void writeActiveClients(String context)
    {
        // Don't write to this file if there was any I/O problem reading the previous list of active clients.
        if (!mSafeToWrite)
        {
            return;
        }

        try
        {
            if (mFileStream == null)
            {
                // Locking the file is the responsibility of this function.
                openFileWithLock();
            }

            // Starting from the beginning of the file.
            mFileStream.seek(0);

            Set keys = mActiveClients.keySet();
            for (Object key : keys)
            {
                String value = (String) mActiveClients.get(key);
                String keyValuePair = key + "=" + value + "\n";
                mFileStream.write(keyValuePair.getBytes(Charset.defaultCharset()));
            }
            
            // Now that the file has been completely re-written, truncate any extra
            // from the end of the file stream.
            mFileStream.setLength(mFileStream.getFilePointer());
        }
        catch (IOException e)
        {
            // If there is any exception then that is okay.
            // Reloading the active clients on the next call will give a clean list.
            sLogger.warn(context + " - Failed to write the Active Clients file " +
                    "(" + sActiveClientsFile.getAbsolutePath() + ").\n" + e.getMessage());
        }
        finally
        {
            if(mWriteLock != null)
            {
                try
                {
                    mWriteLock.release();
                }
                catch(IOException e)
                {
                    // Lock already released.
                }
                mWriteLock = null;
            }
            if(mFileStream != null)
            {
                try
                {
                    mFileStream.close();
                }
                catch(IOException e)
                {
                    // Already gone.
                }
                mFileStream = null;
            }
            if(mActiveClients.size() == 0 && sActiveClientsFile.exists())
            {
                if (!sActiveClientsFile.delete())
                {
                    sLogger.warn("Left empty file (" + sActiveClientsFile.getAbsolutePath() + "). ");
                }
            }
        }
    }
    
    //***************************************************************
    // Methods to determine what process ids are currently active.
    //***************************************************************

    // To collect all unique process ids
    private void collectAllPIDs()
    {
        String osName = System.getProperty("os.name");
        mPids = new HashSet<Integer>();

        if (osName.startsWith("Window"))
        {
            String data = executeCommand("tasklist /FO CSV");
            StringTokenizer parts = new StringTokenizer(data, "\n");
            if (parts.countTokens() > 1)
            {
                // Get the list of currently running processes. The title line is left out
                // by the digit check below.
                while (parts.hasMoreTokens())
                {
                    String line = parts.nextToken();
                    // Divide the line up into tokens on a "," or '"' delimiter.
                    StringTokenizer pidLine = new StringTokenizer(line, ",\"");
                    if (pidLine.countTokens() < 2)
                    {
                        continue;
                    }
                    pidLine.nextToken();
                    String pidValue = pidLine.nextToken();
                    //If the first character in the PID is a digit add it.
                    if (Character.isDigit(pidValue.charAt(0)))
                    {
                        mPids.add(new Integer(pidValue));
                    }
                }
            }
        }
        else
        {
            // Check for /proc folder.
            File procFile = new File("/proc");

            if (procFile.exists())
            {
                File[] childProcs = procFile.listFiles();
                // Get the list of currently running processes.
                // If the first character of the file name is a digit,
                // then it should also be a process id.
                for (File childProc : childProcs)
                {
                    if (Character.isDigit(childProc.getName().charAt(0)))
                    {
                        mPids.add(new Integer(childProc.getName()));
                    }
                }
            }
            else
            {
                // Else use the generic ‘ps’ command.
                String data = executeCommand("ps -e");
                StringTokenizer parts = new StringTokenizer(data, "\n");
                // Skip the first line of titles.
                if (parts.countTokens() > 1)
                {
                    parts.nextToken();
                    // Get the list of currently running processes.
                    while (parts.hasMoreTokens())
                    {
                        StringTokenizer pidLine = new StringTokenizer(parts.nextToken(), " ");
                        String pidValue = pidLine.nextToken();
                        //If the first character in the PID is a digit add it.
                        if (Character.isDigit(pidValue.charAt(0)))
                        {
                            mPids.add(new Integer(pidValue));
                        }
                    }
                }
            }
        }
    }

    private String executeCommand(String command)
    {
        try
        {
            // Start the process to read the process ids.
            Process p = Runtime.getRuntime().exec(command);
            InputStream in = p.getInputStream();

            // Read and save all the process ids that are written to the standard output stream.
            int bufferSize = 4096;
            byte[] data = new byte[bufferSize];

            int len = in.read(data);
            StringBuffer buffer = new StringBuffer();
            while (len > 0)
            {
                buffer.append(new String(data, 0, len, Charset.defaultCharset()));
                len = in.read(data);
            }
            // Ends the process and closes its streams.
            p.destroy();

            return buffer.toString();
        }
        catch (IOException e)
        {
            sLogger.error("Failed to execute " + command + ". " + e.getMessage());
        }
        
        return "";
    }

    //***************************************************************
    private static String getHostName()
    {
        String hostName = "";
        try
        {
            hostName = InetAddress.getLocalHost().getHostName();
            // Teamcenter strips the '.xyz.com' off of the host name.
            // Get the index of the first '.'
            int index = hostName.indexOf('.');
            if (index != -1)
            {
                // Only use the first part of the host name excluding the '.sub.domain' stuff.
                hostName = hostName.substring(0, index);
            }
        }
        catch (UnknownHostException e)
        {
            hostName = "localhost";
        }
        return hostName;
    }

    private static String getIpAddress()
    {
        String publicAddress = "";
        String siteAddress = "";
        // Set to localhost so it isn't empty.
        String ipAddress = "127.0.0.1";

        try
        {
            InetAddress[] addrArray = InetAddress.getAllByName(
                    InetAddress.getLocalHost().getCanonicalHostName());

            for (InetAddress sAddr : addrArray)
            {
                if (sAddr.isLoopbackAddress() || sAddr.isSiteLocalAddress())
                {
                    if (!sAddr.isLoopbackAddress())
                    {
                        siteAddress = sAddr.getHostAddress();
                    }
                }
                else
                {
                    publicAddress = sAddr.getHostAddress();
                }
            }
        }
        catch (UnknownHostException e)
        {
        }

        // Always prefer a public address.
        if (publicAddress.length() > 0)
        {
            ipAddress = publicAddress;
        }
        else if (siteAddress.length() > 0)
        {
            ipAddress = siteAddress;
        }

        return ipAddress;
    }
}
