/*
 * Checks that DOMReflectionSerializer, built for a FileManagement operation name, turns an
 * argument array into namespaced XML. The test expects the root to be named after the operation's
 * input and each parameter to be written under its own name. Model objects become elements with
 * uid and type attributes, and struct fields become either attributes or child elements.
 * ModelObject and Type are faked with dynamic proxies, and parse reads the result back with a
 * namespace-aware DOM parser so that lookups by namespace work.
 */
package com.teamcenter.soa.internal.client.parse;

import static org.junit.jupiter.api.Assertions.assertEquals;

import com.teamcenter.services.loose.core._2006_03.FileManagement;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Type;

import java.io.ByteArrayInputStream;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.DocumentBuilderFactory;

import org.junit.jupiter.api.Test;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

class DOMReflectionSerializerTest
{
    /**
     * getElementsByTagNameNS matches only elements in this namespace, so output in any other
     * namespace would make every lookup below return nothing.
     */
    private static final String NS = "http://teamcenter.com/Schemas/Core/2006-03/FileManagement";

    @Test
    void writesModelObjectArrayAndStructArrayUnderTheInputParamNames() throws Exception
    {
        // The outer array holds one entry per operation parameter; here the single parameter is a
        // ModelObject array of three with a null in the middle.
        String xml = new DOMReflectionSerializer(FileManagement.class, "getFileReadTickets")
                .serializeInputArguments(new Object[] { new ModelObject[] { object("d1"), null, object("d2") } });
        Element root = parse(xml);
        assertEquals("GetFileReadTicketsInput", root.getLocalName());
        assertEquals(NS, root.getNamespaceURI());
        NodeList datasets = root.getElementsByTagNameNS(NS, "dataset");
        // The null entry is still written rather than skipped, so positions 0, 1 and 2 line up
        // with the input array.
        assertEquals(3, datasets.getLength());
        assertEquals("d1", ((Element) datasets.item(0)).getAttribute("uid"));
        // The type attribute comes from the object's Type name, which the proxy in object answers
        // with "Dataset" for every object.
        assertEquals("Dataset", ((Element) datasets.item(0)).getAttribute("type"));
        // The null entry is expected to carry this fixed uid.
        assertEquals("AAAAAAAAAAAAAA", ((Element) datasets.item(1)).getAttribute("uid"));
        assertEquals("d2", ((Element) datasets.item(2)).getAttribute("uid"));

        FileManagement.CommitDatasetFileInfo info = new FileManagement.CommitDatasetFileInfo();
        info.dataset = object("d3");
        info.createNewVersion = true;
        FileManagement.DatasetFileTicketInfo ticket = new FileManagement.DatasetFileTicketInfo();
        ticket.ticket = "T1";
        // datasetFileInfo is not assigned here, so this line relies on DatasetFileTicketInfo
        // creating it itself; a null field would throw NullPointerException.
        ticket.datasetFileInfo.fileName = "a.txt";
        info.datasetFileTicketInfos = new FileManagement.DatasetFileTicketInfo[] { ticket };
        root = parse(new DOMReflectionSerializer(FileManagement.class, "commitDatasetFiles")
                .serializeInputArguments(new Object[] { new FileManagement.CommitDatasetFileInfo[] { info } }));
        Element inputInfo = (Element) root.getElementsByTagNameNS(NS, "inputInfo").item(0);
        // The boolean scalar is expected as an attribute holding its text form, while the
        // model-object field below becomes a child element.
        assertEquals("true", inputInfo.getAttribute("createNewVersion"));
        assertEquals("d3", ((Element) inputInfo.getElementsByTagNameNS(NS, "dataset").item(0)).getAttribute("uid"));
        // A struct-array field becomes repeated child elements named after the field, and the
        // ticket string of its one element is an attribute.
        Element ticketInfo = (Element) inputInfo.getElementsByTagNameNS(NS, "datasetFileTicketInfos").item(0);
        assertEquals("T1", ticketInfo.getAttribute("ticket"));
        assertEquals("a.txt", ((Element) ticketInfo.getElementsByTagNameNS(NS, "datasetFileInfo").item(0))
                .getAttribute("fileName"));
    }

    /**
     * Every call other than getUid returns the Type proxy, so toString, hashCode or equals on
     * these objects would throw ClassCastException.
     */
    private static ModelObject object(String uid)
    {
        // Methods other than getName return null, which would throw NullPointerException for any
        // method with a primitive return type.
        Type type = (Type) Proxy.newProxyInstance(Type.class.getClassLoader(), new Class<?>[] { Type.class },
                (proxy, method, args) -> method.getName().equals("getName") ? "Dataset" : null);
        return (ModelObject) Proxy.newProxyInstance(ModelObject.class.getClassLoader(),
                new Class<?>[] { ModelObject.class },
                (proxy, method, args) -> method.getName().equals("getUid") ? uid : type);
    }

    private static Element parse(String xml) throws Exception
    {
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        // Without namespace awareness, getLocalName and getNamespaceURI return null and the
        // NS-based lookups find no elements.
        factory.setNamespaceAware(true);
        Document document = factory.newDocumentBuilder()
                .parse(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)));
        return document.getDocumentElement();
    }
}
