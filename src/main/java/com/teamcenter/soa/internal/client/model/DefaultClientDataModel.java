package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.Type;

/**
 * The ClientDataModel the ModelManagerImpl keeps: objects are built and refined through the
 * registered ObjectFactory.
 */
public class DefaultClientDataModel extends ClientDataModel
{
    @Override
    protected ModelObject loadObject(Type type, String uid)
    {
        return ObjectFactory.getObjectFactory().constructModelObject(type, uid);
    }

    @Override
    protected void refineType(ModelObject mObj, Type type)
    {
        // An object whose type is not an ancestor of the new type keeps its type.
        ObjectFactory.getObjectFactory().refineType(mObj, type);
    }
}
