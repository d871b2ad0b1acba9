/*
 * Declares four operations bound to the 2015-10 Session XML namespace, reusing structures from
 * older Session versions for state pairs and login responses. Each @InputParam lists one wire name
 * per parameter, in parameter order.
 */
package com.teamcenter.services.loose.core._2015_10;

import com.teamcenter.soa.internal.client.parse.InputParam;
import com.teamcenter.soa.internal.client.parse.XMLNamespace;

import java.util.Map;

@XMLNamespace("http://teamcenter.com/Schemas/Core/2015-10/Session")
public  interface Session
{
    /**
     * pOptions maps each option name to an array of string values.
     */
    @InputParam(names = {"typeNames", "options"})
    public com.teamcenter.schemas.soa._2011_06.metamodel.TypeSchema getTypeDescriptions2(java.lang.String[] pTypeNames, Map<java.lang.String, java.lang.String[]> pOptions);

    /**
     * The array is named pairs on the wire, though the Java parameter is pSessionStateValues.
     */
    @InputParam(names = "pairs")
    public com.teamcenter.soa.client.model.ServiceData setUserSessionStateAndUpdateDefaults(com.teamcenter.services.loose.core._2007_12.Session.StateNameValue[] pSessionStateValues);

    /**
     * Names map by position: defaultGroup goes out as sponsoredGroup, defaultRole as sponsoredRole
     * and localeName as locale.
     */
    @InputParam(names = {"sponsoringUser", "password", "sponsoredUser", "sponsoredGroup", "sponsoredRole", "locale", "sessionDiscriminator"})
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse sponsoredLogin(java.lang.String sponsoringUser,java.lang.String password,java.lang.String sponsoredUser,java.lang.String defaultGroup,java.lang.String defaultRole,java.lang.String localeName,java.lang.String sessionDiscriminator)
        throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;

    /**
     * Same seven-position mapping as sponsoredLogin, with ssoCredentials in the slot password
     * takes there.
     */
    @InputParam(names = {"sponsoringUser", "ssoCredentials", "sponsoredUser", "sponsoredGroup", "sponsoredRole", "locale", "sessionDiscriminator"})
    public com.teamcenter.services.loose.core._2006_03.Session.LoginResponse sponsoredLoginSSO(java.lang.String sponsoringUser,java.lang.String ssoCredentials,java.lang.String sponsoredUser,java.lang.String defaultGroup,java.lang.String defaultRole,java.lang.String localeName,java.lang.String sessionDiscriminator)
        throws com.teamcenter.schemas.soa._2006_03.exceptions.InvalidCredentialsException;

}
