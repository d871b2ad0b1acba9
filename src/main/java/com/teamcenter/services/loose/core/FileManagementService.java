/*
 * Chooses the concrete file management client for a connection: getService returns the REST stub
 * when the connection's binding is REST and rejects every other binding.
 */
package com.teamcenter.services.loose.core;

import com.teamcenter.soa.client.Connection;

public abstract class FileManagementService implements
        com.teamcenter.services.loose.core._2006_03.FileManagement,
        com.teamcenter.services.loose.core._2007_01.FileManagement,
        com.teamcenter.services.loose.core._2015_10.FileManagement,
        com.teamcenter.services.loose.core._2017_05.FileManagement
{
    public static FileManagementService getService(Connection connection)
    {
        String bindingType = connection.getBinding();
        // The comparison ignores case, so "rest" or "Rest" also selects the REST stub.
        if (bindingType.equalsIgnoreCase("REST"))
        {
            return (new FileManagementRestBindingStub(connection));
        }
        else
        {
            throw new IllegalArgumentException("The " + bindingType + " binding is not supported.");
        }
    }
}
