package com.teamcenter.services.loose.core._2012_02;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.common.ObjectPropertyPolicy;

/** 
 Session-related service operations
 */
public interface Session
{
    /** 
     Register a client state
        
        @param stateName
        The 'state' for which client has interest for event notification.
        Examples: process_started, workflow_suspended, workflow_restarted,
        workflow_added, workflow_repeated, workflow_retracted,
        workflow_started, workflow_started, workflow_stopped, workflow_resumed
     */
    public RegisterIndex registerState( String stateName );

    /** 
     The setObjectPropertyPolicy operation sets the current thread's object
            propety policy.  This policy is used to determine which properties
            will be included in the server response, and the data will be cached
            on the client.  This method makes a service call to set the policy
            in the current thread on the server.
            This operation will cause properties that have not already been
            cached to be send to the server to retrieve property values for the
            objects in the policy.
            
        @param policyName
        The name of a policy set on the server or local policy. If
        policyName contains the name of a pre-existing policy on the client
        or server a this policy will be used for the current thread.
            
        @param local
        If true, create the policy on the client.  Otherwise, force the
        policy to be sent to the server.
     */
    public SetPolicyResponse setObjectPropertyPolicy( String policyName,  boolean local )
            throws ServiceException;

    /** 
     Un-Register a client state
        
        @param registryIndex
        The registration id returned by previous call to <b>registerState</b> operation
     */
    public boolean unregisterState( int registryIndex );

	/** 
	 * Response of setObjectPropertyPolicy
	 *
	 */
    class SetPolicyResponse
    {
        /** 
          The policy ID
         */
        public String policyId;


        /** 
          The policy configured
         */
        public ObjectPropertyPolicy policy;

        public SetPolicyResponse()
        {
            policyId = "";
        }
    }

	/**
	 * Response of registerState
	 *
	 */
    class RegisterIndex
    {
        /** 
          an id that needs to be passed to unregisterState
         */
        public int registryIndex;

    }

}
