/*
 * Builds and runs one HTTP request over HttpURLConnection and turns the response body into an
 * object with JsonParser. The Builder collects the URL, verb, body, headers and flags, and the
 * private constructor picks a body serializer and a body encoding from the builder's enums.
 * execute either replays a canned JSON string without network access or goes through sendAndWait.
 * sendAndWait first checks the class-wide RequestCache, then opens a connection, writes headers
 * and body, reads the response and may cache the raw body. Each instance reuses one read buffer
 * and one connection field, so one instance runs one request at a time.
 */
package com.weldabex.cloudcheck.smartifi.server.core;

import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.URL;
import java.util.Map;

/**
 * HttpManager: simple HttpManager which takes cares about body and url when building request
 */
public class HttpManager
{
    private static final String TAG = "HttpManager";
    private String mUrlValue;
    private HttpURLConnection mConnection;
    private RequestTypes mRequestType;
    private Object mBody;
    private String mFakeJsonResponse;
    /**
     * Timeouts in milliseconds, passed to setConnectTimeout and setReadTimeout; the constructor
     * overwrites both with the builder's values.
     */
    private int mConnectTimeOut = 15000;
    private int mReadTimeOut = 15000;
    private HttpContentType mHttpContentType;
    private HttpContentEncoding mHttpEncoding;
    private Map<String, String> mHeaderParams;
    private boolean mAddToCache;
    /**
     * Static, so every HttpManager reads and writes the same cache, keyed by buildRequestCacheKey.
     */
    private static RequestCache mRequestCache = new RequestCache();
    /**
     * Scratch buffer and accumulator for readContents; contents is reset at the start of each
     * read, so it only ever holds the latest response.
     */
    private byte[] buffer = new byte[8096];
    private ByteArrayOutputStream contents = new ByteArrayOutputStream();
    /**
     * When true, the debug log shows a placeholder instead of the URL, the request and response
     * headers, and both bodies.
     */
    private boolean mIsSensitiveUrl;
    private JsonParser mParser;
    /**
     * When true, doResponse returns the body of a non-200 response instead of throwing
     * HttpManagerResponseException.
     */
    private boolean mIsLoginHttpManager;


    /**
     * HttpManagerReponseException: to catch when a Http request fails (response code other than 200)
     */
    public class HttpManagerResponseException extends Exception
    {
        /**
         * HTTP status of the failed response, for example 404, alongside the server's status
         * message.
         */
        private int code;

        public HttpManagerResponseException(int code, String message)
        {
            super(message);
            this.code = code;
        }

        public int getCode()
        {
            return code;
        }
    }

    /**
     * HttpManagerIOException: to catch when a Http fails in IO environment (no internet, server down, ect...)
     */
    public class HttpManagerIOException extends Exception
    {
    }

    /**
     * This enum represents Request types
     */
    public enum RequestTypes
    {
        /**
         * GET request method.
         */
        GET("GET"),

        /**
         * POST request method.
         */
        POST("POST"),

        /**
         * PUT request method.
         */
        PUT("PUT"),

        /**
         * DELETE request method.
         */
        DELETE("DELETE");


        private String requestName;

        RequestTypes(String requestName)
        {
            this.requestName = requestName;
        }

        /**
         * returns the type which correspond to its current enum value
         * @return the HTTP method name
         */
        public String getType()
        {
            return requestName;
        }
    }


    /**
     * Builder class to create HttpManager
     */
    public static class Builder
    {
        private String mUrl;
        private Object mBodyValue;
        private HttpURLConnection mHttpUrlConnection;
        private RequestTypes mRequestType;
        private String mFakeJsonResponse;
        private Map<String, String> mHeaderParams;
        private JsonParser mParser = JsonParser.INSTANCE;
        /**
         * Timeouts in milliseconds, so 15000 is 15 seconds; by default bodies are JSON and use the
         * identity encoding.
         */
        private int mConnectTimeOut = 15000;
        private int mReadTimeOut = 15000;
        private ContentTypes mContentType = ContentTypes.JSON;
        private ContentEncodings mContentEncoding = ContentEncodings.IDENTITY;
        private boolean mAddToCache;
        private boolean mIsSensitiveUrl;
        private boolean mIsLoginHttpManager = false;

        /**
         * Read by HttpManager.setContentType: FORM and PLAIN_TEXT send body.toString(), and JSON
         * serializes the body through the parser.
         */
        public enum ContentTypes
        {
            /**
             * Json
             */
            JSON,
            /**
             * FORM
             */
            FORM,
            /**
             * Plain text
             */
            PLAIN_TEXT
        }

        /**
         * GZIP compresses the written body and adds Content-Encoding: gzip; any other value uses
         * HttpIdentityContentEncoding.
         */
        public enum ContentEncodings
        {
            /**
             * Identidy
             */
            IDENTITY,

            /**
             * GZIP
             */
            GZIP
        }

        public Builder()
        {
        }

        /**
         * Sets the request url
         *
         * @param url the request url.
         * @return the current builder
         */
        public Builder urlTarget(String url)
        {
            this.mUrl = url;
            return this;
        }


        /**
         * Sets the current body value
         *
         * @param value the request body
         * @return the current builder
         */
        public Builder bodyValue(Object value)
        {
            // Serialized only at send time by the chosen content type; FORM and PLAIN_TEXT call
            // toString() on it for POST and PUT, so it must then be non-null.
            mBodyValue = value;
            return this;
        }


        /**
         * Sets the headerParam to add to the request
         *
         * @param value the header parameters
         * @return the current builder
         */
        public Builder headerParams(Map<String, String> value)
        {
            // Stored by reference, so later changes to the map alter both the sent headers and the
            // cache key.
            mHeaderParams = value;
            return this;
        }

        /**
         * Set if the url contains sensitive datas (Example: login data, password...).
         *
         * @param value - true/false
         * @return the current builder
         */
        public Builder setSensitiveUrl(boolean value)
        {
            // Affects only what is logged; the request itself is sent the same way.
            mIsSensitiveUrl = value;
            return this;
        }

        /**
         * Set the content type of the body message
         *
         * @param contentTypes - the enum of possible content body
         * @return the current builder
         */
        public Builder setContentType(ContentTypes contentTypes)
        {
            mContentType = contentTypes;
            return this;
        }

        /**
         * Checks the verb, then the URL, then the parser, and throws IllegalArgumentException at
         * the first one missing. The verb is stored before its check. The builder is not reset, so
         * it can build more managers with the same settings.
         */
        public HttpManager build(RequestTypes requestType)
        {
            this.mRequestType = requestType;
            if (requestType == null)
            {
                throw new IllegalArgumentException("You need to provide a RequestType to create an instance");
            }
            if (mUrl == null)
            {
                throw new IllegalArgumentException("You need to provide an URL to create an instance");
            }
            if (mParser == null)
            {
                throw new IllegalArgumentException("You need to provide a parser");
            }

            return new HttpManager(this);
        }
    }

    /**
     * Copies every builder field before creating the strategies; mParser must be assigned first
     * because the JSON content type captures it.
     */
    private HttpManager(Builder builder)
    {
        mUrlValue = builder.mUrl;
        mConnection = builder.mHttpUrlConnection;
        mRequestType = builder.mRequestType;
        mBody = builder.mBodyValue;
        mHeaderParams = builder.mHeaderParams;
        mConnectTimeOut = builder.mConnectTimeOut;
        mReadTimeOut = builder.mReadTimeOut;
        mFakeJsonResponse = builder.mFakeJsonResponse;
        mAddToCache = builder.mAddToCache;
        mIsSensitiveUrl = builder.mIsSensitiveUrl;
        mParser = builder.mParser;
        mIsLoginHttpManager = builder.mIsLoginHttpManager;

        setContentType(builder);
        setContentEncoding(builder);
    }

    private void setContentType(Builder builder)
    {
        // Any value other than FORM or JSON, including PLAIN_TEXT, falls through to the plain-text
        // branch.
        if (builder.mContentType == Builder.ContentTypes.FORM)
        {
            mHttpContentType = new HttpFormContentType();
        }
        else if (builder.mContentType == Builder.ContentTypes.JSON)
        {
            mHttpContentType = new HttpJsonContentType(mParser);
        }
        else
        {
            mHttpContentType = new HttpPlainTextContentType();
        }
    }

    private void setContentEncoding(Builder builder)
    {
        if (builder.mContentEncoding == Builder.ContentEncodings.GZIP)
        {
            mHttpEncoding = new HttpGzipContentEncoding();
        }
        else
        {
            mHttpEncoding = new HttpIdentityContentEncoding();
        }
    }

    /**
     * enable to execute the http request
     * @param clazz The class of the return message object. Used for deserialisation.
     * @param <T> The return message object type
     * @return An object which inherit from the retured class
     * @throws Exception in case of there is an exception in the serialisation/deserialisation
     */
    public <T> T execute(Class<T> clazz) throws Exception
    {
        // A non-null canned response skips both the network and the cache.
        if (mFakeJsonResponse != null)
        {
            return sendAndWaitFake(clazz);
        }
        else
        {
            return sendAndWait(clazz);
        }
    }

    /**
     * Logs what the request would send, then parses the canned JSON into clazz. For POST and PUT
     * it also sets the content header on mConnection and logs the serialized body; GET and DELETE
     * log no body.
     */
    private <T> T sendAndWaitFake(Class<T> clazz) throws HttpManagerIOException, HttpManagerResponseException
    {
        // region Log
        BaseCloudcheckLogger.debug(TAG, "--------------#####FAKE REQUEST#####-------------");
        BaseCloudcheckLogger.debug(TAG, "FAKE URL HIT --> " + mUrlValue);
        BaseCloudcheckLogger.debug(TAG, "    Verb --> " + mRequestType);
        BaseCloudcheckLogger.debug(TAG, "    Headers --> " + (mHeaderParams != null ? mHeaderParams.toString() : "Empty header."));
        switch (mRequestType)
        {
            case POST:
            case PUT:
                mConnection.setDoOutput(true);
                mHttpContentType.setHeaderProperty(mConnection);
                BaseCloudcheckLogger.debug(TAG, "    Body --> " + mHttpContentType.toContentType(mBody));
                break;
            case GET:
            case DELETE:
                break;

        }
        BaseCloudcheckLogger.debug(TAG,"--------------#####END FAKE REQUEST#####-------------");

        BaseCloudcheckLogger.debug(TAG,"--------------#####FAKE RESPONSE#####-------------");
        BaseCloudcheckLogger.debug(TAG,"FAKE Body --> " + mFakeJsonResponse);
        BaseCloudcheckLogger.debug(TAG,"--------------#####END FAKE RESPONSE#####-------------");

        // endregion
        return mParser.parse(mFakeJsonResponse, clazz);
    }

    /**
     * enable to start the http request
     *
     * @param clazz The class of the return message object. Used for deserialisation.
     * @param <T> The return message object type
     * @return An object which inherit from the retured class
     * @throws HttpManagerIOException if the connection fails
     * @throws HttpManagerResponseException if the response code is not 200
     */
    private <T> T sendAndWait(Class<T> clazz) throws HttpManagerIOException, HttpManagerResponseException
    {
        T result = null;


        // The cache is read for every request, but only requests with mAddToCache are stored. A
        // hit returns before any connection is opened, so no status code is checked for it.
        int cacheKey = buildRequestCacheKey();
        String cachedValue = mRequestCache.get(cacheKey);
        if (cachedValue != null)
        {
            BaseCloudcheckLogger.debug(TAG, "--------------#####CACHED REQUEST#####-------------");
            BaseCloudcheckLogger.debug(TAG, "Key --> " + cacheKey);
            BaseCloudcheckLogger.debug(TAG, "Value --> " + cachedValue);
            BaseCloudcheckLogger.debug(TAG, "--------------#####CACHED REQUEST#####-------------");
            return mParser.parse(cachedValue, clazz);
        }

        try
        {
            URL url = new URL(mUrlValue);
            // Each call opens a fresh connection and replaces any earlier one in mConnection.
            mConnection = (HttpURLConnection)url.openConnection();
            mConnection.setReadTimeout(mReadTimeOut);
            mConnection.setConnectTimeout(mConnectTimeOut);

            // region Log
            BaseCloudcheckLogger.debug(TAG, "--------------#####REQUEST#####-------------");
            // doRequest must finish before doResponse, because getResponseCode sends the request
            // and after that the headers and body can no longer change.
            doRequest();
            BaseCloudcheckLogger.debug(TAG, "--------------#####END REQUEST#####-------------");
            // endregion

            // region Log
            BaseCloudcheckLogger.debug(TAG, "--------------#####RESPONSE#####-------------");
            String body = doResponse();
            BaseCloudcheckLogger.debug(TAG, "--------------#####END RESPONSE#####-------------");
            // endregion
            result = mParser.parse(body, clazz);

            // The raw body is cached, not the parsed object, so later hits re-parse it into
            // whatever class they request. It is stored only after parsing succeeded, with
            // RequestCache's default 30 second lifetime.
            if (mAddToCache)
            {
                mRequestCache.put(cacheKey, body);
            }
        }
        catch (MalformedURLException e)
        {
            // MalformedURLException is a subclass of IOException, so it must be caught first; both
            // branches log the error and rethrow HttpManagerIOException.
            e.printStackTrace();
            BaseCloudcheckLogger.error(TAG, e.toString());
            throw new HttpManagerIOException();
        }
        catch (IOException e)
        {
            e.printStackTrace();
            BaseCloudcheckLogger.error(TAG, e.toString());
            throw new HttpManagerIOException();

        }
        finally
        {
            // Runs after both success and failure; a cache hit returns before the try, so it opens
            // and closes nothing.
            if (mConnection != null)
            {
                mConnection.disconnect();
            }
        }



        return result;
    }

    /**
     * Concatenates the URL, the verb, the header map's text and the body's text, then hashes the
     * result. Example: a GET with no headers and no body is keyed by (url + "GET").hashCode().
     * Header maps with the same entries in a different iteration order can produce different keys.
     */
    private int buildRequestCacheKey()
    {
        StringBuilder keyBuilder = new StringBuilder();
        keyBuilder.append(mUrlValue);
        keyBuilder.append(mRequestType.toString());

        if (mHeaderParams != null)
        {
            keyBuilder.append(mHeaderParams.toString());
        }
        if (mBody != null)
        {
            keyBuilder.append(mBody);
        }
        return keyBuilder.toString().hashCode();
    }

    /**
     * Headers are set first and logged next, so the log shows the final set. The body comes last
     * because opening the output stream connects and fixes the headers.
     */
    private void doRequest() throws IOException
    {
        setRequestParams();
        log();
        setRequestBody();
    }

    private void setRequestParams() throws ProtocolException
    {
        mConnection.setRequestMethod(mRequestType.getType());
        // The fixed Accept and Accept-Language headers are set first. Caller parameters then go
        // through addRequestProperty, so a caller key with the same name adds a value instead of
        // replacing it.
        mConnection.setRequestProperty("Accept", "application/json");
        mConnection.setRequestProperty("Accept-Language", "en;q=1, fr;q=0.9, de;q=0.8, zh-Hans;q=0.7, zh-Hant;q=0.6, ja;q=0.5");

        if (mHeaderParams != null)
        {
            for (Map.Entry<String, String> param : mHeaderParams.entrySet())
            {
                mConnection.addRequestProperty(param.getKey(), param.getValue());
            }
        }

        // Only POST and PUT get Content-Type and Content-Encoding headers, matching
        // setRequestBody, which writes a body only for those verbs.
        switch (mRequestType)
        {
            case POST:
            case PUT:
                mHttpContentType.setHeaderProperty(mConnection);
                mHttpEncoding.setHeaderProperty(mConnection);
                break;
            case GET:
            case DELETE:
                break;
        }
    }

    private void log()
    {
        // getRequestProperties only works before the connection is made; it runs here before
        // setRequestBody opens the output stream.
        BaseCloudcheckLogger.debug(TAG, "URL HIT --> " + (!mIsSensitiveUrl ? mConnection.getURL().toExternalForm() : "Not logged, sensitive url."));
        BaseCloudcheckLogger.debug(TAG, "    Verb --> " + mRequestType);
        BaseCloudcheckLogger.debug(TAG, "    Headers --> " + (!mIsSensitiveUrl ? mConnection.getRequestProperties() : "Not logged, sensitive url."));

    }

    private void setRequestBody() throws IOException
    {
        switch (mRequestType)
        {
            case POST:
            case PUT:
                // setDoOutput must come before getOutputStream. The body is serialized, turned
                // into bytes with String.getBytes in the platform default charset, then encoded.
                // If GZIP compression fails, the empty array it returns is still written.
                mConnection.setDoOutput(true);
                String body = mHttpContentType.toContentType(mBody);
                byte[] encodedBytes = mHttpEncoding.encode(body.getBytes());
                mConnection.getOutputStream().write(encodedBytes);
                if (!mIsSensitiveUrl)
                {
                    BaseCloudcheckLogger.debug(TAG, "    Body --> " + body);
                }
                else
                {
                    BaseCloudcheckLogger.debug(TAG, "    Body --> " + "Not logged, sensitive url.");
                }
                break;
            case GET:
            case DELETE:
                break;
        }
    }

    private String doResponse() throws IOException, HttpManagerResponseException
    {
        // Only 200 counts as success. Any other status, including other 2xx codes, reads the error
        // stream, which may be null and leave body null.
        int responseCode = mConnection.getResponseCode();
        String message = mConnection.getResponseMessage();
        String body = null;
        if (responseCode == HttpURLConnection.HTTP_OK)
        {
            body = readContents(mConnection.getInputStream());
        }
        else
        {
            body = readContents(mConnection.getErrorStream());
        }
        BaseCloudcheckLogger.debug(TAG, "    Headers --> " + (!mIsSensitiveUrl ? mConnection.getHeaderFields() : "Not logged, sensitive url."));
        BaseCloudcheckLogger.debug(TAG, "    Response code -> " + responseCode + "\n    Message -> " + message);
        //Only log body if it is not null.
        if (body != null)
        {
            if (!mIsSensitiveUrl)
            {
                BaseCloudcheckLogger.debug(TAG, "    Body --> " + body);
            }
            else
            {
                BaseCloudcheckLogger.debug(TAG, "    Body --> " + "Not logged, sensitive url.");
            }
        }

        // A login manager returns the error body as if it were a success, so its caller parses the
        // error payload into the result type.
        if (!mIsLoginHttpManager && responseCode != HttpURLConnection.HTTP_OK)
        {
            throw new HttpManagerResponseException(responseCode, message);
        }

        return body;
    }

    /**
     * Reads until read returns a non-positive count, which is -1 at end of stream. All bytes are
     * decoded as UTF-8 in one step, so multi-byte characters split across reads stay intact. A
     * null stream yields null.
     */
    private String readContents(InputStream inputStream) throws IOException
    {
        if (inputStream != null)
        {
            contents.reset();
            while (true)
            {
                int amount = inputStream.read(this.buffer, 0, this.buffer.length);
                if (amount <= 0) break;
                contents.write(this.buffer, 0, amount);
            }
            return contents.toString("UTF-8");
        }
        return null;
    }
}
