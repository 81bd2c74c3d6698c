/*
 * Checks AndroidProvider.getString in three cases. A ResourceConstants key resolves through its
 * mapped string resource. A plain key resolves to the string resource of that name. An unknown key
 * gives the fixed value asserted here instead of failing.
 */
package com.weldabex.cloudcheck.smartifi.resources;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AndroidProviderTest {

    @Test
    public void getStringReadsTheMappedStringElseTheStringNamedAfterTheKey() {
        AndroidProvider provider = new AndroidProvider(RuntimeEnvironment.getApplication());

        assertEquals("Start", provider.getString(ResourceConstants.start));
        assertEquals("Like us", provider.getString(ResourceConstants.like_us));
        assertEquals("Start", provider.getString("start"));
        assertEquals("'?", provider.getString("no_such_key"));
    }
}
