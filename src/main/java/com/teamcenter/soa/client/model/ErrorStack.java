package com.teamcenter.soa.client.model;

/**
 * This interface corresponds to the internal PartialError Object from the server.
 * It is created from a <code>ServiceException</code> for errors that occur on
 * a particular <code>ServiceData</code> object. If there is no such
 * <code>ServiceData</code> object then the ErrorStack contains the errors
 * for the entire ServiceCall.
 * 
 */
public interface ErrorStack {

    /**
     * Does the ErrorStack have a client id for this ErrorStack.
     * 
     * @return boolean If there is no clientId associated with this ErrorStack then <code>false</code> is returned.
     */
    boolean hasClientId();

	/**
	 * Gets the client provided id.
	 * 
	 * @return String The client provided id.
	 */
    String getClientId();
    
    /**
     * Does the ErrorStack have a client index for this ErrorStack.
     * 
     * @return boolean If there is no client index associated with this ErrorStack then <code>false</code> is returned.
     */
    boolean hasClientIndex();

	/**
	 * Gets the client provided index.
	 * 
	 * @return int The client provided index.
	 */
    int getClientIndex();

	/**
	 * Checks whether a ModelObject is associated with this error.
	 * 
	 * @return boolean Returns true if there is an associated ModelObject.
	 */
    boolean hasAssociatedObject();

    /**
	 * Gets the ModelObject associated with this error.
	 * 
	 * @return ModelObject The associated ModelObject.
	 */
    ModelObject getAssociatedObject();

    /**
	 * Gets the messages associated with the ErrorStack
	 * 
	 * @return String[] The array of error messages in this ErrorStack.
	 */
    String[] getMessages();

	/**
	 * Gets the error codes associated with the errors in the ErrorStack
	 * 
	 * @return int[] The array of error codes in this ErrorStack.
	 */
    int[] getCodes();

	/**
	 * Gets the error levels associated with the errors in the ErrorStack
	 * 
	 * @return int[] The array of error levels in this ErrorStack.
	 */
    int[] getLevels();

    /**
     * Gets the error values associated with the errors in the ErrorStack
     * 
     * @return ErrorValue[] The array of errorValue objects in this ErrorStack. Each
     * ErrorValue object provides access to the information about one error in
     * this ErrorStack.
     */
    ErrorValue[] getErrorValues();
}
