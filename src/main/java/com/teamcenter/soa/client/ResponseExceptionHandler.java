package com.teamcenter.soa.client;

/**
 *
 * Exceptions received as a response to a SOA Service request is delivered to an ResponseExceptionHandler.  The ResponseExceptionHandler
 * can examine the exception and perform corrective action.  If the appropriate corrective action is
 * performed the SOA Service request can be retried.
 *
 */

public abstract class ResponseExceptionHandler implements ExceptionHandler
{
    /**
     * This will be called prior to any SOA Request.  It only be called once
     * before attempting any other SOA Requests.  This method is designed to
     * prepare and data that is necessary for use in handling of any AuthenticationException
     * or ExpiredPasswordException
     *
     * This method can throw any RuntimeException to abort a SOA Service request
     *
     */
    public void setup()
    {
    }


    /**
     * This will be called any time a SOA Service response succeeds.
     *
     * This method can throw any RuntimeException to abort a SOA Service request
     *
     */

    public void performSuccessAction()
    {
    }
}
