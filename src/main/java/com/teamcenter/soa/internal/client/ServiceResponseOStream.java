package com.teamcenter.soa.internal.client;

import java.io.BufferedOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.Map;

/**
 * This class is a BufferedOutputStream that also writes headers for REST ServiceResponses. 
 * A ServiceResponse is made up of a set of headers followed by the body. The headers 
 * contain additional information about the response.
 * 
 
 * 
 *
 */
public class ServiceResponseOStream extends BufferedOutputStream {
	private Map<String, String> mResponseHeaders = new HashMap<String, String>();
	
	/**
	 * Set by the first write, so headers go out once, before the first body byte. A setHeader call
	 * after that does not reach the stream.
	 */
	private boolean mWriteStarted = false;
	
	
	public ServiceResponseOStream(OutputStream out) {
		super(out);
	}
	
	public boolean hasHeaders() {
		if(mResponseHeaders.size() > 0) {
			return true;
		}
		return false;
	}
	
	public boolean containsHeader(String headerKey) {
		return mResponseHeaders.containsKey(headerKey);
	}
	
	public String getHeader(String headerKey) {
		return mResponseHeaders.get(headerKey);
	}
	
	public void setHeader(String headerKey, String headerValue) {
		mResponseHeaders.put(headerKey, headerValue);
	}
	
	@Override
	public synchronized void write(int c) throws IOException {
		if(!mWriteStarted) {
			writeHeaders();
		}
		super.write(c);
	}
	
	@Override
	public synchronized void write(byte[] b, int off, int len) throws IOException {
		if(!mWriteStarted) {
			writeHeaders();
		}
		super.write(b, off, len);
	}
	
	
	private void writeHeaders() throws IOException {
		mWriteStarted = true;
		// Don't write header map it it is empty.
		if(mResponseHeaders.size() == 0) {
			// With no headers the body is written bare, and the reader finds no declaration.
			return;
		}
		
		// Format the headers in the following manner:
		// ServiceResponseHeader\n
		// ABC:XYZ\n
		// FOO:BAR\n
		// \n
		// \n
		//
		StringBuilder responseHeaders = new StringBuilder();
		responseHeaders.append(ServiceResponseIStream.HEADER_DECLARATION + ServiceResponseIStream.NEWLINE);
		// HashMap order, so header lines come in no fixed order. Keys and values must not contain
		// ':' or a newline, or the reader splits them wrongly.
		for(Map.Entry<String, String> entry : mResponseHeaders.entrySet()) {
			responseHeaders.append((entry.getKey() + ":" + entry.getValue() + ServiceResponseIStream.NEWLINE));
		}
		// Together with the last header's newline, these give the three newlines in a row that
		// ServiceResponseIStream waits for.
		responseHeaders.append(ServiceResponseIStream.NEWLINE);
		responseHeaders.append(ServiceResponseIStream.NEWLINE);
		// UTF-8, matching how ServiceResponseIStream decodes the headers.
		byte[] headers = responseHeaders.toString().getBytes("UTF-8");
		super.write(headers, 0, headers.length);
	}
}
