package com.weldabex.sweetspots.utils;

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

            assertTrue(speed > 0 && !Float.isInfinite(speed));
        } finally {
            TestDevice.stopServer(server);
        }
    }
}
