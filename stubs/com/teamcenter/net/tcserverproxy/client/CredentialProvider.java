// Stand-in for the server proxy client's credential provider for proxies that need credentials (outside component).
package com.teamcenter.net.tcserverproxy.client;

public interface CredentialProvider
{
}
