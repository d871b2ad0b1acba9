package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ErrorValue;
import com.teamcenter.soa.client.model.ModelObject;

/**
 * The FmsErrorStackImpl class implementing the ErrorStack for file handling
 */
public class FmsErrorStackImpl implements ErrorStack {
    /**
     * Always holds exactly one error, so every array accessor returns length 1.
     */
    ErrorValue error;
    String clientId;

    /**
     * The constructor
     * @param message the error message
     * @param clientId the unique client ID
     */
    public FmsErrorStackImpl(String message, String clientId) {
	// The constructor takes level before code: this gives level 1 and code 0.
	this.error = new FmsErrorValue(1, 0, message);
	this.clientId = clientId;
    }

    /**
     * Get the client id
     * @return the client id
     * @see com.teamcenter.soa.client.model.ErrorStack#getClientId()
     */
    public String getClientId() {
	return clientId;
    }

    /**
     * Get client index (not used by this class) this method always returns -1
     * @return clientIndex
     * @see com.teamcenter.soa.client.model.ErrorStack#getClientIndex()
     */
    public int getClientIndex() {
	return -1;
    }

    /**
     * Get the associated Object (not used by this class) this method always
     * returns null
     * @return the associated ModelObject
     * @see com.teamcenter.soa.client.model.ErrorStack#getAssociatedObject()
     */
    public ModelObject getAssociatedObject() {
	return null;
    }

    /**
     * Does the client ID exists
     * @return true if the client ID exists
     * @see com.teamcenter.soa.client.model.ErrorStack#hasClientId()
     */
    public boolean hasClientId() {
	// Any non-null id counts, including "". Unlike ErrorStackImpl, getClientId can return null
	// when this is false.
	if (clientId != null) {
	    return true;
	}
	return false;
    }

    /**
     * Is the client index set?
     * @return false (not used by this class)
     * @see com.teamcenter.soa.client.model.ErrorStack#hasClientIndex()
     */
    public boolean hasClientIndex() {
	return false;
    }

    /**
     * Return is an associated object is set
     * @return false (not used by this class)
     * @see com.teamcenter.soa.client.model.ErrorStack#hasAssociatedObject()
     */
    public boolean hasAssociatedObject() {
	return false;
    }

    /**
     * Return all the messages for the stack
     * @return the list of messages
     * @see com.teamcenter.soa.client.model.ErrorStack#getMessages()
     */
    public String[] getMessages() {
	String[] ret = new String[1];
	ret[0] = this.error.getMessage();
	return ret;
    }

    /**
     * Return all the codes for the stack
     * @return the error codes
     * @see com.teamcenter.soa.client.model.ErrorStack#getCodes()
     */
    public int[] getCodes() {
	int[] ret = new int[1];
	ret[0] = this.error.getCode();
	return ret;
    }

    /**
     * Return all the levels for the stack
     * @return the level (severity of the error)
     * @see com.teamcenter.soa.client.model.ErrorStack#getLevels()
     */
    public int[] getLevels() {
	int[] ret = new int[1];
	ret[0] = this.error.getLevel();
	return ret;
    }

    /**
     * Return all the error values for the stack
     * @return the array of error values
     * @see com.teamcenter.soa.client.model.ErrorStack#getErrorValues()
     */
    public ErrorValue[] getErrorValues() {
	ErrorValue[] ret = new ErrorValue[1];
	// The same stored instance is returned on every call. Its fields are public, so changes to it
	// show in later calls and in getMessages, getCodes and getLevels.
	ret[0] = this.error;
	return ret;
    }

    static class FmsErrorValue implements ErrorValue {

	/**
	 * These fields are public and mutable, and nothing else in the class guards them.
	 */
	public int code;
	public int level;
	public String message;

	/**
	 * The constructor
	 * @param level the error level (severity of the error)
	 * @param code the error code
	 * @param message the error message
	 */
	FmsErrorValue(int level, int code, String message) {
	    super();
	    this.level = level;
	    this.code = code;
	    this.message = message;
	}

	/**
	 * Get the error code
	 * @return the code
	 * @see com.teamcenter.soa.client.model.ErrorValue#getCode()
	 */
	public int getCode() {
	    return this.code;
	}

	/**
	 * Get the error level (severity of the error)
	 * @return the level (severity of the error)
	 * @see com.teamcenter.soa.client.model.ErrorValue#getLevel()
	 */
	public int getLevel() {
	    return this.level;
	}

	/**
	 * Get the error message
	 * @return the message
	 * @see com.teamcenter.soa.client.model.ErrorValue#getMessage()
	 */
	public String getMessage() {
	    return this.message;
	}
    }
}
