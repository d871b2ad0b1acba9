/*
 * Response type holding a list of Feature entries, each with its own cache tickets, plus an
 * optional PartialErrors element. It is marked as a root element, so it can be marshalled or
 * unmarshalled as a whole document.
 */
package com.teamcenter.schemas.core._2011_06.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.PartialErrors;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "ClientCacheInfo")
@XmlRootElement(name = "ClientCacheInfo")
public class ClientCacheInfo {

    @XmlElement protected List<Feature> features;
    @XmlElement protected PartialErrors partialErrors;

    /**
     * Returns the live list, which is created on the first call; callers add features to it
     * directly, since there is no setter.
     */
    public List<Feature> getFeatures() { if (features == null) { features = new ArrayList<>(); } return this.features; }
    public PartialErrors getPartialErrors() { return partialErrors; }
    public void setPartialErrors(PartialErrors value) { this.partialErrors = value; }
}
