/*
 * Runs the main screen's server check and cloud test against the local test server. Each test
 * fakes a Wi-Fi device, starts the server, and launches MainActivity. It uses TestDevice.startApp
 * when the check should end ready, or Robolectric directly when the check is expected to fail. The
 * helpers view and text read from whatever fragment is currently the above one, and runCloudTest
 * taps the cloud button and waits for the after-test layout. The tests then check what the server
 * received (submissions, headers, comments) and the dialogs and views shown. tearDown needs
 * controller set, so every test must start the activity.
 */
package com.weldabex.sweetspots.fragments;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.R;
import com.weldabex.sweetspots.SweetSpotsApplication;
import com.weldabex.sweetspots.TestDevice;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.service.GetDiagnosticsResultRequest;
import com.weldabex.sweetspots.service.ObtainTokenRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import cloudcheck.CloudcheckServer;

/**
 * The main screen against the replacement for the Cloudcheck servers: the server check and the cloud test.
 */
@RunWith(RobolectricTestRunner.class)
public class StartFragmentTest {

    private CloudcheckServer server;
    private ActivityController<MainActivity> controller;
    /**
     * Set together with controller, and read by the view helpers.
     */
    private MainActivity activity;

    @Before
    public void setUp() throws Exception {
        TestDevice.setUp(true);
        server = TestDevice.startServer();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        TestDevice.stopServer(server);
    }

    private void startApp() {
        controller = TestDevice.startApp(null);
        activity = controller.get();
    }

    private View view(int id) {
        // Looked up in the current above fragment on each call, so after a fragment replacement
        // the helpers read the new screen.
        return activity.getAboveFragment().getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void runCloudTest() {
        view(R.id.start_button_cloud).performClick();
        // The after-test layout turning visible marks a finished test; TestDevice.waitFor fails
        // after its 30-second limit.
        TestDevice.waitFor(() -> view(R.id.layout_after_test).getVisibility() == View.VISIBLE);
    }

    @Test
    public void theServerCheckEndsReady() {
        startApp();

        // On success the connecting text is emptied and the tap layout shown. The stored
        // connection id, and a first test server URL equal to the server URL plus "/speedtest",
        // show the check saved the server's answer.
        assertEquals("", text(R.id.txt_connecting));
        assertEquals(View.VISIBLE, view(R.id.layout_tap_button).getVisibility());
        LocalData localData = new LocalData(activity);
        assertNotNull(localData.getConnectionId());
        assertEquals(server.getUrl() + "/speedtest", localData.getCloudcheckTestServers()[0].getUrl());
    }

    @Test
    public void withTheServerGoneTheNoInternetDialogShows() {
        // Stopping the server before launch makes the check fail; startApp is not used because it
        // would wait for a ready server.
        server.stop();

        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestDevice.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        assertEquals("Couldn't connect to the internet. Check your connection and try again.", text(R.id.txt_connecting));
    }

    @Test
    public void wifiComingBackChecksTheServerAgain() {
        startApp();
        SweetSpotsApplication app = (SweetSpotsApplication) activity.getApplication();
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);

        // A connectivity broadcast carrying a connected Wi-Fi info sets isWifiAvailable and clears
        // readiness, so the check runs again. The second wait shows that it ends ready.
        activity.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION).putExtra(ConnectivityManager.EXTRA_NETWORK_INFO, wifi));
        TestDevice.waitFor(() -> app.isWifiAvailable);
        assertFalse(app.isServerReady());

        TestDevice.waitFor(app::isServerReady);
    }

    @Test
    public void theCloudTestSubmitsItsResultAndShowsTheServersDiagnosis() {
        WifiManager wifiManager = (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
        WifiInfo wifiInfo = wifiManager.getConnectionInfo();
        // A non-ASCII SSID, set before launch, must come through unchanged in the submitted test
        // body.
        shadowOf(wifiInfo).setSSID("Дом");
        shadowOf(wifiManager).setConnectionInfo(wifiInfo);
        startApp();
        // Read before the run, so the test can find its own submission on the server.
        String testId = new LocalData(activity).getTestId();
        // The fine-location grant and a last known GPS fix let the submission carry the
        // coordinates as cc_latitude and cc_longitude headers, here 48.5 and 2.25.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(48.5);
        location.setLongitude(2.25);
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, location);

        runCloudTest();

        String submitted = server.getSubmittedTest(testId);
        assertTrue(submitted.contains("\"speedTestResult\""));
        assertTrue(submitted.contains("Дом"));
        assertEquals("48.5", server.getSubmittedTestHeaders(testId).getFirst("cc_latitude"));
        assertEquals("2.25", server.getSubmittedTestHeaders(testId).getFirst("cc_longitude"));
        // Measured values vary from run to run, so only their form is asserted.
        assertTrue(text(R.id.text_wifi_ping).endsWith("Mbps"));
        assertFalse(text(R.id.text_wifi_speed).startsWith("-"));
        assertEquals(View.INVISIBLE, view(R.id.ani_text_broadband).getVisibility());
        assertTrue(view(R.id.start_network_state).isClickable());
        // The Wi-Fi popup must show a non-empty health result, and is closed with its done button
        // before the broadband popup is opened.
        view(R.id.button_wifi).performClick();
        Dialog popup = ShadowDialog.getLatestDialog();
        assertTrue(((TextView) popup.findViewById(R.id.text_popup_overall_health_result)).getText().length() > 0);
        popup.findViewById(R.id.text_done).performClick();
        view(R.id.button_broadband).performClick();
        assertEquals("Loopback", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text_popup_overall_health_result)).getText().toString());

        // Tapping the result expands the detail layout.
        view(R.id.text_result).performClick();
        assertEquals(View.VISIBLE, view(R.id.layout_result_detail).getVisibility());
    }

    @Test
    public void aDiagnosisFetchedOfflineStillStartsTheNextCheckupWithItsToken() throws Exception {
        startApp();
        LocalData localData = new LocalData(activity);
        ObtainTokenRequest.Token[] token = new ObtainTokenRequest.Token[1];
        // getToken hands the stored token to a callback. token[0] is read on the line after next,
        // so the callback is expected to have run before getToken returns.
        localData.getToken(t -> token[0] = t);

        // offline: the reachability check on the server's root finds nothing there
        System.setProperty("sweetspots.server", server.getUrl() + "/offline");
        // Built while the server property points at the offline path, so its reachability check
        // finds nothing.
        GetDiagnosticsResultRequest request = new GetDiagnosticsResultRequest(activity);
        request.execute(token[0]);
        // get() waits for the request to finish, so the property is restored only after the
        // request has run against the offline path.
        request.get();
        System.setProperty("sweetspots.server", server.getUrl());

        // Even after the offline fetch, the next checkup must start with the held token and store
        // a new test id.
        TestDevice.waitFor(() -> localData.getTestId() != null);
    }

    @Test
    public void aSecondTestInTheSameScreenRunsToItsResultToo() {
        startApp();
        runCloudTest();
        // Hiding the layout resets the condition runCloudTest waits on, so the second wait can
        // pass only when the second test shows its result.
        view(R.id.layout_after_test).setVisibility(View.GONE);

        runCloudTest();
    }

    @Test
    public void pullingTheResultDownRunsTheTestAgain() {
        startApp();
        runCloudTest();
        // Kept so the test can tell when the pull-down has replaced the above fragment with a new
        // one.
        Fragment tested = activity.getAboveFragment();

        View pulled = view(R.id.layout_test);
        // A down at y 10, moves every 30 pixels from 30 to 390, and an up at 400 make a 390-pixel
        // downward drag on the result.
        pulled.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 10, 0));
        for (int y = 30; y <= 400; y += 30) {
            pulled.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_MOVE, 100, y, 0));
        }
        pulled.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 100, 400, 0));
        // Waits for the replacement fragment and its view before waiting for the new test's
        // result.
        TestDevice.waitFor(() -> activity.getAboveFragment() != tested && activity.getAboveFragment().getView() != null);

        TestDevice.waitFor(() -> view(R.id.layout_after_test).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aTokenTheServerRefusesShowsTheServerErrorDialogWhichComesBackForServerErrorsOnly() {
        // A token the server never issued, stored before launch so the app uses it instead of
        // obtaining one; the server refuses it.
        ObtainTokenRequest.Token token = new ObtainTokenRequest.Token();
        token.setAccessToken("not-issued");
        token.setTokenType("Bearer");
        token.setExpiresIn(3600);
        new LocalData(RuntimeEnvironment.getApplication()).setToken(token);

        // Started directly because startApp would wait for a server readiness that never comes
        // here.
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        TestDevice.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        assertEquals("Couldn't connect to the server.", text(R.id.txt_connecting));
        assertFalse(((SweetSpotsApplication) activity.getApplication()).isServerReady());

        ShadowAlertDialog.getLatestAlertDialog().dismiss();
        StartFragment fragment = (StartFragment) activity.getAboveFragment();
        // After dismissal, state 0 leaves the dialog closed while state 1 shows it again.
        fragment.onServerStateChanged(0);
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        fragment.onServerStateChanged(1);
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
    }

    @Test
    public void thumbsUpPostsAComment() {
        startApp();
        runCloudTest();

        view(R.id.rating_up).performClick();
        // The comment is posted asynchronously, so the test waits until the server holds one.
        TestDevice.waitFor(() -> server.getComments().size() == 1);

        assertTrue(server.getComments().get(0).contains("Connection"));
    }

    @Test
    public void theIssueFormPostsTheCheckedIssuesAndAsksForTheOtherText() {
        startApp();
        runCloudTest();

        view(R.id.rating_down).performClick();
        assertEquals(View.VISIBLE, view(R.id.layout_feedback).getVisibility());
        // Checking "Other" without writing any text blocks the submission: an alert asks for the
        // explanation and nothing is posted.
        view(R.id.text_my_connection_slower).performClick();
        view(R.id.text_other).performClick();
        view(R.id.text_done).performClick();
        // The conditional gives null when no alert was shown, so the assertion reports a
        // difference instead of failing on a null lookup.
        assertEquals("Please write what went wrong.", ShadowAlertDialog.getShownDialogs().size() > 0
                ? ((TextView) ShadowAlertDialog.getLatestAlertDialog().findViewById(android.R.id.message)).getText().toString() : null);
        assertEquals(0, server.getComments().size());

        ((EditText) view(R.id.edit_text_please_explain)).setText("Drops at night");
        // With the text filled in, done posts one comment holding the checked issue's label and
        // the typed text, then hides the form.
        view(R.id.text_done).performClick();
        TestDevice.waitFor(() -> server.getComments().size() == 1);
        assertTrue(server.getComments().get(0).contains("My connection is slower than usual"));
        assertTrue(server.getComments().get(0).contains("Drops at night"));
        assertEquals(View.GONE, view(R.id.layout_feedback).getVisibility());
    }

    @Test
    public void cancellingTheIssueFormPostsNothing() {
        startApp();
        runCloudTest();

        view(R.id.rating_down).performClick();
        // Cancel hides the form, brings the test layout back and posts nothing.
        view(R.id.text_cancel).performClick();

        assertEquals(View.GONE, view(R.id.layout_feedback).getVisibility());
        assertEquals(View.VISIBLE, view(R.id.layout_test).getVisibility());
        assertEquals(0, server.getComments().size());
    }
}
