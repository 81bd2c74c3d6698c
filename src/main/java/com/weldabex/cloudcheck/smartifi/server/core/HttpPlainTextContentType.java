/*
 * Plain-text body strategy: it sets Content-Type to text/plain and sends the body's toString(),
 * which throws NullPointerException for a null body.
 */
package com.weldabex.cloudcheck.smartifi.server.core;

import java.net.HttpURLConnection;

/**
 * HttpPlainTextContentType class
 */
public class HttpPlainTextContentType implements HttpContentType
{
    @Override
    public void setHeaderProperty(HttpURLConnection httpUrlConnection)
    {
        httpUrlConnection.setRequestProperty("Content-Type", "text/plain");
    }

    @Override
    public String toContentType(Object body)
    {
        return body.toString();
    }
}
