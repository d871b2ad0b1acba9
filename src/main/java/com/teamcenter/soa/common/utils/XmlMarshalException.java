package com.teamcenter.soa.common.utils;

/**
 * Thrown when an object cannot be written to XML or XML cannot be read into an object.
 */
public class XmlMarshalException extends Exception
{
    private static final long serialVersionUID = 1L;

    public XmlMarshalException(String message)
    {
        super(message);
    }
}
