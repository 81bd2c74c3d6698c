/*
 * Home-network check result with setters for Wi-Fi IP, connection state, SSID, BSSID, link rates,
 * default gateway, latency and client MAC address. Every setter body is empty, so values passed in
 * are not kept and cannot be read back.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

public class HomeNetworkCheckResult {
    public void setWifiIpAssigned(final boolean assigned) {
    }

    public void setWifiIpAddress(String ipAddress) {
    }

    public void setWifiConnected(boolean connected) {
    }

    public void setSsid(String targetWifiSSID) {
    }

    public void setBssid(String bssid) {

    }

    public void setRxRate(int rxLinkSpeedMbps) {
    }

    public void setTxRate(int txLinkSpeedMbps) {
    }

    public void setWifiDefaultGateway(String ipString) {
    }

    public void setWifiDgReachable(boolean isReachable) {
    }

    public void setWifiDgAssigned(boolean dgAssigned) {
    }

    public void setWifiLatencyResult(PingResult pingResult) {
    }

    public void setClientMacAddress(String macAddress) {
    }
}
