package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.PropertyValue;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.PropertyDescription;

import java.util.ArrayList;
import java.util.List;

/**
 * Class holding a BOOL value for a ModelObject.
 */
public class PropertyBoolImpl extends PropertyImpl
{
    private boolean mValue;

    /**
     * Create a new instance of a PropertyBoolImpl.
     * 
     * @param descriptor
     *            - description of the property
     * @param values
     *            - values from server
     */
    public PropertyBoolImpl( PropertyDescriptionImpl descriptor, List<PropertyValue> values )
    {
        super( descriptor, values );
        typeMismatch( PropertyDescription.CLIENT_PROP_TYPE_bool, false, values.size() );
        // Only the first value is used; an empty list throws IndexOutOfBoundsException here.
        mValue = Property.parseBoolean( values.get( 0 ).getValue() );
    }

    @Override
    public boolean getBoolValue()
    {
        return mValue;
    }

    @Override
    public void copyFrom( PropertyImpl sourceObject )
    {
        if( ( sourceObject instanceof PropertyBoolImpl ) == false )
        {
            // A source of another class is ignored and this property is left unchanged.
            return;
        }

        PropertyBoolImpl src = (PropertyBoolImpl) sourceObject;
        super.copyFrom( sourceObject );
        mValue = src.mValue;
    }

    /**
     * Two PropertyBoolImpl instances are deemed to be equal if they are both of PropertyBoolImpl type and have the same
     * underlying value for mValue; when the value is true the PropertyImpl parent state must be equal as well.
     * 
     * @param obj
     *            The object to compare
     * 
     * @return true if both property values are both of the same type and have the same underlying value, false otherwise
     * 
     */
    @Override
    public boolean equals( Object obj )
    {
        if( ( obj instanceof PropertyBoolImpl ) == false )
        {
            return false;
        }

        PropertyBoolImpl val1 = this;
        PropertyBoolImpl val2 = (PropertyBoolImpl) obj;

        // If the values are true then just check parent
        if( val1.mValue )
        {
            // Parent state is compared only when this value is true. When it is false, only the
            // two values are compared.
            if( super.equals( obj ) )
            {
                return val1.mValue == val2.mValue ? true : false;

            }
            return false;
        }
        // If the values are false then we are done
        return val1.mValue == val2.mValue ? true : false;
    }

    @Override
    public int hashCode()
    {
        // implement enough of the hashCode to satisfy the constraints of the equality/hashtable contract (see
        // Object.hashCode)
        return Boolean.valueOf( mValue ).hashCode();
    }

    @Override
    public List<String> getRawValues()
    {
        List<String> uiValues = new ArrayList<String>();

        // If property description is null then just return empty list
        if( m_propDesc == null )
        {
            // Without a property description no value is reported.
            return uiValues;
        }

        uiValues.add( Property.toBooleanString( mValue ) );

        return uiValues;
    }

}
