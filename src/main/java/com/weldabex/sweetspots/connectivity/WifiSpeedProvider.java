/*
 * Measures Wi-Fi upload throughput by sending UDP packets to the default gateway in a loop and
 * turning the app's transmitted byte count into a speed every 250 ms, and times a ping from a
 * broadcast to port 19001 until the first packet arrives on that port. start() launches a receiver
 * thread and a sender thread that share one DatagramSocket obtained through the synchronized
 * getSocket; stop() clears isRunning, flags the sender and closes the socket. Speed and ping
 * values reach OnWifiSpeedListener on those worker threads. The getters read current DHCP and
 * connection info from WifiManager.
 */
package com.weldabex.sweetspots.connectivity;

import android.content.Context;
import android.media.AudioManager;
import android.media.SoundPool;
import android.net.DhcpInfo;
import android.net.TrafficStats;
import android.net.wifi.WifiManager;
import android.os.SystemClock;
import android.text.format.Formatter;

import com.weldabex.cloudcheck.basictests.speedtest.utils.DownloadManager;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;
import com.weldabex.cloudcheck.common.utils.BaseNetworkUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.SocketException;
import java.util.Objects;

public class WifiSpeedProvider {
    private Context context;
    private WifiManager wifiManager;

    /**
     * 9200 random bytes, reused as the payload of the broadcast and of every gateway packet; the
     * receive buffer has the same size.
     */
    private byte[] data;

    private SoundPool soundPool;
    private SoundTask soundTask;
    private String ip;

    /**
     * Set by the sender just before the broadcast send; the receiver subtracts it from the arrival
     * time.
     */
    private long pingStartTime;
    private float wifiPing;
    private DataSender sender;
    private DataReceiver receiver;
    /**
     * Gates socket creation in getSocket, ends the sender loop and decides whether errors are
     * reported.
     */
    private boolean isRunning = false;
    private OnWifiSpeedListener listener;
    /**
     * Gateway packets sent; reset to 0 each time a sender finishes its setup.
     */
    private int packetCount;

    public interface OnWifiSpeedListener {
        void onSpeedValue(float speed);
        void onPingValue(float ping);
        void onDisconnectedFromEndpoint(Exception e);
    }

    public WifiSpeedProvider(Context context, int soundResId, OnWifiSpeedListener listener) {
        this.context = context;
        soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.listener = listener;
        // With soundResId 0 nothing is loaded and soundTask stays null, which sendValue checks
        // before using it.
        if(soundResId != 0) {
            soundPool.load(context, soundResId, 1);
            soundTask = new SoundTask();
        }
        data = DownloadManager.getRandBytes(9200);
        wifiManager = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
    }

    public int getPacketCount() {
        return packetCount;
    }

    public String getDns1() {
        return Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns1);
    }

    public String getDns2() {
        return Formatter.formatIpAddress(wifiManager.getDhcpInfo().dns2);
    }

    public String getIpAddress() {
        return Formatter.formatIpAddress(wifiManager.getConnectionInfo().getIpAddress());
    }

    public String getMacAddress() {
        return wifiManager.getConnectionInfo().getMacAddress();
    }

    public String getBssid() {
        return wifiManager.getConnectionInfo().getBSSID();
    }

    public String getSsid() {
        return wifiManager.getConnectionInfo().getSSID();
    }

    public String getDefaultGateway() {
        ip = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
        return ip;
    }

    private InetAddress getBroadcastAddress() throws IOException {
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;

        byte[] quads = new byte[4];
        // DhcpInfo ints hold the first octet in the lowest byte, so k = 0 yields the first octet
        // of the address.
        for (int k = 0; k < 4; k++) quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        return InetAddress.getByAddress(quads);
    }

    /**
     * Whichever thread calls getSocket first creates the socket bound to port 19001; the sender's
     * later getSocket(false) calls return that same socket, so both threads share it.
     */
    public synchronized void start() {
        isRunning = true;
        receiver = new DataReceiver();
        receiver.start();
        sender = new DataSender();
        sender.start();
    }

    /**
     * The threads are not joined: the sender sees hasBeenStopped or isRunning on its next pass,
     * and closing the socket makes a blocked receive or send throw, which is not reported once
     * isRunning is false.
     */
    public synchronized void stop() {
        isRunning = false;
        if (sender != null) {
            sender.hasBeenStopped = true;
            sender = null;
        }
        if (socket != null) {
            socket.close();
        }
        socket = null;
    }

    public void release() {
        soundPool.release();
    }

    public DatagramSocket socket = null;
    /**
     * use19001Port matters only when the socket is created. If creation fails, or nothing exists
     * and isRunning is false, requireNonNull throws NullPointerException, which every caller
     * catches as a general Exception.
     */
    private synchronized DatagramSocket getSocket(Context context, boolean use19001Port) throws NullPointerException {
        if(this.socket == null && isRunning) { // a sender that goes on after stop() must not open a socket the next start would take
            try {
                if (!use19001Port) {
                    this.socket = new DatagramSocket();
                } else {
                    this.socket = new DatagramSocket(19001);
                }
                // 2944000 bytes is room for 320 of the 9200-byte packets.
                this.socket.setSendBufferSize(2944000);
            } catch (SocketException e) {
                BaseCloudcheckLogger.debug("getSocket", e.getMessage());
            }
        }

        return Objects.requireNonNull(this.socket);
    }

    /**
     * Waits for a single packet, reports the elapsed time as the ping and ends; a close from
     * stop() ends the wait with an exception that is only logged.
     */
    private class DataReceiver extends Thread{
        @Override
        public void run() {
            try {
                byte[] buffer = new byte[9200];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                getSocket(context, true).receive(packet);
                // Nanoseconds over 1e6 give milliseconds, e.g. 3,500,000 ns becomes 3.5 ms.
                wifiPing = (System.nanoTime() - pingStartTime) / 1000000.0f;
                listener.onPingValue(wifiPing);
            } catch (Exception e) {
                BaseCloudcheckLogger.debug("DataReceiver", e.getMessage());
            }
        }
    }

    private class DataSender extends Thread {
        /**
         * Number of sendValue calls so far; modulo 12 it picks the sample slot, and its odd values
         * trigger a report.
         */
        private int period;
        boolean hasBeenStopped;
        private float speedSum;
        /**
         * Ring of the last 12 interval speeds; slots not yet written stay 0.
         */
        final float[] samples = new float[12];
        int valuesCount = 0;
        /**
         * Starts at 1.0 and only ever drops, in applyFactorToValue.
         */
        private float linkSpeedFactor = 1.0f;

        @Override
        public void run() {
            int uid = context.getApplicationInfo().uid;
            long txBytesAtStart;
            long intervalStart;
            int packetsSent;
            long now;
            long intervalEnd;
            DatagramPacket broadcastPacket;
            DatagramPacket gatewayPacket;
            try {
                // The broadcast is sent once to port 19001, with pingStartTime taken right before
                // it.
                broadcastPacket = new DatagramPacket(data, data.length, getBroadcastAddress(), 19001);
                pingStartTime = System.nanoTime();
                getSocket(context, true).send(broadcastPacket);
                // The gateway packets go to port 9; getDefaultGateway also refreshes the ip field.
                gatewayPacket = new DatagramPacket(data, data.length, InetAddress.getByName(getDefaultGateway()), 9);
                txBytesAtStart = TrafficStats.getUidTxBytes(uid);
                packetCount = 0;
                intervalStart = System.currentTimeMillis();
                packetsSent = 0;
                intervalEnd = intervalStart + 250L;
            } catch (Exception e) {
                if(isRunning) {
                    listener.onDisconnectedFromEndpoint(e);
                    BaseCloudcheckLogger.debug("DataSender", e.getMessage());
                }
                return;
            }

            // Each pass sends one gateway packet; once a 250 ms window ends, the bytes sent by the
            // app's uid in it are turned into a speed.
            do {
                try {
                    if (hasBeenStopped) {
                        break;
                    }

                    now = System.currentTimeMillis();
                    if (now >= intervalEnd) {
                        long diffMillisec = now - intervalStart;
                        // packetsSent works as a flag set after each successful send, so a window
                        // without any send produces no sample.
                        if(diffMillisec != 0 && packetsSent!=0) {
                            int txRate = wifiManager.getConnectionInfo().getLinkSpeed();
                            float speed = BaseNetworkUtils.calculateSpeed(TrafficStats.getUidTxBytes(uid) - txBytesAtStart, diffMillisec);
                            // Negative results are clamped to 0 before they reach the samples.
                            if (speed < 0f) {
                                speed = 0;
                            }
                            sendValue(speed, txRate);
                            packetsSent = 0;
                        }

                        // After each window the loop pauses 250 ms, then restarts the window and
                        // byte baseline so the idle pause is not counted.
                        SystemClock.sleep(250L);
                        intervalStart = System.currentTimeMillis();
                        txBytesAtStart = TrafficStats.getUidTxBytes(uid);
                        intervalEnd = intervalStart + 250L;
                    }

                    getSocket(context, false).send(gatewayPacket);
                    packetsSent = 1;
                    ++packetCount;
                } catch (Exception e) {
                    if(isRunning) {
                        listener.onDisconnectedFromEndpoint(e);
                        BaseCloudcheckLogger.debug("DataSender", e.getMessage());
                    }
                    try {
                        Thread.sleep(250L);
                    } catch (InterruptedException ignored) {
                    }
                }
            } while (isRunning);
        }

        /**
         * Reports on every second call. E.g. speeds 10 and 12 at periods 0 and 1: speedSum 22,
         * halfSum 11, sound period 10000/11 = 909; the samples sum to 22 over valuesCount 2,
         * average 11, bounds 8.46 to 14.3, both kept, so 11 is reported and the ten zero slots are
         * dropped.
         */
        private void sendValue(float speed, int linkSpeed) {
            valuesCount++;
            BaseCloudcheckLogger.debug("sample : ", (period % 12) + " : " + speed  + "mbps");
            samples[(period      % 12)] = speed;
            if(speed > 0.0) {
                speedSum += speed;
            } else {
                speedSum += speedSum;
            }

            if(period % 2 == 1) {
                float halfSum = speedSum/2;
                if(halfSum != 0 && soundTask != null) {
                    soundTask.setPeriod((long)(10000.0D / halfSum));
                }

                float average = 0.0f;

                for(int index = 0; index < samples.length; ++index) {
                    average += samples[index];
                }

                // Divides by the number of filled slots, capped at 12.
                average /= ((valuesCount < 12) ? valuesCount: 12);
                float maximum = average * 1.3F;
                float minimum = average / 1.3F;
                BaseCloudcheckLogger.debug("minimum/average/maximum: ", minimum + "/" + average + "/" + maximum  + "mbps");
                float cleanValues = 0.0f;
                int cleanCount = 0;

                for(int j = 0; j < samples.length; ++j) {
                    float speedValue = samples[j];
                    // Bounds are strict, so with a positive average every unfilled 0 slot is
                    // discarded.
                    if(speedValue < maximum && speedValue > minimum) {
                        cleanValues += speedValue;
                        ++cleanCount;
                    } else {
                        BaseCloudcheckLogger.debug("sample discarted: ", speedValue  + "mbps");
                    }
                }

                // If every sample is out of range, the plain average is reported instead.
                if(cleanCount > 0) {
                    listener.onSpeedValue(applyFactorToValue((cleanValues / cleanCount), linkSpeed));
                } else {
                    listener.onSpeedValue(applyFactorToValue(average, linkSpeed));
                }

                speedSum = 0;
            }

            ++period;
        }

        /**
         * If value is bigger than the link speed, it is scaled down by the smallest
         * link speed / value factor seen so far.
         */
        private float applyFactorToValue(float value, int  linkSpeedValue) {
            BaseCloudcheckLogger.info("applyFactorToValue averageValue: "+value +" linkSpeedValue: "+linkSpeedValue +" link speedFactor: "+linkSpeedFactor);

            // E.g. value 150 with link 100 gives factor 0.667, kept as the new minimum, and
            // returns 100; a later value of 120 on the same link is scaled by 0.667 to 80.
            if(value > linkSpeedValue ) { //int to float
                float factor = linkSpeedValue / value;
                BaseCloudcheckLogger.info("applyFactorToValue calculated Factor: "+factor +" link speed Factor: "+linkSpeedFactor);

                if(factor < linkSpeedFactor) {
                    linkSpeedFactor = factor;
                    BaseCloudcheckLogger.info("calculateSpeedControlledByLinkSpeed Factor - "+factor);
                }
                BaseCloudcheckLogger.info("applyFactorToValue factor: "+linkSpeedFactor +" return value: : "+(linkSpeedFactor * value));
                return linkSpeedFactor * value;
            } else {
                return value;
            }
        }
    }

    private class SoundTask {

        public void setPeriod(long period) {
        }
    }
}
