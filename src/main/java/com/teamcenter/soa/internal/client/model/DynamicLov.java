package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.Lov;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.Type;

import java.util.List;

import org.apache.log4j.Logger;

/**
 * Placeholder Lov that holds only identifiers. resolve() produces the real Lov. The style, LovInfo
 * and dependent-style getters throw so the placeholder cannot pass for a resolved one.
 */
public class DynamicLov implements Lov
{
    private static Logger               logger          = Logger.getLogger(DynamicLov.class.getName());
    private final List<String>          mDependProps;
    private final List<Style>           mDependStyles;
    private final String                mUid;
    private final int                   mSpecifier;
    private final Type                  mType;
    private final Connection            mConnection;
    private final String                mOwningTypeName;
    private final String                mOwningProperty;

    public DynamicLov(final String uid, final Type type, final int specifier, final List<String> dependantProperties, final List<Style> dependantStyles,
            final String owningTypeName, final String owningProperty, final Connection connection)
    {
        this.mDependProps = dependantProperties;
        this.mDependStyles = dependantStyles;
        this.mUid = uid;
        this.mSpecifier = specifier;
        this.mType = type;
        this.mOwningTypeName = owningTypeName;
        this.mOwningProperty = owningProperty;
        this.mConnection = connection;
    }

    /**
     * calculateStyle must run before constructLov because it rewrites mDependStyles and
     * mDependProps in place, and those same lists are then passed to the factory.
     */
    public Lov resolve()
    {
        ObjectFactory factory = ObjectFactory.getObjectFactory();
        LovInfo lovInfo = new DynamicLovInfo(mUid, mType, mConnection, mOwningTypeName, mOwningProperty).resolve();
        if (lovInfo == null)
        {
            throw new IllegalStateException("Failed to load the LovInfo " + mUid + " for " + mOwningTypeName + "/" + mOwningProperty);
        }
        final Style style = calculateStyle(0, lovInfo);
        ModelManagerImpl.logDebug(logger, "ObjectFactory.constructLov", mOwningProperty);
        return factory.constructLov(style, mDependProps, mDependStyles, mUid, mSpecifier, lovInfo);
    }

    /**
     * Determines the style by recursing through this LOVs child LOVs and validating the style information.
     * 
     * @param depth
     *            0 being the top level
     * @param lovInfo
     * @return refined style for this LOV based on depth and children LOVs
     */
    private Style calculateStyle(final int depth, final LovInfo lovInfo)
    {
        boolean hasChildLov = false;
        List<LovValue> lovValues = lovInfo.getValues();

        // mDependStyles must hold at least one entry, or get(0) throws IndexOutOfBoundsException.
        // Every Coordinated entry is downgraded, not only the first.
        if (depth > 0 && lovValues.size() > 1 && mDependStyles.get(0) != Style.Interdependent)
        {
            // A nested LOV with multiple values shouldn't be coordinated
            for (int idx = 0; idx < mDependStyles.size(); ++idx)
            {
                if (mDependStyles.get(idx) == Style.Coordinated)
                {
                    mDependStyles.set(idx, Style.Interdependent);
                }
            }
        }

        for (LovValue lovValue : lovValues)
        {
            LovInfo childLov = lovValue.getChildLov();
            if (childLov != null)
            {
                // found a child lov
                hasChildLov = true;
                // The return value is ignored. The recursion runs only for its edits to
                // mDependStyles, so all children are handled before the top-level checks below.
                calculateStyle(depth + 1, childLov);
            }
        }
        // At nested depths this value goes back to the caller, which discards it.
        Style style = mDependStyles.get(0);
        if (depth == 0)
        {
            // the lov applies to the property on the source object (can be any level in the model)
            if (mDependStyles.size() == 1
                    && (mDependStyles.get(0) == Style.Interdependent || mDependStyles.get(0) == Style.Coordinated))
            {
                mDependStyles.set(0, Style.Hierarchical);
            }

            if (!hasChildLov)
            {

                // A flat list with several styles must be a description LOV. For example,
                // [Standard, Description] becomes [Interdependent, Description]; any other second
                // style throws.
                if (mDependStyles.size() > 1)
                {
                    // This really should be a description lov (check to be sure)
                    if (mDependStyles.get(1) != Style.Description)
                    {
                        final String message = "This looks like a Description LOV, but the second Sytle is not Description";
                        logger.error(message);
                        throw new IllegalArgumentException(message);
                    }
                    mDependStyles.set(0, Style.Interdependent);
                }
            }
            else if(mDependStyles.size() == 1 && mDependStyles.get(0) == Style.Standard)
            {
                mDependStyles.set(0, Style.Hierarchical);
            }

            style = mDependStyles.get(0);

            // style is read before the clear, so the caller still gets the style while both
            // lists end up empty.
            if (style == Style.Standard || style == Style.Hierarchical)
            {
                // recursively buried LOVs should not have dependant props or styles;
                // however, the model doesn't always represent this, so just correct for it.
                mDependStyles.clear();
                mDependProps.clear();
            }
        }

        return style;
    }

    @Override
    public List<String> getDependantProperties()
    {
        return mDependProps;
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
    public Style getStyle()
    {
        throw new IllegalArgumentException("Do not use DynamicLov as a pure LOV implemenation.");
    }

    @Override
    public LovInfo getLovInfo()
    {
        throw new IllegalArgumentException("Do not use DynamicLov as a pure LOV implemenation.");
    }

    @Override
    public List<Style> getDependantStyles()
    {
        throw new IllegalArgumentException("Do not use DynamicLov as a pure LOV implemenation.");
    }

}
