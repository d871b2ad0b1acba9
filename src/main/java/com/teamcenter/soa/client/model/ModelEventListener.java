package com.teamcenter.soa.client.model;

/**
 * This class provides a way to implement listeners with empty implementations so all the methods
 * do not need to be implemented. Subclasses override only the notifications they are interested in
 * and are registered with ModelManager.addModelEventListener.
 *
 * @see ModelManager
 */
public abstract class ModelEventListener
{
    /**
     * Notification of locally created ModelObjects.
     * @param objects - An array of ModelObject that were created.
     */
    public void localObjectCreate(ModelObject[] objects) {}

    /**
     * Notification of locally changed ModelObjects.
     * @param objects - An array of ModelObject that were changed.
     */
    public void localObjectChange(ModelObject[] objects) {}

    /**
     * Notification of locally deleted ModelObjects.
     * @param uids - An array of uids that were deleted.
     */
    public void localObjectDelete(String[] uids) {}

    /**
     * Notification of shared ModelObject creation.
     * @param objects - An array of ModelObject that were created.
     */
    public void sharedObjectCreate(ModelObject[] objects) {}

    /**
     * Notification of shared ModelObject change.
     * @param objects - An array of ModelObject that were changed.
     */
    public void sharedObjectChange(ModelObject[] objects) {}

    /**
     * Notification of shared ModelObject delete.
     * @param uids - An array of uids that were deleted.
     */
    public void sharedObjectDelete(String[] uids) {}
}
