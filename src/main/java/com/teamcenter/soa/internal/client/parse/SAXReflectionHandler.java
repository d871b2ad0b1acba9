package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.schemas.soa._2006_03.base.PartialErrors;
import com.teamcenter.schemas.soa._2006_03.base.Preferences;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetType;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;

import java.lang.reflect.Array;
import java.lang.reflect.Field;
import java.lang.reflect.GenericArrayType;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.Stack;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class defines a call back interface handler for the SAX (Simple API for
 * XML) parser.
 */
public class SAXReflectionHandler extends DefaultHandler
{
    // Suppress sonar rule warnings for static constants.
    @SuppressWarnings("squid:MaximumInheritanceDepth")
    private static final String ATTRIBUTE_KEY_OUT = "out";
    private static final String ATTRIBUTE_KEY_UID = "uid";
    private static final String ATTRIBUTE_KEY_TYPE = "type";
    private static final String XML_NAMESPACE_PREFIX = "xmlns:";
    private static final String XSI_DATASETTYPE = "xsi:type";
    private static final String DATASETTYPE = "DatasetType";
    private static final String QNAME_DELIMETER = "::";
    private static final String EMPTY = "";

    /**
     * Filled only by the static block and read afterwards; maps an XML attribute name to the Java
     * field name used for it.
     */
    private static final Map<String, String> sReservedWords = new HashMap<>();
    static
    {
        sReservedWords.put("abstract", "_abstract");
    }

    private Class<?> mRootClass = null;

    private Object mRootObj = null;

    private Stack<SAXElement> mParents = new Stack<>();

    private ModelManagerImpl mModelManager = null;

    private StringBuilder mCurrentText = null;

    /**
     * Keyed by the "::"-joined element path built in getFullyQualifiedName.
     */
    private Map<String, SAXMetaData> mElementCache = new HashMap<>();

    private ModelObjectStubs mMOStubs = new ModelObjectStubs();

    //==================================================
    /**
     * Constructor that specifies the root class associated with the XML string
     * to be parsed.
     *
     * @param rootClass
     *            The class type of the root object.
     */
    public SAXReflectionHandler( Class<?> rootClass )
    {
        mRootClass = rootClass;
    }

    /**
     * Constructor that specifies the root class associated with the XML string
     * to be parsed.
     *
     * @param rootClass
     *            The class type of the root object.
     * @param modelManager
     *            The ModelManager to cache the POMs into.
     */
    public SAXReflectionHandler( Class<?> rootClass, ModelManagerImpl modelManager )
    {
        mRootClass = rootClass;
        mModelManager = modelManager;
    }

    /**
     * Returns the root object of the XML file that was parsed.
     *
     * @return The root XML object of the XML file that was parsed.
     */
    public Object getRootObject()
    {
        return mRootObj;
    }

    /**
     * Start element event for SAX.
     *
     * @param uri
     *            The namespace of the XML element start event.
     * @param localName
     *            The localName of the XML element start event.
     * @param qName
     *            The qName of the XML element start event.
     * @param attributes
     *            The XML attributes of the start element event.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    @SuppressWarnings( "unchecked" )
    @Override
    public void startElement( String uri, String localName, String qName, Attributes attributes ) throws SAXException
    {
        if( mParents.isEmpty() )
        {
            // This is the root node of the XML.
            populateRootNode( qName, attributes );

            return;
        }

        SAXElement parent = mParents.peek();

        // Every child of a Map-valued node goes through populateMapNode, which pushes the element
        // itself.
        if( Map.class.isAssignableFrom( parent.getNodeClass() ))
        {
            // Check if the parent is a map with some data associated with it
            // already.
            populateMapNode( parent, qName, attributes );

            return;
        }

        // get the next element
        SAXElement element = getCachedElement( qName, parent );

        mParents.push( element );

        // Get the matching field for this element name
        Field field = parent.getChildField( element.getLocalName() );

        if( hasTextContent( parent, field ) )
        {
            // The element stays pushed but no object is created for it; characters() fills the
            // buffer and processTextContent assigns the parsed value when the element ends.
            mCurrentText = new StringBuilder();
            return;
        }

        // Assign the data of the attributes to the new NODE object.
        populateField( parent, element, field, attributes );
    }

    /**
     * Method to handle content inside the XML tags. This is used to process
     * most field data.
     *
     * @param ch
     *            The character array of text.
     * @param start
     *            The start position of the character array of text.
     * @param length
     *            Then length of the character array of text.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    @Override
    public void characters( char[] ch, int start, int length ) throws SAXException
    {
        if( mCurrentText != null )
        {
            String text = new String( ch, start, length );
            // SAX may split one text node across several characters() calls, so the pieces are
            // appended rather than replacing each other.
            mCurrentText.append( text );
        }
    }

    /**
     * End element event for SAX.
     *
     * @param uri
     *            The namespace of the XML element end event.
     * @param localName
     *            The localName of the XML element end event.
     * @param qName
     *            The qName of the XML element end event.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    @Override
    public void endElement( String uri, String localName, String qName ) throws SAXException
    {
        // Check to see if any character text needs to be processed.
        processTextContent();

        SAXElement element = mParents.pop();
        String elementName = element.getLocalName();

        element.convertListsToArrays( mMOStubs );
        SAXMapEntry entry = element.getMapEntry();
        if( entry != null )
        {
            entry.endMapElement( mMOStubs, element.getParentElement(),
                    element.getParentElement().getChildField( elementName ));
        }

        // If the JAXB element being processed contains a CDM element (only
        // currently: ServiceData, Preferences, and PartialErrors), then this
        // method will convert the JAXB element to a CDM element and cache it.
        // It will update the current parent with the appropriate entry
        // using reflection.
        SAXElement parent = null;
        if( mParents.size() > 0 )
        {
            parent = mParents.peek();
        }
        // Runs after the element and all its children are complete, so the load calls receive a
        // fully populated object. A null parent means the root element itself was a ServiceData,
        // Preferences or PartialErrors, and the converted object replaces mRootObj.
        convertJAXBToClientDataModel( parent, element.getNodeObject(), elementName );

        // An empty stack means the root element just closed, so the stubs gathered during the
        // whole document are resolved exactly once, at the end.
        if( mParents.size() == 0 )
        {
            mMOStubs.resolve( mModelManager );
        }
    }

    //==================================================
    /**
     * Process any text content that has been encountered by the SAX parser.
     * This method processes the mCurrentText character string into the
     * associated object.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    private void processTextContent() throws SAXException
    {
        if( mCurrentText == null )
        {
            return;
        }

        // The element whose text was collected is popped so its parent can be reached with peek,
        // and pushed back at the end because endElement pops it right after this method returns.
        SAXElement element = mParents.pop();
        String localName = element.getLocalName();
        String value = mCurrentText.toString();

        mCurrentText = null;

        // Get the parent (is a map entry?)
        SAXMapEntry mapEntry = null;
        if( mParents.size() > 0 )
        {
            SAXElement parent = mParents.peek();
            mapEntry = parent.getMapEntry();
        }

        // Inside an open map entry only text of the "value" element is stored, and only when the
        // value type, or its array component, is primitive.
        if( mapEntry != null && mapEntry.isOpen() )
        {
            // the parent is a map, set key or value
            if( localName.equals( "value" ))
            {
                Class<?> type = (Class<?>)mapEntry.getKeyOrValueType( localName );

                // Process arrays of primitive objects
                if( type.isArray() )
                {
                    type = type.getComponentType();
                }

                if( SAXPrimitives.isPrimitiveType( type ))
                {
                    Object valueObj = SAXPrimitives.parse( type, value );
                    mapEntry.setKeyOrValue( localName, valueObj );
                }
            }
        }
        else
        {
            SAXElement parent = mParents.peek();

            Field field = parent.getChildField( localName );

            // Text under a List or array field is parsed as one element value, and otherwise as
            // the field's own type.
            Class<?> elementType = getListElementClass( field );

            if( elementType == null )
            {
                // Just get the type of this field
                elementType = parent.getChildField( localName ).getType();
            }

            Object parsedValue = SAXPrimitives.parse( elementType, value );
            parent.setFieldValue( parent.getChildField( localName ), parsedValue );
        }

        // Restores the stack to the state endElement expects, with the text element on top.
        mParents.push( element );
    }

    //==================================================
    /**
     * Determine if this field has text content that needs to be parsed or is
     * composed of other element that have attributes. If the field data is a
     * primitive (or a collection of primitives), then it is processed here.
     *
     * @param parent
     *            The parent XML element.
     * @param field
     *            The field within the parent XML element to determine field
     *            type.
     *
     * @return True the parent element has text that needs to be parsed.
     */
    private boolean hasTextContent( SAXElement parent, Field field )
    {
        // True only for a List or array whose elements are primitive types; single primitive
        // fields are filled from attributes instead.
        Class<?> elementType = getListElementClass( field );

        if( elementType == null )
        {
            return false;
        }

        // Does this class map directly to a primitive field?
        if( SAXPrimitives.isPrimitiveType( elementType ))
        {
            return true;
        }

        return false;
    }

    private Class<?> getListElementClass( Field field )
    {
        // Returns the element class for List<X> or a plain X[] field, and null for generic arrays,
        // other parameterized types and non-array classes. The type argument of a List must be a
        // plain class, or the cast below throws.
        Type type = field.getGenericType();

        // Check if this is a generic type
        if( type instanceof GenericArrayType )
        {
            // Skip over one dimensional arrays
            return null;
        }
        if( type instanceof ParameterizedType )
        {
            // cast to your parameterized type
            ParameterizedType pType = (ParameterizedType)type;

            Type[] actualTypes = pType.getActualTypeArguments();

            if( !pType.getRawType().equals( List.class ))
            {
                return null;
            }

            return (Class<?>)actualTypes[0];
        }

        // Check for one dimensional arrays
        Class<?> eType = (Class<?>)type;
        if( !eType.isArray() )
        {
            return null;
        }

        return eType.getComponentType();
    }

    //==================================================
    /**
     * Add the new field value to the element object.
     *
     * @param parent
     *            The parent element to be updated.
     * @param child
     *            The child element whose data is added to the parent.
     * @param field
     *            The field definition for the data.
     * @param attributes
     *            The XML element attributes. Only needed for populating
     *            ModelObjects.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    @SuppressWarnings( "unchecked" )
    void populateField( SAXElement parent, SAXElement child, Field field, Attributes attributes ) throws SAXException
    {
        Type fieldType = field.getGenericType();

        if( populatePolicyModifiers( parent, child, field, attributes ))
        {
            return;
        }

        // array of hash maps
        if( populateArrayOfMaps( parent, child, field, attributes ))
        {
            return;
        }

        // hash map, set or list
        if( fieldType instanceof ParameterizedType )
        {
            // cast to your parameterized type
            ParameterizedType type = (ParameterizedType)fieldType;

            if( type.getRawType().equals( Map.class ))
            {
                Type[] types = type.getActualTypeArguments();
                Type keyType = types[0];
                Type valueType = types[1];

                child.setNodeObject( (Map<Object, Object>)parent.getFieldValue( field ));
                populateMap( field.getName(), child, keyType, valueType, attributes );

                return;
            }
            if( type.getRawType().equals( Set.class ))
            {
                Type[] types = type.getActualTypeArguments();
                Type setType = types[0];

                populateSet( parent, field.getName(), child, setType, attributes );

                return;
            }
            if( !type.getRawType().equals( List.class ))
            {
                throw new SAXException( "The field " + parent.getNodeClass().getName() + "/" + field.getName() +
                        " is of type " + type.getRawType().toString() +
                        ", and is not a supported at this time." );
            }
        }

        // populate object
        populateObject( child, fieldType, attributes );

        Class<?> type = child.getNodeClass();

        // Skip stubbing ServiceData/Preferences/PartialErrors. Instead, cache it
        // and populate its place holder in the ModelObjectStubs when the model
        // lock becomes available.
        if( type != null && ( type.equals( Preferences.class ) || type.equals( ServiceData.class ) ||
                type.equals( PartialErrors.class )))
        {
            // These three are neither stubbed nor set here. convertJAXBToClientDataModel puts the
            // converted object into this field when the element ends.
            return;
        }

        // ModelObject needs to be added to a list which
        // is fixed later when the parsing is done
        mMOStubs.addStub( parent, field );

        parent.setFieldValue( field, child.getNodeObject() );
    }

    //==================================================
    /**
     * Populate a object (not a collection).
     *
     * @param child
     *            The child element to be set with a new object instance.
     * @param fieldType
     *            The class type of the element object.
     * @param attributes
     *            The XML attributes to be used to set the field values of the
     *            new child element's object.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    private void populateObject( SAXElement child, Type fieldType, Attributes attributes ) throws SAXException
    {
        // Special processing needs to be done for ModelObject objects.
        boolean specialTreatment = false;
        if( fieldType instanceof ParameterizedType )
        {
            specialTreatment = false;
        }
        else
        {
            // Assume we have a Class.
            Class<?> fType = (Class<?>)fieldType;
            // A ParameterizedType field is never treated as a ModelObject, even when its element
            // type is one.
            specialTreatment = ModelObject.class.isAssignableFrom( fType )
                    || ModelObject[].class.isAssignableFrom( fType );
        }
        if( specialTreatment )
        {
            // ModelObject attributes go only to populateModelObject and are not copied into
            // fields.
            Object obj = populateModelObject( attributes );
            child.setNodeObject( obj );

            return;
        }

        // Create a new instance of the object.
        Object obj = createObjectInstance( fieldType, attributes );
        child.setNodeObject( obj );
        if( obj == null )
        {
            return;
        }

        // Populate the non-collection attributes of the object.
        for( int i = 0; i < attributes.getLength(); i++ )
        {
            String attrQName = attributes.getQName( i );
            String value = attributes.getValue( i );

            // Don't set the values of xmlns attributes or xsi:type attribute
            if( attrQName.startsWith( XML_NAMESPACE_PREFIX ) || attrQName.startsWith( XSI_DATASETTYPE ))
            {
                continue;
            }

            // Check for reserved word names
            String reserveName = sReservedWords.get( attrQName );
            // "abstract" is a Java keyword and cannot name a field, so its attribute is stored in
            // the field named "_abstract".
            if( reserveName != null )
            {
                attrQName = reserveName;
            }

            Field field = child.getChildField( attrQName );

            // Every other attribute must match a field of the child class, and its value is parsed
            // to that field's type.
            Object valueObj = SAXPrimitives.parse( field.getType(), value );

            child.setFieldValue( field, valueObj );
        }

    }

    //==================================================
    /**
     * Populate the policy modifiers.
     *
     * @param parent
     *            The parent element.
     * @param child
     *            Theh child element.
     * @param field
     *            The field definition for the data.
     * @param attributes
     *            The XML element attributes. Only needed for populating
     *            ModelObjects.
     *
     * @return True - field is a policy modifer and it was populated.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    @SuppressWarnings( "unchecked" )
    private boolean populatePolicyModifiers( SAXElement parent, SAXElement child, Field field, Attributes attributes )
            throws SAXException
    {
        // This is only true for client policy handlers
        if( !parent.getNodeClass().getName().startsWith( "com.teamcenter.soa.common." ))
        {
            return false;
        }

        if( !field.getName().equals( "modifiers" ))
        {
            return false;
        }

        // Reads the field through the private accessor and fills the existing map in place, so the
        // parent must already hold a map instance.
        child.setNodeObject( (Map<Object, Object>)parent.getPrivateFieldValue( field  ));
        populatePolicyMap( field.getName(), child, attributes );

        return true;
    }

    //==================================================
    /**
     * Populate an array of maps.
     *
     * @param parent
     *            The parent element.
     * @param child
     *            Theh child element.
     * @param field
     *            The field definition for the data.
     * @param attributes
     *            The XML element attributes. Only needed for populating
     *            ModelObjects.
     *
     * @return True - field is an array of maps and it was populated.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    @SuppressWarnings( "unchecked" )
    private boolean populateArrayOfMaps( SAXElement parent, SAXElement child, Field field, Attributes attributes )
            throws SAXException
    {
        Type fieldType = field.getGenericType();

        // Check if this is a generic type
        if( !( fieldType instanceof GenericArrayType ))
        {
            return false;
        }

        // For a generic array field the component is expected to be a parameterized type; only Map
        // components are handled, and any other component type returns false.
        ParameterizedType pType =
                (ParameterizedType)( ( (GenericArrayType)fieldType ).getGenericComponentType() );

        if( !pType.getRawType().equals( Map.class ))
        {
            return false;
        }

        Type[] types = pType.getActualTypeArguments();
        Type keyType = types[0];
        Type valueType = types[1];

        Map<Object, Object>m = null;

        Map<Object, Object>[] array = (Map<Object, Object>[])parent.getFieldValue( field );
        // The array always holds exactly one map at index 0, and every entry element of the field
        // is merged into it. Example: three entry elements with distinct keys give an array of
        // length 1 whose map holds 3 entries.
        if( array == null || array.length == 0 )
        {
            m = new HashMap<>();
            array = (Map<Object, Object>[])Array.newInstance( Map.class, 1 );
            array[0] = m;
            parent.setFieldValue( field, array );
        }
        else
        {
            m = array[0];
        }
        child.setNodeObject( m );

        populateMap( field.getName(), child, keyType, valueType, attributes );

        return true;
    }

    //==================================================
    /**
     * Process the next element of a map of data.
     *
     * @param fieldName
     *            The name of the field.
     * @param element
     *            The element that represents a new map property.
     * @param keyType
     *            The key of the map type.
     * @param valueType
     *            The value of the map type.
     * @param attributes
     *            The attributes of the XML element.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    @SuppressWarnings( "unchecked" )
    private void populateMap( String fieldName, SAXElement element, Type keyType, Type valueType, Attributes attributes )
            throws SAXException
    {
        Map<Object, Object> map = (Map<Object, Object>)element.getNodeObject();
        SAXMapEntry entry = new SAXMapEntry( fieldName, map, keyType, valueType );
        element.setMapEntry( entry );

        // An attribute that is absent leaves the key or value to be supplied by child elements.
        // Key and value types must be plain classes when they are given as attributes.
        String key = attributes.getValue( "key" );
        if( key != null )
        {
            Object objKey = SAXPrimitives.parse( (Class<?>)keyType, key );
            entry.setKeyOrValue( "key", objKey );
        }

        String value = attributes.getValue( "value" );
        if( value != null )
        {
            Object objValue = SAXPrimitives.parse( (Class<?>)valueType, value );
            entry.setKeyOrValue( "value", objValue );
        }

    }

    //==================================================
    /**
     * Process the next element of a map of data.
     *
     * @param fieldName
     *            The name of the field.
     * @param element
     *            The element that represents a new map property.
     * @param attributes
     *            The attributes of the XML element.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    @SuppressWarnings( "unchecked" )
    private void populatePolicyMap( String fieldName, SAXElement element, Attributes attributes )
            throws SAXException
    {
        Map<Object, Object> map = (Map<Object, Object>)element.getNodeObject();
        SAXMapEntry entry = new SAXMapEntry( fieldName, map, String.class, String.class );
        element.setMapEntry( entry );

        // Policy entries use the attribute names "name" and "Value" (capital V); the match is case
        // sensitive.
        String key = attributes.getValue( "name" );
        if( key != null )
        {
            Object objKey = SAXPrimitives.parse( String.class, key );
            entry.setKeyOrValue( "key", objKey );
        }

        String value = attributes.getValue( "Value" );
        if( value != null )
        {
            Object objValue = SAXPrimitives.parse( String.class, value );
            entry.setKeyOrValue( "value", objValue );
        }

    }

    //==================================================
    /**
     * Add a child object to a set.
     *
     * @param parent
     *            The object that has a property field that represents a list of
     *            values.
     * @param fieldName
     *            The name of the field defining the collection.
     * @param child
     *            The child element that represents one object to be added to the
     *            set.
     * @param listType
     *            The type of the object in the set.
     * @param attributes
     *            The attributes of the object in the set.
     */
    private void populateSet( SAXElement parent, String fieldName, SAXElement child, Type listType, Attributes attributes )
            throws SAXException
    {
        // populate object
        populateObject( child, listType, attributes );

        // Set members are added directly and never registered as stubs.
        parent.addFieldSetValue( fieldName, child.getNodeObject() );
    }

    //==================================================
    /**
     * Populate the root SAXElement with the input XML data.
     *
     * @param qName
     *            The QName of the node.
     * @param attributes
     *            The list of XML attributes whose data is to be set into the
     *            SAXElement.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    private void populateRootNode( String qName, Attributes attributes ) throws SAXException
    {
        // Create object and push on the stack
        SAXElement element = getCachedElement( qName, null );

        mParents.push( element );

        // A primitive return value is read from the "out" attribute of the root element, which
        // must be present. The element is still pushed so that endElement can pop it.
        if( SAXPrimitives.isPrimitiveType( mRootClass ))
        {
            String value = attributes.getValue( ATTRIBUTE_KEY_OUT );
            if( value == null )
            {
                throw new SAXException( "The root element did not have the expected 'out' attribute." );
            }
            mRootObj = SAXPrimitives.parse( mRootClass, value );
            return;
        }

        populateObject( element, mRootClass, attributes );
        // This is later replaced in endElement if the root object is a ServiceData, Preferences or
        // PartialErrors.
        mRootObj = element.getNodeObject();
    }

    //==================================================
    /**
     * Populate the correct type of node in a map SAXElement. Maps can be
     * populated with any of the following types:
     * <ul>
     * <li>ModelObject - A special processing where the instance of the MO is
     * saved into key/value array attribute of the map, and is placed on the list
     * of ModelObjects to be resolved at the end of the parse.</li>
     * <li>Primitive - A primitive object instance is placed directly into the
     * key or value property of the map.</li>
     * <li>Object - Mappings other than ModelObject or primitive object types are
     * created and populated normally.</li>
     * </ul>
     *
     * @param sElement
     *            The map element to be updated with field data.
     * @param qName
     *            The qName of this element.
     * @param attributes
     *            The list of XML element attributes to be processed.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    private void populateMapNode( SAXElement sElement, String qName, Attributes attributes ) throws SAXException
    {
        // The map's qualified name is prefixed so that a child element in a map gets a cache entry
        // separate from a same-named element elsewhere on the path.
        String newQName = sElement.getQualifiedName() + "/" + qName;
        SAXElement element = getCachedElement( newQName, sElement );
        String localName = element.getLocalName();
        SAXMapEntry entry = sElement.getMapEntry();
        Type valueClass = entry.getKeyOrValueType( localName );

        // Create the node object and populate it with child nodes. The node
        // object will either be a ModelObject, primitive, or a class.
        populateObject( element, valueClass, attributes );

        // Check if this node is a ModelObject
        // Assume we have a Class type
        if( ModelObject.class.isAssignableFrom( (Class<?>)valueClass ))
        {
            // We need to stub objects so they can be resolved at the end of the
            // parsing (place on ModelObject list).
            if( !mMOStubs.addStub( entry, localName ))
            {
                // MO is already loaded.
                entry.setKeyOrValue( localName, element.getNodeObject() );
            }
        }
        else if( ModelObject[].class.isAssignableFrom( (Class<?>)valueClass ))
        {
            // Get the parent that contains this map. This allows us to finish
            // up the field processing when the model objects placement
            // is determined when the MO is resolved.

            SAXElement parent = sElement.getParentElement();
            // The stub remembers the parent field and the entry key so that the value list can be
            // placed into the parent once the objects are resolved.
            Field parentField = parent.getChildField( sElement.getLocalName() );
            mMOStubs.addStub( entry, parent, entry.getValueList(),
                        parentField, entry.getKey() );

            // Add the stub object
            entry.setKeyOrValue( localName, element.getNodeObject() );
        }
        else
        {
            // This may be a primitive or a map, which has already been set
            // into the appropriate property of the map. Simply add it now.
            // Objects that were not associated with the map would already
            // have been placed in the MO stubs or the parent.
            entry.setKeyOrValue( localName, element.getNodeObject() );
        }

        // Pushed on every path so that endElement always pops this element.
        mParents.push( element );
    }

    //==================================================
    /**
     * If the JAXB element being processed contains a CDM element (only
     * currently: ServiceData, Preferences, and PartialErrors), then this method
     * will convert the JAXB element to a CDM element and cache it. It will
     * update the current parent with the appropriate entry using reflection.
     *
     * @param parent
     *            The SAXElement parent the CDM element will be set into.
     * @param JAXBObject
     *            The JAXB object instance that is processed, if it is a service
     *            data, preferences, or partial error.
     * @param childName
     *            The name of the child within the parent field to be updated.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    private void convertJAXBToClientDataModel( SAXElement parent, Object JAXBObject, String childName )
            throws SAXException
    {
        if( JAXBObject == null )
        {
            return;
        }
        Class<?> clazz = JAXBObject.getClass();
        if( !clazz.equals( ServiceData.class ) && !clazz.equals( Preferences.class ) &&
                !clazz.equals( PartialErrors.class ))
        {
            return;
        }

        try
        {
            mModelManager.lockModel();

            Object cdmObject = null;

            if( clazz.equals( ServiceData.class ))
            {
                ServiceData svcData = (ServiceData)JAXBObject;
                cdmObject = mModelManager.loadServiceData( svcData );
            }

            if( clazz.equals( Preferences.class ))
            {
                Preferences pref = (Preferences)JAXBObject;
                cdmObject = mModelManager.loadPreferences( pref );
            }

            if( clazz.equals( PartialErrors.class ))
            {
                PartialErrors pe = (PartialErrors)JAXBObject;
                cdmObject = mModelManager.loadPartialErrors( pe );
            }

            if( parent != null )
            {
                parent.setFieldValue( parent.getChildField( childName ), cdmObject );
            }
            else
            {
                mRootObj = cdmObject;
            }
        }
        finally
        {
            // Runs even if one of the load calls throws, so the model lock is always released.
            mModelManager.unlockModel();
        }
    }

    //==================================================
    /**
     * Construct a new instance of a ModelObject type
     * <ul>
     * <li>not in cache - A stub is created. The value of the MO is preserved in
     * a private map and is a list of ModelObjects to be updated when the model
     * lock is obtained (at the end of current parsing).</li>
     * <li>in cache - A proxy instance is created.</li>
     * </ul>
     * <p>
     * Method is called during XML parsing.
     *
     * @param attributes
     *            The list of XML attributes. This is used to determine the type
     *            and UID of the proxy ModelObject to be created.
     */
    private Object populateModelObject( Attributes attributes )
    {
        Object mo = null;

        String uid = attributes.getValue( ATTRIBUTE_KEY_UID );

        // A uid of all 'A' characters denotes a null object
        if( !uid.equals( ModelObject.NULL_ID ))
        {
            String type = attributes.getValue( ATTRIBUTE_KEY_TYPE );

            // Determine if the cache is available.
            ClientMetaModel metaModel = mModelManager.getClientMetaModel();

            // The proxy is built now only when the metadata cache is ready or already knows this
            // type. Otherwise null is returned and the field stays null until the reserved stub is
            // resolved.
            if( metaModel.isCacheAvailable() || metaModel.containsType( type ))
            {
                mo = mModelManager.constructObject( type, uid );
            }
            else
            {
                // cannot create null proxy obj until meta cache is initialized,
                // so save the information and wait until cache is loaded and
                // then construct the proxy object.
                mMOStubs.reserveStub( uid, type );
            }
        }

        return mo;
    }

    //==================================================
    /**
     * Create an instance of the object based on its type. The created instance
     * will have none of its field values set.
     *
     * @param fieldType
     *            The type of this object.
     * @param attributes
     *            The XML element attributes.
     *
     * @return - The new object instance of the new field.
     *
     * @throws SAXException
     *             Error parsing XML.
     */
    private Object createObjectInstance( Type fieldType, Attributes attributes ) throws SAXException
    {
        // Check if this is a generic type
        if( fieldType instanceof ParameterizedType )
        {
            // cast to your parameterized type
            ParameterizedType pType = (ParameterizedType)fieldType;

            Type[] actualtypes = pType.getActualTypeArguments();
            if( pType.getRawType().equals( List.class ))
            {
                Type listType = actualtypes[0];

                // Special case for DatasetType types
                if( attributes.getValue( XSI_DATASETTYPE ) != null &&
                        attributes.getValue( XSI_DATASETTYPE ).contains( DATASETTYPE ))
                {
                    listType = DatasetType.class;
                }

                try
                {
                    // The element type must be a plain class with an accessible no-argument
                    // constructor; other types end in a SAXException or a ClassCastException.
                    return ((Class<?>)listType).newInstance();
                }
                catch( InstantiationException | IllegalAccessException e )
                {
                    throw new SAXException( "Class type: " + ((Class<?>)listType).getName() +
                            " is not supported. " + e.getMessage() );
                }
            }
            else
            {
                throw new SAXException( "Class type: " + pType.getRawType().getClass().getName() +
                        " is not supported parameterized type." );
            }
        }

        Class<?> eType = (Class<?>)fieldType;

        // Check for one dimensional arrays
        if( eType.isArray() )
        {
            Class<?> component = eType.getComponentType();

            if( SAXPrimitives.isPrimitiveType( component ))
            {
                // A primitive array gets no object. Its values come from the element text, so text
                // collection starts here and null is returned, which makes populateObject skip the
                // attributes.
                mCurrentText = new StringBuilder();
                return null;
            }

            // For an array of objects, one component instance is created for each XML element, not
            // the array itself.
            eType = component;
        }

        try
        {
            // Perform a simple mapping for common classes
            if( com.teamcenter.soa.client.model.ServiceData.class.isAssignableFrom( eType ))
            {
                return ServiceData.class.newInstance();
            }
            if( com.teamcenter.soa.client.model.Preferences.class.isAssignableFrom( eType ))
            {
                return Preferences.class.newInstance();
            }
            if( com.teamcenter.soa.client.model.PartialErrors.class.isAssignableFrom( eType ))
            {
                return PartialErrors.class.newInstance();
            }
            if( eType.equals( String.class ))
            {
                // A String node still gets an empty instance here, but its real value comes from
                // the text collected in this buffer.
                mCurrentText = new StringBuilder();
            }

            return eType.newInstance();
        }
        catch( InstantiationException | IllegalAccessException e )
        {
            throw new SAXException( "Class type: " + eType.getName() +
                    " is not supported. " + e.getMessage() );
        }
    }

    //==================================================
    /**
     * Get the fully qualified name for the current stack of parents.
     *
     * @param qName
     *            The name to be added to the fully qualified name.
     *
     * @return The fully, qualified name with the leaf added.
     */
    private String getFullyQualifiedName( String qName )
    {
        // Separate each element with the delimiter
        String parentsName = EMPTY;

        // Iterate through the parents
        for( SAXElement element : mParents )
        {
            if( parentsName.length() == 0 )
            {
                parentsName = element.getQualifiedName();
                continue;
            }

            parentsName += QNAME_DELIMETER + element.getQualifiedName();
        }

        if( parentsName.length() == 0 )
        {
            return qName;
        }

        return parentsName + QNAME_DELIMETER + qName;
    }

    //==================================================
    /**
     * Get the name of the corresponding tag/field for this element. This method
     * makes a call to get the fully qualified name to determine if this is a
     * unique path for a tag.
     *
     * @param qName
     *            The name of the element's qName.
     * @param parent
     *            The parent of the element whose local name is being requested.
     *
     * @return The local name of the corresponding tag.
     */
    private SAXElement getCachedElement( String qName, SAXElement parent )
    {
        // Get the fully qualified name:
        // ServiceData::Plain/plain/ImanMeta
        //
        // A fully qualified name is used because the cache takes into account
        // where a node is located, so it can be placed into the correct data
        // map.
        String newName = getFullyQualifiedName( qName );

        // Metadata is shared by all elements at the same path within this handler, but a new
        // SAXElement is returned for each occurrence.
        SAXMetaData metaData = mElementCache.get( newName );
        if( metaData == null )
        {
            // The cache does not have the data for this element name. Create
            // it and save it.
            metaData = new SAXMetaData( qName );
            mElementCache.put( newName, metaData );
        }

        return new SAXElement( metaData, parent );
    }
}
