package com.teamcenter.services.loose.core._2017_05;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Operations for replacing and committing files.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2017-05/FileManagement")
public interface FileManagement
{
    /**
     * This struct holds the information to replace the content of an
     * existing file.
     */
    public static class ReplaceFileInput
    {
        /**
         * File that needs to be replaced.
         */
        public com.teamcenter.soa.client.model.ModelObject imanFile = null;

        /**
         * Ticket of the uploaded file whose content replaces the file.
         */
        public java.lang.String newFileTicket = "";

        /**
         * Whether the original file name is kept instead of the name of the new file.
         */
        public boolean retainOriginalFileName;

    }

    /**
     * Replaces the content of the given files.
     */
    @InputParam(names = "inputs")
    public com.teamcenter.soa.client.model.ServiceData replaceFiles(ReplaceFileInput[] inputs);

    /**
     * Commits Dataset files in bulk.
     */
    @InputParam(names = "commitInput")
    public com.teamcenter.soa.client.model.ServiceData commitDatasetFilesInBulk(com.teamcenter.services.loose.core._2006_03.FileManagement.CommitDatasetFileInfo[] commitInput);

}
