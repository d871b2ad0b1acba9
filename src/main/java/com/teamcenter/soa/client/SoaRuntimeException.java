package com.teamcenter.soa.client;

/**
* A RuntimeException carrying a stack of SOA errors.
* <p/>
* The message is the first error message. The arrays hold, per error,
* the error code, the error severity and the error message.
*
* @see ExceptionHandler#handleRuntimeException(SoaRuntimeException)
*/
@SuppressWarnings("serial")
public class SoaRuntimeException extends RuntimeException
{
    /** The severity codes that correspond to the error codes. */
    public final int[] errorSeverities;
    /** The error codes. */
    public int[] errorCodes;
    /** The error messages as bytes in the platform default encoding. */
    public byte[][] errorMessages;

    public SoaRuntimeException(int[] errorCodes, int[] errorSeverities, String[] errorMessages)
    {
        // The message is errorMessages[0], so at least one message is required.
        super(errorMessages[0]);
        this.errorSeverities = errorSeverities;
        this.errorCodes = errorCodes;
        // Sized by errorCodes, so errorMessages needs at least that many entries. getBytes uses
        // the platform default charset.
        this.errorMessages = new byte[errorCodes.length][];
        for (int i=0; i<errorCodes.length; i++)
        {    
            this.errorMessages[i] = errorMessages[i].getBytes();
        }
    }
}
