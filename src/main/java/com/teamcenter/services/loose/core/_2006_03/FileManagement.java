package com.teamcenter.services.loose.core._2006_03;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * The FileManagement interface provides services for accessing and managing datasets and file related items.  It 
 * provides services for getting write tickets and read tickets for datasets and commit them after writing the files. 
 * 
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2006-03/FileManagement")
public interface FileManagement
{
    /**
     * Get the read tickets for a list of Datasets.
     * 
     * @param dataset
     *            list of input Datasets to get the read tickets
     * 
     * @return returns the read tickets with the ServiceData
     */
    @InputParam(names = "dataset")
    public FileTicketsResponse getFileReadTickets(ModelObject[] dataset);

    /**
     * Gets the write tickets for a list of Datasets.
     * 
     * @param inputData
     *            list of GetDatasetWriteTicket input structures.
     * 
     * @return returns the commit information with the ServiceData
     */
    @InputParam(names = "inputData")
    public GetDatasetWriteTicketsResponse getDatasetWriteTickets(GetDatasetWriteTicketsInputData[] inputData);

    /**
     * This operation can be used to attach files to Datasets. The files represented by the supplied tickets are
     * attached to their corresponding datasets.
     * 
     * @param inputInfo
     *            list of input structures
     * 
     * @return returns the ServiceData
     */
    @InputParam(names = "inputInfo")
    public ServiceData commitDatasetFiles(CommitDatasetFileInfo[] inputInfo);

    /**
     * The additional information such as fileName, namedReferenceName for each file added to the Dataset.
     * 
     */
    public class DatasetFileInfo
    {
        /** The ClientId is an identifier for the file. */
        public String clientId;

        /**
         * The fileName is the path and name of an existing or desired file.
         */
        public String fileName;

        /** The namedReferencedName is used to store the name of the NamedReference. */
        public String namedReferencedName;

        /**
         * The isText flag specifies whether the content of this file is text or pure data.
         */
        public boolean isText;

        /**
         * The allowReplace flag determines whether a new file can replace the existing file with the same NamedReference
         * or not.
         */
        public boolean allowReplace;

        /** Constructs a DatasetFileInfo structure with default values. */
        public DatasetFileInfo()
        {
            // The strings start empty rather than null. Both flags default to false, so a default
            // entry is not text and may not replace an existing file under the same named
            // reference.
            this.clientId = ""; //$NON-NLS-1$
            this.fileName = ""; //$NON-NLS-1$
            this.namedReferencedName = ""; //$NON-NLS-1$
        }

    }


    /**
     * The datasetFileTicketInfo pairs a datasetFileInfo with its ticket.
     */
    public class DatasetFileTicketInfo
    {
        /**
         * This is the <code>DatasetFileInfo</code> structure.
         * 
         * @see DatasetFileInfo
         */
        public DatasetFileInfo datasetFileInfo;

        /**
         * The ticket is used to read data or write data to the file described by the datasetFileInfo.
         */
        public String ticket;

        /** Constructs a DatasetFileTicketInfo structure with default values. */
        public DatasetFileTicketInfo()
        {
            // Each instance gets its own nested DatasetFileInfo, so two default instances never
            // share and mutate one object. The ticket stays empty until one is assigned.
            this.datasetFileInfo = new DatasetFileInfo();
            this.ticket = ""; //$NON-NLS-1$
        }

    }


    /**
     * The commitDatasetFileInfo contains a reference to a dataset. Each datasetFileTicket represents an
     * individual file to be attached to the dataset.
     */
    public class CommitDatasetFileInfo
    {
        /** This can be a Dataset object reference. */
        public ModelObject dataset;

        /**
         * The createNewVersion flag determines that if the dataset should get a new version after a file is attached.
         */
        public boolean createNewVersion;

        /** This is the <code>DatasetFileTicketInfo</code> structure. */
        public DatasetFileTicketInfo[] datasetFileTicketInfos;

        /**
         * Constructs a CommitDatasetFileInfo structure with default values.
         */
        public CommitDatasetFileInfo()
        {
            // The dataset stays null until the caller sets it. The ticket list starts as an empty
            // array, so looping over a default instance does nothing. createNewVersion defaults to
            // false.
            this.dataset = null;
            this.datasetFileTicketInfos = new DatasetFileTicketInfo[0];
        }

    }


    /**
     * The getDatasetWriteTicketsInputData contains a reference to a dataset and optionally information about the
     * files to be attached to it.
     */
    public class GetDatasetWriteTicketsInputData
    {
        /** The dataset is the model object of a Dataset object. */
        public ModelObject dataset;

        /**
         * The createNewVersion flag determines if the dataset should get a new version after a file is attached.
         */
        public boolean createNewVersion;

        /**
         * Optional - This is the structure of datasetFileInfo.
         * 
         * @see DatasetFileInfo
         */
        public DatasetFileInfo[] datasetFileInfos;

        /** Constructs a GetDatasetWriteTicketsInputData structure with default values. */
        public GetDatasetWriteTicketsInputData()
        {
            // datasetFileInfos is optional, and an empty array, not null, stands for no file
            // details. The dataset reference is null until set, and createNewVersion defaults to
            // false.
            this.dataset = null;
            this.datasetFileInfos = new DatasetFileInfo[0];
        }

    }


    /**
     * The getDatasetWriteTickets operation returns all ticket information for each dataset.
     */
    public class GetDatasetWriteTicketsResponse
    {
        /** This is the information about the commit of the dataset. */
        public CommitDatasetFileInfo[] commitInfo;


        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /** Constructs a GetDatasetWriteTicketsResponse structure with default values. */
        public GetDatasetWriteTicketsResponse()
        {
            // The commit list starts empty. serviceData is left null until the response is filled,
            // so readers of a default instance must check it.
            this.commitInfo = new CommitDatasetFileInfo[0];
        }

    }


    /**
     * A fileTicketsResponse structure contains the read tickets for the files of the Datasets.
     */
    public class FileTicketsResponse
    {
        /**
         * The tickets for the files referenced by the Datasets.
         */
        public Map<ModelObject, String> tickets;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /** Constructs a tickets structure with default values. */
        public FileTicketsResponse()
        {
            // Maps each object to its read ticket. It starts as an empty HashMap, so a lookup on a
            // default response returns null. serviceData stays null until set.
            this.tickets = new HashMap<ModelObject, String>();
        }

    }

}
