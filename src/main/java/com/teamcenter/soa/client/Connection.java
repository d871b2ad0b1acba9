package com.teamcenter.soa.client;

import com.teamcenter.net.tcserverproxy.admin.Environment;
import com.teamcenter.net.tcserverproxy.admin.EnvironmentInfo;
import com.teamcenter.net.tcserverproxy.client.CredentialProvider;
import com.teamcenter.net.tcserverproxy.client.TSPException;
import com.teamcenter.net.tcserverproxy.client.TSPSession;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core._2007_01.Session;
import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ClientMetaModel;
import com.teamcenter.soa.client.model.ModelManager;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.common.ObjectPropertyPolicy;
import com.teamcenter.soa.common.Version;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.soa.internal.client.EventSharerImpl;
import com.teamcenter.soa.internal.client.HttpRestSender;
import com.teamcenter.soa.internal.client.IiopRestSender;
import com.teamcenter.soa.internal.client.Log4JRequestListener;
import com.teamcenter.soa.internal.client.ObjectPropertyPolicyManagerImpl;
import com.teamcenter.soa.internal.client.RestSender;
import com.teamcenter.soa.internal.client.SessionManager;
import com.teamcenter.soa.internal.client.TccsRestSender;
import com.teamcenter.soa.internal.client.model.ModelManagerImpl;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.apache.commons.httpclient.Cookie;
import org.apache.commons.httpclient.HttpState;
import org.apache.log4j.Logger;

/**
 * <P>
 * The <code>Connection</code> represents the channel by which the client
 * makes requests to the server. For HTTP the <code>Connection</code>
 * represents a logical connection.
 * </P>
 *
 * <P>
 * Credentials are not an intrinsic part of connection but rather, must be supplied by the
 * service via the <code>CredentialManager</code>.
 * </P>
 *
 * <H4><A NAME="#serialization">
 * Connection and User SessionState Serialization</A></H4>
 * <P>
 * Connection and User SessionState can be SERIALIZED to a file and REINSTANTIATED
 * at a later time using the serialize method and the constructor with the
 * serialization file name parameter:
 * </P>
 * <BR><CODE><B>public void serialize(String fname) throws IOException</B></CODE>
 * <CODE><BR><B>public Connection(CredentialManager cm, String fname) throws IOException</B></CODE>
 * <P>
 * User credentials are NOT part of the serialized state and need to be supplied
 * as a CredentialManager implementation when the connection is REINSTANTIATED.
 * </P>
 *
 * @see ExceptionHandler
 * @see AuthenticationHandler
 * @see CredentialManager
 * @see Session
 *
 */

public class Connection implements Serializable {

    // ---------------------------------------------
    //
    //    Public constants
    //
    // ---------------------------------------------

    /**
     * String constant for compression option.
     *
     * Default value is true.
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String OPT_USE_COMPRESSION = "OPT_USE_COMPRESSION";

    /**
     * String constant for connect timeout value.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String OPT_CONNECTION_TIMEOUT = "OPT_CONNECTION_TIMEOUT";

    /**
     * String constant for server timeout value.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String OPT_SERVER_TIMEOUT = "OPT_SERVER_TIMEOUT";

    /**
     * String constant for getting the IIOP server IOR.  After the first
     * service request is made, this option will provide access to the IOR
     * string for the server that the client request was sent to.
     * This option is used for IIOP connection types.
     * For the HTTP connection type an empty string in returned.
     *
     * @see Connection#getOption
     * @deprecated use OPT_IIOP_TC_SERVER_IOR or OPT_IIOP_PDI_SERVER_IOR instead.
     */
    @Deprecated
    public final static String OPT_IIOP_SERVER_IOR = "OPT_IIOP_SERVER_IOR";

    /**
     * String constant for getting the IIOP Teamcenter Foundation server IOR.
     * After the first service request is made, this option will provide access
     * to the IOR string for the Teamcenter FoundationServer
     * server that the client request was sent to.
     * This option is used for IIOP connection types.
     * For the HTTP connection type an empty string in returned.
     *
     * @see Connection#getOption
     */
    public final static String OPT_IIOP_TC_SERVER_IOR = "OPT_IIOP_TC_SERVER_IOR";

    /**
     * String constant for getting the IIOP Teamcenter Platform Design Interface
     * server IOR.  After a service request has been made to one of the Platform
     * Design Interface Services, this option will provide access to the IOR
     * string for the server that the client request was sent to.
     * This option is used for IIOP connection types.
     * For the other connection types an empty string in returned.
     * If no service request has been made this will return an empty string.
     * Only the first valid ior string is returned.
     *
     * @see Connection#getOption
     */
    public final static String OPT_IIOP_PDI_SERVER_IOR = "OPT_IIOP_PDI_SERVER_IOR";

    /**
     * String constant for server reassignment for IIOP connection.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String OPT_SERVER_REASSIGNMENT = "OPT_SERVER_REASSIGNMENT";

    /**
     * String constant for caching property data on the client.
     * Default value is true.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String OPT_CACHE_MODEL_OBJECTS = "OPT_CACHE_MODEL_OBJECTS";

    /**
     * String constant for HTTP proxy host name.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     * @see <a href="#const_summary">Connection Option Constants</a>
     */
    public final static String HTTP_PROXY_HOST = "HTTP_PROXY_HOST";

    /**
     * String constant for HTTP proxy port number.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     * @see <a href="#const_summary">Connection Option Constants</a>
     */
    public final static String HTTP_PROXY_PORT = "HTTP_PROXY_PORT";

    /**
     * String constant for HTTP proxy user id.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     * @see <a href="#const_summary">Connection Option Constants</a>
     */
    public final static String HTTP_PROXY_USERID = "HTTP_PROXY_USERID";

    /**
     * String constant for HTTP proxy password.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     * @see <a href="#const_summary">Connection Option Constants</a>
     */
    public final static String HTTP_PROXY_PASSWD = "HTTP_PROXY_PASSWD";

    /**
     * String constant for HTTP proxy realm.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     * @see <a href="#const_summary">Connection Option Constants</a>
     */
    public final static String HTTP_PROXY_REALM = "HTTP_PROXY_REALM";

    /**
     * String constant for websealed form format.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String WEBSEAL_FORM_URL = "WEBSEAL_FORM_URL";

    /**
     * String constant to enable events shared across Client Connection objects.
     * Default value is false.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String OPT_SHARED_EVENTS = "OPT_SHARED_EVENTS";

    /**
     * String constant for setting the Discriminator for this connection.
     * Setting it to "true" also enables OPT_SHARED_EVENTS.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String OPT_SHARED_DISCRIMINATOR = "OPT_SHARED_DISCRIMINATOR";

    /**
     * String constant for TCCS environment name.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String TCCS_ENV_NAME = "TCCS_ENV_NAME";

    /**
     * String constant for SessionID
     * This client selects this session as an existing session to reuse.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     * @see Connection#getTcSessionInfo
     * @see Connection#serialize
     */
    public final static String TCCS_SESSION_ID = "SessionID";

    /**
     * String constant for using the MetaModel Cache in the Client
     * If option is true the MetaModel Cache will be used in the Client,
     * if option is false, the MetaModel Cache will not be used in the Client.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String OPT_USE_CLIENT_META_MODEL_CACHE = "OPT_USE_CLIENT_META_MODEL_CACHE";

    /**
     * The URL for a TCCS HOST machine.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String TCCS_HOST_URL = "TCCS_HOST_URL";

    /**
     * String constant for using a single cookie header
     * Default value is false.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String SINGLE_COOKIE_HEADER = "SINGLE_COOKIE_HEADER";

    /**
     * String constant for using callbacks
     * Default value is false.
     *
     * @see Connection#setOption
     * @see Connection#getOption
     */
    public final static String TCCS_USE_CALLBACK = "Use-Callback";


    // ******************************************
    //
    //                 Variables
    //
    //*******************************************
    private static EnvironmentInfo tccsEnvInfo = null;

    protected SessionManager sessionManager = null;

    private transient org.apache.commons.httpclient.HttpState cookieManager = null;
    private Cookie[] cookies = null;

    //The host path for HTTP connections.  The host[:port]/portal path for HTTP.
    private String hostPath = null;

    private String protocol = null;

    //The binding in use. EJB,IIOP,etc.
    private String binding = null;

    private transient com.teamcenter.soa.client.ExceptionHandler iseHandler = new DefaultExceptionHandler();
    private HashMap<String, String> options;
    private HashMap<String, String> overridOptions;
    private int nConnParameters = 36;

    private CredentialProvider proxyCredentialProvider;

    // TSP Session
    private transient TSPSession tspSession;

    protected RestSender sender;


    protected transient ModelManagerImpl modelManager;
    protected transient EventSharerImpl eventSharer;
    private transient ObjectPropertyPolicyManager objectPropertyPolicyManager;

    private static Logger logger = null;

    static {
        logger = Logger.getLogger(Connection.class.getName());
        if (logger.isInfoEnabled()) {
            addRequestListener(new Log4JRequestListener(logger));
        }
    }

    //Use these sessions to get the historical model when serializing
    private static HashMap<String, ModelObject> userSessions = new HashMap<String, ModelObject>();

    /**
     * Creates an instance of class Connection. The credential manager and host
     * name must be supplied. HTTP-Compression is enabled. Server applications
     * must call setAuthenticationHandler to be able to support authentication
     * of the HTTP client.
     *
     * @param hostName -
     * The host path for HTTP connections. The host[:port]/portal path for HTTP.
     *
     * @param credentialManager -
     * The CredentialManager instance used for authenticating the client.
     *
     * @param binding - the binding of the client to the host
     * @param protocol - the protocol to be used, HTTP, IIOP or TCCS
     */
    public Connection(String hostName, CredentialManager credentialManager, String binding, String protocol) {
        this(hostName, null, credentialManager, binding, protocol, true);
    }

    /**
     * <P>
     * Use of this constructor is deprecated.
     * </P>
     * <P>
     * Creates an instance of class Connection. The credential manager and host
     * path must be supplied.
     * </P>
     *
     * @param hostPath -
     * The host path for HTTP connections. The host[:port]/portal path for HTTP.
     *
     * @param state -
     * A HttpState object. The httpState can be used if the
     * authentication is provided outside the connection. Server side applications
     * must pass null for the HttpState parameter.
     *
     * @param credentialManager -
     * The CredentialManager instance used for
     * authenticating the client.
     *
     * @param binding - the binding of the client to the host
     * @param protocol - the protocol to be used, HTTP, IIOP or TCCS
     * @param compressed - whether HTTP-Compression is enabled
     */
    @Deprecated
    public Connection(String hostPath, HttpState state, CredentialManager credentialManager, String binding,
            String protocol, boolean compressed) {
        options = new HashMap<String, String>();
        overridOptions = new HashMap<String, String>();
        this.cookieManager = state;
        if (state == null && protocol.equals("HTTP")) {
            cookieManager = new HttpState();
        }

        this.binding = binding;
        this.protocol = protocol;

        setDefaultOptions();
        this.sessionManager = new SessionManager(credentialManager, this);

        if (protocol.equals("HTTP")) {
            this.hostPath = hostPath.endsWith("/") ? hostPath : hostPath + "/";
            this.sender = new HttpRestSender(this, sessionManager);
        } else if (protocol.equals("IIOP")) {
            this.hostPath = hostPath;
            this.sender = new IiopRestSender(this, sessionManager);
        } else if (protocol.equals("TCCS")) {
            this.hostPath = hostPath;
            this.tspSession = new TSPSession();
            this.sender = new TccsRestSender(this, sessionManager);
        } else
            this.sender = null;

        eventSharer = new EventSharerImpl(this);
        modelManager = new ModelManagerImpl(this, null);
        logger.info("Teamcenter Services Client Version: " + Version.TEAMCENTER_VERSION_LABLEL);
        this.options.put(OPT_USE_COMPRESSION, compressed ? "true" : "false");

    }


    /**
     * Creates an instance of class Connection from a Serialized Connection file.
     * The credential manager must be supplied. Server side applications must
     * call setAuthenticationHandler to be able to support authentication
     * of the HTTP client.
     *
     * @param credentialManager - The CredentialManager instance used for
     * authenticating the client.
     *
     * @param fname - file read to create the Connection
     *
     * @throws IOException when the file name is empty, the file cannot be read
     * or its content does not match the saved checksum
     */
    public Connection(CredentialManager credentialManager, String fname)
            throws IOException
    {
        //Load file
        Map<String,String> connParameters = new HashMap<String,String>(nConnParameters);
        if (!fname.equals("")) {
            FileInputStream fis = null;
            BufferedReader reader = null;
            try {
                File file = new File(fname);
                fis = new FileInputStream(file);
                reader = new BufferedReader(new InputStreamReader(fis));
                String line = null;
                boolean isChecksum = true;
                String checkChecksum = null;
                StringBuilder checksumString = new StringBuilder();
                while ((line = reader.readLine()) != null) {
                    if (isChecksum) {
                        checkChecksum = line;
                        isChecksum = false;
                        continue;
                    }

                    String keyPairValue[] = line.split("=", 2);
                    connParameters.put(keyPairValue[0].trim(),
                            keyPairValue[1].trim());
                    checksumString.append(line).append("\n");

                }

                //check for integrity of the parsed data.
                String recomputedChecksum = md5Hash(checksumString.toString());
                if (!recomputedChecksum.equals(checkChecksum)) {
                    throw new IOException("Mismatch: Content of input serialized connection file and previously saved file");
                }
            } catch (IOException e) {
                throw new IOException("Error reading serialized connection object file" + e.toString());
            } finally {
                try {
                    if (reader != null) {
                        reader.close();
                    }
                } catch (IOException e) {
                    logger.warn("Closing reader: ", e);
                }
                try {
                    if (fis != null) {
                        fis.close();
                    }
                } catch (IOException e) {
                    logger.warn("Closing file: ", e);
                }
            }

        } else {
            throw new IOException("Invalid input file name");
        }

        //Restore Connection
        this.options = new HashMap<String, String>();
        this.overridOptions = new HashMap<String, String>();
        this.cookieManager = new HttpState();

        //set connection properties
        this.hostPath = connParameters.get("soa.host");
        this.protocol = connParameters.get("soa.protocol");
        this.binding = connParameters.get("soa.binding");
        eventSharer = new EventSharerImpl(this);
        modelManager = new ModelManagerImpl(this, null);
        setDefaultOptions();

        setOption(OPT_USE_COMPRESSION, connParameters.get("soa.compression"));
        if (connParameters.get("soa.connectionTimeout") != null) {
            this.options.put(OPT_CONNECTION_TIMEOUT, connParameters.get("soa.connectionTimeout"));
        }else {
            this.options.put(OPT_CONNECTION_TIMEOUT, "0");
        }
        if (connParameters.get("soa.serverTimeout") != null) {
            this.options.put(OPT_SERVER_TIMEOUT, connParameters.get("soa.serverTimeout"));
        }else {
            this.options.put(OPT_SERVER_TIMEOUT, "0");
        }
        setSerializedOption(Connection.HTTP_PROXY_HOST, connParameters.get("soa.proxyHost"));
        setSerializedOption(Connection.HTTP_PROXY_PORT, connParameters.get("soa.proxyPort"));
        setSerializedOption(Connection.HTTP_PROXY_USERID, connParameters.get("soa.proxyUserId"));
        setSerializedOption(Connection.HTTP_PROXY_PASSWD, connParameters.get("soa.proxyPasswd"));
        setSerializedOption(Connection.HTTP_PROXY_REALM, connParameters.get("soa.proxyRealm"));
        setSerializedOption(OPT_USE_CLIENT_META_MODEL_CACHE, connParameters.get("soa.useClientMetaModelCache"));

        // set the session manager
        this.sessionManager = new SessionManager(credentialManager, this);
        this.setSessionState(sessionManager, connParameters);
        this.sessionManager.setSerializedUserName(connParameters.get("soa.userid"));

        if (protocol.equals("HTTP")) {
            this.hostPath = hostPath.endsWith("/") ? hostPath : hostPath + "/";
            this.sender = new HttpRestSender(this, this.sessionManager);

        } else if (this.protocol.equals("IIOP")) {

            this.sender = new IiopRestSender(this, this.sessionManager);
        } else if (this.protocol.equals("TCCS")) {
            this.tspSession = new TSPSession();
            this.sender = new TccsRestSender(this,
                    this.sessionManager);
            setSerializedOption(TCCS_ENV_NAME, connParameters.get("soa.tccsEnvName"));
            setSerializedOption(TCCS_SESSION_ID, connParameters.get("soa.sessionId"));
        } else
            this.sender = null;

        logger.info("Teamcenter Services Client Version: " + Version.TEAMCENTER_VERSION_LABLEL);
    }

    /**
     * Serialize a snapshot of the Connection and the User SessionState
     *
     * @param fname - a valid output file name.
     *
     * @throws IOException If errors writing the bindings to the file occur
     */
    public void serialize(String fname) throws IOException {

        //Format of the session file
        //soa.host = http://server:port/host/path
        //soa.protocol = HTTP | IIOP | TCCS
        //soa.binding = binding
        //soa.compression = true | false
        //soa.connectionTimeout = xx seconds
        //soa.serverTimeout = xx seconds
        //soa.proxyHost = host
        //soa.proxyPort = number
        //soa.proxyUserId = id
        //soa.proxyPasswd = passwd
        //soa.proxyRealm = realm
        //soa.userid = userid (external user id)
        //soa.session.currentPolicy= policy
        //soa.session.previousPolicy = policy
        //soa.session.someint.Integer = value
        //soa.session.someboolean.Boolean = value
        //soa.session.somestring.String = value
        try {
            String serializedString = "";
            String sourceString = "";

            sourceString += "soa.host = " + getHostPath() + "\n";
            sourceString += "soa.protocol = " + getProtocol() + "\n";
            sourceString += "soa.binding = " + getBinding() + "\n";
            sourceString += serializeOption(OPT_USE_COMPRESSION, "soa.compression");
            sourceString += serializeOption(OPT_CONNECTION_TIMEOUT, "soa.connectionTimeout");
            sourceString += serializeOption(OPT_SERVER_TIMEOUT, "soa.serverTimeout");
            sourceString += serializeOption(HTTP_PROXY_HOST, "soa.proxyHost");
            sourceString += serializeOption(HTTP_PROXY_PORT, "soa.proxyPort");
            sourceString += serializeOption(HTTP_PROXY_USERID, "soa.proxyUserId");
            sourceString += serializeOption(HTTP_PROXY_PASSWD, "soa.proxyPasswd");
            sourceString += serializeOption(HTTP_PROXY_REALM, "soa.proxyRealm");
            sourceString += serializeOption(OPT_USE_CLIENT_META_MODEL_CACHE, "soa.useClientMetaModelCache");
            if(protocol.equals("TCCS")) {
                sourceString += serializeOption(TCCS_ENV_NAME, "soa.tccsEnvName");
                sourceString += serializeOption(TCCS_SESSION_ID, "soa.sessionId");
            }
            sourceString += outSessionState();

            //create a self-check string (mechanism to ensure serialized connection file has not been altered)
            String checkString = md5Hash(sourceString);
            serializedString += checkString + "\n";
            FileOutputStream fos = new FileOutputStream(fname);
            PrintStream ps = new PrintStream(fos);
            ps.print(serializedString);
            ps.print(sourceString);
            ps.close();
            if (ps.checkError()) {
                throw new IOException("Could not write " + fname);
            }

        } catch (IOException e) {
            throw new IOException("Error writing serialized connection object file" + e.toString());
        }
    }

    /**
     * Set an option. One of the following option values must be supplied:</p>
     *
     * <ul>
     * <li>{@link Connection#OPT_USE_COMPRESSION OPT_USE_COMPRESSION}</li>
     * <li>{@link Connection#OPT_CONNECTION_TIMEOUT OPT_CONNECTION_TIMEOUT}</li>
     * <li>{@link Connection#OPT_SERVER_TIMEOUT OPT_SERVER_TIMEOUT}</li>
     * <li>{@link Connection#HTTP_PROXY_HOST HTTP_PROXY_HOST}</li>
     * <li>{@link Connection#HTTP_PROXY_PORT HTTP_PROXY_PORT}</li>
     * <li>{@link Connection#HTTP_PROXY_USERID HTTP_PROXY_USERID}</li>
     * <li>{@link Connection#HTTP_PROXY_PASSWD HTTP_PROXY_PASSWD}</li>
     * <li>{@link Connection#HTTP_PROXY_REALM HTTP_PROXY_REALM}</li>
     * <li>{@link Connection#OPT_SERVER_REASSIGNMENT OPT_SERVER_REASSIGNMENT}</li>
     * <li>{@link Connection#OPT_CACHE_MODEL_OBJECTS CACHE_MODEL_OBJECTS}</li>
     * <li>{@link Connection#OPT_SHARED_EVENTS OPT_SHARED_EVENTS}</li>
     * <li>{@link Connection#OPT_SHARED_DISCRIMINATOR OPT_SHARED_DISCRIMINATOR}</li>
     * <li>{@link Connection#TCCS_ENV_NAME TCCS_ENV_NAME}</li>
     * <li>{@link Connection#TCCS_SESSION_ID TCCS_SESSION_ID}</li>
     * <li>{@link Connection#OPT_USE_CLIENT_META_MODEL_CACHE OPT_USE_CLIENT_META_MODEL_CACHE}</li>
     * </ul>
     *
     * @param optionKey The option name to set. The
     * name must be one of the values listed above.
     *
     * @param optionValue The value of the option. For time out options,
     * the value must be the number of seconds as a string. For compression
     * values must be "true" or "false".
     *
     * @see Connection#getOption
     */
    public void setOption(String optionKey, String optionValue) {
        options.put(optionKey, optionValue);
        if (optionKey.equals(OPT_SHARED_DISCRIMINATOR) && optionValue.equalsIgnoreCase("true")) {
            options.put(OPT_SHARED_EVENTS, "true");
        }
    }

    /**
     * Set an default option. Values for the option can be over ridden by using Environment Variables.
     * @param optionKey
     * @param optionValue
     */
    private void setDefaultOption(String optionKey, String optionValue) {
        options.put(optionKey,optionValue);
        String envValue = System.getenv(optionKey);
        if(envValue != null){
            overridOptions.put(optionKey, envValue);
        }
    }

    /**
     * Set Default values for options
     */
    private void setDefaultOptions() {
        setDefaultOption(OPT_USE_COMPRESSION, "true");
        setDefaultOption(OPT_CONNECTION_TIMEOUT, "0");
        setDefaultOption(OPT_SERVER_TIMEOUT, "0");
        setDefaultOption(HTTP_PROXY_HOST, "");
        setDefaultOption(HTTP_PROXY_PORT, "");
        setDefaultOption(HTTP_PROXY_USERID, "");
        setDefaultOption(HTTP_PROXY_PASSWD, "");
        setDefaultOption(HTTP_PROXY_REALM, "");
        setDefaultOption(WEBSEAL_FORM_URL, "<FORM METHOD=POST ACTION=\"/pkmslogin.form\">");
        setDefaultOption(OPT_SERVER_REASSIGNMENT, "false");
        setDefaultOption(OPT_CACHE_MODEL_OBJECTS, "true");
        setDefaultOption(SINGLE_COOKIE_HEADER, "false");
        setDefaultOption(TCCS_USE_CALLBACK, "false");
        setDefaultOption(OPT_SHARED_EVENTS, "false");
        setDefaultOption(OPT_SHARED_DISCRIMINATOR, "false");
        setDefaultOption(OPT_USE_CLIENT_META_MODEL_CACHE, "false");
        setDefaultOption(TCCS_SESSION_ID, "");
    }


    /**
     * Gets an option. If the connection protocol is IIOP these option
     * values are now allowed:</p>
     *
     * <ul>
     * <li>{@link Connection#OPT_IIOP_SERVER_IOR OPT_IIOP_SERVER_IOR}</li>
     * <li>{@link Connection#OPT_IIOP_TC_SERVER_IOR OPT_IIOP_TC_SERVER_IOR}</li>
     * <li>{@link Connection#OPT_IIOP_PDI_SERVER_IOR OPT_IIOP_PDI_SERVER_IOR}</li>
     * </ul>
     * <p>
     * If the connection protocol is HTTP these option
     * values are now allowed:</p>
     *
     * <ul>
     * <li>{@link Connection#HTTP_PROXY_HOST HTTP_PROXY_HOST}</li>
     * <li>{@link Connection#HTTP_PROXY_PORT HTTP_PROXY_PORT}</li>
     * <li>{@link Connection#HTTP_PROXY_USERID HTTP_PROXY_USERID}</li>
     * <li>{@link Connection#HTTP_PROXY_PASSWD HTTP_PROXY_PASSWD}</li>
     * <li>{@link Connection#HTTP_PROXY_REALM HTTP_PROXY_REALM}</li>
     * <li>{@link Connection#WEBSEAL_FORM_URL WEBSEAL_FORM_URL}</li>
     * </ul>
     * <p>
     * If the connection protocol is other than IIOP or HTTP these option
     * values are now allowed:</p>
     *
     * <ul>
     * <li>{@link Connection#TCCS_ENV_NAME TCCS_ENV_NAME}</li>
     * <li>{@link Connection#TCCS_SESSION_ID TCCS_SESSION_ID}</li>
     * </ul>
     * <p>
     * Other options include the following:</p>
     *
     * <ul>
     * <li>{@link Connection#OPT_SHARED_EVENTS OPT_SHARED_EVENTS}</li>
     * </ul>
     *
     * @param optionKey The name of the option to return. The
     * name must be one of the values listed in the "Other Options" list above.
     *
     * @return The value of the option.
     *
     * @see Connection#setOption
     * @see CredentialManager
     */
    public String getOption(String optionKey) {
        String rtnVal = "";

        if (optionKey.equals(Connection.OPT_IIOP_SERVER_IOR)) {
            if (this.sender instanceof IiopRestSender) {
                rtnVal = ((IiopRestSender) this.sender).getServerIOR(optionKey);
            }
        } else if (optionKey.equals(Connection.OPT_IIOP_TC_SERVER_IOR)) {
            if (this.sender instanceof IiopRestSender) {
                rtnVal = ((IiopRestSender) this.sender).getServerIOR(optionKey);
            }
        } else if (optionKey.equals(Connection.OPT_IIOP_PDI_SERVER_IOR)) {
            if (this.sender instanceof IiopRestSender) {
                rtnVal = ((IiopRestSender) this.sender).getServerIOR(optionKey);
            }
        } else {
            if(overridOptions.containsKey(optionKey)){
                return overridOptions.get(optionKey);
            }
            rtnVal = this.options.get(optionKey);
        }
        return rtnVal;
    }

    /**
     * <p>
     * Retrieve the server address. Depending on the connections
     * protocol this can be the host path i.e. the protocol is HTTP,
     * the ior for IIOP, the protocol plus and environment name for
     * application protocols.</p>
     *
     * @return The server address for this protocol type.
     *
     */
    public String getServerAddress() {

        String serverAddr = "";
        if (this.protocol.equals("HTTP")) {
            serverAddr = getHostPath();
        } else if (this.protocol.equals("IIOP")) {
            serverAddr = getOption(Connection.OPT_IIOP_TC_SERVER_IOR);
        } else if (this.protocol.equals("TCCS")) {
            serverAddr = "TCCS:" + getOption(Connection.TCCS_ENV_NAME);
            try {
                Environment envInfo = getEnvironment(getOption(Connection.TCCS_ENV_NAME));
                if (envInfo != null) {
                    serverAddr = envInfo.getService("tcserver").getProperty("endpoint");
                }
            } catch (Exception e) {
                logger.warn("Couldn't get TCCS env: ", e);
            }
        }
        return serverAddr;
    }

    /**Gets the current locale for this connection.
     *
     * @return locale
     */
    public String getLocale() {

        return sessionManager.getLocale();
    }

    /**Gets the current site locale for this connection.
     *
     * @return locale
     */
    public String getSiteLocale() {
        return sessionManager.getSiteLocale();
    }

    /**
     * Set the connection exception handler.
     *
     * @param handler -
     * The exception handler set.
     *
     */
    public void setExceptionHandler(ExceptionHandler handler) {
        this.iseHandler = handler;
    }

    /**
     * Gets the object property policy with the given name.
     *
     * @return the object property policy
     */
    public ObjectPropertyPolicy getObjectPropertyPolicy(String policyName) {
         return this.sessionManager.getPolicyManager().getObjectPropertyPolicy(policyName);
    }

    /**
     * Gets the object property policy manager of this connection.
     *
     * @return the object property policy manager
     */
    public ObjectPropertyPolicyManager getObjectPropertyPolicyManager() {
        if (objectPropertyPolicyManager == null) {
            objectPropertyPolicyManager = new ObjectPropertyPolicyManagerImpl(this,
                    this.sessionManager.getPolicyManager());
        }
        return objectPropertyPolicyManager;
    }

    /**
     * Gets the connection exception handler.
     *
     * @return The connection exception handler.
     *
     */
    public ExceptionHandler getExceptionHandler() {
        return this.iseHandler;
    }


    /**
     * Adds a RequestListener. A RequestListener is called when a request is made and
     * the response received. Listeners can be added before and after a connection has
     * been created or serialized.
     *
     * @param listener The RequestListener to add
     *
     * @see RequestListener
     * @see com.teamcenter.soa.internal.client.Log4JRequestListener
     */
    public static void addRequestListener(RequestListener listener) {
        RestSender.addRequestListener(listener);
    }

    /**
     * Removes a RequestListener. The RequestListener is removed from every connection.
     *
     * @param listener The RequestListener to remove
     *
     * @see RequestListener
     */
    public static void removeRequestListener(RequestListener listener) {
        RestSender.removeRequestListener(listener);
    }

    /**
     * Set the authentication handler for this Connection. The AuthenticationHandler
     * is only used by HTTP connections.
     *
     * @param authHandler the AuthenticationHandler to set. Can be null.
     *
     */
    public void setAuthenticationHandler(AuthenticationHandler authHandler) {

        if (this.sender instanceof HttpRestSender) {
            ((HttpRestSender) this.sender).setAuthenticationHandler(authHandler);
        }
    }

    /**
     * Gets the binding used on this connection.
     *
     *@return the binding used
     *
     */
    public String getBinding() {
        return this.binding;
    }

    /**
     *
     * @return the CookieManager
     *
     */
    public org.apache.commons.httpclient.HttpState getCookieManager() 	{
    	return this.cookieManager;
    }

    /**
     *
     * @return the connected host path
     *
     */
    public String getHostPath() {
        return hostPath;
    }

    /**
     * Get the modelManager
     */
    public ModelManager getModelManager() {
        return this.modelManager;
    }

    /**
     * Get the client data model
     */
    public ClientDataModel getClientDataModel() {
        return this.modelManager.getClientDataModel();
    }

    /**
     * Get the client meta model
     */
    public ClientMetaModel getClientMetaModel() {
        return this.modelManager.getClientMetaModel();
    }

    /**
     * Get the EventSharer for this connection
     */
    public EventSharer getEventSharer() {
        return eventSharer;
    }

    /**
     * Get the connection protocol
     *
     */
    public String getProtocol() {
        return this.protocol;
    }

    /**
     * Get the CredentialManager
     */
    public CredentialManager getCredentialManager() {
        return this.sessionManager.getCredentialManager();
    }

    /**
     * Set the CredentialManager
     */
    public void setCredentialManager(CredentialManager credentialManager) {
        this.sessionManager.setCredentialManager(credentialManager);
    }

    /**
     * Get the discriminator
     */
    public String getDiscriminator() throws CanceledOperationException {
        String[] credentials = this.getCredentialManager().getCredentials(new InvalidUserException());
        return credentials[4];
    }

    /**
     * Get the sender associated to this connection.
     *
     * @return RestSender The HttpRestSender, IiopRestSender, or TccsRestSender.
     *
     */
    public RestSender getSender() {

        if (this.sender == null)
            throw new IllegalArgumentException("The protocol " + this.protocol +
                ", is not supported.");

        return sender;
    }

    /**
     * Get the current object property policy.
     */
    public String getCurrentObjectPropertyPolicy() {
        return this.sessionManager.getPolicyManager().getCurrent();

    }

    /**
     * Get the previous object property policy.  This will be the
     * name of the policy that was set as the current policy before the current policy was
     * set.
     */
    public String getPreviousObjectPropertyPolicy() {

        return this.sessionManager.getPolicyManager().getPrevious();

    }

    /**
     * Returns the client version
     */
    public Version getClientVersion() {
        return new Version(Version.TEAMCENTER_VERSION);
    }

    /**
     * Returns the tc version to which this connection was bound
     */
    public Version getServerVersion()  {
        return new Version(this.sessionManager.getServerVersion());

    }

    public Session.GetTCSessionInfoResponse getTcSessionInfo() {
        return this.sessionManager.getTcSessionInfo();
    }

    /**
     * Set the CredentialProvider for a proxy or proxies that need
     * authentication.
     */
    public void setProxyCredentialProvider(CredentialProvider cp) {
        proxyCredentialProvider = cp;
    }

    /**
     * Get the CredentialProvider for the proxy client
     */
    public CredentialProvider getProxyCredentialProvider() {
        return proxyCredentialProvider;
    }

    /**
     * Stores a value read from a serialized connection file as an option,
     * or an empty string if the value is missing.
     *
     * @param keyName
     * @param obj
     */
    private void setSerializedOption(final String keyName, final Object obj)  {

        if (obj != null) {
            options.put(keyName, obj.toString());
        } else {
            options.put(keyName, "");
        }
    }

    /**
     * Builds the "key = value" line for an option, or an empty string if the option is empty.
     *
     * @param optionKey
     * @param writeKey
     * @return
     */
    private String serializeOption(final String optionKey, final String writeKey)  {

        String optionString = "";
        if (!getOption(optionKey).equals("")) {
            optionString = writeKey + " = " + getOption(optionKey) + "\n";
        }
        return optionString;
    }

    /**
     * Set the policy name for the current thread.
     *
     * @param policyName
     *            The name of a policy set on the server
     *
     * @throws ServiceException
     *             An error was returned by the server.
     *
     * @see Connection#setObjectPropertyPolicyPerThread
     * <p>
     * <hr size=1>
     */
    public void setObjectPropertyPolicy(String policyName) throws ServiceException  {
        this.sessionManager.getPolicyManager().setObjectPropertyPolicy(policyName);
    }

    /**
     * Set the policy name for the current thread.
     *
     * @param policyName
     *            The name of a policy to set for the current thread
     *
     * @throws ServiceException
     *             An error was returned by the server.
     *
     * @see Connection#setObjectPropertyPolicy
     * <p>
     * <hr size=1>
     */
    public void setObjectPropertyPolicyPerThread(String policyName) throws ServiceException {
        this.sessionManager.getPolicyManager().setObjectPropertyPolicyPerThread(policyName);
    }

    /**
     * Clear the policy for the current thread
     *
     * @see Connection#setObjectPropertyPolicyPerThread
     * <p>
     * <hr size=1>
     */
    public void clearObjectPropertyPolicyPerThread() {
        this.sessionManager.getPolicyManager().clearObjectPropertyPolicyPerThread();
    }

    /**
     *  Gets a Map of the Session States maintained in the Client.
     *
     *@return a Map of the Session State
     */
    public Map<String,String> getClientSessionState() {
    	Map<String,String> sessionState = new HashMap<String,String>();
    	Map inMap = this.sessionManager.getStateMap();
    	Set keys = inMap.keySet();
    	 for (Object key : keys) {
    		 sessionState.put( (String )key, inMap.get(key).toString() );
         }
    	return sessionState ;
    }

    /**
     * Builds the session state lines of the serialized connection file.
     *
     * @return the serialized session state
     */
    private String outSessionState()  {

        String outStr = "";
        String stateKey = null;
        String writeKey = null;
        Map sMap = this.sessionManager.getStateMap();
        outStr += "soa.session.currentPolicy = " + this.getCurrentObjectPropertyPolicy() + "\n";
        outStr += "soa.session.previousPolicy = " + this.getPreviousObjectPropertyPolicy() + "\n";
        outStr += "soa.userid = " + this.sessionManager.getUserID() + "\n";
        Set keys = sMap.keySet();
        for (Object key : keys)
        {
            Object val = sMap.get(key);
            if (val != null) {
                stateKey = (String) key;
                if (val instanceof Integer) {
                    writeKey = "soa.session." + stateKey + ".Integer";
                    outStr += writeKey + " = " + val.toString() + "\n";
                } else if (val instanceof Boolean) {
                    writeKey = "soa.session." + stateKey + ".Boolean";
                    outStr += writeKey + " = " + val.toString() + "\n";
                } else if (val instanceof String) {
                    if (!stateKey.equals("logCorrelationID")) {
                        writeKey = "soa.session." + stateKey + ".String";
                        outStr += writeKey + " = " + val.toString() + "\n";
                    }
                }
            }
        }
        return outStr;
    }

    /**
     * Restores the policies and session states read from a serialized connection file.
     *
     * @param sessionManager
     * @param connParams
     */
    private void setSessionState(final SessionManager sessionManager, final Map<String, String> connParams) {

        sessionManager.getPolicyManager().initialize(
                connParams.get("soa.session.currentPolicy"),
                connParams.get("soa.session.previousPolicy"));

        Set<String> keys = connParams.keySet();
        for (String key : keys)
        {
            String val = connParams.get(key);
            String keysArr[] = key.split("\\.");
            if (keysArr.length > 3) {
                if (keysArr[3].equals("Integer")) {
                    sessionManager.setState(keysArr[2], Integer.parseInt(val));
                } else if (keysArr[3].equals("Boolean")) {
                    sessionManager.setState(keysArr[2], Boolean.parseBoolean(val));
                } else if (keysArr[3].equals("String")) {
                    sessionManager.setState(keysArr[2], val);
                }
            }
        }
    }

    /**
     * @param inString
     * @return the MD5 hash of the string as 32 hex digits
     */
    private String md5Hash(final String inString)  {

        MessageDigest md5 = null;
        try {
            md5 = MessageDigest.getInstance( "MD5" );
        } catch (NoSuchAlgorithmException e) {
            throw new RuntimeException("Problem hashing connection object string" + e.toString());
        }
        md5.update( inString.getBytes(), 0, inString.length() );
        String md5String = new BigInteger( 1, md5.digest() ).toString( 16 );
        StringBuilder outString = new StringBuilder(32);
        outString.append(md5String);
        int stringLength = outString.length();

        //In case there are one or more leading 0's that got ignored by conversion above
        for (int i = 0; i < (32 - stringLength); i++) {
            outString.insert(0, "0");
        }

        return outString.toString();
    }

    /******************************************
     *
     * JAVA SERIALIZATION METHODS
     *
     * Override default Java serialization process
     *
     *******************************************/
    /**
     * Saves the cookies and the user session object before serialization.
     */
    private Object writeReplace() {
        if (this.cookieManager != null)
            cookies = this.cookieManager.getCookies();
        userSessions.put(sessionManager.getClientID(), modelManager.getUserSessionObject());
        return this;
    }

    /**
     * After deserialization, recreate the transient members and restore
     * the saved cookies and user session object.
     */
    private Object readResolve() {
        eventSharer = new EventSharerImpl(this);
        modelManager = new ModelManagerImpl(this, userSessions.get(sessionManager.getClientID()));
        iseHandler = new DefaultExceptionHandler();
        if (cookies != null) {
            this.cookieManager = new HttpState();
            this.cookieManager.addCookies(cookies);
            cookies = null;
        }
        userSessions.remove(sessionManager.getClientID());
        return this;
    }

    /**
     * Gets a TSPSession that can be used to make TSP calls to the host
     * @return TSPSession
     *
     * @see com.teamcenter.net.tcserverproxy.client.TSPSession
     */
    public TSPSession getTSPSession() {
        if (tspSession == null) {
            tspSession = new TSPSession();
        }
        return tspSession;
    }

    /**
     * Returns the list of environments for this client machine.
     *
     * @return the list of all environments
     *
     * @throws TSPException
     */
    public static ArrayList<Environment> getEnvironments() throws TSPException {
        if (tccsEnvInfo == null) {
            tccsEnvInfo = new EnvironmentInfo();
        }
        return tccsEnvInfo.getEnvironments();
    }
    
    /**
     * Returns the list of environments for this client machine that works against 
     * the tccs version.
     *
     * @return the list of environments
     *
     * @throws TSPException
     */
    public static ArrayList<Environment> getEnvsForVersion(String tccsVersion) throws TSPException {
        if (tccsEnvInfo == null) {
            tccsEnvInfo = new EnvironmentInfo();
        }
        return tccsEnvInfo.getEnvsForVersion(tccsVersion);
    }

    /**
     * Returns the environment with the given name.
     *
     * @return the environment
     *
     * @throws TSPException
     */
    public static Environment getEnvironment(String envName) throws TSPException {
        if (tccsEnvInfo == null) {
            tccsEnvInfo = new EnvironmentInfo();
        }
        return tccsEnvInfo.getEnvironment(envName);
    }
    
    /**
     * Returns the list of environments on the tccs server at given URL.
     *
     * @return the list of all environments
     *
     * @throws TSPException
     */
    public static ArrayList<Environment> getEnvironmentsForURL(String urlString) throws TSPException {
    	if (tccsEnvInfo == null) {
            tccsEnvInfo = new EnvironmentInfo();
        }
    	return tccsEnvInfo.getEnvironmentsForURL(urlString);
    }

}
