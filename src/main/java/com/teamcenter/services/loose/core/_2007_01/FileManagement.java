package com.teamcenter.services.loose.core._2007_01;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The FileManagement interface provides services for accessing and managing fmsFiles and file related items.  It 
 * provides write tickets for transient files.
 *
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-01/FileManagement")
public interface FileManagement
{
    /**
     * This operation is used to retrieve FMS tickets that can be used to upload transient files.
     * 
     * @param transientFileInfos
     *            list of input structures of TransientFileInfo.
     * 
     * @return returns the FMS tickets for transient file ticket info
     */
    @InputParam(names = "transientFileInfos")
    public GetTransientFileTicketsResponse getTransientFileTicketsForUpload(TransientFileInfo[] transientFileInfos);

    /**
     * The transientFileInfo structure contains the name of a transient file and a binary/text flag. This structure is used
     * to request a transient file write ticket.
     * 
     */
    public class TransientFileInfo
    {
        /**
         * The fileName is the path and name of an existing or desired file.
         */
        public String fileName;

        /**
         * The isBinary flag specifies whether the file represents binary data or not.
         */
        public boolean isBinary;

        /** This is a deleteFlag. */
        public boolean deleteFlag;

        /**
         * Constructs a TransientFileInfo structure with default values.
         */
        public TransientFileInfo()
        {
            // Only fileName is set here. isBinary and deleteFlag keep Java's default of false, so
            // a default request describes a non-binary file with the delete flag off.
            this.fileName = ""; //$NON-NLS-1$
        }

    }

    /**
     * Pairs a transientFileInfo with its ticket.
     */
    public class TransientFileTicketInfo
    {
        /**
         * This is the <code>TransientFileInfo</code> structure.
         * 
         * @see TransientFileInfo
         */
        public TransientFileInfo transientFileInfo;

        /**
         * The ticket for the transient file.
         */
        public String ticket;

        /**
         * Constructs a TransientFileTicketInfo structure with default values.
         */
        public TransientFileTicketInfo()
        {
            // Each instance builds its own TransientFileInfo, so default instances never share the
            // nested object. The ticket stays empty until assigned.
            this.transientFileInfo = new TransientFileInfo();
            this.ticket = ""; //$NON-NLS-1$
        }

    }

    /**
     * A getTransientFileTicketsResponse structure contains the tickets for the transient files.
     */
    public class GetTransientFileTicketsResponse
    {
        /**
         * The transient file infos with their tickets.
         */
        public TransientFileTicketInfo[] transientFileTicketInfos;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /**
         * Constructs a GetTransientFileTicketsResponse structure with default values.
         */
        public GetTransientFileTicketsResponse()
        {
            // Starts as an empty array, so a response with no tickets iterates safely. serviceData
            // stays null until the response is filled.
            this.transientFileTicketInfos = new TransientFileTicketInfo[0];
        }

    }

}
