package com.weldabex.cloudcheck.smartifi.server.core;

import java.net.HttpURLConnection;

/**
 * HttpContentType Interface
 */
public interface HttpContentType
{
    /**
     * Set the heder property of Http connection
     * @param httpUrlConnection : The HttpUrlConnection to set
     */
    void setHeaderProperty(HttpURLConnection httpUrlConnection);

    /**
     * set the content type body
     * @param body The body object
     * @return String The body String
     */
    String toContentType(Object body);
}
