package com.teamcenter.soa.exceptions;

/**
 * Thrown when a property or type that the client data model has not loaded is asked for.
 */
public class NotLoadedException extends Exception
{
    private static final long serialVersionUID = 1L;

    public NotLoadedException(String message)
    {
        super(message);
    }
}
