/*
 * JAXB root element listing requested preferences grouped by scope, one ScopedPreferenceNames per
 * requestedPrefs element, unlike the single-scope GetPreferencesInput of the older session
 * package.
 */
package com.teamcenter.schemas.core._2007_01.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPreferencesInput")
@XmlRootElement(name = "GetPreferencesInput")
public class GetPreferencesInput {

    @XmlElement protected List<ScopedPreferenceNames> requestedPrefs;

    /**
     * Never null; callers add one entry per scope to the returned list.
     */
    public List<ScopedPreferenceNames> getRequestedPrefs() { if (requestedPrefs == null) { requestedPrefs = new ArrayList<>(); } return this.requestedPrefs; }
}
