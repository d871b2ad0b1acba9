// Stand-in for the file client cache's progress callback interface (outside component).
package com.teamcenter.fms.clientcache.proxy;

public interface IFileCacheProxyCB
{
    /** Returns false to cancel the transfer. */
    boolean ReportProgress(String uid, Object clientObject, long currentBytes, long totalBytes);
}
