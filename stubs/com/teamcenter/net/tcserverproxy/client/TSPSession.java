// Stand-in for the server proxy client's session (outside component): keeps the application server's cookies,
// so the server session survives across requests.
package com.teamcenter.net.tcserverproxy.client;

import java.net.CookieManager;

public class TSPSession
{
    final CookieManager cookies = new CookieManager();
}
