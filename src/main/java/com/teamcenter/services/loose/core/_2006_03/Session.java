package com.teamcenter.services.loose.core._2006_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.Preferences;
import com.teamcenter.soa.client.model.ServiceData;

/**
 * The Session interface provides a set of services for authentication and session management services.
 * 
 */
public interface Session
{
    /**
     * This operation authenticates a user's credentials. If an invalid combination of user name/ password/ group/
     * role/ locale is provided, the operation throws InvalidCredentialsException back to the client. When successful,
     * login returns the user object and groupmember object defining the user's session.
     * 
     * @param user
     *            Required - This must be a valid user in the Teamcenter database and server.
     * @param password
     *            Optional - Teamcenter password.
     * @param group
     *            Optional - User's group.
     * @param role
     *            Optional - User's role.
     * @param locale
     *            Specifies a locale of Teamcenter user.
     * 
     * @return returns the user and groupMember objects with the ServiceData
     * 
     * @throws InvalidCredentialsException
     */
    @Deprecated
    
    
    public LoginResponse login(String user, String password, String group, String role, String locale)
            throws InvalidCredentialsException;

    /**
     * This operation logs in based on SSO authentication. If an invalid combination of user name/ password/ group/
     * role/ locale is provided, the operation throws InvalidCredentialsException back to the client.
     * 
     * @param user
     *            Required - this must be a valid user in Teamcenter database and server.
     * @param password
     *            Optional - this indicate user's password.
     * @param group
     *            Optional - this indicate a user's group.
     * @param role
     *            Optional - this indicate a user's role.
     * @param locale
     *            Required - this specify which the locale of the Teamcenter user.
     * 
     * @return returns the user and groupMember objects with the ServiceData
     * 
     * @throws InvalidCredentialsException
     */
    @Deprecated
    public LoginResponse loginSSO(String user, String password, String group, String role, String locale)
            throws InvalidCredentialsException;

    /**
     * The logout operation invalidates the session for the current web thread.
     * 
     * @return returns the ServiceData
     * 
     * @throws ServiceException
     */
    public ServiceData logout() throws ServiceException;

    /**
     * The setSessionGroupMember operation provides the capability for the user to switch roles during the session.
     * 
     * @param groupMember
     *            of the group member that needs to be set.
     * 
     * @return returns the ServiceData
     * 
     * @throws ServiceException
     */
    public ServiceData setSessionGroupMember(ModelObject groupMember) throws ServiceException;

    /**
     * Gets the group member information for the current session.
     * 
     * @return returns the groupMember object with the serviceData
     * 
     * @throws ServiceException
     */
    public GetSessionGroupMemberResponse getSessionGroupMember() throws ServiceException;

    /**
     * Gets the current group memberships for the user.
     * 
     * @return returns the groupmember objects with ServiceData.
     * 
     * @throws ServiceException
     */
    public GetGroupMembershipResponse getGroupMembership() throws ServiceException;

    /**
     * Gets the names of the available services.
     * 
     * @return returns the names of the available services
     */
    public GetAvailableServicesResponse getAvailableServices();

    /**
     * Gets the preferences for the given scope and names
     * 
     * @param scope
     *            scope for preference.
     * @param names
     *            of the preference to be returned.
     * 
     * @return returns the Preferences object with ServiceData
     * 
     * @throws ServiceException
     */
    @Deprecated
    public PreferencesResponse getPreferences(String scope, String[] names) throws ServiceException;

    /**
     * Sets the preferences for the given scope and names
     * 
     * @param prefSettings
     *            of the preference to be set.
     * 
     * @return returns the Preferences object with ServiceData
     * 
     * @throws ServiceException
     */
    public PreferencesResponse setPreferences(PrefSetting[] prefSettings) throws ServiceException;

    

    
    /**
     * Response of getAvailableServices. Unlike the other responses in this interface, it has no
     * ServiceData field, so it carries only the service names and no partial errors.
     */
    public class GetAvailableServicesResponse
    {
        /** Names of the available services. */
        public String[] serviceNames;

        /**
         * Constructs a GetAvailableServicesResponse structure with default values.
         */
        public GetAvailableServicesResponse()
        {
            // Starts as an empty array, so a response that lists no services still iterates
            // safely.
            this.serviceNames = new String[0];
        }

    }

    /**
     * The response of the "getGroupMembership" service, containing the group members of
     * the current session's user.
     */
    public class GetGroupMembershipResponse
    {
        /** The group member objects. */
        public ModelObject[] groupMembers;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /**
         * Constructs a GetGroupMembershipResponse structure with default values.
         */
        public GetGroupMembershipResponse()
        {
            // Starts as an empty array rather than null. serviceData stays null until the response
            // is filled.
            this.groupMembers = new ModelObject[0];
        }

    }

    /**
     * The getSessionGroupMember operation returns the current session groupMember.
     */
    public class GetSessionGroupMemberResponse
    {
        /** The group member object. */
        public ModelObject groupMember;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /**
         * Constructs a GetSessionGroupMemberResponse structure with default values.
         */
        public GetSessionGroupMemberResponse()
        {
            // This explicit null matches the field's default. A default response names no group
            // member, and serviceData is also null.
            this.groupMember = null;
        }

    }

    /**
     * A loginResponse structure contains the user ModelObject, groupMember ModelObject and servicedata returned
     * by the login service operation.
     */
    public class LoginResponse
    {
        /** The user object. */
        public ModelObject user;

        /** The group member object. */
        public ModelObject groupMember;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /**
         * Constructs a LoginResponse structure with default values.
         */
        public LoginResponse()
        {
            // Both references are null until a login fills them, and serviceData is null as well.
            // A default instance therefore describes no session.
            this.user = null;
            this.groupMember = null;
        }

    }
    
    

    /**
     * Preference settings for 'scope', 'pref name', 'values'.
     * 
     */
    public class PrefSetting
    {
        /** scope for preference. */
        public String prefScope;

        /** name of the preference. */
        public String prefName;

        /**
         * [optional] values of the preference.
         */
        public String[] prefValues;

        /**
         * Constructs a PrefSetting structure with default values.
         */
        public PrefSetting()
        {
            // Scope and name start as empty strings. prefValues is optional, and an empty array
            // stands for a preference with no values.
            this.prefScope = ""; //$NON-NLS-1$
            this.prefName = ""; //$NON-NLS-1$
            this.prefValues = new String[0];
        }

    }

    /**
     * PreferencesResponse structure containing Preferences and servicedata.
     */
    public class PreferencesResponse
    {
        /** The returned preferences. */
        public Preferences preferences;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /**
         * Constructs a PreferencesResponse structure with default values.
         */
        public PreferencesResponse()
        {
        }

    }

}
