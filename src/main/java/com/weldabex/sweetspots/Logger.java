package com.weldabex.sweetspots;

import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

/**
 * Logger of the app; hands on to the Cloudcheck logger.
 */
public class Logger {

    public static void log(String tag, String msg) {
        BaseCloudcheckLogger.debug(tag, msg);
    }

    public static void info(String tag, String msg) {
        BaseCloudcheckLogger.info(tag, msg);
    }

    public static void error(String tag, String msg) {
        BaseCloudcheckLogger.error(tag, msg);
    }
}
