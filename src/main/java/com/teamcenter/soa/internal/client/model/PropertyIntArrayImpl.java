package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class implements int array property. The methods from the super class to get property values
 * are over-ridden to provide functionality to get int array property values.
 *
 */

public class PropertyIntArrayImpl extends PropertyImpl
{
	private int[] mValues;
	public PropertyIntArrayImpl(PropertyDescriptionImpl aPropDesc, List<PropertyValue> props)
	{
		super(aPropDesc, props);
		// Checked before the array is allocated, so a wrong type or a single-value description
		// fails before any value is parsed.
		typeMismatch(PropertyDescription.CLIENT_PROP_TYPE_int, true, props.size());
		mValues = new int[props.size()];
		for (int ii = 0; ii < props.size(); ++ii)
		{
			PropertyValue value = props.get(ii);
			mValues[ii] = parseInt(value.getValue());
		}
	}

	@Override
	public int[] getIntArrayValue()
	{
		// Returns the stored array itself, so writes made by the caller change this property.
		return mValues;
	}

	@Override
	public void copyFrom(PropertyImpl source)
	{
		// A source of another class is ignored silently and leaves this property unchanged.
		if(!(source instanceof PropertyIntArrayImpl))
		{
			return;
		}

		PropertyIntArrayImpl sourceProp = (PropertyIntArrayImpl) source;
		super.copyFrom(source);
		// Copies the array, so later writes to the source's array do not reach this one.
		mValues = Arrays.copyOf(sourceProp.mValues, sourceProp.mValues.length);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof PropertyIntArrayImpl))
		{
			return false;
		}

		if(super.equals(o))
		{
			PropertyIntArrayImpl intArrayProp = (PropertyIntArrayImpl) o;
			if(mValues.length == intArrayProp.mValues.length)
			{
				//Ignoring order integers in arrays
				int[] myValues = Arrays.copyOf(mValues, mValues.length);
				int[] otherValues = Arrays.copyOf(intArrayProp.mValues,
						intArrayProp.mValues.length);
				Arrays.sort(myValues);
				Arrays.sort(otherValues);
				return Arrays.equals(myValues, otherValues);
			}
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// Hashes a sorted copy, as equals compares, so equal values in another order hash alike.
		int[] sorted = Arrays.copyOf(mValues, mValues.length);
		Arrays.sort(sorted);
		return Arrays.hashCode(sorted);
	}

	@Override
	public List<String> getRawValues()
	{
		List<String> rawVals = new ArrayList<String>();
		if (m_propDesc == null)
			return rawVals;

		for (int i = 0; i < mValues.length; i++)
		{
			rawVals.add(Property.toIntString(mValues[i]));
		}
		return rawVals;
	}
}
