/*
 * Holds a multi-valued date property as a Calendar array parsed from the server's string values.
 * The constructor checks the description against the date array type, then parses each
 * PropertyValue string in list order with Property.parseDate. getRawValues turns the values back
 * into strings with Property.toDateString. copyFrom replaces the array with a copy taken from
 * another instance of this class. equals and hashCode treat the array as an unordered collection
 * that ignores null entries.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;

/**
 * This implementation returns the property values in a Calendar array.
 *
 * This code is not intended to be used directly.
 *
 */
public class PropertyCalenderArrayImpl extends PropertyImpl
{
    /**
     * Holds one entry per received value, in the order of the constructor's list; equals and
     * hashCode skip null entries.
     */
    private Calendar[] mValues;

    public PropertyCalenderArrayImpl( final PropertyDescriptionImpl pd, final List<PropertyValue> vec )
    {
        super( pd, vec );
        // The check uses the date type with the array flag set and the received count, and it runs
        // before any value is parsed.
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_date, true, vec.size() );
        mValues = new Calendar[vec.size()];
        for( int ii = 0; ii < vec.size(); ii++ )
        {
            final PropertyValue pv = vec.get( ii );
            final String val = pv.getValue();
            mValues[ii] = Property.parseDate( val );
        }
    }

    /**
     * Get the client side cache date array.
     *
     * @return Calendar[]
     */
    @Override
    public Calendar[] getCalendarArrayValue()
    {
        return mValues;
    }

    /**
     * Copies the members of properties into this object.
     */
    @Override
    public void copyFrom( final PropertyImpl properties )
    {
        // A source of another class is ignored silently, so neither the base fields nor the values
        // change.
        if( !(properties instanceof PropertyCalenderArrayImpl) )
        {
            return;
        }

       final PropertyCalenderArrayImpl up = (PropertyCalenderArrayImpl) properties;
        super.copyFrom( properties );

        // The array is copied, so later writes to the source array do not show through this
        // object.
        mValues = Arrays.copyOf( up.mValues, up.mValues.length );
    }

    /**
     * Compares the non-null values regardless of their order.
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        if( !(obj instanceof PropertyCalenderArrayImpl) )
        {
            return false;
        }

        if( super.equals( obj ) )
        {
            final PropertyCalenderArrayImpl other = (PropertyCalenderArrayImpl) obj;

            // Lengths are compared before nulls are dropped. For example, [d, null] and [null, d]
            // both reduce to [d] and are equal, while [d, null] and [d, d] reduce to [d] and [d,
            // d] and differ.
            if( mValues.length != other.mValues.length )
            {
                return false;
            }

            // Two empty arrays whose base state matches are equal without building the lists.
            if( mValues.length == 0 )
            {
                return true;
            }

            final List<Calendar> a = new ArrayList<>();
            final List<Calendar> b = new ArrayList<>();

            for( int ii = 0; ii < mValues.length; ii++ )
            {
                if( mValues[ii] != null )
                {
                    a.add( mValues[ii] );
                }
                if( other.mValues[ii] != null )
                {
                    b.add( other.mValues[ii] );
                }
            }
            final Calendar[] aval = a.toArray( new Calendar[a.size()] );
            final Calendar[] bval = b.toArray( new Calendar[b.size()] );

            // Both lists of non-null values are sorted by Calendar's natural order, so the
            // position of a date does not affect the result.
            Arrays.sort( aval );
            Arrays.sort( bval );
            return Arrays.equals( aval, bval );
        }
        return false;
    }


    @Override
    public int hashCode()
    {
        // A sum ignores order, and nulls add nothing, as in equals.
        int hashCode = 0;
        for( final Calendar value : mValues )
        {
            if( value != null )
            {
                hashCode += value.hashCode();
            }
        }
        return hashCode;
    }


    @Override
    public List<String> getRawValues()
    {
        final List<String> values = new ArrayList<>();
        // Without a description the list is empty even when values are held. Otherwise every
        // entry, null ones too, goes through toDateString in array order.
        if( m_propDesc == null )
        {
            return values;
        }
        for( int ii = 0; ii < mValues.length; ii++ )
        {
            final String val = Property.toDateString( mValues[ii] );
            values.add( val );
        }
        return values;
    }
}
