package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Holds the state of one XML element during parsing: its node object, the lists collecting values
 * for its array fields until convertListsToArrays, and the cached List fields of the node object.
 */
public class SAXElement
{
    /**
     * Constructs a SAXElement to store information about the current element being parsed.
     * @param nodeClassData
     *            An SAXMetaData object used to store information about the current element being parsed.
     */
    public SAXElement(SAXMetaData nodeClassData)
    {
        mNodeClassData = nodeClassData;
    }

    /**
     * Constructs a SAXElemnt specifying the parent element.
     * @param nodeClassData
     *            An SAXMetaData object used to store information about the current element being parsed.
     * @param parentElement
     *            The element object containing the current parent element being parsed.
     */
    public SAXElement(SAXMetaData nodeClassData, SAXElement parentElement)
    {
        mNodeClassData = nodeClassData;
        mParentElement = parentElement;
    }

    /**
     * Gets the parent element.
     * @return The parent element object.
     */
    public SAXElement getParentElement()
    {
        return mParentElement;
    }

    /**
     * Gets the fully qualified name of the element
     * @return The name of full XML element name.
     */
    public String getQualifiedName()
    {
        return mNodeClassData.getQualifiedName();
    }

    /**
     * Gets the name of the XML element.
     * @return The name of the XML element.
     */
    public String getLocalName()
    {
        return mNodeClassData.getLocalName();
    }

    /**
     * A reference to the object unmarshaled by the parser.
     * @return The current node object.
     */
    public Object getNodeObject()
    {
        return mNodeObj;
    }

    /**
     * Gets the class of the current node.
     * @return The node class from the SAXMetaData object.
     */
    public Class<?> getNodeClass()
    {
        return mNodeClassData.getNodeClass();
    }

    /**
     * Gets the field or property from the SAXMetaData object.
     * @param fieldName
     *            The name of the field to search for.
     * @return The field in the SAXMetaData class or null if not found.
     */
    public Field getChildField(String fieldName) throws SAXException
    {
        return mNodeClassData.getChildField(fieldName);
    }

    /**
     * Sets the map entry for node objects that are elements of a Map.Entry&lt;Key,Value&gt; object.
     * @param entry
     *            The current map entry that contains the key or value object.
     */
    public void setMapEntry(SAXMapEntry entry)
    {
        mMapEntry = entry;
    }

    /**
     * Gets the map entry for node objects that are elements of a Map.Entry&lt;Key,Value&gt; object.
     * @return The current map entry object.
     */
    public SAXMapEntry getMapEntry()
    {
        return mMapEntry;
    }

    @Override
    public String toString()
    {
        return mNodeClassData.toString();
    }

    public void setNodeObject(Object nodeObj) throws SAXException
    {
        // A null node object leaves the current node object and the use count unchanged.
        if (nodeObj == null)
        {
            return;
        }
        // Update the element's node class by incrementing it use count. Increment the use count before the
        // setNodeType is called.
        mNodeClassData.incrementUseCount();
        // Set the node type from the node object.
        mNodeClassData.setNodeType(nodeObj);
        mNodeObj = nodeObj;
    }

    /**
     * Sets the value on a field or property. ServiceData values are ignored, and values of list or array fields are
     * added to the field's list instead.
     * @param field
     *            The field object to set the value on.
     * @param value
     *            The value of the specified field.
     */
    public void setFieldValue(Field field, Object value) throws SAXException
    {
        // Only the exact ServiceData class is skipped; a subclass is set like any other value.
        if (value != null && value.getClass().equals(ServiceData.class))
        {
            return;
        }
        String name = field.getName();
        // Must run before addFieldListValue so that a List-typed field is registered in
        // mChildLists and the value is appended to it rather than replacing it.
        setPrivateFieldList(name);
        // List and array fields take the value here, null included, so a null still occupies a
        // slot in the list.
        if (addFieldListValue(name, value) == true)
        {
            return;
        }

        // A null value for a plain field leaves the field's current value.
        if (value == null) // Don't set empty fields
        {
            return;
        }
        try
        {
            // Public fields are set directly; all other fields go through the cached setter.
            if (Modifier.isPublic(field.getModifiers()))
            {
                field.set(mNodeObj, value);
            }
            else
            {
                Method cachedSetterMethod = mNodeClassData.getCachedSetterMethod(field);
                cachedSetterMethod.invoke(mNodeObj, value);
            }
        }
        catch (IllegalArgumentException | IllegalAccessException | SecurityException | InvocationTargetException ex)
        {
            throw new SAXException("Failed to set the " + field.getName() + " field on the parent " + mNodeClassData.getNodeClass().getName() + " object. " + ex.getMessage());
        }
    }

    /**
     * Gets the List for the field with the specified name, either a private List field or the list collecting the
     * values of an array field.
     * @param fieldName
     *            The name of the field to get the list object from.
     * @return The List object of the matching field with the specified name or null if a List object wasn't
     *         found.
     */
    public List<Object> getFieldList(String fieldName)
    {
        List<Object> list = null;
        // The registered List fields are consulted first, then the lists of array fields.
        if (mChildLists != null)
        {
            list = mChildLists.get(fieldName);
        }
        if (list == null)
        {
            list = getListForArrayField(fieldName);
        }
        return list;
    }

    /**
     * Find and adds the specified value to the private or public field list with name fieldName. This is only done for
     * the case where the field is of type List and doesn't have a set method.
     * @param fieldName
     *            The name of the field to search for.
     * @param value
     *            The value of the field with the specified name. It mat be an array. If it is an array then don't add it
     *            otherwise it would end up with a list of arrays.
     * @return true if the fieldName's field list was found and the value was added to the list.
     */
    public boolean addFieldListValue(String fieldName, Object value)
    {
        // Array values go to the field itself; otherwise an array from convertListsToArrays would
        // be appended to its own collecting list.
        if (value != null && value.getClass().isArray())
        {
            return false;
        }
        List<Object> list = getFieldList(fieldName);
        if (list != null)
        {
            // Preemptively increase the ArrayList capacity once it holds
            // 100 elements to minimize the number of reallocations later.
            if (list.size() == 100 && ArrayList.class.isAssignableFrom(list.getClass()))
            {
                ((ArrayList<?>) list).ensureCapacity(5000);
            }
            list.add(value);
            return true;
        }
        return false;
    }

    /**
     * Finds and add the specified value to the public field set with name fieldName. This is only done when the field
     * is a List or Set and there is no public field and hasSet method.
     * @param fieldName
     *            The name of the field to search for.
     * @param value
     *            The object to set on the field set with the specified name.
     */
    public void addFieldSetValue(String fieldName, Object value) throws SAXException
    {
        try
        {
            // The add method is chosen by the runtime class of value, so value must not be null.
            Method addMethod = mNodeClassData.getCachedAddMethod(fieldName, value.getClass());
            addMethod.invoke(mNodeObj, value);
        }
        catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex)
        {
            throw new SAXException("Faild to get the " + fieldName + " List from the class " + mNodeClassData.getNodeClass().getName() + ". " + ex.getMessage());
        }
    }

    /**
     * Gets an object reference to the specified private field.
     * @param field
     *            The private field to get from the parent element nodeObj.
     * @return An object reference to field.
     */
    public Object getPrivateFieldValue(Field field) throws SAXException
    {
        Object value = null;
        Method getterMethod = mNodeClassData.getCachedGetterMethod(field.getName());

        // Without a getter the field cannot be read, and parsing fails.
        if (getterMethod != null)
        {
            try
            {
                // Get the private field's value through its getter method
                value = getterMethod.invoke(mNodeObj);
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex)
            {
                throw new SAXException("Failed to get the " + field.getName() + " private field on the parent " + mNodeClassData.getNodeClass().getName() + " object. " + ex.getMessage());
            }
        }
        else
        {
            throw new SAXException("Failed to get the " + field.getName() + " private field on the parent " + mNodeClassData.getNodeClass().getName() + " object.");
        }
        return value;
    }

    /**
     * Gets an object reference to the specified field.
     * @param field
     *            The field to get from the parent element nodeObj.
     * @return An object reference to field.
     */
    public Object getFieldValue(Field field) throws SAXException
    {
        Object value = null;

        try
        {
            // Field.get on a non-public field throws IllegalAccessException unless access was
            // granted, and it is reported as a SAXException.
            value = field.get(mNodeObj);
        }
        catch (IllegalArgumentException | IllegalAccessException | SecurityException ex)
        {
            throw new SAXException("Failed to get the " + field.getName() + " field on the parent " + mNodeClassData.getNodeClass().getName() + " object. " + ex.getMessage());
        }

        return value;
    }

    public void convertListsToArrays() throws SAXException
    {
        // Without stubs the arrays are not registered, so ArrayStubs pointing into them cannot be
        // resolved.
        convertListsToArrays(null);
    }

    /**
     * Converts any array objects that where found and set using List objects to the proper arrays.
     */
    public void convertListsToArrays(ModelObjectStubs stubs) throws SAXException
    {
        if (mChildArrays == null)
        {
            return;
        }

        for (Map.Entry<String, List<Object>> entry : mChildArrays.entrySet())
        {
            String listName = entry.getKey();
            List<Object> objList = entry.getValue();
            Field field = mNodeClassData.getChildField(listName);
            Object targetArray = SAXPrimitives.listToArray(field.getType(), objList);
            // The array is set on the field before it is registered, and the stubs later write
            // into this same array object.
            setFieldValue(field, targetArray);
            if (stubs != null)
            {
                // Registered under this element and field, matching the key of an ArrayStub built
                // by addStub(SAXElement, Field).
                stubs.addListArrayMapping(targetArray, this, field);
            }
        }
    }

    /**
     * Returns the existing List object for the field with name "fieldName" if it is an array. If it doesn't exist then
     * a new list object is created and added to the mChildArrays map.
     * @param fieldName
     *            The name of the field that represents an array.
     * @return The List object referenced used to create the array at the end of the parse process. If fieldName is not
     *         an array then null is returned.
     */
    private List<Object> getListForArrayField(String fieldName)
    {
        // Fields that are not arrays get no list, so callers treat them as plain fields.
        if (!mNodeClassData.isFieldAnArray(fieldName))
        {
            return null;
        }
        if (mChildArrays == null)
        {
            mChildArrays = new HashMap<String, List<Object>>();
        }
        // Repeated calls return the same list, so the slot indices recorded by stubs stay valid.
        List<Object> arrayList = mChildArrays.get(fieldName);
        if (arrayList != null)
        {
            return arrayList;
        }
        arrayList = new ArrayList<Object>();
        mChildArrays.put(fieldName, arrayList);
        return arrayList;
    }

    /**
     * Find the field list with name fieldName and retrieve it from the parent object. This is only needed for private
     * fields that are of type List and don't have a set method.
     * @param fieldName
     *            The name of the field to search for.
     */
    @SuppressWarnings("unchecked")
    private void setPrivateFieldList(String fieldName) throws SAXException
    {
        Field field = mNodeClassData.getChildField(fieldName);
        // Set the private list in this object for future lookups.
        if (List.class.isAssignableFrom(field.getType()))
        {
            // The field can be private or public so handle it either way.
            try
            {
                if (mChildLists == null)
                {
                    mChildLists = new HashMap<String, List<Object>>();
                }
                // The getter is called only once per field; later values are appended to the list
                // it returned.
                if (mChildLists.containsKey(fieldName) == false)
                {
                    Method getter = mNodeClassData.getCachedGetterMethod(fieldName);
                    List<Object> fieldList = (List<Object>) getter.invoke(mNodeObj);
                    mChildLists.put(fieldName, fieldList);
                }
            }
            catch (IllegalAccessException | IllegalArgumentException | InvocationTargetException ex)
            {
                throw new SAXException("Faild to get the " + fieldName + " List from the class " + mNodeClassData.getNodeClass().getName() + ". " + ex.getMessage());
            }
        }
    }

    // Contains information used for mapping the XML element and attributes to the internal java type.
    private SAXMetaData mNodeClassData = null;
    // The current node's parent element.
    private SAXElement mParentElement = null;
    // The node object that stores element data and is added as a child object of the parent element.
    private Object mNodeObj = null;
    // The map entry used to record key or value object for a Map.Entry object.
    private SAXMapEntry mMapEntry = null;
    // The list of child arrays indexed by field name. The lists are converted to arrays by convertListsToArrays.
    private Map<String, List<Object>> mChildArrays = null;
    // The list of private Field lists for objects and arrays.
    private Map<String, List<Object>> mChildLists = null;
}
