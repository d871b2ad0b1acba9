/*
 * JAXB root element holding a list of PrefSetting entries, each marshalled as a settings child
 * element.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SetPreferencesInput")
@XmlRootElement(name = "SetPreferencesInput")
public class SetPreferencesInput {

    @XmlElement protected List<PrefSetting> settings;

    /**
     * Lazily created live list; callers append PrefSetting objects to it because no setter exists.
     */
    public List<PrefSetting> getSettings() { if (settings == null) { settings = new ArrayList<>(); } return this.settings; }
}
