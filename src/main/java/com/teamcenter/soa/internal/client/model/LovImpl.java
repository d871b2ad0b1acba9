package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.LovInfo;

import java.util.List;

/**
 * LOV definition.
 */
public class LovImpl implements Lov
{

    private final String mUid;
    private final Style mStyle;
    private final List<String> mDependProps;
    private final List<Style> mDependStyles;
    private final int mSpecifier;

    // Either a LovInfo or a DynamicLovInfo; a DynamicLovInfo is replaced by its resolved value on first access.
    private LovInfo mLovInfo;

    /**
     * @param style
     *            - style of the LOV
     * @param properties
     *            - dependent properties
     * @param styles
     *            - dependent styles
     * @param uid
     *            - uid of the LOV
     * @param specifier
     *            - a number used to distinguish between different LOVs attached to an object for a particular property
     * @param lovInfo
     *            - LOV values. May be a LovInfo or DynamicLovInfo
     */
    public LovImpl( Style style, List<String> properties, List<Style> styles, String uid, int specifier,
            LovInfo lovInfo )
    {
        // The lists are stored as passed and returned by the getters without copying.
        mStyle = style;
        mDependProps = properties;
        mDependStyles = styles;
        mLovInfo = lovInfo;
        mUid = uid;
        mSpecifier = specifier;
    }

    @Override
    public Style getStyle()
    {
        return mStyle;
    }

    @Override
    public List<String> getDependantProperties()
    {
        return mDependProps;
    }

    @Override
    public List<Style> getDependantStyles()
    {
        return mDependStyles;
    }

    @Override
    public String getUid()
    {
        return mUid;
    }

    @Override
    public int getSpecifier()
    {
        return mSpecifier;
    }

    @Override
    public LovInfo getLovInfo()
    {
        // After the first call the field holds the resolved LovInfo, so resolve runs at most once
        // per instance while it returns a non-dynamic value.
        if( mLovInfo instanceof DynamicLovInfo )
        {
            mLovInfo = ( (DynamicLovInfo)mLovInfo ).resolve();
        }
        return mLovInfo;
    }
}
