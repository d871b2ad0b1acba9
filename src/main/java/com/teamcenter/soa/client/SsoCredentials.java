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
 * This class is used for Single Sign On login. The <code>com.teamcenter.ss</code> abstractions are used to help mitigate this.
 * By instantiating this CredentialManager and assigning it to a Connection object returned from the ConnectionManager
 * returned by the DispatcherFactory, the user is sending the good faith that there are also proper installations of the
 * Security Services Client APIs and XML Wrappers for Teamcenter. There are a number of methods to help with
 * dealing with those interactions. Take care to understand the Security Services. As this API is actually dependent on
 * how they work.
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
public class SsoCredentials implements CredentialManager {
    /**
     * Passed to getSSOSession as useGUI, so the session lookup always runs with the GUI flag set.
     */
    private static final boolean TC_SSO_SESSION_FLAG = true;
    private String ssoServerUrl = null;
    private String ssoAppID = null;
    private String group = null;
    private String role = null;
    private String discriminator = null;

    /**
     * Create a new SsoCredentials object that may be used as the CredentialManager of a connection object.
     * 
     * @param ssoServerUrl The Server URL of the Single Sign On service. Such as: <i>https://localhost:9001/</i>
     * @param ssoAppID The app ID to use for the client.
     */
    public SsoCredentials(String ssoServerUrl, String ssoAppID) {
        this.ssoServerUrl = ssoServerUrl;
        this.ssoAppID = ssoAppID;
        group = null;
        role = null;
        discriminator = null;
    }

    /**
     * Returns the type of credentials that this object represents.
     * 
     * @return int Returns 1, the SSO credential type.
     */
    @Override
    public int getCredentialType() {
        return CLIENT_CREDENTIAL_TYPE_SSO;
    }

    /**
     * Gets the user credentials for the current session. This should be called the first time that a connection is made
     * and if the user credentials are not valid for the current connection. If the Cancel button is pressed within the
     * UI then the CanceledOperationException is thrown by this method.
     * 
     * @param e The InvalidCredentialsException the was thrown. Typically a ServiceException has been converted to a
     * thrown exception because the server has determined that the credentials are invalid.
     * @return String[] An string array containing <i>username, password, group, role, and discriminator</i> values.
     * <code>group, role, and discriminator</code> may be passed back as <b>null</b>.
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
     * @return String[] An string array containing <i>username, password, group, role, and discriminator</i> values.
     * <code>group, role, and discriminator</code> may be passed back as <b>null</b>.
     * @throws CanceledOperationException When a user causes the operation to be cancelled.
     */
    @Override
    public String[] getCredentials(InvalidUserException e) throws CanceledOperationException {
        // ssoClient starts as null only because the compiler cannot see that handleException
        // always throws.
        SSOClient ssoClient = null;
        String userName = null;
        String ssoServerSessionKey = null;
        SSOSession ssoSession = null;

        try {
            // On a configuration error handleException throws, so ssoClient is never null once the
            // session lookup runs.
            ssoClient = new SSOClient(this.ssoServerUrl);
        } catch (SSOConfigurationException ex) {
            handleException(ex, "malformedURL"); //$NON-NLS-1$
        }

        // The two specific catches must stay ahead of SSOException to keep their tags. Anything
        // else from the SSO client is tagged "SSOException".
        try {
            boolean useGUI = TC_SSO_SESSION_FLAG;
            ssoSession = ssoClient.getSSOSession(useGUI);

        } catch (SSOLoginCancelledException ex) {
            handleException(ex, "loginCancelled"); //$NON-NLS-1$
        } catch (SSOLoginFailureException ex) {
            handleException(ex, "loginFailed"); //$NON-NLS-1$
        } catch (SSOException ex) {
            handleException(ex, "SSOException"); //$NON-NLS-1$
        }

        SSOAppToken token = null;

        // A null session from getSSOSession skips token generation, and the array then holds null
        // user name and null session key.
        if (ssoSession != null) {
            try {
                // A configuration error here is tagged "invalidAPPID", and an authorization error
                // "loginFailed".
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
        // Five entries in fixed order. The token user id comes first, then the SSO session key in
        // the password slot, then group, role and discriminator, which may be null.
        return new String[] { userName, ssoServerSessionKey, this.group, this.role, this.discriminator };
    }

    /**
     * Always throws. The thrown message is the tag, " - ", then ex.getMessage(), e.g.
     * "malformedURL - " plus the SSO text. The same text with the exception's toString also goes
     * to System.err.
     */
    private void handleException(Exception ex, String cancel_msg) throws CanceledOperationException {
        System.err.println(cancel_msg + " - " + ex);
        throw new CanceledOperationException(cancel_msg + " - " + ex.getMessage());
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
     * 
     * @return String Returns the Single Sign On Server URL.
     */
    public String getSSOUrl() {
        return this.ssoServerUrl;
    }
}
