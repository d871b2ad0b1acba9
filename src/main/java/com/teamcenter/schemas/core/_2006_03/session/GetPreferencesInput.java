/*
 * JAXB root element that carries one prefScope as an XML attribute and any number of preference
 * names as repeated prefNames elements.
 */
package com.teamcenter.schemas.core._2006_03.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPreferencesInput")
@XmlRootElement(name = "GetPreferencesInput")
public class GetPreferencesInput {

    /**
     * Written as an attribute; when it is null, JAXB leaves the attribute out.
     */
    @XmlAttribute protected String prefScope;
    @XmlElement protected List<String> prefNames;

    public String getPrefScope() { return prefScope; }
    public void setPrefScope(String value) { this.prefScope = value; }
    /**
     * Never returns null: the list is created on first access and callers add names to it
     * directly.
     */
    public List<String> getPrefNames() { if (prefNames == null) { prefNames = new ArrayList<>(); } return this.prefNames; }
}
