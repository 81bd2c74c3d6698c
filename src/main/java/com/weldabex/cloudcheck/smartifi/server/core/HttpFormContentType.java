/*
 * Form-encoded body strategy: it sets Content-Type to application/x-www-form-urlencoded and sends
 * the body's toString() unchanged, so the caller supplies text that is already encoded.
 */
package com.weldabex.cloudcheck.smartifi.server.core;

import java.net.HttpURLConnection;

/**
 * HttpFormContentType Class
 */
public class HttpFormContentType implements HttpContentType
{
    @Override
    public void setHeaderProperty(HttpURLConnection httpUrlConnection)
    {
        httpUrlConnection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
    }

    @Override
    public String toContentType(Object body)
    {
        return body.toString();
    }
}
