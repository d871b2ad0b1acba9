package com.teamcenter.services.internal.loose.core._2014_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Client-side contract for Datashare file tickets. The namespace carries the same 2014-10 date as
 * the package. The service sees each argument under its InputParam name, not under the Java
 * parameter name. In the input structures, the ModelObject fields start as null and the string
 * fields start as empty strings. So an unset dataset or imanFile stays null, while an unset path
 * stays empty. A download input names the file by its imanFile object, and an upload input names
 * it by namedReferenceName. Both also carry a local absoluteFilePath. In a response, ticket starts
 * empty and serviceData starts null until filled.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2014-10/FileManagement")
public interface FileManagement {
   /**
    * This operation creates a ticket which will be later use by SOA File Server to download file for dataset.
    *          This takes a dataset, an imanFile, and file full path. Based on this information, the operation
    *          will generate a ticket which will be returned through response data.
    * 
    * @param infos -  List of input data structure  which contains required information to generate ticket for downloading. 
    * @return GetPlmdFileTicketResponse A ticket which will be used to access file server.
    */
   @InputParam(names = {
      "infos"
   })
   GetPlmdFileTicketResponse getPlmdFileTicketForDownload(DatashareManagerDownloadInfo[] infos);

   /**
    * This operation creates ticket which will be later use by client to upload files to datashare volume.This
    *          takes a dataset, named reference name, and file full path. Based on this information, the operation will
    *          generate ticket which will be returned through response data.
    * 
    * @param infos -  List of input data structure  which contains required information to generates tickets for uploading. 
    * @return GetPlmdFileTicketResponse Ticket which will be used to access file server.
    */
   @InputParam(names = {
      "infos"
   })
   GetPlmdFileTicketResponse getPlmdFileTicketForUpload(DatashareManagerUploadInfo[] infos);

   /**
    * Commits new Datashare files that were added to Teamcenter components. Identifies specified files that were not
    *          committed by other operations (e.g., the "saveViaDatashare" operations commit files as part of the save).
    *          This takes file datasets for which all files were uploaded by the client. This information is used on the
    *          server side to find essential file properties (e.g., dates, size) and establish "Uploaded" status on such
    *          files.
    * 
    * @param files -  List of all the file datasets to clean up. 
    * @return ServiceData Object created or updated
    */
   @InputParam(names = {
      "files"
   })
   ServiceData postCleanUpFileCommits(ModelObject[] files);

   /**
    * This structure includes general information contained in a <GetPlmdFileTicketResponse> operation. It
    *          typically contains a single Datashare file ticket when downloading and many ones when uploading.
    */
   public static class GetPlmdFileTicketResponse {
      /**
       * This includes these fields: '<b>ticket</b>'. 
       * The datashare ticket to the Datashare file.
       */
      public String ticket = "";
      /**
       * This includes these fields: '<b>ServiceData</b>'. 
       * Used by Server to return execution results. One indication of success is that <b>sizeOfPartialErrors == 0</b>.
       */
      public ServiceData serviceData;
   }

   /**
    * This includes data structure should be used as input for the operation
    *          {@link #getPlmdFileTicketForDownload}. It includes all required information to generate ticket
    *          for downloading.
    */
   public static class DatashareManagerDownloadInfo {
      /**
       * This includes these fields: '<b>dataset</b>'. 
       * Specifies the owning dataset. This is required.
       */
      public ModelObject dataset = null;
      /**
       * This includes these fields: '<b>imanFile</b>'. 
       * Specifies the imanFile (reference object) associated with the dataset related to the download file. This is required.
       */
      public ModelObject imanFile = null;
      /**
       * This includes these fields: '<b>absoluteFilePath</b>'. 
       * Specifies the full path to the downloaded file.
       */
      public String absoluteFilePath = "";
   }

   /**
    * This includes data structure should be used as input for the operation
    *          {@link #getPlmdFileTicketForUpload}. It includes all required information to generate
    *          ticket for uploading.
    */
   public static class DatashareManagerUploadInfo {
      /**
       * This includes these fields: '<b>dataset</b>'. 
       * Specifies the owning dataset. This is required.
       */
      public ModelObject dataset = null;
      /**
       * This includes these fields: '<b>namedReferenceName</b>'. 
       * Specifies the named reference type associated with the dataset related to the uploaded file. This is required.
       */
      public String namedReferenceName = "";
      /**
       * This includes these fields: '<b>absoluteFilePath</b>'. 
       * Specifies the full path to the uploaded file.
       */
      public String absoluteFilePath = "";
   }
}
