/*
 * Acts as a watchdog for an HttpURLConnection: run sleeps for the timeout, then notifies the
 * listener and disconnects the connection. It does this whether or not the request finished first.
 * For that reason it must run on its own thread, started just before the blocking connect, as
 * InternetReachabilityChecker does.
 */
package com.weldabex.sweetspots.utils;

import com.weldabex.sweetspots.Logger;

import java.net.HttpURLConnection;

/**
 *
 * Interrupt internet connection if no response can be get within predefined time length
 */
public class ConnectionInterruptor implements Runnable {

    private IConnectionIterruptionListener mClient;
    private static final String TAG = ConnectionInterruptor.class.getName();
    private boolean mRun = false;
    private HttpURLConnection mConnection;
    private int mTimeout;

    /**
     * Constructor
     */
    public ConnectionInterruptor(IConnectionIterruptionListener client, HttpURLConnection connection, int timeout) {
        mClient = client;
        mConnection = connection;
        mTimeout = timeout;
    }

    @Override
    public void run() {
        Logger.log(TAG, "###########ConnectionInterruptor - start interruptor thread #########");
        mRun = true;
        try {
            // Interrupting the sleep disconnects at once; the listener is still notified and the
            // connection is disconnected again below.
            Thread.sleep(mTimeout);
        } catch (InterruptedException exc) {
            mConnection.disconnect();
        }
        // The listener is optional; when it is null, only the disconnect happens.
        if (mClient != null) {
            mClient.onConnectionInterrupted();
        }
        if (mRun) {
            Logger.log(TAG, "###########ConnectionInterruptor - forcing timeout #########");
            mConnection.disconnect();
            mRun = false;
        }
    }


    public interface IConnectionIterruptionListener {
        /**
         * Callback method to inform connection is timed
         */
        void onConnectionInterrupted();
    }
}
