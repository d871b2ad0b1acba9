package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.Hashtable;

/**
 * This class caches <code>Type</code> objects by name and uid.  
 *
 * @see com.teamcenter.soa.client.model.Type
 *
 */
public class TypeCache
{
    /**
     * Each type is stored twice, under its name and under its uid, in one map. A name equal to
     * another type's uid replaces that entry.
     */
    protected Hashtable<String, Type> m_typeMap = new Hashtable<String, Type>();

    /**
     * Adds a <code>Type</code> object to the cache.
     *
     * @param obj <code>Type</code> object.
     */
    public void addType(Object obj)
    {
        if(obj instanceof Type)
        {
            Type type = (Type) obj;
            // Adding a type with an existing name or uid replaces the earlier entry under that
            // key.
            m_typeMap.put(type.getName(), type);
            m_typeMap.put(type.getUid(), type);
            return;
        }
        // A null obj throws NullPointerException here from getClass, not IllegalArgumentException.
        throw new IllegalArgumentException("The type " + obj.getClass().getName() + " is not supported in the TypeCache.");
    }

    /**
     * Returns a cached <code>Type</code> object.
     * 
     * @param uid name or uid of the type. 
     * 
     * @return <code>Type</code> object. 
     * 
     * @throws NotLoadedException if the type is not in the cache.
     */
    public Type getType(String uid) throws NotLoadedException
    {
        // The key may be a name or a uid. Hashtable rejects a null key with NullPointerException.
        Object type = m_typeMap.get(uid);
        if(type == null)
        {
            throw new NotLoadedException("The type " + uid + " has not been loaded.");
        }
        if(type instanceof Type)
        {
            return (Type) type;
        }
        throw new NotLoadedException("The type " + uid + " has been loaded but is not a Type.");
    }

    /**
     * Removes a cached <code>Type</code> object.
     *
     * @param uid name or uid of the type. 
     * 
     * @throws IllegalArgumentException if the cached object is not a <code>Type</code>.
     */
    public void removeType(String uid)
    {
        // Looking up by either key removes both entries of that type. An unknown key is ignored.
        Object remove = m_typeMap.get(uid);
        if(remove != null)
        {
            if(remove instanceof Type)
            {
                Type type = (Type) remove;
                m_typeMap.remove(type.getName());
                m_typeMap.remove(type.getUid());
                return;
            }
            throw new IllegalArgumentException("The type " + remove.getClass().getName() + " is not supported in the TypeCache.");
        }   
    }
}
