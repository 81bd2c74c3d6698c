package com.weldabex.sweetspots;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.pm.Signature;
import android.net.ConnectivityManager;
import android.net.DhcpInfo;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Looper;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiSpeedFragment;
import com.weldabex.sweetspots.utils.RateItManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import java.io.IOException;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import cloudcheck.CloudcheckServer;

/**
 * What a device supplies to the app in the tests: Wi-Fi with its router on loopback, and a signed package.
 */
public final class TestDevice {

    private TestDevice() {
    }

    public static void setUp(boolean onWifi) {
        Context context = RuntimeEnvironment.getApplication();
        // a test is a new start of the app: its singletons must not keep the last test's application
        forget(RateItManager.class, "instance");
        forget(HistoricalResultSpotsSet.class, "localData");
        // Static as well; speeds left from the last test would show in the next.
        WifiSpeedFragment.storedSpeedValues.clear();

        // Gives the package one signature for the code that reads its own signature.
        shadowOf(context.getPackageManager()).getInternalMutablePackageInfo(context.getPackageName()).signatures =
                new Signature[]{new Signature("00")};

        WifiManager wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        DhcpInfo dhcpInfo = new DhcpInfo();
        dhcpInfo.ipAddress = 0x0100007f; // 127.0.0.1, the router too
        dhcpInfo.gateway = 0x0100007f;
        // An all-ones mask makes the network this single address.
        dhcpInfo.netmask = 0xffffffff;
        shadowOf(wifiManager).setDhcpInfo(dhcpInfo);
        WifiInfo wifiInfo = ShadowWifiInfo.newInstance();
        shadowOf(wifiInfo).setSSID("home-net");
        shadowOf(wifiInfo).setBSSID("02:00:00:00:00:01");
        shadowOf(wifiInfo).setRssi(-55);
        shadowOf(wifiInfo).setLinkSpeed(100);
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);

        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        int type = onWifi ? ConnectivityManager.TYPE_WIFI : ConnectivityManager.TYPE_MOBILE;
        NetworkInfo networkInfo = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, type, 0, true, NetworkInfo.State.CONNECTED);
        shadowOf(connectivityManager).setActiveNetworkInfo(networkInfo);
        shadowOf(connectivityManager).setNetworkInfo(type, networkInfo);
        // Clearing the other type leaves exactly one network reported as connected.
        shadowOf(connectivityManager).setNetworkInfo(onWifi ? ConnectivityManager.TYPE_MOBILE : ConnectivityManager.TYPE_WIFI, null);
    }

    /**
     * Starts the replacement for the Cloudcheck servers and points the app's setting at it.
     */
    public static CloudcheckServer startServer() throws IOException {
        // Port 0 lets the system pick a free port, so tests never collide over one.
        CloudcheckServer server = CloudcheckServer.start(0);
        // The app takes its server address from this property; stopServer clears it.
        System.setProperty("sweetspots.server", server.getUrl());
        return server;
    }

    /**
     * Starts the app as Android does, and waits until its server check has ended with the server ready.
     */
    public static ActivityController<MainActivity> startApp(Intent intent) {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class, intent).setup();
        waitFor(() -> ((SweetSpotsApplication) controller.get().getApplication()).isServerReady());
        return controller;
    }

    public static void stopServer(CloudcheckServer server) {
        server.stop();
        System.clearProperty("sweetspots.server");
    }

    private static void forget(Class<?> type, String staticField) {
        try {
            java.lang.reflect.Field field = type.getDeclaredField(staticField);
            field.setAccessible(true);
            field.set(null, null);
        } catch (ReflectiveOperationException e) {
            // A missing field fails the test at once rather than letting state leak into the next
            // one.
            throw new AssertionError(e);
        }
    }

    /**
     * Runs the main looper until the condition holds, its clock going on as the real one: the app's requests end on
     * worker threads, and some of its steps are posted with a delay.
     */
    public static void waitFor(BooleanSupplier condition) {
        // Gives up after 30 seconds so a condition that never holds fails the test instead of
        // hanging it.
        long end = System.currentTimeMillis() + 30000;
        // Idles once before the first check, so even a condition that is already true runs the
        // posted work.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        while (!condition.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            try {
                // A real sleep gives the worker threads time to finish, while idleFor moves the
                // looper's clock on by the same 20 ms.
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }
}
