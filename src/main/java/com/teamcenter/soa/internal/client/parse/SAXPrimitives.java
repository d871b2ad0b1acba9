package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.soa.client.model.Property;

import java.lang.reflect.Array;
import java.math.BigInteger;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Utility class for handling primitive data types with regards to SAX.
 */
public class SAXPrimitives
{
    /**
     * Maps each wrapper class to its primitive class, for example Integer.class to int.class.
     */
    private static Map<Class<?>, Class<?>> BOXABLE_TYPES;
    static
    {
        BOXABLE_TYPES = new HashMap<Class<?>, Class<?>>();
        BOXABLE_TYPES.put(Boolean.class, Boolean.TYPE);
        BOXABLE_TYPES.put(Character.class, Character.TYPE);
        BOXABLE_TYPES.put(Byte.class, Byte.TYPE);
        BOXABLE_TYPES.put(Short.class, Short.TYPE);
        BOXABLE_TYPES.put(Integer.class, Integer.TYPE);
        BOXABLE_TYPES.put(Long.class, Long.TYPE);
        BOXABLE_TYPES.put(Float.class, Float.TYPE);
        BOXABLE_TYPES.put(Double.class, Double.TYPE);
        BOXABLE_TYPES.put(Void.class, Void.TYPE);
    }

    /**
     * This method parses the List object to produce an array.
     * 
     * @param arrayType (The array type, e.g. Integer[].class)
     * @param contents (The List object to parse)
     * 
     * @return Object (Newly created array)
     * 
     */
    public static Object listToArray(Class<?> arrayType, List<Object> contents)
    {
        Object theArray = null;

        // Only these four primitive array types are unboxed element by element. Any other
        // arrayType must have a reference component type, or the Object[] cast below throws
        // ClassCastException.
        if (arrayType.equals(boolean[].class))
        {
            boolean[] a = new boolean[contents.size()];
            for (int i = 0; i < contents.size(); i++)
            {
                // Each element must be a Boolean. A null element throws NullPointerException on
                // unboxing, and another wrapper type throws ClassCastException.
                a[i] = (Boolean) contents.get(i);
            }
            theArray = a;
        }
        else if (arrayType.equals(double[].class))
        {
            double[] a = new double[contents.size()];
            for (int i = 0; i < contents.size(); i++)
            {
                a[i] = (Double) contents.get(i);
            }
            theArray = a;
        }
        else if (arrayType.equals(float[].class))
        {
            float[] a = new float[contents.size()];
            for (int i = 0; i < contents.size(); i++)
            {
                a[i] = (Float) contents.get(i);
            }
            theArray = a;
        }
        else if (arrayType.equals(int[].class))
        {
            int[] a = new int[contents.size()];
            for (int i = 0; i < contents.size(); i++)
            {
                a[i] = (Integer) contents.get(i);
            }
            theArray = a;
        }
        else
        {
            // The array is sized exactly to the list, so toArray fills it in place. An empty list
            // yields a zero-length array. An element not assignable to the component type throws
            // ArrayStoreException.
            theArray = Array.newInstance(arrayType.getComponentType(), contents.size());
            theArray = contents.toArray((Object[]) theArray);
        }
        return theArray;
    }
    /**
     * Tests to see if the class in question is a primitive type.
     * 
     * @param clazz The class to test.
     * 
     * @return boolean True if it is a primitive type; false otherwise
     */
    public static boolean isPrimitiveType(Class<?> clazz)
    {
        String className = clazz.getName();

        // String and Calendar count as primitive here. long, short, byte and char, and their
        // wrappers, do not.
        if (clazz.equals(String.class) || clazz.equals(Boolean.class) || clazz.equals(Integer.class)
                || clazz.equals(Float.class) || clazz.equals(Double.class) || clazz.equals(Calendar.class)
                || className.equals("boolean") || className.equals("int") || className.equals("float")
                || className.equals("double"))

        {
            return true;
        }
        return false;
    }
    /**
     * Wrapper converter to automatically sort out and call the correct conversion routine for
     * primitive type data in a SAX file.
     * 
     * @param fieldClazz (Java class to use for conversion, also used to drive the conversion
     *            method)
     * @param content (The string in the SAX file)
     * 
     * @return Object (Matching type of the requested conversion or the original string in the
     *         case that it was a String)
     * @throws SAXException
     * 
     */
    public static Object parse(Class<?> fieldClazz, String content) throws SAXException
    {
        // Strings need no conversion
        if ((fieldClazz.equals(String.class)) || (fieldClazz.equals(String[].class)))
        {
            // An array class converts a single element's text, so content is always one element
            // and the result is never an array.
            return content;
        }
        if ((fieldClazz.equals(Integer.class)) || (fieldClazz.equals(Integer.TYPE))
                || (fieldClazz.equals(Integer[].class)) || (fieldClazz.equals(int[].class)))
        {
            return Property.parseInt(content);
        }
        else if ((fieldClazz.equals(BigInteger.class)) || (fieldClazz.equals(BigInteger[].class)))
        {
            // Non-numeric text throws NumberFormatException, which is not wrapped in SAXException.
            return new BigInteger(content);
        }
        else if ((fieldClazz.equals(Boolean.class)) || (fieldClazz.equals(Boolean.TYPE))
                || (fieldClazz.equals(Boolean[].class)) || (fieldClazz.equals(boolean[].class)))
        {
            return Property.parseBoolean(content);
        }
        else if ((fieldClazz.equals(Double.class)) || (fieldClazz.equals(Double.TYPE))
                || (fieldClazz.equals(Double[].class)) || (fieldClazz.equals(double[].class)))
        {
            return Property.parseDouble(content);
        }
        else if ((fieldClazz.equals(Calendar.class)) || (fieldClazz.equals(Calendar[].class)))
        {
            return Property.parseDate(content);
        }
        else if ((fieldClazz.equals(Float.class)) || (fieldClazz.equals(Float.TYPE))
                || (fieldClazz.equals(Float[].class)) || (fieldClazz.equals(float[].class)))
        {
            return Property.parseFloat(content);
        }
        else
        {
            // Every type not listed above, for example long or Long, is rejected.
            throw new SAXException("Unexpected data type: " + fieldClazz.getName() + " is not a basic data type.");
        }
    }
    public static Class<?> getUnboxedClass(Class<?> fieldClazz)
    {
        // A primitive or non-wrapper class is returned unchanged. Only the wrapper classes in
        // BOXABLE_TYPES are mapped to their primitives.
        Class<?> theClass = BOXABLE_TYPES.get(fieldClazz);

        if (theClass == null)
        {
            return fieldClazz;
        }

        return theClass;
    }
}
