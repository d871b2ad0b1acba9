package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This implementation returns the property value as a double array.
 *
 * This code is not intended to be used directly.
 *
 */

public class PropertyDoubleArrayImpl extends PropertyImpl
{
    private double[] mValues;

    public PropertyDoubleArrayImpl( final PropertyDescriptionImpl pd, final List<PropertyValue> vec )
    {
        super( pd, vec );
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_double, true, vec.size() );

        // One double per incoming entry, in server order.
        mValues = new double[vec.size()];
        for( int ii = 0; ii < vec.size(); ii++ )
        {
            final PropertyValue pv = vec.get( ii );
            final String val = pv.getValue();
            mValues[ii] = Property.parseDouble( val );
        }
    }

    /**
     * Get the client side cache double array.
     *
     * @return double[]
     */
    @Override
    public double[] getDoubleArrayValue()
    {
        // Returns the cached array itself, so changes made by the caller alter this property's
        // value.
        return mValues;
    }

    /**
     * Copies the members of properties into this object.
     */
    @Override
    public void copyFrom( final PropertyImpl properties )
    {
        if( !(properties instanceof PropertyDoubleArrayImpl) )
        {
            return;
        }

        final PropertyDoubleArrayImpl up = (PropertyDoubleArrayImpl) properties;
        super.copyFrom( properties );

        // Copied so this object and the source do not share one array.
        mValues = Arrays.copyOf( up.mValues, up.mValues.length );
    }

    /**
     * Compares the values regardless of their order.
     *
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        if( !(obj instanceof PropertyDoubleArrayImpl) )
        {
            return false;
        }

        if( super.equals( obj ) )
        {
            final PropertyDoubleArrayImpl other = (PropertyDoubleArrayImpl) obj;

            if( mValues.length != other.mValues.length )
            {
                return false;
            }

            // Sorting copies keeps the stored order, and {2.0, 1.0} equals {1.0, 2.0}.
            final double[] aval = Arrays.copyOf( mValues, mValues.length );
            final double[] bval = Arrays.copyOf( other.mValues, other.mValues.length );
            Arrays.sort( aval );
            Arrays.sort( bval );
            // Arrays.equals compares doubles by bit pattern, so NaN matches NaN and 0.0 does not
            // match -0.0.
            return Arrays.equals( aval, bval );
        }
        return false;
    }


    @Override
    public int hashCode()
    {
        // Hashes a sorted copy, as equals compares, so equal values in another order hash alike.
        final double[] sorted = Arrays.copyOf( mValues, mValues.length );
        Arrays.sort( sorted );
        return Arrays.hashCode( sorted );
    }


    @Override
    public List<String> getRawValues()
    {
        final List<String> values = new ArrayList<>();
        // With no description the result is empty, even when values are cached.
        if( m_propDesc == null )
        {
            return values;
        }
        for( int ii = 0; ii < mValues.length; ii++ )
        {
            final String val = Property.toDoubleString( mValues[ii] );
            values.add( val );
        }
        return values;
    }
}
