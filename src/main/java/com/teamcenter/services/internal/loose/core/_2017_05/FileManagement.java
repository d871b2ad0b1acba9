package com.teamcenter.services.internal.loose.core._2017_05;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Internal file Management operations.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2017-05/FileManagement")
public interface FileManagement
{
    /**
     * Describes format and reference name of possible wrapped attachment for dataset.
     */
    public static class DatashareManagerReplaceInfo
    {
        /** Dataset being replaced */
        public ModelObject dataset = null;
        /** Named reference ImanFile to be replaced */
        public ModelObject imanFile = null;
        /**
         * Named reference associated to file replaced. Unless it is empty string, in
         * which case absolute file path will be used.
         */
        public java.lang.String namedReferenceName = "";
        /** Absolute file path to local file. */
        public java.lang.String absoluteFilePath = "";
    }
    /**
     * <p>
     * This operation returns the ticket and ServiceData for the input
     * replace infos.
     * </p>
     *
     * @param replaceInfos Information about the wrappers for which tickets are to be created,
     *
     * @return Ticket and token information for further web service usage
     */
    @InputParam(names = { "infos" })
    public com.teamcenter.services.internal.loose.core._2014_10.FileManagement.GetPlmdFileTicketResponse getPlmdFileTicketForReplace(DatashareManagerReplaceInfo[] replaceInfos);
}
