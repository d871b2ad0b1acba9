/*
 * Sends each file management operation to the server through the REST sender taken from a
 * Connection, with one method per operation across the 2006-03, 2007-01, 2015-10 and 2017-05
 * interfaces. Every method runs the same sequence: push a request id, start a Monitor mark, call
 * invoke3 with a port name constant, the operation name, the arguments in an Object array and a
 * versioned interface class, then clear the client data model unless object caching is on, end the
 * mark and return the cast result. The request id is popped in a finally block, so it is released
 * even when invoke3 throws.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.common.Monitor;

public class FileManagementRestBindingStub extends FileManagementService
{
    /**
     * Taken from the connection once at construction and shared by every operation, so each call's
     * pushRequestId and popRequestId must stay paired.
     */
    private RestSender restSender;
    /**
     * Kept so each call can read the OPT_CACHE_MODEL_OBJECTS option and reach the client data
     * model afterwards.
     */
    private Connection localConnection;
    /**
     * Each port name is the first argument to invoke3 and selects the versioned endpoint group an
     * operation is sent to.
     */
    static final String FILEMANAGEMENT_200603_PORT_NAME = "Core-2006-03-FileManagement";
    static final String FILEMANAGEMENT_200701_PORT_NAME = "Core-2007-01-FileManagement";
    static final String FILEMANAGEMENT_201510_PORT_NAME = "Core-2015-10-FileManagement";
    static final String FILEMANAGEMENT_201705_PORT_NAME = "Core-2017-05-FileManagement";

    /**
     * FileManagementService.getService builds this stub only for a REST binding; the constructor
     * itself does no check.
     */
    public FileManagementRestBindingStub(Connection connection)
    {
        localConnection = connection;
        this.restSender = connection.getSender();
    }

    public ServiceData commitDatasetFiles(
            com.teamcenter.services.loose.core._2006_03.FileManagement.CommitDatasetFileInfo[] datasetFileTicketInfos)
    {
        try
        {
            // Pushed first, so the pop in the finally block balances it on every path once the try
            // is entered.
            restSender.pushRequestId();

            final String methodName = "com.teamcenter.services.loose.core.FileManagementRestBindingStub.commitDatasetFiles";
            Monitor.markStart(methodName);
            // invoke3 takes the operation's parameters as an Object array, so the single input
            // array is wrapped as its only element.
            Object[] objArray = new Object[] { datasetFileTicketInfos };
            // The reply is cast to ServiceData, and the 2006-03 interface class is passed along
            // with the matching 2006-03 port name.
            ServiceData ret = (ServiceData) restSender
                    .invoke3(FILEMANAGEMENT_200603_PORT_NAME, "commitDatasetFiles", objArray,
                            com.teamcenter.services.loose.core._2006_03.FileManagement.class);

            // When the option is anything other than "true", for example "false", every object in
            // the client data model is removed after the call, so objects from earlier calls are
            // not kept; with "true" they stay cached.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            // Reached only when invoke3 returns normally; an exception skips markEnd but still
            // reaches the pop below.
            Monitor.markEnd(methodName);
            return ret;
        }
        finally
        {
            // Pops the id pushed at the start, keeping the sender's request ids balanced even when
            // the call fails.
            restSender.popRequestId();
        }
    }

    public com.teamcenter.services.loose.core._2006_03.FileManagement.GetDatasetWriteTicketsResponse getDatasetWriteTickets(
            com.teamcenter.services.loose.core._2006_03.FileManagement.GetDatasetWriteTicketsInputData[] datasetWrite)
    {
        try
        {
            restSender.pushRequestId();

            final String methodName = "com.teamcenter.services.loose.core.FileManagementRestBindingStub.getDatasetWriteTickets";
            Monitor.markStart(methodName);
            Object[] objArray = new Object[] { datasetWrite };
            // Same flow as commitDatasetFiles on the 2006-03 port, but the reply is cast to the
            // write tickets response type.
            com.teamcenter.services.loose.core._2006_03.FileManagement.GetDatasetWriteTicketsResponse ret = (com.teamcenter.services.loose.core._2006_03.FileManagement.GetDatasetWriteTicketsResponse) restSender
                    .invoke3(FILEMANAGEMENT_200603_PORT_NAME, "getDatasetWriteTickets", objArray,
                            com.teamcenter.services.loose.core._2006_03.FileManagement.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodName);
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public com.teamcenter.services.loose.core._2006_03.FileManagement.FileTicketsResponse getFileReadTickets(
            com.teamcenter.soa.client.model.ModelObject[] files)
    {
        try
        {
            restSender.pushRequestId();

            final String methodName = "com.teamcenter.services.loose.core.FileManagementRestBindingStub.getFileReadTickets";
            Monitor.markStart(methodName);
            Object[] objArray = new Object[] { files };
            // The ModelObject array goes out as the only parameter, and the reply is cast to
            // FileTicketsResponse from the 2006-03 port.
            com.teamcenter.services.loose.core._2006_03.FileManagement.FileTicketsResponse ret = (com.teamcenter.services.loose.core._2006_03.FileManagement.FileTicketsResponse) restSender
                    .invoke3(FILEMANAGEMENT_200603_PORT_NAME, "getFileReadTickets", objArray,
                            com.teamcenter.services.loose.core._2006_03.FileManagement.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodName);
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public com.teamcenter.services.loose.core._2007_01.FileManagement.GetTransientFileTicketsResponse getTransientFileTicketsForUpload(
            com.teamcenter.services.loose.core._2007_01.FileManagement.TransientFileInfo[] transientFiles)
    {
        try
        {
            restSender.pushRequestId();

            String methodName = "com.teamcenter.services.loose.core.FileManagementRestBindingStub.getTransientFileTicketsForUpload";
            Monitor.markStart(methodName);
            Object[] objArray = new Object[] { transientFiles };
            // Transient upload tickets are requested on the 2007-01 port with the 2007-01
            // interface class, unlike the three 2006-03 operations above.
            com.teamcenter.services.loose.core._2007_01.FileManagement.GetTransientFileTicketsResponse ret = (com.teamcenter.services.loose.core._2007_01.FileManagement.GetTransientFileTicketsResponse) restSender
                    .invoke3(FILEMANAGEMENT_200701_PORT_NAME, "getTransientFileTicketsForUpload", objArray,
                            com.teamcenter.services.loose.core._2007_01.FileManagement.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodName);
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public com.teamcenter.services.loose.core._2015_10.FileManagement.DatasetDigestInfoResponse getDigestInfoForDatasets(
            com.teamcenter.soa.client.model.ModelObject[] datasets)
    {
        try
        {
            restSender.pushRequestId();

            String methodName = "com.teamcenter.services.loose.core.FileManagementRestBindingStub.getDigestInfoForDatasets";
            Monitor.markStart(methodName);
            Object[] objArray = new Object[] { datasets };
            // Both digest operations use the 2015-10 port; this one takes datasets and casts the
            // reply to DatasetDigestInfoResponse.
            com.teamcenter.services.loose.core._2015_10.FileManagement.DatasetDigestInfoResponse ret = (com.teamcenter.services.loose.core._2015_10.FileManagement.DatasetDigestInfoResponse) restSender
                    .invoke3(FILEMANAGEMENT_201510_PORT_NAME, "getDigestInfoForDatasets", objArray,
                            com.teamcenter.services.loose.core._2015_10.FileManagement.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodName);
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public com.teamcenter.services.loose.core._2015_10.FileManagement.FileDigestInfoResponse getDigestInfoForFiles(
            com.teamcenter.soa.client.model.ModelObject[] imanFiles)
    {
        try
        {
            restSender.pushRequestId();

            String methodName = "com.teamcenter.services.loose.core.FileManagementRestBindingStub.getDigestInfoForFiles";
            Monitor.markStart(methodName);
            Object[] objArray = new Object[] { imanFiles };
            // Takes file objects rather than datasets and casts the reply to
            // FileDigestInfoResponse, on the same 2015-10 port.
            com.teamcenter.services.loose.core._2015_10.FileManagement.FileDigestInfoResponse ret = (com.teamcenter.services.loose.core._2015_10.FileManagement.FileDigestInfoResponse) restSender
                    .invoke3(FILEMANAGEMENT_201510_PORT_NAME, "getDigestInfoForFiles", objArray,
                            com.teamcenter.services.loose.core._2015_10.FileManagement.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodName);
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public ServiceData commitDatasetFilesInBulk(
            com.teamcenter.services.loose.core._2006_03.FileManagement.CommitDatasetFileInfo[] datasetFileInfo)
    {
        try
        {
            restSender.pushRequestId();

            String methodName = "com.teamcenter.services.loose.core.FileManagementRestBindingStub.commitDatasetFilesInBulk";
            Monitor.markStart(methodName);
            Object[] objArray = new Object[] { datasetFileInfo };
            // The input uses the 2006-03 CommitDatasetFileInfo type, but the call is sent on the
            // 2017-05 port with the 2017-05 interface class.
            ServiceData ret = (ServiceData) restSender
                    .invoke3(FILEMANAGEMENT_201705_PORT_NAME, "commitDatasetFilesInBulk", objArray,
                            com.teamcenter.services.loose.core._2017_05.FileManagement.class);

            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodName);
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }

    public ServiceData replaceFiles(
            com.teamcenter.services.loose.core._2017_05.FileManagement.ReplaceFileInput[] replaceInput)
    {
        try
        {
            restSender.pushRequestId();

            String methodName = "com.teamcenter.services.loose.core.FileManagementRestBindingStub.replaceFiles";
            Monitor.markStart(methodName);
            Object[] objArray = new Object[] { replaceInput };
            // Also sent on the 2017-05 port, taking 2017-05 ReplaceFileInput entries and returning
            // ServiceData.
            ServiceData ret = (ServiceData) restSender.invoke3(
                    FILEMANAGEMENT_201705_PORT_NAME, "replaceFiles", objArray,
                    com.teamcenter.services.loose.core._2017_05.FileManagement.class);

            // As in every operation, the model cache is cleared only after invoke3 has returned a
            // result.
            if (!localConnection.getOption("OPT_CACHE_MODEL_OBJECTS").equals("true"))
            {
                localConnection.getClientDataModel().removeAllObjects();
            }
            Monitor.markEnd(methodName);
            return ret;
        }
        finally
        {
            restSender.popRequestId();
        }
    }
}
