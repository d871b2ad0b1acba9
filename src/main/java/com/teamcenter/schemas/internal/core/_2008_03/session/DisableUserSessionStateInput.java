/*
 * Root request element holding a list of name strings, each written as a names child. The getter
 * creates the list on the first call and returns it for in-place edits, because no setter exists.
 */
package com.teamcenter.schemas.internal.core._2008_03.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "DisableUserSessionStateInput")
@XmlRootElement(name = "DisableUserSessionStateInput")
public class DisableUserSessionStateInput {

    @XmlElement protected List<String> names;

    public List<String> getNames() { if (names == null) { names = new ArrayList<>(); } return this.names; }
}
