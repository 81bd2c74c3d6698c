/*
 * Exercises MainActivity end to end against a local test server. Each test fakes a Wi-Fi device
 * with TestDevice.setUp, starts the server, then launches the app through TestDevice.startApp,
 * which returns only once the application reports the server ready. The tests click entries in the
 * sliding menu (the "below" fragment) and inspect the content fragment (the "above" one). They
 * cover navigation, the feedback mail, the about screen with co-branding, the social links, ads,
 * the language refresh and the rate prompt. tearDown takes the activity through pause, stop and
 * destroy before stopping the server.
 */
package com.weldabex.sweetspots;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiSpeedFragment;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.core.BaseLocalBroadcastNotify;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiSweetSpotsSettingsFragment;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.fragments.AboutFragment;
import com.weldabex.sweetspots.fragments.FeedbackFragment;
import com.weldabex.sweetspots.fragments.StartFragment;
import com.weldabex.sweetspots.view.LeftMenuButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import cloudcheck.CloudcheckServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private CloudcheckServer server;
    /**
     * Assigned by start; tearDown uses it, so every test must call start before it ends.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        // true puts the fake device on Wi-Fi rather than mobile data; the call also clears static
        // singletons left by an earlier test.
        TestDevice.setUp(true);
        server = TestDevice.startServer();
    }

    @After
    public void tearDown() {
        controller.pause().stop().destroy();
        TestDevice.stopServer(server);
    }

    /**
     * A null intent launches with Robolectric's default intent; the about test passes one carrying
     * a branding extra.
     */
    private MainActivity start(Intent intent) {
        controller = TestDevice.startApp(intent);
        return controller.get();
    }

    /**
     * Menu entries are looked up by numeric view id in the below fragment. waitFor with a
     * condition that is already true just advances the main looper by one 20 ms slice, so the work
     * the click posted gets to run.
     */
    private void clickMenuItem(MainActivity activity, int id) {
        activity.getBelowFragment().getView().findViewById(id).performClick();
        TestDevice.waitFor(() -> true);
    }

    @Test
    public void startsWithTheMainScreenAndTheMenuBehindIt() {
        MainActivity activity = start(null);

        assertTrue(activity.getAboveFragment() instanceof StartFragment);
        assertFalse(activity.getSlidingMenu().isMenuShowing());
        // Menu buttons carry plain numeric ids: the label assertions show id 1 is the sweet-spots
        // entry and id 6 the follow entry.
        LeftMenuButton sweetSpots = activity.getBelowFragment().getView().findViewById(1);
        assertEquals("Wi-Fi Sweet Spots", sweetSpots.getText().getText().toString());
        assertEquals("Follow us", ((LeftMenuButton) activity.getBelowFragment().getView().findViewById(6)).getText().getText().toString());
    }

    @Test
    public void theNetworkIconOpensTheSweetSpotsScreen() {
        MainActivity activity = start(null);
        View networkIcon = activity.getAboveFragment().getView().findViewById(R.id.start_network_state);

        // Taken from the start screen before the click replaces the above fragment, so the
        // visibility assertion below is about the start screen's progress bar.
        View progressBar = activity.getAboveFragment().getView().findViewById(R.id.progress_bar);

        networkIcon.performClick();
        // The screen switch is posted, not done at once, so the test waits until the Wi-Fi speed
        // layout is in the activity's hierarchy.
        TestDevice.waitFor(() -> activity.findViewById(R.id.fragmentWifiSpeedMainContent) != null);

        assertTrue(activity.getAboveFragment() instanceof WifiSpeedFragment);
        assertEquals(View.VISIBLE, progressBar.getVisibility());
    }

    @Test
    public void settingsAndFeedbackOpenTheirScreens() {
        MainActivity activity = start(null);

        // Entry 8 opens settings and entry 4 opens feedback.
        clickMenuItem(activity, 8);
        assertTrue(activity.getAboveFragment() instanceof WifiSweetSpotsSettingsFragment);

        clickMenuItem(activity, 4);
        assertTrue(activity.getAboveFragment() instanceof FeedbackFragment);
        activity.findViewById(R.id.send_feedback_button).performClick();
        // Robolectric records started activities instead of launching them, so the mail intent can
        // be inspected. Its body must contain "It was great" even though the test typed nothing
        // into the form.
        Intent email = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, email.getAction());
        assertEquals("mailto:support@helpdesk.example", email.getDataString());
        assertTrue(email.getStringExtra(Intent.EXTRA_TEXT).contains("It was great"));
    }

    @Test
    public void feedbackWithoutAMailAppSaysSoAndKeepsTheText() {
        MainActivity activity = start(null);
        clickMenuItem(activity, 4);
        // With activity checking on, startActivity throws ActivityNotFoundException when nothing
        // resolves the intent, and the app must turn that into the toast asserted below.
        shadowOf(activity.getApplication()).checkActivities(true); // no app handles mailto
        ((EditText) activity.findViewById(R.id.edit_additional_feedback_text)).setText("Slow upstairs");

        activity.findViewById(R.id.send_feedback_button).performClick();

        assertEquals("No email app installed.", ShadowToast.getTextOfLatestToast());
        // The typed text must survive the failed send, so the user does not have to type it again.
        assertEquals("Slow upstairs", ((EditText) activity.findViewById(R.id.edit_additional_feedback_text)).getText().toString());
    }

    @Test
    public void aboutShowsTheVersionAndTheCoBrandingOfTheLaunchParameter() {
        Intent intent = new Intent(Intent.ACTION_MAIN);
        // The branding extra is read at launch and must make the about screen show the co-branding
        // container and its logo.
        intent.putExtra("branding", "comcast");
        MainActivity activity = start(intent);

        // Entry 3 is the about screen.
        clickMenuItem(activity, 3);

        assertTrue(activity.getAboveFragment() instanceof AboutFragment);
        assertEquals("v. 1.0", ((TextView) activity.findViewById(R.id.text_version)).getText().toString());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.about_cobranding_container).getVisibility());
        assertNotNull(activity.findViewById(R.id.cobranding_view_img_logo));
    }

    @Test
    public void likeAndFollowOpenTheSocialPagesOnceCounted() {
        MainActivity activity = start(null);

        // Entry 5 opens the like page and entry 6 the follow page. Afterwards LocalData must
        // record both, and the activity must have isFromSharing set.
        clickMenuItem(activity, 5);
        assertEquals("https://www.facebook.com/100000000000000", shadowOf(activity).getNextStartedActivity().getDataString());
        clickMenuItem(activity, 6);
        assertEquals("http://twitter.com/exampleproduct", shadowOf(activity).getNextStartedActivity().getDataString());

        LocalData localData = new LocalData(activity);
        assertTrue(localData.getLikeFacebook());
        assertTrue(localData.getFollowTwitter());
        assertTrue(activity.isFromSharing);
    }

    @Test
    public void removeAdsIsOfferedButNothingIsBoughtSoAdsStay() {
        MainActivity activity = start(null);
        // The remove-ads row is visible while nothing is bought. Clicking it (entry 7) must not
        // set the purchase flag, so the ad still shows on the speed screen.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.remove_ads_layout).getVisibility());

        clickMenuItem(activity, 7);
        assertFalse(new LocalData(activity).isRemoveAdsPurchased());

        clickMenuItem(activity, 1);
        TestDevice.waitFor(() -> activity.getAboveFragment() instanceof WifiSpeedFragment);
        View adView = ((View) activity.findViewById(R.id.fragmentWifiSpeedMainContent));
        android.view.ViewGroup content = (android.view.ViewGroup) adView;
        // The ad is expected as the last child of the speed screen's content layout, and is
        // recognised by its simple class name rather than by its type.
        View ad = content.getChildAt(content.getChildCount() - 1);
        assertEquals("AdView", ad.getClass().getSimpleName());
        assertEquals(View.VISIBLE, ad.getVisibility());
    }

    @Test
    public void theMenuReloadsItsStringsWhenTheLanguageChanges() {
        MainActivity activity = start(null);
        LeftMenuButton sweetSpots = activity.getBelowFragment().getView().findViewById(1);
        // Clearing the label first means the later assertion can pass only if the menu rewrote its
        // strings when the language broadcast arrived.
        sweetSpots.getText().setText("");

        BaseLocalBroadcastNotify.notifyLanguagePreferencesUpdated(activity);
        TestDevice.waitFor(() -> true);

        assertEquals("Wi-Fi Sweet Spots", sweetSpots.getText().getText().toString());
    }

    @Test
    public void theRatePromptShowsWhenDueAndNoThanksEndsIt() {
        // Prepared before launch: the first-run mark and a counter of 0 make the prompt due, so
        // the first alert after start is the rate prompt.
        LocalData localData = new LocalData(org.robolectric.RuntimeEnvironment.getApplication());
        localData.updateAppFirstRun();
        localData.setRateAppCounter(0);

        MainActivity activity = start(null);
        TestDevice.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);

        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // The negative button ends the prompt for good: afterwards getRateShouldAsk(true) must
        // report false.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        TestDevice.waitFor(() -> !dialog.isShowing());
        assertFalse(localData.getRateShouldAsk(true));
    }

    @Test
    public void theFirstStartCountsScansBeforeAskingToRate() {
        MainActivity activity = start(null);

        // On a first start with nothing prepared, the counter ends at 4 and no dialog appears.
        // Compare the rate test above, which sets it to 0 to make the prompt show.
        assertEquals(4, new LocalData(activity).getRateAppCounter());
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
    }
}
