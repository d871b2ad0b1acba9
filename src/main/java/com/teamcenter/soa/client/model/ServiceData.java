package com.teamcenter.soa.client.model;

/**
 * An interface that represent data from a ServiceData object.
 */
public
interface ServiceData
{
    /**
     * @return the number of ModelObject that were created on the server.
     */
    public int sizeOfCreatedObjects();

    /**
     * @return the number of object UIDs deleted on the server.
     */
    public int sizeOfDeletedObjects();

    /**
     * @return the number of ModelObject that were updated on the server.
     */
    public int sizeOfUpdatedObjects();

    /**
     * @return the number of plain ModelObjects returned from the server call.
     */
    public int sizeOfPlainObjects();

    /**
     * @return the number of partial errors returned from the server call.
     */
    public int sizeOfPartialErrors();

    /**
     * Returns one of the ModelObjects created in the server call.
     *
     * @param i - the index of the ModelObject to get.
     * @return the ModelObject at <code>i</code> position in the data structure.
     */
    public ModelObject getCreatedObject(int i);

    /**
     * Returns the UID of an object deleted in the server call.
     *
     * @param i - the index of the deleted object UID to get.
     * @return the UID at <code>i</code> position in the data structure.
     */
    public String getDeletedObject(int i);

    /**
     * Returns an ModelObject objects updated in the server call.
     *
     * @param i - the index of the ModelObject to get.
     * @return the ModelObject at <code>i</code> position in the data structure.
     */
    public ModelObject getUpdatedObject(int i);

    /**
     * Returns a plain ModelObject returned from the server call.
     *
     * @param i - the index of the ModelObject object to get.
     * @return the ModelObject at <code>i</code> position in the data structure.
     */
    public ModelObject getPlainObject(int i);

    /**
     * Returns one of the partial errors from the server.
     *
     * @param i - the index of the partial error to get.
     * @return the partial error.
     */
    public ErrorStack getPartialError(int i);
}
