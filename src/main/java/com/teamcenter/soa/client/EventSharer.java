package com.teamcenter.soa.client;

/**
 * Interface for processing events shared with a session.
 */
public interface EventSharer
{
	/**
	 * Return true if event sharing is functioning.
	 */
	public boolean isEventSharingFunctioning();

	/**
	 * Return true if the server is shared.
	 */
	public boolean isServerShared();

	/**
	 * Process the shared events.
	 */
	public void processSharedEvents();
}
