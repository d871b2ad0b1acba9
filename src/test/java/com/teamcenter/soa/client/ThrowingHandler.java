/*
 * Test exception handler that records each internal server exception, rethrows both exception
 * kinds wrapped in IllegalStateException, and counts successful responses.
 */
package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.exceptions.CanceledOperationException;

import java.util.ArrayList;
import java.util.List;

/** Fails the call instead of letting the library retry it; keeps what it saw. */
public class ThrowingHandler extends ResponseExceptionHandler
{
    /**
     * Filled before the rethrow; canceled operations are rethrown without being recorded.
     */
    public final List<InternalServerException> seen = new ArrayList<InternalServerException>();
    public int successes;

    public void handleException(InternalServerException e)
    {
        seen.add(e);
        throw new IllegalStateException(e);
    }

    public void handleException(CanceledOperationException e)
    {
        throw new IllegalStateException(e);
    }

    @Override
    public void performSuccessAction()
    {
        // Only counts; nothing here resets it.
        successes++;
    }
}
