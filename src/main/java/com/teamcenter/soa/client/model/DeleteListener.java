package com.teamcenter.soa.client.model;

/**
 * This class may be implemented as a listener for <code>ModelObject</code>
 * deleted events.
 * 
 */
public interface DeleteListener {

	/**
	 * The method in this class that is called when
	 * ModelObjects are deleted.
	 * 
	 * @param uids The UIDs of the ModelObjects that were deleted.
	 */
    void modelObjectDelete(String[] uids);
}
