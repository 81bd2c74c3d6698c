/*
 * Measures Wi-Fi upload throughput and a one-shot UDP round-trip time, and can play a click sound
 * whose rate follows the measured speed. start() launches a receiver thread and a sender thread
 * that share one cached DatagramSocket and the volatile isRunning flag. The sender broadcasts one
 * packet to the subnet on port 19001 and stamps pingStartTime, which the receiver turns into the
 * ping once a datagram arrives. The sender then floods the gateway and, every 250 ms, derives a
 * speed sample from the device's transmitted-byte counter. Every second sample is filtered, scaled
 * by link speed and sent to the listener; stop() ends both threads by clearing the flag and
 * closing the socket.
 */
package com.weldabex.cloudcheck.basictests.speedtest.connectivity;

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

/**
 * Wifi Speed Measurement.
 * Bandwidth and PING measurement
 */
public class WifiSpeedProvider {

    /**
     * Read by the sender loop, the sound player and the error handlers; once false, errors are no
     * longer reported as disconnections.
     */
    private volatile boolean isRunning = false;
    private Context context;
    private SoundPool soundPool;
    private int soundId;
    /**
     * 9200 random bytes used as the payload of every packet, both the broadcast probe and the
     * flood.
     */
    private byte[] data;
    /**
     * Single socket shared by both threads and created lazily by getSocket; whichever call creates
     * it decides whether it is bound to port 19001.
     */
    public DatagramSocket socket = null;
    private OnWifiSpeedListener listener;
    /**
     * Written by the sender just before the broadcast and read by the receiver to compute the
     * ping.
     */
    private long pingStartTime;
    private DataReceiver receiver;
    private DataSender sender;
    private SoundTask soundTask;
    private float wifiPing;
    /**
     * Highest speed seen so far; it is only updated while sound is enabled and sets the scale for
     * the click period.
     */
    private float maxSpeedValue = 0;
    private WifiManager wifiManager;
    private String ip;
    private int packetCount;

    /**
     * @param context    : for access to System Service
     * @param soundResId : sound for transfer feedback
     * @param listener   of the speed measurement.
     */
    public WifiSpeedProvider(Context context, int soundResId, OnWifiSpeedListener listener) {
        this.context = context;
        // The click sound is loaded only for a non-zero resource id; otherwise soundTask stays
        // null, setSound does nothing and no click period is ever computed.
        this.soundPool = new SoundPool(10, AudioManager.STREAM_MUSIC, 0);
        this.listener = listener;
        if (soundResId != 0) {
            soundId = soundPool.load(context, soundResId, 1);
            soundTask = new SoundTask();
        }
        this.data = DownloadManager.getRandBytes(9200);
        this.wifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        ip = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
    }

    public String getBssid() {
        return wifiManager.getConnectionInfo().getBSSID();
    }

    public String getSsid() {
        return wifiManager.getConnectionInfo().getSSID();
    }

    public int getRssi() {
        return wifiManager.getConnectionInfo().getRssi();
    }

    public int getSignalLevel() {
        // Buckets the RSSI into 4 levels, so the result is 0 to 3.
        return WifiManager.calculateSignalLevel(getRssi(), 4);
    }

    public String getDefaultGateway() {
        // Re-reads the gateway on every call, so the cached ip tracks DHCP changes since
        // construction.
        this.ip = Formatter.formatIpAddress(wifiManager.getDhcpInfo().gateway);
        return this.ip;
    }

    private InetAddress getBroadcastAddress() throws IOException {
        DhcpInfo dhcp = wifiManager.getDhcpInfo();
        int broadcast = (dhcp.ipAddress & dhcp.netmask) | ~dhcp.netmask;
        byte[] quads = new byte[4];
        // The lowest byte is taken first, matching the byte order in which
        // Formatter.formatIpAddress reads these DhcpInfo integers.
        for (int k = 0; k < 4; k++) {
            quads[k] = (byte) ((broadcast >> k * 8) & 0xFF);
        }

        return InetAddress.getByAddress(quads);
    }

    public void setSound(boolean isSound) {
        if (soundTask == null) {
            return;
        }
        if (isSound) {
            soundTask.start();
        } else {
            soundTask.stop();
        }
    }

    /**
     * Start Speed measurement.
     */
    public synchronized void start() {
        // The flag is set before the threads start so that their loops run and their errors are
        // reported.
        isRunning = true;
        receiver = new DataReceiver();
        receiver.start();
        sender = new DataSender();
        sender.start();
    }

    public synchronized void stop() {
        // Clearing the flag first means the send failure caused by closing the socket is not
        // reported to the listener as a disconnection.
        isRunning = false;
        if (sender != null) {
            sender.hasBeenStopped = true;
            sender = null;
        }

        if (socket != null) {
            // Closing also makes a receiver still blocked in receive() throw, which ends that
            // thread after it logs the exception.
            socket.close();
        }

        // Dropping the reference lets the next start() create a fresh socket.
        socket = null;
    }

    public void release() {
        soundPool.release();
    }

    /**
     * A SocketException, such as port 19001 already in use, is only logged; requireNonNull then
     * throws, and the callers' catch blocks deal with that.
     */
    private synchronized DatagramSocket getSocket(boolean binded) throws NullPointerException {
        if (this.socket == null) {
            try {
                if (!binded) this.socket = new DatagramSocket();
                else this.socket = new DatagramSocket(19001);
                // 9200 * 320 = 2,944,000 bytes, room for 320 payloads queued at once.
                this.socket.setSendBufferSize(9200 * 320);
            } catch (SocketException e) {
                BaseCloudcheckLogger.debug("getSocket", e.getMessage());
            }
        }
        Objects.requireNonNull(this.socket);
        return this.socket;
    }

    /**
     * Used to send packets to gateway, get bandwidth and PING values.
     */
    private class DataSender extends Thread {
        /**
         * Number of samples recorded so far; its value modulo 12 picks the ring slot and its
         * parity decides when to report.
         */
        private int period;
        private volatile boolean hasBeenStopped;
        /**
         * Ring of the 12 most recent speed samples; slots not yet written stay 0.
         */
        private final float[] samples = new float[12];
        int valuesCount = 0;
        private float speedSum;
        /**
         * Starts at 1 and only ever decreases, so a cap found once applies to every later report.
         */
        private float linkSpeedFactor = 1;

        @Override
        public void run() {
            DatagramPacket pingDatagramPacket;
            try {
                // One broadcast packet acts as the ping probe, and the clock starts just before it
                // is sent.
                DatagramPacket datagramPacket = new DatagramPacket(data, data.length, getBroadcastAddress(), 19001);
                pingStartTime = System.nanoTime();
                getSocket(true).send(datagramPacket);
                // Resolving the gateway here also refreshes the cached ip.
                InetAddress destinationAddr = InetAddress.getByName(getDefaultGateway());
                pingDatagramPacket = new DatagramPacket(data, data.length, destinationAddr, 9);
                packetCount = 0;

            } catch (Exception e) {
                // Any setup failure ends the thread, and it is reported only if a measurement is
                // still wanted.
                if (isRunning) {
                    listener.onDisconnectedFromEndpoint(e);
                    BaseCloudcheckLogger.debug("DataSender", e.getMessage());
                }
                return;
            }

            // Returns the socket already created above, so the flood uses the socket bound to port
            // 19001.
            DatagramSocket socket = getSocket(false);
            long lastLoopT = System.currentTimeMillis();
            long lastTickMillis = lastLoopT + 250;
            int appUid = context.getApplicationInfo().uid;
            // TrafficStats counts bytes sent by the whole device, so other traffic during a window
            // is included in the sample.
            long lastValueSent = TrafficStats.getTotalTxBytes();
            // Ensures a sample is taken only if at least one packet went out since the last tick.
            boolean validResult = false;
            while (true) {
                try {
                    if (hasBeenStopped) break;
                    long currT = System.currentTimeMillis();
                    if (currT >= lastTickMillis) {
                        // lastLoopT is reset after the sleep, so the window covers only the
                        // roughly 250 ms of sending and not the pause.
                        long elapsedTime = currT - lastLoopT;
                        if (elapsedTime != 0 && validResult) {

                            int linkSpeed = WifiSpeedProvider.this.wifiManager.getConnectionInfo().getLinkSpeed();
                            float uploadSpeed = BaseNetworkUtils.calculateSpeed(TrafficStats.getTotalTxBytes() - lastValueSent, elapsedTime);
                            // Clamped to 0 so a negative byte delta can never become a negative
                            // sample.
                            if (uploadSpeed < 0) uploadSpeed = 0;
                            sendValue(uploadSpeed, linkSpeed);
                            validResult = false;
                        }

                        // Sending pauses for 250 ms, then the time and byte baselines are reset
                        // for the next window.
                        SystemClock.sleep(250);
                        lastLoopT = System.currentTimeMillis();
                        lastValueSent = TrafficStats.getTotalTxBytes();
                        lastTickMillis = lastLoopT + 250;
                    }

                    // Sends as fast as the socket allows; each successful send marks the current
                    // window as measurable.
                    socket.send(pingDatagramPacket);
                    validResult = true;
                    WifiSpeedProvider.this.packetCount += 1;
                } catch (Exception e) {
                    if (isRunning) {
                        listener.onDisconnectedFromEndpoint(e);
                        BaseCloudcheckLogger.debug("DataSender", e.getMessage());
                    }
                    // After an error the loop backs off for 250 ms and keeps going until it is
                    // stopped.
                    try {
                        Thread.sleep(250);
                    } catch (InterruptedException ignored) {
                    }
                }
                if (!isRunning) break;
            }
        }

        /**
         * Records a speed sample and, every second sample, reports the filtered average.
         */
        private void sendValue(float uploadSpeed, int linkSpeed) {
            // Only counts up to 12 matter, because the window average divides by the smaller of
            // this count and 12.
            valuesCount += 1;
            BaseCloudcheckLogger.debug("sample : ", period % 12 + " : " + uploadSpeed + "mbps");
            samples[period % 12] = uploadSpeed;
            if (uploadSpeed > 0) this.speedSum += uploadSpeed;
            else speedSum += speedSum;
            // True on every second call, so reports go out about once per two windows.
            if (period % 2 == 1) {
                // Average of the two samples collected since the last report.
                float avrg = speedSum / (2f);//we use the last two values to get the average
                if (avrg != 0 && soundTask != null) {
                    if (uploadSpeed > maxSpeedValue) maxSpeedValue = uploadSpeed;
                    // The click period is maxSpeed * 0.1 / average seconds, e.g. max 50 and
                    // average 25 gives 0.2 s = 200 ms, so faster speeds click more often.
                    float correctFactor = (maxSpeedValue * 0.1f) / avrg;
                    correctFactor *= 1000;
                    soundTask.setPeriod((long) correctFactor);
                }
                // This local variable shadows the field; the field itself is cleared at the end of
                // the report.
                float speedSum = 0;
                for (float mSample : samples) speedSum += mSample;
                // Before 12 samples exist, the empty zero slots add nothing and the sum is divided
                // by the number of samples taken, e.g. 10, 12 and 11 give 11.
                float avrgBandwidth = avrg = speedSum / (valuesCount < 12 ? valuesCount : 12);
                float maxLimit = avrg * 1.3f;
                float minimum = avrg / 1.3f;
                BaseCloudcheckLogger.debug("minimum/average/maximum: ", minimum + "/" + avrg + "/" + maxLimit + "mbps");
                int i = 0;
                avrg = 0;
                for (float sample : samples) {
                    // Keeps only samples strictly within a factor of 1.3 of the mean, e.g. between
                    // 8.46 and 14.3 for a mean of 11; the zero slots are dropped as long as the
                    // mean is positive.
                    if (sample < maxLimit && sample > minimum) {
                        avrg += sample;
                        i++;
                    } else {
                        BaseCloudcheckLogger.debug("sample discarted: ", sample + "mbps");
                    }
                }
                if (i > 0) {
                    avrgBandwidth = (avrg / i);
                    listener.onSpeedValue(applyFactorToValue(avrgBandwidth, linkSpeed));
                } else {
                    listener.onSpeedValue(applyFactorToValue(avrgBandwidth, linkSpeed));
                }
                this.speedSum = 0;
            }
            period += 1;

        }

        private float applyFactorToValue(float avrgBandwidth, int linkSpeed) {
            BaseCloudcheckLogger.info("applyFactorToValue" + " averageValue: " + avrgBandwidth + " linkSpeedValue: " + linkSpeed + " link speedFactor: " + this.linkSpeedFactor);
            // Only an average above the Wi-Fi link speed tightens the factor, e.g. link 72 and
            // average 90 gives 0.8, so 90 is reported as 72 and a later 50 as 40.
            if (avrgBandwidth > linkSpeed) {
                float factor = linkSpeed / avrgBandwidth;
                BaseCloudcheckLogger.info("applyFactorToValue" + " calculated Factor: " + factor + " link speed Factor: " + this.linkSpeedFactor);

                if (factor < linkSpeedFactor) {
                    linkSpeedFactor = factor;
                    BaseCloudcheckLogger.info("calculateSpeedControlledByLinkSpeed Factor - " + factor);
                }
            }
            return avrgBandwidth * this.linkSpeedFactor;
        }
    }

    private class SoundTask {
        private volatile boolean isSoundOn;
        private PlayerThread player;
        /**
         * A period of 0 means no click has been scheduled yet, so the player stays silent.
         */
        private volatile long period = 0;

        public void setPeriod(long period) {
            this.period = period;
        }

        private class PlayerThread extends Thread {
            @Override
            public void run() {
                // The loop ends once interrupted; SystemClock.sleep keeps the interrupt flag set,
                // so a sleeping player exits after its current pause.
                while (!isInterrupted()) {
                    if (isSoundOn && period != 0 && isRunning) {
                        soundPool.play(soundId, 1, 1, 0, 0, 1);
                        SystemClock.sleep(period);
                    }
                }
            }
        }

        /**
         * Every call starts a new player thread, so start and stop are meant to alternate.
         */
        public synchronized void start() {
            player = new PlayerThread();
            player.start();
            isSoundOn = true;
        }

        public synchronized void stop() {
            if (player != null) {
                player.interrupt();
                player = null;
            }
            isSoundOn = false;
        }
    }

    /**
     * Callbacks arrive on the sender and receiver threads, not on the thread that called start().
     */
    public interface OnWifiSpeedListener {
        abstract void onSpeedValue(float value);

        void onDisconnectedFromEndpoint(Exception e);

        void onPingValue(float value);
    }

    /**
     * Used to get PING Value.
     */
    private class DataReceiver extends Thread {

        @Override
        public void run() {
            try {
                byte[] buffer = new byte[9200];
                DatagramPacket packet = new DatagramPacket(buffer, buffer.length);
                DatagramSocket socket = getSocket(true);
                socket.receive(packet);
                // The nanosecond difference is converted to milliseconds, e.g. 3,500,000 ns gives
                // 3.5.
                WifiSpeedProvider.this.wifiPing = (System.nanoTime() - pingStartTime) / 1000000f;
                // Only the first datagram received is timed, so each start() yields at most one
                // ping value.
                listener.onPingValue(wifiPing);
            } catch (Exception e) {
                BaseCloudcheckLogger.debug("DataReceiver", e.getMessage());
            }
        }
    }
}
