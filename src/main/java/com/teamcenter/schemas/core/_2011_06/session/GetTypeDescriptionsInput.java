/*
 * Root element carrying a list of type name strings, written as one typeNames child per entry.
 */
package com.teamcenter.schemas.core._2011_06.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetTypeDescriptionsInput")
@XmlRootElement(name = "GetTypeDescriptionsInput")
public class GetTypeDescriptionsInput {

    @XmlElement protected List<String> typeNames;

    /**
     * Callers fill the returned list in place; it is created lazily because the class offers no
     * setter for it.
     */
    public List<String> getTypeNames() { if (typeNames == null) { typeNames = new ArrayList<>(); } return this.typeNames; }
}
