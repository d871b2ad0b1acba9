/*
 * Declares the session and type service across five interface versions and supplies a factory that
 * picks the implementation from the connection's binding.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.soa.client.Connection;

public abstract class SessionService implements
    com.teamcenter.services.internal.loose.core._2006_03.Types,
    com.teamcenter.services.internal.loose.core._2007_05.Session,
    com.teamcenter.services.internal.loose.core._2007_12.Session,
    com.teamcenter.services.internal.loose.core._2008_03.Session,
    com.teamcenter.services.internal.loose.core._2008_06.Session
{
    public static SessionService getService(final Connection connection)
    {
        // Only a REST binding, in any letter case, is served; the returned stub reads its sender
        // and model manager from this connection, and any other binding throws
        // IllegalArgumentException.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new SessionRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The " + connection.getBinding()
                    + " binding is not supported.");
        }
    }
}
