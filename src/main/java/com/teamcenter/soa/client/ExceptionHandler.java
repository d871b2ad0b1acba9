package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.exceptions.CanceledOperationException;

/**
 * The ExceptionHandler interface lets the client application 
 * handle InternalServerExceptions and CanceledOperationExceptions.
 */
public interface ExceptionHandler
{
    /**
     * This method is called to handle a InternalServerException.
     * 
     * @param e the InternalServerException containing the cause for the error
     */
    public void handleException(InternalServerException e);

    /**
     * This method is called to handle a CanceledOperationException.
     * 
     * @param e the CanceledOperationException containing the cause for the error
     */
    public void handleException(CanceledOperationException e);
    
}
