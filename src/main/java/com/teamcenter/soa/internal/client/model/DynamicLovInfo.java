/*
 * Resolves a list-of-values definition, named by a UID, into a LovInfo built from that object's
 * properties in the client data model. resolve() reuses the LovInfo cached in the meta model when
 * both the meta model and the data model hold the UID. Otherwise resolve(false) reads the
 * properties, builds the LovInfo through the ObjectFactory and registers it in the meta model. If
 * properties are missing, getLOVProperties loads them under a LOV property policy and the read is
 * retried once; a second failure returns null. Every LovInfo accessor here throws, so the class
 * serves only as a resolver.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.internal.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.ConditionChoices;
import com.teamcenter.soa.client.model.LovInfo;
import com.teamcenter.soa.client.model.LovValue;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ObjectFactory;
import com.teamcenter.soa.client.model.Type;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyProperty;
import com.teamcenter.soa.common.PolicyType;
import com.teamcenter.soa.exceptions.NotLoadedException;

import java.util.ArrayList;
import java.util.List;

import org.apache.log4j.Logger;

public class DynamicLovInfo implements LovInfo
{
    private static Logger               logger          = Logger.getLogger(DynamicLovInfo.class.getName());
    /**
     * Key for both the meta model cache and the data model object, so the cache check and the
     * object lookup refer to the same LOV.
     */
    private final String                mUid;
    private final Type                  mType;
    private final Connection            mConnection;
    /**
     * This and mOwningProp are used only to build log messages.
     */
    private final String                mOwningType;
    private final String                mOwningProp;

    // property names
    private static final String         LovUsage                    = "lov_usage";
    private static final String         LovName                     = "lov_name";
    private static final String         LovDesc                     = "lov_desc";
    private static final String         LovAttachedProps            = "lov_attached_properties";
    private static final String         LovAttachedSpecs            = "lov_attached_specifiers";
    private static final String         LovAttachedTypes            = "lov_attached_types";

    /**
     * Read in resolve for ListOfValuesFilter objects, so the value type comes from the LOV the
     * filter is based on.
     */
    private static final String         BasedOnLov                  = "based_on_lov";
    private static final String         ShownValueIdexes            = "shown_value_indexes";

    public DynamicLovInfo(final String uid, Type type, final Connection connection, final String owningType,
            final String owningProp)
    {
        // The type is needed because resolve may construct the object in the data model from it; a
        // null type is rejected here instead of failing there.
        if (type == null)
        {
            final String message = "Attempt to create a DynamicLovInfo for " + uid + ", without supplying a Type.";
            logger.error(message);
            throw new IllegalArgumentException("Type is null on DynamicLovInfo constructor");
        }

        this.mUid = uid;
        this.mType = type;
        this.mConnection = connection;
        this.mOwningType = owningType;
        this.mOwningProp = owningProp;
    }

    public LovInfo resolve()
    {
        final ClientDataModel dataModel = mConnection.getClientDataModel();
        final ClientMetaModel metaModel = mConnection.getClientMetaModel();
        // A cached LovInfo is reused only while its backing object is also present in the data
        // model; if either is missing, the LovInfo is rebuilt from the object.
        if (metaModel.containsLovInfo(mUid) && dataModel.containsObject(mUid))
        {
            return metaModel.getLovInfo(mUid, mType, mConnection);
        }
        return resolve(false);
    }

    private LovInfo resolve(boolean retried)
    {
        final ObjectFactory factory = ObjectFactory.getObjectFactory();

        final ClientDataModel dataModel = mConnection.getClientDataModel();
        // Makes sure getObject below returns an object to read from; any property it lacks makes
        // the reads below throw into the catch block.
        if (!dataModel.containsObject(mUid))
            dataModel.constructObject(mType, mUid);
        ModelObject lovInfoObj = dataModel.getObject(mUid);

        try
        {
            // Any one of these eight reads can throw NotLoadedException, which abandons the whole
            // build, so nothing is constructed until all of them succeed.
            final String lovName = lovInfoObj.getPropertyObject(LovName).getStringValue();
            final String displayLovName = lovInfoObj.getPropertyObject(LovName).getDisplayableValue();
            final String[] attachedPropValues = lovInfoObj.getPropertyObject(LovAttachedProps).getStringArrayValue();
            final int[] attachedSpecifiers = lovInfoObj.getPropertyObject(LovAttachedSpecs).getIntArrayValue();
            final String[] attachedTypeValues = lovInfoObj.getPropertyObject(LovAttachedTypes).getStringArrayValue();
            final int lovUsageType = lovInfoObj.getPropertyObject(LovUsage).getIntValue();
            final String lovDesc = lovInfoObj.getPropertyObject(LovDesc).getStringValue();
            final String displayLovDesc = lovInfoObj.getPropertyObject(LovDesc).getDisplayableValue();

            // conversions
            final LovInfo.Usage usage = LovInfo.Usage.getValue(Integer.toString(lovUsageType));
            // The specifiers list keeps the server's order, so index i of the three lists
            // presumably pairs a type, property and specifier; this code does not check that the
            // lengths match.
            final List<String> attPropsList = this.toList(attachedPropValues);
            final List<String> attTypeList = this.toList(attachedTypeValues);
            final List<Integer> attSpecsList = this.toList(attachedSpecifiers);
            
            Type lovInfoType = lovInfoObj.getTypeObject();
            // For a filter, the value type is taken from the based_on_lov object, while the
            // LovInfo built below still records the filter's own type.
            if(lovInfoType.isInstanceOf("ListOfValuesFilter"))
            {
                lovInfoType = lovInfoObj.getPropertyObject(BasedOnLov).getModelObjectValue().getTypeObject();
            }
            
            final int valueType = DefaultClientMetaModel.getLovValueType(lovInfoType);

            // create the lovinfo object
            ConditionChoices<LovValue> lovValues = new ConditionChoices<LovValue>();
            // The values are not read here; a single DynamicLovValues choice carries the UID,
            // name, type, usage and connection instead.
            lovValues.addChoice(new DynamicLovValues(lovInfoObj.getUid(), lovName, lovInfoObj.getTypeObject(),
                    usage, mConnection));

            // The cast assumes the connection's meta model is a DefaultClientMetaModel;
            // registering the result lets the next resolve() for this UID take the cached branch.
            LovInfo lovInfo = factory.constructLovInfo(lovInfoObj.getUid(), lovName, displayLovName,
                    lovDesc, displayLovDesc, lovInfoObj.getTypeObject(),
                    valueType,
                    usage, attTypeList, attPropsList, attSpecsList, lovValues);
            ((DefaultClientMetaModel) mConnection.getClientMetaModel()).addDynamicLovInfo(lovInfo);
            return lovInfo;
        }
        catch (NotLoadedException e)
        {
            // The flag allows one property load per call, so a LOV whose properties stay unloaded
            // yields null instead of recursing; DynamicLov.resolve turns that null into an
            // IllegalStateException.
            if (retried)
            {
                logger.warn("Failed to load properties for LovInfo " + mOwningType + "/" + mOwningProp + " (" + mUid
                        + ")\n" + e.getMessage());
                return null;
            }
            else
            {
                logger.info(new StringBuilder("Resolving LovInfo for ").append(mOwningType).append("/")
                        .append(mOwningProp).toString());
                // After loading, the full read is run again with retried set, so every property is
                // fetched from the object a second time.
                getLOVProperties(new ModelObject[] { lovInfoObj });
                return resolve(true);
            }
        }
    }

    /**
     * A null array throws NullPointerException on length; an empty array gives an empty list.
     */
    private List<String> toList(String[] attachedPropValues)
    {
        List<String> list = new ArrayList<String>();
        for (int i = 0; i < attachedPropValues.length; i++)
        {
            list.add(attachedPropValues[i]);
        }
        return list;
    }

    /**
     * Boxes each value in order, e.g. {2, 5} becomes [2, 5].
     */
    private List<Integer> toList(int[] attachedPropValues)
    {
        List<Integer> list = new ArrayList<Integer>();
        for (int i = 0; i < attachedPropValues.length; i++)
        {
            list.add(new Integer(attachedPropValues[i]));
        }
        return list;
    }

    /**
     * Adds the ListOfValues and ListOfValuesFilter types, with the properties needed to build a LovInfo, to the given
     * policy.
     * 
     * @param policy
     *            the policy to extend
     * @return {@link ObjectPropertyPolicy}
     */
    public static ObjectPropertyPolicy createLovInfoPolicy(ObjectPropertyPolicy policy)
    {
        // These are the six properties resolve reads from a ListOfValues, so a load under this
        // policy supplies everything the retried read needs.
        String[] lovInfoVect = new String[] { LovUsage, LovName, LovDesc, LovAttachedProps, LovAttachedSpecs,
                LovAttachedTypes };

        policy.addType("ListOfValues", lovInfoVect);

        // a LOV may be based upon another LOV
        PolicyType basedOnTypeData = policy.getType("ListOfValuesFilter");

        // When the policy has no ListOfValuesFilter entry yet, a new one is made; addType below
        // adds it in either case.
        if (basedOnTypeData == null)
        {
            basedOnTypeData = new PolicyType("ListOfValuesFilter");
        }
        // withProperties asks that the referenced LOV be returned with its own properties, which
        // the type lookup through based_on_lov relies on.
        PolicyProperty basedOnProperty = new PolicyProperty(BasedOnLov, new String[] { "withProperties" });
        basedOnTypeData.addProperty(basedOnProperty);
        PolicyProperty shownIndexesProperties = new PolicyProperty(ShownValueIdexes);
        basedOnTypeData.addProperty(shownIndexesProperties);
        policy.addType(basedOnTypeData);

        return policy;
    }

    /**
     * The policy ID is kept on the ModelManagerImpl, so the policy is added once per model
     * manager; if addPolicy fails, "Default" is returned and nothing is stored, so the next call
     * tries to add it again.
     */
    private String initializePolicy()
    {
        ModelManagerImpl mmi = (ModelManagerImpl) mConnection.getModelManager();
        String attPolicyId = mmi.geLOVPolicy();
        if (attPolicyId != null)
        {
            return attPolicyId;
        }
        String policyName = "Default";

        ObjectPropertyPolicy policy = new ObjectPropertyPolicy();
        // Modify the policy to load Lov's
        policy = createLovInfoPolicy(policy);

        // Modify the policy to load Lov Values
        policy = DynamicLovValues.createLovValuePolicy(policy);

        try
        {
            policyName = mConnection.getObjectPropertyPolicyManager().addPolicy(policy, false);
            mmi.setLOVPolicy(policyName);
        }
        catch (ServiceException ino)
        {
            // OK - if we can't add policy then just use default;
        }
        return policyName;
    }

    /**
     * Loads the Lov and LovInfo properties into the CDM
     * 
     * @param lovObjs
     */
    private void getLOVProperties(final ModelObject[] lovObjs)
    {
        // Called outside the try, so a failure in policy setup is not handled by the catch below.
        final String attPolicyId = initializePolicy();
        try
        {
            // Get the session service
            SessionService dmService = SessionService.getService(mConnection);

            // Set the object policy to our desired policy
            mConnection.getObjectPropertyPolicyManager().setPolicyPerThread(attPolicyId);

            // Load the values
            dmService.getProperties(lovObjs, new String[0]);
        }
        catch (ServiceException ino)
        {
            // The properties stay unloaded; the cause is logged, as resolve then returns null
            logger.warn("Failed to load properties for LovInfo " + mUid + "\n" + ino.getMessage());
        }
        finally
        {
            // Runs even when getProperties fails, so later service calls on this thread do not
            // keep using the LOV policy.
            mConnection.getObjectPropertyPolicyManager().clearPolicyPerThread();
        }
    }

    /**
     * This accessor and the ones below always throw; callers must use the LovInfo returned by
     * resolve().
     */
    @Override
    public String getUid()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

    @Override
    public String getName()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

    @Override
    public String getDisplayName()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

    @Override
    public String getDescription()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

    @Override
    public String getDisplayDescription()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

    @Override
    public Type getTypeObject()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

    @Override
    public int getValueType()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

    @Override
    public Usage getUsage()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

    /**
     * Because this throws, DynamicLov.calculateStyle works only on the resolved LovInfo that
     * DynamicLov.resolve passes it.
     */
    @Override
    public List<LovValue> getValues()
    {
        throw new IllegalArgumentException("Do not use DynamicLovInfo as a pure LovInfo implemenation.");
    }

}
