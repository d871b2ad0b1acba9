package com.teamcenter.soa.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An object property policy: for each type, the properties the server returns with its objects.
 */
public class ObjectPropertyPolicy implements Serializable
{
    private static final long serialVersionUID = 1L;

    private List<PolicyType> types = new ArrayList<PolicyType>();

    private Map<String, String> modifiers = new HashMap<String, String>();

    public ObjectPropertyPolicy()
    {
    }

    /** A type already named here is replaced. */
    public void addType(PolicyType type)
    {
        PolicyType old = getType(type.getName());
        if (old != null)
        {
            types.remove(old);
        }
        types.add(type);
    }

    /** Adds the named properties to the type, creating the type if needed. */
    public void addType(String typeName, String[] propertyNames)
    {
        PolicyType type = getType(typeName);
        if (type == null)
        {
            type = new PolicyType(typeName);
            types.add(type);
        }
        for (String name : propertyNames)
        {
            type.addProperty(new PolicyProperty(name));
        }
    }

    /** Returns the named type, or null. */
    public PolicyType getType(String typeName)
    {
        for (PolicyType type : types)
        {
            if (type.getName().equals(typeName))
            {
                return type;
            }
        }
        return null;
    }

    public List<PolicyType> getTypes() { return types; }

    public Map<String, String> getModifiers() { return modifiers; }
}
