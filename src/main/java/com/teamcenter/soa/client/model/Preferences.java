package com.teamcenter.soa.client.model;

import java.util.List;

/**
 * This class holds preferences that the server returns to the application. Each preference is designated by a name
 * and can have multiple String values.
 */
public
interface Preferences
{
    /**
     * Determine whether a specified preference exists or not
     */
    public boolean doesExist(String preferenceName);


    /**
     * A preference can hold several String values, so the result is a List.
     */
    public List<String> getPreference(String preferenceName);
}
