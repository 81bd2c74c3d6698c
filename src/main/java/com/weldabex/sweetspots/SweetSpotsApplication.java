/*
 * Runs before any activity: installs the Android resource provider that ResourceManager hands out,
 * and stamps the first-run time once. It also holds app-wide fields that other code sets.
 */
package com.weldabex.sweetspots;

import android.app.Application;

import com.weldabex.cloudcheck.smartifi.resources.AndroidProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;
import com.weldabex.sweetspots.cache.LocalData;

public class SweetSpotsApplication extends Application {

    /**
     * Successful server checks (connection created, checkup started); 2 means the server is ready
     */
    public int serverCheckCount;

    public boolean isWifiAvailable;

    @Override
    public void onCreate() {
        super.onCreate();
        ResourceManager.setResourceProvider(new AndroidProvider(this));

        LocalData localData = new LocalData(this);
        // A stored 0 means the time was never stamped, so later launches keep the first value.
        if (localData.getFirstRunTimestamp() == 0) {
            localData.setFirstRunTimestamp(System.currentTimeMillis());
        }
    }

    public boolean isServerReady() {
        // True only at exactly two successful checks.
        return serverCheckCount == 2;
    }
}
