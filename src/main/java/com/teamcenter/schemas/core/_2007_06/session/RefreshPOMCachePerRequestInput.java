/*
 * JAXB root element with one boolean attribute, refresh, set by callers through setRefresh.
 */
package com.teamcenter.schemas.core._2007_06.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "RefreshPOMCachePerRequestInput")
@XmlRootElement(name = "RefreshPOMCachePerRequestInput")
public class RefreshPOMCachePerRequestInput {

    /**
     * Primitive, so it defaults to false and is always written, even when never set.
     */
    @XmlAttribute protected boolean refresh;

    public boolean isRefresh() { return refresh; }
    public void setRefresh(boolean value) { this.refresh = value; }
}
