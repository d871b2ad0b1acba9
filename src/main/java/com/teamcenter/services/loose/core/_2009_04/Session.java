/*
 * Declares two remote operations bound to the 2009-04 Session XML namespace.
 */
package com.teamcenter.services.loose.core._2009_04;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2009-04/Session")
public  interface Session
{
    @InputParam(names = {})
    public java.lang.String startOperation();

    /**
     * The single parameter travels under the wire name opId, not its Java name.
     */
    @InputParam(names = "opId")
    public boolean stopOperation(java.lang.String pOpID);

}
