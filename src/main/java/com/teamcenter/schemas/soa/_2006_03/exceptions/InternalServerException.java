/*
 * Keeps an ordered list of error entries, each holding a message, a numeric code and a level,
 * inside a RemoteException so remote calls can raise it. Every constructor seeds the list with one
 * entry and addMessage appends more. The getters read the list either as its first entry or as
 * parallel arrays, where index i in each array always refers to the same entry.
 */
package com.teamcenter.schemas.soa._2006_03.exceptions;

import java.util.Vector;

import javax.xml.namespace.QName;

public class InternalServerException extends java.rmi.RemoteException
    implements java.io.Serializable
{
    /**
     * Static, so every instance shares it. getQName returns it to identify this fault type by its
     * namespace and local name.
     */
    private static javax.xml.namespace.QName qName = new QName("http://teamcenter.com/Schemas/Soa/2006-03/Exceptions",
                                                                    "InternalServerException");

    private Vector<Error> errors;

    public InternalServerException()
    {
        errors = new Vector<Error>();
        // Without a message, the seeded entry gets an empty message, code 0 and level 3, and the
        // superclass message is left unset.
        errors.add(new Error("", 0, 3));
    }

    public InternalServerException(final String message)
    {
        super(message);
        errors = new Vector<Error>();
        errors.add(new Error(message, 0, 3));
    }

    public InternalServerException( final String message, final int code, final int level )
    {
        super(message);
        errors = new Vector<Error>();
        errors.add(new Error(message, code, level));
    }

    public Error getError()
    {
        return errors.get(0);
    }

    public void addMessage(final String message, final int code, final int level)
    {
        errors.add(new Error(message, code, level));
    }

    public String[] getMessages()
    {
        String[] messages = new String[ errors.size() ];
        for (int i = 0; i < messages.length; i++)
        {
            messages[i] = errors.get(i).message;

        }
        return messages;
    }

    public int[] getErrorCodes()
    {
        int[] codes = new int[ errors.size() ];
        for (int i = 0; i < codes.length; i++)
        {
            codes[i] = errors.get(i).code;
        }
        return codes;
    }

    public int[] getErrorLevels()
    {
        int[] levels = new int[ errors.size() ];
        for (int i = 0; i < levels.length; i++)
        {
            levels[i] = errors.get(i).level;
        }
        return levels;
    }

    @Override
    public String getMessage()
    {
        // Returns the first entry's message rather than the superclass text. With the no-argument
        // constructor, that is the empty message of the seeded entry.
        if (errors.size() > 0)
        {
        return errors.get(0).message;
        }
        return "";
    }

    public Error[] getErrors()
    {
        Error[] errorsArray = new Error[ errors.size() ];
        return errors.toArray( errorsArray );
    }

    public QName getQName()
    {
        return qName;
    }

}
