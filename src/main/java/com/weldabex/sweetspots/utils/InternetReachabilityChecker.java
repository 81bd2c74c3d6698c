/*
 * Decides whether the internet is reachable by opening a connection to a URL and treating only an
 * HTTP 200 as success. The default URL comes from Utils.serverUrl, with a 3000 ms timeout.
 * checkHostAccess starts a ConnectionInterruptor thread before connecting. After the timeout, that
 * thread disconnects the connection and sets isTimedOut through onConnectionInterrupted.
 */
package com.weldabex.sweetspots.utils;

import com.weldabex.sweetspots.Logger;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class InternetReachabilityChecker implements  ConnectionInterruptor.IConnectionIterruptionListener {

    private static final String TAG = InternetReachabilityChecker.class.getName();
    private String mUrl;
    /**
     * Volatile because the interrupter thread writes it while the caller's thread reads it.
     */
    private volatile boolean isTimedOut = false;
    private int mTimeOut;
    public InternetReachabilityChecker(String url, int timeout) {
        mUrl = url;
        mTimeOut = timeout;
    }

    public InternetReachabilityChecker() {
        this(Utils.serverUrl("http://www.google.com"), 3000);
    }


    /**
     * @return true if the url answered with 200 and the check did not time out
     */
    public boolean isInternetAvailable() {
        boolean result = false;
        try {

            Logger.info(TAG, "------------------Checking internet connection -------------------");
            URL url = new URL(mUrl);
            HttpURLConnection urlc = (HttpURLConnection) url.openConnection();

            // Any exception, such as a malformed URL, leaves the result false.
            result = checkHostAccess(urlc, mTimeOut);

        } catch (Exception e) {
            // Do nothing
        }
        // A 200 that arrives after the interrupter has fired is still rejected.
        if (result && isTimedOut) {
            result = false;
        }
        Logger.info(TAG, "Internet Available -------------------------> " + result);
        return result;
    }


    /**
     * Try to check access
     */
    boolean checkHostAccess(HttpURLConnection httpURLConnection, int timeout) {
        boolean result = false;
        try {
            // Only the connect timeout is set here; a stalled response is bounded only by the
            // interrupter's disconnect.
            httpURLConnection.setConnectTimeout(timeout);
            httpURLConnection.setRequestProperty("User-Agent", "Test");
            httpURLConnection.setRequestProperty("Connection", "close");

            ConnectionInterruptor connectionInterrupter = new ConnectionInterruptor(this, httpURLConnection, timeout);

            Thread interrupterThread = new Thread(connectionInterrupter);
            interrupterThread.start();

            httpURLConnection.connect();
            int responseCode = httpURLConnection.getResponseCode();
            // Any code other than 200, including 204, counts as unavailable.
            result = responseCode == 200;


        } catch (IOException ex) {
            Logger.log(TAG, "/////////////////////////// IOException in Internet checker /////////////////////// ");
        }
        return result;
    }

    @Override
    public void onConnectionInterrupted() {
        isTimedOut = true;
    }
}
