package com.teamcenter.services.loose.core._2021_12;

import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * Adds client-built and named policies in one call. The InputParam names pair with the parameters
 * by position: policies goes out as "clientPolicies" and namedReferences as "namedPolicies".
 * Reordering the parameters needs the same reordering of the names. In AddPoliciesResponse,
 * policyIDs starts as an empty array and partialErrors starts as null. A caller reading a response
 * that was never filled sees no IDs and has to check partialErrors for null.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Core/2021-12/Session")
public interface Session {
   /**
    * This is newer version of the operation {@link #addObjectPropertyPolicies} which will be for client to add
    *          multiple ObjectPropertyPolicy(s) they would like to use. The operation accepts an array of ObjectPropertyPolicy(s)
    *          provided by the client, as well as named references (Note: Client is required to create dynamic
    *          ObjectPropertyPolicy programmatically.). The ServiceData object returned will contain an array of
    *          ObjectPropertyPolicy(s) that were in turn added to the Teamcenter Server Session in addition to any default
    *          ObjectPropertyPolicy(s) that have been enabled by preferences on the Teamcenter Server.This new operation
    *          will add persistent ObjectPropertyPolicy(s) to Teamcenter server session, policies created by this operation
    *          will stay valid until user's session terminated. User can manage the active status of each new policy across
    *          thread. This new operation behaves similar to pushPolicy() and popPolicy() except the fact that: This
    *          operation will add new policies to the Teamcenter server; while pushPolicy() and popPolicy() will add new
    *          policies to specified thread created locally during session. The added new policy is not a copy of the
    *          passed in ObjectPropertyPolicy instance(s). If any changes are made to the passed in ObjectPropertyPolicy
    *          instance(s), the behavior of the operation getProperty() of each Business Object may be affected as well.
    *          This operation requires that the caller is logged into a session on Teamcenter. If not an Exception object
    *          InvalidSessionException will be thrown. Once all
    *          ObjectPropertyPolicy(s) are added to server, a response of ServiceData will return from the operation with
    *          partial errors, zero and more ObjectPropertyPolicy(s) policyID list data will be returned in addition to any
    *          standard ObjectPropertyPolicy(s) being added. If the caller has previously made a call to <startDetectObjectPropertyPolicyChanges>,
    *          the operation takes a snapshot of active ObjectPropertyPolicy(s) within Teamcenter server before making
    *          <addPolicy> call, and take another snapshot after <addPolicy> call succeeds. If there is any policy changes,
    *          ServiceData object returned will include the policy changes. The snapshot of policies remains inside current
    *          Teamcenter session within server.
    * 
    * @param policies -  Dynamic new created ObjectPropertyPolicy(s) provided by client. 
    * @param namedReferences -  List of ObjectPropertyPolicy(s) types to be loaded. 
    * @return AddPoliciesResponse  A list of policy id of each ObjectPropertyPolicy added into Teamcenter server and partialErrors for failed
    *          to add policies.
    */
   @InputParam(names = {
      "clientPolicies",
      "namedPolicies"
   })
   AddPoliciesResponse addObjectPropertyPolicies(ObjectPropertyPolicy[] policies, String[] namedReferences);

   /**
    * The AddPoliciesResponse structure is used by the operation {@link #addObjectPropertyPolicies} to return
    *          all the policies IDs for server added ObjectPropertyPolicies and all the failed type partial errors.
    */
   public static class AddPoliciesResponse {
      /**
       * This includes these fields: '<b>policyIDs</b>'. 
       * A list of policy ids for all the server internal added ObjectPropertyPolicy instances including the unique policy id provided by the
       *          clients.
       */
      public String[] policyIDs = new String[0];
      /**
       * This includes these fields: '<b>partialErrors</b>'. 
       * Partial errors for all failed type policies.
       */
      public PartialErrors partialErrors;
   }
}
