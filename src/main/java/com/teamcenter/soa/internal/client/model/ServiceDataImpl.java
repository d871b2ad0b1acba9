package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.RefId;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.ArrayList;
import java.util.List;

/**
 * Internal implementation class of the ServiceData interface.
 */
public class ServiceDataImpl implements ServiceData
{
    /**
     * Created objects.
     */
    private List<ModelObject> mCreatedUids = new ArrayList<ModelObject>();

    /**
     * Deleted objects.
     */
    private List<RefId> mDeletedUids = new ArrayList<RefId>();

    /**
     * Updated objects.
     */
    private List<ModelObject> mUpdatedUids = new ArrayList<ModelObject>();

    /**
     * Plain objects.
     */
    private List<ModelObject> mPlainUids = new ArrayList<ModelObject>();

    /**
     * Service partial errors.
     */
    private ErrorStack[] mErrorStacks = null;

    /**
     * childChangeUids is not read here, and each output list keeps the order of its input list.
     */
    public ServiceDataImpl(ClientDataModel dataModel, List<RefId> createdUids,
            List<RefId> deletedUids, List<RefId> updatedUids, List<RefId> childChangeUids,
            List<RefId> plainUids, ErrorStack[] errorStacks)
    {
        // Keep the deleted objects as just UIDs as we won't have ModelObjects for them.
        mDeletedUids = deletedUids;

        // Kept as given; sizeOfPartialErrors and getPartialError read it directly, so it must be
        // non-null before they are called.
        mErrorStacks = errorStacks;

        // Go from list of RefIds to lists of ModelObjects
        for (RefId uid : createdUids)
        {
            // Index i of the created objects matches index i of createdUids; the same holds for
            // the updated and plain objects.
            mCreatedUids.add(dataModel.getObject(uid.getUid()));
        }

        for (RefId uid : updatedUids)
        {
            mUpdatedUids.add(dataModel.getObject(uid.getUid()));
        }

        for (RefId uid : plainUids)
        {
            mPlainUids.add(dataModel.getObject(uid.getUid()));
        }
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#sizeOfCreatedObjects()
     */
    @Override
    public int sizeOfCreatedObjects()
    {
        return mCreatedUids.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#sizeOfDeletedObjects()
     */
    @Override
    public int sizeOfDeletedObjects()
    {
        return mDeletedUids.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#sizeOfUpdatedObjects()
     */
    @Override
    public int sizeOfUpdatedObjects()
    {
        return mUpdatedUids.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#sizeOfPlainObjects()
     */
    @Override
    public int sizeOfPlainObjects()
    {
        return mPlainUids.size();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#sizeOfPartialErrors()
     */
    @Override
    public int sizeOfPartialErrors()
    {
        // Must not be called while mErrorStacks is null.
        return mErrorStacks.length;
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#getCreatedObject(int)
     */
    @Override
    public ModelObject getCreatedObject(int index)
    {
        return mCreatedUids.get(index);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#getDeletedObject(int)
     */
    @Override
    public String getDeletedObject(int index)
    {
        // Deleted objects are returned only as UID strings, because no model objects are kept for
        // them.
        return mDeletedUids.get(index).getUid();
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#getUpdatedObject(int)
     */
    @Override
    public ModelObject getUpdatedObject(int index)
    {
        return mUpdatedUids.get(index);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#getPlainObject(int)
     */
    @Override
    public ModelObject getPlainObject(int index)
    {
        return mPlainUids.get(index);
    }

    /*
     * (non-Javadoc)
     * 
     * @see com.teamcenter.soa.client.model.ServiceData#getPartialError(int)
     */
    @Override
    public ErrorStack getPartialError(int index)
    {
        // An index outside 0 to sizeOfPartialErrors() minus 1 throws
        // ArrayIndexOutOfBoundsException.
        return mErrorStacks[index];
    }
}
