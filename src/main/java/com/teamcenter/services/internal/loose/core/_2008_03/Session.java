package com.teamcenter.services.internal.loose.core._2008_03;

import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The only operation here is deprecated. names is sent as a single array argument.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2008-03/Session")
public interface Session
{
    /**
     * Disables the session state of the named users.
     * 
     * @return The service data of the operation.
     */
    @Deprecated
    @InputParam(names = { "names" })
    public ServiceData disableUserSessionState(String[] names);
}
