package com.teamcenter.soa.common;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * A property named in an object property policy, with its modifiers (name to value).
 */
public class PolicyProperty implements Serializable
{
    private static final long serialVersionUID = 1L;

    private String name;

    private Map<String, String> modifiers = new HashMap<String, String>();

    public PolicyProperty()
    {
    }

    public PolicyProperty(String name)
    {
        this.name = name;
    }

    /** Each named modifier is set to "true". */
    public PolicyProperty(String name, String[] modifierNames)
    {
        this.name = name;
        for (String modifier : modifierNames)
        {
            modifiers.put(modifier, "true");
        }
    }

    public String getName() { return name; }

    public Map<String, String> getModifiers() { return modifiers; }
}
