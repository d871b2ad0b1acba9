package com.teamcenter.soa.client;

import com.teamcenter.fms.util.FMSException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.services.loose.core.FileManagementService;
import com.teamcenter.services.loose.core._2006_03.FileManagement;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelManager;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.FMSWrapper;
import com.teamcenter.soa.internal.client.FSCWrapper;
import com.teamcenter.soa.internal.client.model.FmsErrorStackImpl;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.Vector;

/**
 * Utility to use Web Service to call FMS file management 
 * based on the FSC (File Service Client) API
 * 
 * This version uses the FMS file management services
 * 
 */

public class FSCStreamingUtility
{
	private FileManagementService fileManagementService;

	private Connection connection;
	
	private FMSWrapper fscWrapper = null;
	
	 boolean m_debug = false; 
	 
	/**
	 * Output of validate: errors for files with no stream, the datasets that have a stream, and
	 * plain file name mapped to absolute path.
	 */
	class ValidationResult
    {

        Vector<ErrorStack> partialErrors = new Vector<ErrorStack>();
        FileManagement.GetDatasetWriteTicketsInputData[] inputs = null;
        HashMap<String, String> fileNameToPhysicalPath = new HashMap<String,String>();
    }
	
	/**
	 * The constructor
	 * 
	 * @param connection     - connection used for the file management services and error handling
	 * @param masterDir      - absolute path of the master cache dir path
	 * @param dirs           - array of absolute path of temporary directories that FMS would use, empty String is allowed.
	 * @param options        - FSC options
	 * @throws FileNotFoundException
	 */
	public FSCStreamingUtility(Connection connection, String masterDir, String[] dirs, String[] options) throws FileNotFoundException
	{
		// If the wrapper cannot be created, the error goes to the connection's exception handler
		// and construction still completes with fscWrapper left null.
		this.initFSC(connection, masterDir, dirs, options);
		this.init(connection);
	}
	
	/**
	 * Reports errors through this.connection, so it needs an instance that already has a
	 * connection; FileNotFoundException reaches the caller.
	 */
	@Deprecated
	public void initFSC(String masterDir, String[] dirs, String[] options) throws FileNotFoundException {
		try
		{
			fscWrapper = new FSCWrapper(masterDir, dirs, options, null); 
		}
		catch (FMSException e)
		{
			this.connection.getExceptionHandler().handleException(new InternalServerException(e.getMessage()));
		}
	}
	
	private void initFSC(Connection connection, String masterDir, String[] dirs, String[] options) {
		try
		{
			this.connection = connection;
			fscWrapper = new FSCWrapper(masterDir, dirs, options, null); 
			
		}
		catch (FMSException e)
		{
			connection.getExceptionHandler().handleException(new InternalServerException(e.getMessage()));
		}
		catch (FileNotFoundException e)
		{
			connection.getExceptionHandler().handleException(new InternalServerException(e.getMessage()));
		}
	}
	
	/**
	 * Free resources retained by this instance
	 */
	public void term()
	{
		// Every exception is ignored, including the one from a wrapper that was never created.
		try
		{
			fscWrapper.Term();
		}
		catch (Exception e)
		{}
	}
	
	private void init(Connection connection) {
		
		this.connection = connection;
		this.fileManagementService = FileManagementService.getService(connection);
		
		
		// Setting the system property DebugFMUtility to true, in any case, sends log output to
		// standard output.
		String flag = System.getProperty("DebugFMUtility");
		if (flag != null && flag.equalsIgnoreCase("true"))
			m_debug = true;
	}

	/**
	 * 
	 * @param inputDatas - All datasets to be downloaded from PLM
	 * @param files      - Array contain output stream per dataset in inputDatas
	 *                     In ith index of input datas is download to the ith stream
	 */
	public void download(ModelObject[] inputDatas, OutputStream[] files)
	{
		// Errors at each step go to the connection's exception handler, and the method then
		// returns without throwing.
		log("Start: download");
        GetFileResponse getFileResponse = new GetFileResponse();

        // Get read tickets for the requested datasets
		 FileManagement.FileTicketsResponse fileTicketsResponse = fileManagementService.getFileReadTickets(inputDatas);
        int partialErrorSize = fileTicketsResponse.serviceData.sizeOfPartialErrors();
        log("getFileReadTickets succeeded: No. of partialErrors =" + partialErrorSize );
        if (partialErrorSize > 0)
        {
            for (int i = 0; i < partialErrorSize; i++ )
            {
            	getFileResponse.addPartialError(fileTicketsResponse.serviceData.getPartialError(i));
            }
        }
		
		// With no tickets, only the first partial error's message and code are reported; with no
		// partial errors either (no datasets asked for), there is nothing to report.
		if (fileTicketsResponse.tickets.isEmpty())
		{
			log("Zero tickets returned");
			if (partialErrorSize == 0)
				return;
			
			String[] errors = getFileResponse.getPartialError(0).getMessages();
			int[] errorCodes = getFileResponse.getPartialError(0).getCodes();
			errors[0] = errors[0] + " \n Error while getting file tickets for FMS download. It returned error code " + errorCodes[0];
		
			this.connection.getExceptionHandler().handleException(new InternalServerException(errors[0]));
			return;
		}
			

		// Tickets follow the order of inputDatas, so fscTickets[i] streams into files[i]; a
		// dataset missing from the map gives a null ticket, and nothing is streamed for it.
		String[] fmsTickets = getTicketsFromMap(inputDatas, fileTicketsResponse.tickets);		
		String[] fscTickets = null;
		try
		{
			fscTickets = fscWrapper.RegisterTickets(fmsTickets);
			log("Register Tickets succeeded");
		}
		catch (FMSException e)
		{
			String errors = e.getMessage();
			errors = errors + " \n Error while registering tickets with FMS for download. It returned error code " + e.getErrorCode();
			
			this.connection.getExceptionHandler().handleException(new InternalServerException(errors));
			return;
		}				
		
		try
		{
			for (int i = 0; i < fscTickets.length; i++)
			{
				// A dataset with no ticket (a partial error) leaves its stream untouched.
				if (fscTickets[i] != null)
					fscWrapper.StreamDownload(fscTickets[i], files[i]);
			}
			log(" Stream download from PLM succeeded");
		}
		catch (FMSException e)
		{
			// Unlike the success path, a failed stream also terminates the wrapper.
			cleanup(fscTickets, true);

			String errors = e.getMessage();
			errors = errors + " \n Error while Downloading files from PLM using FMS. It returned error code " + e.getErrorCode();
			
			this.connection.getExceptionHandler().handleException(new InternalServerException(errors));
			return;
		}				
		// On success the tickets are only unregistered, and the wrapper stays available for later
		// transfers.
		cleanup(fscTickets, false);

		log("End :download");
	}

	/**
	 * Interface to get write tickets from PLM and upload to FMS
	 * 
	 * @inputs           - Array of GetDatasetWriteTicketsInputData structs, each describing a Dataset
	 *                     to upload and its files. The file names are reduced to the plain file name
	 *                     before the write tickets are requested.
	 * @files            - Array contain input stream, correspondent to each item in the inputs 
	 * @fileSizes        - Array of file sizes in bytes for the corresponding file data.
	 * 
	 * Note: inputs.length = files.length = fileSizes.length 
	 */
	public ServiceData upload(FileManagement.GetDatasetWriteTicketsInputData[] inputs, InputStream[] files, long[] fileSizes)
	{
		// Datasets are registered, streamed and committed one at a time; files whose commit
		// reports a partial error with a client id of the dataset are rolled back. An FMS failure
		// goes to the exception handler, and what was done so far is returned.
		log("Start : upload");
		
		FileManagement.CommitDatasetFileInfo[] commitInfos = null;
        String[] fscTickets = null;

        FmsServiceData serviceData = new FmsServiceData(connection.getModelManager());

        // Validate the inputs. Is there a stream for each file?
        // If not, report a partial error and continue with next dataset.
        ValidationResult validationResult = validate(inputs,files);

        // Validation errors come first in the result, ahead of any server errors.
        for (int i = 0; i < validationResult.partialErrors.size(); i++ ) {
            serviceData.addPartialError(validationResult.partialErrors.get(i));
        }
        // If no more datasets to process in file management
        // return with any errors collected in validation step.
        if (validationResult.inputs.length == 0) {
            return serviceData;
        }

        // Now, get all the write tickets in one go for valid inputs
        FileManagement.GetDatasetWriteTicketsResponse writeTicketResponse = fileManagementService.getDatasetWriteTickets(validationResult.inputs);
        int partialErrorSize = writeTicketResponse.serviceData.sizeOfPartialErrors();
        log("getDatasetWriteTickets  succeeded with partialErrorSize=" + partialErrorSize );

        for (int i = 0; i < partialErrorSize; i++)
        {
        	serviceData.addPartialError(writeTicketResponse.serviceData.getPartialError(i));
        }

        commitInfos = writeTicketResponse.commitInfo;
        // Commit infos come in the order of the valid inputs, less those the server refused, so
        // inputIndex moves on to the next valid input of the same dataset: the one whose stream
        // is uploaded.
        int inputIndex = -1;
        for (int datasetIndex = 0; datasetIndex < commitInfos.length; datasetIndex++)
        {
            log("Start Commiting Dataset " + datasetIndex );
            do
            {
                inputIndex++;
            }
            while (files[inputIndex] == null || !commitInfos[datasetIndex].dataset.equals(inputs[inputIndex].dataset));
            String[] fmsTickets = null;
            // Maps client id to the file's index in this dataset's ticket array, so commit errors
            // can be traced back to the uploaded file; files with a null client id are never
            // rolled back.
            HashMap<String,Integer> clientIds = new HashMap<String,Integer>();
            FileManagement.DatasetFileTicketInfo[] fileTicketInfos = commitInfos[datasetIndex].datasetFileTicketInfos;
            fmsTickets = new String[fileTicketInfos.length];
            String clientId = null;
            for (int i = 0; i < fileTicketInfos.length; i++)
            {
                fmsTickets[i] = fileTicketInfos[i].ticket;
                clientId = fileTicketInfos[i].datasetFileInfo.clientId;
                if (clientId != null) {
                    log("   clientId=" + clientId);
                    clientIds.put(clientId,Integer.valueOf(i));
                }
            }

            try
            {
                fscTickets = fscWrapper.RegisterTickets(fmsTickets);
                log("    Register Tickets succeeded");
            }
            catch (FMSException e)
            {
                String errors = e.getMessage();

                errors = errors + " \n Error while registering tickets with FMS for upload. It returned error code " + e.getErrorCode();
                this.connection.getExceptionHandler().handleException(new InternalServerException(errors));

                return serviceData;
            }

            // stream upload files to PLM
            String[] transientVolumeFiles = new String[fscTickets.length];
            try
            {
                for (int i = 0; i < fscTickets.length; i++)
                {
                    // files and fileSizes are indexed by input, the same index validate checks.
                    transientVolumeFiles[i] = fscWrapper.StreamUpload(fscTickets[i], files[inputIndex], fileSizes[inputIndex]);
                }
                log("    StreamUpload succeeded");
            }
            catch (FMSException e)
            {
                cleanup(fscTickets, true);

                String errors = e.getMessage();
                errors = errors + " \n Error while uploading files from PLM using FMS. It returned error code " + e.getErrorCode();

                this.connection.getExceptionHandler().handleException(new InternalServerException(errors));

                return serviceData;
            }


            HashMap<String,Integer> rollbackClientIds = new HashMap<String,Integer>();
            FileManagement.CommitDatasetFileInfo[] fileInfos = null;
            // Commit Dataset File Info
            {
                FileManagement.CommitDatasetFileInfo fileInfo = commitInfos[datasetIndex];
                fileInfos = new FileManagement.CommitDatasetFileInfo[1];
                fileInfos[0] = fileInfo;
            }
            ServiceData sd = fileManagementService.commitDatasetFiles(fileInfos);
            for (int i = 0; i < sd.sizeOfUpdatedObjects(); i++)
            {
            	// Only the uid is kept; getUpdatedObject looks it up again in the model manager.
            	serviceData.addUpdateObject(sd.getUpdatedObject(i).getUid());
            }
            partialErrorSize = sd.sizeOfPartialErrors();
            log("commitDatasetFiles succeeded with PartialErrorsSize=" + partialErrorSize );
            for (int i = 0; i < partialErrorSize; i++)
            {
            	serviceData.addPartialError(sd.getPartialError(i));

            	//Get the client id
            	clientId = sd.getPartialError(i).getClientId();
            	Integer index = clientIds.get(clientId);
            	if (index != null)
                {
            		//Get the index into the dataset file array
                    rollbackClientIds.put(clientId, index);
                }
            }
            // Rollback covers only files whose commit error carried the client id of one of them.
            if (rollbackClientIds.size() > 0)
            {
                try
                {
                	log("    trying rollback");
                    performRollback(fscTickets, transientVolumeFiles, rollbackClientIds);
                    log("    completed rollback");
                }
                catch (FMSException e)
                {
                	// A failed rollback is not rethrown; the partial errors for the affected
                	// client ids are added to the result again.
                	Set<String> s = rollbackClientIds.keySet();
                	Iterator<String> itr = s.iterator();
                	partialErrorSize = sd.sizeOfPartialErrors();
                	while (itr.hasNext())
                	{
                		clientId = itr.next();
                    	for (int i = 0; i < partialErrorSize; i++)
                    	{
                    		ErrorStack es = sd.getPartialError(i);
                    		if (clientId.equals(es.getClientId()))
                    		{
                    			serviceData.addPartialError(es);
                    		}
                    	}
                	}
                }
            } // end of rollback 
            // Tickets are unregistered after each dataset; the wrapper is kept for the next one.
            cleanup(fscTickets, false);
        } // end of process each volume

		cleanup(fscTickets, false);
		log("End: upload");
		
		return serviceData;
	}
	
	/**
	 * Both output arrays are filled in the same order of map values, so each ticket stays paired
	 * with its transient volume file.
	 */
	private void performRollback(String[] fscTickets, String[] transientVolumeFiles, HashMap<String,Integer> rollbackClientIds) throws FMSException
	{
		int size = rollbackClientIds.size();
		// An empty map makes no call to the wrapper.
		if (size == 0) return;
		
		String[] fscRollbackTickets = new String[size];
		String[] transientVolumeFilesToRollBack = new String[size];
		Collection<Integer> c = rollbackClientIds.values();
				
		int counter = 0;
		for (Integer i : c)
		{
			int j = i.intValue();
			fscRollbackTickets[counter] = fscTickets[j];
			transientVolumeFilesToRollBack[counter] = transientVolumeFiles[j];
			counter++;
		}

		fscWrapper.RollBackFilesUploadedToPLM(fscRollbackTickets, transientVolumeFilesToRollBack);
	}
	
	/**
	 * Exceptions are ignored, so cleanup never replaces the error the caller is reporting.
	 */
	private void cleanup (String[] fscTickets, boolean terminate)
	{
		if (fscTickets != null)
		{
			try
			{
				fscWrapper.UnRegisterTickets(fscTickets);
			}
			catch (Exception e)
			{}
		}
		if (terminate)
		{
			try
			{
				fscWrapper.Term();  
			}
			catch (Exception e)
			{}
		}
	}
	
	/**
	 * Validate user inputs to make sure
	 * an input stream is given for each file
	 * 
	 * @param inputs      Datasets to update
	 * @param files       Streams with the file contents to upload
	 * @return Validation results
	 */
	private ValidationResult validate(FileManagement.GetDatasetWriteTicketsInputData[] inputs, InputStream[] files)
    {

        // files is indexed by dataset (i): one stream per input.
        ValidationResult result = new ValidationResult();

        Vector<FileManagement.GetDatasetWriteTicketsInputData> inputVector = new Vector<FileManagement.GetDatasetWriteTicketsInputData>();
        for (int i = 0; i < inputs.length; i++)
        {
            FileManagement.DatasetFileInfo[] datasetFileInfos = inputs[i].datasetFileInfos;
            String name = null;
            String errmsg = null;
            String fileName = null;
            String clientId = null;
            File file = null;

            for (int ii = 0; ii < datasetFileInfos.length; ii++)
            {
                fileName = datasetFileInfos[ii].fileName;
                clientId = datasetFileInfos[ii].clientId;
                file = new File(fileName);

                // A missing stream adds a partial error for each file of the dataset, which is
                // then not sent.
                if (files[i] == null)
                {
                    errmsg = "For clientId: " + clientId + " the dataset file " + fileName + " does not exist.\n";
                    result.partialErrors.add(new FmsErrorStackImpl(errmsg,clientId));
                }
                else
                {
                    name = file.getName();
                    fileName = file.getAbsolutePath();
                    result.fileNameToPhysicalPath.put(name, fileName);

                    // Strip off the full path and reset the file names to just the file name.
                    datasetFileInfos[ii].fileName = name;
                    // Each dataset is added at most once, and all of its file infos are kept.
                    if (!(inputVector.contains(inputs[i])))
                        inputVector.add(inputs[i]);
                }
            }
        }
        result.inputs = new FileManagement.GetDatasetWriteTicketsInputData[inputVector.size()];
        result.inputs = inputVector.toArray(result.inputs);

        return result;
    }

	
	private void log(String s)
	{
		if (m_debug == false) return;
		System.out.println(s);
	}
	
	private String[] getTicketsFromMap(ModelObject[] inputDatas, Map<ModelObject,String> readTickets)
	{
		if (readTickets == null) return null;

		// Filled in inputDatas order.
		String[] tickets = new String[inputDatas.length];
		for (int i = 0; i < inputDatas.length; i++)
		{
			ModelObject dataset = inputDatas[i];
			tickets[i] = readTickets.get(dataset);
		}
		return tickets;
	}



	/**
	 * Minimal ServiceData that holds only updated uids and partial errors; the created, deleted
	 * and plain counts are always 0, and their getters return null.
	 */
	class FmsServiceData implements ServiceData
	{
		private Vector<String> updatedIds = new Vector<String>();
		private Vector<ErrorStack> partialErrors = new Vector<ErrorStack>();

		private ModelManager manager = null;

		FmsServiceData(ModelManager manager)
		{
			this.manager = manager;
		}

		@Override
        public int sizeOfCreatedObjects() {
			return 0;
		}

		@Override
        public int sizeOfDeletedObjects() {
			return 0;
		}

		@Override
        public int sizeOfUpdatedObjects() {
			return updatedIds.size();
		}

		@Override
        public int sizeOfPlainObjects() {
			return 0;
		}

		@Override
        public int sizeOfPartialErrors() {
			return partialErrors.size();
		}

		@Override
        public ModelObject getCreatedObject(int index) {
			return null;
		}

		@Override
        public String getDeletedObject(int index) {
			return null;
		}

		void addUpdateObject(String uid)
		{
			updatedIds.add(uid);
		}

		@Override
        public ModelObject getUpdatedObject(int index) {
			
			return manager.getObject(updatedIds.get(index));
		}

		@Override
        public ModelObject getPlainObject(int index) {
			return null;
		}

		void addPartialError(ErrorStack es)
		{
			partialErrors.add(es);
		}
		@Override
        public ErrorStack getPartialError(int index) {
			return partialErrors.get(index);
		}
	}
	

}
