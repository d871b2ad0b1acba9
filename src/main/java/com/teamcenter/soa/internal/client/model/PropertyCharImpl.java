/*
 * Holds a single-valued char property parsed from the first received string with
 * Property.parseChar. The constructor checks the description against the non-array char type
 * before reading element 0. getRawValues converts the char back with Property.toCharString.
 * copyFrom takes the value only from another PropertyCharImpl. equals adds a plain char comparison
 * to the base check, and hashCode uses the boxed Character, so equal values hash alike.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * This implementation returns the property as a char.
 *
 * This code is not intended to be used directly.
 *
 */
public class PropertyCharImpl extends PropertyImpl
{
    /**
     * Being a primitive, it holds a char from construction on and cannot be null.
     */
    private char mValue;

    public PropertyCharImpl( final PropertyDescriptionImpl pd, final List<PropertyValue> vec )
    {
        super( pd, vec );
        // The check runs before vec.get(0), which needs a non-empty list.
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_char, false, vec.size() );

        final PropertyValue pv = vec.get( 0 );
        final String val = pv.getValue();
        mValue = Property.parseChar( val );
    }

    /**
     * Get the client side cache char.
     *
     * @return char
     */
    @Override
    public char getCharValue()
    {
        return mValue;
    }

    /**
     * Copies the members of properties into this object.
     */
    @Override
    public void copyFrom( final PropertyImpl properties )
    {
        // A source of another class leaves both the base state and the value unchanged.
        if( !(properties instanceof PropertyCharImpl) )
        {
            return;
        }

        final PropertyCharImpl up = (PropertyCharImpl) properties;
        super.copyFrom( properties );

        // The value is a primitive copy, so later changes to the source do not reach this object.
        mValue = up.mValue;
    }

    /**
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals( final Object obj )
    {
        if( !(obj instanceof PropertyCharImpl) )
        {
            return false;
        }

        if( super.equals( obj ) )
        {
            final PropertyCharImpl other = (PropertyCharImpl) obj;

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
        return Character.valueOf( mValue ).hashCode();
    }


    @Override
    public List<String> getRawValues()
    {

        final List<String> values = new ArrayList<>();
        // An empty list is returned when there is no description, even though a char is always
        // held.
        if( m_propDesc == null )
        {
            return values;
        }

        final String val = Property.toCharString( mValue );
        values.add( val );
        return values;
    }
}
