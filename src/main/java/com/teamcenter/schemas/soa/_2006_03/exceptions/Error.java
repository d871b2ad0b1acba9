package com.teamcenter.schemas.soa._2006_03.exceptions;

/**
 * One error of a service exception: its message, code and level.
 */
public class Error implements java.io.Serializable
{
    private static final long serialVersionUID = 1L;

    public String message;

    public int code;

    public int level;

    public Error(String message, int code, int level)
    {
        this.message = message;
        this.code = code;
        this.level = level;
    }
}
