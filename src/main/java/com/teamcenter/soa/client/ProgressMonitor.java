package com.teamcenter.soa.client;

/**
 * Monitor progress for long running operations.  This implementation can be extended
 * to update a progress bar or any other timer indicator.
 *
 */
public abstract class ProgressMonitor
{
    /**
     * Only cancel() sets this flag and nothing in this class clears it; the running operation has
     * to poll isCanceled. Volatile, since cancel and isCanceled are called from different threads.
     */
    private volatile boolean m_canceled = false;
    /**
     * Notification of the operation that has just started.
     * @param taskName the task name associated with the current progress.
     * @param totalWork the total amount of work expected to complete this operation.
     */
    public abstract void start(String taskName, int totalWork);

    /**
     * Update the amount of completed work for this operation
     * @param work the amount of work completed
     */
    public abstract void worked(int work);

    /**
     * Operation is now complete
     */
    public abstract void done();

    /**
     * Determines if this operation has been canceled
     */
    public boolean isCanceled()
    {
        return m_canceled;
    }

    /**
     * This will cancel the current operation.
     */
    public void cancel()
    {
        // Only records the request; the operation stops only if it checks isCanceled.
        m_canceled = true;
    }
}
