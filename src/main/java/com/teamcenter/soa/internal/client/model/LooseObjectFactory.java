/*
 * Builds client model objects by wrapping each requested type and uid in a new ModelObjectImpl,
 * without reusing earlier instances.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ModelObjectFactory;
import com.teamcenter.soa.client.model.Type;

/**
 * A loose object factory
 */
public class LooseObjectFactory implements ModelObjectFactory
{

    @Override
    public ModelObject constructObject(Type type, String uid)
    {
        return new ModelObjectImpl(type, uid);
    }
}
