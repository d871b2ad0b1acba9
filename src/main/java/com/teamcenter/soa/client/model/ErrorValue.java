package com.teamcenter.soa.client.model;

/**
 * This class provides access to the information about one error in the ErrorStack
 * 
 * 
 */
public interface ErrorValue
{
	/**
	 * Gets the error code
	 * 
	 * @return int The code for the error
	 */
    int getCode();
    
	/**
	 * Gets the error level
	 * 
	 * @return int The error level
	 */
    int getLevel();
    
	/**
	 * Gets the error message
	 * 
	 * @return String The error message
	 */
    String getMessage();

}
