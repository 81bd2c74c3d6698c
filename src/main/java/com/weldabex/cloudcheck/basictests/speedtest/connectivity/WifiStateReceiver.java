/*
 * Turns two kinds of system broadcast into Wi-Fi connected or disconnected callbacks on a single
 * listener. A supplicant state change counts as connected only in state COMPLETED, and every other
 * state is reported as disconnected. A connectivity change is acted on only when its network info
 * is of Wi-Fi type, and is then reported according to whether that network is connected. Any other
 * action is ignored, and the listener is fixed when the object is built.
 */
package com.weldabex.cloudcheck.basictests.speedtest.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;

import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

/**
 * Notifies a listener when Wi-Fi gets connected or disconnected.
 */
public class WifiStateReceiver extends BroadcastReceiver {
    private static final String TAG = WifiStateReceiver.class.getSimpleName();

    private IWifiStateListener mListener;

    public interface IWifiStateListener {
        void onConnectedToWiFi();
        void onDisconnectedFromWiFi();
    }

    /**
     * Private, so instances come only from newInstance, which guarantees a listener.
     */
    private WifiStateReceiver() {
    }

    public static WifiStateReceiver newInstance(IWifiStateListener p_listener) {
        // Rejecting null here lets onReceive call the listener without any checks.
        if (p_listener == null) {
            throw new IllegalArgumentException("The Listener can not be null at this point");
        }

        WifiStateReceiver result = new WifiStateReceiver();
        result.mListener = p_listener;

        return result;
    }

    @Override
    public void onReceive(Context p_context, Intent p_intent) {
        String lAction = p_intent.getAction();

        WifiManager wifiMgr = (WifiManager) p_context.getSystemService(Context.WIFI_SERVICE);

        if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(lAction)) {
            WifiInfo winfo = wifiMgr.getConnectionInfo();
            SupplicantState lSupplicantState = winfo.getSupplicantState();

            BaseCloudcheckLogger.debug(TAG, "@onReceive() : SUPPLICANT -> " + lSupplicantState);

            // Intermediate handshake states also land in the else branch, so a single connection
            // attempt may report disconnected several times before it reports connected.
            if (lSupplicantState.equals(SupplicantState.COMPLETED)) {
                mListener.onConnectedToWiFi();
            } else {
                mListener.onDisconnectedFromWiFi();
            }

        } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(lAction)) {
            Bundle extras = p_intent.getExtras();
            // Reads the NetworkInfo extra that this broadcast carries with it.
            NetworkInfo netInfo = (NetworkInfo)extras.get (ConnectivityManager.EXTRA_NETWORK_INFO);
            // Changes on non-Wi-Fi networks such as mobile data are ignored.
            if (netInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                if (netInfo.isConnected()) {
                    mListener.onConnectedToWiFi();
                } else {
                    mListener.onDisconnectedFromWiFi();
                }
            }
        }
    }
}
