package com.teamcenter.soa.client.model;

/**
 * This class may be implemented as a listener for <code>ModelObject</code> 
 * created events.
 * 
 */
public interface CreateListener {

	/**
	 * The method in this class that is called when
	 * ModelObjects are created.
	 * 
	 * @param modelObjects The <code>ModelObject[]</code> objects that were created.
	 */
    void modelObjectCreate(ModelObject[] modelObjects);
}
