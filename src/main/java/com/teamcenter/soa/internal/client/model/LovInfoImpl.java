package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.Type;

import java.util.ArrayList;
import java.util.List;

/**
 * Immutable information about an LOV. This information is independent of any business object that might have an LOV
 * applied to a property, the LOV exists independently in the object repository.
 */
public class LovInfoImpl implements LovInfo
{
    private final String mUid;
    private final String mName;
    private final String mDisplayName;
    private final String mDescription;
    private final String mDisplayDescription;
    private final Type mType;
    private final int mValueType;
    private final Usage mUsage;
    private final ConditionChoices<LovValue> mValues;

    /**
     * Create an instance of LovInfoImpl.
     * 
     * @param uid
     *            - uid of the LOV
     * @param name
     *            - name of the LOV
     * @param displayName
     *            - display name of the LOV
     * @param description
     *            - description of the LOV
     * @param displayDescription
     *            - display description of the LOV
     * @param type
     *            - the type of the LOV
     * @param valueType
     *            - the value type of the LOV
     * @param usage
     *            - the usage of the LOV
     * @param values
     *            - the conditional choices available to this LOV
     */
    public LovInfoImpl( String uid, String name, String displayName, String description, String displayDescription,
            Type type, int valueType, Usage usage, ConditionChoices<LovValue> values )
    {
        mUid = uid;
        mName = name;
        mDisplayName = displayName;
        mDescription = description;
        mDisplayDescription = displayDescription;
        mType = type;

        // A value type of 0 is kept as is, any other is converted to the client type
        mValueType = valueType == 0 ? valueType : PropertyDescriptionImpl.serverTypeToClientType( valueType );

        mUsage = usage;
        mValues = values;
    }

    @Override
    public String getUid()
    {
        return mUid;
    }

    @Override
    public String getName()
    {
        return mName;
    }

    @Override
    public String getDisplayName()
    {
        return mDisplayName;
    }

    @Override
    public String getDescription()
    {
        return mDescription;
    }

    @Override
    public String getDisplayDescription()
    {
        return mDisplayDescription;
    }

    @Override
    public Type getTypeObject()
    {
        return mType;
    }

    @Override
    public int getValueType()
    {
        return mValueType;
    }

    @Override
    public Usage getUsage()
    {
        return mUsage;
    }

    @Override
    public List<LovValue> getValues()
    {
        // If this is a dynamic LOV then return an empty list.
        if( mType.isInstanceOf( "Fnd0ListOfValuesDynamic" ) )
        {
            return new ArrayList<LovValue>();
        }

        // Non-dynamic LOVs return whatever the stored ConditionChoices gives, so mValues must be
        // non-null.
        return mValues.getAll();
    }
}
