/*
 * Checks the speed and latency figures from DownloadManager against the local test server, whose
 * /speedtest path takes query values that each test sets. Every server started is stopped in a
 * finally block, so a failed assertion does not leave it running.
 */
package com.weldabex.sweetspots.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.weldabex.sweetspots.TestDevice;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cloudcheck.CloudcheckServer;

@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {

    @Test
    public void aDownloadThatEndsBeforeItsTimeStillGivesASpeed() throws Exception {
        CloudcheckServer server = TestDevice.startServer();
        try {
            float speed = DownloadManager.getDownloadTestResult(RuntimeEnvironment.getApplication(), server.getUrl() + "/speedtest?l=500")
                    .getDownloadSpeed();

            // The speed must be positive and finite: a download that ends before the test's time
            // may not give zero or infinity.
            assertTrue(speed > 0 && !Float.isInfinite(speed));
        } finally {
            TestDevice.stopServer(server);
        }
    }

    @Test
    public void theLatencyIsTheWaitForTheFirstDataNotForALaterSample() throws Exception {
        CloudcheckServer server = TestDevice.startServer();
        try {
            // the first bytes come half a second after the headers, the last before a second and a half: the later samples read at once
            float latency = DownloadManager.getDownloadTestResult(RuntimeEnvironment.getApplication(), server.getUrl() + "/speedtest?l=1500&d=500")
                    .getDownloadLatency();

            // 300 ms is the floor asserted for the 500 ms wait before the first bytes; a latency
            // taken from a later sample, which reads at once, would fall under it.
            assertTrue(latency >= 300);
        } finally {
            TestDevice.stopServer(server);
        }
    }

    @Test
    public void anUploadWhoseServerIsGoneAfterTheReachabilityCheckGivesNoSpeed() throws Exception {
        CloudcheckServer server = TestDevice.startServer();
        // A second server is started and stopped only to get a URL that nothing listens on any
        // more; the upload to it must report 0 rather than throw.
        CloudcheckServer gone = CloudcheckServer.start(0);
        String goneUrl = gone.getUrl();
        gone.stop();
        try {
            assertEquals(0f, DownloadManager.getUploadSpeed(RuntimeEnvironment.getApplication(), goneUrl + "/speedtest"), 0f);
        } finally {
            TestDevice.stopServer(server);
        }
    }
}
