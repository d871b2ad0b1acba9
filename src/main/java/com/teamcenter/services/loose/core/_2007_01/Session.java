package com.teamcenter.services.loose.core._2007_01;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.HashMap;
import java.util.Map;

/**
 * The Session interface provides a set of operations involved in retrieving the preference value for various scopes
 * available and user session information.
 * 
 */
public interface Session
{
    /**
     * Determines the preferred value for the list of <ScopedPreferenceName>. Each <ScopedPreferenceName> consists of a
     * scope and a list of preference names. Operation returns <ReturnedPreference> list. In case of failure, the
     * errors are returned in the ServiceData.
     * 
     * @param scopedNames
     *            Preference names for Teamcenter Preference scopes.
     * 
     * @return returns the Preference values and ServiceData
     * 
     * @throws ServiceException
     */
    public MultiPreferencesResponse getPreferences(ScopedPreferenceNames[] scopedNames) throws ServiceException;

    /**
     * This is a request to return server session information including user object, group, version of server,
     * and other key status flags.
     * 
     * @return returns the user attributes along with the server information.
     * 
     * @throws ServiceException
     */
    public GetTCSessionInfoResponse getTCSessionInfo() throws ServiceException;

    /**
     * This operation sets the object property policy to use for a set of object types.
     * 
     * @param policy
     *            object property policy input.
     * 
     * @return returns true for success.
     * 
     * @throws ServiceException
     */
    public boolean setObjectPropertyPolicy(String policy) throws ServiceException;

    /**
     * Contains the real name and description to display.
     * 
     */
    public class TextInfo
    {
        /** Teamcenter internal short name. */
        public String realName;

        /** Description to display. */
        public String displayName;

        /** Constructs a TextInfo structure with default values. */
        public TextInfo()
        {
            // Both names start as empty strings rather than null.
            this.realName = ""; //$NON-NLS-1$
            this.displayName = ""; //$NON-NLS-1$
        }

    }

    /**
     * ScopedPreferenceName is a structure representing the Scope and array of preference names.
     * 
     */
    public class ScopedPreferenceNames
    {
        /** Teamcenter preference scopes. */
        public String scope;

        /** A list of preference names. */
        public String[] names;

        /** Constructs a ScopedPreferenceName structure with default values. */
        public ScopedPreferenceNames()
        {
            // The scope starts empty and the name list starts as an empty array. A default
            // instance therefore asks for no preferences.
            this.scope = ""; //$NON-NLS-1$
            this.names = new String[0];
        }

    }

    /**
     * Represents a Teamcenter Preference. Each preference is identified by scope and the name with both scope and name
     * being a string.
     * 
     */
    public class ReturnedPreferences
    {
        /** Name of preference (read-only). */
        public String name;

        /** Scope of a preference. */
        public String scope;

        /** An array of preference values associated with this preference. */
        public String[] values;

        /** constructs a ReturnedPreferences structure with default values. */
        public ReturnedPreferences()
        {
            // All three fields start empty, and values is an empty array rather than null.
            this.name = ""; //$NON-NLS-1$
            this.scope = ""; //$NON-NLS-1$
            this.values = new String[0];
        }

    }

    /**
     * A MultiPreferencesResponse structure contains a vector of ReturnedPreferences.
     */
    public class MultiPreferencesResponse
    {
        /** An array of ReturnedPreferences structure. */
        public ReturnedPreferences[] preferences;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /**
         * Constructs a MultiPreferencesResponse structure with default values.
         */
        public MultiPreferencesResponse()
        {
            // The preference list starts as an empty array. serviceData stays null until the
            // response is filled.
            this.preferences = new ReturnedPreferences[0];
        }

    }

    /**
     * The user/session information.
     */
    public class GetTCSessionInfoResponse
    {
        /** The server version. */
        public String serverVersion;

        /** This is the transient volume root directory. */
        public String transientVolRootDir;

        /** This is a flag to indicate whether the current database is in V7 database mode. */
        public boolean isInV7Mode;

        /** This is the current Teamcenter module number. */
        public int moduleNumber;

        /** The user object. */
        public ModelObject user;

        /** The Group object. */
        public ModelObject group;

        /** The role object. */
        public ModelObject role;

        /** The Volume object. */
        public ModelObject tcVolume;

        /** The project object. */
        public ModelObject project;

        /** The work context object. */
        public ModelObject workContext;

        /** The site object. */
        public ModelObject site;

        /** Returns the value of Bypass flag for user session. */
        public boolean bypass;

        /** Returns the value of General Journaling flag for user session. */
        public boolean journaling;

        /** Returns the value of Application Journaling flag for user session. */
        public boolean appJournaling;

        /** Returns the value of Security Journaling flag for user session. */
        public boolean secJournaling;

        /** Returns the value of Administration Journaling flag for user session. */
        public boolean admJournaling;

        /** This is flag represents the privilege state for the session. */
        public boolean privileged;

        /**
         * This is true if Part BOMUsage is enabled.
         */
        public boolean isPartBOMUsageEnabled;

        /** This is true if Subscription manager is enabled. */
        public boolean isSubscriptionMgrEnabled;

        /** This is an array of the textInfo data. */
        public TextInfo[] textInfos;

        /**
         * Contains the Teamcenter additional information: key is string.
         */
        public Map extraInfo;

        /**
         * The serviceData contains plain or partial errors.
         */
        public ServiceData serviceData;

        /**
         * Constructs a GetTCSessionInfoResponse structure with default values.
         */
        public GetTCSessionInfoResponse()
        {
            // The strings start empty. The primitive fields keep Java defaults: moduleNumber is 0,
            // and every flag, including isInV7Mode, privileged, bypass and all journaling flags,
            // is false.
            this.serverVersion = ""; //$NON-NLS-1$
            this.transientVolRootDir = ""; //$NON-NLS-1$
            // Every object reference in the session starts null until the response is filled.
            this.user = null;
            this.group = null;
            this.role = null;
            this.tcVolume = null;
            this.project = null;
            this.workContext = null;
            this.site = null;
            // textInfos starts as an empty array. extraInfo is a raw Map whose keys the field
            // comment describes as strings, so values must be cast when read.
            this.textInfos = new TextInfo[0];
            this.extraInfo = new HashMap();
        }

    }

}
