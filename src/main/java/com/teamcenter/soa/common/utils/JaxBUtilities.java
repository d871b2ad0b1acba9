/*
 * Converts objects to XML strings and back through JAXB. Both serialize and deserialize get their
 * context from getContext, which caches one context per context path string in a static map shared
 * by all threads. Any failure is rethrown as an XmlMarshalException whose text comes from message.
 */
package com.teamcenter.soa.common.utils;

import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.xml.bind.JAXBContext;
import javax.xml.bind.JAXBException;
import javax.xml.bind.Marshaller;
import javax.xml.parsers.SAXParserFactory;
import javax.xml.transform.sax.SAXSource;

import org.xml.sax.InputSource;

/**
 * Reads and writes the JAXB wire classes. A context path is a colon-separated list of the wire
 * packages one request or response may use.
 */
public class JaxBUtilities
{
    private static final Map<String, JAXBContext> contexts = new ConcurrentHashMap<String, JAXBContext>();

    private static JAXBContext getContext(String contextPath) throws JAXBException
    {
        // The cache key is the exact string, so the same packages listed in a different order get
        // a separate context.
        JAXBContext context = contexts.get(contextPath);
        if (context == null)
        {
            // Fails with JAXBException unless each package in the path has an ObjectFactory or a
            // jaxb.index.
            context = JAXBContext.newInstance(contextPath, JaxBUtilities.class.getClassLoader());
            contexts.put(contextPath, context);
        }
        return context;
    }

    /** Returns the XML of a wire root object, without an XML declaration. */
    public static String serialize(Object object, String contextPath) throws XmlMarshalException
    {
        try
        {
            Marshaller marshaller = getContext(contextPath).createMarshaller();
            marshaller.setProperty(Marshaller.JAXB_FRAGMENT, Boolean.TRUE);
            StringWriter writer = new StringWriter();
            // Throws unless object is an @XmlRootElement class such as ServiceData, or a
            // JAXBElement.
            marshaller.marshal(object, writer);
            return writer.toString();
        }
        catch (JAXBException | RuntimeException e)
        {
            throw new XmlMarshalException(message(e));
        }
    }

    /** Returns the wire root object the XML holds. */
    public static Object deserialize(String contextPath, String xml) throws XmlMarshalException
    {
        try
        {
            SAXParserFactory factory = SAXParserFactory.newInstance();
            factory.setNamespaceAware(true);
            // With this feature set, any input that contains a DOCTYPE declaration is rejected; a
            // parser that lacks the feature throws here, and that also ends as an
            // XmlMarshalException.
            factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
            SAXSource source = new SAXSource(factory.newSAXParser().getXMLReader(),
                    new InputSource(new StringReader(xml)));
            return getContext(contextPath).createUnmarshaller().unmarshal(source);
        }
        catch (Exception e)
        {
            throw new XmlMarshalException(message(e));
        }
    }

    private static String message(Exception e)
    {
        Throwable cause = e;
        // Walks down the causes until one has a message: a JAXBException with no message that
        // wraps a SAXParseException yields the parse error text. If no cause has a message, the
        // toString of the deepest cause is used.
        while (cause.getMessage() == null && cause.getCause() != null)
        {
            cause = cause.getCause();
        }
        return cause.getMessage() != null ? cause.getMessage() : cause.toString();
    }
}
