package com.teamcenter.soa.client.model;

/**
 * <CODE>ModelObjectFactory</CODE> defines the method used to construct ModelObject objects.
 *
 * @see ModelManager
 */
public
interface ModelObjectFactory
{
    /**
     * Constructs an <code>ModelObject</code> of the specified <code>type</code> and with the specified <code>uid</code>.
     *
     * @param type the model type to associate with the new <code>ModelObject</code>.
     * @param uid  The UID to associate with the new <code>ModelObject</code>.
     * @return ModelObject
     */
    public ModelObject constructObject(Type type, String uid);
}
