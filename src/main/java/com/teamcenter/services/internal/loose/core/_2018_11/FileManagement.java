package com.teamcenter.services.internal.loose.core._2018_11;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Transient-file read tickets. The input array goes out under the name "tickets", not
 * fmsTicketsIn. deleteFlag starts false, so an input that never sets it leaves the file to the
 * purge job instead of queueing it for deletion. transientFileWriteTicket starts as an empty
 * string, not null. transientFileReadTickets starts as an empty array, so a response that was
 * never filled reads as zero tickets rather than null.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2018-11/FileManagement")
public interface FileManagement {
   /**
    * Gets transient file read tickets to use for downloading files that have been uploaded. The input files are
    *          specified by the transient file write tickets representing the uploaded files. An additional
    *          boolean flag can be provided to specify whether a file once downloaded should be deleted from the server or
    *          not. If the flag is set, then the server queues the file for deletion, and the file is cleaned up when the
    *          queued count reaches a threshold value. If not set, the file will remain on the transient volume until the
    *          nightly purge job, when it is deleted if it is older than the configured number of days.
    * 
    * @param fmsTicketsIn -  List of input data structure  which contains required information to generate ticket for downloading.
    * @return GetTransientTicketsDownloadResponse Read tickets for the transient files.
    */
   @InputParam(names = {
      "tickets"
   })
   GetTransientTicketsDownloadResponse getTransientFileTicketsForDownload(GetTransientTicketsDownloadInput[] fmsTicketsIn);

   /**
    * The structure includes general information about a transient volume file.
    */
   public static class GetTransientTicketsDownloadResponse {
      /**
       * This includes these fields: '<b>transientFileReadTickets</b>'. 
       * Read tickets to the associated transient volume files. The transient volume file ticket is added to this array.
       */
      public String[] transientFileReadTickets = new String[0];
      /**
       * This includes these fields: '<b>ServiceData</b>'. 
       * Used by Server to return execution results. One indication of success is that <b>sizeOfPartialErrors == 0</b>.
       */
      public ServiceData serviceData;
   }

   /**
    * The Structure which should be used as input for the operation 'getTransientFileTicketsForDownload'. It includes
    *          all required information to get a ticket for a transient volume file for downloading.
    */
   public static class GetTransientTicketsDownloadInput {
      /**
       * This includes these fields: '<b>transientFileWriteTicket</b>'. 
       * Ticket list of the transient file, can be null. The is the ticket already issued for uploading to the client.
       */
      public String transientFileWriteTicket = "";
      /**
       * This includes these fields: '<b>deleteFlag</b>'. 
       * Flag indicating whether the transient file should be deleted.true indicates that a file will be deleted. This is a required
       *          parameter.
       */
      public boolean deleteFlag = false;
   }
}
