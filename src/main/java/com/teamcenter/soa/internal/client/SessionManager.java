package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.core._2007_01.session.ExtraInfo;
import com.teamcenter.schemas.core._2007_01.session.GetTCSessionInfoResponse;
import com.teamcenter.schemas.core._2007_12.session.SetUserSessionStateInput;
import com.teamcenter.schemas.core._2007_12.session.StateNameValue;
import com.teamcenter.schemas.core._2011_06.session.Credentials;
import com.teamcenter.schemas.core._2011_06.session.ServerInfo;
import com.teamcenter.schemas.core._2011_06.session.UpdateObjectPropertyPolicyInput;
import com.teamcenter.schemas.core._2012_02.session.SetPolicyResponse;
import com.teamcenter.schemas.internal.core._2008_03.session.DisableUserSessionStateInput;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InvalidUserException;
import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.services.loose.core.SessionService;
import com.teamcenter.services.loose.core._2007_01.Session;
import com.teamcenter.soa.client.Connection;
import com.teamcenter.soa.client.CredentialManager;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.client.SoaRuntimeException;
import com.teamcenter.soa.common.utils.XmlMarshalException;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.soa.internal.common.AuthUtils;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;
import com.teamcenter.soa.internal.common.PolicyMarshaller;

import java.io.Serializable;
import java.util.Hashtable;
import java.util.Locale;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Keeps the client side of a server session: the session state sent in every request envelope,
 * the object property policies, the logged-in user and the cached server information. It also
 * logs in again when the server reports an invalid user, and re-establishes the session after a
 * server reassignment.
 * <P>
 * Connection creates it before the sender exists, so the constructor and the restore calls make
 * no request; the sender and the Session service are fetched only when a request is made.
 */
public class SessionManager implements Serializable
{
    /**
     * Number of SessionManagers created so far; senders format it as their two-digit connection
     * id.
     */
    public static int connectionCount = 0;

    /**
     * Envelope header entry carrying the active object property policy.
     */
    private static final String POLICY_STATE = "objectPropertyPolicy";

    private static final String LOCALE_STATE = "locale";

    /**
     * Keys read from the server information lists (2011-06 login, 2007-01 session info).
     */
    private static final String VERSION_INFO = "Version";

    private static final String SITE_LOCALE_INFO = "SiteLocale";

    private static Logger logger = Logger.getLogger(SessionManager.class);

    /** Credentials are not part of the serialized state. */
    private transient CredentialManager mCredentialManager;

    private Connection mConnection;

    private PolicyManager mPolicyManager;

    /**
     * Session state sent as envelope header entries. Values are String, Integer or Boolean; a
     * Hashtable, so senders on several threads can share it.
     */
    private Map<String, Object> mStateMap = new Hashtable<String, Object>();

    /** Reserved on first use; stable across Java serialization. */
    private String mClientID = null;

    private String mUserID = "";

    private String mGroup = null;

    private String mRole = null;

    private String mDiscriminator = null;

    /** The user of a restored connection, until it logs out. */
    private String mSerializedUserName = null;

    private String mServerVersion = null;

    private String mSiteLocale = null;

    /** Set while resetServer runs, so a reassignment during the reset does not reset again. */
    private transient boolean mResetting = false;

    public SessionManager(CredentialManager credentialManager, Connection connection)
    {
        synchronized (SessionManager.class)
        {
            connectionCount++;
        }
        mCredentialManager = credentialManager;
        mConnection = connection;
        mPolicyManager = new PolicyManager(connection);
    }

    public Connection getConnection()
    {
        return mConnection;
    }

    public CredentialManager getCredentialManager()
    {
        return mCredentialManager;
    }

    public void setCredentialManager(CredentialManager credentialManager)
    {
        mCredentialManager = credentialManager;
    }

    public PolicyManager getPolicyManager()
    {
        return mPolicyManager;
    }

    /**
     * @return the live session state map
     */
    public Map<String, Object> getStateMap()
    {
        return mStateMap;
    }

    /**
     * Set a session state value; null removes it. State names must not contain '.', because the
     * serialized connection file splits its keys on it.
     */
    public void setState(String name, Object value)
    {
        if (value == null)
        {
            mStateMap.remove(name);
        }
        else
        {
            mStateMap.put(name, value);
        }
    }

    /**
     * A unique client id, reserved through the ClientManager the first time it is asked for.
     */
    public synchronized String getClientID()
    {
        if (mClientID == null)
        {
            mClientID = ClientManager.reserveClientId().mClientId;
        }
        return mClientID;
    }

    /**
     * @return the logged-in user, the user of a restored connection, or "" before any log-in
     */
    public String getUserID()
    {
        return mUserID;
    }

    /**
     * Set the user of a restored connection. Until a log-out, only this user may log in.
     */
    public void setSerializedUserName(String userName)
    {
        if (userName != null && userName.length() > 0)
        {
            mSerializedUserName = userName;
            mUserID = userName;
        }
    }

    /**
     * @return the session locale: the "locale" state, set at log-in, or the JVM default
     */
    public String getLocale()
    {
        Object locale = mStateMap.get(LOCALE_STATE);
        if (locale != null && locale.toString().length() > 0)
        {
            return locale.toString();
        }
        return Locale.getDefault().toString();
    }

    /**
     * @return the site locale the server reported, asking the server once if it is not known
     */
    public String getSiteLocale()
    {
        if (mSiteLocale == null)
        {
            getTcSessionInfo();
        }
        return mSiteLocale;
    }

    /**
     * @return the server version, asking the server once if it is not known
     */
    public String getServerVersion()
    {
        if (mServerVersion == null)
        {
            getTcSessionInfo();
        }
        return mServerVersion;
    }

    /**
     * Called before a response is parsed. Makes no request: the version is cached from log-in
     * and session information responses.
     *
     * @return the cached server version, or null
     */
    public String getServerInfo(String serviceName)
    {
        return mServerVersion;
    }

    /**
     * Ask the server for the session information; the response also refreshes the cached server
     * version and site locale.
     */
    public Session.GetTCSessionInfoResponse getTcSessionInfo()
    {
        try
        {
            return SessionService.getService(mConnection).getTCSessionInfo();
        }
        catch (ServiceException e)
        {
            throw RestSender.toRuntimeException(e);
        }
    }

    /**
     * Build the request envelope: the body plus one header entry per session state value, the
     * session locale and the active object property policy. A "Content-Signed" state makes
     * ServiceRequestEnvelope sign the body.
     */
    public String constructRequestEnvelope(String body) throws XmlMarshalException
    {
        ServiceRequestEnvelope envelope = new ServiceRequestEnvelope();
        envelope.addServiceRequest(body);
        synchronized (mStateMap)
        {
            for (Map.Entry<String, Object> state : mStateMap.entrySet())
            {
                Object value = state.getValue();
                if (value instanceof Boolean)
                {
                    envelope.addSessionHeader(state.getKey(), ((Boolean) value).booleanValue());
                }
                else if (value instanceof Integer)
                {
                    envelope.addSessionHeader(state.getKey(), ((Integer) value).intValue());
                }
                else
                {
                    envelope.addSessionHeader(state.getKey(), value.toString());
                }
            }
        }
        if (!mStateMap.containsKey(LOCALE_STATE))
        {
            envelope.addSessionHeader(LOCALE_STATE, getLocale());
        }
        envelope.addSessionHeader(POLICY_STATE, mPolicyManager.getActive());
        return envelope.toXMLString();
    }

    /**
     * Before a request is sent: policy names become the ids the server knows them by.
     */
    public Object modifyInput(String serviceName, String operationName, Object input)
    {
        if (input instanceof com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput)
        {
            com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput in =
                    (com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput) input;
            in.setPolicyName(mPolicyManager.getRealId(in.getPolicyName()));
        }
        else if (input instanceof com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput)
        {
            com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput in =
                    (com.teamcenter.schemas.core._2012_02.session.SetObjectPropertyPolicyInput) input;
            in.setPolicyName(mPolicyManager.getRealId(in.getPolicyName()));
        }
        else if (input instanceof UpdateObjectPropertyPolicyInput)
        {
            UpdateObjectPropertyPolicyInput in = (UpdateObjectPropertyPolicyInput) input;
            in.setPolicyID(mPolicyManager.getRealId(in.getPolicyID()));
        }
        return input;
    }

    /**
     * A restored connection may only log in as the user it was saved with.
     */
    public void validateUser(String serviceName, String operationName, Object input)
            throws InvalidCredentialsException
    {
        if (mSerializedUserName == null || !AuthUtils.isLoginOperation(serviceName, operationName))
        {
            return;
        }
        String[] login = getLoginInfo(input);
        if (login != null && !mSerializedUserName.equals(login[0]))
        {
            throw new InvalidCredentialsException(
                    LocaleMessageHandler.getMessage(ErrorCodes.loginWithSerializedConnectionFailed),
                    ErrorCodes.loginWithSerializedConnectionFailed.getCode(),
                    ErrorCodes.loginWithSerializedConnectionFailed.getSeverity().ordinal());
        }
    }

    /**
     * After a successful response: record the user, group, role, locale and discriminator of a
     * log-in and the log-out, keep the PolicyManager in step with every set-policy response, and
     * cache (or drop) user session state and server information.
     */
    public void cacheStateInformation(String serviceName, String operationName, Object input,
            Object response)
    {
        if (AuthUtils.isLoginOperation(serviceName, operationName))
        {
            String[] login = getLoginInfo(input);
            if (login != null)
            {
                mUserID = login[0] == null ? "" : login[0];
                mGroup = login[1];
                mRole = login[2];
                if (login[3] != null && login[3].length() > 0)
                {
                    setState(LOCALE_STATE, login[3]);
                }
                mDiscriminator = login[4];
            }
            if (response instanceof com.teamcenter.schemas.core._2011_06.session.LoginResponse)
            {
                for (ServerInfo info : ((com.teamcenter.schemas.core._2011_06.session.LoginResponse) response)
                        .getServerInfo())
                {
                    cacheServerInfo(info.getKey(), info.getValue());
                }
            }
            ((EventSharerImpl) mConnection.getEventSharer()).registerWithTcMEM(mUserID, mDiscriminator,
                    getClientID(), getLocale());
            logger.info(LogCorrelation.getId() + ": Logged in " + mUserID + "/" + mGroup + "/" + mRole);
        }
        else if (operationName.equals("logout"))
        {
            mUserID = "";
            mSerializedUserName = null;
            ((EventSharerImpl) mConnection.getEventSharer()).unregisterTcMEM();
        }
        else if (input instanceof com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput)
        {
            if (((com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyOutput) response).isOut())
            {
                String realId = ((com.teamcenter.schemas.core._2007_01.session.SetObjectPropertyPolicyInput) input)
                        .getPolicyName();
                mPolicyManager.setCurrent(mPolicyManager.getPolicyId(realId));
            }
        }
        else if (input instanceof com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput)
        {
            String id = ((com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyOutput) response)
                    .getOut();
            mPolicyManager.setCurrent(id, PolicyMarshaller.toLocal(
                    ((com.teamcenter.schemas.core._2008_06.session.SetObjectPropertyPolicyInput) input)
                            .getObjectPropertyPolicy()));
        }
        else if (response instanceof SetPolicyResponse)
        {
            SetPolicyResponse setPolicy = (SetPolicyResponse) response;
            String id = mPolicyManager.getPolicyId(setPolicy.getPolicyId());
            if (setPolicy.getObjectPropertyPolicy() != null)
            {
                mPolicyManager.setCurrent(id, PolicyMarshaller.toLocal(setPolicy.getObjectPropertyPolicy()));
            }
            else
            {
                mPolicyManager.setCurrent(id);
            }
        }
        else if (input instanceof SetUserSessionStateInput)
        {
            for (StateNameValue pair : ((SetUserSessionStateInput) input).getPairs())
            {
                setState(pair.getName(), pair.getValue());
            }
        }
        else if (input instanceof DisableUserSessionStateInput)
        {
            mStateMap.keySet().removeAll(((DisableUserSessionStateInput) input).getNames());
        }
        else if (response instanceof GetTCSessionInfoResponse)
        {
            GetTCSessionInfoResponse info = (GetTCSessionInfoResponse) response;
            mServerVersion = info.getServerVersion();
            for (ExtraInfo extra : info.getExtraInfo())
            {
                cacheServerInfo(extra.getKey(), extra.getValue());
            }
        }
    }

    /**
     * Log in with the credentials the CredentialManager gives, by credential type: SSO, sponsored
     * SSO, or user and password. Invalid credentials make it ask the CredentialManager again.
     *
     * @throws CanceledOperationException when the CredentialManager cancels the log-in
     */
    public void login(InvalidUserException e) throws CanceledOperationException
    {
        if (mCredentialManager == null)
        {
            throw new CanceledOperationException(e.getMessage());
        }
        String[] credentials = mCredentialManager.getCredentials(e);
        while (true)
        {
            try
            {
                loginWith(credentials);
                return;
            }
            catch (InvalidCredentialsException ice)
            {
                credentials = mCredentialManager.getCredentials(ice);
            }
        }
    }

    /**
     * Credentials: user, password (or SSO token), group, role, discriminator and, for sponsored
     * log-in, locale and sponsored user.
     */
    private void loginWith(String[] credentials) throws InvalidCredentialsException
    {
        int type = mCredentialManager.getCredentialType();
        if (type == CredentialManager.CLIENT_CREDENTIAL_TYPE_SSO)
        {
            SessionService.getService(mConnection).loginSSO(credentials[0], credentials[1],
                    credentials[2], credentials[3], getLocale(), credentials[4]);
        }
        else if (type == CredentialManager.CLIENT_CREDENTIAL_TYPE_SPONSORED_SSO)
        {
            RestSender sender = mConnection.getSender();
            try
            {
                sender.pushRequestId();
                sender.invoke3("Core-2015-10-Session", "sponsoredLoginSSO",
                        new Object[] { credentials[0], credentials[1], credentials[6], credentials[2],
                            credentials[3], credentials[5], credentials[4] },
                        com.teamcenter.services.loose.core._2015_10.Session.class);
            }
            catch (SoaRuntimeException ex)
            {
                if (ex.getCause() instanceof InvalidCredentialsException)
                {
                    throw (InvalidCredentialsException) ex.getCause();
                }
                throw ex;
            }
            finally
            {
                sender.popRequestId();
            }
        }
        else
        {
            SessionService.getService(mConnection).login(credentials[0], credentials[1],
                    credentials[2], credentials[3], getLocale(), credentials[4]);
        }
    }

    /**
     * Re-establish the session state a reassigned server has lost: the object property policies
     * and the current policy.
     */
    public void resetServer(String serviceName) throws InternalServerException
    {
        if (mResetting)
        {
            return;
        }
        mResetting = true;
        try
        {
            mPolicyManager.restoreServerPolicies();
            SessionService.getService(mConnection).setObjectPropertyPolicy(mPolicyManager.getCurrent());
        }
        catch (ServiceException e)
        {
            throw new InternalServerException(e.getMessage());
        }
        finally
        {
            mResetting = false;
        }
    }

    private void cacheServerInfo(String key, String value)
    {
        if (VERSION_INFO.equals(key))
        {
            mServerVersion = value;
        }
        else if (SITE_LOCALE_INFO.equals(key))
        {
            mSiteLocale = value;
        }
    }

    /**
     * @return user, group, role, locale and discriminator of a log-in input, or null if the input
     *         is not one
     */
    private static String[] getLoginInfo(Object input)
    {
        if (input instanceof com.teamcenter.schemas.core._2006_03.session.LoginInput)
        {
            com.teamcenter.schemas.core._2006_03.session.LoginInput in =
                    (com.teamcenter.schemas.core._2006_03.session.LoginInput) input;
            return new String[] { in.getUsername(), in.getGroup(), in.getRole(), null,
                in.getSessionDiscriminator() };
        }
        if (input instanceof com.teamcenter.schemas.core._2006_03.session.LoginSSOInput)
        {
            com.teamcenter.schemas.core._2006_03.session.LoginSSOInput in =
                    (com.teamcenter.schemas.core._2006_03.session.LoginSSOInput) input;
            return new String[] { in.getUsername(), in.getGroup(), in.getRole(), null,
                in.getSessionDiscriminator() };
        }
        if (input instanceof com.teamcenter.schemas.core._2008_06.session.LoginInput)
        {
            com.teamcenter.schemas.core._2008_06.session.LoginInput in =
                    (com.teamcenter.schemas.core._2008_06.session.LoginInput) input;
            return new String[] { in.getUsername(), in.getGroup(), in.getRole(), in.getLocale(),
                in.getSessionDiscriminator() };
        }
        if (input instanceof com.teamcenter.schemas.core._2008_06.session.LoginSSOInput)
        {
            com.teamcenter.schemas.core._2008_06.session.LoginSSOInput in =
                    (com.teamcenter.schemas.core._2008_06.session.LoginSSOInput) input;
            return new String[] { in.getUsername(), in.getGroup(), in.getRole(), in.getLocale(),
                in.getSessionDiscriminator() };
        }
        Credentials credentials = null;
        if (input instanceof com.teamcenter.schemas.core._2011_06.session.LoginInput)
        {
            credentials = ((com.teamcenter.schemas.core._2011_06.session.LoginInput) input).getCredentials();
        }
        else if (input instanceof com.teamcenter.schemas.core._2011_06.session.LoginSSOInput)
        {
            credentials = ((com.teamcenter.schemas.core._2011_06.session.LoginSSOInput) input).getCredentials();
        }
        if (credentials != null)
        {
            return new String[] { credentials.getUser(), credentials.getGroup(), credentials.getRole(),
                credentials.getLocale(), credentials.getDescrimator() };
        }
        if (input instanceof Object[])
        {
            // 2015-10 sponsored log-in: sponsoring user, password, sponsored user, group, role,
            // locale, discriminator. The session belongs to the sponsored user.
            Object[] args = (Object[]) input;
            Object user = args[2] != null && args[2].toString().length() > 0 ? args[2] : args[0];
            return new String[] { (String) user, (String) args[3], (String) args[4], (String) args[5],
                (String) args[6] };
        }
        return null;
    }
}
