/*
 * Holds a multi-valued float property as doubles parsed with Property.parseDouble, kept in the
 * order received. The constructor checks the description against the float array type before
 * parsing. The deprecated getFloatArrayValue builds a fresh float array from the stored doubles,
 * while getFloatArrayValueAsDoubles hands out the stored array itself. copyFrom replaces the
 * values with a copy from another PropertyFloatArrayImpl. equals and hashCode both work on sorted
 * copies, so the order of values does not matter.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This implementation returns the property value as a float array.
 *
 * This code is not intended to be used directly.
 *
 */
public class PropertyFloatArrayImpl extends PropertyImpl
{
    /**
     * Storing doubles rather than floats keeps the full parsed precision, and only
     * getFloatArrayValue narrows them.
     */
    private double[] mValues;

    public PropertyFloatArrayImpl( final PropertyDescriptionImpl pd, final List<PropertyValue> vec )
    {
        super( pd, vec );
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_float, true, vec.size() );

        mValues = new double[vec.size()];
        for( int ii = 0; ii < vec.size(); ii++ )
        {
            final PropertyValue pv = vec.get( ii );
            final String val = pv.getValue();
            mValues[ii] = Property.parseDouble( val );
        }
    }

    /**
     * Get the client side cache float array.
     *
     * @return float[]
     */
    @Override
    @Deprecated
    public float[] getFloatArrayValue()
    {
        // A new array is built on each call. Narrowing can round values, so 0.1 becomes the
        // nearest float and a double beyond the float range becomes infinity.
        final float[] fval = new float[mValues.length];
        for( int ii = 0; ii < mValues.length; ii++ )
        {
            fval[ii] = (float) mValues[ii];
        }
        return fval;
    }

    @Override
    public double[] getFloatArrayValueAsDoubles( )
    {
        // Returns the stored array itself, so a caller writing into it changes this object's
        // values.
        return mValues;
    }

    /**
     * Copies the members of properties into this object.
     */
    @Override
    public void copyFrom( final PropertyImpl properties )
    {
        if( !(properties instanceof PropertyFloatArrayImpl) )
        {
            return;
        }

        final PropertyFloatArrayImpl up = (PropertyFloatArrayImpl) properties;
        super.copyFrom( properties );

        // The array is copied, so the source can later change its values without affecting this
        // object.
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
        if( !(obj instanceof PropertyFloatArrayImpl) )
        {
            return false;
        }

        if( super.equals( obj ) )
        {
            final PropertyFloatArrayImpl other = (PropertyFloatArrayImpl) obj;

            if( mValues.length != other.mValues.length )
            {
                return false;
            }

            // Sorting copies leaves the stored order untouched. For example, [2.0, 1.0] equals
            // [1.0, 2.0], but [1.0, 1.0] does not equal [1.0, 2.0].
            final double[] aval = Arrays.copyOf( mValues, mValues.length );
            final double[] bval = Arrays.copyOf( other.mValues, other.mValues.length );
            Arrays.sort( aval );
            Arrays.sort( bval );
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
