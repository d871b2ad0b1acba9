/*
 * Holds one tool action's name and its action references, which are kept in a map keyed by
 * reference name. The getters return the references as new lists of the map's values or keys, or
 * look one up by name. The caller's map is stored as given, so later changes to it show through
 * every getter.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ActionReference;
import com.teamcenter.soa.client.model.ToolAction;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 *  This class implements <code>ToolAction</code>.  
 *
 * @see com.teamcenter.soa.client.model.ToolAction
 *
 */
public class ToolActionImpl implements ToolAction
{
    private final String mName;

    private final Map<String, ActionReference> mReferences;

    /**
     * Constructs a <code>ToolAction</code> object.
     * 
     * @param name Unique name.
     * @param references Action references.
     */
    public ToolActionImpl(String name, Map<String, ActionReference> references)
    {
        mName = name;
        mReferences = references;
    }

    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return mName;
    }

    /** {@inheritDoc} */
    @Override
    public List<ActionReference> getActionReferences()
    {
        // Each call fills a new ArrayList, so a caller can change the returned list without
        // touching the map; order follows the map's iteration order.
        List<ActionReference> references = new ArrayList<ActionReference>();
        for(ActionReference ref : mReferences.values())
        {
            references.add(ref);
        }
        return references;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getActionReferenceNames()
    {
        List<String> names = new ArrayList<String>();
        for(String name : mReferences.keySet())
        {
            names.add(name);
        }
        return names;
    }

    /** {@inheritDoc} */
    @Override
    public ActionReference getActionReference(String name)
    {
        // Returns null when no reference has this name.
        return mReferences.get(name);
    }
}
