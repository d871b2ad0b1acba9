package com.teamcenter.soa.internal.common;

import java.text.MessageFormat;

/**
 * Formats the message of an error code with its arguments.
 */
public class LocaleMessageHandler
{
    public static String getMessage(BaseCode code)
    {
        return getMessage(code, new String[0]);
    }

    public static String getMessage(BaseCode code, String[] args)
    {
        return MessageFormat.format(code.getText(), (Object[]) args);
    }
}
