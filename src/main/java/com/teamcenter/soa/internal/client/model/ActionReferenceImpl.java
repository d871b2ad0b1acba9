package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ActionReference;
import com.teamcenter.soa.client.model.Reference;

/**
 *  This class implements <code>ActionReference</code>.
 *
 * @see com.teamcenter.soa.client.model.ActionReference
 *
 */
public class ActionReferenceImpl implements ActionReference
{
    private final String mName;

    private final boolean mExport;

    private final Reference mReference;

    /**
     * Constructs an <code>ActionReference</code> object.
     *
     * @param name Action name.
     * @param export Whether the action exports the reference.
     * @param reference The reference the action works on.
     */
    public ActionReferenceImpl(String name, boolean export, Reference reference)
    {
        mName = name;
        mExport = export;
        mReference = reference;
    }

    /** {@inheritDoc} */
    @Override
    public String getName()
    {
        return mName;
    }

    /** {@inheritDoc} */
    @Override
    public Reference getReference()
    {
        return mReference;
    }

    /** {@inheritDoc} */
    @Override
    public boolean isExport()
    {
        return mExport;
    }
}
