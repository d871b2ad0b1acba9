// Stand-in for the file server cache's exception (outside component).
package com.teamcenter.fms.servercache;

public class FSCException extends Exception
{
    private final int errorCode;

    public FSCException(int errorCode, String msg)
    {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
