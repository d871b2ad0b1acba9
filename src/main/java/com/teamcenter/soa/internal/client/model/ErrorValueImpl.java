package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ErrorValue;

/**
 * The ErrorValueImpl class represents the details of the error in an <code>ErrorStack</code>.
 */
public class ErrorValueImpl implements ErrorValue 
{
	/**
	 * A thin view: code, level and message are read from the wire value on each call, and code and
	 * level are unboxed with intValue.
	 */
	private com.teamcenter.schemas.soa._2006_03.base.ErrorValue wireError;
	
	/**
	 * The constructor.
	 * @param wireError the wire error value
	 */
	public ErrorValueImpl( com.teamcenter.schemas.soa._2006_03.base.ErrorValue wireError )
	{
		this.wireError = wireError;
	}
	
	/**
	 * Get the error code.
	 * @return the code
	 * @see com.teamcenter.soa.client.model.ErrorValue#getCode()
	 */
	public int getCode()
	{
		return wireError.getCode().intValue();
	}

	/**
	 * Get the log level (severity of the error) 
	 * @return level (severity of the error)
	 * @see com.teamcenter.soa.client.model.ErrorValue#getLevel()
	 */
	public int getLevel()
	{
		return wireError.getLevel().intValue();
	}

	/**
	 * Get localized error message 
	 * @return the message
	 * @see com.teamcenter.soa.client.model.ErrorValue#getMessage()
	 */
	public String getMessage()
	{
		return wireError.getMessage();
	}

}
