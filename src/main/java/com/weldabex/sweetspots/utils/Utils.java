/*
 * Static helpers that read the app's version, point a URL at an overriding server, and fetch the
 * device's Android ID.
 */
package com.weldabex.sweetspots.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.provider.Settings;

import java.util.regex.Matcher;

public final class Utils {

    /**
     * Joins name and code with a dot, so name 2.1 and code 35 give 2.1.35; the result stays empty
     * when the name is null or empty or the package lookup fails.
     */
    public static String getApplicationVersion( Context context ) {
        String applicationVersion = "";
        try {
            PackageInfo pInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            int versionCode = pInfo.versionCode;
            String versionName = pInfo.versionName;

            // append version code to the end of version number
            if (versionCode != -1 ) {
                if ( versionName != null && versionName.length() > 0 )
                    applicationVersion = versionName + "." + versionCode;
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return applicationVersion;
    }

    /**
     * @return the url with its scheme://host replaced by the server the system property sweetspots.server names, when it is set
     */
    public static String serverUrl(String url) {
        String server = System.getProperty("sweetspots.server");
        if (server == null || server.length() == 0) {
            return url;
        }
        return url.replaceFirst("^[a-z]+://[^/]+", Matcher.quoteReplacement(server));
    }

    public static String getMyAndroidDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
