package com.teamcenter.soa.internal.client.parse;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.xml.sax.SAXException;

/**
 * Collects model object references met during parsing as stubs and fills them in when resolve is
 * called. A reference is first reserved with reserveStub, then bound to a field, array slot or map
 * entry by one of the addStub methods; binding clears the reservation.
 */
public class ModelObjectStubs
{
    /**
     * The AnyStub class is the base class for all other Stub classes. It provides the common stub functionality.
     */
    public abstract class AnyStub
    {
        public AnyStub(String uid, String typeName)
        {
            mUID = uid;
            mTypeName = typeName;
        }

        /**
         * Stores the model object for this stub's uid and type into its target. listArrayMap maps
         * SaxElementFieldHash keys to the arrays built from the parsed lists.
         */
        public abstract void resolve(ModelManagerImpl modelManager, Map<Integer, Object[]> listArrayMap) throws SAXException;

        public ModelObject resolveModelObject(ModelManagerImpl modelManager)
        {
            return modelManager.constructObject(mTypeName, mUID);
        }

        private String mUID;
        private String mTypeName;
    }

    /**
     * The ArrayStub class handles a unresolved model object that needs to be added to an array when it is resolved.
     */
    public class ArrayStub extends AnyStub
    {
        public ArrayStub(String uid, String typeName, List<Object> list, SAXElement element, Field field)
        {
            super(uid, typeName);
            // Must equal the key that addListArrayMapping uses for the same element and field, or
            // resolve finds no array.
            mListHash = SaxElementFieldHash(element, field);
            // The list's size at creation is this reference's slot once the list becomes an array,
            // so the referenced element has to be the next one appended to the list.
            mListIndex = list.size();
        }

        public ArrayStub(String uid, String typeName, List<Object> list, SAXElement element, Field field,
                Object key)
        {
            super(uid, typeName);
            mListHash = SaxElementFieldHash(element, field, key);
            mListIndex = list.size();
        }

        @Override
        public void resolve(ModelManagerImpl modelManager, Map<Integer, Object[]> listArrayMap) throws SAXException
        {
            ModelObject modelObj = resolveModelObject(modelManager);
            // Arrays are registered only by addListArrayMapping, which skips primitive arrays; a
            // stub whose array was never registered fails here.
            Object[] objArray = listArrayMap.get(mListHash);
            if (objArray != null)
            {
                objArray[mListIndex] = modelObj;
            }
            else
            {
                throw new SAXException("Failed to add a ModelObject to an array.");
            }
        }

        /**
         * The hash value for the list or map entry object that needs to be converted to
         * an array by the end of the file.
         */
        Integer mListHash;
        /**
         * The index of the object in the list/array list.
         */
        private int mListIndex;
    }

    /**
     * The FieldStub class handles a field that contains an unresolved model object.
     */
    public class FieldStub extends AnyStub
    {
        public FieldStub(String uid, String typeName, Object parentObj, Field field)
        {
            super(uid, typeName);
            mParentObj = parentObj;
            mTargetField = field;
        }

        @Override
        public void resolve(ModelManagerImpl modelManager, Map<Integer, Object[]> listArrayMap) throws SAXException
        {
            ModelObject modelObj = resolveModelObject(modelManager);
            try
            {
                // Field.set on a non-public field throws IllegalAccessException unless access was
                // granted, and it is reported as a SAXException.
                mTargetField.set(mParentObj, modelObj);
            }
            catch (IllegalArgumentException | IllegalAccessException | SecurityException ex)
            {
                throw new SAXException("Failed to set the " + mTargetField.getName() + " field on the parent " + mParentObj.getClass().getName() + " object. " + ex.getMessage());
            }
        }

        private Object mParentObj;
        private Field mTargetField;
    }

    /**
     * The MapStub class handles a map entry that contains an unresolved model object.
     */
    public class MapStub extends AnyStub
    {

        public MapStub(String uid, String typeName, SAXMapEntry targetMap, String keyOrValue)
        {
            super(uid, typeName);
            mTargetMap = targetMap;
            mKeyOrValue = keyOrValue;
        }

        @Override
        public void resolve(ModelManagerImpl modelManager, Map<Integer, Object[]> listArrayMap)
        {
            ModelObject modelObj = resolveModelObject(modelManager);
            // Passes the resolved object back through the entry, which may complete the entry and
            // put it into its map.
            mTargetMap.setKeyOrValue(mKeyOrValue, modelObj);
        }

        private SAXMapEntry mTargetMap;
        private String mKeyOrValue;
    }

    /**
     * Returns the hash value used as the key into the list array map.
     * @param parentElement
     *            The parent element.
     * @param childField
     *            The field that contains an array to add to.
     * @return The hash value of the element and field.
     */
    public Integer SaxElementFieldHash(SAXElement parentElement, Field childField)
    {
        // Example: element hash 2 and field hash 3 give 31 * (31 + 2) + 3 = 1026. Overflow wraps
        // as int arithmetic does, and the same pair always yields the same key.
        final int prime = 31;
        int result = 1;
        result = prime * result + parentElement.hashCode();
        result = prime * result + childField.hashCode();
        return result;
    }

    /**
     * Returns the hash value used as the key into the list array map.
     * @param parentElement
     *            The parent element.
     * @param childField
     *            The field that contains an array to add to.
     * @param key
     *            The map's entry key used to create a unique hash value for the map field.
     * @return The hash value of the element, field and key.
     */
    public Integer SaxElementFieldHash(SAXElement parentElement, Field childField, Object key)
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + parentElement.hashCode();
        result = prime * result + childField.hashCode();
        // A null key throws NullPointerException here. Example: hashes 2, 3 and 5 give 31 * 1026 +
        // 5 = 31811.
        result = prime * result + key.hashCode();
        return result;
    }

    /**
     * Keep track of a field that contains an object which must be resolved later. It may be an array element that
     * needs to be added to an array.
     * @param uid
     *            The uid of the model object being resolved.
     * @param type
     *            The type object of the model object being resolved.
     */
    public void reserveStub(String uid, String type)
    {
        // A second call before an addStub replaces the earlier reservation, which then never gets
        // a stub.
        mPendingUid = uid;
        mPendingType = type;
    }

    /**
     * Keep track of a field that contains an object which must be resolved later. It may be an array element that
     * needs to be added to an array.
     * @param parentElement
     *            parentElement The element containing the parent object with the field that needs to be resolved
     *            later.
     * @param field
     *            A reference to the field that needs to be resolved later.
     */
    public void addStub(SAXElement parentElement, Field field)
    {
        // Make sure that the stub is only added once
        if (mPendingUid == null)
        {
            // Nothing is reserved, so there is nothing to bind to this field.
            return;
        }
        // For an array field this call creates the collecting list if it does not exist yet. Null
        // means a plain field, set directly on the node object at resolve time.
        List<Object> elementList = parentElement.getFieldList(field.getName());

        if (elementList == null)
        {
            FieldStub stub = new FieldStub(mPendingUid, mPendingType, parentElement.getNodeObject(), field);
            mStubs.add(stub);
        }
        else
        {
            ArrayStub stub = new ArrayStub(mPendingUid, mPendingType, elementList, parentElement, field);
            mStubs.add(stub);
        }
        // Clearing the reservation keeps a later addStub from binding the same uid twice.
        mPendingUid = null;
        mPendingType = null;
    }

    /**
     * Keep track of a Map entry key or value which must be resolved later.
     * @param entryKeyOrValue
     *            A SAXMapEntry to use to keep track of a map entry's pending key or value. It is a pair which
     *            contains a reference to a map, a key/value type flag, and a uid/type pair used to identify the object
     *            which must be resolved.
     * @param parentElement
     *            The element containing the parent array/field with the element that needs to be resolved and added
     *            later.
     * @param elementList
     *            The list the pending object is added to; its current size is the object's index.
     * @param field
     *            The field referencing the parent object's map object.
     * @param key
     *            The map entry key used to identify the array.
     * @return true if a stub was added. Return false if there is no pending object.
     */
    public boolean addStub(SAXMapEntry entryKeyOrValue, SAXElement parentElement, List<Object> elementList,
            Field field, Object key)
    {
        // Returns false when no reference is pending; a pending map alone leaves the element as
        // it is in the list.
        if (mPendingUid == null)
        {
            return false;
        }
        ArrayStub stub = new ArrayStub(mPendingUid, mPendingType, elementList, parentElement, field, key);
        mStubs.add(stub);
        mPendingUid = null;
        mPendingType = null;
        return true;
    }

    /**
     * Keep track of a Map entry key or value which must be resolved later.
     * @param entryKeyOrValue
     *            The map entry the pending key or value belongs to.
     * @param keyOrValue
     *            Either "key" or "value".
     * @return true if a stub was added. Return false if there is no pending object (for a value, no pending object
     *         or map), or if only the target map of the last stub was updated.
     */
    public boolean addStub(SAXMapEntry entryKeyOrValue, String keyOrValue)

    {
        // A key stub leaves its entry in mPendingMap so that the following value stub targets the
        // same entry.
        if (mPendingUid == null && mPendingMap == null)
        {
            return false;
        }
        if (mPendingMap == null)
        {
            MapStub stub = new MapStub(mPendingUid, mPendingType, entryKeyOrValue, keyOrValue);
            mStubs.add(stub);
            if (keyOrValue.equals(SAXMapEntry.KEY))
            {
                mPendingMap = entryKeyOrValue;
            }
        }
        else
        {
            // The map is available so add the stub and keep track of the pending map.
            if (keyOrValue.equals(SAXMapEntry.VALUE))
            {
                if (mPendingUid == null)
                {
                    // If this is a value and the value is not pending then set the map on the last added stub.
                    // This handles the special case of setting a non-model value object in a fully qualified parent
                    // object and a map that has a pending key. The map member must still be set even if the value type
                    // can't be a model object.
                    MapStub stub = (MapStub) mStubs.get(mStubs.size() - 1);
                    stub.mTargetMap = entryKeyOrValue;
                    mPendingMap = null;
                    return false;
                }
                // The value stub targets the pending key's entry, not the entry passed in.
                MapStub stub = new MapStub(mPendingUid, mPendingType, mPendingMap, keyOrValue);
                mStubs.add(stub);
                mPendingMap = null;
            }
            else
            {
                // A new key while another key is pending replaces the pending entry. A key with no
                // pending reference ends the pending entry and needs no stub.
                if (mPendingUid == null)
                {
                    mPendingMap = null;
                    return false;
                }
                MapStub stub = new MapStub(mPendingUid, mPendingType, entryKeyOrValue, keyOrValue);
                mStubs.add(stub);
                mPendingMap = entryKeyOrValue;
            }
        }
        mPendingUid = null;
        mPendingType = null;
        return true;
    }

    public void addListArrayMapping(Object array, SAXElement parentElement, Field field)
    {
        Class<?> clazz = array.getClass();
        Class<?> compoentType = clazz.getComponentType();
        // Primitive arrays cannot be cast to Object[] and cannot hold model objects, so they are
        // not registered.
        if (SAXPrimitives.isPrimitiveType(compoentType) == true)
        {
            // no need to track this array since the subsequence stubs are primitive.
            return;
        }
        Integer hash = SaxElementFieldHash(parentElement, field);
        // Registering again under the same key replaces the earlier array.
        mListArrayMap.put(hash, (Object[]) array);
    }

    public void addListArrayMapping(Object array, SAXElement parentElement, Field field, Object key)
    {
        Class<?> clazz = array.getClass();
        Class<?> compoentType = clazz.getComponentType();
        if (SAXPrimitives.isPrimitiveType(compoentType) == true)
        {
            // no need to track this array since the subsequence stubs are primitive.
            return;
        }
        Integer hash = SaxElementFieldHash(parentElement, field, key);
        mListArrayMap.put(hash, (Object[]) array);
    }

    /**
     * Resolves all stubs.
     * @param modelManager
     *            A reference to the ModelManager object to use for resolving unknown objects.
     */
    public void resolve(ModelManagerImpl modelManager) throws SAXException
    {
        // Resolve every stub in the order it was added.
        for (AnyStub stub : mStubs)
        {
            // Every stub is resolved before any entry is completed below, so each entry sees both
            // its resolved key and value.
            stub.resolve(modelManager, mListArrayMap);
        }

        // Call endMapElement for each MapStub entry object. This is necessary in case
        // end map element couldn't be called due to the value being null transferring
        // a partial object.
        for (AnyStub stub : mStubs)
        {
            if (stub instanceof MapStub)
            {
                ((MapStub) stub).mTargetMap.endMapElement();
            }
        }

        // Clearing lets the same instance serve the next parse; the resolved objects stay in their
        // arrays, fields and maps.
        mStubs.clear();
        mListArrayMap.clear();
    }

    private Map<Integer, Object[]> mListArrayMap = new HashMap<Integer, Object[]>();
    // The list of stub objects that need to be added to a parent field or array.
    private List<AnyStub> mStubs = new ArrayList<AnyStub>();

    // Keeps track of a pending model object that still needs to be reserved and resolved later.
    private String mPendingUid = null;
    private String mPendingType = null;

    // Keeps track of a pending map that still needs to be reserved and resolved later.
    private SAXMapEntry mPendingMap = null;
}
