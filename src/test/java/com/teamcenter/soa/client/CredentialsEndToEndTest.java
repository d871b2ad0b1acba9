/*
 * Checks that a Connection's first service call, made with no session yet, logs in through the
 * CredentialManager it was built with, and returns that session's user id. Class setup sets the
 * key file, SSO user and SSO secret system properties, then starts one AppServer. Teardown stops
 * the server and clears the properties. firstCall builds a fresh Connection on each call, so no
 * session carries over between cases. Password files, SSO tokens, a server with a login page and
 * sponsored SSO are each driven through firstCall.
 */
package com.teamcenter.soa.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.teamcenter.keymanager.client.KeyManagerClient;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.soa.exceptions.CanceledOperationException;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

import standin.appserver.AppServer;

/**
 * The credential managers end to end: the first call of a Connection meets InvalidUserException and
 * logs in with what the credential manager gives, against the stand-in server and the SSO and key
 * manager stand-ins.
 */
class CredentialsEndToEndTest
{
    static AppServer server;

    @TempDir
    static Path dir;

    @BeforeAll
    static void start() throws Exception
    {
        // The key file path lies under the JUnit temp directory, so each run gets its own file;
        // all three properties are set before AppServer.start.
        System.setProperty("keymanager.standin.keyfile", dir.resolve("key").toString());
        System.setProperty("sso.standin.user", "jdoe");
        System.setProperty("sso.standin.secret", "sso-test-secret");
        server = AppServer.start(0);
    }

    @AfterAll
    static void stop()
    {
        // System properties are JVM-wide, so clearing them keeps them from leaking into other test
        // classes run in the same JVM.
        server.stop();
        System.clearProperty("keymanager.standin.keyfile");
        System.clearProperty("sso.standin.user");
        System.clearProperty("sso.standin.secret");
    }

    /** The user id of the session a first call logs in implicitly. */
    static String firstCall(AppServer on, CredentialManager credentials) throws Exception
    {
        // A new Connection has no session, so the getTCSessionInfo request below is the first call
        // and is the one that must log in through the credential manager.
        Connection connection = new Connection(on.getUrl(), credentials, "REST", "HTTP");
        // With this handler, failures reach the tests as IllegalStateException with the original
        // error as its cause, which is what the assertions below expect.
        connection.setExceptionHandler(new ThrowingHandler());
        return SessionService.getService(connection).getTCSessionInfo().user.getPropertyDisplayableValue("user_id");
    }

    static PwFileCredentials passwordFile(String name, String line) throws Exception
    {
        Path file = dir.resolve(name);
        // A null line leaves the file uncreated, which gives the missing-file case; an empty
        // string still writes a lone newline.
        if (line != null)
            Files.writeString(file, line + "\n");
        PwFileCredentials credentials = new PwFileCredentials(file.toString());
        // The same user and password are set for every file, so the wrong-file case shows that the
        // login outcome follows the file's content, not this value.
        credentials.setUserPassword("jdoe", null, "pw");
        return credentials;
    }

    // 1. Password file

    @Test
    void passwordFileLogsIn() throws Exception
    {
        // The file holds KeyManagerClient's encryption of the password the server accepts, so the
        // implicit login ends with user jdoe.
        assertEquals("jdoe", firstCall(server, passwordFile("good", KeyManagerClient.encrypt("secret"))));
    }

    @Test
    void unreadableUndecryptableOrWrongPasswordFileCancels() throws Exception
    {
        // Four files: one absent, one holding a bare newline, one holding a fixed line named
        // garbled, and one holding a well-formed encryption of a wrong password. Each must cancel
        // the login.
        for (PwFileCredentials credentials : Arrays.asList(passwordFile("missing", null), passwordFile("empty", ""),
                passwordFile("garbled", "SI1:AAAA:AAAA"), passwordFile("wrong", KeyManagerClient.encrypt("wrong"))))
        {
            IllegalStateException e = assertThrows(IllegalStateException.class, () -> firstCall(server, credentials));
            // The cancellation arrives as CanceledOperationException, wrapped by the handler in
            // IllegalStateException.
            assertInstanceOf(CanceledOperationException.class, e.getCause());
        }
    }

    // 2. Single sign-on

    @Test
    void ssoTokenLogsIn() throws Exception
    {
        // The expected user is the one given in the SSO user property set in start.
        assertEquals("jdoe", firstCall(server, new SsoCredentials(server.getSsoUrl(), "app")));
    }

    @Test
    void reverseProxyLoginPageFetchesSsoCookieAndResends() throws Exception
    {
        // A separate server is used so that useLoginPage does not change the shared server the
        // other tests use.
        AppServer proxied = AppServer.start(0);
        try
        {
            proxied.useLoginPage();
            assertEquals("jdoe", firstCall(proxied, new SsoCredentials(proxied.getSsoUrl(), "app")));

            // On the same login-page server, a password-file login fails with the
            // websealSsoNotConfigured code, carried as an InternalServerException inside
            // IllegalStateException.
            IllegalStateException e = assertThrows(IllegalStateException.class,
                    () -> firstCall(proxied, passwordFile("proxied", KeyManagerClient.encrypt("secret"))));
            assertEquals(ErrorCodes.websealSsoNotConfigured.getCode(), ((InternalServerException) e.getCause()).getError().code);
        }
        finally
        {
            // Stopped in finally so that a failed assertion does not leave the extra server
            // running.
            proxied.stop();
        }
    }

    // 3. Sponsored single sign-on

    @Test
    void sponsoredSsoLogsInTheSponsoredUser() throws Exception
    {
        SponsoredSsoCredentials credentials = new SponsoredSsoCredentials(server.getSsoUrl(), "app");
        // The sponsored user takes the place of the SSO user in the resulting session, so the id
        // read back is infodba, not jdoe.
        credentials.setSponsoredUser("infodba");
        assertEquals("infodba", firstCall(server, credentials));
    }
}
