/*
 * Watches the device's network connection and tells a listener whenever its state or type changes,
 * outside any fragment lifecycle. The constructor registers a receiver for connectivity
 * broadcasts, runs a one-off detection, and at once sends the listener the detected state. Later
 * broadcasts recompute the connected state and type from the active network. They notify only when
 * either differs from the last broadcast result. Detection and broadcasts keep separate state
 * fields but share mConnectionType, and cleanup is the only place the receiver is unregistered.
 */
package com.weldabex.cloudcheck.basictests.speedtest.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.weldabex.cloudcheck.basictests.speedtest.ConnectionType;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

public class ConnectivityAwareReciever {

    /**
     * Set to null by cleanup, which makes a second cleanup call do nothing.
     */
    private ConnectivityReceiver mConnectivityReceiver;
    private ConnectivityChangeListener mConnectivityChangeListener;
    /**
     * Last state seen from a broadcast; detection never updates it. Example: on Wi-Fi at
     * construction the listener gets (WIFI, CONNECTED). The first broadcast then also yields
     * CONNECTED, compares it with the stored DISCONNECTED, and calls the listener a second time.
     */
    private ConnectionState mCurrentStateFromBroadcast = ConnectionState.DISCONNECTED;
    /**
     * Written only by detection and read only for the initial callback from the constructor.
     */
    private ConnectionState mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
    /**
     * Null until detection or a broadcast sets it, and a null value always counts as a change in
     * the broadcast comparison.
     */
    private ConnectionType mConnectionType;
    
    private Context mContext;

    public ConnectivityAwareReciever(Context context, ConnectivityChangeListener connectivityChangeListener) {
        mConnectivityChangeListener = connectivityChangeListener;
        mConnectivityReceiver = new ConnectivityReceiver();
        mContext = context;
        onResume();
        updateStateFromDetection();
        if (connectivityChangeListener != null) {
            // The type can still be null here when the active network is neither mobile nor Wi-Fi,
            // because detection's default branch leaves mConnectionType as it was.
            connectivityChangeListener.onConnectionChanged(mConnectionType, mCurrentStateFromDetection); //initial state
        }
    }
    
    /**
     * The constructor calls this, so callers need not call it before the first broadcasts arrive.
     */
    public void onResume() {
        IntentFilter INTENT_FILTER_CONNECTIVITY = new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE");
        this.mContext.registerReceiver(mConnectivityReceiver, INTENT_FILTER_CONNECTIVITY);
    }

    /**
     * Unregisters through the same context used to register, after which no further changes are
     * reported.
     */
    public void cleanup() {
        if (mConnectivityReceiver != null) {
            this.mContext.unregisterReceiver(mConnectivityReceiver);
            mConnectivityReceiver = null;
        }
    }

    /**
     * Receives the detected state once from the constructor, then every change the broadcasts
     * reveal.
     */
    public interface ConnectivityChangeListener {

        void onConnectionChanged(ConnectionType type, ConnectionState mConnectionState);
    }

    public enum ConnectionState {
        CONNECTED, DISCONNECTED
    }
    
    private class ConnectivityReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            connectivityActionOnReceive(context);
        }
    }

    /**
     * Maps the active network to a state and a type. A connected mobile network gives
     * CELLULAR_DATA_NETWORK and a connected Wi-Fi network gives WIFI. Any other connected type
     * gives CONNECTED with NONE, and an absent or unconnected network gives DISCONNECTED with
     * NONE.
     */
    protected void connectivityActionOnReceive(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Get current data network state
        NetworkInfo info = cm.getActiveNetworkInfo();
        ConnectionState currentConnectionState;
        ConnectionType connectionType;
        if (info != null && info.isConnected()) {
            currentConnectionState = ConnectionState.CONNECTED;

            switch (info.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                connectionType = ConnectionType.CELLULAR_DATA_NETWORK;
                break;
            case ConnectivityManager.TYPE_WIFI:
                connectionType = ConnectionType.WIFI;
                break;
            default:
                connectionType = ConnectionType.NONE;
            }
        } else {
            // Currently disconnected
            currentConnectionState = ConnectionState.DISCONNECTED;
            connectionType = ConnectionType.NONE;
        }
        // Did anything change?
        if (mCurrentStateFromBroadcast == null || !mCurrentStateFromBroadcast.equals(currentConnectionState) ||
                mConnectionType == null || !mConnectionType.equals(connectionType)) {
            // Stored only on a change, so repeated broadcasts with the same state and type produce
            // no callback.
            mCurrentStateFromBroadcast = currentConnectionState;
            mConnectionType = connectionType;
            if (mConnectivityChangeListener != null) {
                mConnectivityChangeListener.onConnectionChanged(mConnectionType, mCurrentStateFromBroadcast);
            }
        }
    }

    /**
     * Unlike the broadcast path, this does not ask whether the active network is connected; it
     * takes the active network's type and asks a per-type manager for a finer state.
     */
    protected void updateStateFromDetection() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);

        // check if gsm, wifi or not connected at all
        NetworkInfo ni = cm.getActiveNetworkInfo();
        if (ni != null) {
            switch (ni.getType()) {
            case ConnectivityManager.TYPE_MOBILE:
                updateStateFromCellularDataNetwork();
                break;
            case ConnectivityManager.TYPE_WIFI:
                updateStateFromWifi();
                break;
            default:
                // Other network types count as disconnected and leave mConnectionType unchanged.
                mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            }
        } else {
            mConnectionType = ConnectionType.NONE;
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
        }
    }

    /**
     * CONNECTING leaves the previous detection state in place, and every other non-connected state
     * maps to DISCONNECTED. The type is set to cellular whatever the state.
     */
    private void updateStateFromCellularDataNetwork() {
        ConnectivityManager cManager = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        switch (info.getState()) {
        case CONNECTED:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_UNKNOWN)");
            mCurrentStateFromDetection = ConnectionState.CONNECTED;
            break;

        case DISCONNECTED:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_UNKNOWN)");
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            break;

        case DISCONNECTING:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_UNKNOWN)");
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            break;

        case SUSPENDED:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_UNKNOWN)");
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            break;
            
        case UNKNOWN:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_UNKNOWN)");
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            break;

        case CONNECTING:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_UNKNOWN)");
            break;
        }
        mConnectionType = ConnectionType.CELLULAR_DATA_NETWORK;
    }

    /**
     * Judges by the Wi-Fi radio state, not by the network's connection. Only WIFI_STATE_ENABLED
     * counts as connected, an unmatched state value leaves the previous state in place, and the
     * type is set to WIFI in every case.
     */
    private void updateStateFromWifi() {
        WifiManager wifimanager = (WifiManager) mContext.getSystemService(Context.WIFI_SERVICE);
        switch (wifimanager.getWifiState()) {
        case WifiManager.WIFI_STATE_ENABLED:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_ENABLED)");
            mCurrentStateFromDetection = ConnectionState.CONNECTED;
            break;
            
        case WifiManager.WIFI_STATE_DISABLING:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_DISABLING)");
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            break;
            
        case WifiManager.WIFI_STATE_DISABLED:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_DISABLED)");
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            break;
            
        case WifiManager.WIFI_STATE_ENABLING:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(WIFI_STATE_ENABLING)");
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            break;
            
        case WifiManager.WIFI_STATE_UNKNOWN:
            BaseCloudcheckLogger.debug("##ConnectionState-Reciever##", "@updateStateFromDetection(STATE_UNKNOWN)");
            mCurrentStateFromDetection = ConnectionState.DISCONNECTED;
            break;
            
        }
        mConnectionType = ConnectionType.WIFI;
    }

}
