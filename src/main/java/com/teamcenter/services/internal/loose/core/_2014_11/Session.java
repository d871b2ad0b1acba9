package com.teamcenter.services.internal.loose.core._2014_11;

import com.teamcenter.schemas.soa._2006_03.exceptions.ServiceException;
import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

/**
 * The <b>Session</b> service includes operations that provide information
 * about the Teamcenter session.
 */
@XMLNamespace("http://teamcenter.com/Schemas/Internal/Core/2014-11/Session")
public interface Session
{
    /**
     * This operation provides application with secure token
     * for full text search keep alive.
     *
     * @param duration Duration in milliseconds of session token
     *
     * @return Hexadecimal character form of the security token
     *
     * @exception ServiceException
     **/
    @InputParam(names = { "duration" })
    String getSecurityToken(int duration) throws ServiceException;
}
