/*
 * Holds favorites as two repeated child elements, containers and objects, each backed by a lazily
 * created list.
 */
package com.teamcenter.schemas.core._2008_03.session;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlType;

@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "FavoritesList")
public class FavoritesList {

    @XmlElement protected List<FavoritesContainer> containers;
    @XmlElement protected List<FavoritesObject> objects;

    /**
     * There are no setters: the getter creates an empty ArrayList on first call and returns that
     * live list, so callers add entries to it and never see null.
     */
    public List<FavoritesContainer> getContainers() { if (containers == null) { containers = new ArrayList<>(); } return this.containers; }
    public List<FavoritesObject> getObjects() { if (objects == null) { objects = new ArrayList<>(); } return this.objects; }
}
