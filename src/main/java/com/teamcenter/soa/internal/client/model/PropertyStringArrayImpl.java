/*
 * Keeps a property made of strings taken as-is from each PropertyValue, in server order. Once
 * lengths agree, equals treats the values as a multiset that ignores order and nulls, and hashCode
 * sums the non-null hashes to match. getStringArrayValue and getRawValues keep the stored order
 * and any nulls.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The PropertyImpl class which is related to the string array value.
 * 
 */
public class PropertyStringArrayImpl extends PropertyImpl
{
    private String[] mValues;

    public PropertyStringArrayImpl(PropertyDescriptionImpl pd, List<PropertyValue> vals)
    {
        super(pd, vals);
        // Checked with the array flag and the value count before values are copied.
        typeMismatch(PropertyDescription.CLIENT_PROP_TYPE_string, true, vals.size());

        mValues = new String[vals.size()];
        for (int i = 0; i < vals.size(); ++i)
        {
            PropertyValue val = vals.get(i);
            mValues[i] = val.getValue();
        }
    }

    @Override
    public String[] getStringArrayValue()
    {
        // Returns the stored array itself, so a caller's writes change the results of equals and
        // hashCode.
        return mValues;
    }

    @Override
    public void copyFrom(PropertyImpl rhs)
    {
        if (!(rhs instanceof PropertyStringArrayImpl))
            return;

        PropertyStringArrayImpl prop = (PropertyStringArrayImpl) rhs;

        super.copyFrom(rhs);

        // A new array, though the String elements themselves are shared.
        mValues = Arrays.copyOf(prop.mValues, prop.mValues.length);
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PropertyStringArrayImpl))
            return false;

        if (super.equals(o))
        {
            PropertyStringArrayImpl p = (PropertyStringArrayImpl) o;
            // The raw lengths, nulls included, must match first; ["a", null] vs ["a", "a"] passes
            // here but fails later, because the non-null lists hold 1 and 2 items.
            if (mValues.length == p.mValues.length)
            {
                // Check if the string array contain the same strings, but can be in
                // different orders.
                // So sort both string arrays then do a direct comparison.
                // Only compare the non null values.

                if (mValues.length == 0)
                {
                    // Two empty arrays are equal without any sorting.
                    return true;
                }

                List<String> nonNullValues = new ArrayList<String>();
                List<String> nonNullValues2 = new ArrayList<String>();

                for (int ii = 0; ii < mValues.length; ii++)
                {
                    if (mValues[ii] != null)
                        nonNullValues.add(mValues[ii]);
                    if (p.mValues[ii] != null)
                        nonNullValues2.add(p.mValues[ii]);
                }

                String[] sArray1 = nonNullValues.toArray(new String[nonNullValues.size()]);
                String[] sArray2 = nonNullValues2.toArray(new String[nonNullValues2.size()]);

                // Uses natural String order, which is case-sensitive, so ["b", null, "a"] and
                // [null, "a", "b"] both become [a, b] and match.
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
        // A sum ignores order, and nulls add nothing, as in equals.
        int hashCode = 0;
        for (String value : mValues)
        {
            if (value != null)
                hashCode += value.hashCode();
        }
        return hashCode;
    }

    
	@Override
	public List<String> getRawValues() 
	{
    	List<String> rawValues = new ArrayList<String>();
    	if (m_propDesc == null)
        {
        	return rawValues;
        }

		for (int ndx = 0; ndx < mValues.length; ++ndx)
		{
		    String str = mValues[ndx];
		    // Null entries pass through as null list elements.
		    rawValues.add(str);
		}
    	
    	return rawValues;
	}
}
