package com.teamcenter.services.internal.loose.core._2008_06;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * cancelOperation takes one id and returns a plain boolean, which the stub unboxes.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2008-06/Session")
public interface Session
{
    /**
     * Cancels the operation with the given id.
     * 
     * @return boolean result.
     */
    @InputParam(names = { "id" })
    public boolean cancelOperation(String id);
}
