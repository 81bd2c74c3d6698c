/*
 * Compresses request bodies with GZIP and labels them with Content-Encoding: gzip. encode wraps
 * gzip and turns any IOException into an empty array after printing the stack trace, so callers
 * never handle a checked exception.
 */
package com.weldabex.cloudcheck.smartifi.server.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.zip.GZIPOutputStream;

/**
 * HttpGzipContentEncoding class to encode in gzip
 */
public class HttpGzipContentEncoding implements HttpContentEncoding
{
    @Override
    public void setHeaderProperty(HttpURLConnection httpUrlConnection)
    {
        httpUrlConnection.setRequestProperty("Content-Encoding", "gzip");
    }

    @Override
    public byte[] encode(byte[] bytes)
    {
        byte[] encodedBytes = new byte[] {};
        try
        {
            encodedBytes = gzip(bytes);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return encodedBytes;
    }

    private byte[] gzip(byte[] bytes) throws IOException
    {
        GZIPOutputStream gzipOutputStream = null;
        try
        {
            ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
            gzipOutputStream = new GZIPOutputStream(byteArrayOutputStream);
            gzipOutputStream.write(bytes);
            gzipOutputStream.flush();
            // Closing writes the GZIP trailer into the byte stream, so toByteArray must come after
            // close or the output is incomplete.
            gzipOutputStream.close();
            return byteArrayOutputStream.toByteArray();
        }
        finally
        {
            // This second close only matters when write or flush threw; closing an already closed
            // GZIPOutputStream does nothing.
            if (gzipOutputStream != null)
            {
                try
                {
                    gzipOutputStream.close();
                } catch (Exception ignore) {}
            }
        }
    }
}
