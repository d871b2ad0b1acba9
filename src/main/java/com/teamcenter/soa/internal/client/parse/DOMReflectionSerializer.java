package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.common.utils.XmlMarshalException;

import java.io.StringWriter;
import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;
import org.w3c.dom.Element;

/**
 * This class writes the arguments of a service operation as the request XML, the mirror of what
 * SAXReflectionHandler reads: the root element is the operation name with the first letter
 * upper-cased plus "Input", in the namespace of the interface's XMLNamespace annotation, and each
 * argument is named by the operation's InputParam annotation.
 * <ul>
 * <li>Primitive values (see SAXPrimitives) and BigInteger are attributes of their parent.</li>
 * <li>Arrays and Lists are repeated elements; primitive members are the element text.</li>
 * <li>A ModelObject is an element with "uid" and "type" attributes; a null one has the uid
 * AAAAAAAAAAAAAA.</li>
 * <li>A Map is one element per entry, with "key" and "value" as attributes for primitive members
 * and as child elements otherwise.</li>
 * <li>Any other class is an element holding its declared fields. The policy classes of
 * com.teamcenter.soa.common write each modifier as &lt;modifiers name="k" Value="v"/&gt;.</li>
 * </ul>
 */
public class DOMReflectionSerializer
{
    private static final String NULL_UID = "AAAAAAAAAAAAAA";
    private static final String POLICY_PACKAGE = "com.teamcenter.soa.common.";
    private static final String XMLNS = "http://www.w3.org/2000/xmlns/";

    private Method mServiceOperation;
    private String mNamespace;
    private String[] mParamNames;

    private Document mDocument;

    //==================================================
    /**
     * Constructor.
     *
     * @param serviceInterface
     *            The service interface, annotated with XMLNamespace.
     * @param operationName
     *            The name of the operation in the service interface, annotated with InputParam.
     *
     * @throws XmlMarshalException
     *             The operation or one of the annotations is missing.
     */
    public DOMReflectionSerializer( Class<?> serviceInterface, String operationName ) throws XmlMarshalException
    {
        // Same lookup as SAXReflectionParser: declared methods only, the first name match wins.
        for( Method method : serviceInterface.getDeclaredMethods() )
        {
            if( method.getName().equals( operationName ))
            {
                mServiceOperation = method;
                break;
            }
        }
        if( mServiceOperation == null )
        {
            throw new XmlMarshalException( "Can't find the " + operationName + " method in the " +
                    serviceInterface.getName() + " service interface." );
        }

        XMLNamespace namespace = serviceInterface.getAnnotation( XMLNamespace.class );
        InputParam params = mServiceOperation.getAnnotation( InputParam.class );
        if( namespace == null || params == null )
        {
            throw new XmlMarshalException( "The " + operationName + " method in the " + serviceInterface.getName() +
                    " service interface lacks the XMLNamespace or InputParam annotation." );
        }
        mNamespace = namespace.value();
        mParamNames = params.names();
    }

    //==================================================
    /**
     * Write the operation's arguments as the request body, without an XML declaration.
     *
     * @param args
     *            The arguments, in the order of the operation's parameters.
     *
     * @return The request XML.
     *
     * @throws XmlMarshalException
     *             Error building or writing the XML.
     */
    public String serializeInputArguments( Object[] args ) throws XmlMarshalException
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware( true );
            mDocument = factory.newDocumentBuilder().newDocument();

            String name = mServiceOperation.getName();
            Element root = mDocument.createElementNS( mNamespace,
                    Character.toUpperCase( name.charAt( 0 )) + name.substring( 1 ) + "Input" );
            // Declared on the root, so ServiceRequestEnvelope finds it and the children inherit it.
            root.setAttributeNS( XMLNS, "xmlns", mNamespace );
            mDocument.appendChild( root );

            Class<?>[] types = mServiceOperation.getParameterTypes();
            for( int i = 0; i < mParamNames.length; i++ )
            {
                writeValue( root, mParamNames[i], types[i], args[i] );
            }

            Transformer transformer = TransformerFactory.newInstance().newTransformer();
            transformer.setOutputProperty( OutputKeys.OMIT_XML_DECLARATION, "yes" );
            StringWriter writer = new StringWriter();
            transformer.transform( new DOMSource( mDocument ), new StreamResult( writer ));
            return writer.toString();
        }
        catch( ParserConfigurationException | TransformerException | IllegalAccessException e )
        {
            throw new XmlMarshalException( e.getMessage() );
        }
    }

    //==================================================
    /**
     * Write one named value under its parent.
     *
     * @param parent
     *            The parent element.
     * @param name
     *            The attribute or element name.
     * @param type
     *            The declared type of the value.
     * @param value
     *            The value; null is left out, except a null ModelObject.
     */
    private void writeValue( Element parent, String name, Class<?> type, Object value ) throws IllegalAccessException
    {
        if( value == null )
        {
            if( ModelObject.class.isAssignableFrom( type ))
            {
                addElement( parent, name ).setAttribute( "uid", NULL_UID );
            }
            return;
        }
        if( isPrimitive( value.getClass() ))
        {
            parent.setAttribute( name, value.toString() );
            return;
        }
        if( value.getClass().isArray() )
        {
            Class<?> component = value.getClass().getComponentType();
            for( int i = 0; i < Array.getLength( value ); i++ )
            {
                writeMember( parent, name, component, Array.get( value, i ));
            }
            return;
        }
        if( value instanceof List )
        {
            for( Object member : (List<?>)value )
            {
                writeMember( parent, name, Object.class, member );
            }
            return;
        }
        if( value instanceof Map )
        {
            for( Map.Entry<?, ?> entry : ((Map<?, ?>)value).entrySet() )
            {
                Element element = addElement( parent, name );
                writeValue( element, "key", Object.class, entry.getKey() );
                writeValue( element, "value", Object.class, entry.getValue() );
            }
            return;
        }
        writeMember( parent, name, type, value );
    }

    //==================================================
    /**
     * Write one element: the text of a primitive member, a ModelObject or a structure.
     */
    private void writeMember( Element parent, String name, Class<?> type, Object value ) throws IllegalAccessException
    {
        if( value == null )
        {
            writeValue( parent, name, type, null );
            return;
        }
        Element element = addElement( parent, name );
        if( isPrimitive( value.getClass() ))
        {
            element.setTextContent( value.toString() );
            return;
        }
        if( value instanceof ModelObject )
        {
            ModelObject mo = (ModelObject)value;
            element.setAttribute( "uid", mo.getUid() );
            element.setAttribute( "type", mo.getTypeObject().getName() );
            return;
        }

        boolean policy = value.getClass().getName().startsWith( POLICY_PACKAGE );
        for( Field field : value.getClass().getDeclaredFields() )
        {
            if( Modifier.isStatic( field.getModifiers() ) || field.isSynthetic() )
            {
                continue;
            }
            field.setAccessible( true );
            Object fieldValue = field.get( value );
            // Inverse of SAXReflectionHandler.populatePolicyModifiers.
            if( policy && field.getName().equals( "modifiers" ))
            {
                for( Map.Entry<?, ?> entry : ((Map<?, ?>)fieldValue).entrySet() )
                {
                    Element modifier = addElement( element, "modifiers" );
                    modifier.setAttribute( "name", entry.getKey().toString() );
                    modifier.setAttribute( "Value", entry.getValue().toString() );
                }
                continue;
            }
            // "_abstract" is the Java field for the XML name "abstract" (see sReservedWords).
            String fieldName = field.getName().startsWith( "_" ) ? field.getName().substring( 1 ) : field.getName();
            writeValue( element, fieldName, field.getType(), fieldValue );
        }
    }

    private Element addElement( Element parent, String name )
    {
        Element element = mDocument.createElementNS( mNamespace, name );
        parent.appendChild( element );
        return element;
    }

    private static boolean isPrimitive( Class<?> clazz )
    {
        return SAXPrimitives.isPrimitiveType( clazz ) || clazz.equals( BigInteger.class );
    }
}
