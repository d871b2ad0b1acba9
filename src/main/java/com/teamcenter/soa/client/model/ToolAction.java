package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * A tool action used for accessing the named tool's functions.
 *
 */
public interface ToolAction
{
    /**
     * Returns the name of the tool action.
     * 
     * @return The name name of the tool action.
     */
    public String getName();

    /**
     * Returns all action references (actionReference) for this tool action.
     * 
     * @return All action referencess (actionReference) for this tool action.
     */
    public List<ActionReference> getActionReferences();

    /**
     * Returns only the names of the action references (actionReference) for 
     * this tool action. Action References contain the formatted list of change
     * items.
     * 
     * @return Action reference names (actionReferenceNames) for this tool 
     * action.
     */
    public List<String> getActionReferenceNames();

    /**
     * Returns the named action reference (actionReferenceNames) for this tool
     * action.
     * 
     * @param name name of ActionReference
     * @return The named action reference
     */
    public ActionReference getActionReference(String name);
}
