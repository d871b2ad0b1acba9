/*
 * Adds, selects and updates object property policies for one connection through Session service
 * requests, and records the resulting ids in a PolicyManager. Each add method saves the
 * PolicyManager's current and previous policy before the request and puts them back afterward.
 * This is needed because a set-policy response, or the loop in the list overload, calls
 * setCurrent, so an added policy is registered without becoming current. Selection and lookups are
 * passed straight to the PolicyManager. The ids added through this instance are kept in a list,
 * and callers get that list only as a copy.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2012_02.Session.SetPolicyResponse;
import com.teamcenter.services.loose.core._2021_12.Session.AddPoliciesResponse;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.ObjectPropertyPolicyManager;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyType;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The ObjectPropertyPolicyManager of a Connection. It works through the connection's
 * PolicyManager and the Session service. Adding a policy registers it with the server and the
 * PolicyManager but leaves the connection's current and previous policy as they were.
 */
public class ObjectPropertyPolicyManagerImpl implements ObjectPropertyPolicyManager
{
    private Connection mConnection;

    private PolicyManager mPolicyManager;

    /** The policy ids added through this instance. */
    private List<String> mAvailablePolicies = new ArrayList<String>();

    public ObjectPropertyPolicyManagerImpl(Connection connection, PolicyManager policyManager)
    {
        mConnection = connection;
        mPolicyManager = policyManager;
    }

    @Override
    public String addPolicy(String policyName, PolicyStyle style) throws ServiceException
    {
        String current = mPolicyManager.getCurrent();
        String previous = mPolicyManager.getPrevious();
        // Only PolicyStyle.RefCounted sends true; every other style sends false.
        SetPolicyResponse response = SessionService.getService(mConnection).setObjectPropertyPolicy(policyName,
                style == PolicyStyle.RefCounted);
        mPolicyManager.initialize(current, previous);
        // Added even when the same id was added before, so the list can hold duplicates.
        mAvailablePolicies.add(response.policyId);
        return response.policyId;
    }

    /**
     * The PolicyManager keeps the definition read back from the request, never the caller's
     * object, so the policy is always held as a copy.
     */
    @Override
    public String addPolicy(ObjectPropertyPolicy policy, boolean isCopy) throws ServiceException
    {
        String current = mPolicyManager.getCurrent();
        String previous = mPolicyManager.getPrevious();
        String id = SessionService.getService(mConnection).setObjectPropertyPolicy(policy);
        mPolicyManager.initialize(current, previous);
        mAvailablePolicies.add(id);
        return id;
    }

    @Override
    public String[] addPolicies(String... policyNames)
    {
        // Named policies only, so an empty dynamic list is passed and every returned id is
        // recorded without a definition.
        return addPolicies(Arrays.asList(policyNames), new ArrayList<ObjectPropertyPolicy>());
    }

    @Override
    public String[] addPolicies(ObjectPropertyPolicy... policies)
    {
        return addPolicies(new ArrayList<String>(), Arrays.asList(policies));
    }

    /**
     * The returned ids follow the request's order: the dynamic policies, then the named ones.
     */
    @Override
    public String[] addPolicies(List<String> namedPolicies, List<ObjectPropertyPolicy> dynamicPolicies)
    {
        String current = mPolicyManager.getCurrent();
        String previous = mPolicyManager.getPrevious();
        RestSender sender = mConnection.getSender();
        AddPoliciesResponse response;
        try
        {
            // The finally block pops the request id even when invoke3 throws, so each push is
            // matched by a pop.
            sender.pushRequestId();
            // Calls the 2021-12 operation directly through the sender, not through the Session
            // service. The dynamic policies come first in the argument array, and the index test
            // in the loop below depends on that order.
            response = (AddPoliciesResponse) sender.invoke3("Core-2021-12-Session", "addObjectPropertyPolicies",
                    new Object[] { dynamicPolicies.toArray(new ObjectPropertyPolicy[0]),
                        namedPolicies.toArray(new String[0]) },
                    com.teamcenter.services.loose.core._2021_12.Session.class);
        }
        finally
        {
            sender.popRequestId();
        }
        for (int i = 0; i < response.policyIDs.length; i++)
        {
            // Ids below the dynamic count are paired with the definition the caller supplied;
            // later ids belong to named policies and get no definition. For example, with 2
            // dynamic and 1 named policy, ids[0] and ids[1] get definitions and ids[2] does not.
            if (i < dynamicPolicies.size())
            {
                mPolicyManager.setCurrent(response.policyIDs[i], dynamicPolicies.get(i));
            }
            else
            {
                mPolicyManager.setCurrent(response.policyIDs[i]);
            }
            mAvailablePolicies.add(response.policyIDs[i]);
        }
        // The setCurrent calls in the loop moved the current policy; restoring the saved pair
        // means adding policies does not switch the connection to them.
        mPolicyManager.initialize(current, previous);
        return response.policyIDs;
    }

    @Override
    public void setPolicy(String policyName) throws ServiceException
    {
        mPolicyManager.setObjectPropertyPolicy(policyName);
    }

    @Override
    public void setPolicyPerThread(String policyName) throws ServiceException
    {
        mPolicyManager.setObjectPropertyPolicyPerThread(policyName);
    }

    @Override
    public void clearPolicyPerThread()
    {
        mPolicyManager.clearObjectPropertyPolicyPerThread();
    }

    @Override
    public void updatePolicy(String policyID, boolean active, List<PolicyType> includeTypes,
            List<PolicyType> excludeTypes) throws ServiceException
    {
        // Null lists stay null here; the array overload turns them into empty arrays.
        updatePolicy(policyID, active,
                includeTypes == null ? null : includeTypes.toArray(new PolicyType[0]),
                excludeTypes == null ? null : excludeTypes.toArray(new PolicyType[0]));
    }

    @Override
    public void updatePolicy(String policyID, boolean active, PolicyType[] includeTypes,
            PolicyType[] excludeTypes) throws ServiceException
    {
        // A null include or exclude array is sent as an empty array.
        SessionService.getService(mConnection).updateObjectPropertyPolicy(policyID,
                includeTypes == null ? new PolicyType[0] : includeTypes,
                excludeTypes == null ? new PolicyType[0] : excludeTypes);
        // Only an active update makes the policy the connection's policy, through setPolicy;
        // otherwise the current policy is left as it was.
        if (active)
        {
            setPolicy(policyID);
        }
    }

    @Override
    public ObjectPropertyPolicy getPolicy(String policyName)
    {
        return mPolicyManager.getObjectPropertyPolicy(policyName);
    }

    @Override
    public List<String> getAvailablePolices()
    {
        // Returns a copy, so callers cannot change the recorded ids.
        return new ArrayList<String>(mAvailablePolicies);
    }

    @Override
    public String getCurrentPolicy()
    {
        return mPolicyManager.getCurrent();
    }

    @Override
    public String getPreviousPolicy()
    {
        return mPolicyManager.getPrevious();
    }

    @Override
    public String getActive()
    {
        return mPolicyManager.getActive();
    }
}
