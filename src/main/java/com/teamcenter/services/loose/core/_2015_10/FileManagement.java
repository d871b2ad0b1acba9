package com.teamcenter.services.loose.core._2015_10;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.HashMap;
import java.util.Map;

/**
 * Digest lookups by dataset or by file. Both operations take a ModelObject[] named inputData, but
 * they send it under different names, "datasets" and "files". Dataset results are nested: each
 * dataset maps to a FileDigestInfoSet, whose map goes from file to DigestInfo[]. File results
 * return that same file-to-DigestInfo[] map directly. Every map starts as an empty HashMap, so a
 * response left unfilled has empty maps, not null ones; only serviceData starts null. Each
 * DigestInfo names its own digestAlgorithm, so entries for one file need not share an algorithm.
 * certainty defaults to 0.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2015-10/FileManagement")
public interface FileManagement {
   /**
    * This operation retrieves digest information for the dataset(s) that are provided as input to the service
    *          operation. This digest information will consist of the the digest values associated with each file of the
    *          dataset(s) as well as the digest hashing algorithm specification (i.e. MD5, SHA1 etc.) that was used to
    *          generate the digest values. Note: 1.This will only work if the images are checked-in in FSC. 2.For files
    *          checked-in in FMS, digest support will be added as a later enhancement. 3.Only digest information available
    *          in the digest table in database are returned; digest info will not be computed when not available in
    *          database. 4.Security Services must be properly configured in a server in order for this API to work. 5.The
    *          caller is required to have READPRIVILEGE check access to all input files and a PASSWORD group member.
    * 
    * @param inputData - An array list of ModelObject for which digest information should be returned.
    * @return DatasetDigestInfoResponse - A status of failure or success is returned, along with a ECnterrors if a
    *          failure has occured. In case of success, DatasetDigestInfoResponse will have the digest information set in
    *          is digestInfo data structure. The DatasetDigestInfoResponse will provide digest information grouped
    *          according to dataset(s) and their respective file(s). It contains the File(s) of a Dataset and the digest
    *          information for each file. It also contains the digest information on file basis.
    */
   @InputParam(names = {
      "datasets"
   })
   DatasetDigestInfoResponse getDigestInfoForDatasets(ModelObject[] inputData);

   /**
    * This operation retrieves digest information for the file(s) that are provided as input to the service
    *          operation. This digest information will consist of the the digest values associated with each file of the
    *          dataset(s) as well as the digest hashing algorithm specification (i.e. MD5, SHA1 etc.) that was used to
    *          generate the digest values. Note: 1.This will only work if the images are checked-in in FSC. 2.For files
    *          checked-in in FMS, digest support will be added as a later enhancement. 3.Only digest information available
    *          in the digest table in database are returned; digest info will not be computed when not available in
    *          database. 4.Security Services must be properly configured in a server in order for this API to work. 5.The
    *          caller is required to have READPRIVILEGE check access to all input files and a PASSWORD group member.
    * 
    * @param inputData - An array list of ModelObject for which digest information should be returned.
    * @return FileDigestInfoResponse - A status of failure or success is returned, along with a ECnterrors if a failure
    *          has occured. In case of success, FileDigestInfoResponse will have the digest information set in its
    *          digestInfo structure.
    */
   @InputParam(names = {
      "files"
   })
   FileDigestInfoResponse getDigestInfoForFiles(ModelObject[] inputData);

   /**
    * This structure contains the digest information of File(s) of a Dataset or any other ITEM with Files(IMAN_FILE).
    */
   public static class FileDigestInfoSet {
      /**
       * File and it's Digest information (which is a DigestInfo).
       */
      public Map<ModelObject,DigestInfo[]> map = new HashMap<ModelObject,DigestInfo[]>();
   }

   /**
    * Flat counterpart of DatasetDigestInfoResponse. Its fileDigestInfo has the same key and value
    * types as FileDigestInfoSet.map, with no dataset level above it.
    */
   public static class FileDigestInfoResponse {
      /**
       * This includes these fields: '<b>fileDigestInfo</b>'. 
       * Map of File (IMAN_file) with their digest information.
       */
      public Map<ModelObject,DigestInfo[]> fileDigestInfo = new HashMap<ModelObject,DigestInfo[]>();
      /**
       * This includes these fields: '<b>ServiceData</b>'. 
       * Used by Server to return execution results. One indication of success is that <b>sizeOfPartialErrors == 0</b>.
       */
      public ServiceData serviceData;
   }

   /**
    * A structure containing the data required to identify differences regarding instances. A structure describing a
    *          digest information of a Dataset or any other ITEM with Files (IMAN_Files).
    */
   public static class DigestInfo {
      /**
       * This includes these fields: '<b>digestAlgorithm</b>'. 
       * Hashing algorithm used to encode the index file or binary file in the Teamcenter volume.
       */
      public String digestAlgorithm = "";
      /**
       * This includes these fields: '<b>digest</b>'. 
       * Hashed value of the index file or binary file based on digestAlgorithm.
       */
      public String digest = "";
      /**
       * This includes these fields: '<b>certainty</b>'. 
       * Degree of certainty.
       */
      public int certainty = 0;
   }

   /**
    * This structure contains the digest information of Dataset(s).
    */
   public static class DatasetDigestInfoResponse {
      /**
       * This includes these fields: '<b>datasetDigestInfo</b>'. 
       * Map of Dataset with FileDigestInfoSet as its value.
       */
      public Map<ModelObject,FileDigestInfoSet> datasetDigestInfo = new HashMap<ModelObject,FileDigestInfoSet>();
      /**
       * This includes these fields: '<b>ServiceData</b>'. 
       * Used by Server to return execution results. One indication of success is that <b>sizeOfPartialErrors == 0</b>.
       */
      public ServiceData serviceData;
   }
}
