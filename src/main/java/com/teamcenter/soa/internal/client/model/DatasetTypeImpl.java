package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.DatasetType;
import com.teamcenter.soa.client.model.PropertyDescription;
import com.teamcenter.soa.client.model.Reference;
import com.teamcenter.soa.client.model.RevNameRule;
import com.teamcenter.soa.client.model.Tool;
import com.teamcenter.soa.client.model.Type;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * This class implements <code>DatasetType</code>: a <code>Type</code> with its view tools, edit
 * tools and named references.
 *
 * @see com.teamcenter.soa.client.model.DatasetType
 *
 */
public class DatasetTypeImpl extends TypeImpl implements DatasetType
{
    private final List<Tool> mViewTools;
    private final List<Tool> mEditTools;
    private final List<Reference> mReferences;

    /**
     * Constructs a <code>DatasetType</code> object. The type arguments are those of
     * DefaultObjectFactory.constructType.
     *
     * @param viewTools Tools that view the dataset.
     * @param editTools Tools that edit the dataset.
     * @param references Named references of the dataset.
     */
    public DatasetTypeImpl(String uid, String typeUid, String name, String uiName, String className, String[] superClasses,
        Type parentType, String definition, Map<String, PropertyDescription> propertyDescriptions, Map<String, String> attributes,
        ConditionChoices<RevNameRule> revNameRuleChoices, RevisionRuleCategory category, List<String> childTypeNames,
        boolean isPrimary, boolean isAbstract, List<Tool> viewTools, List<Tool> editTools, List<Reference> references)
    {
        super(uid, name, uiName, className, typeUid, false, superClasses, parentType, definition, propertyDescriptions,
            attributes, revNameRuleChoices, category, childTypeNames, isPrimary, isAbstract);
        mViewTools = viewTools;
        mEditTools = editTools;
        mReferences = references;
    }

    /** {@inheritDoc} */
    @Override
    public List<Tool> getViewTools()
    {
        return mViewTools;
    }

    /** {@inheritDoc} */
    @Override
    public Tool getViewTool(String name)
    {
        return findTool(mViewTools, name);
    }

    /** {@inheritDoc} */
    @Override
    public List<Tool> getEditTools()
    {
        return mEditTools;
    }

    /** {@inheritDoc} */
    @Override
    public Tool getEditTool(String name)
    {
        return findTool(mEditTools, name);
    }

    /** {@inheritDoc} */
    @Override
    public List<Reference> getReferences()
    {
        return mReferences;
    }

    /** {@inheritDoc} */
    @Override
    public List<String> getReferenceNames()
    {
        List<String> names = new ArrayList<String>();
        for(Reference reference : mReferences)
        {
            names.add(reference.getName());
        }
        return names;
    }

    /** {@inheritDoc} */
    @Override
    public Reference getReference(String name)
    {
        // Returns null for an unknown name.
        for(Reference reference : mReferences)
        {
            if(reference.getName().equals(name))
            {
                return reference;
            }
        }
        return null;
    }

    // The first tool of the list with the name, or null.
    private static Tool findTool(List<Tool> tools, String name)
    {
        for(Tool tool : tools)
        {
            if(tool.getName().equals(name))
            {
                return tool;
            }
        }
        return null;
    }
}
