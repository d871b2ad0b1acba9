/*
 * Wraps one short property value parsed from the first PropertyValue with Property.parseShort.
 * Equality adds a value comparison to the base check, and getRawValues formats the value back with
 * Property.toShortString.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * The PropertyImpl class which is related to the short value.
 * 
 */
public class PropertyShortImpl extends PropertyImpl
{
    private short mValue;

    public PropertyShortImpl(PropertyDescriptionImpl pd, List<PropertyValue> vals)
    {
        super(pd, vals);
        // The single-value check runs before vals.get(0), which throws on an empty list if the
        // check lets it through.
        typeMismatch(PropertyDescription.CLIENT_PROP_TYPE_short, false, vals.size());
        PropertyValue val = vals.get(0);
        mValue = Property.parseShort(val.getValue());
    }

    @Override
    public short getShortValue()
    {
        return mValue;
    }

    @Override
    public void copyFrom(PropertyImpl rhs)
    {
        // Other property types leave this one unchanged.
        if (!(rhs instanceof PropertyShortImpl))
            return;
        PropertyShortImpl prop = (PropertyShortImpl) rhs;

        super.copyFrom(rhs);

        mValue = prop.mValue;
    }

    @Override
    public boolean equals(Object o)
    {
        if (!(o instanceof PropertyShortImpl))
            return false;

        if (super.equals(o))
        {
            PropertyShortImpl p = (PropertyShortImpl) o;
            if (mValue == p.mValue)
                return true;
        }
        return false;
    }

    @Override
    public int hashCode()
    {
        // A Short hashes to its own value, e.g. -5 hashes to -5.
        return Short.valueOf(mValue).hashCode();
    }

    
    @Override
	public List<String> getRawValues() 
	{
    	List<String> rawValues = new ArrayList<String>();
    	if (m_propDesc == null)
        {
        	// Without a property description the result is empty rather than one formatted value.
        	return rawValues;
        }

        String num = Property.toShortString(mValue);
        
		rawValues.add(num);
    	
    	return rawValues;
	}
}
