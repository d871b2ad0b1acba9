package com.teamcenter.soa.client.model;

/**
 * This class may be implemented as a listener for change events of
 * <code>ModelObject</code> from the ModelManager.
 * 
 */
public interface ChangeListener {

	/**
	 * The method in this class that is called when a
	 * change occurs on a <code>ModelObject</code>.
	 * 
	 * @param modelObjects The <code>ModelObject[]</code> objects that were changed.
	 */
    void modelObjectChange(ModelObject[] modelObjects);
}
