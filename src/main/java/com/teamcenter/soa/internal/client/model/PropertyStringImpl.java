/*
 * Wraps one string property value taken unchanged from the first PropertyValue. Equality combines
 * the base check with a case-sensitive String.equals, and getRawValues returns that string as the
 * single raw value.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * The PropertyImpl class which is related to the string value.
 * 
 */
public class PropertyStringImpl extends PropertyImpl
{
    private String mValue;

    public PropertyStringImpl(PropertyDescriptionImpl pd, List<PropertyValue> vals)
    {
        super(pd, vals);

        // Runs before vals.get(0), which throws on an empty list if this check does not.
        typeMismatch(PropertyDescription.CLIENT_PROP_TYPE_string, false, vals.size());

        PropertyValue val = vals.get(0);
        mValue = val.getValue();
    }

    @Override
    public String getStringValue()
    {
        return mValue;
    }

    @Override
    public void copyFrom(PropertyImpl rhs)
    {
        if (!(rhs instanceof PropertyStringImpl))
            return;

        PropertyStringImpl prop = (PropertyStringImpl) rhs;

        super.copyFrom(rhs);
        // Strings are immutable, so sharing the reference is enough.
        mValue = prop.mValue;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PropertyStringImpl))
            return false;

        if (super.equals(o))
        {
            PropertyStringImpl p = (PropertyStringImpl) o;
            return mValue.equals(p.mValue);
        }

        return false;
    }

    @Override
    public int hashCode()
    {
        // Uses the value alone; equal properties have equal strings, so their hashes agree.
        return mValue.hashCode();
    }

    
    @Override
	public List<String> getRawValues() 
	{
    	List<String> rawValues = new ArrayList<String>();
    	if (m_propDesc == null)
        {
        	return rawValues;
        }

        rawValues.add(mValue);
    	
    	return rawValues;
	}
}
