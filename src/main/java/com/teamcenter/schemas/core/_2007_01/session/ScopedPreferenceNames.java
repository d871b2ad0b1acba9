/*
 * JAXB nested type grouping preference names under one scope attribute; it is the element type of
 * requestedPrefs in this package's GetPreferencesInput.
 */
package com.teamcenter.schemas.core._2007_01.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ScopedPreferenceNames")
public class ScopedPreferenceNames {

    @XmlAttribute protected String scope;
    @XmlElement protected List<String> names;

    public String getScope() { return scope; }
    public void setScope(String value) { this.scope = value; }
    /**
     * Lazily created list; each name added becomes one names element.
     */
    public List<String> getNames() { if (names == null) { names = new ArrayList<>(); } return this.names; }
}
