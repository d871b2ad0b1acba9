/*
 * Holds a single-valued date property as one Calendar parsed from the first received string. The
 * constructor checks the description against the non-array date type, then reads only element 0 of
 * the list. getRawValues turns the value back into a one-element list through
 * Property.toDateString. copyFrom takes the source's Calendar reference without copying it. equals
 * and hashCode agree, with a null value hashing to 0.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * This implementation returns a property value as a Calendar.
 *
 * This code is not intended to be used directly.
 *
 */
public class PropertyCalenderImpl extends PropertyImpl
{
    private Calendar mValue;

    public PropertyCalenderImpl( final PropertyDescriptionImpl pd, final List<PropertyValue> vec )
    {
        super( pd, vec );
        // The false flag marks a single-valued property, and vec.get(0) below needs at least one
        // element in the list.
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_date, false, vec.size() );

        final PropertyValue pv = vec.get( 0 );
        final String val = pv.getValue();
        mValue = Property.parseDate( val );
    }

    /**
     * Get the client side cache date.
     *
     * @return Calendar
     */
    @Override
    public Calendar getCalendarValue()
    {
        return mValue;
    }

    /**
     * Copies the members of properties into this object.
     */
    @Override
    public void copyFrom( final PropertyImpl properties )
    {
        if( !(properties instanceof PropertyCalenderImpl) )
        {
            return;
        }

        final PropertyCalenderImpl up = (PropertyCalenderImpl) properties;
        super.copyFrom( properties );

        // Both objects now refer to the same Calendar, so a change made through one is seen
        // through the other.
        mValue = up.mValue;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        if( !(obj instanceof PropertyCalenderImpl) )
        {
            return false;
        }

        if( super.equals( obj ) )
        {
            final PropertyCalenderImpl other = (PropertyCalenderImpl) obj;

            // Two null values count as equal, and a null here against a set value is unequal. A
            // set value against null falls to Calendar.equals, which returns false for null.
            if( mValue == null )
            {
                if( other.mValue == null )
                {
                    return true;
                }
                else
                {
                    return false;
                }
            }
            return mValue.equals( other.mValue );
        }
        return false;
    }


    @Override
    public int hashCode()
    {
        return mValue == null ? 0 : mValue.hashCode();
    }


    @Override
    public List<String> getRawValues()
    {
        final List<String> values = new ArrayList<>();

        // Without a description no string is produced, even when a date is held.
        if( m_propDesc == null )
        {
            return values;
        }

        final String val = Property.toDateString( mValue );
        values.add( val );
        return values;
    }

}
