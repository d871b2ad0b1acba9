package com.teamcenter.soa.common;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * A type named in an object property policy, with the properties to return for its objects.
 */
public class PolicyType implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;

    private List<PolicyProperty> properties = new ArrayList<PolicyProperty>();

    private Map<String, String> modifiers = new HashMap<String, String>();

    public PolicyType()
    {
    }

    public PolicyType(String name)
    {
        this.name = name;
    }

    public String getName() { return name; }

    /** A property already named here is replaced. */
    public void addProperty(PolicyProperty property)
    {
        for (int i = 0; i < properties.size(); i++)
        {
            if (properties.get(i).getName().equals(property.getName()))
            {
                properties.set(i, property);
                return;
            }
        }
        properties.add(property);
    }

    public List<PolicyProperty> getProperties() { return properties; }

    public Map<String, String> getModifiers() { return modifiers; }
}
