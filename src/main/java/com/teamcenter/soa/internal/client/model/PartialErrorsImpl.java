package com.teamcenter.soa.internal.client.model;

import com.teamcenter.soa.client.model.ErrorStack;
import com.teamcenter.soa.client.model.PartialErrors;

/**
 * PartialErrors Implementation
 */
public class PartialErrorsImpl implements PartialErrors
{
    /**
     * Starts empty, so size is 0 and no index is valid until setPartialErrors is called.
     */
    private ErrorStack[] errorStacks = new ErrorStack[0];

    /**
     * Get the number of PartialError ErrorStack stored on this PartialErrors holder.
     * 
     * @return The integer size of the PartialErrors
     */
    @Override
    public int sizeOfPartialErrors()
    {
        return errorStacks.length;
    }

    /**
     * Get a PartialError from this PartialErrors holder
     * 
     * @param n
     *            Index of the PartialError to retrieve
     * 
     * @return PartialError at index n
     */
    @Override
    public ErrorStack getPartialError( int n )
    {
        // n must be in 0 to size-1, or an ArrayIndexOutOfBoundsException is thrown.
        return errorStacks[n];
    }

    /**
     * Set the value of PartialErrors for the current operation
     * 
     * @param errs
     *            A PartialErrors value.
     */
    public void setPartialErrors( ErrorStack[] errs )
    {
        // The array is kept by reference; a null argument makes sizeOfPartialErrors throw.
        errorStacks = errs;
    }

}
