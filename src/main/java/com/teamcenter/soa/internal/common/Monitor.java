package com.teamcenter.soa.internal.common;

import java.util.HashMap;
import java.util.Map;

import org.apache.log4j.Logger;

/**
 * Performance journaling: logs the time between markStart and markEnd of a name. Enabled with the
 * system property soa.monitor=true; otherwise every call does nothing.
 */
public class Monitor
{
    private static final Logger logger = Logger.getLogger(Monitor.class);

    private static final boolean enabled = Boolean.getBoolean("soa.monitor");

    private static final ThreadLocal<Map<String, Long>> starts = ThreadLocal.withInitial(HashMap::new);

    public static void markStart(String name)
    {
        if (enabled)
        {
            starts.get().put(name, System.nanoTime());
        }
    }

    /** An end without a start is ignored. */
    public static void markEnd(String name)
    {
        if (enabled)
        {
            Long start = starts.get().remove(name);
            if (start != null)
            {
                logger.info(name + ": " + (System.nanoTime() - start) / 1000000 + "ms");
            }
        }
    }
}
