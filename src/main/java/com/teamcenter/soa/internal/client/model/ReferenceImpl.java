/*
 * A reference name paired with its template and format lists, set once in the constructor and
 * returned by the getters as given.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.Reference;

import java.util.List;

/**
 * The default implementation of reference property and type interface
 * 
 */
public class ReferenceImpl implements Reference
{
    private final String mName;
    private final List<String> mTemplates;
    private final List<String> mFormats;

    public ReferenceImpl(String name, List<String> templates, List<String> formats)
    {
        mName = name;
        // The lists are stored without copying, so later changes by the caller show through
        // getTemplates and getFormats.
        mTemplates = templates;
        mFormats = formats;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public List<String> getTemplates()
    {
        return mTemplates;
    }

    @Override
    public List<String> getFormats()
    {
        return mFormats;
    }
}
