/*
 * Picks the most recent last-known fix across every location provider without requesting fresh
 * updates, and returns null when no provider has a fix.
 */
package com.weldabex.sweetspots.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;

import java.util.List;

public class LocationUtils {

    /* Get Last location from LocationManager.getLastKnownLocation */
    public static Location getLocation(Context context) {
        LocationManager locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        List<String> providers = locationManager.getAllProviders();
        Location bestLocation = null;
        long bestTime = 0;
        for (String provider : providers) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // On API 23 and up, holding neither fine nor coarse permission returns null
                // straight away; with no providers, the loop never runs and null comes back
                // without any permission check.
                if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                        context.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                    return bestLocation;
                }
            }
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null) {
                long time = l.getTime();
                // A newer timestamp wins; on a tie, the provider earlier in the list is kept.
                if (bestLocation == null || l.getTime() > bestTime) {
                    bestLocation = l;
                    bestTime = time;
                }
            }
        }
        return bestLocation;
    }
}
