package com.teamcenter.soa.internal.client;

import com.teamcenter.soa.client.ErrorCodes;
import com.teamcenter.soa.internal.common.LocaleMessageHandler;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import org.apache.log4j.Logger;

/**
 * This class is a BufferedInputStream that also reads and holds the headers
 * for REST ServiceResponses. A ServiceResponse is made up of a set of headers
 * followed by the body. The headers contain additional information about the
 * response.
 * 
 *
 */
public class ServiceResponseIStream extends BufferedInputStream
{
    /**
     * The first line of the header block, as written by ServiceResponseOStream. A stream that does
     * not start with it is read as body only.
     */
    public static final String HEADER_DECLARATION = "ServiceResponseHeader";

    public static final String NEWLINE = "\n";

    private static final byte HEADER_DECLARATION_BYTES[] = HEADER_DECLARATION.getBytes();

    private static final byte NEWLINE_BYTE = NEWLINE.getBytes()[0];

    private static Logger logger = Logger.getLogger(ServiceResponseIStream.class
            .getName());

    /**
     * Filled once, when the header block ends; it stays empty when the stream has no header block.
     */
    private Map<String, String> mResponseHeaders = new HashMap<String, String>();

    private boolean mProcessedHeaders = false;

    /**
     * Holds the header bytes matched or read so far, across several reads, starting with the
     * declaration.
     */
    private List<Byte> mHeaderBytes = new ArrayList<Byte>();

    private boolean mPeeking = false;

    /**
     * The number of bytes in b after the declaration match, which may have refilled it.
     */
    private int mAvailable = 0;

    public ServiceResponseIStream(InputStream in)
    {
        super(in);
    }

    public boolean hasHeaders()
    {
        if (mResponseHeaders.size() > 0)
        {
            return true;
        }
        return false;
    }

    public boolean containsHeader(String headerKey)
    {
        return mResponseHeaders.containsKey(headerKey);
    }

    public String getHeader(String headerKey)
    {
        return mResponseHeaders.get(headerKey);
    }

    @Override
    public synchronized int read() throws IOException
    {
        int c = super.read();

        // Each byte goes through header parsing until mProcessedHeaders is set. A byte that the
        // parsing leaves as body is returned; otherwise the value returned is the byte read after.
        while (c >= 0 && (mProcessedHeaders == false || mPeeking))
        {
            byte b[] = new byte[1];
            b[0] = (byte) c;
            if (readHeaders(b, 0, 1, 1) > 0)
            {
                return b[0] & 0xff;
            }
            c = super.read();
        }
        return c;
    }

    @Override
    public synchronized int read(byte b[], int off, int len)
            throws IOException
    {
        int i = super.read(b, off, len);
        if (i == -1 || mProcessedHeaders || mPeeking)
            return i;

        // Only the first bulk read checks for headers. It returns the number of body bytes left in
        // b after the header bytes are removed.
        return readHeaders(b, off, len, i);
    }

    private int readHeaders(byte b[], int off, int len, int i)
            throws IOException
    {
        int index = 0;

        index = readHeaderDeclaration(b, off, len, i);
        if (mProcessedHeaders)
        {
            return mAvailable;
        }

        index = readToBody(b, off, len, index, mAvailable);
        processHeaders();
        mProcessedHeaders = true;
        return index;
    }

    private int readHeaderDeclaration(byte b[], int off, int len, int available)
            throws IOException
    {
        int offset = 0;
        int index = mHeaderBytes.size();
        mAvailable = available;
        while (index < HEADER_DECLARATION_BYTES.length)
        {
            if (offset >= available)
            {
                // The declaration can be split across reads: b is refilled, and matching resumes
                // at mHeaderBytes.size().
                available = super.read(b, off, len);

                // The stream ended inside the declaration: malformed, as in readToBody.
                if(available <= 0)
                {
                    String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.malformedResponsStream);
                    IOException e = new IOException(errorMessage);
                    logger.error(e);
                    throw e;
                }

                return readHeaderDeclaration(b, off, len, available);
            }

            // The first mismatch means there is no header block, and the bytes read stay in b as
            // body.
            if (b[off + offset] != HEADER_DECLARATION_BYTES[index])
            {
                // no header map found
                mProcessedHeaders = true;
                return off;
            }
            else
            {
                mHeaderBytes.add(new Byte(b[off + offset]));
                index++;
                offset++;
            }
        }
        return offset;
    }

    private int readToBody(byte b[], int off, int len, int index, int available) throws IOException
    {
        // the headers are followed by two new line characters and then the
        // response body
        int i = mHeaderBytes.size() - 1;
        // Stops on three newlines in a row: the last header's own newline plus the two blank lines
        // the writer adds, as in "FOO:BAR\n\n\n".
        while (!(mHeaderBytes.get(i).byteValue() == NEWLINE_BYTE
                  && mHeaderBytes.get(i-1).byteValue() == NEWLINE_BYTE
                  && mHeaderBytes.get(i-2).byteValue() == NEWLINE_BYTE))
        {
            // need to get three line feed characters in a row to move on
            if (index >= available)
            {
                available = super.read(b, off, len);

                // The stream ended before the terminator: the response is treated as malformed,
                // logged and thrown.
                if(available <= 0)
                {
                	String errorMessage = LocaleMessageHandler.getMessage(ErrorCodes.malformedResponsStream);
                    IOException e = new IOException(errorMessage);
                    logger.error(e);
                    throw e;
                }
                    
                return readToBody(b, off, len, 0, available);
            }    
            mHeaderBytes.add(new Byte(b[off + index]));
            index++;
            i++;
        }
        // Moves the body bytes after the headers to the front of b. For example, off 0, available
        // 100 and index 40 copy 60 bytes to b[0..59] and return 60.
        return shift(b, off, available, index);

    }

    /**
     * Decodes the headers as UTF-8 and splits them on '\n'. Empty lines produce no tokens, so the
     * trailing blank lines are skipped. A value is cut at its first ':', a line without ':' makes
     * nextToken throw, and a repeated name keeps its last value.
     */
    private void processHeaders() throws UnsupportedEncodingException

    {
        byte headers[] = new byte[mHeaderBytes.size()];
        for (int i = 0; i < mHeaderBytes.size(); i++)
        {
            headers[i] = mHeaderBytes.get(i).byteValue();
        }
        String headerList = new String(headers, "UTF-8");
        StringTokenizer tokenizer = new StringTokenizer(headerList,
                                                        ServiceResponseIStream.NEWLINE);
        // first token should be the HEADER_DECLARATION
        tokenizer.nextToken();

        while (tokenizer.hasMoreTokens())
        {
            StringTokenizer headerTokenizer = new StringTokenizer(tokenizer
                    .nextToken(), ":");
            
            mResponseHeaders.put(headerTokenizer.nextToken().trim(),
                                 headerTokenizer.nextToken().trim());
        }
    }

    private int shift(byte b[], int off, int available, int index)
    {
        for (int i = index; i < available; i++)
        {
            b[off + i - index] = b[off + i];
        }
        return available - index;
    }
}
