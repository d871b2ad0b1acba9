package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.PolicyType;

import java.util.List;

/**
 * Client-side registry of property policies. The add methods only register a policy and return its
 * ID; setPolicy is what makes one active. Calling addPolicies() with no arguments, or with a bare
 * null, does not compile. The String... and ObjectPropertyPolicy... overloads are equally
 * specific, so pass a typed empty array or use the two-list form instead. The named addPolicy
 * takes a PolicyStyle, while the object form takes a copy flag.
 */
public interface ObjectPropertyPolicyManager {
   /**
    * 3 different styles of policy
    */
   public enum PolicyStyle {
      /**
       * setPolicy checks only Fixed and does nothing for RefCounted and Dyanmic. Renaming or
       * reordering these constants changes their name() and ordinal(), and so changes anything
       * that stores or parses them by those values.
       */
      Fixed, Dyanmic, RefCounted;
   }
   
   /**
    * Add a named policy to ObjectPropertyPolicyManager instance.  Once a policy is added to ObjectPropertyPolicyManager, you can call <code>setPolicy()</code>
    * to make the policy active.
    * @param policyName Specify the pre-stored policy name.
    * @param style Fixed, Dyanmic, RefCounted
    * @return Return the policy ID of the ObjectPropertyPolicy
    */
   public String addPolicy(String policyName, PolicyStyle style) throws ServiceException;

   /**
    * Add a user dynamic policy to ObjectPropertyPolicyManager instance.  Once a policy is added to ObjectPropertyPolicyManager, you can call <code>setPolicy()</code>
    * to make the policy active.
    * @param policy ObjectPropertyPolicy instance which is provided by users
    * @param isCopy If <code>isCopy</code> is FALSE, the ObjectPropertyPolicyManger is shared among different ObjectPropertyPolicyManger instances potentially across different DataManagement.
    * When a User instance uses this SHARED policy, changes made could effect the behavior of all instances sharing the policy.  In the same way if ObjectPropertyPolicyManger
    * instances are provided to GetPropertyThread Objects, changes made to the ObjectPropertyPolicyManger instances, or policies as retrieved from ObjectPropertyPolicyManger could
    * effect all GetPropertyThread Objects sharing the policy.
    * 
    * <p>If <code>isCopy<code> is true, a policy copy will be created, changes made to the policy will effect only the current User instance. Users instances have their own ObjectPropertyPolicyManger instance, @see User#getObjectPropertyPolicyManager(). Changes made to any ObjectPropertyPolicy instance, as returned by 
    * ObjectPropertyPolicyManger#setPolicy(String) and ObjectPropertyPolicyManger#getPolicy(String) will effect only the User instance owning the ObjectPropertyPolicyManger object.
    * 
    * <p> Policy can be updated before applying to teamcenter, after a policy was added to teamcenter, the policy information
    * will be cached locally for best performance, that means any changes to that policy' type list will not be synchronized to
    * teamcenter. If it's needed, use <code>updatePolicy()</code> to update teamcenter first, then update the local cache.
    * 
    * @return Return the policy ID of the ObjectPropertyPolicy
    * @see ObjectPropertyPolicyManager#setPolicy(String)
    * @see ObjectPropertyPolicyManager#getPolicy(String)
    * @throws ServiceException 
    * @see #ObjectPropertyPolicyManager#updatePolicy(String, boolean, List, List)
    */
   public String addPolicy(ObjectPropertyPolicy POPolicy, boolean isCopy) throws ServiceException;

   /**
    * Add a named default policy to ObjectPropertyPolicyManager instance.  Once a policy is added to ObjectPropertyPolicyManager, you can call <code>setPolicy()</code>
    * to make the policy active. the policy names can be served as default policies in teamcenter.
    * @return new policy IDs.
    */
   public String[] addPolicies(String... policyName);
   
   /**
    * Add an array of policies to ObjectPropertyPolicyManager instance.  Once a policy is added to ObjectPropertyPolicyManager, you can call <code>setPolicy()</code>
    * to make the policy active. The caller provides the broadest policy list for better performance.
    * @param ObjectPropertyPolicy[] a list of ObjectPropertyPolicy instance which is provided by users
    * @return Return the policy ID array of the ObjectPropertyPolicy
    */
   public String[] addPolicies(ObjectPropertyPolicy... pOPolicies);
	   
   /**
    * Add an array of pre-stored policies and an array of dynamic policies to ObjectPropertyPolicyManager instance.  Once a policy is added to ObjectPropertyPolicyManager, you can call 
    * <code>setPolicy()</code> to make the policy active. Have two lists to provide policy info is flexible. If not need named policies, just provide
    * empty array, same for dynamic policies.
    * @param List<String> for teamcenter served pre-stored policies
    * @param List<ObjectPropertyPolicy> for user's own dynamic policies
	 * @return Return the policy ID of the ObjectPropertyPolicy
    */
   public String[] addPolicies(List<String> namedPolicies, List<ObjectPropertyPolicy> dynamicPolicies);
   
   /**
    * Make policies active for current thread.  Only <code>Fixed</code> style policies are checked when
    * calling setPolicy, in our current implementation, nothing happens when policy being set is with style <code>RefCounted</code> or <code>Dynamic</code>
    * Primarily used for auto-detection of policy.
    * @param policyName name of policy.
    */
   public void setPolicy(String policyName) throws ServiceException;

   /**
    * Thread-scoped form of setPolicy. It takes the same policy name and can throw
    * ServiceException. clearPolicyPerThread below takes no name and declares no checked exception.
    */
   public void setPolicyPerThread(String policyName) throws ServiceException;
   
   public void clearPolicyPerThread();
   
   /**
    * Update the type information for a policy stored in Teamcenter server.
    * <br>Users cannot update an known policy list object, but valid Teamcenter types, following is the criterion for updating policy:
    * <li>Empty PolicyID is not allowed.
    * <li>The policy must be existing in Teamcenter.
    * <li>Types could be empty or null.
    * <li>Only valid Teamcenter types are allowed. Input: null,
    * Results:<code>ObjectPropertyPolicyManager#getPolicy(PolicyID)</code> should return the policy with empty type list and invalid type names.
    * 
    * @param policyID name of policy.
    * @param active whether the policy should be made active.
    * @param includeTypes the list of types to include.
    * @param excludeTypes the list of types to exclude.
    */
   public void updatePolicy(String policyID, boolean active, List<PolicyType> includeTypes, List<PolicyType>excludeTypes) throws ServiceException;
   /**
    * Array form of the List overload above, with the same rules. The ID must not be empty, the
    * policy must already exist in Teamcenter, and the type arrays may be empty or null.
    */
   public void updatePolicy(String policyID, boolean active, PolicyType[] includeTypes, PolicyType[] excludeTypes) throws ServiceException;
   
   /**
    * Retrieves the policy data for the named policy.
    */
   public ObjectPropertyPolicy getPolicy(String policyName);
   
   /**
    * Return a list of policies have been added to ObjectPropertyPolicyManager instance or Teamcenter server session.
    * If user added dynamic policies are needed, make sure those policies have been successfully added to server.
    * 
    * @return a list of all the policy IDs available on the current ObjectPropertyPolicyManager instance.
    */
   public List<String> getAvailablePolices();
   
   /**
    * Get current policy ID if need to compare with other policies.
    */
   public String getCurrentPolicy();
   
   /**
    * Get the policy id for reversion if need.
    */
   public String getPreviousPolicy();
   
   /**
    * Get active policy ID for this thread if need to check.
    */
   public String getActive();
}
