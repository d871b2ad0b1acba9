/*
 * Stores a property made of short values, parsed one by one with Property.parseShort in the order
 * the server sent them. equals and hashCode ignore that order by working on sorted copies, while
 * getShortArrayValue and getRawValues keep it.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The PropertyImpl class which is related to the short array value.
 * 
 */
public class PropertyShortArrayImpl extends PropertyImpl
{
    private short[] mValues;

    public PropertyShortArrayImpl(PropertyDescriptionImpl pd, List<PropertyValue> vals)
    {
        super(pd, vals);
        // Checked with the array flag and the value count before any value is parsed.
        typeMismatch(PropertyDescription.CLIENT_PROP_TYPE_short, true, vals.size());

        mValues = new short[vals.size()];
        for (int i = 0; i < vals.size(); ++i)
        {
            PropertyValue val = vals.get(i);
            mValues[i] = Property.parseShort(val.getValue());
        }
    }

    @Override
    public short[] getShortArrayValue()
    {
        // Returns the stored array itself, so a caller's writes change this property's equality
        // and hash.
        return mValues;
    }

    @Override
    public void copyFrom(PropertyImpl rhs)
    {
        if (!(rhs instanceof PropertyShortArrayImpl))
            return;

        PropertyShortArrayImpl prop = (PropertyShortArrayImpl) rhs;

        super.copyFrom(rhs);

        // A fresh copy, so later writes to the source array do not reach this one.
        mValues = Arrays.copyOf(prop.mValues, prop.mValues.length);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PropertyShortArrayImpl))
            return false;

        if (super.equals(o))
        {
            PropertyShortArrayImpl p = (PropertyShortArrayImpl) o;
            // Lengths must match; sorted copies then compare element by element, so {3,1,2} equals
            // {1,2,3}, while duplicates still count: {1,1,2} differs from {1,2,2}.
            if (mValues.length == p.mValues.length)
            {
                short[] sArray1 = Arrays.copyOf(mValues, mValues.length);
                short[] sArray2 = Arrays.copyOf(p.mValues, p.mValues.length);

                Arrays.sort(sArray1);
                Arrays.sort(sArray2);
                return Arrays.equals(sArray1, sArray2);
            }
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // Hashes a sorted copy, as equals compares, so equal values in another order hash alike.
        short[] sorted = Arrays.copyOf(mValues, mValues.length);
        Arrays.sort(sorted);
        return Arrays.hashCode(sorted);
    }

    @Override
    public List<String> getRawValues()
    {
        List<String> rawValues = new ArrayList<String>();
        if (m_propDesc == null)
        {
            return rawValues;
        }

        // One string per element in stored order; an empty array gives an empty list.
        for (int i = 0; i < mValues.length; i++)
        {
            String num = Property.toShortString(mValues[i]);
            rawValues.add(num);
        }

        return rawValues;
    }
}
