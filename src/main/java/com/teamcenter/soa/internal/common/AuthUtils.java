package com.teamcenter.soa.internal.common;

/**
 * Tells log-in operations apart, whose request XML holds credentials and is never logged.
 */
public class AuthUtils
{
    public static boolean isLoginOperation(String service, String operation)
    {
        return service != null && service.endsWith("-Session")
                && (operation.equals("login") || operation.equals("loginSSO")
                        || operation.equals("sponsoredLogin") || operation.equals("sponsoredLoginSSO"));
    }
}
