package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This class implements ModelObject array property. The methods from the super class to get property values
 * are over-ridden to provide functionality to get ModelObject array property values.
 *
 */
public class PropertyModelObjectArrayImpl extends PropertyImpl
{
	private ModelObject[] mValues;
	public PropertyModelObjectArrayImpl(PropertyDescriptionImpl aPropDesc, List<PropertyValue> props,
			ClientDataModel dmgr)
	{
		super(aPropDesc, props);
		typeMismatch(PropertyDescription.CLIENT_PROP_TYPE_ModelObject, true, props.size());
		mValues = new ModelObject[props.size()];
		for (int ii = 0; ii < props.size(); ++ii)
		{
			PropertyValue value = props.get(ii);
			ModelObject obj = null;
			// this UID stands for an empty reference
			if (!value.getValue().equals(ModelObject.NULL_ID))
				obj = dmgr.getObject(value.getValue());
			mValues[ii] = obj;
		}
	}

	@Override
	public ModelObject[] getModelObjectArrayValue()
	{
		return mValues;
	}

	@Override
	public List<ModelObject> getModelObjectListValue()
	{
		// Arrays.asList gives a fixed-size view backed by mValues. set() writes through to the
		// property, and add() or remove() throw.
		return Arrays.asList(mValues);
	}

	@Override
	/**
	 * Copy values from the source property to this one
	 */
	public void copyFrom(PropertyImpl source)
	{
		if(!(source instanceof PropertyModelObjectArrayImpl))
		{
			return;
		}

		PropertyModelObjectArrayImpl sourceProp = (PropertyModelObjectArrayImpl) source;
		super.copyFrom(source);
		// The array is copied, but the ModelObject elements are shared with the source.
		mValues = Arrays.copyOf(sourceProp.mValues, sourceProp.mValues.length);
	}

	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof PropertyModelObjectArrayImpl))
		{
			return false;
		}

		if(super.equals(o))
		{
			PropertyModelObjectArrayImpl objProp = (PropertyModelObjectArrayImpl) o;
			if(mValues.length == objProp.mValues.length)
			{
				// Two empty arrays are equal without any sorting.
				if(mValues.length == 0)
				{
					return true;
				}

				//We canot sort on the arrays list because of the null values
				//So we do a sort on an array of the non-null values
				List<ModelObject> myValues = new ArrayList<ModelObject>();
				List<ModelObject> otherValues = new ArrayList<ModelObject>();
				for(int i = 0; i < mValues.length; ++i)
				{
					if(mValues[i] != null)
						myValues.add(mValues[i]);
					if(objProp.mValues[i] != null)
						otherValues.add(objProp.mValues[i]);
				}

				ModelObject[] myValuesArray = myValues.toArray(new ModelObject[myValues.size()]);
				ModelObject[] otherValuesArray = otherValues.toArray(new ModelObject[otherValues.size()]);

				//We also want to ignore the order of the objects in an array
				Arrays.sort(myValuesArray);
				Arrays.sort(otherValuesArray);

				return Arrays.equals(myValuesArray, otherValuesArray);
			}
		}
		return false;
	}

	@Override
	public int hashCode()
	{
		// A sum ignores order, and nulls add nothing, as in equals.
		int hashCode = 0;
		for(ModelObject value : mValues)
		{
			if(value != null)
				hashCode += value.hashCode();
		}
		return hashCode;
	}

	@Override
	public List<String> getRawValues()
	{
		List<String> rawVals = new ArrayList<String>();
		if (m_propDesc == null)
			return rawVals;
		for (int i = 0; i < mValues.length; i++)
		{
			ModelObject obj = mValues[i];
			if (obj != null)
				rawVals.add(obj.getUid());
			else
				rawVals.add("");
		}
		return rawVals;
	}
}
