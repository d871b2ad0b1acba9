/*
 * JAXB nested type describing one preference result: its name and scope as string attributes and
 * its values as repeated values elements.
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
@XmlType(name = "ReturnedPreferences")
public class ReturnedPreferences {

    @XmlAttribute protected String name;
    @XmlAttribute protected String scope;
    @XmlElement protected List<String> values;

    public String getName() { return name; }
    public void setName(String value) { this.name = value; }
    public String getScope() { return scope; }
    public void setScope(String value) { this.scope = value; }
    /**
     * Never null; an empty list marshals to no values elements, so absent and empty values look
     * the same in XML.
     */
    public List<String> getValues() { if (values == null) { values = new ArrayList<>(); } return this.values; }
}
