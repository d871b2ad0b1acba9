/*
 * Declares the file-management service across four interface versions and supplies a factory that
 * picks the implementation from the connection's binding.
 */
package com.teamcenter.services.internal.loose.core;

import com.teamcenter.services.internal.loose.core._2008_06.FileManagement;
import com.teamcenter.soa.client.Connection;

public abstract class FileManagementService implements FileManagement,
    com.teamcenter.services.internal.loose.core._2010_09.FileManagement,
    com.teamcenter.services.internal.loose.core._2014_10.FileManagement,
    com.teamcenter.services.internal.loose.core._2017_05.FileManagement
{
    public static FileManagementService getService(final Connection connection)
    {
        // Binding names match case-insensitively, so "rest" also selects the REST stub, and any
        // other binding throws IllegalArgumentException.
        if (connection.getBinding().equalsIgnoreCase("REST"))
        {
            return new FileManagementRestBindingStub(connection);
        }
        else
        {
            throw new IllegalArgumentException("The " + connection.getBinding()
                    + " binding is not supported.");
        }
    }
}
