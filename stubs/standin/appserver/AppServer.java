// Stand-in for the remote application server, which cannot be had here: a plain HTTP server that
// speaks the library's REST wire protocol (POST {context}/RestServices/{port}/{op}, request
// envelope in, JAXB wire document or exception document out) for the Session, Types and property
// policy operations, with its data from appserver-data.properties; the model, file and single
// sign-on operations are answered by ModelService, FileService and SsoService beside it.
package standin.appserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.teamcenter.schemas.core._2006_03.session.GetAvailableServicesResponse;
import com.teamcenter.schemas.core._2006_03.session.GetGroupMembershipResponse;
import com.teamcenter.schemas.core._2006_03.session.GetSessionGroupMemberResponse;
import com.teamcenter.schemas.core._2006_03.session.PrefSetting;
import com.teamcenter.schemas.core._2006_03.session.PreferencesResponse;
import com.teamcenter.schemas.core._2006_03.session.SetPreferencesInput;
import com.teamcenter.schemas.core._2006_03.session.SetSessionGroupMemberInput;
import com.teamcenter.schemas.core._2007_01.session.ExtraInfo;
import com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoResponse;
import com.teamcenter.schemas.core._2007_01.session.MultiPreferencesResponse;
import com.teamcenter.schemas.core._2007_01.session.ReturnedPreferences;
import com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames;
import com.teamcenter.schemas.core._2007_12.session.SetAndEvaluateIdDisplayRuleInput;
import com.teamcenter.schemas.core._2007_12.session.SetUserSessionStateInput;
import com.teamcenter.schemas.core._2007_12.session.StateNameValue;
import com.teamcenter.schemas.core._2008_03.session.ConnectInput;
import com.teamcenter.schemas.core._2008_03.session.ConnectResponse;
import com.teamcenter.schemas.core._2008_03.session.FavoritesList;
import com.teamcenter.schemas.core._2008_03.session.FavoritesObject;
import com.teamcenter.schemas.core._2008_03.session.FavoritesResponse;
import com.teamcenter.schemas.core._2008_03.session.SetFavoritesInput;
import com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsInput;
import com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsOutput;
import com.teamcenter.schemas.core._2008_06.session.GetDisplayStringsResponse;
import com.teamcenter.schemas.core._2009_04.session.StartOperationOutput;
import com.teamcenter.schemas.core._2009_04.session.StopOperationInput;
import com.teamcenter.schemas.core._2009_04.session.StopOperationOutput;
import com.teamcenter.schemas.core._2010_04.session.GetPreferences2Input;
import com.teamcenter.schemas.core._2010_04.session.GetShortcutsInput;
import com.teamcenter.schemas.core._2010_04.session.GetShortcutsResponse;
import com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentDetails;
import com.teamcenter.schemas.core._2010_04.session.LHNSectionComponents;
import com.teamcenter.schemas.core._2010_04.session.LHNSectionComponentsMap;
import com.teamcenter.schemas.core._2010_04.session.LHNShortcutInputs;
import com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponent;
import com.teamcenter.schemas.core._2010_04.session.LHNTcObjectSectionComponentMap;
import com.teamcenter.schemas.core._2010_04.session.MultiPreferenceResponse2;
import com.teamcenter.schemas.core._2010_04.session.ReturnedPreferences2;
import com.teamcenter.schemas.core._2011_06.session.Credentials;
import com.teamcenter.schemas.core._2011_06.session.ServerInfo;
import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyInput;
import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyOutput;
import com.teamcenter.schemas.core._2012_02.session.RegisterIndex;
import com.teamcenter.schemas.core._2012_02.session.RegisterStateInput;
import com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse;
import com.teamcenter.schemas.core._2012_02.session.UnregisterStateInput;
import com.teamcenter.schemas.core._2012_02.session.UnregisterStateOutput;
import com.teamcenter.schemas.internal.core._2006_03.types.InitTypeByNamesInput;
import com.teamcenter.schemas.internal.core._2006_03.types.InitTypeByUidsInput;
import com.teamcenter.schemas.internal.core._2007_12.session.GetPropertiesInput;
import com.teamcenter.schemas.internal.core._2008_03.session.DisableUserSessionStateInput;
import com.teamcenter.schemas.internal.core._2008_06.session.CancelOperationInput;
import com.teamcenter.schemas.internal.core._2008_06.session.CancelOperationOutput;
import com.teamcenter.schemas.soa._2006_03.base.ErrorStack;
import com.teamcenter.schemas.soa._2006_03.base.ErrorValue;
import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.Preference;
import com.teamcenter.schemas.soa._2006_03.base.PreferenceValue;
import com.teamcenter.schemas.soa._2006_03.base.Preferences;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameBooleanValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameIntegerValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.NameStringValue;
import com.teamcenter.schemas.soa._2006_09.clientcontext.RequestEnvelope;
import com.teamcenter.soa.common.utils.JaxBUtilities;
import com.teamcenter.soa.common.utils.XmlMarshalException;

import java.io.IOException;
import java.io.OutputStream;
import java.io.StringReader;
import java.math.BigInteger;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicInteger;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.xml.sax.InputSource;

/**
 * The stand-in application server. Start it with {@link #start(int)} (0 = a free port) or from the
 * command line with the port as the only argument; it serves {@code http://127.0.0.1:PORT/tc/}.
 */
public class AppServer
{
    /** Every wire package; one JAXB context reads all requests and writes all responses. */
    static final String WIRE = "com.teamcenter.schemas.core._2006_03.session:com.teamcenter.schemas.core._2007_01.session:"
            + "com.teamcenter.schemas.core._2007_06.session:com.teamcenter.schemas.core._2007_12.session:"
            + "com.teamcenter.schemas.core._2008_03.session:com.teamcenter.schemas.core._2008_06.session:"
            + "com.teamcenter.schemas.core._2009_04.session:com.teamcenter.schemas.core._2010_04.session:"
            + "com.teamcenter.schemas.core._2011_06.session:com.teamcenter.schemas.core._2012_02.session:"
            + "com.teamcenter.schemas.internal.core._2006_03.types:com.teamcenter.schemas.internal.core._2007_05.session:"
            + "com.teamcenter.schemas.internal.core._2007_12.session:com.teamcenter.schemas.internal.core._2008_03.session:"
            + "com.teamcenter.schemas.internal.core._2008_06.session:com.teamcenter.schemas.soa._2006_03.base:"
            + "com.teamcenter.schemas.soa._2011_06.metamodel";

    static final String ENVELOPE = "com.teamcenter.schemas.soa._2006_09.clientcontext";

    static final String EXCEPTIONS = "http://teamcenter.com/Schemas/Soa/2006-03/Exceptions/";

    static final String COOKIE = "JSESSIONID";

    /** The envelope header entry naming the active object property policy. */
    static final String POLICY = "objectPropertyPolicy";

    /** The ports whose requests are reflection-serialized, not wire documents of WIRE. */
    static final List<String> REFLECTED = Arrays.asList("Core-2015-10-Session", "Core-2021-12-Session", "Core-2006-03-FileManagement",
            "Core-2007-01-FileManagement", "Core-2015-10-FileManagement", "Core-2017-05-FileManagement", "Internal-Core-2008-06-FileManagement",
            "Internal-Core-2010-09-FileManagement", "Internal-Core-2014-10-FileManagement", "Internal-Core-2017-05-FileManagement");

    /** The error code that tells the client its server was reassigned. */
    public static final int SERVER_REASSIGNED = 214016;

    /** What the server keeps of one logged-in session. */
    static class Session
    {
        String userId;
        String groupMember;
        String userSession;
        String locale;
        String policy = "Default";
        boolean refreshPerRequest;
        Map<String, Map<String, Set<String>>> policies = new HashMap<String, Map<String, Set<String>>>();
        Map<String, String> userState = new LinkedHashMap<String, String>();
        Set<String> operations = new LinkedHashSet<String>();
        Set<String> features = new LinkedHashSet<String>();
        Map<Integer, String> registered = new HashMap<Integer, String>();
    }

    /** An exception document to answer with. */
    static class Fault extends Exception
    {
        final String xml;

        Fault(String xml)
        {
            super(xml);
            this.xml = xml;
        }
    }

    private final HttpServer http;
    private final Model model;
    private final FileService files;
    private final Map<String, Session> sessions = new ConcurrentHashMap<String, Session>();
    /** Preferences by name, a user's own user-scope ones by user id + "/" + name: the scope, then the values. */
    private final Map<String, List<String>> preferences = new ConcurrentHashMap<String, List<String>>();
    private final Map<String, FavoritesList> favorites = new ConcurrentHashMap<String, FavoritesList>();
    private final AtomicInteger counter = new AtomicInteger();
    private final SsoService sso = new SsoService();
    private volatile boolean reassignNext;
    private volatile com.sun.net.httpserver.Headers lastHeaders;

    private AppServer(int port) throws IOException
    {
        model = new Model("appserver-data.properties");
        files = new FileService(model);
        for (String key : model.data.stringPropertyNames())
        {
            if (key.startsWith("pref."))
            {
                String[] fields = model.get(key).split(";", -1);
                preferences.put(key.substring(5), Model.list(fields[0] + "|" + fields[1], "\\|"));
            }
        }
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/tc/RestServices/", this::handle);
        http.createContext("/sso/", sso::signOn);
        http.start();
    }

    /** Starts a server on the port (0 = a free one). */
    public static AppServer start(int port) throws IOException
    {
        return new AppServer(port);
    }

    /** The URL to give a Connection. */
    public String getUrl()
    {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/tc/";
    }

    public void stop()
    {
        http.stop(0);
    }

    /**
     * Test hook: the next call of a logged-in session is answered with an InternalServerException
     * carrying code 214016, as after a server reassignment, and the session loses its policies.
     */
    public void reassignOnNextCall()
    {
        reassignNext = true;
    }

    /** Test hook: REST requests without the SSO cookie get the reverse proxy's log-in page. */
    public void useLoginPage()
    {
        sso.loginPage = true;
    }

    /** The SSO route that sets the cookie the log-in page asks for. */
    public String getSsoUrl()
    {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/sso/login";
    }

    /** Test hook: the named header of the last request received (null if it had none). */
    public String lastRequestHeader(String name)
    {
        return lastHeaders.getFirst(name);
    }

    public static void main(String[] args) throws IOException
    {
        AppServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 0);
        System.out.println("listening on " + server.getUrl());
    }

    private void handle(HttpExchange exchange) throws IOException
    {
        if (sso.challenge(exchange))
            return;
        lastHeaders = exchange.getRequestHeaders();
        String path = exchange.getRequestURI().getPath();
        String[] route = path.substring(path.indexOf("/RestServices/") + 14).split("/");
        String reply;
        int status = 200;
        if (!"POST".equals(exchange.getRequestMethod()) || route.length != 2)
        {
            reply = "";
            status = 404;
        }
        else
        {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try
            {
                reply = answer(exchange, route[0], route[1], body);
            }
            catch (Fault f)
            {
                reply = f.xml;
            }
            catch (XmlMarshalException | RuntimeException e)
            {
                reply = error("InternalServerException", e.toString(), 0);
            }
        }
        exchange.getResponseHeaders().set("Content-Type", "text/xml; charset=UTF-8");
        send(exchange, status, reply);
    }

    /** Sends the status and the body (no body when it is empty). */
    static void send(HttpExchange exchange, int status, String body) throws IOException
    {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.sendResponseHeaders(status, bytes.length == 0 ? -1 : bytes.length);
        try (OutputStream out = exchange.getResponseBody())
        {
            out.write(bytes);
        }
    }

    private String answer(HttpExchange exchange, String port, String op, String body) throws Fault, XmlMarshalException
    {
        // Unwrap the envelope: its header holds the session state, its body the request.
        Map<String, String> state = new HashMap<String, String>();
        String request = body;
        if (body.contains("RequestEnvelope"))
        {
            RequestEnvelope envelope = (RequestEnvelope) JaxBUtilities.deserialize(ENVELOPE, body);
            if (envelope.getHeader() != null)
            {
                for (NameStringValue value : envelope.getHeader().getStringState())
                    state.put(value.getName(), value.getValue());
                for (NameBooleanValue value : envelope.getHeader().getBooleanState())
                    state.put(value.getName(), String.valueOf(value.isValue()));
                for (NameIntegerValue value : envelope.getHeader().getIntegerState())
                    state.put(value.getName(), String.valueOf(value.getValue()));
            }
            request = envelope.getBody().getBodystring();
        }
        if (!REFLECTED.contains(port))
        {
            Object in = JaxBUtilities.deserialize(WIRE, request);
            Object out = op.startsWith("login") ? login(exchange, port, op, in, state) : call(exchange, port + "/" + op, in, state);
            return JaxBUtilities.serialize(out, WIRE);
        }
        if (op.equals("sponsoredLoginSSO"))
            return unqualified(login(exchange, port, op, SsoService.sponsored(parse(request)), state), WIRE);
        if (op.equals("addObjectPropertyPolicies"))
            return addPolicies(session(exchange), parse(request));
        return files.answer(port + "/" + op, request, policy(session(exchange), state));
    }

    private Object login(HttpExchange exchange, String port, String op, Object in, Map<String, String> state) throws Fault
    {
        String[] c; // user, password, group, role, locale
        if (in instanceof String[])
        {
            c = (String[]) in; // a sponsored SSO log-in, checked by SsoService
        }
        else if (in instanceof com.teamcenter.schemas.core._2006_03.session.LoginInput)
        {
            com.teamcenter.schemas.core._2006_03.session.LoginInput i = (com.teamcenter.schemas.core._2006_03.session.LoginInput) in;
            c = new String[] { i.getUsername(), i.getPassword(), i.getGroup(), i.getRole(), null };
        }
        else if (in instanceof com.teamcenter.schemas.core._2006_03.session.LoginSSOInput)
        {
            com.teamcenter.schemas.core._2006_03.session.LoginSSOInput i = (com.teamcenter.schemas.core._2006_03.session.LoginSSOInput) in;
            c = new String[] { i.getUsername(), i.getSsoCredentials(), i.getGroup(), i.getRole(), null };
        }
        else if (in instanceof com.teamcenter.schemas.core._2008_06.session.LoginInput)
        {
            com.teamcenter.schemas.core._2008_06.session.LoginInput i = (com.teamcenter.schemas.core._2008_06.session.LoginInput) in;
            c = new String[] { i.getUsername(), i.getPassword(), i.getGroup(), i.getRole(), i.getLocale() };
        }
        else if (in instanceof com.teamcenter.schemas.core._2008_06.session.LoginSSOInput)
        {
            com.teamcenter.schemas.core._2008_06.session.LoginSSOInput i = (com.teamcenter.schemas.core._2008_06.session.LoginSSOInput) in;
            c = new String[] { i.getUsername(), i.getSsoCredentials(), i.getGroup(), i.getRole(), i.getLocale() };
        }
        else
        {
            Credentials i = in instanceof com.teamcenter.schemas.core._2011_06.session.LoginInput
                    ? ((com.teamcenter.schemas.core._2011_06.session.LoginInput) in).getCredentials()
                    : ((com.teamcenter.schemas.core._2011_06.session.LoginSSOInput) in).getCredentials();
            c = new String[] { i.getUser(), i.getPassword(), i.getGroup(), i.getRole(), i.getLocale() };
        }

        // An SSO key is checked with the SSO stand-in, a password against the data file.
        List<String> user = Model.list(model.get("user." + c[0]), ";");
        boolean ssoKey = in.getClass().getSimpleName().equals("LoginSSOInput");
        if (user.size() < 3 || !(in instanceof String[] || (ssoKey ? SsoService.valid(c[0], c[1]) : user.get(0).equals(c[1]))))
        {
            throw new Fault(error("InvalidCredentialsException", "Invalid user ID or password: " + c[0], 515143));
        }
        String member = null;
        for (String gm : Model.list(user.get(2), ","))
        {
            if (member == null && matches(c[2], model.values(model.values(gm, "group").get(0), "name").get(0))
                    && matches(c[3], model.values(model.values(gm, "role").get(0), "role_name").get(0)))
            {
                member = gm;
            }
        }
        if (member == null)
        {
            throw new Fault(error("InvalidCredentialsException", "No membership of " + c[0] + " in " + c[2] + "/" + c[3], 515144));
        }
        Session session = new Session();
        session.userId = c[0];
        session.groupMember = member;
        session.locale = c[4] != null && c[4].length() > 0 ? c[4]
                : state.containsKey("locale") && state.get("locale").length() > 0 ? state.get("locale") : model.get("server.siteLocale");
        session.userSession = String.format("USS%011d", counter.incrementAndGet());
        userSession(session);
        String id = UUID.randomUUID().toString();
        sessions.put(id, session);
        exchange.getResponseHeaders().add("Set-Cookie", COOKIE + "=" + id + "; Path=/");

        if (port.startsWith("Core-2011-06"))
        {
            com.teamcenter.schemas.core._2011_06.session.LoginResponse response = new com.teamcenter.schemas.core._2011_06.session.LoginResponse();
            String[][] infos = { { "Version", model.get("server.version") }, { "SiteLocale", model.get("server.siteLocale") },
                    { "Locale", session.locale }, { "UserID", session.userId } };
            for (String[] info : infos)
            {
                ServerInfo serverInfo = new ServerInfo();
                serverInfo.setKey(info[0]);
                serverInfo.setValue(info[1]);
                response.getServerInfo().add(serverInfo);
            }
            response.setPartialErrors(new com.teamcenter.schemas.soa._2006_03.base.PartialErrors());
            return response;
        }
        com.teamcenter.schemas.core._2006_03.session.LoginResponse response = new com.teamcenter.schemas.core._2006_03.session.LoginResponse();
        // The log-in created the user session object.
        response.setServiceData(model.serviceData(Arrays.asList(user.get(1), member, session.userSession), policy(session, state), null));
        ModelService.report(response.getServiceData(), response.getServiceData().getCreatedObjs(), session.userSession);
        response.setUser(model.ref(user.get(1)));
        response.setGroupMember(model.ref(member));
        return response;
    }

    private static boolean matches(String asked, String actual)
    {
        return asked == null || asked.length() == 0 || asked.equals(actual);
    }

    /** The session of the request's cookie; an InvalidUserException document when it has none. */
    private Session session(HttpExchange exchange) throws Fault
    {
        Session session = sessions.get(cookie(exchange, COOKIE));
        if (session == null)
        {
            throw new Fault("<InvalidUserException xmlns=\"" + EXCEPTIONS + "InvalidUserException\"><code>0</code><level>3</level>"
                    + "<tcResponse>no session</tcResponse><message>The session is not logged in.</message></InvalidUserException>");
        }
        return session;
    }

    /** The value of the request's cookie of the name ("" for none). */
    static String cookie(HttpExchange exchange, String name)
    {
        for (String header : exchange.getRequestHeaders().getOrDefault("Cookie", Collections.<String>emptyList()))
        {
            for (String cookie : header.split(";"))
            {
                String[] pair = cookie.trim().split("=", 2);
                if (pair.length == 2 && pair[0].equals(name))
                {
                    return pair[1];
                }
            }
        }
        return "";
    }

    /**
     * The active policy: the one the envelope header names, else the one set for the session; an
     * unknown name gives the server's Default policy.
     */
    private Map<String, Set<String>> policy(Session session, Map<String, String> state)
    {
        String name = state.get(POLICY);
        Map<String, Set<String>> policy = known(session, name == null || name.isEmpty() ? session.policy : name);
        return policy != null ? policy : model.policies.get("Default");
    }

    private Map<String, Set<String>> known(Session session, String name)
    {
        return session.policies.containsKey(name) ? session.policies.get(name) : model.policies.get(name);
    }

    private Object call(HttpExchange exchange, String op, Object in, Map<String, String> state) throws Fault
    {
        Session s = session(exchange);
        if (reassignNext)
        {
            reassignNext = false;
            s.policies.clear();
            s.policy = "Default";
            throw new Fault(error("InternalServerException", "The server was reassigned.", SERVER_REASSIGNED));
        }
        Map<String, Set<String>> policy = policy(s, state);
        List<String> gm = Model.list(model.get("user." + s.userId), ";");
        String userUid = gm.get(1);
        String group = model.values(s.groupMember, "group").get(0);
        String role = model.values(s.groupMember, "role").get(0);
        switch (op)
        {
        case "Core-2006-03-Session/logout":
            sessions.values().remove(s);
            model.objectTypes.remove(s.userSession);
            model.objectValues.remove(s.userSession);
            ServiceData ended = new ServiceData(); // the user session object is deleted
            return ModelService.report(ended, ended.getDeletedObjs(), s.userSession);
        case "Core-2006-03-Session/getAvailableServices":
        {
            // The ports of the wire packages of Session and Types requests (a.b._2006_03.session -> A-B-2006-03-Session), and the reflected ones.
            GetAvailableServicesResponse r = new GetAvailableServicesResponse();
            for (String pkg : WIRE.replace("com.teamcenter.schemas.", "").split(":"))
                if (pkg.endsWith(".session") || pkg.endsWith(".types"))
                {
                    StringBuilder name = new StringBuilder();
                    for (String part : pkg.split("\\."))
                        name.append(name.length() > 0 ? "-" : "").append(part.startsWith("_") ? part.substring(1).replace('_', '-')
                                : Character.toUpperCase(part.charAt(0)) + part.substring(1));
                    r.getServiceNames().add(name.toString());
                }
            r.getServiceNames().addAll(REFLECTED);
            return r;
        }
        case "Core-2006-03-Session/getGroupMembership":
        {
            GetGroupMembershipResponse r = new GetGroupMembershipResponse();
            List<String> members = Model.list(gm.get(2), ",");
            r.setServiceData(model.serviceData(members, policy, null));
            for (String member : members)
                r.getGroupMembers().add(model.ref(member));
            return r;
        }
        case "Core-2006-03-Session/getSessionGroupMember":
        {
            GetSessionGroupMemberResponse r = new GetSessionGroupMemberResponse();
            r.setServiceData(model.serviceData(Arrays.asList(s.groupMember), policy, null));
            r.setGroupMember(model.ref(s.groupMember));
            return r;
        }
        case "Core-2006-03-Session/setSessionGroupMember":
        {
            String member = ((SetSessionGroupMemberInput) in).getGroupMember().getUid();
            if (!Model.list(gm.get(2), ",").contains(member))
                throw new Fault(error("ServiceException", "Not a group member of " + s.userId + ": " + member, 515145));
            s.groupMember = member;
            userSession(s);
            ServiceData changed = model.serviceData(Arrays.asList(member, s.userSession), policy, null);
            return ModelService.report(changed, changed.getUpdatedObjs(), s.userSession);
        }
        case "Core-2006-03-Session/getPreferences":
        {
            com.teamcenter.schemas.core._2006_03.session.GetPreferencesInput i = (com.teamcenter.schemas.core._2006_03.session.GetPreferencesInput) in;
            PreferencesResponse r = new PreferencesResponse();
            r.setServiceData(new ServiceData());
            r.setPreferences(preferences(s, i.getPrefNames()));
            return r;
        }
        case "Core-2006-03-Session/setPreferences":
        {
            List<String> names = new ArrayList<String>();
            for (PrefSetting setting : ((SetPreferencesInput) in).getSettings())
            {
                List<String> pref = new ArrayList<String>(setting.getPrefValues());
                pref.add(0, setting.getPrefScope());
                preferences.put(("user".equals(setting.getPrefScope()) ? s.userId + "/" : "") + setting.getPrefName(), pref);
                names.add(setting.getPrefName());
            }
            PreferencesResponse r = new PreferencesResponse();
            r.setServiceData(new ServiceData());
            r.setPreferences(preferences(s, names));
            return r;
        }
        case "Core-2007-01-Session/getPreferences":
        {
            MultiPreferencesResponse r = new MultiPreferencesResponse();
            r.setServiceData(new ServiceData());
            for (ScopedPreferenceNames names : ((com.teamcenter.schemas.core._2007_01.session.GetPreferencesInput) in).getRequestedPrefs())
                for (String name : names.getNames())
                {
                    List<String> pref = preference(s, name);
                    if (pref != null)
                    {
                        ReturnedPreferences p = new ReturnedPreferences();
                        p.setName(name);
                        p.setScope(pref.get(0));
                        p.getValues().addAll(pref.subList(1, pref.size()));
                        r.getPreferences().add(p);
                    }
                }
            return r;
        }
        case "Core-2010-04-Session/getPreferences2":
        {
            MultiPreferenceResponse2 r = new MultiPreferenceResponse2();
            r.setServiceData(new ServiceData());
            for (ScopedPreferenceNames names : ((GetPreferences2Input) in).getPreferenceNames())
                for (String name : names.getNames())
                {
                    List<String> pref = preference(s, name);
                    if (pref != null)
                    {
                        ReturnedPreferences2 p = new ReturnedPreferences2();
                        List<String> values = pref.subList(1, pref.size());
                        p.setName(name);
                        p.setScope(pref.get(0));
                        p.setCategory("General");
                        p.setDescription("");
                        p.setPrefType(BigInteger.ZERO);
                        p.setIsArray(values.size() > 1);
                        p.getValues().addAll(values);
                        r.getPreferences().add(p);
                    }
                }
            return r;
        }
        case "Core-2007-01-Session/getTCSessionInfo":
        {
            GetTCSessionInfoResponse r = new GetTCSessionInfoResponse();
            String site = model.get("server.site");
            String volume = model.get("server.volume");
            r.setServiceData(model.serviceData(Arrays.asList(userUid, s.groupMember, group, role, site, volume), policy, null));
            r.setServerVersion(model.get("server.version"));
            r.setTransientVolRootDir(model.get("server.transientVolRootDir"));
            r.setModuleNumber(new BigInteger(model.get("server.moduleNumber")));
            r.setUser(model.ref(userUid));
            r.setGroup(model.ref(group));
            r.setRole(model.ref(role));
            r.setTcVolume(model.ref(volume));
            r.setProject(model.ref(null));
            r.setWorkContext(model.ref(null));
            r.setSite(model.ref(site));
            Map<String, String> extra = new LinkedHashMap<String, String>(s.userState);
            extra.put("Version", model.get("server.version"));
            extra.put("SiteLocale", model.get("server.siteLocale"));
            extra.put("locale", s.locale);
            extra.put("refreshPOMCachePerRequest", String.valueOf(s.refreshPerRequest));
            for (Map.Entry<String, String> entry : extra.entrySet())
            {
                ExtraInfo info = new ExtraInfo();
                info.setKey(entry.getKey());
                info.setValue(entry.getValue());
                r.getExtraInfo().add(info);
            }
            return r;
        }
        case "Core-2007-06-Session/refreshPOMCachePerRequest":
        {
            com.teamcenter.schemas.core._2007_06.session.RefreshPOMCachePerRequestOutput r = new com.teamcenter.schemas.core._2007_06.session.RefreshPOMCachePerRequestOutput();
            r.setOut(s.refreshPerRequest);
            s.refreshPerRequest = ((com.teamcenter.schemas.core._2007_06.session.RefreshPOMCachePerRequestInput) in).isRefresh();
            return r;
        }
        case "Internal-Core-2007-05-Session/refreshPOMCachePerRequest":
        {
            com.teamcenter.schemas.internal.core._2007_05.session.RefreshPOMCachePerRequestOutput r = new com.teamcenter.schemas.internal.core._2007_05.session.RefreshPOMCachePerRequestOutput();
            r.setOut(s.refreshPerRequest);
            s.refreshPerRequest = ((com.teamcenter.schemas.internal.core._2007_05.session.RefreshPOMCachePerRequestInput) in).isRefresh();
            return r;
        }
        case "Core-2007-12-Session/setUserSessionState":
        {
            for (StateNameValue pair : ((SetUserSessionStateInput) in).getPairs())
                s.userState.put(pair.getName(), pair.getValue());
            // The user session object changed (clients sharing events are told through the model event manager).
            ServiceData sd = model.serviceData(Arrays.asList(s.userSession), policy, null);
            sd.getUpdatedObjs().addAll(sd.getPlainObjs());
            return sd;
        }
        case "Internal-Core-2008-03-Session/disableUserSessionState":
            s.userState.keySet().removeAll(((DisableUserSessionStateInput) in).getNames());
            return new ServiceData();
        case "Core-2007-12-Session/setAndEvaluateIdDisplayRule":
        {
            ServiceData sd = objects(((SetAndEvaluateIdDisplayRuleInput) in).getIdentifiableObjects(), policy, null);
            sd.getUpdatedObjs().addAll(sd.getPlainObjs());
            return sd;
        }
        case "Internal-Core-2007-12-Session/getProperties":
        {
            GetPropertiesInput i = (GetPropertiesInput) in;
            // No attribute names: the properties the policy selects.
            return objects(i.getObjects(), policy, i.getAttributes().isEmpty() ? null : i.getAttributes());
        }
        case "Core-2008-03-Session/connect":
        {
            ConnectInput i = (ConnectInput) in;
            if ("disconnect".equals(i.getAction()))
                s.features.remove(i.getFeatureKey());
            else
                s.features.add(i.getFeatureKey());
            ConnectResponse r = new ConnectResponse();
            r.setServiceData(new ServiceData());
            r.setOutputVal(BigInteger.valueOf(s.features.size()));
            return r;
        }
        case "Core-2008-03-Session/getFavorites":
        {
            FavoritesResponse r = new FavoritesResponse();
            FavoritesList list = favorites(s.userId);
            r.setServiceData(model.serviceData(favoriteUids(list), policy, null));
            r.setOutput(list);
            return r;
        }
        case "Core-2008-03-Session/setFavorites":
        {
            FavoritesList list = ((SetFavoritesInput) in).getInput().getNewFavorites();
            for (FavoritesObject object : list.getObjects())
                object.setObjectTag(model.ref(object.getObjectTag().getUid()));
            favorites.put(s.userId, list);
            return model.serviceData(favoriteUids(list), policy, null);
        }
        case "Core-2010-04-Session/getShortcuts":
        {
            GetShortcutsResponse r = new GetShortcutsResponse();
            FavoritesList list = favorites(s.userId);
            List<String> uids = favoriteUids(list);
            r.setFavorites(list);
            for (LHNShortcutInputs input : ((GetShortcutsInput) in).getShortcutInputs())
            {
                LHNSectionComponents section = new LHNSectionComponents();
                int index = 0;
                for (String uid : Model.list(model.get("shortcuts." + input.getKey()), ","))
                {
                    LHNTcObjectSectionComponent component = new LHNTcObjectSectionComponent();
                    component.setTcObject(model.ref(uid));
                    LHNSectionComponentDetails details = new LHNSectionComponentDetails();
                    details.setKey("object_string");
                    details.setValue(model.values(uid, "object_string").get(0));
                    component.getDetails().add(details);
                    LHNTcObjectSectionComponentMap entry = new LHNTcObjectSectionComponentMap();
                    entry.setKey(BigInteger.valueOf(index++));
                    entry.setValue(component);
                    section.getTcObjects().add(entry);
                    uids.add(uid);
                }
                LHNSectionComponentsMap entry = new LHNSectionComponentsMap();
                entry.setKey(input.getKey());
                entry.setValue(section);
                r.getShortcuts().add(entry);
            }
            r.setServiceData(model.serviceData(uids, policy, null));
            return r;
        }
        case "Core-2008-06-Session/getDisplayStrings":
        {
            GetDisplayStringsResponse r = new GetDisplayStringsResponse();
            r.setServiceData(new ServiceData());
            for (String key : ((GetDisplayStringsInput) in).getInfo())
            {
                GetDisplayStringsOutput output = new GetDisplayStringsOutput();
                output.setKey(key);
                output.setValue(model.get("text." + key).length() > 0 ? model.get("text." + key) : key);
                r.getOutput().add(output);
            }
            return r;
        }
        case "Core-2009-04-Session/startOperation":
        {
            StartOperationOutput r = new StartOperationOutput();
            r.setOut("op" + counter.incrementAndGet());
            s.operations.add(r.getOut());
            return r;
        }
        case "Core-2009-04-Session/stopOperation":
        {
            StopOperationOutput r = new StopOperationOutput();
            r.setOut(s.operations.remove(((StopOperationInput) in).getOpId()));
            return r;
        }
        case "Internal-Core-2008-06-Session/cancelOperation":
        {
            CancelOperationOutput r = new CancelOperationOutput();
            r.setOut(s.operations.remove(((CancelOperationInput) in).getId()));
            return r;
        }
        case "Core-2012-02-Session/registerState":
        {
            RegisterIndex r = new RegisterIndex();
            int index = counter.incrementAndGet();
            s.registered.put(index, ((RegisterStateInput) in).getLevel());
            r.setRegistryIndex(BigInteger.valueOf(index));
            return r;
        }
        case "Core-2012-02-Session/unregisterState":
        {
            UnregisterStateOutput r = new UnregisterStateOutput();
            r.setOut(s.registered.remove(((UnregisterStateInput) in).getIndex().intValue()) != null);
            return r;
        }
        case "Core-2007-01-Session/setObjectPropertyPolicy":
        {
            String name = ((com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput) in).getPolicyName();
            com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyOutput r = new com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyOutput();
            r.setOut(known(s, name) != null);
            if (r.isOut())
                s.policy = name;
            return r;
        }
        case "Core-2008-06-Session/setObjectPropertyPolicy":
        {
            com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput i = (com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput) in;
            String id = "P" + counter.incrementAndGet();
            s.policies.put(id, Model.fromWire(i.getObjectPropertyPolicy().getTypes(), new LinkedHashMap<String, Set<String>>()));
            s.policy = id;
            com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyOutput r = new com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyOutput();
            r.setOut(id);
            return r;
        }
        case "Core-2012-02-Session/setObjectPropertyPolicy":
        {
            String name = ((com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput) in).getPolicyName();
            if (known(s, name) == null)
                throw new Fault(error("ServiceException", "Unknown object property policy " + name, 214100));
            s.policy = name;
            SetPolicyResponse r = new SetPolicyResponse();
            r.setPolicyId(name);
            r.setObjectPropertyPolicy(Model.toWire(known(s, name)));
            return r;
        }
        case "Core-2011-06-Session/updateObjectPropertyPolicy":
        {
            UpdateObjectPropertyPolicyInput i = (UpdateObjectPropertyPolicyInput) in;
            Map<String, Set<String>> known = s.policies.get(i.getPolicyID());
            if (known == null)
                throw new Fault(error("ServiceException", "Unknown object property policy " + i.getPolicyID(), 214100));
            Model.fromWire(i.getAddProperties(), known);
            for (Map.Entry<String, Set<String>> removed : Model.fromWire(i.getRemoveProperties(), new HashMap<String, Set<String>>()).entrySet())
                if (known.containsKey(removed.getKey()))
                    known.get(removed.getKey()).removeAll(removed.getValue());
            UpdateObjectPropertyPolicyOutput r = new UpdateObjectPropertyPolicyOutput();
            r.setOut(i.getPolicyID());
            return r;
        }
        case "Internal-Core-2006-03-Types/initTypeByNames":
        {
            List<Model.TypeDef> types = new ArrayList<Model.TypeDef>();
            for (String name : ((InitTypeByNamesInput) in).getTypeNames())
                if (model.types.containsKey(name))
                    types.add(model.types.get(name));
            return model.schema(types);
        }
        case "Internal-Core-2006-03-Types/initTypeByUids":
        {
            List<Model.TypeDef> types = new ArrayList<Model.TypeDef>();
            List<String> uids = ((InitTypeByUidsInput) in).getUids();
            for (Model.TypeDef type : model.types.values())
                if (uids.contains(type.uid()))
                    types.add(type);
            return model.schema(types);
        }
        case "Core-2011-06-Session/getTypeDescriptions":
            return ModelService.typeDescriptions(model, (com.teamcenter.schemas.core._2011_06.session.GetTypeDescriptionsInput) in);
        case "Core-2011-06-Session/getClientCacheData":
            return ModelService.clientCacheData(model, (com.teamcenter.schemas.core._2011_06.session.GetClientCacheDataInput) in);
        default:
            throw new Fault(error("InternalServerException", "The stand-in server has no operation " + op, 0));
        }
    }

    /** The preference as the session's user sees it: the user's own, else the one for all; null when not set. */
    private List<String> preference(Session s, String name)
    {
        return preferences.getOrDefault(s.userId + "/" + name, preferences.get(name));
    }

    /** The preferences of the given names that are set. */
    private Preferences preferences(Session s, List<String> names)
    {
        Preferences prefs = new Preferences();
        for (String name : names)
        {
            List<String> set = preference(s, name);
            if (set != null)
            {
                Preference pref = new Preference();
                pref.setName(name);
                for (String value : set.subList(1, set.size()))
                {
                    PreferenceValue wire = new PreferenceValue();
                    wire.setValue(value);
                    pref.getValues().add(wire);
                }
                prefs.getPrefs().add(pref);
            }
        }
        return prefs;
    }

    /** Writes the session's user session object: the user, group, role and locale of its log-in, the conditions true for the role. */
    private void userSession(Session s)
    {
        Map<String, List<String>> values = new LinkedHashMap<String, List<String>>();
        for (String name : new String[] { "user", "group", "role", "object_string" })
            values.put(name, model.values(s.groupMember, name));
        values.put("fnd0locale", Arrays.asList(s.locale));
        values.put("fnd0isTrueConditions", Model.list(model.get("conditions." + model.values(values.get("role").get(0), "role_name").get(0)), ","));
        model.objectValues.put(s.userSession, values);
        model.objectTypes.put(s.userSession, "UserSession");
    }

    /**
     * Adds the client's policies, then the named ones the server knows, to the session; answers
     * their ids in that order. An unknown name fails the call and adds none.
     */
    private String addPolicies(Session s, Element in) throws Fault
    {
        StringBuilder out = new StringBuilder("<AddPoliciesResponse>");
        for (Element named : FileService.children(in, "namedPolicies"))
            if (known(s, named.getTextContent()) == null)
                throw new Fault(error("ServiceException", "Unknown object property policy " + named.getTextContent(), 214100));
        for (Element client : FileService.children(in, "clientPolicies"))
        {
            Map<String, Set<String>> policy = new LinkedHashMap<String, Set<String>>();
            for (Element type : FileService.children(client, "types"))
            {
                Set<String> names = policy.computeIfAbsent(type.getAttribute("name"), k -> new LinkedHashSet<String>());
                for (Element property : FileService.children(type, "properties"))
                    names.add(property.getAttribute("name"));
            }
            String id = "P" + counter.incrementAndGet();
            s.policies.put(id, policy);
            out.append("<policyIDs>").append(id).append("</policyIDs>");
        }
        for (Element named : FileService.children(in, "namedPolicies"))
            out.append("<policyIDs>").append(named.getTextContent()).append("</policyIDs>");
        return out.append("</AddPoliciesResponse>").toString();
    }

    /** The user's favorites: those set last, else those of the data file. */
    private FavoritesList favorites(String userId)
    {
        FavoritesList list = favorites.get(userId);
        if (list == null)
        {
            list = new FavoritesList();
            for (String uid : Model.list(model.get("favorites." + userId), ","))
            {
                FavoritesObject object = new FavoritesObject();
                object.setClientId("");
                object.setObjectTag(model.ref(uid));
                object.setDisplayName(model.values(uid, "object_string").get(0));
                object.setParentId("");
                list.getObjects().add(object);
            }
        }
        return list;
    }

    /** ServiceData of the objects (see Model.serviceData), with a partial error for each unknown one. */
    private ServiceData objects(List<ModelObject> objects, Map<String, Set<String>> policy, List<String> names)
    {
        List<String> uids = new ArrayList<String>();
        for (ModelObject object : objects)
            uids.add(object.getUid());
        ServiceData sd = model.serviceData(uids, policy, names);
        for (String uid : uids)
            if (!model.objectTypes.containsKey(uid))
                sd.getPartialErrors().add(partialError(uid, null, "No object " + uid));
        return sd;
    }

    private static List<String> favoriteUids(FavoritesList list)
    {
        List<String> uids = new ArrayList<String>();
        for (FavoritesObject object : list.getObjects())
            uids.add(object.getObjectTag().getUid());
        return uids;
    }

    static ErrorStack partialError(String uid, String clientId, String message)
    {
        ErrorStack stack = new ErrorStack();
        stack.setUid(uid);
        stack.setClientId(clientId);
        ErrorValue value = new ErrorValue();
        value.setCode(BigInteger.valueOf(515001));
        value.setLevel(BigInteger.valueOf(3));
        value.setMessage(message);
        stack.getErrorValues().add(value);
        return stack;
    }

    /** An exception document with one message: ServiceException, InvalidCredentials or InternalServer. */
    static String error(String name, String message, int code)
    {
        String text = message.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
        return "<" + name + " xmlns=\"" + EXCEPTIONS + name + "\"><message code=\"" + code + "\" level=\"3\">" + text
                + "</message></" + name + ">";
    }

    /** A reflection-serialized request as a DOM element. */
    static Element parse(String xml) throws Fault
    {
        try
        {
            DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
            factory.setNamespaceAware(true);
            return factory.newDocumentBuilder().parse(new InputSource(new StringReader(xml))).getDocumentElement();
        }
        catch (Exception e)
        {
            throw new Fault(error("InternalServerException", "Unreadable request: " + e, 0));
        }
    }

    /** A wire document without namespaces, in the shape the library's reflection parser reads. */
    static String unqualified(Object wire, String contextPath) throws XmlMarshalException
    {
        return JaxBUtilities.serialize(wire, contextPath).replaceAll(" xmlns(:\\w+)?=\"[^\"]*\"", "").replaceAll("<(/?)\\w+:", "<$1");
    }
}
