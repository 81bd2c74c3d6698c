/*
 * Reacts to connectivity broadcasts for Wi-Fi: when Wi-Fi is available and the application-wide
 * isWifiAvailable flag was false, it starts a CheckServer task, then stores the new availability
 * in that flag. Keeping the flag makes the check run on a false-to-true change only, not on every
 * broadcast. The receiving Context is cast to MainActivity, so it must be registered with that
 * activity as its context.
 */
package com.weldabex.sweetspots.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.SweetSpotsApplication;
import com.weldabex.sweetspots.service.CheckServer;

public class ConnectivityChangeReceiver extends BroadcastReceiver {

    private Context context;

    @Override
    public void onReceive(Context context, Intent intent) {
        // Kept in a field so onWifiStateChanged can reach the activity and hand it to CheckServer.
        this.context = context;
        onWifiStateChanged(intent);
    }

    private void onWifiStateChanged(Intent intent) {

        // The intent must carry the network info extra; neither the extras nor the info are
        // null-checked.
        NetworkInfo networkInfo = (NetworkInfo) intent.getExtras().get(ConnectivityManager.EXTRA_NETWORK_INFO);
        if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {

            if(!((SweetSpotsApplication) ((MainActivity) context).getApplication()).isWifiAvailable) {

                if(networkInfo.isAvailable()) {
                    Log.i("ConnectivityChangeReceiver", "CheckingServer");

                    CheckServer checkServer = new CheckServer(context);
                    checkServer.execute();
                }
            }
            ((SweetSpotsApplication) ((MainActivity) context).getApplication()).isWifiAvailable = networkInfo.isAvailable();
        }
    }
}
