/*
 * Returns ServiceData, the imported FavoritesList that FavoritesResponse also uses, and a list of
 * LHNSectionComponentsMap entries as a root element. The shortcuts list tops a nesting that goes
 * from a string key to LHNSectionComponents, then to BigInteger-keyed entries for Tc and non-Tc
 * objects.
 */
package com.teamcenter.schemas.core._2010_04.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlType;

import com.teamcenter.schemas.core._2008_03.session.FavoritesList;
import com.teamcenter.schemas.soa._2006_03.base.ServiceData;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "GetShortcutsResponse")
@XmlRootElement(name = "GetShortcutsResponse")
public class GetShortcutsResponse {

    @XmlElement protected ServiceData serviceData;
    /**
     * A plain reference with no lazy creation, so getFavorites returns null when the element was
     * absent.
     */
    @XmlElement protected FavoritesList favorites;
    @XmlElement protected List<LHNSectionComponentsMap> shortcuts;

    public ServiceData getServiceData() { return serviceData; }
    public void setServiceData(ServiceData value) { this.serviceData = value; }
    public FavoritesList getFavorites() { return favorites; }
    public void setFavorites(FavoritesList value) { this.favorites = value; }
    public List<LHNSectionComponentsMap> getShortcuts() { if (shortcuts == null) { shortcuts = new ArrayList<>(); } return this.shortcuts; }
}
