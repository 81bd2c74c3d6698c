package com.weldabex.cloudcheck.common.logger;

import android.util.Log;

/**
 * BaseCloudcheckLogger; static logging facade over android.util.Log.
 * Callers hand in exception messages, which may be null: they are logged as "null".
 */
public class BaseCloudcheckLogger {

    private static final String TAG = "Cloudcheck";

    public static void debug(String msg) {
        debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void info(String msg) {
        info(TAG, msg);
    }

    public static void info(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void error(String msg) {
        error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }
}
