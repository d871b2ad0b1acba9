package com.teamcenter.soa.internal.client;

import com.teamcenter.fms.clientcache.proxy.FileCacheProxy;
import com.teamcenter.fms.clientcache.proxy.IFileCacheProxyCB;
import com.teamcenter.fms.util.FMSException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Date;

/**
 * 
 * FCC implementation from FMSWrapper
 */
public class FCCWrapper implements FMSWrapper
{
    /**
     * Thin delegate to the FMS client cache proxy. The constructor runs Init, so every delegating
     * method can assume the proxy exists.
     */
    private FileCacheProxy proxy; 
    boolean initialized = false;
    
	/**
	 * Initializes the FCC client proxy. Fails if the FMS library cannot be loaded
	 * or the FCC is not enabled.
	 */
	@Override
	public void Init() throws FMSException
	{
	    // Init does nothing once it has succeeded. A failed attempt leaves the flag false, so the
	    // next call builds a new proxy.
	    if(initialized)
	        return;
	    
	    try
	    {
    	    proxy = new FileCacheProxy();
    	    proxy.Init();
    	    initialized = true;
    	    
	    }
	    catch (UnsatisfiedLinkError e)
	    {
	        String strError = "The following error occured while initializing the FMS client:\n" + 
                              e.getMessage() + "\n" +
                              "The most likely cause of this error is the FMS lib folder is not in the system path.";
	        throw new FMSException(strError);

	    }
	    
	    // The enabled check runs only after the proxy has initialized. On failure the flag is
	    // reset and the proxy is terminated.
	    if (!FileCacheProxy.IsFCCEnabled())
		{
			FMSException ex = new FMSException("The FCC is not enabled. Please ensure FMS is correctly set");
			//back out the init since we weren't enabled
			initialized = false;
			proxy.Term();
			throw ex;  
		}	    
	}
	
	/**
	 * Terminate FCC functions
	 */
	@Override
	public void Term() throws FMSException
	{
	    // Term is skipped unless Init succeeded. The flag is reset, so a later Init starts again.
	    if(initialized)
	    {
	        proxy.Term();
	        initialized = false;
	    }
	}
	
	/**
	 * Construction fails with FMSException whenever Init fails, so no half-initialized wrapper is
	 * handed out.
	 */
	public FCCWrapper() throws FMSException
	{
	    Init();
	}

	
	/**
	 * This method registers the given file in the FMS ticket registry. The returned 
	 * ticket has to be used to upload / download the file through other APIs.  
	 * @param fileFullPath
	 */
	@Override
	public String RegisterTicket( String fileFullPath) throws FMSException
	{
		return proxy.RegisterTicket(fileFullPath);
	}
	
	/**
	 * This method registers the given files in the FMS ticket registry. 
	 * Each of the returned tickets has to be used to upload / download the respective input file through other APIs.
	 * 
	 * @param filePathList
	 */
	@Override
	public String[] RegisterTickets( String[] filePathList)  throws FMSException 			            
	{
		return proxy.RegisterTickets(filePathList);
	}
	
	/**
	 * This method downloads the file from PLM-Volume to the local cache directory.
	 *   
	 * @param policy
	 * @param notifyProgressObj
	 * @param userdata
	 * @param ticket 
	 */	
	@Override
	public String DownLoadFileFromPLM(String policy, IFileCacheProxyCB notifyProgressObj, Object userdata, String ticket)  throws FMSException
    {											   
		return proxy.DownloadFileFromPLM(policy, notifyProgressObj, userdata, ticket);
	}
	
	
	/**
	 * This method downloads the file(s) from PLM-Volume to the local cache directory.
	 * 
	 * @param policy
	 * @param notifyProgressObj
	 * @param userdata
	 * @param tickets
	 */	
	@Override
	public String[] DownLoadFilesFromPLM( String policy, IFileCacheProxyCB notifyProgressObj,  Object userdata, String[] tickets)  throws FMSException
	{
		return proxy.DownloadFilesFromPLM(policy, notifyProgressObj, userdata, tickets);
	}
	

	
	/**
	 * This method uploads the file to PLM-Volume.
	 * @param writeticket
	 * @param notifyProgressObj
	 * @param userdata
	 * @param presentFileName
	 */	
	@Override
	public String uploadFileToPlm(String writeticket, IFileCacheProxyCB notifyProgressObj,  Object userdata, String presentFileName)  throws FMSException
	{
		return proxy.UploadFileToPLM(writeticket, notifyProgressObj, userdata, presentFileName);
		
	}

    /**
	 * This method uploads the files to PLM-Volume.
	 * @param writeTickets
	 * @param notifyProgressObj
	 * @param userdata
	 * @param presentFileNames
	 */	
	@Override
	public String[] uploadFilesToPlm(String[] writeTickets, IFileCacheProxyCB notifyProgressObj,  Object userdata, String[] presentFileNames)  throws FMSException
	{
		return proxy.UploadFilesToPLM(writeTickets, notifyProgressObj, userdata, presentFileNames);
	}
		
	/**
	 * This method RollBacks the file uploaded to PLM-Volume previously by this client
	 * @param writeTicket The ticket used previously to upload the file
	 * @param filename The name of the file previously uploaded
	 * 
	 */
	@Override
	public void RollBackFileUploadedToPLM(String writeTicket, String filename)  throws FMSException
	{
		proxy.RollBackFileUploadedToPLM(writeTicket, filename);
	}
	
	
	/**
	 * This method RollBacks the files uploaded to PLM-Volume previously by this client
	 * @param writeTickets The tickets used previously to upload the files
	 * @param fileNames The names of the files previously uploaded
	 * 
	 */
	@Override
	public void RollBackFilesUploadedToPLM(String[] writeTickets, String[] fileNames)  throws FMSException
	{
		proxy.RollBackFilesUploadedToPLM(writeTickets, fileNames);
	  }
	
	
	/** 
	 * This method downloads the transient file, given the ticket, from PLM-Volume to the local file name specified.
	 *  
	 * @param policy
	 * @param localFilePath name of the local file to be used for the downloaded file.
	 *  
	 */
	@Override
	public File DownLoadTransientFile(String policy, IFileCacheProxyCB notifyProgressObj, Object userdata,
                                   String ticket, String localFilePath)  throws FMSException
	{
		// The path is split into parent directory and file name for the proxy. A bare file name
		// has a null parent.
		File localFile = new File(localFilePath);
        String localFileName = localFile.getName();
        String directory = localFile.getParent();
        proxy.DownloadFileToLocation(policy, notifyProgressObj, userdata, ticket, directory, localFileName);
        return localFile;	
	}
	
	
	  /**
	   * This method downloads the transient file, given the ticket, from PLM-Volume to the local directory specified. 
	   * The local file name is the given file name prefixed with the current time in milliseconds.
	   *  
	   * @param policy
	   * @param directory directory to be used for the downloaded file.
	   * @param fileName
	   */
	@Override
	public  File DownLoadTransientFile(String policy, IFileCacheProxyCB notifyProgressObj, Object userdata, 
            String ticket, String directory, String fileName)  throws FMSException       
	{
		 // The name is prefixed with the current time in milliseconds. For example, "a.txt" at
		 // 1700000000000 becomes "1700000000000-a.txt". Two calls in the same millisecond with the
		 // same name produce the same path.
		 long millis = (new Date()).getTime();
         String fullPath = directory.concat(File.separator).concat(millis + "-" + fileName);
		// The proxy gets the full path's own directory and last component, so a fileName containing
		// separators is written where the returned File points.
		String localFileName = new File(fullPath).getName();
		proxy.DownloadFileToLocation(policy, notifyProgressObj, userdata, ticket, new File(fullPath).getParent(), localFileName);
		return new File(fullPath);
		
	}
	
	
	/**
	 * This method unregisters (delete from ticket registry) all the files whose tickets are given.
	 * @param ticket
	 *
	 */	
	@Override
	public void UnRegisterTickets(String[] ticket)  throws FMSException
	{
		proxy.UnRegisterTickets(ticket);
	}
	
	/** 
	 * This method unregisters (delete from ticket registry) the file whose ticket is given.
	 * @param ticket
	 *
	 */
	@Override
	public void UnRegisterTicket(String ticket)  throws FMSException
	{
		proxy.UnRegisterTicket(ticket);
	}
	
	/**
	 * Not supported by the FCC layer.
	 */	
	@Override
	public String StreamUpload( String fileName, InputStream inputStream, long numberOfBytes)  throws FMSException
	{
		// Always throws; streaming is not offered by this wrapper.
		throw new FMSException("StreamUpload is only available through FSCWrapper. It is not implemented yet in FCC layer");
    }
	
	
	/**
	 * Not supported by the FCC layer.
	 */		
	@Override
	public void StreamDownload( String ticket, OutputStream outputStream)  throws FMSException
	{
		throw new FMSException("StreamDownload is only available through FSCWrapper. It is not implemented yet in FCC layer");
	}
}
