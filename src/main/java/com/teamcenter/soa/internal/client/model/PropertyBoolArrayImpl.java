package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class holding an array of BOOLEAN values for a ModelObject.
 */

public class PropertyBoolArrayImpl extends PropertyImpl
{
    private boolean[] mValues;

    /**
     * Create a new instance of BOOLEAN Array property value.
     * 
     * @param propertyDescription
     *            - description of property
     * @param rawValues
     *            - raw values from server
     */
    public PropertyBoolArrayImpl( PropertyDescriptionImpl propertyDescription, List<PropertyValue> rawValues )
    {
        super( propertyDescription, rawValues );
        // One boolean per raw value, in server order; an empty list gives an empty array.
        mValues = new boolean[rawValues.size()];
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_bool, true, rawValues.size() );
        for( int i = 0; i < rawValues.size(); i++ )
        {
            PropertyValue pv = rawValues.get( i );
            mValues[i] = Property.parseBoolean( pv.getValue() );
        }
    }

    @Override
    public boolean[] getBoolArrayValue()
    {
        return mValues;
    }

    @Override
    public void copyFrom( PropertyImpl sourceObject )
    {
        if( ( sourceObject instanceof PropertyBoolArrayImpl ) == false )
        {
            // A source of another class is ignored and this property is left unchanged.
            return;
        }

        PropertyBoolArrayImpl src = (PropertyBoolArrayImpl) sourceObject;
        super.copyFrom( sourceObject );
        // Copied, so later changes to the source array do not reach this one.
        mValues = Arrays.copyOf( src.mValues, src.mValues.length );
    }

    /**
     * Two PropertyBoolArrayImpl instances are equal if they are both of PropertyBoolArrayImpl type, PropertyImpl parent
     * type and have the same underlying values at each index when sorted.
     * 
     * @param obj
     *            Instance of PropertyBoolArrayImpl to compare
     * 
     * @return true if both property value arrays are both of the same type and have equal values at each index, false
     *         otherwise
     */
    @Override
    public boolean equals( Object obj )
    {
        if( ( obj instanceof PropertyBoolArrayImpl ) == false )
        {
            return false;
        }

        // The value comparison is only reached when the PropertyImpl parent state is also equal.
        if( super.equals( obj ) == false )
        {
            return false;
        }

        PropertyBoolArrayImpl val1 = this;
        PropertyBoolArrayImpl val2 = (PropertyBoolArrayImpl) obj;

        // If the two boolean arrays aren't the same length then they cannot be equal
        if( val1.mValues.length != val2.mValues.length )
        {
            return false;
        }

        // Convert elements to strings and sort before comparing, so element order does not matter.
        String[] sv1 = sortToStringArray( val1.mValues );
        String[] sv2 = sortToStringArray( val2.mValues );

        // Return true if the class and parent class state is equal and the arrays compare as equal when sorted
        Arrays.sort( sv1 );
        Arrays.sort( sv2 );

        return Arrays.equals( sv1, sv2 );
    }

    private String[] sortToStringArray( boolean[] a )
    {
        String[] newArray = new String[a.length];
        for( int i = 0; i < a.length; i++ )
        {
            newArray[i] = Boolean.toString( a[i] );
        }

        return newArray;
    }

    @Override
    public int hashCode()
    {
        // equals ignores element order, so the hash only uses the length and the number of true values
        int trueCount = 0;
        for( int i = 0; i < mValues.length; i++ )
        {
            if( mValues[i] )
            {
                trueCount++;
            }
        }
        // Equal arrays share length and true count, so they hash alike. Example: length 3 with 2
        // true gives 31*3+2 = 95.
        return 31 * mValues.length + trueCount;
    }

    @Override
    public List<String> getRawValues()
    {
        List<String> uiValues = new ArrayList<String>();

        // If property description is null then just return empty list
        if( m_propDesc == null )
        {
            // Without a property description no values are reported, even if some were parsed.
            return uiValues;
        }

        for( int i = 0; i < mValues.length; i++ )
        {
            uiValues.add( Property.toBooleanString( mValues[i] ) );
        }

        return uiValues;
    }

}
