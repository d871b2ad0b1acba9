package com.teamcenter.soa.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.exceptions.CanceledOperationException;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

/**
 * This is the default ExceptionHandler.  For an InternalServerException
 * the error message is sent to stderr and the process exits.
 * CanceledOperationExceptions will be handled by throwing a runtime 
 * exception with the CanceledOperationException nested.
 */
public class DefaultExceptionHandler implements ExceptionHandler {

    /**
     * Sends the error message to stderr and exits the process.
     * 
     * @param e InternalServerException to be handled
     */
    @Override
    public void handleException(InternalServerException e){
        // The server message is passed as the single argument for the localized text.
        String msg = LocaleMessageHandler.getMessage(
                ErrorCodes.unhandledInternalServerException, new String[]{e.getMessage()});
        System.err.println(msg);
        // Ends the whole JVM with status 1, so this method never returns to the caller.
        System.exit(1);
    }
    
    /**
     * Sends the error message to stderr and throws a runtime exception 
     * with the CanceledOperationException nested.
     */
    @Override
    public void handleException(CanceledOperationException e)
    {
    	String msg = LocaleMessageHandler.getMessage(
                    ErrorCodes.unhandledCancelException, new String[]{e.getMessage()});
        System.err.println(msg);
        
        // The original exception stays reachable through getCause after the message is printed.
        throw new RuntimeException(e);
    }
}
