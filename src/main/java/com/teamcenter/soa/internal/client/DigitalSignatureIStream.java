package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

public class DigitalSignatureIStream extends ServiceResponseIStream
{
	public static final char RECORD_SEPARATOR = 30;  // ASCII Record Separator

	/**
	 * Header value decides the algorithm. NO_HASH leaves mDigitalSignature null and every byte
	 * passes through unchecked.
	 */
	private static Logger logger = Logger.getLogger(DigitalSignatureIStream.class.getName());

	private DigitalSignature mDigitalSignature = null;
	private DigitalSignature.Algorithm mAlgorithm = null;
	/**
	 * Starts true and turns false only once signing is active. It becomes true again only after
	 * the trailing signature has been checked, so end of stream in between is an error.
	 */
	private boolean mValidStream = true;

	public DigitalSignatureIStream(InputStream inputStream)
	{
		super(inputStream);
	}

	@Override
	public synchronized int read() throws IOException
	{
		int b = super.read();

		if ( b >= 0 )
		{
			byte[] buffer = new byte[1];
			buffer[0] = (byte)b;

			// A -1 from validate means the record separator was the first byte read, so the caller
			// sees end of data rather than the separator.
			int bytes = validate(buffer, 0, 1);
			if ( bytes == -1 )
			{
				return bytes;
			}
		}
		return b;
	}

	@Override
	public synchronized int read(byte[] buffer, int offset, int length) throws IOException
	{
		int bytes = super.read(buffer, offset, length);
		if ( bytes >= 0 )
		{
			bytes = validate(buffer, offset, bytes);
		}
		else
		{
			// Reached on end of stream. Only throws while a signature is expected but has not yet
			// been checked.
			if ( !mValidStream )
			{
				// The end of the stream is reached before the signature was validated.
				String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.noSignatureInStream);
				IOException ioException = new IOException(errorMessage);

				logger.error("Read to the end of the stream without validating the digital signature.", ioException);

				throw ioException;
			}
		}

		return bytes;
	}

	/*
	 * Updates the digital signature with the business data read so far.  Once the
	 * RECORD SEPARATOR is reached, the trailing signature is read and validated.
	 * Returns the number of business data bytes, or -1 if there are none left.
	 */
	private int validate(byte[] buffer, int offset, int bytesRead) throws IOException
	{
		initializeSigning();

		if ( mDigitalSignature == null )
		{
			return bytesRead;  // Signing has been disabled.  Just return the bytes read.
		}

		int b = updateSignature(buffer, offset, bytesRead);
		if ( b == bytesRead )  // The complete buffer has been validated.
		{
			return bytesRead;
		}

		validateSignature(buffer, offset, bytesRead, b);

		// Zero business bytes becomes -1, so a read that starts at the separator reports end of
		// data to the caller.
		return ( b > 0 ) ? b : -1;
	}

	private void initializeSigning()
	{
		if ( mAlgorithm == null )
		{
			mAlgorithm = DigitalSignature.Algorithm.fromString(getHeader("Content-Signed"));

			if ( !mAlgorithm.equals(DigitalSignature.Algorithm.NO_HASH) )
			{
				mDigitalSignature = new DigitalSignature(mAlgorithm);

				mValidStream = false;
			}
		}
	}

	/*
	 * Determine if the RECORD SEPARATOR is found in the buffer.  Bytes up to the RECORD SEPARATOR
	 * are used to update the digital signature.
	 */
	private int updateSignature(byte[] buffer, int offset, int bytesRead)
	{
		// Only the last sigLen bytes of the chunk are scanned for the separator. Any earlier
		// separator byte is treated as business data.
		int sigLen = mDigitalSignature.getSignatureLength() + 2;  // The length of the signature plus RECORD SEPARATOR and line feed.
		// Example: a signature length of 64 gives sigLen 66. With bytesRead 100, busLen starts at
		// 34. A separator at offset+40 leaves busLen 40. No separator leaves busLen 100.
		int busLen = (bytesRead > sigLen) ? (bytesRead-sigLen) : 0;  // Length of the business data, counted up to the RECORD SEPARATOR.
		int bufferPos = offset + busLen;

		for ( int i = offset + bytesRead; bufferPos < i; ++bufferPos, ++busLen )
		{
			if ( buffer[bufferPos] == RECORD_SEPARATOR )
			{
				break;
			}
		}

		mDigitalSignature.update(buffer, offset, busLen);  // Update the digital signature with the bytes up to RECORD SEPARATOR

		return busLen;
	}

	private void validateSignature(byte[] buffer, int offset, int bytesRead, int bytesUsed) throws IOException
	{
		if ( bytesUsed == -1 )
		{
			// The record separator was not found.
			String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.noSignatureInStream);
			IOException ioException = new IOException(errorMessage);

			logger.error("Read to the end of the stream without reading any of the digital signature.", ioException);

			throw ioException;
		}

		int signatureLength = mDigitalSignature.getSignatureLength();  // The length of the signature.
		int signatureBytesRead = 0;
		byte[] signature = new byte[signatureLength];

		// Pull the signature from the end of the buffer.
		for ( int i = offset + bytesUsed + 1, j = offset + bytesRead; (signatureBytesRead < signatureLength) && (i < j); ++signatureBytesRead, ++i)
		{
			signature[signatureBytesRead] = buffer[i];
		}

		// Get the remaining bytes of the signature, which can arrive over several reads.
		while ( signatureBytesRead < signatureLength )
		{
			int expected = (signatureLength - signatureBytesRead);
			// Reads straight from the parent stream, bypassing validate, so signature bytes are
			// never fed into the digest.
			int bytes = super.read(signature, signatureBytesRead, expected);

			if ( bytes == -1 )
			{
				// Early end of stream.
				String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.noSignatureInStream);
				IOException ioException = new IOException(errorMessage);

				logger.error("Read to the end of the stream without reading the full digital signature. Expecting " + expected +
						" more bytes to complete the signature.", ioException);

				throw ioException;
			}

			signatureBytesRead += bytes;
		}

		String signatureString = new String(signature, 0, signatureBytesRead, "UTF8");
		mDigitalSignature.validate(signatureString);
		// Set only when validate returns normally.
		mValidStream = true;
	}
}
