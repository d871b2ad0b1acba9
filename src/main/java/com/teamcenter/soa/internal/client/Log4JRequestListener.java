/*
 * Logs each service call in one of two modes, fixed when the listener is built from the logger's
 * DEBUG state. The detail mode writes the full request and response XML at DEBUG. The summary mode
 * writes one INFO line with elapsed time and sizes. In summary mode serviceRequest stores start
 * data in a static map keyed by the current thread id, and serviceResponse reads it back, pairing
 * each response with the last request started on that thread.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.RequestListener;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.apache.log4j.Logger;

public class Log4JRequestListener implements RequestListener
{
    private boolean       details   = false;
    private Logger        logger    = null;

    // Track request start data per thread
    private static Map<Long, RequestData> startInfo = new ConcurrentHashMap<Long, RequestData>();
    
    // Formats a byte count as a right aligned size string
    private static String toSizeString(int size)
    {
        // Values over 1024 are divided down with integer division. 5000 gives "4Kb", and 3000000
        // gives 2929 and then "2Mb", while 1024 itself stays "1024bytes". The result is
        // right-aligned to 9 characters.
        String s = "" + size + "bytes";
        if (size > 1024)
        {
            size = size / 1024;
            s = "" + size + "Kb   ";
            if (size > 1024)
            {
                size = size / 1024;
                s = "" + size + "Mb   ";
            }
        }
        return String.format("%1$9s", s);
    }

    public Log4JRequestListener(Logger logger)
    {
        this.logger = logger;
        this.details = this.logger.isDebugEnabled();
    }

    @Override
    public void serviceRequest(Info info)
    {
        if (details)
        {
            logger.debug(info.id + ": " + info.service + "." + info.operation + "\n" + info.xmlDocument + "\n" + "\n");
        }
        else
        {
            RequestData data = new RequestData();
            data.startTime = System.nanoTime();
            // Sizes are String lengths, so they count characters, not encoded bytes.
            data.sizeOut = info.xmlDocument.length();
            startInfo.put(new Long(Thread.currentThread().getId()), data);
        }
    }

    @Override
    public void serviceResponse(Info info)
    {
        if (details)
        {
            logger.debug(info.id + "\n" + info.xmlDocument + "\n" + "\n");
        }
        else
        {
            // Entries are never removed; each request on a thread overwrites that thread's
            // previous entry.
            RequestData data = startInfo.get(new Long(Thread.currentThread().getId()));
            data.sizeIn = info.xmlDocument.length();
            data.endTime = System.nanoTime();
            long timeElapse = (data.endTime - data.startTime) / 1000000;
            logger.info(info.id + ": " + String.format("%1$-65s", (info.service + "." + info.operation))
            				+ "(Time: " + String.format("%1$9s", timeElapse + "ms") + ", "
            				+ "Request: " + toSizeString(data.sizeOut) + ", "
            				+ "Response: " + toSizeString(data.sizeIn) + ")");
        }
    }

    private class RequestData
    {
        private long startTime;
        private long endTime;
        private int  sizeOut;
        private int  sizeIn;
    }
}
