package com.teamcenter.soa.client;

import com.teamcenter.crypto.PKCS7Signature;
import com.teamcenter.net.tcserverproxy.client.TSPException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This facility allows programmatic signing of byte data using the PKCS7 standard.
 */
public class PKCS7
{
	/**
	 * One instance is shared by all callers once created.
	 */
	private static PKCS7Signature delegate;

	/**
	 * Lazy loads the PKCS7Signature object
	 *
	 * @return PKCS7Signature object
	 */
	private static synchronized PKCS7Signature getInstance()
	{
		// getInstance is synchronized, so concurrent first calls still create only one delegate.
		if ( delegate == null )
		{
			delegate = new PKCS7Signature();
		}
		return delegate;
	}

	private PKCS7()
	{
		// Hidden constructor
	}

	/**
	 * Signs a string
	 *
	 * @param str String to sign
	 * @return PKCS7 signature of string
	 * @throws IOException Error writing data to underlying signature generator
	 * @throws TSPException Error signing data
	 */
	public static String sign( String str ) throws TSPException, IOException
	{
		PKCS7Signature sig = getInstance();
		// The signature is returned as its toString form.
		return sig.sign( str ).toString();
	}

	/**
	 * Signs a series of strings
	 *
	 * @param str Strings to sign
	 * @return PKCS7 signatures of strings. A String entry for successes, a Exception entry for failures
	 * @throws IOException Error writing data to underlying signature generator
	 * @throws TSPException Error signing data
	 */
	public static Object[] sign( String... str ) throws TSPException, IOException
	{
		// A single String argument binds to sign(String), so this overload receives arrays or two
		// or more strings.
		PKCS7Signature sig = getInstance();
		return sig.sign( str );
	}

	/**
	 * Signs a byte array
	 *
	 * @param bytes Byte array to sign
	 * @return PKCS7 signature of byte array
	 * @throws IOException Error writing data to underlying signature generator
	 * @throws TSPException Error signing data
	 */
	public static String sign( byte... bytes ) throws TSPException, IOException
	{
		PKCS7Signature sig = getInstance();
		return sig.sign( bytes ).toString();
	}

	/**
	 * Signs a series of Byte arrays
	 *
	 * @param bytes Byte arrays to sign
	 * @return PKCS7 signatures of byte arrays. A String entry for successes, a Exception entry for failures
	 * @throws IOException Error writing data to underlying signature generator
	 * @throws TSPException Error signing data
	 */
	public static Object[] sign( byte[][] bytes ) throws TSPException, IOException
	{
		PKCS7Signature sig = getInstance();
		return sig.sign( bytes );
	}

	/**
	 * Signs a series of strings
	 *
	 * @param keyToStr Strings to sign
	 * @return PKCS7 signatures of strings. A String entry for successes, a Exception entry for failures. null if no data is to be processed.
	 * @throws IOException Error writing data to underlying signature generator
	 * @throws TSPException Error signing data
	 */
	public static SignatureResult sign( Map<Object, String> keyToStr ) throws TSPException, IOException
	{
		// A null or empty map gives null, not an empty SignatureResult.
		if ( keyToStr == null || keyToStr.size() == 0 )
		{
			return null;
		}
		// Keys and values are collected in the same loop, so position i of both lists refers to
		// one entry.
		List<Object> keys = new ArrayList<>( keyToStr.size() );
		List<String> strings = new ArrayList<>( keyToStr.size() );
		for ( Map.Entry<Object, String> ent : keyToStr.entrySet() )
		{
			keys.add( ent.getKey() );
			strings.add( ent.getValue() );
		}
		SignatureResult result = new SignatureResult();
		Object[] resultArray = getInstance().sign( strings.toArray( new String[keyToStr.size()] ) );
		// A null array from the signer gives an empty result.
		if ( resultArray == null )
		{
			return result;
		}
		for ( int i = 0; i < resultArray.length; i++ )
		{
			// Exception entries go to the failures map; every other entry is stored by its
			// toString form.
			if ( resultArray[i] instanceof Exception )
			{
				result.add( keys.get( i ), (Exception) resultArray[i] );
			}
			else
			{
				result.add( keys.get( i ), resultArray[i].toString() );
			}
		}
		return result;
	}

	public static class SignatureResult
	{
		private Map<Object, String> signatures;
		private Map<Object, Exception> failures;

		public SignatureResult()
		{
			signatures = new HashMap<>();
			// The failures map starts with zero capacity and grows on the first failure.
			failures = new HashMap<>( 0 );
		}

		public void add( Object key, String signature )
		{
			signatures.put( key, signature );
		}

		public void add( Object key, Exception exception )
		{
			failures.put( key, exception );
		}

		public Map<Object, String> getSignatures()
		{
			return signatures;
		}

		public Map<Object, Exception> getFailures()
		{
			return failures;
		}
	}
}
