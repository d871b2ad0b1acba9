/*
 * JAXB root element describing session state through three kinds of fields: string, boolean and
 * integer attributes; single ModelObject child elements; and repeated TextInfo and ExtraInfo
 * elements. Field access lets JAXB fill every field on unmarshal, including the eight boolean
 * flags that have getters but no setters, so from Java code those flags can only be read.
 * Object-typed fields left null produce no attribute or element, while primitive booleans are
 * always written.
 */
package com.teamcenter.schemas.core._2007_01.session;

import java.math.BigInteger;
import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.soa._2006_03.base.ModelObject;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetTCSessionInfoResponse")
@XmlRootElement(name = "GetTCSessionInfoResponse")
public class GetTCSessionInfoResponse {

    @XmlElement protected ServiceData serviceData;
    @XmlAttribute protected String serverVersion;
    @XmlAttribute protected String transientVolRootDir;
    /**
     * Primitive, so an absent attribute unmarshals as false and absent cannot be told apart from
     * false.
     */
    @XmlAttribute protected boolean isInV7Mode;
    /**
     * BigInteger attribute with no size limit; null leaves the attribute out rather than writing
     * zero.
     */
    @XmlAttribute protected BigInteger moduleNumber;
    @XmlElement protected ModelObject user;
    @XmlElement protected ModelObject group;
    @XmlElement protected ModelObject role;
    @XmlElement protected ModelObject tcVolume;
    @XmlElement protected ModelObject project;
    @XmlElement protected ModelObject workContext;
    @XmlElement protected ModelObject site;
    /**
     * This flag and the seven after it have only getters; their values come from unmarshalled XML
     * and default to false.
     */
    @XmlAttribute protected boolean bypass;
    @XmlAttribute protected boolean journaling;
    @XmlAttribute protected boolean appJournaling;
    @XmlAttribute protected boolean secJournaling;
    @XmlAttribute protected boolean admJournaling;
    @XmlAttribute protected boolean privileged;
    @XmlAttribute protected boolean isPartBOMUsageEnabled;
    @XmlAttribute protected boolean isSubscriptionMgrEnabled;
    @XmlElement protected List<TextInfo> textInfos;
    @XmlElement protected List<ExtraInfo> extraInfo;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    public String getServerVersion() { return serverVersion; }
    public void setServerVersion(String value) { this.serverVersion = value; }
    public String getTransientVolRootDir() { return transientVolRootDir; }
    public void setTransientVolRootDir(String value) { this.transientVolRootDir = value; }
    /**
     * The getter keeps the field's is prefix, giving isIsInV7Mode; renaming it would not change
     * the XML attribute name, which field access takes from the field.
     */
    public boolean isIsInV7Mode() { return isInV7Mode; }
    public void setIsInV7Mode(boolean value) { this.isInV7Mode = value; }
    public BigInteger getModuleNumber() { return moduleNumber; }
    public void setModuleNumber(BigInteger value) { this.moduleNumber = value; }
    public ModelObject getUser() { return user; }
    public void setUser(ModelObject value) { this.user = value; }
    public ModelObject getGroup() { return group; }
    public void setGroup(ModelObject value) { this.group = value; }
    public ModelObject getRole() { return role; }
    public void setRole(ModelObject value) { this.role = value; }
    public ModelObject getTcVolume() { return tcVolume; }
    public void setTcVolume(ModelObject value) { this.tcVolume = value; }
    public ModelObject getProject() { return project; }
    public void setProject(ModelObject value) { this.project = value; }
    public ModelObject getWorkContext() { return workContext; }
    public void setWorkContext(ModelObject value) { this.workContext = value; }
    public ModelObject getSite() { return site; }
    public void setSite(ModelObject value) { this.site = value; }
    public boolean isBypass() { return bypass; }
    public boolean isJournaling() { return journaling; }
    public boolean isAppJournaling() { return appJournaling; }
    public boolean isSecJournaling() { return secJournaling; }
    public boolean isAdmJournaling() { return admJournaling; }
    public boolean isPrivileged() { return privileged; }
    public boolean isIsPartBOMUsageEnabled() { return isPartBOMUsageEnabled; }
    public boolean isIsSubscriptionMgrEnabled() { return isSubscriptionMgrEnabled; }
    /**
     * Lazily created and never null; an empty list yields no textInfos elements.
     */
    public List<TextInfo> getTextInfos() { if (textInfos == null) { textInfos = new ArrayList<>(); } return this.textInfos; }
    /**
     * Same lazy pattern; the field is named extraInfo, so each ExtraInfo becomes an extraInfo
     * element.
     */
    public List<ExtraInfo> getExtraInfo() { if (extraInfo == null) { extraInfo = new ArrayList<>(); } return this.extraInfo; }
}
