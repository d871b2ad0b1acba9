package com.teamcenter.services.loose.core._2010_04;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.HashMap;
import java.util.Map;

/**
 * The Session interface provides a set of operations involved in non-tcObject session management.
 * 
 */
public interface Session
{
    /**
     * Obtains a list of shortcuts linked to the given user.
     * 
     * @param options
     *            The map of key-value pairs to set get shortcuts options.
     * 
     * @return returns list of shortcuts.
     */
    public GetShortcutsResponse getShortcuts(Map options) throws ServiceException;

    /**
     * Get server preferences associated with the passed scope and preference names, including the preference type
     * information.
     * 
     * @param scopedNames
     *            array of scope with array of preference names.
     * 
     * @return returns the Preference values with ServiceData
     */
    public MultiPreferenceResponse2 getPreferences2(
        com.teamcenter.services.loose.core._2007_01.Session.ScopedPreferenceNames[] scopedNames);

    /**
     * The ReturnedPreferences2 holds the preference values with preference type information.
     * 
     */
    public class ReturnedPreferences2
    {
        /**
         * Scope of the returned preference.
         */
        public String scope;

        public String category;

        public String description;

        /**
         * An int type code. The values it can take are not defined in this interface.
         */
        public int prefType;

        /**
         * The flags default to false, so a default entry is single-valued and enabled.
         */
        public boolean isArray;

        public boolean isDisabled;

        public String[] values;

        public String name;

        /**
         * The strings start empty and values starts as an empty array. prefType defaults to 0.
         */
        public ReturnedPreferences2()
        {
            this.scope = ""; //$NON-NLS-1$
            this.category = ""; //$NON-NLS-1$
            this.description = ""; //$NON-NLS-1$
            this.values = new String[0];
            this.name = ""; //$NON-NLS-1$
        }

    }

    /**
     * MultiPreferenceResponse2 contain New Preferences Data Structure.
     */
    public class MultiPreferenceResponse2
    {
        /**
         * This field is named data, not serviceData as in the other responses. It stays null until
         * the response is filled.
         */
        public ServiceData data;

        public ReturnedPreferences2[] preferences;

        /**
         * Constructs a MultiPreferenceResponse2 structure with default values.
         */
        public MultiPreferenceResponse2()
        {
            // Starts as an empty array rather than null.
            this.preferences = new ReturnedPreferences2[0];
        }

    }

    /**
     * Wraps non-Tc objects so the client can decide what to do with them.
     */
    public class LHNNonTcObjectSectionComponent
    {
        /**
         * A raw Map with no declared types, so entries must be cast when read. It starts empty.
         */
        public Map nonTcObjects;

        /**
         * Constructs a LHNNonTcObjectSectionComponent structure with default values.
         */
        public LHNNonTcObjectSectionComponent()
        {
            this.nonTcObjects = new HashMap();
        }

    }

    /**
     * Wraps a Tc object and its details so the client can decide what to do with that Tc object.
     */
    public class LHNTcObjectSectionComponent
    {
        /**
         * The object is null until set, and details starts as an empty raw Map.
         */
        public ModelObject tcObject;

        public Map details;

        /**
         * Constructs a LHNTcObjectSectionComponent structure with default values.
         */
        public LHNTcObjectSectionComponent()
        {
            this.tcObject = null;
            this.details = new HashMap();
        }

    }

    /**
     * The LHNSectionComponents structure represents a section component holding non-Tc objects and Tc objects.
     */
    public class LHNSectionComponents
    {
        /**
         * Both maps are raw and start empty, one for non-Tc objects and one for Tc objects.
         */
        public Map nonTcObjects;

        public Map tcObjects;

        /**
         * Constructs a LHNSectionComponents structure with default values.
         */
        public LHNSectionComponents()
        {
            this.nonTcObjects = new HashMap();
            this.tcObjects = new HashMap();
        }

    }

    /**
     * The GetShortcutsResponse structure contains information about the shortcuts.
     */
    public class GetShortcutsResponse
    {
        /**
         * This reuses the FavoritesList type from the _2008_03 Session, so favorites follow the
         * same flat container layout linked by parentId.
         */
        public com.teamcenter.services.loose.core._2008_03.Session.FavoritesList favorites;

        public Map shortcuts;

        public ServiceData serviceData;

        /**
         * Constructs a GetShortcutsResponse structure with default values.
         */
        public GetShortcutsResponse()
        {
            // The favorites list and the shortcuts map start empty. serviceData stays null until
            // the response is filled.
            this.favorites = new com.teamcenter.services.loose.core._2008_03.Session.FavoritesList();
            this.shortcuts = new HashMap();
        }

    }

}
