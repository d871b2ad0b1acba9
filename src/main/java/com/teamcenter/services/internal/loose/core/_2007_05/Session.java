package com.teamcenter.services.internal.loose.core._2007_05;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The only operation here is deprecated. The stub still sends refresh as its single argument.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2007-05/Session")
public interface Session
{
    /**
     * Sets whether the POM cache is refreshed per request.
     * 
     * @return Boolean.
     */
    @Deprecated
    @InputParam(names = { "refresh" })
    public boolean refreshPOMCachePerRequest(boolean refresh);
}
