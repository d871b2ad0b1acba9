package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.ss.SSOAppToken;
import com.teamcenter.ss.SSOAuthorizationException;
import com.teamcenter.ss.SSOConfigurationException;
import com.teamcenter.ss.SSOException;
import com.teamcenter.ss.SSOLoginFailureException;
import com.teamcenter.ss.client.SSOClient;
import com.teamcenter.ss.client.SSOLoginCancelledException;
import com.teamcenter.ss.client.SSOSession;

/**
 * This class is used for Sponsored SSO login. The <code>com.teamcenter.ss</code> abstractions are used to help mitigate
 * this. By instantiating this CredentialManager and assigning it to a Connection object returned from the
 * ConnectionManager returned by the DispatcherFactory, the user is sending the good faith that there are also proper
 * installations of the Security Services Client APIs and XML Wrappers for Teamcenter. There are a number of methods to
 * help with dealing with those interactions. Take care to understand the Security Services. As this API is actually
 * dependent on how they work.
 * 
 * Create one of these CredentialManagers by passing in the single sign on server URL and the Application ID. The Single
 * Sign On Server URL is something similar to
 * 
 * https://localhost:9001/
 * 
 * And the Application ID is the ID Given to the client by the TeamCenter environment. This is done through the SSO
 * Admin tool that is provided through Security Services.
 * 
 */
@SuppressWarnings("nls")
public class SponsoredSsoCredentials implements CredentialManager.SponsoredCredentials {
    /**
     * Passed to getSSOSession as useGUI, so the session lookup always runs with the GUI flag set.
     */
    private static final boolean TC_SPONSORED_SSO_SESSION_FLAG = true;
    private String ssoServerUrl = null;
    private String ssoAppID = null;
    private String group = null;
    private String role = null;
    private String discriminator = null;
    private String locale = null;
    /**
     * Returned as the seventh and last credential entry; only setSponsoredUser changes it, and
     * null is kept as given.
     */
    private String sponsoredUser = null;

    /**
     * Create a new SponsoredSsoCredentials object that may be used as the CredentialManager of a connection object.
     * 
     * @param ssoServerUrl The Server URL of the Single Sign On service. Such as: <i>https://localhost:9001/</i>
     * @param ssoAppID The app ID to use for the client.
     */
    public SponsoredSsoCredentials(String ssoServerUrl, String ssoAppID) {
        this.ssoServerUrl = ssoServerUrl;
        this.ssoAppID = ssoAppID;
        group = null;
        role = null;
        discriminator = null;
        this.locale = null;
        this.sponsoredUser = null;
    }

    /**
     * Returns the type of credentials that this object represents.
     * 
     * @return int Returns 4, the sponsored SSO credential type.
     */
    @Override
    public int getCredentialType() {
        return CLIENT_CREDENTIAL_TYPE_SPONSORED_SSO;
    }

    /**
     * Gets the user credentials for the current session. This should be called the first time that a connection is
     * made and if the user credentials are not valid for the current connection. If the Cancel button is pressed within
     * the UI then the CanceledOperationException is thrown by this method.
     * 
     * @param e The InvalidCredentialsException the was thrown. Typically a ServiceException has been converted to a
     * thrown exception because the server has determined that the credentials are invalid.
     * @return String[] An string array containing <i>username, password, group, role, discriminator, locale, sponsoredUser</i>
     * values. <code>group, role, discriminator,</code> are optional may be passed back as <b>null</b>.
     * @throws CanceledOperationException When a user causes the operation to be cancelled.
     */
    @Override
    public String[] getCredentials(InvalidCredentialsException e) throws CanceledOperationException {

        // SSO Login (the calls that will typically require a username and password)
        // return the cancelled message if that was the intent of the user.
        throw new CanceledOperationException(e.getMessage());

    }

    /**
     * Gets the user credentials for the current session. The SSO user service should have sent the user notification
     * that they are not a valid user. This should tell the listener to launch the UI components to prompt for the
     * username and password. This should be called the first time that a connection is made and if the user credentials
     * are not valid for the current connection. If the Cancel button is pressed within the UI then the
     * CanceledOperationException is thrown by this method.
     * 
     * @param e The InvalidUserException object that indicated there is an error logging in.
     * @return String[] An string array containing <i>username, password, group, role, discriminator, locale, sponsoredUser</i> values.
     * <code>group, role, and discriminator</code> may be passed back as <b>null</b>.
     * @throws CanceledOperationException When a user causes the operation to be cancelled.
     */
    @Override
    public String[] getCredentials(InvalidUserException e) throws CanceledOperationException {
        // ssoClient starts as null because the compiler cannot see that handleException never
        // returns.
        SSOClient ssoClient = null;
        String userName = null;
        String ssoServerSessionKey = null;
        SSOSession ssoSession = null;

        try {
            // On a configuration error handleException throws, so whenever execution reaches the
            // session lookup ssoClient is non-null.
            ssoClient = new SSOClient(this.ssoServerUrl);
        } catch (SSOConfigurationException ex) {
            handleException(ex, "malformedURL"); //$NON-NLS-1$
        }

        // Keep the specific catches ahead of SSOException so each failure keeps its own tag. Any
        // other SSOException is tagged "SSOException". Every branch ends in a
        // CanceledOperationException.
        try {
            boolean useGUI = TC_SPONSORED_SSO_SESSION_FLAG;
            ssoSession = ssoClient.getSSOSession(useGUI);

        } catch (SSOLoginCancelledException ex) {
            handleException(ex, "loginCancelled"); //$NON-NLS-1$
        } catch (SSOLoginFailureException ex) {
            handleException(ex, "loginFailed"); //$NON-NLS-1$
        } catch (SSOException ex) {
            handleException(ex, "SSOException"); //$NON-NLS-1$
        }

        SSOAppToken token = null;

        // If getSSOSession returns null, no token is requested and the array below carries null
        // for both user name and session key.
        if (ssoSession != null) {
            try {
                // The token is scoped to ssoAppID. A configuration error is tagged "invalidAPPID"
                // and an authorization error "loginFailed".
                token = ssoSession.generateSSOAppToken(this.ssoAppID);
            } catch (SSOConfigurationException ex) {
                handleException(ex, "invalidAPPID"); //$NON-NLS-1$
            } catch (SSOAuthorizationException ex) {
                handleException(ex, "loginFailed"); //$NON-NLS-1$
            } catch (SSOException ex) {
                handleException(ex, "SSOException"); //$NON-NLS-1$
            }

            // From the token get the username and the encoded token string. This
            // is the information that needs to be stored for the Teamcenter login.
            if (token != null) {
                userName = token.getAppUserId();
                ssoServerSessionKey = token.getSSOSessionKey();
            }
        }
        // The entry order is fixed. Index 0 is the token's user id and index 1 the SSO session
        // key, sent in the password slot. Then come group, role, discriminator, locale and
        // sponsoredUser as last set, giving 7 entries.
        return new String[] { userName, ssoServerSessionKey, this.group, this.role, this.discriminator, this.locale, this.sponsoredUser };
    }

    /**
     * Never returns normally. It prints the tag and the exception's toString to System.err, then
     * throws with the tag and the message joined by " - ", e.g. "invalidAPPID - " followed by the
     * SSO message.
     */
    private void handleException(Exception ex, String cancel_msg) throws CanceledOperationException {
        System.err.println(cancel_msg + " - " + ex);
        throw new CanceledOperationException(cancel_msg + " - " + ex.getMessage());
    }

    /**
     * 
     * @return String Returns the Single Sign On Server URL.
     */
    public String getSSOUrl() {
        return this.ssoServerUrl;
    }

    /**
     * Only the discriminator is kept; the user name and password are ignored.
     * 
     * @param userName The user to set for the credentials for this credential object.
     * @param password The password for the user.
     * @param discriminator A discriminator used to differentiate multiple logins of the same user in a session.
     * @see com.teamcenter.soa.client.CredentialManager#setUserPassword(java.lang.String, java.lang.String,
     * java.lang.String)
     */
    @Override
    public void setUserPassword(String userName, String password, String discriminator) {
        this.discriminator = discriminator;
    }

    /**
     * Sets the group and role information for this login.
     * 
     * @param group The group that should be used for this login.
     * @param role The role that should be used for this login.
     * @see com.teamcenter.soa.client.CredentialManager#setGroupRole(java.lang.String, java.lang.String)
     */
    @Override
    public void setGroupRole(String group, String role) {
        this.group = group;
        this.role = role;
    }

    /**
     * Sets the locale field for this login. the value should be a standard string in the form "en_US", etc.
     * 
     * @param locale The locale the connection session should be set to when logging into the server.
     * @see com.teamcenter.soa.client.CredentialManager#setLocale(java.lang.String)
     */
    @Override
    public void setLocale(String locale) {
        this.locale = locale;
    }

    @Override
    public void setSponsoredUser(String sponsoredUser) {
        // Stored as given, null included; it fills the last slot of the credential array.
        this.sponsoredUser = sponsoredUser;
        
    }

}
