package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.client.model.ModelObject;

/**
 *
 * Implemented by the Rich Client this abstract class provides
 * a callback mechanism logging out a session and terminating the
 * {@link Connection#disconnect()} method.
 *
 * This class registered with a {@link Connection} by invoking
 * {@link Connection#setSessionHandler(SessionHandler)}
 *
 */
public abstract class SessionHandler
{
    /**
     * This call back is invoked on a local change of the
     * current session, such as when <i>second</i> or <i>start</i>
     * session operations are performed.
     *
     * The ModelObject contained will be a %NoValueObject ModelObject.  This ModelObject
     * when getSessionString will be invoked will return the String that is the current session.
     * The ModelObject passed along supports call back method across the clients.
     *
     *
     */
    public void localSessionChange( ModelObject newSession )
    {
    }

    /**
     * This call back is invoked on a shared change of the
     * an %ImanSession ModelObject.  This occurs when a remote
     * client has updated and hold or reservation on an %ImanSession
     *
     */
    public void sharedSessionChange( ModelObject updatedSession )
    {
    }

    /**
     * This call back method is invoked when the cancel button is pressed for the disconnect operation.
     *
     */
    public void handleException( InternalServerException isex )
    {
    }
}
