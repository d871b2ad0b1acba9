/*
 * Drives file download, upload, streaming and the lower-level FileManagementService operations end
 * to end through a Connection and through FileManagementUtility or FSCStreamingUtility. Each
 * result is checked through the returned objects and, where needed, by reading the volume
 * directory directly. The static volume temp directory is shared by all tests and gets one seed
 * file before AppServer starts. Uploads land in it under a name ending in an underscore plus the
 * original name, and inVolume finds them by that suffix. Each test opens its own Connection
 * through connect, with the default throwing handler; a test that needs a call to continue past an
 * error swaps in goesOn, which records errors without throwing.
 */
package com.teamcenter.soa.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.services.loose.core.FileManagementService;
import com.teamcenter.services.loose.core._2006_03.FileManagement.CommitDatasetFileInfo;
import com.teamcenter.services.loose.core._2006_03.FileManagement.DatasetFileInfo;
import com.teamcenter.services.loose.core._2006_03.FileManagement.DatasetFileTicketInfo;
import com.teamcenter.services.loose.core._2006_03.FileManagement.GetDatasetWriteTicketsInputData;
import com.teamcenter.services.loose.core._2007_01.FileManagement.TransientFileInfo;
import com.teamcenter.services.loose.core._2017_05.FileManagement.ReplaceFileInput;
import com.teamcenter.services.internal.loose.core._2008_06.FileManagement.CommitUploadedRegularFilesInput;
import com.teamcenter.services.internal.loose.core._2008_06.FileManagement.FileInfo;
import com.teamcenter.services.internal.loose.core._2008_06.FileManagement.GetFileTransferTicketsResponse;
import com.teamcenter.services.internal.loose.core._2008_06.FileManagement.GetRegularFileWriteTicketsInput;
import com.teamcenter.services.internal.loose.core._2008_06.FileManagement.RegularFileInfo;
import com.teamcenter.services.internal.loose.core._2008_06.FileManagement.UpdateImanFileCommitsResponse;
import com.teamcenter.services.internal.loose.core._2008_06.FileManagement.WriteTicketsInput;
import com.teamcenter.services.internal.loose.core._2010_09.FileManagement.CommitReplacedFileInfo;
import com.teamcenter.services.internal.loose.core._2014_10.FileManagement.DatashareManagerDownloadInfo;
import com.teamcenter.services.internal.loose.core._2014_10.FileManagement.DatashareManagerUploadInfo;
import com.teamcenter.services.internal.loose.core._2017_05.FileManagement.DatashareManagerReplaceInfo;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.example.SessionExample.ExampleCredentialManager;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.MessageDigest;
import java.util.HashSet;
import java.util.HexFormat;
import java.util.Set;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.AppServer;

/**
 * File download and upload end to end: a caller's Connection against the stand-in server, the bytes
 * through the file transfer stand-ins and their volume directory.
 */
class FileEndToEndTest
{
    /**
     * Content of the seed volume file; downloads, transient reads and digests are all checked
     * against it.
     */
    static final String CONTENT = "hello from the volume";

    /**
     * Static, so the seed written in start is visible to every test; uploads from earlier tests
     * also stay, and inVolume takes the first match, so upload names differ across tests.
     */
    @TempDir
    static Path volume;

    /**
     * A per-test directory for local source files and download targets.
     */
    @TempDir
    Path local;

    static AppServer server;

    /**
     * handler.seen counts the errors this handler received; the error-path test asserts on that
     * count to tell which calls reached the handler.
     */
    ThrowingHandler handler = new ThrowingHandler();

    /** Lets the call go on after an error, as a handler that only shows it does. */
    ThrowingHandler goesOn = new ThrowingHandler()
    {
        @Override
        public void handleException(InternalServerException e)
        {
            // Records the error without throwing, so the utility keeps going and returns its
            // ServiceData; tests then check seen.size().
            seen.add(e);
        }
    };

    @BeforeAll
    static void start() throws IOException
    {
        // Both the property and the seed file are in place before AppServer.start runs.
        System.setProperty("fms.standin.volume", volume.toString());
        // The readme dataset and ImanFile objects built in the tests read back this content, as
        // the download test asserts.
        Files.writeString(volume.resolve("readme_0001.txt"), CONTENT);
        server = AppServer.start(0);
    }

    @AfterAll
    static void stop()
    {
        server.stop();
    }

    Connection connect()
    {
        // Each connection logs in implicitly on its first call through the example credential
        // manager.
        Connection connection = new Connection(server.getUrl(), new ExampleCredentialManager("jdoe", "secret"), "REST", "HTTP");
        connection.setExceptionHandler(handler);
        return connection;
    }

    static String read(File file) throws IOException
    {
        return Files.readString(file.toPath());
    }

    /** The volume file an upload of the given name went to (null if none). */
    static File inVolume(String name)
    {
        // Uploaded files are matched by the suffix underscore plus name; with several matches the
        // first listed one is taken, and File.listFiles gives no order guarantee.
        File[] files = volume.toFile().listFiles((dir, n) -> n.endsWith("_" + name));
        // No match gives null, which the refused and failed uploads assert.
        return files.length == 0 ? null : files[0];
    }

    File localFile(String name, String content) throws IOException
    {
        return Files.writeString(local.resolve(name), content).toFile();
    }

    static GetDatasetWriteTicketsInputData input(ModelObject dataset, String clientId, String fileName, String refName)
    {
        // Builds one DatasetFileInfo. The clientId is how a partial error is traced back to its
        // input, as the upload tests check with getClientId.
        DatasetFileInfo info = new DatasetFileInfo();
        info.clientId = clientId;
        info.fileName = fileName;
        info.namedReferencedName = refName;
        GetDatasetWriteTicketsInputData input = new GetDatasetWriteTicketsInputData();
        input.dataset = dataset;
        input.datasetFileInfos = new DatasetFileInfo[] { info };
        return input;
    }

    /** The input with one more file. */
    static GetDatasetWriteTicketsInputData and(GetDatasetWriteTicketsInputData input, String clientId, String fileName, String refName)
    {
        // Keeps only the first existing entry and appends the new one, so the result always has
        // exactly two files; calling this twice on one input would drop the earlier second file.
        input.datasetFileInfos = new DatasetFileInfo[] { input.datasetFileInfos[0], input(null, clientId, fileName, refName).datasetFileInfos[0] };
        return input;
    }

    static InputStream stream(String content)
    {
        return new ByteArrayInputStream(content.getBytes(StandardCharsets.UTF_8));
    }

    static String sha256(String content) throws Exception
    {
        // Lowercase hex of the SHA-256 of the UTF-8 bytes, the form the digest services' values
        // are compared against.
        return HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(content.getBytes(StandardCharsets.UTF_8)));
    }

    // 1. Download

    @Test
    void downloadThroughBothCachesToLocationAndTransient() throws Exception
    {
        Connection c = connect();
        // The objects are built locally from their type and uid and are passed straight to the
        // calls below.
        ModelObject dataset = c.getModelManager().constructObject("Text", "DSreadme000001");
        ModelObject file = c.getModelManager().constructObject("ImanFile", "IMFreadme00001");

        FileManagementUtility clientCache = new FileManagementUtility(c);
        // Both the dataset and its ImanFile resolve to a file, so two files come back.
        GetFileResponse files = clientCache.getFiles(new ModelObject[] { dataset, file });
        assertEquals(2, files.sizeOfFiles());
        // Repeating the same object still yields a file at index 1.
        assertEquals(CONTENT, read(clientCache.getFiles(new ModelObject[] { dataset, dataset }).getFile(1)));
        ModelObject noFile = c.getModelManager().constructObject("Item", "ITEM0000000001");
        // An Item has no file, so it gives one partial error and the dataset's file moves to index
        // 0. File indexes therefore count results, not input positions.
        GetFileResponse some = clientCache.getFiles(new ModelObject[] { noFile, dataset });
        assertEquals(1, some.sizeOfPartialErrors());
        assertEquals(CONTENT, read(some.getFile(0)));
        assertEquals(CONTENT, read(files.getFile(0)));
        assertEquals(CONTENT, read(files.getFile(1)));
        File target = local.resolve("copy.txt").toFile();
        // getFileToLocation writes to exactly the given path and returns that File.
        assertEquals(target, clientCache.getFileToLocation(dataset, target.getPath(), null, null).getFile(0));
        assertEquals(CONTENT, read(target));

        // The five-argument form, given the volume directory and local as the cache directory,
        // must give the same content as the one-argument form.
        FileManagementUtility serverCache = new FileManagementUtility(c, volume.toString(), new String[0], new String[0], local.toString());
        assertEquals(CONTENT, read(serverCache.getFiles(new ModelObject[] { dataset }).getFile(0)));

        // A read ticket for the ImanFile lets getTransientFile fetch the content without going
        // through the dataset.
        String ticket = FileManagementService.getService(c).getFileReadTickets(new ModelObject[] { file }).tickets.get(file);
        assertEquals(CONTENT, read(clientCache.getTransientFile(ticket, local.resolve("transient.txt").toString())));
    }

    // 2. Upload

    @Test
    void putFilesCommitsAndRollsBackAFailedCommit() throws Exception
    {
        Connection c = connect();
        ModelObject dataset = c.getModelManager().constructObject("Text", "DSreadme000001");
        FileManagementUtility files = new FileManagementUtility(c);

        File notes = localFile("notes.txt", "uploaded notes");
        // putFiles gets a write ticket, uploads and commits in one call. Success shows as no
        // partial errors and the dataset among the updated objects.
        ServiceData sd = files.putFiles(new GetDatasetWriteTicketsInputData[] { input(dataset, "c1", notes.getPath(), "Notes") });
        assertEquals(0, sd.sizeOfPartialErrors());
        ModelObject updated = sd.getUpdatedObject(0);
        assertEquals(dataset, updated);
        // The new file is the last entry of ref_list, and its original_file_name is the local
        // file's base name, not its full path.
        ModelObject[] refs = updated.getPropertyObject("ref_list").getModelObjectArrayValue();
        assertEquals("notes.txt", refs[refs.length - 1].getPropertyDisplayableValue("original_file_name"));
        assertEquals("uploaded notes", read(inVolume("notes.txt")));

        // The dataset has a file as "Text" already and the input does not allow replacing it.
        File other = localFile("other.txt", "refused");
        // The refusal leaves c2's partial error, no updated object and no volume file, so nothing
        // was uploaded.
        sd = files.putFiles(new GetDatasetWriteTicketsInputData[] { input(dataset, "c2", other.getPath(), "Text") });
        assertEquals("c2", sd.getPartialError(0).getClientId());
        assertEquals(0, sd.sizeOfUpdatedObjects());
        assertNull(inVolume("other.txt"));

        TransientFileInfo info = new TransientFileInfo();
        info.fileName = "transient-up.txt";
        // The transient upload ticket comes straight from the service. putFileViaTicket returns
        // null on success, and the bytes land in the volume under the name given in the info.
        String ticket = FileManagementService.getService(c).getTransientFileTicketsForUpload(new TransientFileInfo[] { info })
                .transientFileTicketInfos[0].ticket;
        assertNull(files.putFileViaTicket(ticket, notes));
        assertEquals("uploaded notes", read(inVolume("transient-up.txt")));
    }

    @Test
    void putFilesKeepsFilesOfOneNameApartAndReturnsWhatItDidBeforeAnError() throws Exception
    {
        Connection c = connect();
        ModelObject dataset = c.getModelManager().constructObject("Text", "DSreadme000001");
        FileManagementUtility files = new FileManagementUtility(c);

        // Two directories each hold a file named same.txt, to test that uploads with one base name
        // do not overwrite each other in the volume.
        Path a = Files.createDirectories(local.resolve("a"));
        Path b = Files.createDirectories(local.resolve("b"));
        String first = Files.writeString(a.resolve("same.txt"), "from a").toString();
        files.putFiles(new GetDatasetWriteTicketsInputData[] {
                and(input(dataset, "a1", first, "SameA"), "b1", Files.writeString(b.resolve("same.txt"), "from b").toString(), "SameB") });
        Set<String> contents = new HashSet<String>();
        for (File file : volume.toFile().listFiles((dir, n) -> n.endsWith("_same.txt")))
            contents.add(read(file));
        // A set holding both contents shows two separate volume files, with neither one
        // overwritten.
        assertEquals(Set.of("from a", "from b"), contents);

        // The second input repeats a client id; the first one stays committed and its file name is not reported missing.
        c.setExceptionHandler(goesOn);
        // The second input repeats d1 for both of its files. With goesOn the error is recorded
        // instead of thrown, so putFiles returns.
        ServiceData sd = files.putFiles(new GetDatasetWriteTicketsInputData[] { input(dataset, "k1", localFile("kept.txt", "kept").getPath(), "Kept"),
                and(input(dataset, "d1", localFile("p.txt", "p").getPath(), "DupP"), "d1", localFile("q.txt", "q").getPath(), "DupQ") });
        // Exactly one error reaches the handler, yet the returned ServiceData has no partial
        // errors and still lists the dataset updated by the first input.
        assertEquals(1, goesOn.seen.size());
        assertEquals(0, sd.sizeOfPartialErrors());
        assertEquals(dataset, sd.getUpdatedObject(0));
    }

    // 3. Streaming

    @Test
    void streamingDownloadAndUpload() throws Exception
    {
        Connection c = connect();
        ModelObject dataset = c.getModelManager().constructObject("Text", "DSreadme000001");
        // The output streams below pair with the input objects by position.
        FSCStreamingUtility streaming = new FSCStreamingUtility(c, volume.toString(), new String[0], new String[0]);

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        streaming.download(new ModelObject[] { dataset }, new OutputStream[] { out });
        assertEquals(CONTENT, out.toString(StandardCharsets.UTF_8));
        ByteArrayOutputStream twice = new ByteArrayOutputStream();
        // With the dataset given twice, the second stream gets the full content too.
        streaming.download(new ModelObject[] { dataset, dataset }, new OutputStream[] { new ByteArrayOutputStream(), twice });
        assertEquals(CONTENT, twice.toString(StandardCharsets.UTF_8));
        ByteArrayOutputStream second = new ByteArrayOutputStream();
        // An Item with no file in first place still leaves the dataset's bytes in the second
        // stream. Unlike getFiles, the streams keep their input positions.
        streaming.download(new ModelObject[] { c.getModelManager().constructObject("Item", "ITEM0000000001"), dataset },
                new OutputStream[] { new ByteArrayOutputStream(), second });
        assertEquals(CONTENT, second.toString(StandardCharsets.UTF_8));

        byte[] bytes = "streamed in".getBytes(StandardCharsets.UTF_8);
        // Each input's stream is paired with its declared byte length; here the file name is only
        // the stored name, not a local path.
        ServiceData sd = streaming.upload(new GetDatasetWriteTicketsInputData[] { input(dataset, "s1", "streamed.txt", "Stream") },
                new InputStream[] { new ByteArrayInputStream(bytes) }, new long[] { bytes.length });
        assertEquals(dataset, sd.getUpdatedObject(0));
        assertEquals("streamed in", read(inVolume("streamed.txt")));

        // A null stream is reported as a partial error with this exact message, built from the
        // client id and the file name.
        sd = streaming.upload(new GetDatasetWriteTicketsInputData[] { input(dataset, "s2", "absent.txt", "Stream") },
                new InputStream[] { null }, new long[] { 0 });
        assertEquals("For clientId: s2 the dataset file absent.txt does not exist.\n", sd.getPartialError(0).getMessages()[0]);
    }

    @Test
    void streamingUploadTakesEachInputsOwnStreamAndStopsAtAFailedOne() throws Exception
    {
        Connection c = connect();
        ModelObject dataset = c.getModelManager().constructObject("Text", "DSreadme000001");
        FSCStreamingUtility streaming = new FSCStreamingUtility(c, volume.toString(), new String[0], new String[0]);

        streaming.upload(new GetDatasetWriteTicketsInputData[] { input(dataset, "t1", "first.txt", "First"), input(dataset, "t2", "second.txt", "Second") },
                new InputStream[] { stream("one"), stream("two") }, new long[] { 3, 3 });
        assertEquals("two", read(inVolume("second.txt")));

        // t3 has data and t4 a null stream: only t4 is reported, and no fourth.txt is written.
        ServiceData sd = streaming.upload(new GetDatasetWriteTicketsInputData[] { input(dataset, "t3", "third.txt", "Third"),
                input(dataset, "t4", "fourth.txt", "Fourth") }, new InputStream[] { stream("three"), null }, new long[] { 5, 0 });
        assertEquals("t4", sd.getPartialError(0).getClientId());
        assertNull(inVolume("fourth.txt"));

        c.setExceptionHandler(goesOn);
        // Every read of this stream throws. With goesOn, the IOException shows up as one recorded
        // error instead of an exception.
        InputStream unreadable = new InputStream()
        {
            @Override
            public int read() throws IOException
            {
                throw new IOException("unreadable");
            }
        };
        streaming.upload(new GetDatasetWriteTicketsInputData[] { input(dataset, "t5", "fifth.txt", "Fifth") }, new InputStream[] { unreadable },
                new long[] { 5 });
        assertEquals(1, goesOn.seen.size());
    }

    // 4. The other operations

    @Test
    void digestsBulkCommitAndReplace() throws Exception
    {
        Connection c = connect();
        ModelObject dataset = c.getModelManager().constructObject("Text", "DSreadme000001");
        ModelObject file = c.getModelManager().constructObject("ImanFile", "IMFreadme00001");
        FileManagementService service = FileManagementService.getService(c);
        // Fully qualified because the internal FileManagementService has the same simple name as
        // the loose one imported above.
        com.teamcenter.services.internal.loose.core.FileManagementService internal =
                com.teamcenter.services.internal.loose.core.FileManagementService.getService(c);
        FileManagementUtility files = new FileManagementUtility(c);

        // The ImanFile's digest, and the same file's digest looked up through the dataset's map,
        // must both equal the SHA-256 of the seed content.
        assertEquals(sha256(CONTENT), service.getDigestInfoForFiles(new ModelObject[] { file }).fileDigestInfo.get(file)[0].digest);
        assertEquals(sha256(CONTENT),
                service.getDigestInfoForDatasets(new ModelObject[] { dataset }).datasetDigestInfo.get(dataset).map.get(file)[0].digest);

        // Upload with a datashare ticket, then commit in bulk.
        DatashareManagerUploadInfo upload = new DatashareManagerUploadInfo();
        upload.dataset = dataset;
        upload.absoluteFilePath = localFile("bulk.txt", "bulk").getPath();
        // A datashare upload ticket takes the local file through putFileViaTicket;
        // commitDatasetFilesInBulk then attaches it under Bulk, using the same ticket.
        String ticket = internal.getPlmdFileTicketForUpload(new DatashareManagerUploadInfo[] { upload }).ticket;
        assertNull(files.putFileViaTicket(ticket, new File(upload.absoluteFilePath)));
        CommitDatasetFileInfo commit = new CommitDatasetFileInfo();
        commit.dataset = dataset;
        DatasetFileTicketInfo ticketInfo = new DatasetFileTicketInfo();
        ticketInfo.ticket = ticket;
        ticketInfo.datasetFileInfo.clientId = "b1";
        ticketInfo.datasetFileInfo.namedReferencedName = "Bulk";
        commit.datasetFileTicketInfos = new DatasetFileTicketInfo[] { ticketInfo };
        assertEquals(dataset, service.commitDatasetFilesInBulk(new CommitDatasetFileInfo[] { commit }).getUpdatedObject(0));

        // A regular file: ticket, upload, commit; then its transfer tickets read it and write its replacement.
        GetRegularFileWriteTicketsInput regularInput = new GetRegularFileWriteTicketsInput();
        regularInput.clientId = "r1";
        regularInput.regularFileInfos = new RegularFileInfo[] { new RegularFileInfo() };
        regularInput.regularFileInfos[0].fileName = "regular.txt";
        CommitUploadedRegularFilesInput regularCommit = new CommitUploadedRegularFilesInput();
        regularCommit.clientId = "r1";
        regularCommit.fileName = "regular.txt";
        // The write ticket is keyed by the input's clientId r1, which the commit input repeats.
        regularCommit.fileTicket = internal.getRegularFileTicketsForUpload(new GetRegularFileWriteTicketsInput[] { regularInput })
                .writeTickets.get("r1");
        assertNull(files.putFileViaTicket(regularCommit.fileTicket, localFile("regular.txt", "regular")));
        // commitRegularFiles returns the new ImanFile keyed by clientId.
        ModelObject regular = internal.commitRegularFiles(new CommitUploadedRegularFilesInput[] { regularCommit }).files.get("r1");
        assertEquals("regular.txt", regular.getPropertyDisplayableValue("original_file_name"));

        // getFileTransferTickets gives a read ticket and a write ticket for each file; the read
        // ticket returns the content just uploaded.
        GetFileTransferTicketsResponse transfer = internal.getFileTransferTickets(new ModelObject[] { regular });
        assertEquals("regular", read(files.getTransientFile(transfer.readTickets.get(regular), local.resolve("r.txt").toString())));
        assertNull(files.putFileViaTicket(transfer.writeTickets.get(regular), localFile("replaced.txt", "replaced")));
        ReplaceFileInput replace = new ReplaceFileInput();
        replace.imanFile = regular;
        replace.newFileTicket = transfer.writeTickets.get(regular);
        // The original name is kept, and the digest read afterwards matches the replaced content.
        replace.retainOriginalFileName = true;
        assertEquals(regular, service.replaceFiles(new ReplaceFileInput[] { replace }).getUpdatedObject(0));
        assertEquals(sha256("replaced"), service.getDigestInfoForFiles(new ModelObject[] { regular }).fileDigestInfo.get(regular)[0].digest);

        DatashareManagerReplaceInfo replaceInfo = new DatashareManagerReplaceInfo();
        replaceInfo.imanFile = regular;
        replaceInfo.absoluteFilePath = localFile("again.txt", "again").getPath();
        CommitReplacedFileInfo replaced = new CommitReplacedFileInfo();
        replaced.imanFile = regular;
        replaced.newOriginalFileName = "renamed.txt";
        // The datashare replace path instead commits the file under a new original file name.
        replaced.replaceFileTicket = internal.getPlmdFileTicketForReplace(new DatashareManagerReplaceInfo[] { replaceInfo }).ticket;
        assertNull(files.putFileViaTicket(replaced.replaceFileTicket, new File(replaceInfo.absoluteFilePath)));
        ServiceData sd = internal.commitReplacedFiles(new CommitReplacedFileInfo[] { replaced }, new boolean[] { false });
        assertEquals("renamed.txt", sd.getUpdatedObject(0).getPropertyDisplayableValue("original_file_name"));

        // Datashare download, write tickets, commit updates and the clean-up of a file gone from the volume.
        DatashareManagerDownloadInfo download = new DatashareManagerDownloadInfo();
        download.dataset = dataset;
        // A datashare download ticket for the dataset reads back the seed content.
        ticket = internal.getPlmdFileTicketForDownload(new DatashareManagerDownloadInfo[] { download }).ticket;
        assertEquals(CONTENT, read(files.getTransientFile(ticket, local.resolve("d.txt").toString())));

        WriteTicketsInput write = new WriteTicketsInput();
        write.clientId = "w1";
        write.fileInfos = new FileInfo[] { new FileInfo() };
        write.fileInfos[0].clientFileId = "f1";
        write.fileInfos[0].fileName = "w.txt";
        // Write tickets are keyed by the input's clientId and echo each file's clientFileId.
        assertEquals("f1", internal.getWriteTickets(new WriteTicketsInput[] { write }).tickets.get("w1")[0].clientFileId);

        // Takes uids rather than objects, and answers per file with a delay of 0 and a non-empty
        // write ticket.
        UpdateImanFileCommitsResponse commits = internal.updateImanFileCommits(new String[] { file.getUid() });
        assertEquals(0, commits.delays.get(file).intValue());
        assertFalse(commits.writeTickets.get(file).isEmpty());

        // Deleting the volume file behind the latest replacement leaves the ImanFile without
        // content, so postCleanUpFileCommits reports its uid as deleted.
        Files.delete(inVolume("again.txt").toPath());
        assertEquals(regular.getUid(), internal.postCleanUpFileCommits(new ModelObject[] { regular }).getDeletedObject(0));
    }

    // 5. Error path

    @Test
    void missingLocalFileAndUnknownTicketReachTheCaller() throws Exception
    {
        Connection c = connect();
        ModelObject dataset = c.getModelManager().constructObject("Text", "DSreadme000001");
        FileManagementUtility files = new FileManagementUtility(c);
        String missing = local.resolve("missing.txt").toString();

        // A missing local file becomes a partial error tagged m1 instead of an exception.
        ServiceData sd = files.putFiles(new GetDatasetWriteTicketsInputData[] { input(dataset, "m1", missing, "Text") });
        assertEquals("m1", sd.getPartialError(0).getClientId());
        // An unknown ticket paired with a missing file returns a non-null result and reaches no
        // handler, so the local file check runs before the ticket is used.
        assertNotNull(files.putFileViaTicket("T".repeat(80), new File(missing)));
        assertEquals(0, handler.seen.size());
        // With a file that exists, the unknown ticket goes to the server, and the handler's throw
        // arrives as IllegalStateException.
        assertThrows(IllegalStateException.class, () -> files.putFileViaTicket("T".repeat(80), localFile("exists.txt", "x")));
        assertEquals(1, handler.seen.size());

        // getTransientFile with an unknown ticket throws through the handler in both constructor
        // forms, bringing the handler's count to 3.
        assertThrows(IllegalStateException.class, () -> files.getTransientFile("T".repeat(80), missing));
        assertThrows(IllegalStateException.class,
                () -> new FileManagementUtility(c, volume.toString(), new String[0], new String[0], local.toString())
                        .getTransientFile("T".repeat(80), missing));
        assertEquals(3, handler.seen.size());
    }

    @Test
    void serverCacheWithoutCacheDirectoryDownloadsToTheTemporaryDirectory() throws Exception
    {
        Connection c = connect();
        ModelObject dataset = c.getModelManager().constructObject("Text", "DSreadme000001");
        // A null cache directory sends the download into java.io.tmpdir, as the parent check below
        // asserts.
        File file = new FileManagementUtility(c, volume.toString(), new String[0], new String[0], null)
                .getFiles(new ModelObject[] { dataset }).getFile(0);
        // The file lies outside the JUnit temp directories, so it is removed when the JVM exits.
        file.deleteOnExit();
        assertEquals(new File(System.getProperty("java.io.tmpdir")), file.getParentFile());
        assertEquals(CONTENT, read(file));
    }
}
