/*
 * Wraps an error stack received from the server and answers the ErrorStack queries by reading it
 * on each call, with nothing cached. Each getter checks the matching isSet flag first and returns
 * a fixed default when the field is absent. The client data model is used only to turn the stored
 * uid into a ModelObject. Messages, codes and levels are all taken from the entries that
 * getErrorValues builds.
 */
package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ClientDataModel;
import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.ErrorValue;
import com.teamcenter.soa.client.model.ModelObject;

import java.util.List;

/**
 * The ErrorStackImpl class containing information about the error logged for an operation.
 */
public class ErrorStackImpl implements ErrorStack 
{
	/**
	 * Server-side error data; every accessor reads from this object directly, so later changes to
	 * it show up in later calls.
	 */
	private com.teamcenter.schemas.soa._2006_03.base.ErrorStack wireError;
	/**
	 * Needed only by getAssociatedObject to look up the ModelObject for the error's uid.
	 */
	private ClientDataModel clientDataModel;
	
	/**
	 * The constructor.
	 * @param wireError the wire error
	 * @param clientDataModel the client data model
	 */
	public ErrorStackImpl( com.teamcenter.schemas.soa._2006_03.base.ErrorStack wireError, 
			ClientDataModel clientDataModel )
	{
		this.wireError = wireError;
		this.clientDataModel = clientDataModel;
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#hasClientId()
	 */
	public boolean hasClientId()
	{
		return wireError.isSetClientId();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#getClientId()
	 */
	public String getClientId()
	{
		if ( !hasClientId() )
		{
			// An unset id yields an empty string rather than null, so callers can use the result
			// without a null check.
			return "";
		}
		return wireError.getClientId();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#hasClientIndex()
	 */
	public boolean hasClientIndex()
	{
		return wireError.isSetClientIndex();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#getClientIndex()
	 */
	public int getClientIndex()
	{
		if ( !hasClientIndex() )
		{
			// -1 means no index was set, the same value FmsErrorStackImpl always returns.
			return -1;
		}
		return wireError.getClientIndex().intValue();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#hasAssociatedObject()
	 */
	public boolean hasAssociatedObject()
	{
		return wireError.isSetUid();
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#getAssociatedObject()
	 */
	public ModelObject getAssociatedObject()
	{
		if ( !hasAssociatedObject() )
		{
			return null;
		}
		// Looks up the uid in the client data model and returns whatever getObject gives for it.
		return this.clientDataModel.getObject( this.wireError.getUid() );
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#getMessages()
	 */
	public String[] getMessages()
	{
		ErrorValue[] errorValues = getErrorValues();
		// Index i here, in getCodes and in getLevels all come from the same error value, so two
		// wire values give three parallel two-element arrays.
		String[] messages = new String[errorValues.length];
		for ( int ndx = 0; ndx < errorValues.length; ++ndx )
		{
			messages[ndx] = errorValues[ndx].getMessage();
		}
		return messages;
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#getCodes()
	 */
	public int[] getCodes()
	{
		ErrorValue[] errorValues  = getErrorValues();
		int[] codes = new int[errorValues.length];
		for (int ndx = 0; ndx < errorValues.length; ++ndx)
		{
			codes[ndx] = errorValues[ndx].getCode();
		}
		
		return codes;
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#getLevels()
	 */
	public int[] getLevels()
	{
		ErrorValue[] errorValues  = getErrorValues();
		int[] levels = new int[errorValues.length];
		for ( int ndx = 0; ndx < errorValues.length; ++ndx )
		{
			levels[ndx] = errorValues[ndx].getLevel();
		}
		return levels;
	}

	/* (non-Javadoc)
	 * @see com.teamcenter.soa.client.model.ErrorStack#getErrorValues()
	 */
	public ErrorValue[] getErrorValues()
	{
		List<com.teamcenter.schemas.soa._2006_03.base.ErrorValue> wireErrors =
			this.wireError.getErrorValues();
		// New wrappers are built on every call, in wire list order; an empty wire list gives an
		// empty array.
		ErrorValue[] errorValues = new ErrorValue[wireErrors.size()];
		for ( int ndx = 0; ndx < wireErrors.size(); ++ndx )
		{
			errorValues[ndx] = new ErrorValueImpl( wireErrors.get( ndx ) );
		}
		return errorValues;
	}

}
