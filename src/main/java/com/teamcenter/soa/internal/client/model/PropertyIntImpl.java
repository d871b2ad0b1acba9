/*
 * Holds one int value parsed from the first incoming PropertyValue, after the base constructor
 * sets the null flag and typeMismatch confirms a single int descriptor.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * This class implements integer property. The methods from the super class to get property values
 * are over-ridden to provide functionality to get integer property values.
 *
 */
public class PropertyIntImpl extends PropertyImpl
{
	private int mValue;
	public PropertyIntImpl(PropertyDescriptionImpl aPropDesc, List<PropertyValue> props)
	{
		super(aPropDesc, props);
		// Rejects a non-int or array descriptor, or more than one value.
		typeMismatch(PropertyDescription.CLIENT_PROP_TYPE_int, false, props.size());
		// An empty value list passes typeMismatch, but get(0) then throws.
		PropertyValue value = props.get(0);
		mValue = parseInt(value.getValue());
	}

	@Override
	public int getIntValue()
	{
		return mValue;
	}

	@Override
	public void copyFrom(PropertyImpl source)
	{
		if(!(source instanceof PropertyIntImpl))
		{
			return;
		}

		PropertyIntImpl sourceProp = (PropertyIntImpl) source;
		super.copyFrom(source);
		mValue = sourceProp.mValue;
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof PropertyIntImpl))
		{
			return false;
		}

		if(super.equals(o))
		{
			PropertyIntImpl intProp = (PropertyIntImpl) o;
			if(mValue == intProp.mValue)
			{
				return true;
			}
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Gives the int itself, so equal values hash alike.
		return Integer.valueOf(mValue).hashCode();
	}

	@Override
	public List<String> getRawValues()
	{
		List<String> rawVals = new ArrayList<String>();
		// A missing descriptor gives an empty list instead of the value.
		if (m_propDesc == null)
			return rawVals;
		rawVals.add(Property.toIntString(mValue));
		return rawVals;
	}
}
