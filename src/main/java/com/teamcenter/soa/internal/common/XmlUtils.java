package com.teamcenter.soa.internal.common;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.xml.namespace.QName;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * DOM helpers and the recognition of the exception documents a service may answer with.
 */
public class XmlUtils
{
    /** Namespace of the exception documents; each exception adds "/" and its name. */
    private static final String EXCEPTIONS_NAMESPACE = "http://teamcenter.com/Schemas/Soa/2006-03/Exceptions";

    private static final Pattern ROOT = Pattern.compile("<([\\w.:-]+)([^>]*)>");

    private static final Pattern DEFAULT_NS = Pattern.compile("\\sxmlns\\s*=\\s*[\"']([^\"']*)[\"']");

    /** The document namespace of an exception type: its namespace and its name. */
    public static String getTargetNameSpace(QName qName)
    {
        return qName.getNamespaceURI() + "/" + qName.getLocalPart();
    }

    /**
     * True when the root element's default namespace is an exception namespace, or the root
     * element is TcResponse.
     */
    public static boolean isException(String xml)
    {
        // The first tag whose name starts with a name character is the root element; the XML
        // declaration and comments are passed over.
        Matcher root = ROOT.matcher(xml);
        if (!root.find())
        {
            return false;
        }
        Matcher ns = DEFAULT_NS.matcher(root.group(2));
        return root.group(1).equals("TcResponse") || ns.find() && ns.group(1).startsWith(EXCEPTIONS_NAMESPACE);
    }

    /** The first child element of a node, or null. */
    public static Element getFirstChildElement(Node parent)
    {
        Node child = parent == null ? null : parent.getFirstChild();
        while (child != null && child.getNodeType() != Node.ELEMENT_NODE)
        {
            child = child.getNextSibling();
        }
        return (Element) child;
    }

    /** The next sibling element, or null. */
    public static Element getNextSiblingElement(Element element)
    {
        Node sibling = element == null ? null : element.getNextSibling();
        while (sibling != null && sibling.getNodeType() != Node.ELEMENT_NODE)
        {
            sibling = sibling.getNextSibling();
        }
        return (Element) sibling;
    }

    /** The text of an element or the value of an attribute. */
    public static String getElementValue(Node node)
    {
        return node.getTextContent();
    }
}
