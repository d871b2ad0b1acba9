/*
 * Turns an XML exception document returned by a service into a thrown Java exception. The root
 * element's default xmlns attribute is compared with the target namespaces of the known exception
 * types, computed once from their QNames. The matching branch reads message elements with optional
 * code and level attributes and, for service exceptions, the uid and clientId root attributes. A
 * TcResponse root with a TcError body becomes an InternalServerException, as does any other
 * unmatched document, which keeps the raw text; parse failures also become
 * InternalServerException.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ProtocolException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.common.XmlUtils;

import java.io.ByteArrayInputStream;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;

public class ExceptionMapper
{
    /**
     * One factory is shared across calls; each call creates its own DocumentBuilder because
     * builders are not guaranteed to be thread safe.
     */
    static private final DocumentBuilderFactory docFactory = DocumentBuilderFactory.newInstance();

    static
    {
        // Reject DOCTYPE declarations so external entities are never resolved.
        try
        {
            docFactory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
        }
        catch (ParserConfigurationException e)
        {
            // Fallback when the parser lacks the feature: DOCTYPEs are then accepted and only
            // entity-reference expansion is turned off.
            docFactory.setExpandEntityReferences(false);
        }
    }

    /**
     * Each namespace comes from a default-constructed instance's QName and is computed once when
     * the class loads.
     */
    static private final String invalidUserExceptionNamespace = XmlUtils
            .getTargetNameSpace(new InvalidUserException().getQName());
    static private final String invalidCredentialsExceptionNamespace = XmlUtils
            .getTargetNameSpace(new InvalidCredentialsException().getQName());
    static private final String internalServerExceptionNamespace = XmlUtils
            .getTargetNameSpace(new InternalServerException().getQName());
    static private final String connectionExceptionNamespace = XmlUtils
            .getTargetNameSpace(new ConnectionException().getQName());
    static private final String protocolExceptionNamespace = XmlUtils
            .getTargetNameSpace(new ProtocolException().getQName());
    static private final String serviceExceptionNamespace = XmlUtils
            .getTargetNameSpace(new ServiceException("").getQName());

    public void parseExceptionString(String exception) throws InvalidCredentialsException, InvalidUserException,
            InternalServerException, ServiceException
    {
        Document doc = null;
        try
        {
            ByteArrayInputStream bais = new ByteArrayInputStream(exception.getBytes("UTF-8"));

            DocumentBuilder db = docFactory.newDocumentBuilder();
            db.setErrorHandler(null);
            doc = db.parse(bais);

        }
        catch (Exception e)
        {
            // Any encoding or parse failure becomes an InternalServerException carrying the
            // parser's message.
            throw new InternalServerException(e.getMessage());
        }
        
        Element rootEl = XmlUtils.getFirstChildElement(doc);
        // Find the default namespace of the root element.
        String nameSpace = "";
        NamedNodeMap attributes = rootEl.getAttributes();
        // Only an attribute named exactly "xmlns" counts; a prefixed declaration such as xmlns:ns
        // leaves the namespace empty, so the document falls to the TcResponse or unknown branch.
        for (int i = 0; i < attributes.getLength(); i++)
        {
            Node attrNode = attributes.item(i);
            if (attrNode.getNodeName().equals("xmlns"))
            {
                nameSpace = XmlUtils.getElementValue(attrNode);
                break;
            }
        }

        // Parse the XML for the exception values.
        Exception returnException = null;
        if (nameSpace.equals(invalidUserExceptionNamespace))
        {
            // Fields are read by position: the first two are parsed as ints, and the constructor
            // receives the fourth value before the third. A non-numeric value throws
            // NumberFormatException to the caller.
            Element first = XmlUtils.getFirstChildElement(rootEl);
            Element second = XmlUtils.getNextSiblingElement(first);
            Element third = XmlUtils.getNextSiblingElement(second);
            Element fourth = XmlUtils.getNextSiblingElement(third);

            returnException = new InvalidUserException(Integer.parseInt(XmlUtils.getElementValue(first)),
                    Integer.parseInt(XmlUtils.getElementValue(second)), XmlUtils.getElementValue(fourth), XmlUtils
                            .getElementValue(third));
        }
        else if (nameSpace.equals(invalidCredentialsExceptionNamespace))
        {
            Element messages = XmlUtils.getFirstChildElement(rootEl);
            String msg = XmlUtils.getElementValue(messages);

            // The code and level attributes are optional; use defaults when absent.
            int code = 0;
            if (messages.hasAttribute("code"))
                code = Integer.parseInt(messages.getAttribute("code"));

            // Level defaults to 3 and code to 0; for example, a message with code="214" and no
            // level gives code 214, level 3.
            int level = 3;
            if (messages.hasAttribute("level"))
                level = Integer.parseInt(messages.getAttribute("level"));
            returnException = new InvalidCredentialsException(msg, code, level);
        }
        else if (nameSpace.equals(internalServerExceptionNamespace))
        {
            // The first message creates the exception, further messages are added to it.
            InternalServerException servExcep = null;
            Element messages = XmlUtils.getFirstChildElement(rootEl);
            String msg = "";
            int code = 0;
            int level = 3;

            // There may be multiple exception messages. Cycle through all
            // nodes available.
            while (messages != null)
            {
                msg = XmlUtils.getElementValue(messages);

                // The code and level attributes are optional; use defaults when absent.
                code = 0;
                if (messages.hasAttribute("code"))
                    code = Integer.parseInt(messages.getAttribute("code"));

                level = 3;
                if (messages.hasAttribute("level"))
                    level = Integer.parseInt(messages.getAttribute("level"));

                // Example: three message elements give one exception holding three messages, the
                // first one set by the constructor.
                if (servExcep == null)
                    servExcep = new InternalServerException(msg, code, level);
                else
                    servExcep.addMessage(msg, code, level);
                
                messages = XmlUtils.getNextSiblingElement(messages);
            }

            // A root with no child elements still yields an exception with an empty message, code
            // 0 and level 3.
            if (servExcep == null)
                servExcep = new InternalServerException(msg, code, level);
            returnException = servExcep;
        }
        else if (nameSpace.equals(connectionExceptionNamespace))
        {
            Element messages = XmlUtils.getFirstChildElement(rootEl);
            String msg = XmlUtils.getElementValue(messages);

            // The code and level attributes are optional; use defaults when absent.
            int code = 0;
            if (messages.hasAttribute("code"))
                code = Integer.parseInt(messages.getAttribute("code"));

            int level = 3;
            if (messages.hasAttribute("level"))
                level = Integer.parseInt(messages.getAttribute("level"));
            returnException = new ConnectionException(msg, code, level);
        }
        else if (nameSpace.equals(protocolExceptionNamespace))
        {
            Element messages = XmlUtils.getFirstChildElement(rootEl);
            String msg = XmlUtils.getElementValue(messages);

            // The code and level attributes are optional; use defaults when absent.
            int code = 0;
            if (messages.hasAttribute("code"))
                code = Integer.parseInt(messages.getAttribute("code"));

            int level = 3;
            if (messages.hasAttribute("level"))
                level = Integer.parseInt(messages.getAttribute("level"));
            returnException = new ProtocolException(msg, code, level);
        }
        else if (nameSpace.equals(serviceExceptionNamespace))
        {
            ServiceException servExcep = null;

            Element messages = XmlUtils.getFirstChildElement(rootEl);
            // Same collection as the internal server branch: the first message creates the
            // exception and later siblings are appended.
            while (messages != null)
            {
                String msg = XmlUtils.getElementValue(messages);

                int code = 0;
                if (messages.hasAttribute("code"))
                    code = Integer.parseInt(messages.getAttribute("code"));

                int level = 3;
                if (messages.hasAttribute("level"))
                    level = Integer.parseInt(messages.getAttribute("level"));

                if (servExcep == null)
                    servExcep = new ServiceException(msg, code, level);
                else
                    servExcep.addMessage(msg, code, level);

                messages = XmlUtils.getNextSiblingElement(messages);
            }

            // A document without message elements still gives a ServiceException.
            if (servExcep == null)
                servExcep = new ServiceException("");

            // Read the uid and clientId attributes of the root element.
            attributes = rootEl.getAttributes();
            for (int i = 0; i < attributes.getLength(); i++)
            {
                Node attrNode = attributes.item(i);
                // The root attributes are scanned for both names, so either may be absent; an
                // absent attribute leaves that field unset.
                if (attrNode.getNodeName().equals("uid"))
                {
                    servExcep.setUid(XmlUtils.getElementValue(attrNode));
                }
                if (attrNode.getNodeName().equals("clientId"))
                {
                    servExcep.setClientId(XmlUtils.getElementValue(attrNode));
                }
            }
            
            returnException = servExcep;
        }

        // The service has returned a TcResponse with an error.
        else if (rootEl.getNodeName().equals("TcResponse"))
        {
            // Parse the exception text from the body node
            Element body = XmlUtils.getFirstChildElement(rootEl);
            // Any body other than TcError yields an InternalServerException that carries the full
            // raw document.
            if (body.getNodeName().equals("TcError"))
            {
                // Format: <TcError>
                // <TcErrorValue code="..." level="..." message="..." />
                // </TcError>
                String msg = "";
                int code = 0;
                int level = 3;
                Element errorVal = XmlUtils.getFirstChildElement(body);
                InternalServerException servExcep = null;
                while (errorVal != null)
                {
                    if (errorVal.getNodeName().equals("TcErrorValue"))
                    {
                        // The text comes from the message attribute, not from element content; an
                        // absent attribute reads as an empty string under DOM rules.
                        msg = errorVal.getAttribute("message");
                        code = 0;
                        if (errorVal.hasAttribute("code"))
                            code = Integer.parseInt(errorVal.getAttribute("code"));

                        level = 3;
                        if (errorVal.hasAttribute("level"))
                            level = Integer.parseInt(errorVal.getAttribute("level"));
                    }

                    if (servExcep == null)
                        servExcep = new InternalServerException(msg, code, level);
                    else
                        servExcep.addMessage(msg, code, level);

                    errorVal = XmlUtils.getNextSiblingElement(errorVal);
                }

                // If no errors were found or generated add a message.
                if (servExcep == null)
                    servExcep = new InternalServerException(msg, code, level);
                returnException = servExcep;
            }
            else
            {
                returnException = new InternalServerException("Unexected xml document.\n" + exception);
            }
        }
        else
            returnException = new InternalServerException("Unknown exception: " + nameSpace + "\n" + exception);

        if (returnException != null)
        {
            // The built exception is held as Exception, so it is cast back to a declared type
            // before it is thrown; the credentials check comes first.
            if (returnException instanceof InvalidCredentialsException)
            {
                throw (InvalidCredentialsException) returnException;
            }
            else if (returnException instanceof InvalidUserException)
            {
                throw (InvalidUserException) returnException;
            }
            else if (returnException instanceof InternalServerException)
            {
                throw (InternalServerException) returnException;
            }
            else if (returnException instanceof ServiceException)
            {
                throw (ServiceException) returnException;
            }
        }
    }
}
