/*
 * Groups Preference entries as repeated prefs child elements; getPrefs creates the list on first
 * use and returns it for callers to fill.
 */
package com.teamcenter.schemas.soa._2006_03.base;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "Preferences")
public class Preferences {

    @XmlElement protected List<Preference> prefs;

    public List<Preference> getPrefs() { if (prefs == null) { prefs = new ArrayList<>(); } return this.prefs; }
}
