/*
 * Pairs two FavoritesList child elements, curFavorites and newFavorites, as the payload that
 * SetFavoritesInput wraps. Either may be null, and no code here compares or merges the two lists.
 */
package com.teamcenter.schemas.core._2008_03.session;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesInfo")
public class FavoritesInfo {

    @XmlElement protected FavoritesList curFavorites;
    @XmlElement protected FavoritesList newFavorites;

    public FavoritesList getCurFavorites() { return curFavorites; }
    public void setCurFavorites(FavoritesList value) { this.curFavorites = value; }
    public FavoritesList getNewFavorites() { return newFavorites; }
    public void setNewFavorites(FavoritesList value) { this.newFavorites = value; }
}
