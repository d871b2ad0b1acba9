package com.teamcenter.soa.exceptions;

/**
 * Thrown when the user or a credential manager cancels an operation, such as a log-in.
 */
public class CanceledOperationException extends Exception
{
    private static final long serialVersionUID = 1L;

    public CanceledOperationException(String message)
    {
        super(message);
    }
}
