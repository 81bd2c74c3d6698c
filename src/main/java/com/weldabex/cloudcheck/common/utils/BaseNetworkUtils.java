/*
 * Reads Wi-Fi and connection details from Android system services and network interfaces: SSID,
 * BSSID, device and gateway IPv4 addresses, the wlan0 hardware address, and whether the mobile
 * network is up. Integer IPv4 values from WifiManager pass through ipToNetworkByteOrder to become
 * dotted strings. calculateSpeed turns a byte count and a duration into a rate.
 */
package com.weldabex.cloudcheck.common.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;

import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Collections;
import java.util.List;

/**
 * Network utilities
 */
public class BaseNetworkUtils {

    private static final String TAG = BaseNetworkUtils.class.getSimpleName();
    /**
     * Returned whenever wlan0 is absent, reports no hardware address, or interface listing fails.
     */
    private static String DEFAULT_MAC_ADDRESS = "02:00:00:00:00:00";

    public static String getWifiConnectedInterfaceSsid(Context context) {
        WifiManager wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        String wifiSsid = null;
        if(wifiManager != null) {
            wifiSsid = wifiManager.getConnectionInfo().getSSID();
        }
        // WifiManager reports named networks in double quotes, which are stripped here, so
        // "\"Home\"" becomes "Home". Values without both quotes are returned as is, and null comes
        // back when there is no Wi-Fi service.
        if(wifiSsid != null && wifiSsid.startsWith("\"") && wifiSsid.endsWith("\"")){
            wifiSsid = wifiSsid.substring(1, wifiSsid.length() - 1);
        }
        return wifiSsid;
    }

    public static String getMyMacAddress() {
        try {
            List<NetworkInterface> all = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface nif : all) {
                // Only the interface named wlan0, in any letter case, is considered, and the first
                // match decides the result.
                boolean bCheck = (nif.getName().equalsIgnoreCase("wlan0"));
                if (bCheck == false) continue;

                byte[] macBytes = nif.getHardwareAddress();
                if (macBytes == null) {
                    return DEFAULT_MAC_ADDRESS;
                }
                StringBuilder res1 = new StringBuilder();
                for (byte b : macBytes) {
                    // Each byte becomes two uppercase hex digits plus a colon, so bytes 0x0A and
                    // 0x1B give "0A:1B:" before the trailing colon is dropped; an empty address
                    // yields an empty string.
                    res1.append(String.format("%02X",b)+":");
                }

                if (res1.length() > 0) {
                    res1.deleteCharAt(res1.length() - 1);
                }
                return res1.toString();
            }
        } catch (SocketException ex) {
            BaseCloudcheckLogger.debug("getSocket", ex.getMessage());
        }
        return DEFAULT_MAC_ADDRESS;
    }

    public static String getGatewayIP(Context context) {
        return ipToNetworkByteOrder(getWifiManager(context).getDhcpInfo().gateway);
    }

    public static String getBssIdConnection(Context context) {
        return getWifiManager(context).getConnectionInfo().getBSSID();
    }

    public static String getIpAddressInNetworkByteOrder(final Context context) {
        return ipToNetworkByteOrder(getWifiManager(context).getConnectionInfo().getIpAddress());
    }

    protected static String ipToNetworkByteOrder(int ip) {
        InetAddress inetAddress = null;
        byte[] data = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(ip).array();
        try {
            inetAddress = InetAddress.getByAddress(data);
        } catch (UnknownHostException e) {
            BaseCloudcheckLogger.debug(TAG, "Error while parsing Gatweay -> " + e.getMessage());
        }
        // Null when no address could be built from the bytes.
        return (inetAddress != null) ? inetAddress.getHostAddress() : null;
    }

    public static WifiManager getWifiManager(final Context context) {
        return (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public static float calculateSpeed(long bytes, long time) {
        // Converts bytes to bits, divides by time, then by 1000: 1,000,000 bytes over 2000 gives
        // 8,000,000 / 2000 / 1000 = 4.0. Because the math is in double, a time of zero gives
        // infinity, or NaN when bytes is also zero.
        return (float) ((bytes * 8.0) / time / 1000.0);
    }

    public static boolean isCellular(Context context) {
        boolean result = false;
        ConnectivityManager cm =
                (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks at the mobile network specifically, not whichever network is active. The result is
        // true only while it is connected or connecting, and false when it is absent or in any
        // other state.
        NetworkInfo activeNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);

        if(activeNetwork != null) {
            NetworkInfo.State networkState =  activeNetwork.getState();
            switch (networkState) {
                case CONNECTED:
                case CONNECTING:
                    result = true;
                    break;
                default:
                    result = false;
            }
        }

        return result;
    }
}
