package com.teamcenter.services.loose.core._2008_06;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.soa.client.model.ServiceData;
import com.teamcenter.soa.common.ObjectPropertyPolicy;

/**
 * The Session interface provides a set of operations involved in retrieving the locale specific display strings based on
 * the keys specified.
 * 
 */
public interface Session
{
    /**
     * Gets, with user's locale, the value of the Resource keys received as input.
     * 
     * @param keys
     *            Properties Resource Keys.
     * 
     * @return returns List of Display Strings with ServiceData
     */
    public GetDisplayStringsResponse getDisplayStrings(String[] keys);

    /**
     * Authenticates a user's credentials. If an invalid combination of user name/ password/ group/ role/ locale is
     * provided, the operation throws InvalidCredentialsException back to the client. When successful, login returns
     * the user object and groupmember object defining the user's session.
     * 
     * @param user
     *            Required - This must be a valid user in Teamcenter database and server.
     * @param password
     *            Optional - Teamcenter password.
     * @param group
     *            Optional - User's group.
     * @param role
     *            Optional - User's role.
     * @param locale
     *            Specifies a locale of Teamcenter user.
     * @param descrimator
     *            Optional differentiator for user.
     * 
     * 
     * @return returns the user and groupMember objects with the ServiceData
     * 
     * @throws InvalidCredentialsException
     */
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse login(String user, String password,
        String group, String role, String locale, String descrimator) throws InvalidCredentialsException;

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
     *            Required - this specify which the locale of Teamcenter user.
     * @param descrimator
     *            Optional differentiator for user.
     * 
     * @return returns the user and group member objects with the ServiceData
     * 
     * @throws InvalidCredentialsException
     */
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse loginSSO(String user, String password,
        String group, String role, String locale, String descrimator) throws InvalidCredentialsException;

    /**
     * This operation sets the object property policy to use for a set of object types.
     * 
     * @param policy
     *            Object property policy input.
     * 
     * @return returns the policy result string.
     */
    public String setObjectPropertyPolicy(ObjectPropertyPolicy policy);

    /**
     * The GetDisplayStringsOutput contains a resource key and its value.
     * 
     */
    public class GetDisplayStringsOutput
    {
        /** The resources key for which data is required. */
        public String key;

        /**
         * Value fetched for the key.
         */
        public String value;

        /**
         * Constructs a GetDisplayStringsOutput structure with default values.
         */
        public GetDisplayStringsOutput()
        {
            // Key and value both start as empty strings rather than null. A value is expected to
            // be filled for each requested key.
            this.key = ""; //$NON-NLS-1$
            this.value = ""; //$NON-NLS-1$
        }

    }

    /**
     * The wraps output for getDisplayStrings() service operation containing list of display strings and the service
     * data.
     */
    public class GetDisplayStringsResponse
    {
        /**
         * List of the resources and their values for the keys received as input.
         */
        public GetDisplayStringsOutput[] output;

        /**
         * The serviceData contains plain or partial errors.
         */
        public ServiceData serviceData;

        /**
         * Constructs a GetDisplayStringsResponse structure with default values.
         */
        public GetDisplayStringsResponse()
        {
            // Starts as an empty array, so a response with no display strings still iterates
            // safely. serviceData stays null until the response is filled.
            this.output = new GetDisplayStringsOutput[0];
        }

    }

}
