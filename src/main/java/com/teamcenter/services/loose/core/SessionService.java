package com.teamcenter.services.loose.core;

import com.teamcenter.soa.client.Connection;

/**
 * Provides authentication and session management services.
 *
 */
public abstract class SessionService implements
    com.teamcenter.services.loose.core._2006_03.Session,
    com.teamcenter.services.loose.core._2007_01.Session,
    com.teamcenter.services.loose.core._2007_06.Session,
    com.teamcenter.services.loose.core._2007_12.Session,
    com.teamcenter.services.loose.core._2008_03.Session,
    com.teamcenter.services.loose.core._2008_06.Session,
    com.teamcenter.services.loose.core._2009_04.Session,
    com.teamcenter.services.loose.core._2010_04.Session,
    com.teamcenter.services.loose.core._2011_06.Session,
    com.teamcenter.services.loose.core._2012_02.Session
{
    /**
     * Get the appropriate binding for the specified <code>Connection</code>.
     *
     * @param connection   The application Connection.
     *
     * @return             New SessionService object.
     *
     * @throws IllegalArgumentException if the connection's binding is not supported.
     */
    public static SessionService getService( Connection connection )
    {
        // Every path below either assigns this or throws, so the method never returns null.
        SessionService session = null;

        // Get the binding to use
        if( connection.getBinding().equalsIgnoreCase("REST"))   //$NON-NLS-1$
        {
            // The match ignores case, so "rest" or "Rest" also select the REST stub. Each call
            // builds a new stub for the given connection.
            session = new SessionRestBindingStub( connection );
        }
        else
        {
            // Any binding other than REST ends here, and the message names the binding as the
            // connection reports it.
            String message = "The " +connection.getBinding()+ " binding is not supported.";  //$NON-NLS-1$  //$NON-NLS-2$
            throw new IllegalArgumentException( message );
        }

        // Only reached after the REST branch, so the value is always a non-null stub.
        return session;
    }
}
