package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * This implementation returns the property value as a double.
 *
 * This code is not intended to be used directly.
 *
 */
public class PropertyDoubleImpl extends PropertyImpl
{
    private double mValue;

    public PropertyDoubleImpl( final PropertyDescriptionImpl pd, final List<PropertyValue> vec )
    {
        super( pd, vec );
        // The check runs before vec.get(0), which needs at least one value in the list.
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_double, false, vec.size() );

        final PropertyValue pv = vec.get( 0 );
        final String val = pv.getValue();
        mValue = Property.parseDouble( val );
    }

    /**
     * Get the client side cache double.
     *
     * @return double
     */

    @Override
    public double getDoubleValue()
    {
        return mValue;
    }

    /**
     * Copies the members of properties into this object.
     */
    @Override
    public void copyFrom( final PropertyImpl properties )
    {
        if( !(properties instanceof PropertyDoubleImpl) )
        {
            return;
        }

        final PropertyDoubleImpl up = (PropertyDoubleImpl) properties;
        super.copyFrom( properties );

        // The value is a primitive copy, so later changes to the source do not affect this object.
        mValue = up.mValue;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        // The class check means a PropertyFloatImpl holding the same number never matches a
        // PropertyDoubleImpl.
        if( !(obj instanceof PropertyDoubleImpl) )
        {
            return false;
        }

        if( super.equals( obj ) )
        {
            final PropertyDoubleImpl other = (PropertyDoubleImpl) obj;

            // Equality needs the base state to match first, and then the two stored doubles are
            // compared with the primitive ==.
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
        // Hashes through the boxed Double, so the result follows Double.hashCode of the stored
        // value.
        return Double.valueOf( mValue ).hashCode();
    }


    @Override
    public List<String> getRawValues()
    {
        final List<String> values = new ArrayList<>();

        // With no description the method returns an empty list rather than a string.
        if( m_propDesc == null )
        {
            return values;
        }

        final String val = Property.toDoubleString( mValue );
        values.add( val );
        return values;
    }

}
