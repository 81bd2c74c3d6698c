package com.weldabex.cloudcheck.smartifi.server.core;

import java.net.HttpURLConnection;

/**
 * HttpContentEncoding Interface
 */
public interface HttpContentEncoding
{
    /**
     * Set the heder property of Http connection
     * @param httpUrlConnection : The HttpUrlConnection to set
     */
    void setHeaderProperty(HttpURLConnection httpUrlConnection);

    /**
     * Encode the body content
     *
     * @param bytes : The byte to encode
     * @return The encoded bytes
     */
    byte[] encode(byte[] bytes);
}
