/*
 * Saves one set of measured spots through HistoricalResultSpotsSet and reads it back by name
 * through BaseLocalData. It checks that the name, the counter, the date and the first spot's label
 * and speed survive the round trip through the preferences.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.weldabex.cloudcheck.basictests.speedtest.cache.BaseLocalData;
import com.weldabex.sweetspots.TestDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class HistoricalResultSpotsSetTest {

    @Before
    public void setUp() {
        TestDevice.setUp(true);
    }

    @Test
    public void aSavedSetIsReadBackFromThePreferences() {
        Context context = RuntimeEnvironment.getApplication();
        WifiHotSpot kitchen = new WifiHotSpot();
        kitchen.setLabel("Kitchen");
        kitchen.setSpeed(12.5);
        kitchen.setDateInMillis(1000L);
        Date date = new Date(1700000000000L);

        HistoricalResultSpotsSet.saveSpotsSet(context, "Home", "\"home-net\"", date, Arrays.asList(kitchen), 2);

        // The set is read back through a separate BaseLocalData, so the asserts see what was
        // actually stored and not the objects passed in.
        HistoricalResultSpotsSet read = new BaseLocalData(context).getAllHistoricalResultSpotsSets().get("Home");
        assertEquals("Home", read.getName());
        assertEquals(2, read.getCounter());
        // Dates are compared in whole seconds, so a stored value of 1700000000123 ms and the saved
        // 1700000000000 ms both reduce to 1700000000 and still match.
        assertEquals(date.getTime() / 1000, read.getDate().getTime() / 1000);
        WifiHotSpot spot = read.getSortedSpots().get(0);
        assertEquals("Kitchen", spot.getLabel());
        // A delta of 0 requires the exact double to come back.
        assertEquals(12.5, spot.getSpeed(), 0);
    }
}
