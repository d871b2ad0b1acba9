/*
 * Copies server preferences into a map from each preference name to its list of string values,
 * which callers then query by name for existence and values.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.schemas.soa._2006_03.base.Preference;
import com.teamcenter.schemas.soa._2006_03.base.PreferenceValue;
import com.teamcenter.soa.client.model.Preferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class PreferencesImpl implements Preferences
{
    private Map<String, List<String>> preferences;

    /**
     * Values keep the server order; a later preference with the same name replaces the list of an
     * earlier one.
     */
    public PreferencesImpl( com.teamcenter.schemas.soa._2006_03.base.Preferences prefs )
    {
        List<Preference> serverPrefs = prefs.getPrefs();
        preferences = new HashMap<String, List<String>>( serverPrefs.size() );
        for( int i = 0; i < serverPrefs.size(); ++i )
        {
            Preference p = serverPrefs.get( i );
            List<PreferenceValue> serverValues = p.getValues();
            List<String> values = new ArrayList<String>( serverValues.size() );
            for( int pvi = 0; pvi < serverValues.size(); ++pvi )
            {
                values.add( serverValues.get( pvi ).getValue() );
            }
            preferences.put( p.getName(), values );
        }
    }

    @Override
    public boolean doesExist( String name )
    {
        return preferences.containsKey( name );
    }

    @Override
    public List<String> getPreference( String name )
    {
        // Gives null for an unknown name, and hands out the stored list itself, so changes to it
        // show in later lookups.
        return preferences.get( name );
    }
}
