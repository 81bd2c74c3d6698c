/*
 * Converts between dp and pixels and reads the height of the system status bar.
 */
package com.weldabex.sweetspots.utils;

import android.content.Context;

public class DesignUtil {

    public static int dpToPx(Context context, int dp) {
        return com.weldabex.cloudcheck.basictests.speedtest.utils.DesignUtil.dpToPx(context, dp);
    }

    /**
     * Divides by the display density: for example, 300 px at density 3.0 gives 100 dp.
     */
    public static float pxToDp(Context context, int px) {
        return px / context.getResources().getDisplayMetrics().density;
    }

    public static int getStatusBarHeight(Context context) {
        // Looks up the platform's status_bar_height dimension by name; an id of 0 means it was not
        // found, so the height falls back to 0.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? context.getResources().getDimensionPixelSize(resourceId) : 0;
    }
}
