/*
 * Declares, with no state or method bodies, the operations of a file-transfer client: a start and
 * stop pair, registering and unregistering string tickets, moving files by ticket with a callback
 * and opaque user data, undoing uploads, and copying data between tickets and Java streams. Every
 * method declares FMSException, so callers must catch or propagate it.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.fms.clientcache.proxy.IFileCacheProxyCB;
import com.teamcenter.fms.util.FMSException;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * This is the FMSWrapper base class which defines the interface for the actual
 * wrapper class FSCWrapper and FCCWrapper.
 * 
 */
public interface FMSWrapper
{
    public void Init() throws FMSException;

    public void Term() throws FMSException;

    public String RegisterTicket(String ticket) throws FMSException;

    public String[] RegisterTickets(String tickets[]) throws FMSException;
    
    /**
     * Handles one ticket and returns one String; the plural form below takes and returns arrays.
     */
    public String DownLoadFileFromPLM(String policy, IFileCacheProxyCB cb, Object userData, String ticket) throws FMSException;

    public String[] DownLoadFilesFromPLM(String policy, IFileCacheProxyCB cb, Object userData, String[] tickets)
            throws FMSException;

    public String uploadFileToPlm(String ticket, IFileCacheProxyCB cb, Object userData, String fileName)
            throws FMSException;
    
    public String[] uploadFilesToPlm(String[] tickets, IFileCacheProxyCB cb,
            Object userData, String[] fileNames) throws FMSException;

    public void RollBackFileUploadedToPLM(String fileTicket,
            String ticketFilePrefix) throws FMSException;
    
    public void RollBackFilesUploadedToPLM(String[] fileTickets,
            String[] ticketFilePrefixes) throws FMSException;

    /**
     * The two overloads differ in how the target is given: a single location string here, or a
     * directory and file name below.
     */
    public File DownLoadTransientFile(String policy, IFileCacheProxyCB cb, Object userData, String ticket, String fileLocation) throws FMSException;
    
    public File DownLoadTransientFile(String policy, IFileCacheProxyCB cb, Object userData, String ticket, String directory, String fileName) throws FMSException;
    
    public void UnRegisterTickets(String tickets[]) throws FMSException;

    public void UnRegisterTicket(String ticket) throws FMSException;

    /**
     * The length is a long, so sizes beyond the int range can be passed.
     */
    public String StreamUpload(String suggestedFile, InputStream data, long length) throws FMSException;

    public void StreamDownload(String ticket, OutputStream data) throws FMSException;
}
