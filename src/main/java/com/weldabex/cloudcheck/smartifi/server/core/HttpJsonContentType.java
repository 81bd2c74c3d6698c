package com.weldabex.cloudcheck.smartifi.server.core;

import java.net.HttpURLConnection;

/**
 * HttpJsonContentType class
 */
public class HttpJsonContentType implements HttpContentType
{
    private final JsonParser mParser;

    /**
     * The constructor
     * @param parser the parser used to serialize the body
     */
    public HttpJsonContentType(JsonParser parser)
    {
        mParser = parser;
    }

    @Override
    public void setHeaderProperty(HttpURLConnection httpUrlConnection)
    {
        httpUrlConnection.setRequestProperty("Content-Type", "application/json");
    }

    @Override
    public String toContentType(Object body)
    {
        // Serialized with the injected parser; with JsonParser.INSTANCE, NaN and infinite Double
        // values are written as 0.0.
        return mParser.format(body);
    }
}
