package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.soa.exceptions.CanceledOperationException;

/**
 * This interface is a callback that gets invoked when appropriate credentials
 * need to be specified to login to Teamcenter.
 */
public interface CredentialManager {
    /**
     * Invoked when the login failed because of invalid credentials.
     *
     * @return the credentials to log in with
     * @throws CanceledOperationException will get thrown if the user has canceled the login
     */
    public String[] getCredentials(InvalidCredentialsException e) throws CanceledOperationException;

    /**
     * Invoked when the login failed because of an invalid user name or password.
     *
     * @return the credentials to log in with
     * @throws CanceledOperationException will get thrown if the user has canceled the login
     */
    public String[] getCredentials(InvalidUserException e) throws CanceledOperationException;
    /**
     * Callers compare the result with the CLIENT_CREDENTIAL_TYPE_ constants declared below.
     */
    public int getCredentialType();

    public void setGroupRole(String group, String role);
    public void setUserPassword(String username, String password, String discriminator);

    /**
     * Credential types are plain int constants, so the compiler does not check that a value is one
     * of them.
     */
    static public final int CLIENT_CREDENTIAL_TYPE_SSO = 1;
    static public final int CLIENT_CREDENTIAL_TYPE_STD = 2;
    static public final int CLIENT_CREDENTIAL_TYPE_SPONSORED_SSO = 4;

    /**
     * Credentials for a sponsored log-in: getCredentials also returns the locale and the
     * sponsored user.
     */
    public interface SponsoredCredentials extends CredentialManager {
        public void setLocale(String locale);
        public void setSponsoredUser(String sponsoredUser);
    }
}
