package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Property;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.exceptions.NotLoadedException;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.util.Hashtable;
import java.util.List;

/**
 * See the {@link ModelObject} interface definition for a description of this class.
 * 
 */
public class ModelObjectImpl implements ModelObject, Comparable<ModelObjectImpl>
{
    /**
     * Read and replaced under synchronized(this). copyProperties(src) swaps in a whole new table,
     * so callers must not hold on to the old reference.
     */
    private Hashtable<String, Property> m_props = new Hashtable<String, Property>();
    /**
     * Display values set by addProperty(String, List). When a name is present here, it takes
     * precedence over m_props for the displayable-value getters, even if the property is loaded.
     */
    private Hashtable<String, List<String>> m_propsUIValues = new Hashtable<String, List<String>>();
    private String m_uid;
    private Type m_type;
    private String m_objectID;
    /**
     * Starts as "" rather than null, so hasSameCParam can compare before updateVersion is called.
     */
    private String m_cParamID = "";
    private boolean m_isHistorical = false;
    private boolean m_isObsolete = false;

    public ModelObjectImpl( Type type, String uid )
    {
        m_uid = uid;
        m_type = type;

        // Default the objectId to the uid. updateVersion may change it later.
        m_objectID = m_uid;
    }

    /**
     * Update the version data of this object. An empty objectId resets the object ID to the uid.
     * 
     * @param objectId
     *            the object ID, or an empty string
     * @param cparam
     *            the configuration parameter ID
     * @param isHistorical
     *            true if the object comes from a history list
     * @param isObsolete
     *            true if the object is obsolete
     */
    public void updateVersion( String objectId, String cparam, boolean isHistorical, boolean isObsolete )
    {
        // objectId must be non-null. An empty string resets the object ID to the uid.
        m_objectID = objectId.equals( "" ) ? this.m_uid : objectId;
        m_cParamID = cparam;
        m_isHistorical = isHistorical;
        m_isObsolete = isObsolete;
    }

    @Override
    public boolean equals( Object obj )
    {
        if( obj == null )
        {
            return false;
        }

        if( ( obj instanceof ModelObjectImpl ) == false )
        {
            return false;
        }

        ModelObjectImpl mo = (ModelObjectImpl)obj;

        // Check the uids
        if( m_uid.equals( mo.m_uid ) == false )
        {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode()
    {
        return m_uid.hashCode();
    }

    /**
     * Copy all the properties from src into this object
     * 
     * @param src
     *            the object to copy the properties from
     */
    @SuppressWarnings( "unchecked" )
    public void copyProperties( ModelObjectImpl src )
    {
        synchronized( this )
        {
            // Hashtable.clone is shallow: both objects share the same Property instances
            // afterwards.
            m_props = (Hashtable<String, Property>)src.m_props.clone();
        }
    }

    /**
     * Copy the properties of this object.
     * 
     * @return A copy of the internal property map.
     */
    @SuppressWarnings( "unchecked" )
    public Hashtable<String, Property> copyProperties()
    {
        synchronized( this )
        {
            // The caller may add or remove entries in the copy without touching this object, but
            // the Property instances are shared.
            return (Hashtable<String, Property>)m_props.clone();
        }
    }

    /**
     * <p>
     * If type is a subtype of the current type then update type. If the proposed type is an UnknownModelObjectName
     * type then also accept the update.
     * <p>
     * Return true if the type was updated.
     * 
     * @param type
     *            Type to refine to
     */
    public boolean refineType( Type type )
    {
        // Accept the update if either the proposed type is an UnknownModelObjectName type or if the proposed type
        // isTypeOf the current type
        if( TypeImpl.UNKNOWN_TYPE_NAME.equals( type.getName() ) || isTypeOf( type ) )
        {
            m_type = type;
            return true;
        }
        return false;
    }

    // Return true if the argument "type" is a subType of this object's type
    private boolean isTypeOf( Type type )
    {
        // If the current object is an UnknownModelObjectName then the answer is true
        if( TypeImpl.UNKNOWN_TYPE_NAME.equals( m_type.getName() ) )
        {
            // An object of unknown type accepts any type.
            return true;
        }

        // Types are compared by name, not by reference.
        if( type.getName().equals( m_type.getName() ) )
        {
            return true;
        }

        if( type.getParent() != null )
        {
            // The recursion ends at the root, whose parent is null.
            return isTypeOf( type.getParent() );
        }
        return false;
    }

    @Override
    public Property getPropertyObject( String propName ) throws NotLoadedException
    {
        // Get the internal property value and if null then need to check if this
        // is an invalid or unloaded property
        Property prop;
        synchronized( this )
        {
            prop = m_props.get( propName );
            if( prop == null )
            {
                String errMsgTemplate = null;
                // A name the type does not describe is a caller error (IllegalArgumentException).
                // A described but absent name only means it was not loaded (NotLoadedException).
                if( getTypeObject().getPropDesc( propName ) == null )
                {
                    errMsgTemplate = LocaleMessageHandler.getMessage( ErrorCodes.invalidPropName, new String[]
                    { propName, getTypeObject().getName() } );
                    throw new IllegalArgumentException( errMsgTemplate );
                }

                errMsgTemplate = LocaleMessageHandler.getMessage( ErrorCodes.propertyNotLoaded, new String[]
                { propName, getUid(), getTypeObject().getName() } );
                throw new NotLoadedException( errMsgTemplate );
            }
        }

        return prop;
    }

    @Override
    public String getPropertyDisplayableValue( String propName ) throws NotLoadedException
    {
        List<String> vals = m_propsUIValues.get( propName );
        if( vals == null )
        {
            // No UI values stored, use the property object
            Property prop = getPropertyObject( propName );
            return prop.getDisplayableValue();
        }

        String uiVal = ""; // empty default value
        // use the first value
        if( vals.size() != 0 )
        {
            // A stored but empty UI list yields "" and does not fall back to the property object.
            uiVal = vals.get( 0 );
        }
        return uiVal;
    }

    @Override
    public List<String> getPropertyDisplayableValues( String propName ) throws NotLoadedException
    {
        List<String> values = m_propsUIValues.get( propName );
        if( values == null )
        {
            // No UI values stored, use the property object
            Property prop = getPropertyObject( propName );
            return prop.getDisplayableValues();
        }
        return values;
    }

    void clearProperties()
    {
        synchronized( this )
        {
            // Only loaded properties are cleared; stored UI values remain.
            m_props.clear();
        }
    }

    void addProperty( String name, List<String> values )
    {
        // Replaces any earlier UI list for the name. The list is kept by reference.
        m_propsUIValues.put( name, values );
    }

    /**
     * Get the UID of the object.
     */
    @Override
    public String getUid()
    {
        return m_uid;
    }

    /**
     * Do these two objects share the same physical object ID?
     * 
     * @param object
     *            The object to compare
     * @return true if the objectIDs of this object and the other object are the same.
     */
    @Override
    public boolean hasSameObjectID( ModelObject object )
    {
        if( !( object instanceof ModelObjectImpl ) )
        {
            // Not possible if we're not the same type of object
            return false;
        }

        ModelObjectImpl moi = (ModelObjectImpl) object;

        // Both IDs default to the uid, so objects without version data match only on equal uids.
        return m_objectID.equals( moi.m_objectID );
    }

    /**
     * Do these two objects share the same configuration parameterized version object ID?
     * 
     * @param object
     *            The object to compare
     * @return true if the CParams of this object and the other object are the same.
     */
    @Override
    public boolean hasSameCParam( ModelObject object )
    {
        if( !( object instanceof ModelObjectImpl ) )
        {
            // Not possible if we're not the same type of object
            return false;
        }

        ModelObjectImpl moi = (ModelObjectImpl) object;

        return m_cParamID.equals( moi.m_cParamID );
    }

    /**
     * Is this object a history list object?
     * 
     * @return true if this object was retrieved from a history list.
     */
    @Override
    public boolean isHistorical()
    {
        return m_isHistorical;
    }
 
    /**
     * Is this object an obsolete object?
     *
     * @return true if this object was obsoleted.
     */
    @Override
    public boolean isObsolete()
    {
        return m_isObsolete;
    }

    @Override
    public Type getTypeObject()
    {
        return m_type;
    }

    /**
     * Return the list of all property names currently associated with the object.
     * 
     * @return An array of property names.
     */
    @Override
    public String[] getPropertyNames()
    {
        synchronized( this )
        {
            // Sizing and filling both happen under the lock, so the array length matches the key
            // count.
            String[] names = new String[m_props.size()];
            return m_props.keySet().toArray( names );
        }
    }

    /**
     * Add a new property to the list of properties for the object, or update an existing property with the same name.
     * <p>
     * An existing property that differs takes over the values of the new one.
     * 
     * @param name
     *            Name of the property to add
     * @param prop
     *            Property to add
     */
    void addProperty( String name, Property prop )
    {
        synchronized( this )
        {
            // An existing entry is updated in place rather than replaced, so references to it held
            // elsewhere see the new values.
            if( m_props.containsKey( name ) == false )
            {
                m_props.put( name, prop );
            }
            else
            {
                // Every stored property must be a PropertyImpl for this cast.
                PropertyImpl p = (PropertyImpl)m_props.get( name );
                if( p.equals( prop ) == false )
                {
                    // Update the existing property in place.
                    p.copyFrom( (PropertyImpl)prop );
                }
            }
        }
    }

    @Override
    public int compareTo( ModelObjectImpl o )
    {
        // Orders by uid, consistent with equals.
        return m_uid.compareTo( o.m_uid );
    }
}
