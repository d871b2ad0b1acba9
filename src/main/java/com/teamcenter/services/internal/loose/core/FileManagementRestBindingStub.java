/*
 * Client binding that turns each file-management operation into a REST call through the
 * connection's sender. Every method follows the same sequence: push a request id, mark the start
 * in Monitor, and pack its arguments into an Object array in parameter order. It then calls
 * invoke3 with a versioned port name, the operation name and that version's interface class, and
 * casts the result to the declared response type. After a successful call the client data model is
 * emptied unless OPT_CACHE_MODEL_OBJECTS is "true". The end mark is recorded, and the request id
 * is popped in finally.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2008_06.FileManagement;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.common.Monitor;

public class FileManagementRestBindingStub extends FileManagementService
{
	/**
	 * Fetched once in the constructor and shared by every operation for the request-id push and
	 * pop and for the invoke3 calls.
	 */
	private RestSender restSender;
	/**
	 * Used after each call to read OPT_CACHE_MODEL_OBJECTS and to reach the client data model.
	 */
	private Connection localConnection;

	/**
	 * Both fields come from this one connection, and the sender is never looked up again, so
	 * getSender must already return the sender to use.
	 */
	public FileManagementRestBindingStub( Connection connection )
	{
		localConnection = connection;
		restSender = localConnection.getSender();

	}

	/**
	 * Each method pairs one of these port names with the FileManagement interface class from the
	 * matching version package, for example the 2010-09 port with the _2010_09 class in
	 * commitReplacedFiles.
	 */
	final static String FILEMANAGEMENT_200806_PORT_NAME = "Internal-Core-2008-06-FileManagement";
	final static String FILEMANAGEMENT_201009_PORT_NAME = "Internal-Core-2010-09-FileManagement";
	final static String FILEMANAGEMENT_201410_PORT_NAME = "Internal-Core-2014-10-FileManagement";
	final static String FILEMANAGEMENT_201705_PORT_NAME = "Internal-Core-2017-05-FileManagement";

	/**
	 * Commits uploaded regular files through the 2008-06 port, sending the inputs array as the
	 * only request object.
	 */
	@Override
	public FileManagement.CommitUploadedRegularFilesResponse commitRegularFiles( FileManagement.CommitUploadedRegularFilesInput [] fileUploadFiles )
	{

		try
        {
			// Pushed first inside try, so the pop in finally follows it whether invoke3 returns or
			// throws.
			restSender.pushRequestId();

	        // markStart and markEnd take the same method string. markEnd sits inside try, so it is
	        // reached only when invoke3 and the cache check complete normally.
	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.commitRegularFiles");

	        // The trailing comma is legal Java and adds no element, so the array holds exactly one
	        // entry for the one parameter.
	        Object[] requestObjects={fileUploadFiles,};
	        // invoke3 returns Object, so a response of any other type fails here with
	        // ClassCastException.
	        FileManagement.CommitUploadedRegularFilesResponse retVal = (FileManagement.CommitUploadedRegularFilesResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "commitRegularFiles", requestObjects, FileManagement.class);

	        // The comparison is a case-sensitive String.equals: "true" keeps the model objects,
	        // while "TRUE" or "false" empties the client data model before the result is returned.
	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.commitRegularFiles");
	        return retVal;
        }
		finally
        {
			// Runs on every exit from the try, including exceptions from invoke3, the cast or the
			// cache check.
			restSender.popRequestId();
        }

	}

	/**
	 * Same push, invoke, cache-clear and pop sequence as commitRegularFiles, sending operation
	 * getRegularFileTicketsForUpload on the 2008-06 port.
	 */
	@Override
	public FileManagement.GetRegularFileWriteTicketsResponse getRegularFileTicketsForUpload( FileManagement.GetRegularFileWriteTicketsInput [] fileUploadCriteria )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getRegularFileTicketsForUpload");

	        // This initializer has no trailing comma, but the array still has the same single
	        // entry.
	        Object[] requestObjects={fileUploadCriteria};
	        FileManagement.GetRegularFileWriteTicketsResponse retVal = (FileManagement.GetRegularFileWriteTicketsResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "getRegularFileTicketsForUpload", requestObjects, FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getRegularFileTicketsForUpload");
	        return retVal;
        }
		finally
        {
			restSender.popRequestId();
        }

	}

	/**
	 * Sends getWriteTickets on the 2008-06 port and casts the result to FileTicketsResponse.
	 */
	@Override
	public FileManagement.FileTicketsResponse getWriteTickets( FileManagement.WriteTicketsInput [] fileWriteCriteria )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getWriteTickets");

	        Object[] requestObjects={fileWriteCriteria,};
	        FileManagement.FileTicketsResponse retVal = (FileManagement.FileTicketsResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "getWriteTickets", requestObjects, FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getWriteTickets");
	        return retVal;
        }
		finally
        {
			restSender.popRequestId();
        }

	}

	/**
	 * Sends UID strings rather than model objects. If fileUids is null, the request array still
	 * has one entry, and that entry is null.
	 */
	@Override
	public FileManagement.UpdateImanFileCommitsResponse updateImanFileCommits( java.lang.String [] fileUids )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.updateImanFileCommits");

	        Object[] requestObjects={fileUids};
	        FileManagement.UpdateImanFileCommitsResponse retVal = (FileManagement.UpdateImanFileCommitsResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "updateImanFileCommits", requestObjects, FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.updateImanFileCommits");
	        return retVal;
        }
		finally
        {
			restSender.popRequestId();
        }

	}

	/**
	 * Passes the ModelObject array to invoke3 unchanged, leaving its encoding to the sender.
	 */
	@Override
	public FileManagement.GetFileTransferTicketsResponse getFileTransferTickets( ModelObject [] genRefObjects )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getFileTransferTickets");

	        Object[] requestObjects={genRefObjects,};
	        FileManagement.GetFileTransferTicketsResponse retVal = (FileManagement.GetFileTransferTicketsResponse)restSender.invoke3(FILEMANAGEMENT_200806_PORT_NAME, "getFileTransferTickets", requestObjects, FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getFileTransferTickets");
	        return retVal;
        }
		finally
        {
			restSender.popRequestId();
        }

	}

	/**
	 * Uses the 2010-09 port and interface class. The two arrays go in parameter order,
	 * fileCommitInfo then relatedPartBVRs, and the result is a plain ServiceData.
	 */
	@Override
	public ServiceData commitReplacedFiles( com.teamcenter.services.internal.loose.core._2010_09.FileManagement.CommitReplacedFileInfo [] fileCommitInfo, boolean [] relatedPartBVRs )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.commitReplacedFiles");

	        Object[] requestObjects={fileCommitInfo,relatedPartBVRs,};
	        ServiceData retVal = (ServiceData)restSender.invoke3(FILEMANAGEMENT_201009_PORT_NAME, "commitReplacedFiles", requestObjects, com.teamcenter.services.internal.loose.core._2010_09.FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.commitReplacedFiles");
	        return retVal;
        }
		finally
        {
			restSender.popRequestId();
        }

	}

	/**
	 * Uses the 2014-10 port and interface class and returns the 2014-10 GetPlmdFileTicketResponse,
	 * which the upload and replace variants also return.
	 */
	@Override
	public com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse getPlmdFileTicketForDownload( com.teamcenter.services.internal.loose.core._2014_10.FileManagement.DatashareManagerDownloadInfo [] fileFmsDownloadCriteria )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForDownload");

	        Object[] requestObjects={fileFmsDownloadCriteria,};
	        com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse retVal = (com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse)restSender.invoke3(FILEMANAGEMENT_201410_PORT_NAME, "getPlmdFileTicketForDownload", requestObjects, com.teamcenter.services.internal.loose.core._2014_10.FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForDownload");
	        return retVal;
        }
		finally
        {
			restSender.popRequestId();
        }

	}

	/**
	 * Same port, class and response type as the download variant; only the input type and
	 * operation name differ.
	 */
	@Override
	public com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse getPlmdFileTicketForUpload( com.teamcenter.services.internal.loose.core._2014_10.FileManagement.DatashareManagerUploadInfo [] fileFmsUploadCriteria )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForUpload");

	        Object[] requestObjects={fileFmsUploadCriteria,};
	        com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse retVal = (com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse)restSender.invoke3(FILEMANAGEMENT_201410_PORT_NAME, "getPlmdFileTicketForUpload", requestObjects, com.teamcenter.services.internal.loose.core._2014_10.FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForUpload");
	        return retVal;
        }
		finally
        {
			restSender.popRequestId();
        }

	}

	/**
	 * Goes through the 2014-10 port although it takes model objects like the 2008-06 operations,
	 * and returns ServiceData.
	 */
	@Override
	public ServiceData postCleanUpFileCommits( ModelObject [] imanFiles )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.postCleanUpFileCommits");

	        Object[] requestObjects={imanFiles,};
	        ServiceData retVal = (ServiceData)restSender.invoke3(FILEMANAGEMENT_201410_PORT_NAME, "postCleanUpFileCommits", requestObjects, com.teamcenter.services.internal.loose.core._2014_10.FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.postCleanUpFileCommits");
	        return retVal;
        }
		finally
        {
			restSender.popRequestId();
        }

	}


	/**
	 * Mixes versions: the input type, port and interface class come from 2017-05, but the result
	 * is cast to the 2014-10 GetPlmdFileTicketResponse, so invoke3 must return that type here.
	 */
	@Override
	public com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse getPlmdFileTicketForReplace( com.teamcenter.services.internal.loose.core._2017_05.FileManagement.DatashareManagerReplaceInfo [] fileFmsReplaceCriteria )
	{

		try
        {
			restSender.pushRequestId();

	        Monitor.markStart("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForReplace");

	        Object[] requestObjects={fileFmsReplaceCriteria,};
	        com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse retVal = (com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse)restSender.invoke3(FILEMANAGEMENT_201705_PORT_NAME, "getPlmdFileTicketForReplace", requestObjects, com.teamcenter.services.internal.loose.core._2017_05.FileManagement.class);

	        if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
	        {
	        	localConnection.getClientDataModel().removeAllObjects();
	        }

	        Monitor.markEnd("com.teamcenter.services.internal.loose.core.FileManagementRestBindingStub.getPlmdFileTicketForReplace");
	        return retVal;
        }
		finally
        {
			// Same finally pattern as the other methods, so the request id is popped even when the
			// cast fails.
			restSender.popRequestId();
        }

	}}
