/*
 * Converts density-independent (dp) and scale-independent (sp) sizes to whole pixels, using the
 * display metrics of the given context's resources.
 */
package com.weldabex.cloudcheck.basictests.speedtest.utils;

import android.content.Context;
import android.util.TypedValue;

public class DesignUtil {

    /**
     * Rounds to the nearest pixel, so 1 dp at density 1.5 gives 2 px.
     */
    public static int dpToPx(Context context, int dp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics()));
    }

    public static int spToPx(Context context, int sp) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics()));
    }
}
