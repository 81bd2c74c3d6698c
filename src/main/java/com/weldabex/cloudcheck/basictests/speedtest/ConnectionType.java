package com.weldabex.cloudcheck.basictests.speedtest;

/**
 * Enumerates three connection states: none, cellular data network and Wi-Fi.
 */
public enum ConnectionType {
    NONE,
    CELLULAR_DATA_NETWORK,
    WIFI
}
