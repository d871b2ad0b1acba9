package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.common.ObjectPropertyPolicy;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Manages Server Object Property Policies in a System.
 * <P>
 * The PolicyManager relieves users and client applications of the responsibility of managing policy
 * IDs on the server across multiple servers in a cluster. While the clients may create policies,
 * they only must save the policy that the server generates. If server reassignment occurs and a
 * client must reestablish a policy, it uses the saved policy to set a new policy. If the new server
 * reassigns the policy ID, the Connection Library makes any necessary conversions at run time
 * before actually making the request to the server.
 */

public class PolicyManager implements Serializable
{
    /**
     * Uses the Connection logger name, so policy messages appear in the connection's log category.
     */
    private static Logger connectionLogger = Logger.getLogger(Connection.class.getName());

    private Connection mConnection;

    private String mCurrentPolicy;

    private String mPreviousPolicy;

    /**
     * A per-thread entry overrides mCurrentPolicy in getActive until it is cleared.
     */
    private Map<Thread, String> mPerThreadPolicies = Collections.synchronizedMap(new HashMap<Thread, String>());

    /**
     * Maps each client-visible policy name to the ID the server currently knows it by. Names that
     * map to themselves need no translation. restoreServerPolicies replaces values with newly
     * issued server IDs.
     */
    private Map<String, String> mValidPolicies = new HashMap<String, String>();

    /**
     * Policy definitions by client-visible name, kept so restoreServerPolicies can send them again
     * after every failover. A policy has a definition here only if it was registered through the
     * two-argument setCurrent.
     */
    private Map<String, ObjectPropertyPolicy> mObjectPropertyPolicies = new HashMap<String, ObjectPropertyPolicy>();

    public PolicyManager(Connection conn)
    {
        mConnection = conn;
        initialize("Default", "Default");

        // The built-in names map to themselves. This makes setObjectPropertyPolicy switch to them
        // locally without a server call.
        mValidPolicies.put("Default", "Default");
        mValidPolicies.put("Empty", "Empty");
        mValidPolicies.put("empty", "empty");
    }

    public void initialize(String current, String previous)
    {
        connectionLogger.info(LogCorrelation.getId() + ": initializePolicy "
                + "" + previous + "/" + current + "");

        mCurrentPolicy = current;
        mPreviousPolicy = previous;
    }

    /**
     * Virtualized policy handles are needed to avoid collisions with equivalent
     * names created across servers in the cluster.
     * 
     * @param policy
     *            is the local policy property policy name created on one of the
     *            servers in the cluster.
     */
    public void setCurrent(String policy)
    {
        // Setting the name that is already current does nothing, so previous is not overwritten by
        // a repeated call.
        if (!policy.equals(mCurrentPolicy))
        {
            connectionLogger.info(LogCorrelation.getId()
                    + ": Setting Current Object Property Policy (" + policy
                    + ")");

            mPreviousPolicy = mCurrentPolicy;
            mCurrentPolicy = policy;

            // An existing mapping is left alone, so a name already remapped to a new server ID
            // keeps that ID.
            if (!mValidPolicies.containsKey(policy))
            {
                mValidPolicies.put(policy, policy);
            }
        }
    }

    /**
     * Virtualized policy handles are needed to avoid collisions with equivalent
     * names created across servers in the cluster.
     * 
     * @param policy
     *            is the local policy property policy name created on one of the
     *            servers in the cluster.
     */
    public void setCurrent(String policy, ObjectPropertyPolicy opolicy)
    {
        if (!policy.equals(mCurrentPolicy))
        {
            connectionLogger.info(LogCorrelation.getId()
                    + ": Setting Current Object Property Policy (" + policy
                    + ")");

            mPreviousPolicy = mCurrentPolicy;
            mCurrentPolicy = policy;

            // The definition is stored only when the name is first seen. Calling this for a known
            // name keeps the earlier definition, or none.
            if (!mValidPolicies.containsKey(policy))
            {
                mValidPolicies.put(policy, policy);
                mObjectPropertyPolicies.put(policy, opolicy);
            }
        }
    }

    /**
     * Make needed conversions and dispatch a setObjectPropertyPolicy request to
     * the Teamcenter server.
     * 
     * @param policy
     *            is the policy ID to set on the Teamcenter server.
     * @throws ServiceException
     *             if the Teamcenter server returns an exception.
     */
    public void setObjectPropertyPolicy(String policy) throws ServiceException
    {
        // For a known name, the switch is made locally with no server request. The log shows
        // "name/realId" when the two differ, for example "P1/P7".
        if (mValidPolicies.containsKey(policy))
        {
            String realid = mValidPolicies.get(policy);
            if (realid.equals(policy))
            {
                realid = "";
            }
            else
            {
                realid = "/" + mValidPolicies.get(policy);
            }
            connectionLogger.info(LogCorrelation.getId()
                    + ": Setting Object Property Policy (" + policy
                    + realid + ")");

            setCurrent(policy);
        }
        else
        {
            // An unknown name is sent to the server. This branch changes no local state itself.
            SessionService svc = SessionService.getService(mConnection);
            svc.setObjectPropertyPolicy(policy);
        }
    }

    /**
     * Make needed conversions and dispatch a setObjectPropertyPolicy request to
     * the Teamcenter server to set a policy for the current thread.
     * 
     * @param policy
     *            is the policy ID to set on the Teamcenter server for the
     *            current thread
     * @throws ServiceException
     *             if the Teamcenter server returns an exception.
     */
    public synchronized void setObjectPropertyPolicyPerThread(String policy) throws ServiceException
    {
        // Current and previous are saved before the server call and restored after it, so setting
        // a per-thread policy leaves the connection-wide pair unchanged.
        if (!mValidPolicies.containsKey(policy))
        {
            String prevPolicy = mPreviousPolicy;
            String currPolicy = mCurrentPolicy;

            SessionService svc = SessionService.getService(mConnection);
            svc.setObjectPropertyPolicy(policy);

            mPreviousPolicy = prevPolicy;
            mCurrentPolicy = currPolicy;
        }

        String realid = mValidPolicies.get(policy);
        if (realid.equals(policy))
        {
            realid = "";
        }
        else
        {
            realid = "/" + mValidPolicies.get(policy);
        }
        connectionLogger
                .info(LogCorrelation.getId()
                        + ": Setting Object Property Policy for this thread (" + policy
                        + realid + ")");

        // Stores the client-visible name. getActive translates it to the server ID.
        mPerThreadPolicies.put(Thread.currentThread(), policy);
    }

    /**
     * After removal, getActive for this thread falls back to the connection-wide current policy.
     */
    public void clearObjectPropertyPolicyPerThread()
    {
        mPerThreadPolicies.remove(Thread.currentThread());
        connectionLogger
                .info(LogCorrelation.getId()
                        + ": Clearing Object Property Policy for this thread (" + getCurrent()
                        + ")");
    }

    /*
     * Policy IDs are virtualized so this interface always returns clients the
     * correct and original name created by them.
     * 
     * @return the previous policy name reported by clients.
     */
    public String getPrevious()
    {
        return mPreviousPolicy;
    }

    /*
     * Policy IDs are virtualized so this interface always returns clients the
     * correct and original name created by them.
     * 
     * @return the current policy name reported by clients.
     */
    public String getCurrent()
    {
        return mCurrentPolicy;
    }

    /*
     * Policy IDs are virtualized so this interface always returns clients the
     * correct and original name created by them.
     * 
     * @param id is the policy ID for the object property policy.
     * 
     * @return the policy created by the client in the Teamcenter policy
     * definition language.
     */
    public ObjectPropertyPolicy getObjectPropertyPolicy(String id)
    {
        // The definition is kept under the client-visible name, which stays when a new server
        // issues another ID for it.
        return mObjectPropertyPolicies.get(id);
    }

    /**
     * Get the currently active policy on the Teamcenter server.
     * 
     * @return the currently active policy ID.
     */
    public String getActive()
    {
        if (mPerThreadPolicies.containsKey(Thread.currentThread()))
        {
            // The thread's own policy wins over the connection-wide one and is returned already
            // translated.
            return mValidPolicies.get(mPerThreadPolicies.get(Thread.currentThread()));
        }
        else
        {
            return getRealId(mCurrentPolicy);
        }
    }

    /**
     * Virtualized policy IDs are converted to a real id to make the actual
     * request to the server.
     * 
     * @param virtualId
     *            is the name of the policy known to clients.
     * @return the actual policy ID that is active on the Teamcenter server.
     */
    public String getRealId(String virtualId)
    {
        if (mValidPolicies.containsKey(virtualId))
        {
            return mValidPolicies.get(virtualId);
        }
        return virtualId;
    }

    /**
     * Reverse lookup. If several names map to the same ID, HashMap order decides which one is
     * returned. An ID with no match is returned unchanged.
     */
    public String getPolicyId(String realId)
    {
        for (Map.Entry<String, String> policy : mValidPolicies.entrySet())
        {
            if (policy.getValue().equals(realId))
            {
                return policy.getKey();
            }
        }
        return realId;
    }

    /**
     * After a failover the server may have lost all defined policies for the
     * current session. This re-establishes them.
     */
    public void restoreServerPolicies()
    {
        StringBuilder sb = new StringBuilder();
        // With no stored definitions there is nothing to send again, and nothing is logged.
        if (mObjectPropertyPolicies.size() == 0)
        {
            return;
        }

        // Saved and restored at the end so that sending the definitions again leaves the
        // client-visible current and previous names as they were.
        String tmpPrevious = mPreviousPolicy;
        String tmpCurrent = mCurrentPolicy;
        if (connectionLogger.isInfoEnabled())
        {
            sb.append("Current:  " + mCurrentPolicy + "\n");
            sb.append("Previous: " + mPreviousPolicy + "\n");

            sb.append("Valid Policies Before:\n");
            for (String key : mValidPolicies.keySet())
            {
                sb.append(key + ": " + mValidPolicies.get(key) + "\n");
            }
        }

        // Send the policies to the server.
        SessionService svc = SessionService.getService(mConnection);
        // Keys are copied to an array first because the loop puts into and removes from
        // mValidPolicies while iterating.
        String[] keys = mValidPolicies.keySet().toArray(
                new String[mObjectPropertyPolicies.size()]);
        for (String key : keys)
        {
            ObjectPropertyPolicy policy = getObjectPropertyPolicy(key);
            if (policy != null)
            {
                String id = svc.setObjectPropertyPolicy(policy);
                // The client-visible name now maps to the ID the new server issued, for example P1
                // -> P9, and keeps its definition for the next failover. The entries the call made
                // for a new ID are dropped; an ID that is also a client-visible name keeps its own.
                mValidPolicies.put(key, id);
                if (!Arrays.asList(keys).contains(id))
                {
                    mValidPolicies.remove(id);
                    mObjectPropertyPolicies.remove(id);
                }
            }
        }
        mPreviousPolicy = tmpPrevious;
        mCurrentPolicy = tmpCurrent;

        if (connectionLogger.isInfoEnabled())
        {
            sb.append("Valid Policies After:\n");
            for (String key : mValidPolicies.keySet())
            {
                sb.append(key + ": " + mValidPolicies.get(key) + "\n");
            }

            sb.append("\n");

            connectionLogger.info(LogCorrelation.getId()
                    + ": Policies After Server Reassignment:\n" + sb.toString());
        }
    }
}
