// Stand-in for the application server's single sign-on side, which cannot be had here: it checks SSO
// tokens with the SSO stand-in (com.teamcenter.ss.SSOAppToken), answers the sponsored SSO log-in
// (Core-2015-10-Session sponsoredLoginSSO, reflection XML in and out) and, when set to, puts a
// reverse-proxy log-in page in front of the REST services with an SSO route that sets the cookie it wants.
package standin.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.teamcenter.ss.SSOAppToken;

import java.io.IOException;
import java.util.Collections;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import org.w3c.dom.Element;

/** The SSO side of the stand-in server. */
class SsoService
{
    /** The cookie the reverse proxy sets and asks for. */
    static final String COOKIE = "PD-S-SESSION-ID";

    /** The log-in page: the proxy's form marker (the library's default WEBSEAL_FORM_URL). */
    static final String PAGE = "<html><body><FORM METHOD=POST ACTION=\"/pkmslogin.form\"></FORM></body></html>";

    private final Set<String> issued = Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());

    volatile boolean loginPage;

    /** True if the SSO key was issued by the SSO stand-in for the user. */
    static boolean valid(String user, String key)
    {
        return SSOAppToken.isValid(user, key);
    }

    /**
     * The sponsored SSO log-in request as log-in fields (user, password, group, role, locale) of
     * the sponsored user, or of the sponsoring one if none is named. The token must be the
     * sponsoring user's.
     */
    static String[] sponsored(Element in) throws AppServer.Fault
    {
        String sponsoring = in.getAttribute("sponsoringUser");
        if (!valid(sponsoring, in.getAttribute("ssoCredentials")))
        {
            throw new AppServer.Fault(AppServer.error("InvalidCredentialsException", "Invalid SSO credentials: " + sponsoring, 515143));
        }
        String user = in.getAttribute("sponsoredUser").length() > 0 ? in.getAttribute("sponsoredUser") : sponsoring;
        return new String[] { user, null, in.getAttribute("sponsoredGroup"), in.getAttribute("sponsoredRole"),
            in.getAttribute("locale") };
    }

    /** Answers the log-in page when it is on and the request lacks an issued cookie; true if it did. */
    boolean challenge(HttpExchange exchange) throws IOException
    {
        if (!loginPage || issued.contains(AppServer.cookie(exchange, COOKIE)))
        {
            return false;
        }
        exchange.getRequestBody().readAllBytes();
        exchange.getResponseHeaders().set("Content-Type", "text/html");
        exchange.getResponseHeaders().set("Server", "WebSEAL/stand-in");
        AppServer.send(exchange, 200, PAGE);
        return true;
    }

    /** The SSO route: sets a new cookie the proxy then accepts. */
    void signOn(HttpExchange exchange) throws IOException
    {
        String value = UUID.randomUUID().toString();
        issued.add(value);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + value + "; Path=/");
        AppServer.send(exchange, 200, "signed on");
    }
}
