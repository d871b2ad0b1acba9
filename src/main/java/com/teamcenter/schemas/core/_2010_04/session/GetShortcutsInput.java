/*
 * Sends a list of LHNShortcutInputs key and value pairs as repeated shortcutInputs elements under
 * one root element.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetShortcutsInput")
@XmlRootElement(name = "GetShortcutsInput")
public class GetShortcutsInput {

    @XmlElement protected List<LHNShortcutInputs> shortcutInputs;

    /**
     * There is no setter; fill the request by adding to this live list, which is created empty on
     * first call.
     */
    public List<LHNShortcutInputs> getShortcutInputs() { if (shortcutInputs == null) { shortcutInputs = new ArrayList<>(); } return this.shortcutInputs; }
}
