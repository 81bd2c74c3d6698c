/*
 * Output backend for the logger at info, debug and error levels, each with an untagged and a
 * tagged variant.
 */
package com.weldabex.cloudcheck.common.logger;

public interface CloudcheckLoggerInterface {

    void infoImpl(String msg);

    void infoImpl(String tag, String msg);

    void debugImpl(String msg);

    void debugImpl(String tag, String msg);

    void errorImpl(String msg);

    void errorImpl(String tag, String msg);
}
