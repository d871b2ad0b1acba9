/*
 * Reads a whole service response as UTF-8 text on top of DigitalSignatureIStream. It drains the
 * stream in chunks into one String. Read failures become a ConnectionException. The reader and
 * this stream are closed on every path, so the stream cannot be read again after readToEnd.
 */
package com.teamcenter.soa.internal.client;

import com.teamcenter.schemas.soa._2006_03.exceptions.ConnectionException;
import com.teamcenter.schemas.soa._2006_03.exceptions.InternalServerException;
import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

import org.apache.log4j.Logger;

/**
 * This class implements an InputStream which also provides a method of
 * reading the complete ServiceResponse into a String.
 *
 */
public class ServiceResponseStream extends DigitalSignatureIStream
{
    private static final int BUFFER_SIZE = 8192;

    private static Logger logger = Logger.getLogger(ServiceResponseStream.class
            .getName());

    public ServiceResponseStream(InputStream in)
    {
        super(in);
    }

    public final String readToEnd() throws InternalServerException
    {
        StringBuilder sb = new StringBuilder();
        // The array has one spare slot, because every read asks for at most BUFFER_SIZE chars.
        char buffer[] = new char[BUFFER_SIZE + 1];
        int count = 0;
        InputStreamReader reader = null;
        try
        {
            reader = new InputStreamReader(this, "UTF-8");

            // For example, a 20000-char body arrives as reads of 8192, 8192 and 3616 chars, then
            // -1 ends the loop.
            count = reader.read(buffer, 0, BUFFER_SIZE);
            while (count != -1)
            {
                sb.append(buffer, 0, count);
                count = reader.read(buffer, 0, BUFFER_SIZE);
            }
                        
            return sb.toString();
        }
        catch (IOException e)
        {
            String ioReceiveMessage = LocaleMessageHandler.getMessage(ErrorCodes.httpIOReceiveError, new String[] {e.getMessage()});
            logger.error(ioReceiveMessage);
            // Logs the text received before the failure.
            logger.error(sb.toString());
            throw new ConnectionException(ioReceiveMessage, ErrorCodes.httpIOReceiveError.getCode(), 
					ErrorCodes.httpIOReceiveError.getSeverity().ordinal());
        }
        finally
        {
            // Close errors are swallowed so they do not replace the returned text or the
            // ConnectionException.
            try
            {
                if (reader != null)
                {
                    reader.close();
                }
                this.close();
            }
            catch (IOException e)
            {
            }
        }
    }
}
