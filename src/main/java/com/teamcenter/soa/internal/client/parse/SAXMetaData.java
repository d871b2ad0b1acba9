package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.schemas.soa._2011_06.metamodel.DatasetType;
import com.teamcenter.schemas.soa._2011_06.metamodel.ModelType;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.common.ObjectPropertyPolicy;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.xml.sax.SAXException;

/**
 * Class to hold metadata about nodes in a SAX parse
 */
public class SAXMetaData
{
    /**
     * Stays null until the first setNodeType call fixes it. Every reflective lookup below
     * dereferences it, so setNodeType must run first.
     */
    private Class<?> mNodeClass = null;
    private int mInstanceCount = 0;
    private String mQualifiedName;
    private String mLocalName;

    // Cache of method and field objects to so introspection is not performed each time a node is hit.
    private Map<String, Field> mCachedFields;
    private Map<String, Method> mCachedMethods;

    /**
     * Constructor
     * 
     * The string passed on construction is both the object name (which we will be creating and populating) and a
     * UID for the SAXMetaData object.
     * 
     * @param name The name of the node
     * 
     */
    public SAXMetaData(String name)
    {
        mCachedFields = new HashMap<String, Field>();
        mCachedMethods = new HashMap<String, Method>();

        // The qualified name is kept as given. Only the local name is stripped and lower-cased.
        mQualifiedName = name;

        mLocalName = getLocalName(name);
    }
    /**
     * Gets the qualified name
     * 
     * @return String
     */
    public String getQualifiedName()
    {
        return mQualifiedName;
    }
    /**
     * Gets the local name
     * 
     * @return String
     */
    public String getLocalName()
    {
        return mLocalName;
    }
    /**
     * Increments the use count of this node. This is used to keep track of how many times we have seen this node
     * for array conversion purposes.
     */
    public void incrementUseCount()
    {
        mInstanceCount++;
    }
    /**
     * This utility method for dumping out the content of a SAXMetaData object, mostly for debug print statements
     */
    @Override
    public String toString()
    {
        StringBuilder sb = new StringBuilder(mQualifiedName);
        if (mNodeClass != null)
        {
            sb.append("[");
            sb.append(Integer.toString(mInstanceCount) + ": ");
            sb.append(mNodeClass.getName());
            sb.append("]");
        }

        if (mCachedFields.size() > 0)
        {
            sb.append(" Fields: ");
            for (Field f : mCachedFields.values())
            {
                sb.append(f.getName() + " ");
            }
        }
        return sb.toString();
    }
    /**
     * Gets the node's class
     * 
     * @return Class The class
     */
    public Class<?> getNodeClass()
    {
        return mNodeClass;
    }
    /**
     * Sets the node's type.
     * 
     * @param baseObj The object from which to set the type
     * 
     * @throws SAXException
     */
    public void setNodeType(Object baseObj) throws SAXException
    {
        // The first object decides the node class, and the field and method caches are filled only
        // on this first call. Every ModelObject or ModelType subclass collapses to its base, so
        // later objects of other subclasses still pass the check below. The caches then hold only
        // the base class members.
        if (mNodeClass == null)
        {
            if (ModelObject.class.isAssignableFrom(baseObj.getClass()))
            {
                mNodeClass = ModelObject.class;
            }
            else if (ModelType.class.isAssignableFrom(baseObj.getClass()))
            {
                mNodeClass = ModelType.class;
            }
            else
            {
                mNodeClass = baseObj.getClass();
            }
            getDeclaredFields(mNodeClass);
            getDeclaredPublicMethods(mNodeClass);
        }
        else
        {
            // A later object must be assignable to the established class, or the node is rejected.
            if (!mNodeClass.isAssignableFrom(baseObj.getClass()))
            {
                throw new SAXException("The " + mQualifiedName + " has been established for the " + mNodeClass.getName()
                        + " class. An object of type " + baseObj.getClass().getName() + " cannot be set on the node.");
            }
        }
    }
    /**
     * Gets the Field runtime object for the specified field.
     * <p>
     * This method looks up the field of a named child. If the field is not found with
     * the given name and the name starts with a lower case letter, the name with an
     * upper case first letter is tried as well.
     * <p>
     * This method will always return a non-null field if it is successful. Otherwise, an
     * Exception is thrown.
     * <p>
     * The ability for the method to search the the cached objects with the exact case
     * and with the swapped case for the first letter is meant to increase the
     * flexibility of the Client Data Model where it is difficult or impossible to get
     * the child field in the case that was used on the server.
     * 
     * @param childName The child's field name
     * 
     * @return The child's Field
     * 
     * @throws SAXException
     */
    public Field getChildField(String childName) throws SAXException
    {
        // Try the exact match in the cache first
        Field foundField = mCachedFields.get(childName);
        // Exact-case cache hit. The cache starts with every declared field, public or not.
        if (foundField != null)
        {
            return foundField;
        }

        // Some weak cheese tricks for fields of the standard class to handle some, but
        // not all, of the possible situations of mixed case.
        if (childName.equals("serviceData"))
        {
            // These names are resolved by field type, not by name. The first cached field whose
            // type is assignable wins, in HashMap order.
            return findFieldByClass(ServiceData.class);
        }
        else if (childName.equals("partialErrors"))
        {
            return findFieldByClass(PartialErrors.class);
        }
        else if (childName.equals("objectPropertyPolicy"))
        {
            return findFieldByClass(ObjectPropertyPolicy.class);
        }

        try
        {
            // getField sees only public fields, including inherited ones, unlike the
            // declared-field scan that seeded the cache.
            foundField = mNodeClass.getField(childName);

            // First time it is found add it to the cache in the case
            // that the server used.
            if (Character.isLowerCase(childName.charAt(0)))
            {
                mCachedFields.put(childName, foundField);
            }
            else
            // Use the lower case as the name in the cache
            {
                mCachedFields.put(Character.toLowerCase(childName.charAt(0)) + childName.substring(1), foundField);
            }
            return foundField;
        }
        catch (NoSuchFieldException | SecurityException nsfe00)
        {
            // If the field is not found try the upper case first letter
            if (Character.isLowerCase(childName.charAt(0)))
            {
                // This recursion happens at most once, because the retried name no longer starts
                // with a lower-case letter. An empty childName gets past getField but throws
                // StringIndexOutOfBoundsException at charAt(0), not SAXException.
                return getChildField(Character.toUpperCase(childName.charAt(0)) + childName.substring(1));
            }
        }

        // This is reached only for a name not starting with a lower-case letter that getField
        // cannot find. A failed lower-case lookup throws from the recursive call instead.
        throw new SAXException("Could not find a field with the name " + childName + " in the Class "
                + mNodeClass.getName() + ".\n");
    }
    private Field findFieldByClass(Class<?> fieldClass) throws SAXException
    {
        // Only cached fields are searched, so a field of the wanted type reachable only through
        // getField is not found here.
        for (Field f : mCachedFields.values())
        {
            if (fieldClass.isAssignableFrom(f.getType()))
            {
                return f;
            }
        }

        throw new SAXException("Could not find a " + fieldClass.getName() + "field in the Class " + mNodeClass.getName()
                + ".\n");
    }
    /**
     * This method gets the declared fields for the class. The caching of this array
     * means that we don't have to keep using the reflection API. Note that if we
     * receive a ModelType, we are actually operating on both the node class and the fields of DatasetType. The
     * ModelType object is
     * special most of the time because it has fields from both of these two classes.
     * 
     * @param theClass The class to operate on
     * 
     */
    private void getDeclaredFields(Class<?> theClass)
    {
        // The cache is filled from the class only while it is empty, so the scan runs once per
        // node.
        if (mCachedFields != null && mCachedFields.isEmpty())
        {
            Field[] theFields = theClass.getDeclaredFields();
            for (Field f : theFields)
            {
                mCachedFields.put(f.getName(), f);
            }
        }

        // DatasetType fields are merged in on top. An equal name overwrites the entry from the
        // node class.
        if (ModelType.class.isAssignableFrom(theClass))
        {
            Field[] theFields = DatasetType.class.getDeclaredFields();
            for (Field f : theFields)
            {
                mCachedFields.put(f.getName(), f);
            }
        }
    }
    /**
     * Searches the declared fields to see if the field in question is declared as an array. Note
     * that if it is a List, this returns false. The return value of true only applies when the
     * field is declared to be an array.
     * 
     * @param fieldName The field's name
     * 
     * @return true if it is an array
     * 
     */
    public boolean isFieldAnArray(String fieldName)
    {
        try
        {
            // Lookup failures become false instead of an exception. A successful lookup may also
            // add the field to the cache as a side effect.
            Field f = getChildField(fieldName);
            Type t = f.getType();

            // The type object is cast to a Class to call isArray()
            if (t instanceof Class<?>)
            {
                Class<?> c = (Class<?>) t;
                return c.isArray();
            }
            return false;
        }
        catch (SAXException se00)
        {
            // If we cannot find the object in the data model, the return value is false.
            return false;
        }
    }
    /**
     * Generic method name builder
     * 
     * @param fieldName Name of the field for which to build the method name
     * @param prefix Prefix for the method name
     * 
     * @return The method's name
     */
    private String parseMethodName(String fieldName, String prefix)
    {
        int index = 0;

        // One leading '_' or the 'm' of an "mName" style field is dropped. For example, "_count"
        // gives "getCount", "mValue" gives "getValue", and "mode" gives "getMode". A one-letter
        // "m" or an empty name throws StringIndexOutOfBoundsException.
        if (fieldName.charAt(index) == '_' || (fieldName.charAt(index) == 'm' && Character.isUpperCase(fieldName.charAt(index + 1))))
        {
            index++;
        }

        String capitalizedField = Character.toUpperCase(fieldName.charAt(index)) + fieldName.substring(index + 1);

        String methodName = prefix + capitalizedField;

        return methodName;
    }
    /**
     * Caches the declared methods on the class
     * 
     * @param theClass The class to operate on
     * 
     */
    private void getDeclaredPublicMethods(Class<?> theClass)
    {
        // In the case that two methods have the same name but different signatures,
        // remove it from the cache but put it in the remove set for quick removal
        Set<String> removed = new HashSet<String>();

        // getDeclaredMethods returns non-public methods too, but no inherited ones. The scan runs
        // only while the cache is empty.
        if (mCachedMethods != null && mCachedMethods.isEmpty())
        {
            Method[] theMethods = theClass.getDeclaredMethods();

            // Store only one instance of the Method object per Method name.
            for (Method m : theMethods)
            {
                String methodName = m.getName();

                // Overloaded method names are dropped from the cache
                if (mCachedMethods.containsKey(methodName))
                {
                    mCachedMethods.remove(methodName);
                    removed.add(m.getName());
                }
                // Already part of the removed set, just continue
                else if (removed.contains(methodName))
                {
                    continue;
                }
                else
                {
                    mCachedMethods.put(methodName, m);
                }
            }
        }

        // Equality is used here, and mNodeClass is collapsed to ModelType.class for every
        // ModelType. The DatasetType methods are added without the overload check, so among
        // overloads of one name the last one returned by getDeclaredMethods is kept.
        if (ModelType.class.equals(theClass))
        {
            Method[] theMethods = DatasetType.class.getDeclaredMethods();
            for (Method m : theMethods)
            {
                mCachedMethods.put(m.getName(), m);
            }
        }
    }
    /**
     * Gets the field's getter method
     * 
     * @param fieldName
     * @return the Method for the getter.
     * @throws SAXException
     */
    public Method getCachedGetterMethod(String fieldName) throws SAXException
    {
        // Apply the naming pattern
        String methodName = parseMethodName(fieldName, "get");

        // First check the cache
        Method getter = mCachedMethods.get(methodName);

        // If getter is found in the cache don't bother re caching it
        if (getter == null)
        {
            try
            {
                // getMethod finds only a public no-argument method, which may be inherited.
                getter = mNodeClass.getMethod(methodName);
                mCachedMethods.put(fieldName, getter);
            }
            catch (NoSuchMethodException nsme00)
            {
                throw new SAXException("The field '" + fieldName + "' on the class " + mNodeClass.getName()
                        + " does not have the expected " + methodName + " method. " + nsme00.getMessage());
            }
            catch (IllegalArgumentException iae00)
            {
                throw new SAXException("The field '" + fieldName + "' on the class " + mNodeClass.getName()
                        + " does not have the expected " + methodName + " method. " + iae00.getMessage());
            }
        }
        return getter;
    }
    /**
     * Gets the field's add method
     * 
     * @param fieldName
     * @return the Method object
     * @throws SAXException
     */
    public Method getCachedAddMethod(String fieldName, Class<?> fieldType) throws SAXException
    {
        // Apply the naming pattern
        String methodName = parseMethodName(fieldName, "add");

        // First check the cache
        Method adder = mCachedMethods.get(methodName);

        // If adder is found in the cache don't bother re caching it
        try
        {
            if (adder == null)
            {
                adder = mNodeClass.getMethod(methodName, fieldType);
                // Trade the field name for the method name since the method name is
                // already stored for a later query.
                mCachedMethods.put(fieldName, adder);
            }
            // Found a cached method; it must take exactly one argument of the field type
            else
            {
                Class<?>[] params = adder.getParameterTypes();
                // The parameter type must equal fieldType exactly. A subtype or boxed counterpart
                // falls through to the singular-name retry below.
                if (params.length != 1 || params[0].equals(fieldType) == false)
                {
                    throw new IllegalArgumentException("Wrong input arguments");
                }
            }
        }
        catch (NoSuchMethodException | IllegalArgumentException nsme00)
        {
            // Try the singular form of the field name.
            if (fieldName.endsWith("ies"))
            {
                // "properties" is retried as "property", which looks up addProperty.
                String newName = fieldName.substring(0, fieldName.length() - 3) + "y";
                return getCachedAddMethod(newName, fieldType);
            }

            if (fieldName.endsWith("s"))
            {
                // "items" is retried as "item". Each retry is shorter, so the recursion ends, but
                // a name such as "s" shrinks to "" and parseMethodName then throws
                // StringIndexOutOfBoundsException.
                return getCachedAddMethod(fieldName.substring(0, fieldName.length() - 1), fieldType);
            }

            // The message reports the last, singular method name that was tried, not the first.
            throw new SAXException("The field '" + fieldName + "' on the class " + mNodeClass.getName()
                    + " does not have the expected " + methodName + " method. " + nsme00.getMessage());
        }
        return adder;
    }
    /**
     * Get the field's setter method
     * 
     * @param theField The field
     * 
     * @return The method object
     * 
     * @throws SAXException
     */
    public Method getCachedSetterMethod(Field theField) throws SAXException
    {
        String fieldName = theField.getName();

        // Apply the naming pattern
        String methodName = parseMethodName(fieldName, "set");

        // First check the cache
        Method setter = mCachedMethods.get(methodName);

        // If setter is found in the cache don't bother re caching it
        if (setter == null)
        {
            try
            {
                // Wrapper field types are unboxed first. An Integer field is therefore matched to
                // setX(int), not setX(Integer).
                Class<?> fieldType = SAXPrimitives.getUnboxedClass(theField.getType());

                setter = mNodeClass.getMethod(methodName, fieldType);
                mCachedMethods.put(fieldName, setter);
            }
            catch (NoSuchMethodException nsme00)
            {
                throw new SAXException("The field '" + fieldName + "' on the class " + mNodeClass.getName()
                        + " does not have the expected " + methodName + " method. " + nsme00.getMessage());
            }
            catch (IllegalArgumentException iae00)
            {
                throw new SAXException("The field '" + fieldName + "' on the class " + mNodeClass.getName()
                        + " does not have the expected " + methodName + " method. " + iae00.getMessage());
            }
        }
        return setter;
    }
    private String getLocalName(String name)
    {
        // A null or empty name is returned unchanged, so getLocalName() may return null.
        if (name == null || name.length() == 0)
        {
            return name;
        }

        // Strip any leading path and namespace prefix
        String properName = name.substring(name.lastIndexOf('/') + 1);
        // For example, "a/b/tns:ItemRev" becomes "ItemRev" and then "itemRev". A name ending in
        // '/' or ':' leaves an empty string, and charAt(0) then throws
        // StringIndexOutOfBoundsException.
        properName = properName.substring(properName.lastIndexOf(':') + 1);

        // Make the first character lower case
        properName = Character.toLowerCase(properName.charAt(0)) + properName.substring(1);
        return properName;
    }
}
