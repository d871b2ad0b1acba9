/*
 * Declares a one-method service interface under an XML schema namespace; its single operation
 * takes one boolean named refresh and returns a boolean.
 */
package com.teamcenter.services.loose.core._2007_06;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2007-06/Session")
public interface Session
{
    @InputParam(names={"refresh"})
    public boolean refreshPOMCachePerRequest(boolean refresh);
}
