package com.teamcenter.soa.internal.client;

/**
 * Signals that a service request should be retried.
 *
 */
public class RetryRequestException extends Exception
{
    /**
     * Required because exceptions are Serializable; the class adds no fields.
     */
    private static final long serialVersionUID = 1L;
}
