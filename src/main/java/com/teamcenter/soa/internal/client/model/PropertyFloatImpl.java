/*
 * Holds a single-valued float property as a double parsed from the first received string with
 * Property.parseDouble. The constructor checks the description against the non-array float type
 * before reading element 0. The deprecated getFloatValue narrows the stored double to float, and
 * getFloatValueAsDouble returns it unchanged. equals, hashCode and getRawValues all work on the
 * double before any narrowing.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * This implementation returns the property value as a float.
 *
 * This code is not intended to be used directly.
 *
 */

public class PropertyFloatImpl extends PropertyImpl
{
    /**
     * Parsed as a double so that getFloatValueAsDouble can return the value without float
     * rounding.
     */
    private double mValue;

    public PropertyFloatImpl( final PropertyDescriptionImpl pd, final List<PropertyValue> vec )
    {
        super( pd, vec );
        // The check runs before vec.get(0), which needs a non-empty list.
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_float, false, vec.size() );

        final PropertyValue pv = vec.get( 0 );
        final String val = pv.getValue();
        mValue = Property.parseDouble( val );
    }

    /**
     * Get the client side cache float.
     *
     * @return float
     */
    @Override
    @Deprecated
    public float getFloatValue()
    {
        // Narrowing can round values, so 0.1 comes back as the nearest float and a value past the
        // float range becomes infinity.
        return (float) mValue;
    }

    @Override
    public double getFloatValueAsDouble( )
    {
        return mValue;
    }

    /**
     * Copies the members of properties into this object.
     */
    @Override
    public void copyFrom( final PropertyImpl properties )
    {
        if( !(properties instanceof PropertyFloatImpl) )
        {
            return;
        }

        final PropertyFloatImpl up = (PropertyFloatImpl) properties;
        super.copyFrom( properties );

        // The value is a primitive copy, taken only after the base state has been copied.
        mValue = up.mValue;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        if( !(obj instanceof PropertyFloatImpl) )
        {
            return false;
        }

        if( super.equals( obj ) )
        {
            final PropertyFloatImpl other = (PropertyFloatImpl) obj;

            // The doubles are compared before narrowing, so two values that round to the same
            // float but differ as doubles are unequal.
            if( mValue == other.mValue )
            {
                return true;
            }
            return false;
        }
        return false;
    }


    @Override
    public int hashCode()
    {
        return Double.valueOf( mValue ).hashCode();
    }


    @Override
    public List<String> getRawValues()
    {
        final List<String> values = new ArrayList<>();
        if( m_propDesc == null )
        {
            return values;
        }
        final String val = Property.toDoubleString( mValue );
        values.add( val );
        return values;
    }

}
