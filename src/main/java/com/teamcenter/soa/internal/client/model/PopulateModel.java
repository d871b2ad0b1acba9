package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ModelObject;
import com.teamcenter.soa.client.model.PartialErrors;
import com.teamcenter.soa.client.model.Preferences;
import com.teamcenter.soa.client.model.ServiceData;

import java.util.List;

/**
 * This interface handles initialization of object from a partially loaded object.
 */
public interface PopulateModel
{
    /**
     * Create a new ServiceData object from the protocol object serviceData.
     * 
     * @param serverServiceData
     *            The structure returned from the server.
     * 
     * @return The new ServiceData
     */
    ServiceData loadServiceData( com.teamcenter.schemas.soa._2006_03.base.ServiceData serverServiceData );

    /**
     * Loads one or more partial errors.
     * 
     * @param serverPartialErrors
     *            The partial errors returned from the server.
     * 
     * @return The new PartialErrors
     */
    PartialErrors loadPartialErrors( com.teamcenter.schemas.soa._2006_03.base.PartialErrors serverPartialErrors );

    /**
     * Create a new ModelObject from the protocolObject.
     * 
     * @param protocolObject
     *            The protocol object from the server
     * 
     * @return The new ModelObject
     */
    ModelObject loadObjectData( com.teamcenter.schemas.soa._2006_03.base.ModelObject protocolObject );

    /**
     * Overload of the loadObjectData method for a list of protocol objects.
     * 
     * @param protocolObjects
     *            The list of protocol objects from the server
     * 
     * @return An array of the client side ModelObjects of all the protocol data
     */
    ModelObject[] loadObjectData( List<com.teamcenter.schemas.soa._2006_03.base.ModelObject> protocolObjects );

    /**
     * Create a new Preferences object from the protocol object Preferences.
     * 
     * @param prefs
     *            The protocol Preferences
     * 
     * @return The new Preferences
     */
    Preferences loadPreferences( com.teamcenter.schemas.soa._2006_03.base.Preferences prefs );

    /**
     * Lock the model.
     */
    void lockModel();

    /**
     * Unlock the model.
     */
    void unlockModel();
}
