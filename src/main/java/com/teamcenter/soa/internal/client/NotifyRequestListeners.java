package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.RequestListener;

import java.io.Serializable;

/**
 * Interface by which to notify any Request Listeners ( {@link RequestListener} ) registered with a Connection, of the request and response events when a Connection makes a request
 * to the configured Teamcenter Server on behalf of the client session.
 * Every Connection should have exactly one reference to an Object implementing this Interface.
 */
public interface NotifyRequestListeners extends Serializable {
	/**
	 * @param requestInfo
	 * 		Passed to the serviceRequest method of RequestListeners for Connection.Listeners registered with the client
	 */
	public void notifyRequestListeners(RequestListener.Info requestInfo);
	/**
	 * @param responseInfo
	 * 		Passed to the serviceResponse method of RequestListeners for Connection.Listeners registered with the client
	 */
	public void notifyResponseListeners(RequestListener.Info responseInfo);
	/**
	 * @return
	 * 		Whether or not any registered RequestListeners registers a RequestListener.RequestListener2 to collect XML responses from the server.
	 */
	public boolean collectResponseDocument();
}
