package com.weldabex.sweetspots.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.SupplicantState;
import android.net.wifi.WifiManager;

import com.weldabex.sweetspots.Logger;

/**
 * This {@code BroadcastReceiver} will listen to the changes of the state from
 * the {@code WiFi} manager.
 *
 * @see IWifiStateListener to listen the changes on the <b>WiFi State</b> from the
 * {@code WifiStateReceiver}
 */
public class WifiStateReceiver extends BroadcastReceiver {
    private static final String TAG = WifiStateReceiver.class.getName();

    private IWifiStateListener mListener;

    public interface IWifiStateListener {

      /**
       * Method called when the device has connection to WiFi
       */
      void onConnectedToWiFi();

      /**
       * Method called when the device has lost connection to WiFi
       */
      void onDisconnectedFromWiFi();
    }

    /**
     * listener must not be null. It is called without a check.
     */
    public WifiStateReceiver(IWifiStateListener listener) { mListener = listener; }

    @Override
    public void onReceive(Context context, Intent intent) {
      String action = intent.getAction();
      WifiManager manager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);

      // Every supplicant state other than COMPLETED, including intermediate ones while connecting,
      // is reported as a disconnect. The listener can therefore get several disconnects during one
      // connection attempt.
      if (WifiManager.SUPPLICANT_STATE_CHANGED_ACTION.equals(action)) {

        // Read from WifiManager at handling time, not from the intent.
        SupplicantState state = manager.getConnectionInfo().getSupplicantState();
        Logger.log(TAG, "@onReceive() : SUPPLICANT -> " + state);

        if (state.equals(SupplicantState.COMPLETED)) {
          mListener.onConnectedToWiFi();
        } else {
          mListener.onDisconnectedFromWiFi();
        }
      } else if (ConnectivityManager.CONNECTIVITY_ACTION.equals(action)) {
        NetworkInfo info = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
        // Connectivity changes on other network types are ignored.
        if (info.getType() == ConnectivityManager.TYPE_WIFI) {
          if (info.isConnected()) {
            mListener.onConnectedToWiFi();
          } else {
            mListener.onDisconnectedFromWiFi();
          }
        }
      }
    }

}
