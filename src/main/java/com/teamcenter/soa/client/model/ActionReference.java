package com.teamcenter.soa.client.model;

/**
 * The ActionReference class represents the ArrayList of Objects
 * associated with for arrays of references.
 * 
 */
public interface ActionReference {

	/**
	 * Gets the name stored in the array of references.
	 * 
	 * @return String Returns the name for this <code>ActionReference</code>.
	 */
    String getName();

	/**
	 * Gets the reference stored
	 * in the array of references.
	 * 
	 * @return Reference Returns the Reference object.
	 */
    Reference getReference();
    
	/**
	 * Returns whether the action is exported by the service.
	 * 
	 * @return boolean Returns whether the action is exported by the service.
	 */
	boolean isExport();
	
}
