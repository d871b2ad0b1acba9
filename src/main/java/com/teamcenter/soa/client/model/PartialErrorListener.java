package com.teamcenter.soa.client.model;

/**
 * Notifies the client of partial errors built from the service data.
 * An implementation of this interface can be registered with ModelManager.
 *
 * @see ModelManager
 */
public
interface PartialErrorListener
{
    /**
     * Notification of the partial errors from the service data.
     * @param partialErrors - All the partial errors return from the server.
     */
    public void handlePartialError(ErrorStack[] partialErrors);
}
