package com.teamcenter.soa.client.model;

/**
 * An interface that represent PartialErrors.
 */
public
interface PartialErrors
{
    /**
     * @return the number of partial errors.
     */
    public int sizeOfPartialErrors();

    /**
     * Returns one of the partial errors.
     * @param i - the index of the partial error to get.
     * @return the partial error.
     */
    public ErrorStack getPartialError(int i);
}
