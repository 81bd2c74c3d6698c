package com.weldabex.sweetspots.utils;

import android.os.AsyncTask;
import android.util.Log;

import java.net.URL;

import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;
import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

/**
 * One-shot reachability check. It runs a GET off the main thread and reports the URL and the
 * result to the listener on the main thread. Instances come only from isUrlReachable, since an
 * AsyncTask can execute once.
 */
public class ConnectionChecker extends AsyncTask<String, Void, Boolean> {

    private final static String TAG = ConnectionChecker.class.getName();
    private String mUrl;
    private ConnectionCheckerListener mListener;

    /**
     * Private constructor
     */
    private ConnectionChecker(ConnectionCheckerListener listener) {
        this.mListener = listener;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        setUrl(params[0]);
        return isURLreachable();
    }

    @Override
    protected void onPostExecute(Boolean result) {
        super.onPostExecute(result);
        mListener.reachabilityResult(mUrl, result);
    }

    /**
     * Check if default url - google is reachable
     */
    public static void isUrlReachable(ConnectionCheckerListener listener) {
        // The default target goes through Utils.serverUrl like the other server addresses.
        isUrlReachable(Utils.serverUrl("http://www.google.com"), listener);
    }

    /**
     * Check if given url is reachable
     */
    public static void isUrlReachable(String url, ConnectionCheckerListener listener) {
        new ConnectionChecker(listener).execute(url);
    }

    /**
     * Test url for reachability
     */
    private boolean isURLreachable()  {


        boolean ret = false;

        HttpParams httpParameters = new BasicHttpParams();

        // Set the timeout in milliseconds until a connection is established.
        // The default value is zero, that means the timeout is not used.
        // Default is here 3 sec
        int timeoutConnection = 3000;
        HttpConnectionParams.setConnectionTimeout(httpParameters, timeoutConnection);


        // Set the default socket timeout (SO_TIMEOUT)
        // in milliseconds which is the timeout for waiting for data.
        // Default is here 5 sec
        int timeoutSocket = 5000;
        HttpConnectionParams.setSoTimeout(httpParameters, timeoutSocket);


        try {


            // Any status below 400, redirects included, counts as reachable. Any exception leaves
            // the result false.
            HttpClient client = new DefaultHttpClient(httpParameters);
            HttpContext context = new BasicHttpContext();
            URL url = new URL(mUrl);

            // Rebuilding from protocol, host, port and file drops user info and any "#" fragment
            // while keeping the query.
            URL urlfixed = new URL(url.getProtocol(), url.getHost(), url.getPort(), url.getFile());
            // Perform a GET request to the correct urlfixed
            HttpGet httpGet = new HttpGet(urlfixed.toString());
            // Execute the request, and get the code

            HttpResponse response = client.execute(httpGet, context);
            // Check the return code for success
            ret = response.getStatusLine().getStatusCode() < 400;
            client.getConnectionManager().shutdown();
        } catch (Exception exc) {
            Log.e(TAG, "ConnectionChecker - isURLreachable: ", exc);
        }

        return ret;

    }


    private void setUrl( String url) {
        if (!url.startsWith("http://") && !url.startsWith("https://")) {
            url = "http://" + url;
        }
        mUrl = url;
    }

    /**
     * Listener class for Async task for checking connections
     */
    public interface ConnectionCheckerListener {
        void reachabilityResult(String url, boolean isReachable);
    }
}
