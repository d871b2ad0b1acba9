package com.teamcenter.services.internal.loose.core._2006_03;

import com.teamcenter.schemas.soa._2006_03.base.ModelSchema;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2006-03/Types")
public interface Types
{
    /**
     * Creates (or replaces) an in memory representation of the type model <br/>
     * for the given type names.
     * 
     * @return ModelSchema.
     */
    @InputParam(names = { "typeNames" })
    public ModelSchema initTypeByNames(String[] typeNames);

    /**
     * Creates (or replaces) an in memory representation of the type model <br/>
     * for the given type UIDs.
     * 
     * @return ModelSchema.
     */
    @InputParam(names = { "uids" })
    public ModelSchema initTypeByUids(String[] uids);
}
