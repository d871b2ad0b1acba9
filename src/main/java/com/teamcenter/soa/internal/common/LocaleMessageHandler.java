package com.teamcenter.soa.internal.common;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.MissingResourceException;

/**
 * Formats the message of an error code with its arguments.
 */
public class LocaleMessageHandler
{
    public static String getMessage(BaseCode code)
    {
        return getMessage(code, new String[0]);
    }

    /** A code without message text gives its name and the arguments. */
    public static String getMessage(BaseCode code, String[] args)
    {
        try
        {
            return MessageFormat.format(code.getText(), (Object[]) args);
        }
        catch (MissingResourceException e)
        {
            return code + " " + Arrays.toString(args);
        }
    }
}
