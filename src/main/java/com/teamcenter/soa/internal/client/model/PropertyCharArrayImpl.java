package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * This implementation returns the property value as a char array.
 *
 * This code is not intended to be used directly.
 *
 */

public class PropertyCharArrayImpl extends PropertyImpl
{
    private char[] mValues;

    public PropertyCharArrayImpl( final PropertyDescriptionImpl pd, final List<PropertyValue> vec )
    {
        super( pd, vec );
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_char, true, vec.size() );

        // One char per incoming entry, in server order.
        mValues = new char[vec.size()];
        for( int ii = 0; ii < vec.size(); ii++ )
        {
            final PropertyValue pv = vec.get( ii );
            final String val = pv.getValue();
            mValues[ii] = Property.parseChar( val );
        }
    }

    /**
     * Get the client side cache char array
     *
     * @return char[]
     */
    @Override
    public char[] getCharArrayValue()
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
        if( !(properties instanceof PropertyCharArrayImpl) )
        {
            return;
        }

        final PropertyCharArrayImpl up = (PropertyCharArrayImpl) properties;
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
        if( !(obj instanceof PropertyCharArrayImpl) )
        {
            return false;
        }

        if( super.equals( obj ) )
        {
            final PropertyCharArrayImpl other = (PropertyCharArrayImpl) obj;

            // Nothing is filtered here, so equal lengths are required before sorting.
            if( mValues.length != other.mValues.length )
            {
                return false;
            }

            // Sorting copies keeps the stored order intact. For example {'b','a'} equals
            // {'a','b'}, while {'a','a'} does not equal {'a','b'}.
            final char[] aval = Arrays.copyOf( mValues, mValues.length );
            final char[] bval = Arrays.copyOf( other.mValues, other.mValues.length );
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
        final char[] sorted = Arrays.copyOf( mValues, mValues.length );
        Arrays.sort( sorted );
        return Arrays.hashCode( sorted );
    }


    @Override
    public List<String> getRawValues()
    {
        final List<String> values = new ArrayList<>();

        // With no description the result is empty, even when chars are cached.
        if( m_propDesc == null )
        {
            return values;
        }
        for( int ii = 0; ii < mValues.length; ii++ )
        {
            final String val = Property.toCharString( mValues[ii] );
            values.add( val );
        }
        return values;
    }

}
