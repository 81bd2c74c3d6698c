/*
 * Static helpers for the client version, device model, ID and OS release, the package name, random
 * bytes, and the most accurate last-known location when location permission allows.
 */
package com.weldabex.cloudcheck.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Build;
import android.provider.Settings;

import java.util.List;
import java.util.Random;

public class BaseUtils {

    public static String getCCClientVersion() {
        // Always yields "2.0.1".
        return "2.0" + "." + 1;
    }

    public static String getMyAndroidDeviceType() {
        // Spaces are removed, so a model "Pixel 7" becomes "Pixel7".
        return Build.MODEL.replace(" ", "");
    }

    public static String getMyAndroidDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getMyAndroidDeviceOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static Location getLocation(Context c) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // runtime permissions must be checked from Android M on

            if (c.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED &&
                    c.checkSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

                // Either fine or coarse permission is enough; with neither, no location is read.
                return null;
            }

            return bestLocation(c);
        }

        return bestLocation(c);
    }

    private static Location bestLocation(Context c) {
        LocationManager location_manager = (LocationManager) c.getSystemService(Context.LOCATION_SERVICE);
        List<String> matching_providers = location_manager.getProviders(true);
        Location bestLocation = null;

        // Only enabled providers are listed. The fix with the smallest accuracy radius wins, ties
        // keep the earlier provider, and null is returned when no provider has a last-known
        // location.
        for (String provider: matching_providers) {
            Location location = location_manager.getLastKnownLocation(provider);

            if (location == null) continue;

            if (bestLocation == null || ((location != null) && (location.getAccuracy() < bestLocation.getAccuracy()))) {
                bestLocation = location;
            }
        }

        return bestLocation;
    }

    public static byte[] getRandBytes(int size) {
        Random rand = new Random();
        // A zero size gives an empty array and a negative size throws NegativeArraySizeException;
        // each call uses a newly seeded Random.
        byte[] randBytes = new byte[size];
        rand.nextBytes(randBytes);

        return randBytes;
    }

    public static String getPackageName(Context context) {
        return context.getPackageName();

    }
}
