/*
 * JAXB type without a root element annotation, marshalled nested as one entry of
 * SetPreferencesInput's settings list; scope and name are string attributes and values are
 * repeated prefValues elements.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "PrefSetting")
public class PrefSetting {

    @XmlAttribute protected String prefScope;
    @XmlAttribute protected String prefName;
    @XmlElement protected List<String> prefValues;

    public String getPrefScope() { return prefScope; }
    public void setPrefScope(String value) { this.prefScope = value; }
    public String getPrefName() { return prefName; }
    public void setPrefName(String value) { this.prefName = value; }
    /**
     * Created on first access and never null; an empty list yields no prefValues elements.
     */
    public List<String> getPrefValues() { if (prefValues == null) { prefValues = new ArrayList<>(); } return this.prefValues; }
}
