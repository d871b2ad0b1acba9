package com.teamcenter.schemas.soa._2006_03.exceptions;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.util.Vector;

import javax.xml.namespace.QName;

/**
 * This Exception indicates that an error occurred somewhere during the service request processing at the server.
 * It wraps a list of Errors.
 */
public class ServiceException extends RemoteException   implements Serializable
{
	private static final long serialVersionUID = 1L;
	private static final QName qName=new QName("http://teamcenter.com/Schemas/Soa/2006-03/Exceptions", "ServiceException");
	/**
	 * Each constructor adds at least one Error; addMessage only appends.
	 */
	private Vector<Error> errors = new Vector<Error>();

	private String uid = null;
	private boolean uidSet = false;

	private String clientId = null;
	private boolean clientIdSet = false;

	public ServiceException(String message, int code, int level)
	{
		super(message);
		errors.add( new Error( message, code, level));
	}

	public ServiceException(String message)
	{
		super(message);
		errors.add( new Error( message, 0, 3));
	}

	public ServiceException(String[] messages)
	{
		// The first entry becomes the exception message and is also added to the list with every
		// other entry, all with code 0 and level 3. An empty array throws
		// ArrayIndexOutOfBoundsException here.
		super(messages[0]);

		for (int i=0; i<messages.length; i++)
			errors.add( new Error( messages[i], 0, 3));
	}

	public void addMessage( String message )
	{
		// getMessage is inherited, so it keeps returning the constructor message after messages
		// are appended.
		errors.add( new Error( message, 0, 3));
	}

	public void addMessage( String message, int code, int level )
	{
		errors.add( new Error( message, code, level));
	}

	public String[] getMessages()
	{
		String[] messages = new String[ errors.size() ];

		for ( int i = 0; i < messages.length; i++ )
			messages[i] = errors.get(i).message;

		return messages;
	}

	public Error[] getErrors()
	{
		Error[] errorsArray = new Error[errors.size()];
		return errors.toArray( errorsArray );
	}
	/**
	 * Set the user identifier.
	 */
	public void setUid(String userIdentifier)
	{
		this.uid = userIdentifier;
		// Passing null clears the flag, so isUidSet reports whether the current value is non-null.
		this.uidSet = userIdentifier != null;
	}

	public String getUid()
	{
		return uid;
	}

	/**
	 * Returns if the uid is set to something.
	 * @return Returns true if uid is set to something.
	 */
	public boolean isUidSet()
	{
		return uidSet;
	}
	
	/**
	 * Set the client id.
	 */
	public void setClientId(String id)
	{
		this.clientId = id;
		// Same rule as setUid: null clears the flag.
		this.clientIdSet = id != null;
	}

	public String getClientId()
	{
		return clientId;
	}

	/**
	 * Returns if the client id is set to something.
	 * @return Returns true if client id is set to something.
	 */
	public boolean isClientIdSet()
	{
		return clientIdSet;
	}

	public QName getQName()
	{
		return qName;
	}

}
