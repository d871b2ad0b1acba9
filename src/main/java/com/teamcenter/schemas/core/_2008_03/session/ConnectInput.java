/*
 * JAXB root element with two string attributes, featureKey and action, each set through its setter
 * and omitted from the XML when null.
 */
package com.teamcenter.schemas.core._2008_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ConnectInput")
@XmlRootElement(name = "ConnectInput")
public class ConnectInput {

    @XmlAttribute protected String featureKey;
    /**
     * Free-form string; the class places no restriction on which action values are allowed.
     */
    @XmlAttribute protected String action;

    public String getFeatureKey() { return featureKey; }
    public void setFeatureKey(String value) { this.featureKey = value; }
    public String getAction() { return action; }
    public void setAction(String value) { this.action = value; }
}
