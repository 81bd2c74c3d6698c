/*
 * Drives the sweet-spots settings fragment inside a bare FragmentActivity under Robolectric.
 * Picking a language from its dialog must save the language code under "acc_language", send
 * exactly one local broadcast with the UPDATED action, and relabel the screen. A stored code that
 * has no display name must be shown as the raw code. Before each test, setUp gives ResourceManager
 * an AndroidProvider for the test activity's application, so the fragment's strings resolve there.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldabex.cloudcheck.cloudcheckmobilesdk.core.BaseLocalBroadcastNotify;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.smartifi.resources.AndroidProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiSweetSpotsSettingsFragmentTest {

    private FragmentActivity activity;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // The provider is set through a static call, so it is replaced before each test and the
        // fragment's lookups use this test's application rather than an earlier one.
        ResourceManager.setResourceProvider(new AndroidProvider(activity.getApplication()));
    }

    @Test
    public void theChosenLanguageIsStoredAndAnnounced() {
        final List<Intent> announcements = new ArrayList<>();
        // The receiver is registered before the fragment is shown, so any UPDATED broadcast sent
        // from then on is recorded and the count of exactly one can be asserted.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                announcements.add(intent);
            }
        }, new IntentFilter(BaseLocalBroadcastNotify.UPDATED));
        showSettings();

        activity.findViewById(R.id.settings_language_rl).performClick();
        // Item 1 in the dialog's list is Spanish and item 0 is English, as the assertions after
        // each click show.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        // Idling the main looper runs posted work, such as LocalBroadcastManager's asynchronous
        // delivery and the label refresh, before anything is asserted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("es", PreferenceManager.getDefaultSharedPreferences(activity).getString("acc_language", null));
        assertEquals(1, announcements.size());
        assertEquals("Español", ((TextView) activity.findViewById(R.id.settings_language_desc)).getText().toString());
        assertEquals("Nombres de los lugares", ((TextView) activity.findViewById(R.id.settingsSpotNamesTextView)).getText().toString());

        // Switching back proves the labels follow every choice, not just the first change away
        // from the default.
        activity.findViewById(R.id.settings_language_rl).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("English", ((TextView) activity.findViewById(R.id.settings_language_desc)).getText().toString());
        assertEquals("Spot names", ((TextView) activity.findViewById(R.id.settingsSpotNamesTextView)).getText().toString());
    }

    @Test
    public void aLanguageWithoutANameIsShownByItsCode() {
        // commit() writes synchronously, so the "fr" code is stored before showSettings creates
        // the fragment that reads it.
        PreferenceManager.getDefaultSharedPreferences(activity).edit().putString("acc_language", "fr").commit();
        showSettings();

        assertEquals("fr", ((TextView) activity.findViewById(R.id.settings_language_desc)).getText().toString());
    }

    private void showSettings() {
        // commitNow runs the transaction at once, so the fragment's views exist when the test
        // looks them up on the next line.
        activity.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new WifiSweetSpotsSettingsFragment()).commitNow();
    }
}
