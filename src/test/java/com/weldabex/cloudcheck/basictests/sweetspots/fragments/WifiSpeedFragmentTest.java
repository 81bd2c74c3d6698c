/*
 * Runs the app's main activity against a test server and drives the Wi-Fi speed scan screen:
 * starting and stopping a scan, recording spots, remeasuring, renaming and deleting them, saving
 * them as a set and continuing that set, uploading spots, hiding the ad and asking to switch to
 * Wi-Fi. Each test opens the screen through openScanScreen, which prepares the device with or
 * without Wi-Fi, starts the server and the app, and waits until the scan fragment has its view.
 * tearDown takes the activity through pause, stop and destroy and then stops the server. The
 * helpers look views up inside the fragment's current view.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldabex.cloudcheck.basictests.speedtest.cache.BaseLocalData;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.weldabex.cloudcheck.basictests.speedtest.ui.fragment.GenericDialogFragment;
import com.weldabex.cloudcheck.basictests.sweetspots.activities.WifiSweetSpotsActivity;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.TestDevice;
import com.weldabex.sweetspots.cache.LocalData;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cloudcheck.CloudcheckServer;

@RunWith(RobolectricTestRunner.class)
public class WifiSpeedFragmentTest {

    /**
     * Set by openScanScreen and read by the helpers; tearDown needs controller and server to have
     * been set.
     */
    private CloudcheckServer server;
    private ActivityController<MainActivity> controller;
    private MainActivity activity;
    private WifiSpeedFragment fragment;

    private void openScanScreen(boolean onWifi) throws Exception {
        TestDevice.setUp(onWifi);
        server = TestDevice.startServer();
        controller = TestDevice.startApp(null);
        activity = controller.get();
        // Clicking the view with id 1 in the below fragment opens the scan screen; the wait ends
        // once that fragment is on top and has its view.
        activity.getBelowFragment().getView().findViewById(1).performClick();
        TestDevice.waitFor(() -> activity.getAboveFragment() instanceof WifiSpeedFragment && activity.getAboveFragment().getView() != null);
        fragment = (WifiSpeedFragment) activity.getAboveFragment();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        TestDevice.stopServer(server);
    }

    private View view(int id) {
        return fragment.getView().findViewById(id);
    }

    private void startScanning() {
        view(R.id.startButton).performClick();
        // Starting is asynchronous, so the wait lasts until the first measurement text appears.
        TestDevice.waitFor(() -> ((TextView) view(R.id.measurement)).getText().length() > 0);
    }

    private void record() {
        View recordButton = view(R.id.resetButton);
        // Down and up share time 0, so the press has no hold duration.
        recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        recordButton.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 0, 0, 0));
    }

    private ViewGroup spots() {
        return (ViewGroup) view(R.id.spotLinearLayout);
    }

    private String spotLabel(int row) {
        return ((TextView) spots().getChildAt(row).findViewById(R.id.spotNumber)).getText().toString();
    }

    @Test
    public void scanningStartsAfterTheTutorialAndItsStopCountsTowardsTheRatePrompt() throws Exception {
        openScanScreen(true);
        // The tutorial is shown before the first scan.
        assertEquals(View.VISIBLE, view(R.id.tutorial_layout).getVisibility());

        startScanning();
        assertEquals(View.GONE, view(R.id.tutorial_layout).getVisibility());
        assertEquals("Stop", ((TextView) view(R.id.startButton)).getText().toString());
        // The first scan clears the first-run flag kept in BaseLocalData.
        assertFalse(new BaseLocalData(activity).isWiFiSpeedScanFirstRun());
        assertTrue(((TextView) view(R.id.measurement)).getText().toString().endsWith("Mbps"));

        view(R.id.startButton).performClick();
        // The counter is read through a fresh LocalData, so the stop must have stored it.
        assertEquals(3, new LocalData(activity).getRateAppCounter());
    }

    @Test
    public void aRecordedSpotIsListedUntilReset() throws Exception {
        openScanScreen(true);
        startScanning();

        record();
        assertEquals(1, spots().getChildCount());
        assertEquals("Spot 1", spotLabel(0));

        // The scan is stopped first; the record button then clears the list and the reading.
        view(R.id.startButton).performClick();
        view(R.id.resetButton).performClick();
        assertEquals(0, spots().getChildCount());
        assertEquals("", ((TextView) view(R.id.measurement)).getText().toString());
        // Switching to the signal tab does not bring the last reading back.
        view(R.id.fragment_wifi_signal_tab_button).performClick();
        assertEquals("", ((TextView) view(R.id.measurement)).getText().toString());
    }

    // a touch on the row's area, moved by dx
    private void touchRow(int area, float dx) {
        ViewGroup rowView = (ViewGroup) spots().getChildAt(0);
        // The row's width is zero until layout has run, so the wait comes before the touch point
        // is computed.
        TestDevice.waitFor(() -> rowView.getWidth() > 0);
        View tapArea = rowView.findViewById(area);
        Rect rect = new Rect();
        tapArea.getDrawingRect(rect);
        // Converts the area's rectangle into the row's coordinates, because the events are
        // dispatched to the row.
        rowView.offsetDescendantRectToMyCoords(tapArea, rect);
        rowView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, rect.centerX(), rect.centerY(), 0));
        rowView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, rect.centerX() + dx, rect.centerY(), 0));
        rowView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, rect.centerX() + dx, rect.centerY(), 0));
        TestDevice.waitFor(() -> true);
    }

    @Test
    public void aHeldSpotIsRemeasuredAsTheMiscSettingsSayAndASwipeDeletesIt() throws Exception {
        openScanScreen(true);
        startScanning();
        record();

        // With always-replace on, touching the measurement area replaces the spot without asking,
        // so one spot remains.
        new BaseLocalData(activity).setAlwaysReplaceSpeedRecord(true);
        touchRow(R.id.spotMeasurementParentLayout, 0);
        assertEquals(1, spots().getChildCount());

        new BaseLocalData(activity).setAlwaysReplaceSpeedRecord(false);
        // With the flag off a modification dialog appears; its middle option leaves two spots with
        // Spot 1 still in row 0.
        touchRow(R.id.spotMeasurementParentLayout, 0);
        Dialog modification = ShadowDialog.getLatestDialog();
        modification.findViewById(R.id.confirmSpotModificationMiddleOptionTextView).performClick();
        assertEquals(2, spots().getChildCount());
        assertEquals("Spot 1", spotLabel(0));

        // Dragging the label half the list's width to the left asks to delete, and confirming
        // removes one spot.
        touchRow(R.id.spotNumber, -spots().getWidth() / 2);
        ShadowDialog.getLatestDialog().findViewById(R.id.confirmCancelDialogConfirmOptionTextView).performClick();
        assertEquals(1, spots().getChildCount());
    }

    @Test
    public void aRenamedSpotIsSavedInASetThatIsContinuedFromTheSavedSetsScreen() throws Exception {
        openScanScreen(true);
        startScanning();
        record();
        // The short sleep keeps the two records from sharing a millisecond.
        Thread.sleep(2);
        record();
        view(R.id.startButton).performClick();
        TextView label = spots().getChildAt(0).findViewById(R.id.spotNumber);
        // The row is renamed to Kitchen and then cleared; losing focus with an empty text leaves
        // Kitchen in place.
        label.requestFocus();
        label.setText("Kitchen");
        label.clearFocus();
        label.requestFocus();
        label.setText("");
        label.clearFocus();
        assertEquals("Kitchen", label.getText().toString());

        // Menu item 1 opens the save dialog, whose title field names the set.
        shadowOf(activity).clickMenuItem(1);
        AlertDialog saveDialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) saveDialog.findViewById(R.id.saveSpotsSetTitleEditText)).setText("Kitchen tour");
        saveDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Saving ends asynchronously, so the set is read only after the dialog has closed.
        TestDevice.waitFor(() -> !saveDialog.isShowing());
        HistoricalResultSpotsSet saved = HistoricalResultSpotsSet.getSpotsSet(activity, "Kitchen tour");
        assertEquals("Kitchen", saved.getSortedSpots().get(0).getLabel());

        touchRow(R.id.spotMeasurementParentLayout, 0);
        // Menu item 2 starts the saved-sets screen for a result.
        shadowOf(activity).clickMenuItem(2);
        ShadowActivity.IntentForResult savedSetsRequest = shadowOf(activity).getNextStartedActivityForResult();
        // The result chain is run by hand: the saved-sets screen is built from the recorded intent
        // and opens the set, the set's screen is sorted by its first header column and its action
        // button pressed, then each result goes back to the screen that asked for it, innermost
        // first.
        Activity savedSets = Robolectric.buildActivity(WifiSweetSpotsActivity.class, savedSetsRequest.intent).setup().get();
        WifiSweetSpotsActivity.showSpotsSet(savedSets, saved);
        ShadowActivity.IntentForResult spotsSetRequest = shadowOf(savedSets).getNextStartedActivityForResult();
        Activity spotsSet = Robolectric.buildActivity(WifiSweetSpotsActivity.class, spotsSetRequest.intent).setup().get();
        ((ViewGroup) ((ViewGroup) spotsSet.findViewById(R.id.fixedHeaderContainerView)).getChildAt(0)).getChildAt(0).performClick();
        spotsSet.findViewById(R.id.savedSpotsActionButton).performClick();
        shadowOf(savedSets).callOnActivityResult(spotsSetRequest.requestCode, shadowOf(spotsSet).getResultCode(), shadowOf(spotsSet).getResultIntent());
        shadowOf(activity).callOnActivityResult(savedSetsRequest.requestCode, shadowOf(savedSets).getResultCode(), shadowOf(savedSets).getResultIntent());

        // The continued set restores both spots with Kitchen in row 0.
        assertEquals(2, spots().getChildCount());
        assertEquals("Kitchen", spotLabel(0));
        view(R.id.startButton).performClick();
        // Recording waits until item taps are enabled again after the new scan starts.
        TestDevice.waitFor(fragment::isItemTapEnabled);
        record();
        // The new spot is numbered after the set's two, so it becomes Spot 3.
        assertEquals("Spot 3", spotLabel(0));
    }

    @Test
    public void stoppingAScanUploadsItsSpots() throws Exception {
        openScanScreen(true);
        startScanning();
        record();
        Thread.sleep(2);
        record();
        TextView label = spots().getChildAt(0).findViewById(R.id.spotNumber);
        label.requestFocus();
        // A non-ASCII label checks that the upload keeps it as written.
        label.setText("Кухня");
        label.clearFocus();

        view(R.id.startButton).performClick();
        String connectionId = new LocalData(activity).getConnectionId();
        // Uploads are kept per connection id, the one the app stored; the wait lasts until the
        // server has received at least one.
        TestDevice.waitFor(() -> !server.getScanningUploads(connectionId).isEmpty());

        // The first upload holds both labels, the unchanged Spot 1 and the renamed one.
        assertTrue(server.getScanningUploads(connectionId).get(0).contains("\"label\":\"Spot 1\""));
        assertTrue(server.getScanningUploads(connectionId).get(0).contains("\"label\":\"Кухня\""));
    }

    @Test
    public void aScanScreenLeftNoLongerHidesItsAdOnTheRemoveAdsNotice() throws Exception {
        openScanScreen(true);
        ViewGroup content = (ViewGroup) view(com.weldabex.sweetspots.R.id.fragmentWifiSpeedMainContent);
        // The last child of the main content is taken as the ad; it is visible on first open.
        View leftAd = content.getChildAt(content.getChildCount() - 1);
        assertEquals(View.VISIBLE, leftAd.getVisibility());

        // Leaving through the view with id 8 and returning through id 1 gives a new scan fragment,
        // while leftAd still points into the old one.
        activity.getBelowFragment().getView().findViewById(8).performClick();
        TestDevice.waitFor(() -> !(activity.getAboveFragment() instanceof WifiSpeedFragment));
        activity.getBelowFragment().getView().findViewById(1).performClick();
        TestDevice.waitFor(() -> activity.getAboveFragment() instanceof WifiSpeedFragment && activity.getAboveFragment().getView() != null);
        fragment = (WifiSpeedFragment) activity.getAboveFragment();
        content = (ViewGroup) view(com.weldabex.sweetspots.R.id.fragmentWifiSpeedMainContent);
        // sendBroadcastSync delivers the notice at once, so the asserts need no wait.
        LocalBroadcastManager.getInstance(activity).sendBroadcastSync(new Intent("INTENT_REMOVE_ADS_CHANGED"));

        // Only the new fragment's ad is hidden; the left one stays VISIBLE.
        assertEquals(View.INVISIBLE, content.getChildAt(content.getChildCount() - 1).getVisibility());
        assertEquals(View.VISIBLE, leftAd.getVisibility());
    }

    @Test
    public void offWifiStartingAsksToSwitchToWifi() throws Exception {
        openScanScreen(false);

        view(R.id.startButton).performClick();
        TestDevice.waitFor(() -> true);

        // Off Wi-Fi, start shows the dialog fragment under GenericDialogFragment.TAG, and the
        // hold-to-average view stays invisible.
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(GenericDialogFragment.TAG));
        assertEquals(View.INVISIBLE, view(R.id.holdToAverage).getVisibility());

        // the alert is the same after the screen is recreated, and its button still closes it
        controller.recreate();
        // After recreate the controller holds a new activity, so the fragment and its dialog are
        // looked up again from it.
        DialogFragment alert = (DialogFragment) controller.get().getAboveFragment().getChildFragmentManager().findFragmentByTag(GenericDialogFragment.TAG);
        AlertDialog dialog = (AlertDialog) alert.getDialog();
        assertEquals("Switch to Wi-Fi to scan for sweet spots.", ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        // The neutral button must still close the restored dialog.
        dialog.getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        TestDevice.waitFor(() -> true);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void losingWifiWhileScanningStopsItAndAsksToSwitchToWifi() throws Exception {
        openScanScreen(true);
        startScanning();

        // the Wi-Fi network is gone, the radio stays on
        NetworkInfo lost = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED);
        // The loss is delivered as the connectivity broadcast with this NetworkInfo as its extra.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, lost));
        TestDevice.waitFor(() -> true);

        // The same dialog fragment as when starting off Wi-Fi appears, and the hold-to-average
        // view is invisible again.
        assertNotNull(fragment.getChildFragmentManager().findFragmentByTag(GenericDialogFragment.TAG));
        assertEquals(View.INVISIBLE, view(R.id.holdToAverage).getVisibility());
    }
}
