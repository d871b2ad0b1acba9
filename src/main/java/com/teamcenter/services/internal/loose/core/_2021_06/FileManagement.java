package com.teamcenter.services.internal.loose.core._2021_06;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Both operations reuse the input and response types of the 2006-03 and 2007-01 loose core
 * FileManagement and define none of their own. A change to those structures therefore changes
 * these calls too. The types are written fully qualified because importing another FileManagement
 * would clash with this interface's own simple name.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2021-06/FileManagement")
public interface FileManagement {
   /**
    * Returns write tickets for a new or existing dataset of the specified dataset type and named reference. The
    *          operations will generate a list of write tickets, which will be returned through response data. This call is
    *          provided for backward compatibility. It is intended for the Teamcenter Integrations for Microsoft Office and
    *          the CAD integration for SolidWorks, to upload multiple files in chunks.
    * 
    * @param inputs -  The input list of data structure which contains required information to generate uploading tickets. 
    * @return GetDatasetWriteTicketsResponse  File ticket information for each dataset. dataset is optional and will be returned only if a dataset is not
    *          specified in the input. A dataset created and returned to have associated names reference and file names that
    *          match the provided namedReferenceName and sourceFile in the input. The dataset object is not stored in the
    *          database in the call.
    */
   @InputParam(names = {
      "inputs"
   })
   com.teamcenter.services.loose.core._2006_03.FileManagement.GetDatasetWriteTicketsResponse getDatasetTicketsForChunkedUpload(com.teamcenter.services.loose.core._2006_03.FileManagement.GetDatasetWriteTicketsInputData[] inputs);

   /**
    * Returns write tickets for transient files. This call is provided for backward compatibility. It is intended for
    *          CAD integrations for Inventor and Siemens NX.
    * 
    * @param transientFileInfos -  The input list of TransientFileInfo structure which contains required information to generate uploading tickets. 
    * @return GetTransientFileTicketsResponse  The structure includes a list of the BusinessObjects created for transient files and the number of uploads
    *          the client can do before starting a new commit. When attempting to upload more files than the number permitted
    *          by the queuedLimit parameter provided by this operation, the client will get an exception.
    */
   @InputParam(names = {
      "transientFileInfos"
   })
   com.teamcenter.services.loose.core._2007_01.FileManagement.GetTransientFileTicketsResponse getTransientTicketsForChunkedUpload(com.teamcenter.services.loose.core._2007_01.FileManagement.TransientFileInfo[] transientFileInfos);
}
