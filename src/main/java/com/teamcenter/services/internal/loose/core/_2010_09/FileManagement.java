package com.teamcenter.services.internal.loose.core._2010_09;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Internal operations to Add/Renew and commit replaced file(s) related to a
 * <b>Dataset</b>, or other classes that are derived from <b>ImanFile</b>.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2010-09/FileManagement")
public interface FileManagement
{
    /**
     * This structure is used to keep information required for committing
     * replaced ImanFile.
     */
    public static class CommitReplacedFileInfo
    {
        /** Replace file ticket generated using the getFilereadTickets operation. */
        public java.lang.String replaceFileTicket = "";
        /** Optional new original file name to assign. */
        public java.lang.String newOriginalFileName = "";
        /** <b>ImanFile</b> business object to commit replaced file. */
        public ModelObject imanFile = null;
    }
    /**
     * Commits the float file client has uploaded to BusinessObject as an
     * ImanFile. Client uses File Client ticket when it uploads the file. An
     * error will occur if transient file mode is 'true'. The dataset
     * lastModifyDate is updated whenever new original file name is specified.
     *
     * @param commitInfos File Client ticket from repKey of commitHandle return
     *                    value in getFileReadTicket call and imanFileObject that
     *                    is an ImanFile.
     * @param nonRepKey   Set to true if this is a non-representative file.
     *
     * @return Object of the type ServiceData.
     */
    @InputParam(names = { "commitInfos", "flags" })
    public ServiceData commitReplacedFiles(CommitReplacedFileInfo[] commitInfos, boolean[] nonRepKey);
}
