/*
 * Passes every written byte through to the wrapped stream and, once the "Content-Signed" header
 * names an algorithm other than NO_HASH, feeds the same bytes into a DigitalSignature. Closing
 * appends RECORD_SEPARATOR and the signature text, the layout DigitalSignatureIStream splits and
 * checks.
 */
package com.teamcenter.soa.internal.client;

import java.io.IOException;
import java.io.OutputStream;

public class DigitalSignatureOStream extends ServiceResponseOStream
{
	private DigitalSignature mDigitalSignature = null;
	private DigitalSignature.Algorithm mAlgorithm = null;

	public DigitalSignatureOStream(OutputStream outputStream)
	{
		super(outputStream);
	}

	@Override
	public synchronized void write(int b) throws IOException
	{
		super.write(b);
		
		initializeSigning();

		if ( mDigitalSignature != null )
		{
            byte[] buffer = new byte[1];
            buffer[0] = (byte)b;

            mDigitalSignature.update(buffer, 0, 1);
		}
    }

	@Override
	public synchronized void write(byte[] buffer, int offset, int length) throws IOException
	{
		super.write(buffer, offset, length);

		initializeSigning();

        if ( mDigitalSignature != null )
		{
        	mDigitalSignature.update(buffer, offset, length);
		}
	}

	@Override
	public void close() throws IOException
	{
		if ( mDigitalSignature != null )
		{
			String record = "" + DigitalSignatureIStream.RECORD_SEPARATOR;
			record += mDigitalSignature.sign();
			byte[] buffer = record.getBytes("UTF-8");
			// Calling super.write keeps the separator and signature out of the hash.
			super.write(buffer, 0, buffer.length);
		}
		super.close();
	}

	private void initializeSigning()
    {
		// The header is read once, at the first write; later header changes are ignored, and
		// NO_HASH leaves mDigitalSignature null so writes stay unsigned.
		if ( mAlgorithm == null )
		{
			mAlgorithm = DigitalSignature.Algorithm.fromString(getHeader("Content-Signed"));
			if ( !mAlgorithm.equals(DigitalSignature.Algorithm.NO_HASH) )
			{
				mDigitalSignature = new DigitalSignature(mAlgorithm);
			}
		}
    }
}
