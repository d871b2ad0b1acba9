/*
 * Declares a file-management service interface bound to an XML namespace, made of plain request
 * and response classes plus the operations that use them. Each operation takes one array of
 * request objects, and its @InputParam entry supplies that parameter's name. Each response pairs
 * maps of tickets, delays or file objects with a ServiceData field. String, array and map fields
 * start empty rather than null, while ServiceData fields start null.
 */
package com.teamcenter.services.internal.loose.core._2008_06;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.math.BigInteger;
import java.util.HashMap;
import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2008-06/FileManagement")
public interface FileManagement
{
    public static class WriteTicketsInput
    {
        public String clientId = "";
        public String datasetTypeName = "";
        public int version;
        public FileInfo[] fileInfos = new FileInfo[0];
    }

    public static class FileInfo
    {
        public String clientFileId = "";
        public String refName = "";
        public boolean isText;
        public String fileName = "";
    }

    public static class FileTicketsResponse
    {
        /**
         * Each key maps to an array of tickets, and the clientFileId on each ticket is what lets a
         * caller pair it with the FileInfo that carried the same id.
         */
        public Map<String, FileInfoTicket[]> tickets = new HashMap<String, FileInfoTicket[]>();
        public ServiceData serviceData;
    }

    public static class FileInfoTicket
    {
        public String clientFileId = "";
        public String ticket = "";
    }

    public static class UpdateImanFileCommitsResponse
    {
        /**
         * Delays are held as BigInteger, so values beyond the long range still fit; both maps are
         * keyed by the same kind of ModelObject.
         */
        public Map<ModelObject, BigInteger> delays = new HashMap<ModelObject, BigInteger>();
        public Map<ModelObject, String> writeTickets = new HashMap<ModelObject, String>();
        public ServiceData serviceData;
    }

    public static class GetFileTransferTicketsResponse
    {
        public Map<ModelObject, String> readTickets = new HashMap<ModelObject, String>();
        public Map<ModelObject, String> writeTickets = new HashMap<ModelObject, String>();
        public ServiceData serviceData;
    }

    public static class GetRegularFileWriteTicketsInput
    {
        public RegularFileInfo[] regularFileInfos = new RegularFileInfo[0];
        public String clientId = "";
    }

    public static class RegularFileInfo
    {
        public String fileName = "";
        public boolean isText;
    }

    public static class GetRegularFileWriteTicketsResponse
    {
        public Map<String, String> writeTickets = new HashMap<String, String>();
        public ServiceData serviceData;
    }

    public static class CommitUploadedRegularFilesInput
    {
        public String fileName = "";
        public String fileTicket = "";
        public String clientId = "";
    }

    public static class CommitUploadedRegularFilesResponse
    {
        public Map<String, ModelObject> files = new HashMap<String, ModelObject>();
        public ServiceData serviceData;
    }

    @InputParam(names = { "inputs" })
    public FileTicketsResponse getWriteTickets(WriteTicketsInput[] inputs);

    @InputParam(names = { "cleanupInfo" })
    public UpdateImanFileCommitsResponse updateImanFileCommits(String[] cleanupInfo);

    @InputParam(names = { "imanFiles" })
    public GetFileTransferTicketsResponse getFileTransferTickets(ModelObject[] imanFiles);

    @InputParam(names = { "inputs" })
    public GetRegularFileWriteTicketsResponse getRegularFileTicketsForUpload(GetRegularFileWriteTicketsInput[] inputs);

    @InputParam(names = { "inputs" })
    public CommitUploadedRegularFilesResponse commitRegularFiles(CommitUploadedRegularFilesInput[] inputs);
}
