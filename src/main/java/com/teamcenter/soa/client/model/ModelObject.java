package com.teamcenter.soa.client.model;

import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.List;

/**
 * A <code>ModelObject</code> represents an instance of a Type, identified by its UID.
 * ModelObjects can have any number of properties.
 *
 * <P>
 * The actual construction of instances of ModelObject objects is accomplished through instances of
 * ObjectFactory.
 *
 * <P>
 * ModelObject also provides convenience method to get specific properties from the object.
 *
 * @see ObjectFactory
 */
public
interface ModelObject
{
    /**
     * UID constant named NULL_ID. It is a String, so compare a UID against it with equals, not
     * with ==. Shared by every implementation of this interface.
     */
    public static final String NULL_ID = "AAAAAAAAAAAAAA";
    
    /**
     * Type name constant. As with NULL_ID, compare against it with equals; interface fields are
     * implicitly static and final, so it cannot be reassigned.
     */
    public static final String UNKNOWN_TYPE = "unknownType";

    /**
     * @return the UID of the ModelObject.
     */
    public String getUid();

    /**
     * Returns true if the specified ModelObject has the same uid.
     *
     * @param objectA - the ModelObject to compare uids with.
     */
    public boolean hasSameObjectID(ModelObject objectA);

    /**
     * Returns true if the specified ModelObject has the same CParam.
     *
     * @param objectA - the ModelObject to compare with.
     */
    public boolean hasSameCParam(ModelObject objectA);

    /** @return boolean - true if object is historical, false if object is current */
    public boolean isHistorical();

    /** @return boolean - true if object is obsolete, false  if object is not obsolete */
    public boolean isObsolete();

    /**
     * Gets the Type of the ModelObject
     * @return Type Type of the object
     */
    public Type getTypeObject();

    /**
     * @return String[] names of the properties of this object
     */
    public String[] getPropertyNames();

    /**
     * Retrieve the property value object for the property name.
     *
     * @param propertyName property name
     * @return value Value of the property specified by propertyName.
     * @throws NotLoadedException
     */
    public Property getPropertyObject(String propertyName)
        throws NotLoadedException;

    /**
     * Convenience method to return the displayable value of a property.
     *
     * @param propertyName of the property.
     * @return String value of the property.
     * @throws NotLoadedException
     */
    public String getPropertyDisplayableValue(String propertyName)
        throws NotLoadedException;

    /**
     * @param propertyName of the property.
     * @return List of 0 or more Strings representing the properties displayable value.
     * @throws NotLoadedException
     */
    public java.util.List<String> getPropertyDisplayableValues(String propertyName)
        throws NotLoadedException;

    /**
     * @param   obj  the reference object with which to compare.
     * @return  <code>true</code> if the objects are equal; <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object obj);

    /**
     * @return a hash code for this object
     */
    @Override
    public int hashCode();
}
