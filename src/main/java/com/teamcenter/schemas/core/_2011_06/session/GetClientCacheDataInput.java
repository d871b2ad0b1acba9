/*
 * Root request element that carries a list of feature name strings, each written as its own
 * repeated features element.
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
@XmlType(name = "GetClientCacheDataInput")
@XmlRootElement(name = "GetClientCacheDataInput")
public class GetClientCacheDataInput {

    @XmlElement protected List<String> features;

    /**
     * Returns the live list, allocating it on the first call; an empty list and a field never
     * touched both produce no child elements.
     */
    public List<String> getFeatures() { if (features == null) { features = new ArrayList<>(); } return this.features; }
}
