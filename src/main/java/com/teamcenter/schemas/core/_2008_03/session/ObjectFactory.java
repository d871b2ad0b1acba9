/*
 * Serves as the JAXB registry for this package: JAXBContext uses it to find the classes bound
 * here, and each create method returns a new instance with every field at its default. Lists
 * inside those objects stay null until their lazy getters run.
 */
package com.teamcenter.schemas.core._2008_03.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public ConnectInput createConnectInput() { return new ConnectInput(); }
    public ConnectResponse createConnectResponse() { return new ConnectResponse(); }
    public FavoritesContainer createFavoritesContainer() { return new FavoritesContainer(); }
    public FavoritesInfo createFavoritesInfo() { return new FavoritesInfo(); }
    public FavoritesList createFavoritesList() { return new FavoritesList(); }
    public FavoritesObject createFavoritesObject() { return new FavoritesObject(); }
    public FavoritesResponse createFavoritesResponse() { return new FavoritesResponse(); }
    public GetFavoritesInput createGetFavoritesInput() { return new GetFavoritesInput(); }
    public SetFavoritesInput createSetFavoritesInput() { return new SetFavoritesInput(); }
}
