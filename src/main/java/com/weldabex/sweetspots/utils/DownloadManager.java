/*
 * Measures link throughput and reads connectivity state. getDownloadTestResult streams a server
 * response for about three seconds. calculateSamplingDownload splits that stream into 500 ms
 * windows and stores one speed per window in a DownloadTestResult. That result reports the best
 * window as its speed and the time of the very first read as its latency. getUploadSpeed instead
 * writes 128 KiB random chunks for three seconds. Both speeds use the same unit, bytes per
 * millisecond divided by 131.072, and both yield zero when the reachability probe fails.
 */
package com.weldabex.sweetspots.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.weldabex.sweetspots.Logger;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Random;

public class DownloadManager {

    /**
     * Returns an empty result, with speed 0 and latency 0, when the probe fails or an IOException
     * occurs before any sample; samples gathered before a later IOException are kept.
     */
    public static DownloadTestResult getDownloadTestResult(Context context,String SERVER) {
        DownloadTestResult res = new DownloadTestResult();
        URL url = null;
        InputStream in = null;
        HttpURLConnection urlConnection = null;
        long currentms, startTime, timeout;
        try {
            url = new URL(SERVER);
            InternetReachabilityChecker checker = new InternetReachabilityChecker();
            if (!checker.isInternetAvailable()) {
                return res;
            }

            urlConnection = (HttpURLConnection) url.openConnection();
            // Connecting and each single read may block for up to 3000 ms, so one window can run
            // past its 500 ms end.
            urlConnection.setConnectTimeout(3000);
            urlConnection.setReadTimeout(3000);
            in = urlConnection.getInputStream();

            startTime = System.currentTimeMillis();
            timeout = 3000;

            // Each pass starts a fresh 500 ms window at the current time; the loop stops once 3000
            // ms have passed since the stream opened, which gives about six samples.
            do {
                currentms = System.currentTimeMillis();
                calculateSamplingDownload(in, res, currentms);
            } while (System.currentTimeMillis() < startTime + timeout);


        } catch (IOException e) {
            Logger.info("DownloadManager", "Error: " + e);
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    Logger.info("DownloadManager", "this can be ignored: " + e);
                }
            }
        }
        return res;
    }

    /**
     * Reads until startms plus 500 ms or the end of the stream, then adds one speed sample.
     * Example: 655360 bytes over 500 ms gives 655360 / (500 × 131.072) = 10, which equals 10 ×
     * 2^20 bits per second.
     */
    private static void calculateSamplingDownload(InputStream in, DownloadTestResult res, long startms) throws IOException {

        int bytesIn;
        int totalRead = 0;
        byte[] buffer = new byte[1024 * 128];
        double elapsedMs;
        long sampleEnd;
        boolean firstCalc;
        long samplingIntervalMs = 500;
        sampleEnd = startms + samplingIntervalMs;
        firstCalc = res.downloadSamples.isEmpty(); // the latency is the first read of the first sample
        long startread = System.currentTimeMillis();
        do {
            bytesIn = in.read(buffer);
            if (bytesIn > 0) {
                totalRead = totalRead + bytesIn;
            }
            if (firstCalc) {
                // Only the duration of that first read call is stored, and it stays unchanged for
                // every later window.
                res.setDownloadLatency(System.currentTimeMillis() - startread);
                firstCalc = false;
            }
        } while (System.currentTimeMillis() < sampleEnd && bytesIn >= 0);

        elapsedMs = System.currentTimeMillis() - startms;
        if (elapsedMs > 0) { // an ended stream reads nothing in no time
            res.setDownloadSpeed((float) totalRead / (float) (elapsedMs * 1.024 * 128));
        }
    }

    /**
     * Fills a new array of reqsize bytes from a fresh java.util.Random; a negative size throws.
     */
    public static byte[] getRandBytes(int reqsize) {
        Random rnd = new Random();
        byte[] randomBytes = new byte[reqsize];
        rnd.nextBytes(randomBytes);
        return randomBytes;
    }

    /**
     * True when the active network is connected or still connecting; a null active network counts
     * as offline.
     */
    public static boolean isOnline(Context baseContext) {
        ConnectivityManager cm = (ConnectivityManager) baseContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    // To check the cellular mode
    public static boolean isCellular(Context baseContext) {
        boolean result = false;
        ConnectivityManager mgr = (ConnectivityManager) baseContext
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Looks only at the mobile network's own state, not at which network is active, so the
        // result can be true while Wi-Fi carries the traffic.
        NetworkInfo radioNetwork = mgr.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
        if (radioNetwork != null) {
            if (radioNetwork.getState() == NetworkInfo.State.CONNECTED ||
                    radioNetwork.getState() == NetworkInfo.State.CONNECTING) {
                result = true;
            }
        }

        return result;
    }

    /**
     * Streams 131072-byte chunks for three seconds, with chunked mode sized to one chunk. Example:
     * 30 chunks in 3000 ms give 30 × 131072 / (3000 × 131.072) = 10.
     */
    public static float getUploadSpeed(Context context,String SERVER) {

        int uploadBytes = 131072;
        int uploadCount = 0;
        byte[] randBytes = null;
        int SOCKTO = 3000;
        URL url = null;
        long elapsedNanos = 0;
        long uploadTime = 0;
        HttpURLConnection urlConnection = null;
        OutputStream outputStream = null;

        try {
            randBytes = getRandBytes(uploadBytes);
            url = new URL(SERVER);
            InternetReachabilityChecker checker = new InternetReachabilityChecker();
            if (!checker.isInternetAvailable()) {
                return 0;
            }

            urlConnection = (HttpURLConnection) url.openConnection();

            urlConnection.setDoOutput(true);
            urlConnection.setChunkedStreamingMode(uploadBytes);
            urlConnection.setConnectTimeout(SOCKTO);
            urlConnection.setReadTimeout(SOCKTO);

            outputStream = new DataOutputStream(urlConnection.getOutputStream());
            long starttime = System.nanoTime();
            // The deadline is three seconds in nanoseconds; the long casts keep 3 × 10^9 from
            // overflowing int arithmetic.
            uploadTime = starttime + ((long) 3 * (long) 1000000000);
            // Keep writing chunks for 3 seconds
            do {
                outputStream.write(randBytes);

                // Number of chunks written
                uploadCount++;

            } while (System.nanoTime() <= uploadTime);
            // Elapsed time is taken before flush and close, so only the write loop is timed.
            elapsedNanos = System.nanoTime() - starttime;
            outputStream.flush();
            outputStream.close();

        } catch (MalformedURLException e) {
            Logger.info("Upload file to server", "error: " + e.getMessage());
        } catch (Exception e) {
            Logger.info("Upload file to server Exception", "Exception : " + e.getMessage());
        } finally {
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        Logger.info("DownloadManager", "size: " + uploadCount);
        if (elapsedNanos == 0) { // the upload failed before its end
            return 0;
        }
        return (long) uploadCount * uploadBytes / (elapsedNanos / (1.000f * 1000000f) * 1.024f * 128);
    }

    /**
     * Collects one speed per sampling window; getDownloadSpeed reports the maximum, or 0 with no
     * samples, and logs the sample list on each call.
     */
    public static class DownloadTestResult {
        private List<Float> downloadSamples;
        private float downloadLatency;
        public DownloadTestResult() {
            downloadSamples = new ArrayList<Float>();
        }
        public float getDownloadSpeed() {
            Logger.info("DownloadManager", downloadSamples.toString());
            if (downloadSamples.size() > 0) {
                return Collections.max(downloadSamples);
            }
            return 0;
        }
        public  void setDownloadSpeed(float downloadSpeed) {
            downloadSamples.add(downloadSpeed);
        }
        public float getDownloadLatency() {
            return downloadLatency;
        }

        public void setDownloadLatency(float downloadLatency) {
            this.downloadLatency = downloadLatency;
        }
    }

}
