// Stand-in for the file server cache's progress callback interface (outside component).
package com.teamcenter.fms.servercache.proxy;

public interface InterfaceFSCWholeFileIOProgress
{
    /** fileIndex is 0-based into the transfer's ticket array; returns false to cancel. */
    boolean reportProgress(Object context, String zoneID, long currentBytes, long totalBytes, long fileIndex, long fileCount);
}
