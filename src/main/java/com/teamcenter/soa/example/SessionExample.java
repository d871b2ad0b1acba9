/*
 * Runs a command-line client that connects over REST and HTTP, logs in with the given or default
 * user, prints the session's server version, user, group, role and site and the value of one
 * preference, then logs out. The nested credential manager holds the same user and password, so
 * the connection can log in again on its own when the server reports an invalid user; after the
 * server refuses those credentials, it cancels instead of retrying.
 */
package com.teamcenter.soa.example;

import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2007_01.Session.GetTCSessionInfoResponse;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.CredentialManager;
import com.teamcenter.soa.exceptions.CanceledOperationException;

/**
 * Logs in to the application server at a URL, prints the session information and a preference,
 * and logs out.
 * <P>
 * Arguments: URL [user [password [preference]]], e.g. {@code http://127.0.0.1:7001/tc/ jdoe secret}.
 */
public class SessionExample
{
    /**
     * Gives the user and password of the command line; a second request for credentials means
     * they were refused, so the log-in is canceled.
     */
    public static class ExampleCredentialManager implements CredentialManager
    {
        /**
         * Five entries in this order: user, password, group, role and discriminator; group and
         * role start empty.
         */
        private String[] credentials;

        public ExampleCredentialManager(String user, String password)
        {
            // The discriminator is the same one that main passes to login, so a log-in from stored
            // credentials matches the first log-in.
            setUserPassword(user, password, "SessionExample");
        }

        /**
         * SessionManager.login keeps asking for new credentials after each
         * InvalidCredentialsException, so throwing here ends that loop instead of resending the
         * same refused pair.
         */
        public String[] getCredentials(InvalidCredentialsException e) throws CanceledOperationException
        {
            throw new CanceledOperationException(e.getMessage());
        }

        /**
         * Returns the stored array when the server reports an invalid user, so
         * SessionManager.login can log in again without prompting.
         */
        public String[] getCredentials(InvalidUserException e)
        {
            return credentials;
        }

        /**
         * The standard type makes SessionManager.loginWith use the user-and-password log-in rather
         * than either SSO form.
         */
        public int getCredentialType()
        {
            return CLIENT_CREDENTIAL_TYPE_STD;
        }

        public void setGroupRole(String group, String role)
        {
            // Safe to index because the constructor has already built the five-entry array through
            // setUserPassword.
            credentials[2] = group;
            credentials[3] = role;
        }

        public void setUserPassword(String user, String password, String discriminator)
        {
            credentials = new String[] { user, password, "", "", discriminator };
        }
    }

    public static void main(String[] args) throws Exception
    {
        // Each missing argument falls back to a default, so a run with no arguments targets a
        // local server.
        String url = args.length > 0 ? args[0] : "http://127.0.0.1:7001/tc/";
        String user = args.length > 1 ? args[1] : "jdoe";
        String password = args.length > 2 ? args[2] : "secret";
        String preference = args.length > 3 ? args[3] : "TC_favorites_types";

        Connection connection = new Connection(url, new ExampleCredentialManager(user, password), "REST", "HTTP");
        SessionService session = SessionService.getService(connection);
        // Group, role and locale are sent empty.
        session.login(user, password, "", "", "", "SessionExample");

        GetTCSessionInfoResponse info = session.getTCSessionInfo();
        System.out.println("Server version: " + info.serverVersion);
        System.out.println("User:           " + info.user.getPropertyDisplayableValue("object_string"));
        System.out.println("Group:          " + info.group.getPropertyDisplayableValue("object_string"));
        System.out.println("Role:           " + info.role.getPropertyDisplayableValue("object_string"));
        System.out.println("Site:           " + info.site.getPropertyDisplayableValue("object_string"));
        // Asks for the single named preference with scope "all" and prints the value stored under
        // that name.
        System.out.println(preference + " = "
                + session.getPreferences("all", new String[] { preference }).preferences.getPreference(preference));

        session.logout();
        System.out.println("Logged out.");
    }
}
