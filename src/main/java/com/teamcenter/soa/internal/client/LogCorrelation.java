package com.teamcenter.soa.internal.client;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.text.DecimalFormat;
import java.util.Collections;
import java.util.Map;
import java.util.Random;
import java.util.Stack;
import java.util.WeakHashMap;

import org.apache.log4j.Logger;

/**
 * The LogCorrelationId is a hierarchical value that is used to associate log entries with an
 * operation.
 * <P>
 * The LogCorrelationId is two-part. The first part identifies the caller of the service. The part
 * consists of a host name portion and a random component.
 * The second part is a variable length that represents the current execution stack of operations.
 * <P>
 * Example: &lt;host&gt;.00000.00001.00003.00002 where &lt;host&gt;.00000 is part 1 of the id and
 * .00001.00003.00002 is part 2 of the id
 * <P>
 * This format of the ID lets you use the part 1 host and random ids to retrieve all log entries for a
 * caller. This in turn can be filtered by execution stack.
 * <P>
 * This class manages the correlation IDs for a given thread of execution. Each thread is assigned a
 * correlation ID that is generated on the first request to the correlation manager.
 */
public class LogCorrelation
{
    /**
     * Per thread map of LogCorrelationIds stacks.
     */
    private static Map<Thread, LogCorrelation> logs = Collections.synchronizedMap(new WeakHashMap<Thread, LogCorrelation>());

    /**
     * Each request ID "stack" maintains a hierarchy of the generated request IDs.
     */
    private Stack<String> stack = new Stack<String>();

    private static Logger logger = Logger.getLogger(LogCorrelation.class);

    /**
     * Create a request id manager for the thread
     */
    private LogCorrelation()
    {
        // The host name is the first part of the ID. If the local host cannot be resolved,
        // "localhost" is used instead of failing.
        String hostName;
        try
        {
            hostName = InetAddress.getLocalHost().getHostName();
        }
        catch (UnknownHostException e)
        {
            hostName = "localhost";
        }
        Random random = new Random();
        DecimalFormat format = new DecimalFormat("00000");

        // The first two entries form part 1 of the ID: the host, then a random number padded to
        // five digits (42 becomes "00042"). Later push and pop calls work on top of these two
        // entries.
        stack.push(hostName);
        stack.push(format.format(random.nextInt(100000)));
    }

    /**
     * Get the request Id manager for the thread.
     * 
     * @return the manger.
     */
    private static LogCorrelation getCurrent()
    {
        Thread t = Thread.currentThread();
        // There is one manager per Thread object. It is created on the first call from that
        // thread, so every thread gets its own random part.
        LogCorrelation rm = logs.get(t);

        if (rm == null)
        {
            rm = new LogCorrelation();
            logs.put(t, rm);
        }
        return rm;
    }

    /**
     * Push the operationId around the other IDs.
     * 
     * @param id
     *        operation ID
     */
    public static void push(String id)
    {
        // The stack holds at most 100 entries. A push beyond that is silently dropped.
        LogCorrelation rIds = LogCorrelation.getCurrent();

        // Avoid stack overflow. We should never have more than a few levels deep.
        if (rIds.stack.size() < 100)
        {
            rIds.stack.push(id);
        }
    }

    /**
     * Pop the last operationID off the stack
     * 
     * @return the most recented pushed operationId.
     */
    public static String pop()
    {
        LogCorrelation rIds = LogCorrelation.getCurrent();

        // Popping an empty stack logs a warning and returns "" instead of throwing. The host and
        // random entries share this stack, so enough pops remove them too.
        if (rIds.stack.size() > 0)
        {
            return rIds.stack.pop();
        }
        logger.warn("Tried top pop past the end of the LogCorrelationId stack.");
        return "";
    }

    /**
     * Get the correlation ID for the current execution context.
     * 
     * @return the correlation ID
     */
    public static String getId()
    {
        StringBuffer cid = new StringBuffer();
        LogCorrelation rIds = LogCorrelation.getCurrent();

        // Joins the entries from bottom to top with dots. For example, [host, 00042, 01, jdoe,
        // 00007] gives "host.00042.01.jdoe.00007". An empty stack gives "".
        String[] array = rIds.stack.toArray(new String[rIds.stack.size()]);
        for (int i = 0; i < array.length; i++)
        {
            if (i > 0)
            {
                cid.append(".");
            }
            cid.append(array[i]);
        }
        return cid.toString();
    }

}
