/*
 * Registry whose two factory methods make the refresh request and its reply known to a JAXB
 * context built from this package name.
 */
package com.teamcenter.schemas.internal.core._2007_05.session;

import javax.xml.bind.annotation.XmlRegistry;

@XmlRegistry
public class ObjectFactory {

    public ObjectFactory() { }

    public RefreshPOMCachePerRequestInput createRefreshPOMCachePerRequestInput() { return new RefreshPOMCachePerRequestInput(); }
    public RefreshPOMCachePerRequestOutput createRefreshPOMCachePerRequestOutput() { return new RefreshPOMCachePerRequestOutput(); }
}
