/*
 * Requests preferences by sending a list of the imported ScopedPreferenceNames type as repeated
 * child elements of one root element.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.core._2007_01.session.ScopedPreferenceNames;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPreferences2Input")
@XmlRootElement(name = "GetPreferences2Input")
public class GetPreferences2Input {

    @XmlElement protected List<ScopedPreferenceNames> preferenceNames;

    /**
     * Lazy: the first call stores a new empty list and returns it live, so the entries callers add
     * are what gets marshalled.
     */
    public List<ScopedPreferenceNames> getPreferenceNames() { if (preferenceNames == null) { preferenceNames = new ArrayList<>(); } return this.preferenceNames; }
}
