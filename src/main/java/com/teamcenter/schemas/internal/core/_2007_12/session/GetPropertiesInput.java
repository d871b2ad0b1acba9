/*
 * Root request element pairing a list of ModelObject entries with a list of attribute name
 * strings, each written as repeated children. Every ModelObject is marshalled with its uid, type
 * and className attributes and any properties children, so the objects sent here carry whatever
 * properties the caller filled in.
 */
package com.teamcenter.schemas.internal.core._2007_12.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetPropertiesInput")
@XmlRootElement(name = "GetPropertiesInput")
public class GetPropertiesInput {

    @XmlElement protected List<ModelObject> objects;
    @XmlElement protected List<String> attributes;

    public List<ModelObject> getObjects() { if (objects == null) { objects = new ArrayList<>(); } return this.objects; }
    public List<String> getAttributes() { if (attributes == null) { attributes = new ArrayList<>(); } return this.attributes; }
}
