package com.teamcenter.services.internal.loose.core._2007_12;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Parameters are sent in the order objects, then attributes. Reordering them here or in the stub
 * breaks the mapping.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2007-12/Session")
public interface Session
{
    /**
     * Loads the latest values of the given properties on the given objects.
     * 
     * @return The service data of the operation.
     */
    @InputParam(names = { "objects", "attributes" })
    public ServiceData getProperties(ModelObject[] objects, String[] attributes);
}
