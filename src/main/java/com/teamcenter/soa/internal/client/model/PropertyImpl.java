/*
 * Builds and reads client-side property values. The static factory createPropertyObject picks a
 * typed subclass from the descriptor's type code and array flag, builds it from the server's
 * PropertyValue list, and then sets the display strings and the modifiable flag. The constructor
 * here only works out the null flag; each subclass constructor then checks the descriptor with
 * typeMismatch and parses its own values. Every typed getter in this class checks the requested
 * type and shape through checkValueType and then throws, so only the subclass that overrides the
 * matching getter returns a value. retrievePropertyValue turns any Property back into a string by
 * calling the typed getter its descriptor selects.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.StringTokenizer;

public abstract class PropertyImpl extends Property
{
	/**
	 * Holds the descriptor whose type code and array flag are tested by checkValueType,
	 * typeMismatch and getDisplayValue. copyFrom takes it over by reference.
	 */
	protected PropertyDescriptionImpl m_propDesc = null;
	/**
	 * Set by the constructor from the incoming values. After that, only copyFrom changes it.
	 */
	private boolean m_isNull = false;
	private boolean m_modifiable = false;
	/**
	 * The constructor leaves this unset. createPropertyObject and copyFrom assign it, and equals,
	 * hashCode and the display getters dereference it.
	 */
	private List<String> m_displayVals;

	public PropertyImpl(PropertyDescriptionImpl aPropDesc, List<PropertyValue> props)
	{
		m_propDesc = aPropDesc;
		// Assumes null until at least one incoming value proves otherwise, so an empty list leaves
		// the property null.
		m_isNull = true; // initial value may be overridden

		for (int ii=0; ii < props.size(); ii++)
		{
			PropertyValue value = props.get(ii);
			// A value counts as present when its null flag is unset or false. For example, with
			// [flagged null, unflagged], the second value ends the loop and m_isNull becomes
			// false.
			if (!value.isSetIsNull() || !value.isIsNull())
			{
				m_isNull = false;
				break;
			}
		}

	}

	/**
	 * Copy the common values of the source property to this property.
	 */
	public void copyFrom(PropertyImpl source)
	{
		// Takes the source's display list by reference, so both properties then share one list.
		// The subclass overrides check the source's class before calling this.
		m_displayVals = source.m_displayVals;
		m_propDesc = source.m_propDesc;
		m_isNull = source.m_isNull;
		m_modifiable = source.m_modifiable;
	}

	/**
	 * Compares the display values in order plus the two flags, but not the descriptor. Subclass
	 * overrides call this first and then compare their own values.
	 */
	@Override
	public boolean equals(Object o)
	{
		if(!(o instanceof PropertyImpl))
		{
			return false;
		}

		PropertyImpl otherProp = (PropertyImpl) o;
		// Both display lists must already be set, since each side is converted to an array here.
		if(!Arrays.equals(m_displayVals.toArray(), otherProp.m_displayVals.toArray()))
		{
			return false;
		}
		if(m_modifiable != otherProp.m_modifiable)
		{
			return false;
		}
		if(m_isNull != otherProp.m_isNull)
		{
			return false;
		}
		return true;
	}

	@Override
	public int hashCode()
	{
		// Summing the element hashes ignores the order of the display values; a null display value
		// adds nothing. The description is left out, as equals does not compare it. The flag terms
		// give each flag pair a distinct amount: 1+4=5, 1+8=9, 2+4=6, 2+8=10.
		int hashCode = 0;
		for(String s : m_displayVals)
		{
			hashCode += (s == null ? 0 : s.hashCode());
		}
		hashCode += (m_isNull ? 1 : 2);
		hashCode += (m_modifiable ? 4 : 8);
		return hashCode;
	}

	@Deprecated
	@Override
	public String getDisplayValue()
	{
		// An empty display list gives "" for both single and array properties.
		if (m_displayVals.size() == 0)
		{
			return "";
		}

		if (m_propDesc.isArray())
		{
			// Joins array display values with commas. A comma is added only once the builder has
			// text, so ["", "b"] gives "b" and ["a", "b"] gives "a,b".
			StringBuilder sb = new StringBuilder("");
			for (String s : m_displayVals)
			{
				if(sb.length() > 0)
				{
					sb.append(",");
				}
				sb.append(s);
			}
			return sb.toString();
		}
		else
		{
			// A single-value property shows only its first display string.
			return m_displayVals.get(0);
		}
	}

	@Override
	public String getDisplayableValue()
	{
		if (m_displayVals.size() == 0)
		{
			return "";
		}

		// Returns only the first string even for an array property. Callers that need every value
		// use getDisplayableValues.
		return m_displayVals.get(0);
	}

	@Override
	public List<String> getDisplayableValues()
	{
		// Returns the stored list itself, not a copy.
		return m_displayVals;
	}

	@Override
	public PropertyDescription getPropertyDescription()
	{
		return m_propDesc;
	}

	@Override
	public boolean isNull()
	{
		return m_isNull;
	}

	@Override
	public boolean isModifiable()
	{
		return m_modifiable;
	}

	// Return an exception if the type isn't valid, null otherwise
	protected IllegalArgumentException checkValueType(int valueTypeToCheck, boolean haveArray)
	{
		// See if the array state is correct
		if (haveArray != m_propDesc.isArray())
		{
			// The array shape is checked before the type, so a request that is wrong in both ways
			// reports only the shape. For example, getIntArrayValue on a single string property
			// gets the "array when it is a single value" message.
			IllegalArgumentException error;
			if (haveArray)
			{
				error = new IllegalArgumentException("Tried to access property as an array when it is a single value.");
				return error;
			}
			error = new IllegalArgumentException ("Tried to access property as a single value when it is an array.");
			return error;
		}

		// Once the shape matches, the type codes must be equal. Asking for code 2 on a type-5
		// property gives "as type 2, when it is a type 5."
		int propType = m_propDesc.getType();
		if (propType != valueTypeToCheck)
		{
			IllegalArgumentException error = new IllegalArgumentException("Tried to access property value as type " + valueTypeToCheck +
					", when it is a type " + propType + ".");
			return error;
		}
		// Returns null on a match, and callers throw only a non-null result.
		return null;
	}

    /**
     * Every typed getter in this class works the same way. A wrong type or shape throws
     * checkValueType's exception, and a correct request still throws, because only the matching
     * subclass overrides the getter to return its parsed value.
     */
    @Override
    public char     getCharValue()                  
	{
		IllegalArgumentException exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_char, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public char[]   getCharArrayValue()             
	{
		IllegalArgumentException exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_char, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public Calendar getCalendarValue()              
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_date, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public Calendar[] getCalendarArrayValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_date, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public double   getDoubleValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_double, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public double[] getDoubleArrayValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_double, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Deprecated
    @Override
	public float    getFloatValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_float, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	/**
	 * Checks for the float type just as getFloatValue does. retrievePropertyValue reads single
	 * floats through this double form.
	 */
	@Override
	public double    getFloatValueAsDouble()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_float, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

    @Deprecated
	@Override
	public float[]  getFloatArrayValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_float, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public double[]  getFloatArrayValueAsDoubles()
	{
		// Checked as a float array request, the same as getFloatArrayValue.
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_float, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}


	@Override
	public int      getIntValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_int, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public int[]    getIntArrayValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_int, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public boolean  getBoolValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_bool, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public boolean[]  getBoolArrayValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_bool, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public short    getShortValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_short, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public short[]  getShortArrayValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_short, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public String   getStringValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_string, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public String[] getStringArrayValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_string, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public ModelObject getModelObjectValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_ModelObject, false);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public ModelObject[] getModelObjectArrayValue()
	{
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_ModelObject, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	@Override
	public List<ModelObject> getModelObjectListValue()
	{
		// Checked as an array request, the same check as getModelObjectArrayValue.
		IllegalArgumentException  exception = checkValueType(PropertyDescription.CLIENT_PROP_TYPE_ModelObject, true);
		if (exception != null)
			throw exception;

		throw new IllegalArgumentException("UnExpected: Tried to access property value from base class");
	}

	/**
	 * Subclasses return their stored values as strings, one per element.
	 */
	public abstract List<String> getRawValues();

	/**
	 * Checks if the requested property type matches with the property type from the property description
	 * @param requestedType the type of the property
	 * @param requestedIsArray <code>true</code> if the property is an array type, <code>false</code> otherwise
	 * @param size the property size
	 */
	public void typeMismatch(int requestedType, boolean requestedIsArray, int size)
	{
		// Only the low four bits of the requested code are kept. For example, 17 becomes 1 before
		// it is compared with the descriptor's unmasked type.
		requestedType &= 15;

		if (requestedType != m_propDesc.getType() ||
				requestedIsArray != m_propDesc.isArray())
		{
			// The type and shape must both match the descriptor, or construction of the subclass
			// fails here.
			throw new IllegalArgumentException("Type mismatch asking for property");
		}

		// Check if it's an array when it shouldn't be
		if(!requestedIsArray && size > 1)
		{
			// A single-value property given two or more values is rejected. A size of 0 passes
			// this check.
			throw new IllegalArgumentException("Type mismatch: Single value property must contain only one value");
		}
	}

	/**
	 * Construct an instance of a property
	 */
	public static PropertyImpl createPropertyObject(List<String> displayValues, String displayValue,
			List<PropertyValue> internalVal, boolean modifiable, PropertyDescriptionImpl desc, ClientDataModel dmgr)
	{
		// Stays null only until the switch below assigns a subclass or throws.
		PropertyImpl property = null;

		// Is the property an array?
		if (desc.isArray() == false)
		{
			// not an array
			switch (desc.getType())
			{
			case PropertyDescription.CLIENT_PROP_TYPE_char:
				property = new PropertyCharImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_date:
				property = new PropertyCalenderImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_double:
				property = new PropertyDoubleImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_float:
				property = new PropertyFloatImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_int:
				property = new PropertyIntImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_bool:
				property = new PropertyBoolImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_short:
				property = new PropertyShortImpl (desc, internalVal);
				break;
				//String arrays are handled by type arrays
			case PropertyDescription.CLIENT_PROP_TYPE_string:
				property = new PropertyStringImpl (desc, internalVal);
				break;
			// Server reference and relation type codes get the same single ModelObject subclass as
			// the client ModelObject code.
			case PropertyDescription.CLIENT_PROP_TYPE_ModelObject:
			case PropertyDescription.SERVER_PROP_untyped_reference:
			case PropertyDescription.SERVER_PROP_external_reference:
			case PropertyDescription.SERVER_PROP_typed_relation:
			case PropertyDescription.SERVER_PROP_untyped_relation:
				property = new PropertyModelObjectImpl (desc, internalVal, dmgr);
				break;
			// Throws before any display field is set, so no partly built property is returned.
			default:
				// unknown property type
				throw new IllegalArgumentException ("Unknown Property Type");
			}
			// A single-value property always gets exactly one display entry, displayValue, even
			// when that is null. The displayValues list is not read in this branch.
			property.m_displayVals = new ArrayList<String>();
			property.m_displayVals.add(displayValue);
			property.m_modifiable = modifiable;
		}
		else
		{
			// is an array
			switch (desc.getType())
			{
			case PropertyDescription.CLIENT_PROP_TYPE_char:
				property = new PropertyCharArrayImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_date:
				property = new PropertyCalenderArrayImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_double:
				property = new PropertyDoubleArrayImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_float:
				property = new PropertyFloatArrayImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_int:
				property = new PropertyIntArrayImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_bool:
				property = new PropertyBoolArrayImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_short:
				property = new PropertyShortArrayImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_string:
				property = new PropertyStringArrayImpl (desc, internalVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_ModelObject:
			case PropertyDescription.SERVER_PROP_untyped_reference:
			case PropertyDescription.SERVER_PROP_external_reference:
			case PropertyDescription.SERVER_PROP_typed_relation:
			case PropertyDescription.SERVER_PROP_untyped_relation:
				property = new PropertyModelObjectArrayImpl (desc, internalVal, dmgr);
				break;
			default:
				// unknown property type
				throw new IllegalArgumentException("Unknown Property Type");
			}
			// Array properties take their display strings from displayValues, so that list must
			// not be null here.
			property.m_modifiable = modifiable;
			// Use the given display values, otherwise split the single
			// display value on commas (empty list if there is none)
			if(displayValues.size() > 0)
			{
				// Keeps the caller's list itself, so later changes to that list show through
				// getDisplayableValues.
				property.m_displayVals = displayValues;
			}
			else
			{
				property.m_displayVals = new ArrayList<String>();
				if(displayValue != null)
				{
					// StringTokenizer drops empty tokens and keeps spaces. "a,,b" gives [a, b],
					// "x, y" gives [x, " y"], and "" gives an empty list.
					StringTokenizer tokenizer = new StringTokenizer(displayValue, ",");
					while(tokenizer.hasMoreTokens())
					{
						property.m_displayVals.add(tokenizer.nextToken());
					}
				}
			}
		}

		return property;
	}

	// Retrieve property value
	public static String retrievePropertyValue(Property prop)
	{
		// A null property reads as "" without calling any typed getter.
		String out = "";

		// Check if property is null
		if (prop.isNull())
			return out;

		// Check the property type
		int propType = prop.getPropertyDescription().getType();
		// The type code and array flag choose the typed getter, and that getter checks them again
		// against the descriptor.
		boolean isArray = prop.getPropertyDescription().isArray();

		if (!isArray) // test if the array
		{
			switch(propType)
			{
			case PropertyDescription.CLIENT_PROP_TYPE_char:
				char propCharVal = prop.getCharValue();
				out = Property.toCharString(propCharVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_int:
				int propIntVal = prop.getIntValue();
				out = Property.toIntString(propIntVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_double:
				double propDoubleVal = prop.getDoubleValue();
				out = Property.toDoubleString(propDoubleVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_float:
				// Floats are read as doubles and formatted with the double formatter.
				double propFloatVal = prop.getFloatValueAsDouble();
				out = Property.toDoubleString(propFloatVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_bool:
				boolean propBoolVal = prop.getBoolValue();
				out = Property.toBooleanString(propBoolVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_short:
				short propShortVal = prop.getShortValue();
				out = Property.toShortString(propShortVal);
				break;
			// Note-typed properties are read as strings.
			case PropertyDescription.SERVER_PROP_note:
			case PropertyDescription.CLIENT_PROP_TYPE_string:
				String propStrVal = prop.getStringValue();
				out = propStrVal;
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_date:
				Calendar propDateVal = prop.getCalendarValue();
				out = Property.toDateString(propDateVal);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_ModelObject:
			case PropertyDescription.SERVER_PROP_untyped_reference:
			case PropertyDescription.SERVER_PROP_external_reference:
			case PropertyDescription.SERVER_PROP_typed_relation:
			case PropertyDescription.SERVER_PROP_untyped_relation:
				ModelObject propObjVal = prop.getModelObjectValue();
				// An empty reference leaves the result as "".
				if (propObjVal != null)
					out = propObjVal.getUid();
				break;
			default:
				// unknown property type
				throw new IllegalArgumentException ("Unknown Property Type");
			}
		}
		else
		{
			// Collects one string per element and then joins them with commas.
			List<String> attr = new ArrayList<String>();
			switch(propType)
			{
			case PropertyDescription.CLIENT_PROP_TYPE_char:
				char[] propCharArrayVal = prop.getCharArrayValue();
				for (int i = 0; i < propCharArrayVal.length; i++)
					attr.add(Property.toCharString(propCharArrayVal[i]));
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_int:
				int[] propIntArrayVal = prop.getIntArrayValue();
				for (int i = 0; i < propIntArrayVal.length; i++)
					attr.add(Property.toIntString(propIntArrayVal[i]));
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_double:
				double[] propDoubleArrayVal = prop.getDoubleArrayValue();
				for (int i = 0; i < propDoubleArrayVal.length; i++)
					attr.add(Property.toDoubleString(propDoubleArrayVal[i]));
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_float:
				double[] propFloatArrayVal = prop.getFloatArrayValueAsDoubles();
				for (int i = 0; i < propFloatArrayVal.length; i++)
					attr.add(Property.toDoubleString(propFloatArrayVal[i]));
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_bool:
				boolean[] propBoolArrayVal = prop.getBoolArrayValue();
				for (int i = 0; i < propBoolArrayVal.length; i++)
					attr.add(Property.toBooleanString(propBoolArrayVal[i]));
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_short:
				short[] propShortArrayVal = prop.getShortArrayValue();
				for (int i = 0; i < propShortArrayVal.length; i++)
					attr.add(Property.toShortString(propShortArrayVal[i]));
				break;
			case PropertyDescription.SERVER_PROP_note:
			case PropertyDescription.CLIENT_PROP_TYPE_string:
				String[] propStrArrayVal = prop.getStringArrayValue();
				for (int i = 0; i < propStrArrayVal.length; i++)
					attr.add(propStrArrayVal[i]);
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_date:
				Calendar[] propDateArrayVal = prop.getCalendarArrayValue();
				for (int i = 0; i < propDateArrayVal.length; i++)
					attr.add(Property.toDateString(propDateArrayVal[i]));
				break;
			case PropertyDescription.CLIENT_PROP_TYPE_ModelObject:
			case PropertyDescription.SERVER_PROP_untyped_reference:
			case PropertyDescription.SERVER_PROP_external_reference:
			case PropertyDescription.SERVER_PROP_typed_relation:
			case PropertyDescription.SERVER_PROP_untyped_relation:
				ModelObject[] propObjArrayVal = prop.getModelObjectArrayValue();
				for (int i = 0; i < propObjArrayVal.length; i++)
				{
					// Null references are skipped, not kept as blanks. [A, null, B] gives
					// "uidA,uidB".
					if (propObjArrayVal[i] != null)
						attr.add(propObjArrayVal[i].getUid());
				}
				break;
			default:
				// unknown property type
				throw new IllegalArgumentException("Unknown Property Type");
			}
			// The list size only sets the builder's starting capacity.
			StringBuilder outBuf = new StringBuilder (attr.size());
			for (String s : attr)
			{
				// As in getDisplayValue, an empty first element adds no leading comma.
				if (outBuf.length() > 0)
				{
					outBuf.append(",");
				}
				outBuf.append(s);
			}
			out = outBuf.toString();
		}
		return out;
	}
}
