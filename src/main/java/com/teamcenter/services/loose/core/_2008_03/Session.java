package com.teamcenter.services.loose.core._2008_03;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.ServiceData;

/**
 * The Session interface provides a set of operations involved in retrieving the connect information. 
 * 
 */
public interface Session
{
    /**
     * Allows the different client layers to connect to the Teamcenter server.
     * 
     * @param clientId
     * @param context
     *            Session context information.
     * 
     * @return returns result value of the Connect operation with the serviceData
     */
    public ConnectResponse connect(String clientId, String context);

    /**
     * Retrieves the list of favorites.
     * 
     * @deprecated
     * 
     * @return returns the user's favorite list.
     * 
     * @throws ServiceException
     */
    @Deprecated
    public FavoritesResponse getFavorites() throws ServiceException;

    /**
     * Sets the user's favorites. The input parameter represents the user's current favorites and
     * their new favorites.
     * 
     * @param favoritesInfo
     *            objects list needs to be set to the user's favorites.
     * 
     * @return returns the ServiceData.
     * 
     * @throws ServiceException
     */
    public ServiceData setFavorites(FavoritesInfo favoritesInfo) throws ServiceException;

    /**
     * This is a flat list of favorite containers and objects.
     * 
     */
    public class FavoritesList
    {
        /**
         * The list is flat, with no nesting. Containers and objects point to their parent through
         * parentId, which refers to a container's id.
         */
        public FavoritesContainer[] containers;

        /**
         * Favorite objects belong to the container whose id equals their parentId.
         */
        public FavoritesObject[] objects;

        /**
         * Constructs a FavoritesList structure with default values.
         */
        public FavoritesList()
        {
            // Both arrays start empty, so a default list holds no favorites and iterates safely.
            this.containers = new FavoritesContainer[0];
            this.objects = new FavoritesObject[0];
        }

    }

    /**
     * This is a FavoritesContainer structure used to define a favorites container.
     * 
     */
    public class FavoritesContainer
    {
        /** The clientId is an identifier for the object. */
        public String clientId;

        /** The id identifies the favorite folder. */
        public String id;

        /** The type of favorite folder. */
        public String type;

        /** The displayName of favorite folder. */
        public String displayName;

        /** The parentId identifies the parent container. */
        public String parentId;

        /**
         * Constructs a FavoritesContainer structure with default values.
         */
        public FavoritesContainer()
        {
            // All identifiers start as empty strings rather than null, including parentId.
            this.clientId = ""; //$NON-NLS-1$
            this.id = ""; //$NON-NLS-1$
            this.type = ""; //$NON-NLS-1$
            this.displayName = ""; //$NON-NLS-1$
            this.parentId = ""; //$NON-NLS-1$
        }

    }

    /**
     * This is a FavoritesObject structure used to define a favorite object. The parentId indicates the
     * parent container.
     * 
     */
    public class FavoritesObject
    {
        /** The clientId is an identifier for the object. */
        public String clientId;

        /** The object tag. */
        public ModelObject objectTag;

        /** The displayName of the favorite object. */
        public String displayName;

        /** The parentId identifies the parent container. */
        public String parentId;

        /**
         * Constructs a FavoritesObject structure with default values.
         */
        public FavoritesObject()
        {
            // The object reference is null until set, and the strings start empty.
            this.clientId = ""; //$NON-NLS-1$
            this.objectTag = null;
            this.displayName = ""; //$NON-NLS-1$
            this.parentId = ""; //$NON-NLS-1$
        }

    }

    /**
     * FavoritesInfo structure contains curFavorites and newFavorites data.
     * 
     */
    public class FavoritesInfo
    {
        /**
         * The favorites as they stand now, sent with newFavorites to setFavorites.
         */
        public FavoritesList curFavorites;

        /**
         * The favorites the user should end up with.
         */
        public FavoritesList newFavorites;

        /**
         * Constructs a FavoritesInfo structure with default values.
         */
        public FavoritesInfo()
        {
            // Two separate lists are built, so editing one never changes the other.
            this.curFavorites = new FavoritesList();
            this.newFavorites = new FavoritesList();
        }

    }

    /**
     * The FavoritesResponse structure contains the output list containing the favorites.
     * 
     */
    public class FavoritesResponse
    {
        /** This is list output of all the favorites. */
        public FavoritesList output;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /**
         * Constructs a FavoritesResponse structure with default values.
         */
        public FavoritesResponse()
        {
            // The output starts as an empty list rather than null. serviceData stays null until
            // the response is filled.
            this.output = new FavoritesList();
        }

    }

    /**
     * A connection result structure contains the Connect service operation result value and the servicedata returned by
     * the Connect service operation.
     */
    public class ConnectResponse
    {
        /** The connect result value. */
        public int outputVal;

        /** The serviceData contains plain or partial errors. */
        public ServiceData serviceData;

        /**
         * Constructs a ConnectResponse structure with default values.
         */
        public ConnectResponse()
        {
        }

    }

}
