package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.soa.common.utils.XmlMarshalException;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;
import com.teamcenter.soa.internal.client.model.PopulateModel;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

/**
 * This class is used to map an XML stream to a client object. The XML and Java
 * client models must have the same structure and element names for the parsing
 * to work properly.
 */
public class SAXReflectionParser
{
    private Class<?> mServiceInterface;
    private Method mServiceOperation;

    PopulateModel mModelManager;

    //==================================================
    /**
     * Constructor.
     *
     * @param serviceInterface
     *            The base class of the service interface. For example,
     *            Soa_Administration.class.
     * @param operationName
     *            The name of the operation in the service interface e.g.,
     *            /administration/services/internal/Administration/2007_12/Session.createSession
     */
    public SAXReflectionParser( Class<?> serviceInterface, String operationName, PopulateModel modelManager )
            throws XmlMarshalException
    {
        mServiceInterface = serviceInterface;
        mModelManager = modelManager;
        // Resolved at construction, so an unknown operation name fails here rather than at parse
        // time.
        findMethod( operationName );
    }

    //==================================================
    /**
     * Process the input XML stream into a client model java object.
     *
     * @param xmlPostData
     *            The input XML data stream to be parsed.
     *
     * @return The parsed data returned as a client object.
     *
     * @throws XmlMarshalException
     *             Indicates an error parsing the XML input or creating the java
     *             object instance.
     */
    public Object parseResponse( String xmlPostData ) throws XmlMarshalException
    {
        // Create a data stream of the input string and parse it
        return parseResponse( new ByteArrayInputStream( xmlPostData.getBytes( StandardCharsets.UTF_8 )) );
    }

    //==================================================
    /**
     * Process the input XML stream into a client model java object.
     *
     * @param xmlInputStream
     *            The input XML data stream to be parsed.
     *
     * @return The parsed data returned as a client object.
     *
     * @throws XmlMarshalException
     *             Indicates an error parsing the XML input or creating the java
     *             object instance.
     */
    public Object parseResponse( InputStream xmlInputStream ) throws XmlMarshalException
    {
        Object rootObject = null;

        try
        {
            Class<?> rootClass = mServiceOperation.getReturnType();

            // Create the handler that processes the SAX parser callbacks. This
            // populates the fields of each node as the XML file is parsed.
            SAXReflectionHandler handler = new SAXReflectionHandler( rootClass, (ModelManagerImpl)mModelManager );

            // Obtain and configure a SAX based parser.
            SAXParserFactory factory = SAXParserFactory.newInstance();

            // Do not resolve external entities or load external DTDs.
            factory.setFeature( "http://xml.org/sax/features/external-general-entities", false );
            factory.setFeature( "http://xml.org/sax/features/external-parameter-entities", false );
            factory.setFeature( "http://apache.org/xml/features/nonvalidating/load-external-dtd", false );

            // Parse the input.
            factory.newSAXParser().parse( xmlInputStream, handler );

            // Get the root object of the XML file that was parsed.
            rootObject = handler.getRootObject();
        }
        catch( SAXException | IOException | ParserConfigurationException e )
        {
            // Only the message is carried into the XmlMarshalException. The input stream is not
            // closed here and stays owned by the caller.
            throw new XmlMarshalException( e.getMessage() );
        }

        return rootObject;
    }

    //==================================================
    /**
     * Find the java method based on the SOA operation name. Assign the
     * ServiceOperation field.
     *
     * @param operationName
     *            The SOA operation name of the method.
     *
     * @throws XmlMarshalException
     *             Indicates an error parsing the XML input or creating the java
     *             object instance.
     */
    private void findMethod( String operationName ) throws XmlMarshalException
    {
        Method[] methods = mServiceInterface.getDeclaredMethods();
        for( int count = 0; count < methods.length; count++ )
        {
            // Only methods declared directly on the interface are searched, and the first name
            // match wins. For overloads, getDeclaredMethods returns them in no particular order.
            if( methods[count].getName().equals( operationName ))
            {
                mServiceOperation = methods[count];
                return;
            }
        }

        throw new XmlMarshalException( "Can't find the " + operationName + " method in the " + mServiceInterface.getName() +
                " service interface." );
    }
}
