/*
 * Registry with one factory method, which lets JAXB discover DisableUserSessionStateInput from the
 * package name.
 */
package com.teamcenter.schemas.internal.core._2008_03.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public DisableUserSessionStateInput createDisableUserSessionStateInput() { return new DisableUserSessionStateInput(); }
}
