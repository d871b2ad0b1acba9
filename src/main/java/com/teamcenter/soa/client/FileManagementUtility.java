package com.teamcenter.soa.client;

import com.teamcenter.fms.clientcache.proxy.IFileCacheProxyCB;
import com.teamcenter.fms.util.FMSException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core.FileManagementService;
import com.teamcenter.services.loose.core._2006_03.FileManagement;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelManager;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.FCCWrapper;
import com.teamcenter.soa.internal.client.FMSWrapper;
import com.teamcenter.soa.internal.client.FSCWrapper;
import com.teamcenter.soa.internal.client.model.FmsErrorStackImpl;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

/**
 * This is the FileManagementUtility used in uploading/downLoading files using
 * SOA fileManagement service and FMS APIs for file transfers. This utility
 * supports higher-level functions, like uploading and committing dataset
 * files, or obtaining download tickets for datasets.
 * 
 * Errors reported by FMS are passed to the connection's exception handler;
 * a download is then retried, and an upload returns what it did until then.
 */

public class FileManagementUtility
{
    /**
     * FileManagementUtility constructor using FCC implementation.
     * 
     * @param connection  The server connection
     */
    public FileManagementUtility(Connection connection)
    {

        // Limit the amount of tries before aborting
        int count = 0;
        // Tries to create the FCC wrapper at most 10 times, and each failure goes to the exception
        // handler before the next try. If all 10 fail, fmsWrapper stays null and init still runs.
        while ((this.fmsWrapper == null) && (count++ < 10))
        {
            try
            {
                this.fmsWrapper = new FCCWrapper();
            }
            catch (FMSException e)
            {

                // The handler sees every FMSException, so it decides what the user or log is told
                // about each failed attempt.
                connection.getExceptionHandler().handleException(
                        new InternalServerException(e.getMessage()));
            }
        }
        // Runs whether or not a wrapper was created. It sets the connection and looks up the
        // service that every transfer uses.
        init(connection);
    }

    /**
     * FileManagementUtility constructor using FSC implementation.
     * 
     * @param connection  The server connection
     * @param mode        The FSC mode
     * @param optionNames FSC option names
     * @param optionKeys  FSC option values
     * @param fccLibrary  The fccLibrary location
     */
    public FileManagementUtility(Connection connection, String mode,
            String[] optionNames, String[] optionKeys, String fccLibrary)
            throws FileNotFoundException
    {
        // The FSC wrapper is tried only once. A failure is reported to the handler and
        // construction then goes on to init.
        initFSC(connection, mode, optionNames, optionKeys, fccLibrary);
        init(connection);
    }

    /**
     * Replaces the wrapper on an existing utility. A failure is reported through the connection
     * that a constructor already stored.
     */
    @Deprecated
    public void initFSC(String mode, String[] optionNames, String[] optionKeys,
            String fccLibrary) throws FileNotFoundException
    {
        try
        {
            this.fmsWrapper = new FSCWrapper(mode, optionNames, optionKeys,
                    fccLibrary);
        }
        catch (FMSException e)
        {
            connection.getExceptionHandler().handleException(
                    new InternalServerException(e.getMessage()));
        }

    }

    /**
     * Stores the connection before building the wrapper. On FMSException the wrapper keeps its
     * previous value, which is null for a new instance.
     */
    private void initFSC(Connection connection, String mode,
            String[] optionNames, String[] optionKeys, String fccLibrary)
            throws FileNotFoundException
    {
        try
        {
            this.connection = connection;
            this.fmsWrapper = new FSCWrapper(mode, optionNames, optionKeys,
                    fccLibrary);
        }
        catch (FMSException e)
        {

            connection.getExceptionHandler().handleException(
                    new InternalServerException(e.getMessage()));
        }

    }

    private void init(Connection connection)
    {
        this.connection = connection;
        this.fileManagementService = FileManagementService.getService(this.connection);

        // Debug output is on only when the system property DebugFMUtility equals "true", ignoring
        // case. Any other value, or no property, leaves it off.
        String flag = System.getProperty("DebugFMUtility");
        if (flag != null && flag.equalsIgnoreCase("true"))
        {
            this.debug = true;
        }
    }

    /**
     * Terminates the FMS session. Errors are ignored.
     */
    public void term()
    {
        // FMSException is swallowed, so term can be called after a failed transfer without raising
        // a new error.
        try
        {
            this.fmsWrapper.Term();
        }
        catch (FMSException e)
        {
        }
    }

    /**
     * Get the files specified by the corresponding <code>ModelObject</code>
     * specified in the <code>objects</code> array.
     * 
     * @param objects  array of ModelObjects for which to download the files.
     * 
     * @return The response includes the files downloaded. For each file the
     *         returned array is either null or contains the location where it
     *         was downloaded.
     */
    public GetFileResponse getFiles(ModelObject[] objects)
    {
        return doGetFiles(objects, null, null);
    }

    /**
     * Get the files specified by the corresponding <code>ModelObject</code>
     * specified in the <code>objects</code> array.
     * 
     * @param objects       The array of ModelObjects for which to download the
     *                      files.
     * @param cb            callback function (uses IFileCacheProxyCB)
     * @param cbStatusParam pass in param that will be passed to callBack
     *                      implementation (IFileCacheProxyCB)
     * 
     * @return The response includes the files downloaded. For each file the
     *         returned array is either null or contains the location where it
     *         was downloaded.
     */
    public GetFileResponse getFiles(ModelObject[] objects,
            IFileCacheProxyCB cb, Object cbStatusParam)
    {
        return doGetFiles(objects, cb, cbStatusParam);
    }

    /**
     * Download the files for a group of model objects.
     * <p/>
     * 
     * The overall transaction includes the following steps: <br/>
     * Call FileManagementService.getFileReadTickets to obtain <code>tickets</code>
     * and collect its partial errors. <br/>
     * Call FMS <code>RegisterTickets</code> to register the tickets and get back
     * registeredTickets array in the same order. <br/>
     * Call FMS <code>DownLoadFilesFromPLM</code> to download files for all the
     * registered tickets and get an array of downloaded files. <br/>
     * Clean up by unregistering the tickets. <br/>
     * If FMS fails, the error is passed to the exception handler and the
     * download is retried.
     * 
     * @param objects       The array of ModelObjects for which to download the
     *                      files.
     * @param cb            callback function (uses IFileCacheProxyCB)
     * @param cbStatusParam pass in param that will be passed to callBack
     *                      implementation (IFileCacheProxyCB)
     * 
     * @return GetFileResponse
     */
    private GetFileResponse doGetFiles(ModelObject[] objects,
            IFileCacheProxyCB cb, Object cbStatusParam)
    {

        // On any FMS failure the error goes to the exception handler. The whole download then
        // restarts, including a new request for read tickets.
        log("Start: GetFile");

        GetFileResponse response = new GetFileResponse();

        // get the read tickets
        FileManagement.FileTicketsResponse dsReadTics = this.fileManagementService.getFileReadTickets(objects);
        // Partial errors are copied first, so they are returned even when no tickets come back.
        int partialErrorSize = dsReadTics.serviceData.sizeOfPartialErrors();
        log("getFileReadTickets succeeded: No. of partialErrors ="
                + partialErrorSize);

        if (partialErrorSize > 0)
        {
            for (int j = 0; j < partialErrorSize; j++)
            {
                response.addPartialError(dsReadTics.serviceData.getPartialError(j));
            }
        }

        // An empty ticket map returns only the partial errors. FMS is not called and no files are
        // set.
        if ( dsReadTics.tickets.isEmpty() )
        {
           log("Zero tickets returned");
           return response;
        }

        // The registered tickets and downloaded files follow the input order, less the objects
        // that got a partial error instead of a ticket.
        String[] tickets = getTicketsFromMap(objects, dsReadTics.tickets);
        String[] registeredTickets;

        try
        {
            // register the tickets.
            registeredTickets = this.fmsWrapper.RegisterTickets(tickets);
            log("Register Tickets succeeded");
        }
        catch (FMSException e)
        {
            String errMsg = e.getMessage()
                    + " \n Error while registering tickets with FMS for "
                    + "download. It returned error code " + e.getErrorCode();
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(errMsg));
            // Nothing is registered yet, so the retry needs no cleanup.
            return doGetFiles(objects, cb, cbStatusParam);
        }

        String[] filesDownloaded = null;

        try
        {
            // DownLoadFilesFromPLM to download the files.
            filesDownloaded = this.fmsWrapper.DownLoadFilesFromPLM("IMD", cb,
                    cbStatusParam, registeredTickets);
            log("DownloadedFilesFromPLM succeeded");
        }
        catch (FMSException e)
        {
            // Unregisters the tickets and ends the FMS session before the retry registers again.
            cleanup(registeredTickets, true);
            String errMsg = e.getMessage()
                    + " \n Error while Downloading files from PLM using FMS. "
                    + "It returned error code " + e.getErrorCode();
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(errMsg));
            return doGetFiles(objects, cb, cbStatusParam);
        }

        // A null path array from FMS yields null files. Otherwise there is one File per path, in
        // the same order.
        response.setFiles(filePathsToHandlers(filesDownloaded));

        // unregister tickets
        cleanup(registeredTickets, false);
        log("End :GetFile");
        return response;

    }

    /**
     * Download the file to the given location.<br/>
     * 
     * The overall transaction includes the following steps:<br/>
     * 
     * Call FileManagementService.getFileReadTickets to obtain a ticket for the
     * file.<br/>
     * Call FMS RegisterTicket to register the ticket for download in FMS.<br/>
     * Call FMS DownloadTransientFile to download the file to the specified
     * location for the ticket.<br/>
     * Clean up by unregistering the tickets.
     * 
     * @param object        The ModelObject to download the file for.
     * @param location      full path including the file name
     * @param cb            callback function (uses IFileCacheProxyCB)
     * @param cbStatusParam pass in param that will be passed to callBack
     *                      implementation (IFileCacheProxyCB)
     * 
     * @return The response includes the file downloaded. This is either null or
     *         contains the location where it was downloaded.
     */

    public GetFileResponse getFileToLocation(ModelObject object,
            String location, IFileCacheProxyCB cb, Object cbStatusParam)
    {
        return doGetFileToLocation(object, location, cb, cbStatusParam);
    }

    /**
     * Download the file to the given location.
     * 
     * @param object
     *            ModelObj
     * @param location
     *            location where to place file
     * @param cb
     *            callback function (uses IFileCacheProxyCB)
     * @param cbStatusParam
     *            pass in param that will be passed to callBack implementation
     *            (IFileCacheProxyCB)
     * 
     * @return GetFileResponse The response includes the file downloaded
     */
    private GetFileResponse doGetFileToLocation(ModelObject object,
            String location, IFileCacheProxyCB cb, Object cbStatusParam)
    {

        // Single-object form of doGetFiles that downloads to a path chosen by the caller. It
        // retries FMS failures the same way.
        log("Start: doGetFileToLocation");

        GetFileResponse response = new GetFileResponse();

        // get the read ticket
        ModelObject[] objs = new ModelObject[1];
        // Wrapped in a one-element array because the ticket service takes an array.
        objs[0] = object;
        FileManagement.FileTicketsResponse dsReadTics = this.fileManagementService.getFileReadTickets(objs);
        int partialErrorSize = dsReadTics.serviceData.sizeOfPartialErrors();
        log("getFileReadTickets succeeded: No. of partialErrors ="
                + partialErrorSize);

        if (partialErrorSize > 0)
        {
            for (int j = 0; j < partialErrorSize; j++)
            {
                response.addPartialError(dsReadTics.serviceData.getPartialError(j));
            }
        }

        if ( dsReadTics.tickets.isEmpty() )
        {
           log("Zero tickets returned");
           return response;
        }

        // Only tickets[0] is used, since exactly one object was requested.
        String[] tickets = getTicketsFromMap(objs, dsReadTics.tickets);
        String ticketRegistered = null;
        // Kept as an array because cleanup takes arrays.
        String[] registeredTickets = new String[1];
        File fileDownloaded;

        try
        {
            // register the tickets.
            ticketRegistered = this.fmsWrapper.RegisterTicket( tickets[0] );
            registeredTickets[0] = ticketRegistered;
            log("Register Tickets succeeded");
        }
        catch (FMSException e)
        {
            String errMsg = e.getMessage()
                    + " \n Error while registering tickets with FMS for "
                    + "download to location. It returned error code "
                    + e.getErrorCode();
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(errMsg));
            // Nothing is registered yet, so the retry needs no cleanup.
            return doGetFileToLocation(object, location, cb, cbStatusParam);
        }

        try
        {
            // download the file to the given location.
            fileDownloaded = this.fmsWrapper.DownLoadTransientFile("IMD", cb,
                    cbStatusParam, ticketRegistered, location);
            log("DownloadedFilesFromPLM succeeded");
        }
        catch (FMSException e)
        {
            // Unregisters the ticket and ends the FMS session before retrying.
            cleanup(registeredTickets, true);
            String errMsg = e.getMessage()
                    + " \n Error while Downloading files from PLM using FMS. "
                    + "It returned error code " + e.getErrorCode();
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(errMsg));
            return doGetFileToLocation(object, location, cb, cbStatusParam);
        }

        response.setFiles(new File[]{fileDownloaded});

        // unregister tickets
        cleanup(registeredTickets, false);
        log("End :doGetFileToLocation");
        return response;

    }

    /**
     * Upload the files to Teamcenter and commit them to their datasets. The
     * DatasetFileInfo array in {@link FileManagement.GetDatasetWriteTicketsInputData
     *GetDatasetWriteTicketsInputData}
     * should have the fileName field filled with a local file path.
     * <p/>
     * 
     * The overall transaction includes the following steps:<br/>
     * 
     * Call <code>getDatasetWriteTickets()</code><br/>
     * Call <code>RegisterTickets()</code> to register the tickets.<br/>
     * Call <code>uploadFilesToPlm()</code> for all the files.<br/>
     * Call <code>commitDatasetFiles()</code> for all the files uploaded in
     * commitInfo<br/>
     * Clean up by unregistering the tickets.<br/>
     * 
     * @param inputs  The inputs contain information about
     *        Dataset, reference name, relative order for which the files must
     *        be uploaded.
     * @return The service data listing the updated datasets and the partial
     *         errors. A partial error carries the <code>clientId</code> of
     *         the file that failed.
     */
    public ServiceData putFiles(
            FileManagement.GetDatasetWriteTicketsInputData[] inputs)
    {

        FmsServiceData response = new FmsServiceData(
                this.connection.getModelManager());
        try
        {
            // A ServiceException goes to the handler, and what was uploaded and reported until
            // then is returned. The inputs are not run again: validate has already cut their file
            // names to base names, and the earlier inputs are already committed.
            return doPutFiles(inputs, true, null, null, response);
        }
        catch (ServiceException e)
        {
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(e.getMessage()));
            return response;
        }

    }

    /**
     * Upload the files to Teamcenter and commit them to their datasets. The
     * DatasetFileInfo array in {@link FileManagement.GetDatasetWriteTicketsInputData
     *GetDatasetWriteTicketsInputData}
     * should have the fileName field filled with a local file path. The
     * callback parameter is used to report the progress of the upload.
     * <p/>
     * 
     * The overall transaction includes the following steps:<br/>
     * 
     * Call <code>getDatasetWriteTickets()</code><br/>
     * Call <code>RegisterTickets()</code> to register the tickets.<br/>
     * Call <code>uploadFilesToPlm()</code> for all the files.<br/>
     * Call <code>commitDatasetFiles()</code> for all the files uploaded in
     * commitInfo<br/>
     * Clean up by unregistering the tickets.<br/>
     * 
     * @param inputs  The inputs contain information about
     *        Dataset, reference name, relative order for which the files must
     *        be uploaded.
     * @param cb            callback function (uses IFileCacheProxyCB)
     * @param cbStatusParam pass in param that will be passed to callBack
     *                      implementation (IFileCacheProxyCB)
     * @return The service data listing the updated datasets and the partial
     *         errors. A partial error carries the <code>clientId</code> of
     *         the file that failed.
     */
    public ServiceData putFiles(
            FileManagement.GetDatasetWriteTicketsInputData[] inputs,
            IFileCacheProxyCB cb, Object cbStatusParam)
    {
        FmsServiceData response = new FmsServiceData(
                this.connection.getModelManager());
        try
        {
            // A ServiceException goes to the handler, and what was uploaded and reported until
            // then is returned, as in putFiles(inputs).
            return doPutFiles(inputs, true, cb, cbStatusParam, response);
        }
        catch (ServiceException e)
        {
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(e.getMessage()));
            return response;
        }
    }

    /**
     * This method uploads the files for the specified inputs and commit the
     * uploaded dataset files.
     * 
     * @param inputs        The array of inputs, each containing information
     *                      about file.
     * @param continueOnErr not used
     * @param cb            callback function (uses IFileCacheProxyCB)
     * @param cbStatusParam pass in param that will be passed to callBack
     *                      implementation
     * @param response      collects the results across all inputs; the caller
     *                      still has them when this throws
     * 
     * @return ServiceData
     * @exception ServiceException
     */
    private ServiceData doPutFiles(
            FileManagement.GetDatasetWriteTicketsInputData[] inputs,
            boolean continueOnErr, IFileCacheProxyCB cb, Object cbStatusParam,
            FmsServiceData response)
            throws ServiceException
    {

        // Each input gets its own write-ticket request, registration, upload and commit. Problems
        // with individual files become partial errors. An FMS failure throws and abandons the
        // remaining inputs.
        log("Start : doPutFile");

        String[] registeredTickets = null;
        String[] localFiles = null;
        String[] tickets = null;

        // response collects results across all inputs. validate writes into its partialErrors
        // vector directly.

        for (int i = 0; i < inputs.length; i++)
        {
            // files for the current getDatasetWriteTickets inputs
            HashMap<String, String> absPathNames = new HashMap<String, String>();
            // Drops missing files, adding one partial error each, and maps clientIds to absolute
            // paths. An input with no existing file is skipped before any server call.
            if (!validate(inputs[i], response.partialErrors, absPathNames))
            {
                continue;
            }

            // getDatasetWriteTickets
            FileManagement.GetDatasetWriteTicketsInputData[] dataWriteTicketsInput = new FileManagement.GetDatasetWriteTicketsInputData[1];
            // One input per call, so commitInfo[0] of the response belongs to inputs[i].
            dataWriteTicketsInput[0] = inputs[i];
            FileManagement.GetDatasetWriteTicketsResponse dataWriteTicketsRes = this.fileManagementService.getDatasetWriteTickets(dataWriteTicketsInput);
            int partialErrorSize = dataWriteTicketsRes.serviceData.sizeOfPartialErrors();
            log("getDatasetWriteTickets  succeeded with partialErrorSize="
                    + partialErrorSize);

            for (int j = 0; j < partialErrorSize; j++)
            {
                response.addPartialError(dataWriteTicketsRes.serviceData.getPartialError(j));
            }

            // With no commit info there is nothing to upload for this input. Its partial errors
            // are already recorded.
            if  (dataWriteTicketsRes.commitInfo.length == 0)
            {
               continue;
            }

            FileManagement.CommitDatasetFileInfo commitInfoElement = dataWriteTicketsRes.commitInfo[0];
            log("Prepare to upload files and commit dataset " + i);

            HashMap<String, Integer> clientIdIndexMap = new HashMap<String, Integer>();
            int count = commitInfoElement.datasetFileTicketInfos.length;

            // set up client ticket and local file path
            tickets = new String[count];
            localFiles = new String[count];
            for (int j = 0; j < count; j++)
            {
                String clientId = commitInfoElement.datasetFileTicketInfos[j].datasetFileInfo.clientId;
                tickets[j] = commitInfoElement.datasetFileTicketInfos[j].ticket;
                // The server returns the clientId it was sent (a null one may come back empty), and
                // the map turns it back into the absolute local path (base names can repeat).
                localFiles[j] = absPathNames.get(clientId == null ? "" : clientId);

                // throw if input commit info contains duplicate clientId
                if (clientIdIndexMap.containsKey(clientId))
                {
                    // Thrown before this input registers any ticket, so nothing needs
                    // unregistering.
                    String errMsg = "The input array of DatasetFileInfo has "
                            + "a duplicate clientId field ('" + clientId
                            + "'). " + "All clientIds must be unique.";

                    throw new ServiceException(errMsg);
                }

                // initialize clientId to its index
                log("   clientId=" + clientId);
                // Index j ties a clientId to the same position in tickets, localFiles and the
                // upload result. Rollback relies on this.
                clientIdIndexMap.put(clientId, j);
            }

            try
            {
                // register the tickets.
                registeredTickets = this.fmsWrapper.RegisterTickets(tickets);
                log("    Register Tickets succeeded");
            }
            catch (FMSException e)
            {
                String errMsg = e.getMessage()
                        + " \n Error while registering tickets with FMS for "
                        + "upload. It returned error code " + e.getErrorCode();
                ServiceException ex = new ServiceException(errMsg);
                // The copied stack trace points at the FMS failure rather than this method.
                // Registration failed, so there is nothing to clean up.
                ex.setStackTrace(e.getStackTrace());
                throw ex;
            }

            String[] newFiles = null;

            try
            {
                // upload the files.
                newFiles = this.fmsWrapper.uploadFilesToPlm(registeredTickets,
                        cb, cbStatusParam, localFiles);
                log("    uploadFilesToPlm succeeded");
                for (String path : localFiles)
                {
                    log("     + " + path);
                }

            }
            catch (FMSException e)
            {
                // Unregisters the tickets and ends the FMS session before throwing.
                cleanup(registeredTickets, true);
                String errMsg = e.getMessage()
                        + " \n Error while uploading files from PLM using FMS. "
                        + "It returned error code " + e.getErrorCode();
                ServiceException ex = new ServiceException(errMsg);
                ex.setStackTrace(e.getStackTrace());
                throw ex;
            }

            // commit files
            // For each failed commit, add the partialError and record the
            // clientId index to do the rollback.
            HashMap<String, Integer> rollBackIdIndexMap = new HashMap<String, Integer>();
            FileManagement.CommitDatasetFileInfo[] datasetFileInfos = { commitInfoElement };
            // Commits only this input's files. The updated UIDs and partial errors are merged into
            // the combined response.
            ServiceData serviceData = this.fileManagementService.commitDatasetFiles(datasetFileInfos);
            for (int k = 0; k < serviceData.sizeOfUpdatedObjects(); k++)
            {
                // Only the UID is kept; getUpdatedObject resolves it later through the model
                // manager.
                response.addUpdateObject(serviceData.getUpdatedObject(k).getUid());
            }
            int sizeOfPartialErrors = serviceData.sizeOfPartialErrors();
            log("commitDatasetFiles succeeded with PartialErrorsSize="
                    + sizeOfPartialErrors);
            for (int k = 0; k < sizeOfPartialErrors; k++)
            {
                response.addPartialError(serviceData.getPartialError(k));
                String cId = serviceData.getPartialError(k).getClientId();
                // A partial error without a clientId of this input's files is reported but starts
                // no rollback.
                if (cId != null && clientIdIndexMap.containsKey(cId))
                {
                    Integer id = clientIdIndexMap.get(cId);
                    rollBackIdIndexMap.put(cId, id);
                }
            }

            // Only files whose commit failed are rolled back. Files that committed stay uploaded.
            if (rollBackIdIndexMap.size() > 0)
            {
                try
                {
                    // rollback by clientId
                    log("    trying rollback");
                    performRollback(registeredTickets, newFiles,
                            rollBackIdIndexMap);
                    log("    completed rollback");
                }
                catch (FMSException e)
                {
                    // add the partial error by clientId
                    Iterator<String> iter = rollBackIdIndexMap.keySet().iterator();
                    int totalFMSErrs = serviceData.sizeOfPartialErrors();
                    while (iter.hasNext())
                    {
                        String clientId = iter.next();
                        for (int j = 0; j < totalFMSErrs; j++)
                        {
                            ErrorStack err = serviceData.getPartialError(j);
                            if (clientId.equals(err.getClientId()))
                            {
                                response.addPartialError(err);
                            }
                        }
                    }
                }
            }
            // This input's tickets are unregistered before the next input registers its own.
            cleanup(registeredTickets, false);
        } // end big for loop
        cleanup(registeredTickets, false);
        log("End: PutFiles");
        return response;
    }

    /**
     * Upload the local file to Teamcenter with the specified transient
     * write ticket.
     * <p/>
     * 
     * The overall transaction includes the following steps: <br/>
     * Register the given ticket.<br/>
     * Call <code>uploadFilesToPlm()</code> with given localFile.<br/>
     * Clean up by unregistering the tickets.<br/>
     * 
     * 
     * @param writeTicket  Write Ticket obtained from
     *        <code>getTransientFileWriteTickets</code>
     * @param localFile    This is the original file as on the local machine
     *                     (which is to be uploaded to TC server).
     * 
     * @return ErrorStack if the local file does not exist, otherwise null.
     */
    public ErrorStack putFileViaTicket(String writeTicket, File localFile)
    {
        try
        {
            return doPutFileViaTicket(writeTicket, localFile, null, null);
        }
        catch (ServiceException e)
        {
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(e.getMessage()));
            return putFileViaTicket(writeTicket, localFile);
        }
    }

    /**
     * Upload the local file to Teamcenter with the specified transient
     * write ticket. The callback is used to report the progress of the upload.
     * <p/>
     * 
     * The overall transaction includes the following steps: <br/>
     * Register the given ticket.<br/>
     * Call <code>uploadFilesToPlm()</code> with given localFile.<br/>
     * Clean up by unregistering the tickets.<br/>
     * 
     * @param writeTicket  Write Ticket obtained from
     *        <code>getTransientFileWriteTickets</code>
     * @param localFile    This is the original file as on the local machine
     *                     (which is to be uploaded to TC server).
     * @param cb           callback function (uses IFileCacheProxyCB)
     * @param status       pass in param that will be passed to callBack
     * 
     * @return ErrorStack if the local file does not exist, otherwise null.
     */
    public ErrorStack putFileViaTicket(String writeTicket, File localFile,
            IFileCacheProxyCB cb, Object status)
    {
        try
        {
            return doPutFileViaTicket(writeTicket, localFile, cb, status);
        }
        catch (ServiceException e)
        {
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(e.getMessage()));
            return putFileViaTicket(writeTicket, localFile, cb, status);
        }
    }

    /**
     * Upload the local file to Teamcenter with the specified transient
     * write ticket.
     * <p/>
     * 
     * The overall transaction includes the following steps: <br/>
     * Register the given ticket.<br/>
     * Call <code>uploadFilesToPlm()</code> with given localFile.<br/>
     * Clean up by unregistering the tickets.<br/>
     * 
     * @param writeTicket  Write Ticket obtained from
     *        <code>getTransientFileWriteTickets</code>
     * @param localFile    This is the original file as on the local machine
     *                     (which is to be uploaded to TC server).
     * @param cb           callback function (uses IFileCacheProxyCB)
     * @param cbStatusParam        pass in param that will be passed to callBack
     * 
     * @return ErrorStack if the local file does not exist, otherwise null.
     */
    private ErrorStack doPutFileViaTicket(String writeTicket, File localFile,
            IFileCacheProxyCB cb, Object cbStatusParam) throws ServiceException,
            IllegalArgumentException
    {

        // A null or empty ticket or a null file throws IllegalArgumentException, which the public
        // callers do not catch. A missing file is returned as an error stack without calling FMS.
        log("DoPutFileViaTicket : Start");
        String[] registeredTickets = null;
        ErrorStack err = null;

        if (writeTicket == null || writeTicket.equals(""))
        {
            throw new IllegalArgumentException("writeTicket");
        }

        if (localFile == null)
        {
            throw new IllegalArgumentException("localFile");
        }

        if (!localFile.exists())
        {
            String errMsg = LocaleMessageHandler.getMessage(
                    ErrorCodes.fileDoesNotExist, new String[]{localFile.getAbsolutePath()} );
            err = new FmsErrorStackImpl(errMsg, "");
            // Returned rather than thrown, so the caller's retry is not entered.
            return err;
        }

        String[] tickets = new String[1];
        tickets[0] = writeTicket;

        try
        {
            // register the tickets.
            registeredTickets = this.fmsWrapper.RegisterTickets(tickets);
            log("    Register Tickets succeeded");
        }
        catch (FMSException e)
        {
            String errMsg = LocaleMessageHandler.getMessage(
                    ErrorCodes.fmsRegisterError, new String[] {
                    Integer.toString(e.getErrorCode()), e.getMessage() } );
            ServiceException ex = new ServiceException(errMsg);
            // detail (the cause RemoteException allows) keeps the FMSException reachable, and the
            // copied trace points at the FMS call.
            ex.detail = e;
            ex.setStackTrace(e.getStackTrace());
            throw ex;
        }

        String[] localFiles = new String[1];
        localFiles[0] = localFile.getAbsolutePath();

        try
        {
            // upload the file.
            this.fmsWrapper.uploadFilesToPlm(registeredTickets, cb,
                    cbStatusParam, localFiles);
            log("    uploadFilesToPlm succeeded");
        }
        catch (FMSException e)
        {
            // Unregisters the ticket and ends the FMS session before throwing.
            cleanup(registeredTickets, true);
            String errMsg = LocaleMessageHandler.getMessage(
                    ErrorCodes.fmsUploadError, new String[] {
                    Integer.toString(e.getErrorCode()), e.getMessage() } );
            ServiceException ex = new ServiceException(errMsg);
            ex.detail = e;
            ex.setStackTrace(e.getStackTrace());
            throw ex;
        }

        cleanup(registeredTickets, false);
        log("End: DoPutFileViaTicket");
        // Still null here, so a successful upload returns null.
        return err;
    }

    /**
     * Get the transient file corresponding to the specified file read ticket.
     * FMS errors are passed to the exception handler and the download is
     * retried.
     * 
     * @param readTicket    This is the ticket issued to get the read
     *                      permission for downloading file from Teamcenter
     *                      server.
     * @param location      This is a local path for storing the file.
     * 
     * @return File
     *           File: object corresponding to the given file.
     */
    public File getTransientFile(String readTicket, String location)
    {
        return doGetTransientFile(readTicket, location, null, null);
    }

    /**
     * Get the transient file corresponding to the specified file read ticket.
     * For each progress transaction, the cb is called with a status set
     * based on where the transaction is in the download process.
     * <p/>
     * 
     * The overall transaction includes the following steps:<br/>
     * Register the given ticket.<br/>
     * Call <code>DownLoadTransientFile()</code> with the given location.<br/>
     * Clean up by unregistering the tickets.<br/>
     * 
     * @param readTicket           This is the ticket issued to get the read
     *                             permission for downloading file from
     *                             Teamcenter server.
     * @param location             This is a local path for storing the file.
     * @param cb                   callback function (uses
     *                             IFileCacheProxyCB)
     * @param cbStatusParam        pass in param that will be passed to callBack
     * 
     * @return File object corresponding to the given file.
     * 
     */
    public File getTransientFile(String readTicket, String location,
            IFileCacheProxyCB cb, Object cbStatusParam)
    {
        return doGetTransientFile(readTicket, location, cb, cbStatusParam);
    }

    /**
     * Get the transient file corresponding to the specified file read ticket.
     * <p/>
     * 
     * The overall transaction includes the following steps:<br/>
     * Register the given ticket.<br/>
     * Call <code>DownLoadTransientFile()</code> with the given location.<br/>
     * Clean up by unregistering the tickets.<br/>
     * 
     * @param readTicket        This is the ticket issued to get the read
     *                          permission for downloading file from Teamcenter
     *                          server.
     * @param location          This is a local path for storing the file.
     * @param cb                callback function (uses IFileCacheProxyCB)
     * @param cbStatusParam     pass in param that will be passed to callBack
     * 
     * @return object  object corresponding to the given file.
     */
    private File doGetTransientFile(String readTicket, String location,
            IFileCacheProxyCB cb, Object cbStatusParam)
    {

        // Each FMS failure goes to the exception handler and the download is retried with the same
        // ticket.
        log("DoGetTransientFile : Start");
        File fileDownloaded = null;
        String registeredTicket = null;
        String[] registeredTickets = new String[1];

        try
        {
            // register the tickets.
            registeredTicket = this.fmsWrapper.RegisterTicket(readTicket);
            registeredTickets[0] = registeredTicket;
            log("Register Ticket succeeded");
        }
        catch (FMSException e)
        {
            String errMsg = LocaleMessageHandler.getMessage(
                    ErrorCodes.fmsDownloadRegister, new String[] {
                    Integer.toString(e.getErrorCode()), e.getMessage() } );
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(errMsg));
            // Nothing is registered yet, so the retry needs no cleanup.
            return doGetTransientFile(readTicket, location, cb, cbStatusParam);
        }

        try
        {
            // download the file to the given location.
            fileDownloaded = this.fmsWrapper.DownLoadTransientFile("IMD", cb,
                    cbStatusParam, registeredTicket, location);
        }
        catch (FMSException e)
        {
            // Unregisters the ticket and ends the session. The result of the retry becomes the
            // result of this call.
            cleanup(registeredTickets, true);
            String errMsg = LocaleMessageHandler.getMessage(
                    ErrorCodes.fmsDownloadError, new String[] {
                    Integer.toString(e.getErrorCode()), e.getMessage() } );
            this.connection.getExceptionHandler().handleException(
                    new InternalServerException(errMsg));
            fileDownloaded = doGetTransientFile(readTicket, location, cb, cbStatusParam);
        }

        cleanup(registeredTickets, false);
        return fileDownloaded;
    }

    /**
     * This method is used for rolling back the files uploaded to PLM when there
     * is a failure. This method picks the tickets and files at the given
     * indexes and rolls them back.
     * 
     * @param registeredTickets The registered tickets.
     * @param localFiles        The files which are already uploaded.
     * @param rollBackIndex     Indexes of the files and tickets which needs to
     *                          be rolled back.
     * 
     * @throws FMSException
     */
    private void performRollback(String[] registeredTickets,
            String[] localFiles, HashMap<String, Integer> rollBackIndex)
            throws FMSException
    {

        // An empty map means there is nothing to roll back, so FMS is not called.
        int countTicket = rollBackIndex.size();
        if (countTicket == 0)
        {
            return;
        }
        String[] ticketArray = new String[countTicket];
        String[] fileArray = new String[countTicket];

        Integer iObj;
        // The map's value order is unspecified. Each ticket and file are taken from the same
        // index, though, so the pairs stay matched.
        Iterator<Integer> iter = rollBackIndex.values().iterator();
        int count = 0;
        while (iter.hasNext())
        {
            iObj = iter.next();
            int i = iObj.intValue();
            ticketArray[count] = registeredTickets[i];
            fileArray[count++] = localFiles[i];
        }
        // An FMSException here propagates to doPutFiles.
        this.fmsWrapper.RollBackFilesUploadedToPLM(ticketArray, fileArray);
    }

    /**
     * Common helper call to free the registered tickets and also terminate the
     * transfer cache if requested.
     * 
     * @param tickets
     *            String[]
     * @param term
     *            boolean
     */
    private void cleanup(String[] tickets, boolean term)
    {
        // Null means nothing was registered. Unregister errors are ignored so they do not replace
        // the error being reported.
        if (tickets != null)
        {
            try
            {
                this.fmsWrapper.UnRegisterTickets(tickets);
            }
            catch (Exception e)
            {
            }
        }
        // Used with true on FMS failure paths to end the whole FMS session.
        if (term)
        {
            try
            {
                this.fmsWrapper.Term();
            }
            catch (FMSException e)
            {
                // no where to send this too
            }
        }
    }

    /**
     * Convert list of File paths to java File objects. This is common utility
     * function to transform file paths to java file objects
     * 
     * @param paths
     *            file paths
     * @return java file objects
     */
    private static File[] filePathsToHandlers(String[] paths)
    {
        // Null in gives null out. Otherwise there is one File per path, in the same order, with no
        // existence check.
        if (paths == null)
        {
            return null;
        }

        File[] fileObjs = new File[paths.length];

        for (int i = 0; i < paths.length; i++)
        {
            fileObjs[i] = new File(paths[i]);
        }

        return fileObjs;
    }

    /**
     * Check the files exist
     * 
     * @param input GetDatasetWriteTicketsInputData
     * @param partialErrors Vector&lt;ErrorStack&gt;
     * @param absPathNames HashMap<String, String>
     * @return boolean
     */
    private boolean validate(
            FileManagement.GetDatasetWriteTicketsInputData input,
            Vector<ErrorStack> partialErrors, HashMap<String, String> absPathNames)
    {
        // Changes the input in place: datasetFileInfos keeps only existing files, and each kept
        // fileName becomes its base name. Returns false when no file exists.
        FileManagement.DatasetFileInfo info;
        boolean hasFiles = false;

        ArrayList<FileManagement.DatasetFileInfo> datasetFileInfo = new ArrayList<FileManagement.DatasetFileInfo>(
                input.datasetFileInfos.length);

        // keep only the files that exist
        for (int origInd = 0; origInd < input.datasetFileInfos.length; origInd++)
        {
            info = input.datasetFileInfos[origInd];

            String clientId = info.clientId;
            String fileName = info.fileName;
            File f = new File(fileName);
            if (!f.exists())
            {
                String errMsg = "For clientId: " + clientId + " the dataset file "
                        + fileName + " does not exist.\n";
                partialErrors.add(new FmsErrorStackImpl(errMsg, clientId));
                continue;
            }

            String absPath = f.getAbsolutePath();
            String localFileName = f.getName();
            // Keyed by clientId (null as ""), since two files can have one base name. For example,
            // "dir/x.txt" is stored with its path resolved against the working directory.
            absPathNames.put(clientId == null ? "" : clientId, absPath);

            // send only the file name; the absolute path is kept in absPathNames
            info.fileName = localFileName;
            datasetFileInfo.add(info);
            hasFiles = true;
        }

        // create a new array of DatasetFileInfo for the GetDatasetWriteTicketsInputData
        input.datasetFileInfos = new FileManagement.DatasetFileInfo[datasetFileInfo.size()];
        // toArray fills the exactly sized array, so the input ends with only the kept entries.
        input.datasetFileInfos = datasetFileInfo.toArray(input.datasetFileInfos);
        return hasFiles;
    }

    // for debugging only
    private void log(String msg)
    {
        // Prints to standard output only when DebugFMUtility turned debug on.
        if (!this.debug)
            return;
        System.out.println(msg);
    }

    /**
     * Get the tickets in the order of the given get tickets input
     * 
     * @param   objects    object array
     * @param   ticketsMap objects to tickets map
     * 
     * @return  String[]
     */
    private String[] getTicketsFromMap(ModelObject[] objects, Map<ModelObject, String> ticketsMap)
    {
        // A null map gives null. The tickets follow the order of the input, not the map; objects
        // without a ticket are skipped.
        if (ticketsMap == null)
        {
            return null;
        }
        String[] tickets = new String[objects.length];
        int count = 0;

        for (int i = 0; i < objects.length; i++)
        {
            // An object the server gave no ticket (a partial error) is left out.
            String ticket = ticketsMap.get(objects[i]);
            if (ticket != null)
            {
                tickets[count++] = ticket;
            }
        }
        return Arrays.copyOf(tickets, count);
    }

    /**
     * The ServiceData returned by Fmsutility methods
     */
    class FmsServiceData implements ServiceData
    {
        /**
         * Tracks only updated objects and partial errors; created, deleted and plain objects are
         * always empty. Updated objects are held as UIDs.
         */
        private Vector<String> updatedIds = new Vector<String>();
        private Vector<ErrorStack> partialErrors = new Vector<ErrorStack>();
        private com.teamcenter.soa.client.model.ModelManager modelMgr = null;

        FmsServiceData(com.teamcenter.soa.client.model.ModelManager mm)
        {
            this.modelMgr = mm;
        }

        /**
         * Always returns 0.
         */
        public int sizeOfCreatedObjects()
        {
            return 0;
        }

        /**
         * Always returns 0.
         */
        public int sizeOfDeletedObjects()
        {
            return 0;
        }

        /**
         * Returns the number of updated objects.
         */
        public int sizeOfUpdatedObjects()
        {
            return this.updatedIds.size();
        }

        /**
         * Always returns 0.
         */
        public int sizeOfPlainObjects()
        {
            return 0;
        }

        /**
         * Returns the number of partial errors in the service data
         */
        public int sizeOfPartialErrors()
        {
            return this.partialErrors.size();
        }

        /**
         * Always returns null
         * @param i index
         */
        public ModelObject getCreatedObject(int i)
        {
            return null;
        }

        /**
         * Always returns null
         * @param i index
         */
        public String getDeletedObject(int i)
        {
            return null;
        }

        /**
         * Add the UID to the updated objects list.
         * 
         * @param id the UID of the updated object
         */
        void addUpdateObject(String id)
        {
            updatedIds.add(id);
        }

        /**
         * Returns the updated object at the specified index from the ModelManager.
         * 
         * @param i index
         */
        public ModelObject getUpdatedObject(int i)
        {
            // Resolves the stored UID through the model manager on each call.
            return modelMgr.getObject(this.updatedIds.get(i));
        }

        /**
         * Always returns null
         * @param i index
         */
        public ModelObject getPlainObject(int i)
        {
            return null;
        }

        /**
         * Add a partial error.
         * 
         * @param e
         *            ErrorStack
         */
        void addPartialError(ErrorStack e)
        {
            this.partialErrors.add(e);
        }

        /**
         * Return the partial error at the specified index.
         * 
         * @param i
         *            index
         */
        public ErrorStack getPartialError(int i)
        {
            return this.partialErrors.get(i);
        }
    }

    private Connection connection;
    private FMSWrapper fmsWrapper = null;
    private FileManagementService fileManagementService;
    boolean debug = false; // debug flag to turn on/off printout
}
