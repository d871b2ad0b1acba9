package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.soa.client.model.ModelObject;

import java.lang.reflect.Field;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * The SAXMapEntry class can be used by handlers to keep track of map objects during unmarshaling.
 */
public class SAXMapEntry
{
    /**
     * Record the target map and the key and value types of the entry.
     * @param xmlString
     *            Not used.
     * @param targetMap
     *            The map the entry is put into.
     * @param keyType
     *            The expected type of the entry key.
     * @param valueType
     *            The expected type of the entry value. If it is an array the values are collected in a list.
     */
    public SAXMapEntry(String xmlString, Map<?, ?> targetMap, Type keyType, Type valueType)
    {
        mMap = targetMap;
        mKeyType = keyType;
        mValueType = valueType;
        mKey = null;
        mValue = null;
        // valueType must be a Class, or this cast throws ClassCastException. An array value type
        // collects its values in mValueList.
        Class<?> clazz = (Class<?>) valueType;
        if (clazz.isArray())
        {
            mValueList = new ArrayList<Object>();
        }
    }

    public List<Object> getValueList()
    {
        return mValueList;
    }

    /**
     * Get the key for the map entry
     * @return The entry key.
     */
    public Object getKey()
    {
        return mKey;
    }

    /**
     * Complete the map entry if the key and the value or value list are set and then clear the entry
     */
    @SuppressWarnings("unchecked")
    public void endMapElement()
    {
        // The entry is put only when the key is set and either a single value or a value list is
        // present; otherwise it stays open for a later call.
        if (mMap != null && mKeySet == true)
        {
            if (mValueSet == true)
            {
                mMap.put(mKey, mValue);
            }
            else
            {
                if (mValueList != null)
                {
                    Object valueArray = SAXPrimitives.listToArray((Class<?>) mValueType, mValueList);
                    mMap.put(mKey, valueArray);
                }
                else
                {
                    // Leaves all state in place so that a later call can still complete the entry.
                    return;
                }
            }
            // Clear the entry so it can't be put into the map again
            mMap = null;
            mKeyType = null;
            mValueType = null;
            mKey = null;
            mValue = null;
            mKeySet = false;
            mValueSet = false;
            mValueList = null;
        }
    }

    public void endMapElement(ModelObjectStubs stubs, SAXElement element, Field field)
    {
        if (mMap != null && mKeySet == true)
        {
            if (mValueSet == true)
            {
                mMap.put(mKey, mValue);
            }
            else
            {
                if (mValueList != null)
                {
                    Object valueArray = SAXPrimitives.listToArray((Class<?>) mValueType, mValueList);
                    // Registered before the put under this element, field and key, so ArrayStubs
                    // with the same triple fill the array now stored in the map.
                    stubs.addListArrayMapping(valueArray, element, field, mKey);
                    mMap.put(mKey, valueArray);
                }
                else
                {
                    return;
                }
            }
            // Clear the entry so it can't be put into the map again
            mMap = null;
            mKeyType = null;
            mValueType = null;
            mKey = null;
            mValue = null;
            mKeySet = false;
            mValueSet = false;
            mValueList = null;
        }
    }

    /**
     * Does the map entry contain a map to hold the entry key and value
     * @return True, if there is a map
     */
    public boolean isOpen()
    {
        if (mMap != null)
        {
            return true;
        }
        return false;
    }

    /**
     * Get the expected type of the key or value.
     * @param keyOrValue
     *            An element name of key or value depending on which object is being parsed.
     * @return The Class type of the object to parse for the key or value.
     */
    public Type getKeyOrValueType(String keyOrValue) throws SAXException
    {
        if (keyOrValue.compareTo(KEY) == 0)
        {
            return mKeyType;
        }
        else if (keyOrValue.compareTo(VALUE) == 0)
        {
            return mValueType;
        }
        else

        {
            throw new SAXException(keyOrValue + " is not key or value.\n");
        }
    }

    /**
     * Set the item as the entry key or value
     * @param keyOrValue
     *            "key" to set the key; anything else sets the value.
     * @param item
     *            The key or value object.
     */
    public void setKeyOrValue(String keyOrValue, Object item)
    {
        // The declared types must be Classes for the casts below. A null is recorded only for
        // model object types; for other types it leaves the key or value unset.
        if (keyOrValue.equals(KEY))
        {
            // Item may be null if a reference doesn't resolve within the file
            if (item != null || ModelObject.class.isAssignableFrom((Class<?>) mKeyType))
            {
                mKey = item;
                mKeySet = true;
            }
        }
        else
        {
            // Item may be null if a reference doesn't resolve within the file
            if (item != null || ModelObject.class.isAssignableFrom((Class<?>) mValueType)
                    || ModelObject[].class.isAssignableFrom((Class<?>) mValueType))
            {
                // Values of an array type are appended and never mark the value as set, so such
                // entries complete only through an explicit endMapElement.
                if (mValueList != null)
                {
                    mValueList.add(item);
                }
                else

                {
                    mValue = item;
                    mValueSet = true;
                }
            }
        }

        // A single key and value complete the entry at once; later calls then do nothing because
        // the entry has been cleared.
        if (mKeySet == true && mValueSet == true)
        {
            endMapElement();
        }
    }

    public static final String KEY = "key";
    public static final String VALUE = "value";

    private Type mKeyType = null;
    private Type mValueType = null;
    private Object mKey = null;
    private Object mValue = null;
    private boolean mKeySet = false;
    private boolean mValueSet = false;
    /**
     * Raw type so that keys and values of any declared type can be put.
     */
    private Map mMap = null;
    private List<Object> mValueList = null;
}
