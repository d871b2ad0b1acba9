// Stand-in for the file management system's exception (outside component).
package com.teamcenter.fms.util;

public class FMSException extends Exception
{
    private final int errorCode;

    public FMSException(String msg)
    {
        this(0, msg);
    }

    public FMSException(int errorCode, String msg)
    {
        super(msg);
        this.errorCode = errorCode;
    }

    public int getErrorCode()
    {
        return errorCode;
    }
}
