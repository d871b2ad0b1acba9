// Stand-in for the file management operations of the remote application server (part of the
// stand-in server in AppServer): reads the reflection-serialized requests of the FileManagement
// ports by local names and answers in the shapes the library's reflection parser reads. Files live
// in the volume directory -Dfms.standin.volume, the one the file transfer stand-ins use, and are
// handed out with StandInTicket tickets.
package standin.appserver;

import com.teamcenter.fms.util.StandInTicket;
import com.teamcenter.schemas.soa._2006_03.base.ErrorStack;
import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.soa.common.utils.XmlMarshalException;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HexFormat;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicInteger;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * The FileManagement operations. A dataset keeps its files in the parallel properties ref_list
 * (ImanFile objects) and ref_names (named references); an ImanFile keeps its volume-relative path
 * in file_name.
 */
class FileService
{
    static final String BASE = "com.teamcenter.schemas.soa._2006_03.base";

    private final Model model;
    private final AtomicInteger counter = new AtomicInteger();

    FileService(Model model)
    {
        this.model = model;
    }

    /** Answers one request ("port/op") of a logged-in session. */
    String answer(String op, String request, Map<String, Set<String>> policy) throws AppServer.Fault, XmlMarshalException
    {
        Element in = AppServer.parse(request);
        List<String> plain = new ArrayList<String>();
        List<String> updated = new ArrayList<String>();
        List<String> deleted = new ArrayList<String>();
        List<ErrorStack> errors = new ArrayList<ErrorStack>();
        StringBuilder out = new StringBuilder();
        String root = "";
        boolean serviceDataOnly = false;
        switch (op)
        {
        case "Core-2006-03-FileManagement/getFileReadTickets":
            for (Element object : children(in, "dataset"))
            {
                String uid = object.getAttribute("uid");
                String file = file(uid);
                if (file == null)
                {
                    errors.add(AppServer.partialError(uid, null, "No file for " + uid));
                    continue;
                }
                out.append("<tickets value=\"").append(readTicket(file)).append("\">").append(ref("key", uid)).append("</tickets>");
                plain.add(uid);
            }
            break;
        case "Core-2006-03-FileManagement/getDatasetWriteTickets":
            for (Element input : children(in, "inputData"))
            {
                String dataset = child(input, "dataset").getAttribute("uid");
                if (!model.chain(model.objectTypes.get(dataset)).contains(model.types.get("Dataset")))
                {
                    errors.add(AppServer.partialError(dataset, null, "Not a dataset: " + dataset));
                    continue;
                }
                out.append("<commitInfo createNewVersion=\"").append(input.getAttribute("createNewVersion")).append("\">");
                out.append(ref("dataset", dataset));
                for (Element info : children(input, "datasetFileInfos"))
                {
                    out.append("<datasetFileTicketInfos ticket=\"").append(writeTicket(info.getAttribute("fileName"))).append("\">");
                    out.append("<datasetFileInfo").append(attributes(info, "clientId", "fileName", "namedReferencedName", "isText", "allowReplace"));
                    out.append("/></datasetFileTicketInfos>");
                }
                out.append("</commitInfo>");
                plain.add(dataset);
            }
            break;
        case "Core-2006-03-FileManagement/commitDatasetFiles":
        case "Core-2017-05-FileManagement/commitDatasetFilesInBulk":
            serviceDataOnly = true;
            for (Element input : children(in, op.endsWith("Bulk") ? "commitInput" : "inputInfo"))
            {
                String dataset = child(input, "dataset").getAttribute("uid");
                for (Element info : children(input, "datasetFileTicketInfos"))
                {
                    Element file = child(info, "datasetFileInfo");
                    String clientId = file.getAttribute("clientId");
                    StandInTicket ticket = uploaded(info.getAttribute("ticket"));
                    List<String> refs = property(dataset, "ref_list");
                    List<String> names = property(dataset, "ref_names");
                    int at = names.indexOf(file.getAttribute("namedReferencedName"));
                    if (ticket == null)
                    {
                        errors.add(AppServer.partialError(dataset, clientId, "Nothing was uploaded with the ticket of " + clientId));
                    }
                    else if (at >= 0 && !"true".equals(file.getAttribute("allowReplace")))
                    {
                        errors.add(AppServer.partialError(dataset, clientId, "The dataset already has a file as " + names.get(at)));
                    }
                    else
                    {
                        String uid = newFile(ticket.getPath(), ticket.getOriginalName());
                        if (at >= 0)
                        {
                            refs.set(at, uid);
                        }
                        else
                        {
                            refs.add(uid);
                            names.add(file.getAttribute("namedReferencedName"));
                        }
                        if (!updated.contains(dataset))
                        {
                            updated.add(dataset);
                        }
                    }
                }
            }
            break;
        case "Core-2007-01-FileManagement/getTransientFileTicketsForUpload":
            for (Element info : children(in, "transientFileInfos"))
            {
                out.append("<transientFileTicketInfos ticket=\"").append(writeTicket(info.getAttribute("fileName"))).append("\">");
                out.append("<transientFileInfo").append(attributes(info, "fileName", "isBinary", "deleteFlag"));
                out.append("/></transientFileTicketInfos>");
            }
            break;
        case "Core-2015-10-FileManagement/getDigestInfoForDatasets":
            for (Element object : children(in, "datasets"))
            {
                String dataset = object.getAttribute("uid");
                out.append("<datasetDigestInfo>").append(ref("key", dataset)).append("<value>");
                for (String file : property(dataset, "ref_list"))
                {
                    out.append("<map>").append(ref("key", file)).append(digest(file)).append("</map>");
                }
                out.append("</value></datasetDigestInfo>");
                plain.add(dataset);
            }
            break;
        case "Core-2015-10-FileManagement/getDigestInfoForFiles":
            for (Element object : children(in, "files"))
            {
                String file = object.getAttribute("uid");
                out.append("<fileDigestInfo>").append(ref("key", file)).append(digest(file)).append("</fileDigestInfo>");
                plain.add(file);
            }
            break;
        case "Core-2017-05-FileManagement/replaceFiles":
        case "Internal-Core-2010-09-FileManagement/commitReplacedFiles":
            serviceDataOnly = true;
            for (Element input : children(in, op.endsWith("replaceFiles") ? "inputs" : "commitInfos"))
            {
                String file = child(input, "imanFile").getAttribute("uid");
                StandInTicket ticket = uploaded(input.getAttribute(op.endsWith("replaceFiles") ? "newFileTicket" : "replaceFileTicket"));
                if (ticket == null || !"ImanFile".equals(model.objectTypes.get(file)))
                {
                    errors.add(AppServer.partialError(file, null, "Nothing was uploaded to replace " + file));
                    continue;
                }
                String name = input.getAttribute("newOriginalFileName");
                if (!"true".equals(input.getAttribute("retainOriginalFileName")))
                {
                    property(file, "original_file_name").set(0, name.length() > 0 ? name : ticket.getOriginalName());
                }
                property(file, "file_name").set(0, ticket.getPath());
                updated.add(file);
            }
            break;
        case "Internal-Core-2008-06-FileManagement/getWriteTickets":
            for (Element input : children(in, "inputs"))
            {
                out.append("<tickets key=\"").append(escape(input.getAttribute("clientId"))).append("\">");
                for (Element info : children(input, "fileInfos"))
                {
                    out.append("<value clientFileId=\"").append(escape(info.getAttribute("clientFileId"))).append("\" ticket=\"");
                    out.append(writeTicket(info.getAttribute("fileName"))).append("\"/>");
                }
                out.append("</tickets>");
            }
            break;
        case "Internal-Core-2008-06-FileManagement/updateImanFileCommits":
            // Each file may be written again at once (no delay) at its own volume path.
            for (Element uid : children(in, "cleanupInfo"))
            {
                String file = uid.getTextContent();
                out.append("<delays value=\"0\">").append(ref("key", file)).append("</delays>");
                out.append("<writeTickets value=\"").append(StandInTicket.issue("W", property(file, "file_name").get(0),
                        property(file, "original_file_name").get(0))).append("\">").append(ref("key", file)).append("</writeTickets>");
                plain.add(file);
            }
            break;
        case "Internal-Core-2008-06-FileManagement/getFileTransferTickets":
            for (Element object : children(in, "imanFiles"))
            {
                String file = object.getAttribute("uid");
                out.append("<readTickets value=\"").append(readTicket(file)).append("\">").append(ref("key", file)).append("</readTickets>");
                out.append("<writeTickets value=\"").append(writeTicket(property(file, "original_file_name").get(0))).append("\">");
                out.append(ref("key", file)).append("</writeTickets>");
                plain.add(file);
            }
            break;
        case "Internal-Core-2008-06-FileManagement/getRegularFileTicketsForUpload":
            for (Element input : children(in, "inputs"))
            {
                for (Element info : children(input, "regularFileInfos"))
                {
                    out.append("<writeTickets key=\"").append(escape(input.getAttribute("clientId"))).append("\" value=\"");
                    out.append(writeTicket(info.getAttribute("fileName"))).append("\"/>");
                }
            }
            break;
        case "Internal-Core-2008-06-FileManagement/commitRegularFiles":
            for (Element input : children(in, "inputs"))
            {
                StandInTicket ticket = uploaded(input.getAttribute("fileTicket"));
                if (ticket == null)
                {
                    errors.add(AppServer.partialError(null, input.getAttribute("clientId"), "Nothing was uploaded with the ticket of " + input.getAttribute("clientId")));
                    continue;
                }
                String file = newFile(ticket.getPath(), input.getAttribute("fileName"));
                out.append("<files key=\"").append(escape(input.getAttribute("clientId"))).append("\">").append(ref("value", file)).append("</files>");
                plain.add(file);
            }
            break;
        case "Internal-Core-2014-10-FileManagement/getPlmdFileTicketForDownload":
        {
            Element info = children(in, "infos").get(0);
            String file = file(child(info, "imanFile").getAttribute("uid"));
            file = file != null ? file : file(child(info, "dataset").getAttribute("uid"));
            if (file == null)
            {
                errors.add(AppServer.partialError(null, null, "No file to download"));
            }
            root = " ticket=\"" + (file == null ? "" : readTicket(file)) + "\"";
            break;
        }
        case "Internal-Core-2014-10-FileManagement/getPlmdFileTicketForUpload":
        case "Internal-Core-2017-05-FileManagement/getPlmdFileTicketForReplace":
            root = " ticket=\"" + writeTicket(new File(children(in, "infos").get(0).getAttribute("absoluteFilePath")).getName()) + "\"";
            break;
        case "Internal-Core-2014-10-FileManagement/postCleanUpFileCommits":
            // Files whose upload never reached the volume are removed.
            serviceDataOnly = true;
            for (Element object : children(in, "files"))
            {
                String file = object.getAttribute("uid");
                if (!"ImanFile".equals(model.objectTypes.get(file)))
                {
                    errors.add(AppServer.partialError(file, null, "Not a file: " + file));
                }
                else if (!new File(volume(), property(file, "file_name").get(0)).isFile())
                {
                    model.objectTypes.remove(file);
                    model.objectValues.remove(file);
                    deleted.add(file);
                }
                else
                {
                    plain.add(file);
                }
            }
            break;
        default:
            throw new AppServer.Fault(AppServer.error("InternalServerException", "The stand-in server has no operation " + op, 0));
        }

        // Datasets come with their files and files with their names.
        Map<String, Set<String>> files = new LinkedHashMap<String, Set<String>>(policy);
        files.put("Dataset", new LinkedHashSet<String>(Arrays.asList("object_string", "ref_list", "ref_names")));
        files.put("ImanFile", new LinkedHashSet<String>(Arrays.asList("object_string", "original_file_name")));
        List<String> uids = new ArrayList<String>(plain);
        uids.addAll(updated);
        ServiceData sd = model.serviceData(uids, files, null);
        for (RefId id : new ArrayList<RefId>(sd.getPlainObjs()))
        {
            if (updated.contains(id.getUid()))
            {
                sd.getPlainObjs().remove(id);
                sd.getUpdatedObjs().add(id);
            }
        }
        for (String uid : deleted)
        {
            ModelService.report(sd, sd.getDeletedObjs(), uid);
        }
        sd.getPartialErrors().addAll(errors);
        if (serviceDataOnly)
        {
            return serviceData(sd, "ServiceData");
        }
        return "<Response" + root + ">" + serviceData(sd, "serviceData") + out + "</Response>";
    }

    /** The file of an ImanFile, or the first file of a dataset; null for none. */
    private String file(String uid)
    {
        if ("ImanFile".equals(model.objectTypes.get(uid)))
        {
            return uid;
        }
        List<String> refs = model.objectTypes.containsKey(uid) ? property(uid, "ref_list") : new ArrayList<String>();
        return refs.isEmpty() ? null : refs.get(0);
    }

    private String readTicket(String file)
    {
        return StandInTicket.issue("R", property(file, "file_name").get(0), property(file, "original_file_name").get(0));
    }

    /** A ticket to write a new file of the name at a fresh volume path. */
    private static String writeTicket(String name)
    {
        return StandInTicket.issue("W", UUID.randomUUID().toString().substring(0, 8) + "_" + name, name);
    }

    /** The write ticket whose file is in the volume; null for an unknown ticket or nothing uploaded. */
    private static StandInTicket uploaded(String ticket) throws AppServer.Fault
    {
        try
        {
            StandInTicket parsed = StandInTicket.parse(ticket);
            return "W".equals(parsed.getKind()) && parsed.file(volume()).isFile() ? parsed : null;
        }
        catch (IllegalArgumentException e)
        {
            return null;
        }
    }

    /** A new ImanFile for a volume path. */
    private String newFile(String path, String name)
    {
        String uid = String.format("IMF%011d", counter.incrementAndGet());
        Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
        values.put("original_file_name", new ArrayList<String>(Arrays.asList(name)));
        values.put("file_name", new ArrayList<String>(Arrays.asList(path)));
        values.put("object_string", new ArrayList<String>(Arrays.asList(name)));
        // The new ImanFile is only an entry in the model's in-memory maps, unlike on the real
        // application server, where a committed file becomes a persistent object in its database.
        model.objectValues.put(uid, values);
        model.objectTypes.put(uid, "ImanFile");
        return uid;
    }

    /** The live value list of an object's property. */
    private List<String> property(String uid, String name)
    {
        return model.objectValues.get(uid).computeIfAbsent(name, k -> new ArrayList<String>());
    }

    /** The digest of a file's volume copy as one DigestInfo. */
    private String digest(String file) throws AppServer.Fault
    {
        try
        {
            byte[] bytes = Files.readAllBytes(new File(volume(), property(file, "file_name").get(0)).toPath());
            String hex = HexFormat.of().formatHex(MessageDigest.getInstance("SHA-256").digest(bytes));
            return "<value digestAlgorithm=\"SHA-256\" digest=\"" + hex + "\" certainty=\"100\"/>";
        }
        catch (IOException | NoSuchAlgorithmException e)
        {
            throw new AppServer.Fault(AppServer.error("InternalServerException", "No volume file for " + file + ": " + e, 0));
        }
    }

    private static File volume() throws AppServer.Fault
    {
        String dir = System.getProperty("fms.standin.volume");
        if (dir == null || !new File(dir).isDirectory())
        {
            throw new AppServer.Fault(AppServer.error("InternalServerException", "No file volume directory (fms.standin.volume): " + dir, 0));
        }
        return new File(dir);
    }

    private String ref(String name, String uid)
    {
        return "<" + name + " uid=\"" + uid + "\" type=\"" + model.objectTypes.get(uid) + "\"/>";
    }

    /** The wire ServiceData under the given element name, without namespaces. */
    private static String serviceData(ServiceData sd, String name) throws XmlMarshalException
    {
        String xml = AppServer.unqualified(sd, BASE);
        return xml.replaceFirst("^<ServiceData", "<" + name).replaceFirst("</ServiceData>$", "</" + name + ">");
    }

    private static String attributes(Element element, String... names)
    {
        StringBuilder out = new StringBuilder();
        for (String name : names)
        {
            out.append(' ').append(name).append("=\"").append(escape(element.getAttribute(name))).append('"');
        }
        return out.toString();
    }

    private static String escape(String text)
    {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace("\"", "&quot;");
    }

    static List<Element> children(Element parent, String name)
    {
        List<Element> children = new ArrayList<Element>();
        for (Node node = parent.getFirstChild(); node != null; node = node.getNextSibling())
        {
            if (node instanceof Element && name.equals(node.getLocalName()))
            {
                children.add((Element) node);
            }
        }
        return children;
    }

    /** The first child of the name; an empty element when there is none. */
    private static Element child(Element parent, String name)
    {
        List<Element> children = children(parent, name);
        return children.isEmpty() ? parent.getOwnerDocument().createElement(name) : children.get(0);
    }
}
