/*
 * Drives WifiSweetSpotsActivity through its screens under Robolectric: the list of saved spot
 * sets, the detail of one set, the comparison of two sets, the misc settings and the spot-name
 * settings. Each test asks a static show method to start a screen from the host activity, then
 * builds the activity from the intent the host recorded and works its views with clicks and
 * synthetic touches. The main looper is idled after steps that post work. The static store field
 * of HistoricalResultSpotsSet is cleared before and after each test so saved sets do not leak
 * between tests.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.weldabex.cloudcheck.basictests.speedtest.cache.BaseLocalData;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.ResultSpotsSetsComparison;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.WifiHotSpot;
import com.weldabex.cloudcheck.basictests.storage.BaseBasicTestsStorageManager;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.SpotsSetFragment;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.smartifi.resources.AndroidProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class WifiSweetSpotsActivityTest {

    /**
     * Plain activity that starts each screen; its shadow records the intents the show methods
     * start.
     */
    private FragmentActivity host;

    @Before
    public void setUp() throws ReflectiveOperationException {
        // The @After method runs here too, so a store left by an earlier test class is gone before
        // this test saves anything.
        forgetTheStoreOfSavedSets();
        host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // Screens resolve their text through ResourceManager, so the provider must be installed
        // before any screen is built.
        ResourceManager.setResourceProvider(new AndroidProvider(host.getApplication()));
    }

    /** HistoricalResultSpotsSet keeps the store of the first context it saw; each test has a new application. */
    @After
    public void forgetTheStoreOfSavedSets() throws ReflectiveOperationException {
        Field localData = HistoricalResultSpotsSet.class.getDeclaredField("localData");
        localData.setAccessible(true);
        // The receiver is null because the field is static.
        localData.set(null, null);
    }

    @Test
    public void savedSetsAreListedNewestFirstDeletedBySwipeAndOpenedByTap() {
        save("Upstairs", 1000L, spot("Kitchen", 10L, 5));
        // Downstairs carries the later date (2000 ms against 1000 ms), so it heads the
        // newest-first list.
        save("Downstairs", 2000L, spot("Hall", 20L, 8));
        WifiSweetSpotsActivity.showSavedSpotsScreen(host);
        WifiSweetSpotsActivity screen = startScreenFrom(host);
        ListView list = screen.findViewById(R.id.savedSpotsListView);
        assertEquals(Arrays.asList("Downstairs", "Upstairs"), setNames(list));

        // Dragging the top row 200 px to the left opens its delete control, which is clicked next.
        touch(list, list.getChildAt(0), -200);
        list.getChildAt(0).findViewById(R.id.gesturesEnabledRowDeleteImageView).performClick();
        // Runs pending main-looper work before the list and the store are checked.
        idle();
        assertEquals(Arrays.asList("Upstairs"), setNames(list));
        // The store is checked as well as the adapter, so the deletion must have reached the saved
        // sets.
        assertEquals(1, HistoricalResultSpotsSet.allSpotsSets(screen).size());

        // A touch with no drag counts as a tap and opens the remaining set, which is seen through
        // the next started intent.
        touch(list, list.getChildAt(0), 0);
        Intent opened = shadowOf(screen).getNextStartedActivity();
        // The detail screen is chosen by the fragment class carried in this extra.
        assertEquals(SpotsSetFragment.class, opened.getSerializableExtra("CONTENT_FRAGMENT_CLASS"));
        // the set's "continue recording" result is passed on to the scan screen
        Intent continueRecording = new Intent().putExtra("SPOTS_SET", (HistoricalResultSpotsSet) list.getItemAtPosition(0));
        // Feeding this result back must make the list screen pass the very same intent on as its
        // own result and then finish.
        shadowOf(screen).receiveResult(opened, Activity.RESULT_OK, continueRecording);
        assertSame(continueRecording, shadowOf(screen).getResultIntent());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void theDeleteButtonOfTheClickedRowIsHidden() {
        save("Upstairs", 1000L, spot("Kitchen", 10L, 5));
        save("Downstairs", 2000L, spot("Hall", 20L, 8));
        WifiSweetSpotsActivity.showSavedSpotsScreen(host);
        ListView list = startScreenFrom(host).findViewById(R.id.savedSpotsListView);
        // The row reference is kept across the click, so the delete layout checked afterwards is
        // the same one that was opened.
        View row = list.getChildAt(0);

        touch(list, row, -200);
        assertEquals(View.VISIBLE, row.findViewById(R.id.deleteButtonLayout).getVisibility());
        row.findViewById(R.id.gesturesEnabledRowDeleteImageView).performClick();
        // INVISIBLE, unlike GONE, keeps the delete layout's space in the row.
        assertEquals(View.INVISIBLE, row.findViewById(R.id.deleteButtonLayout).getVisibility());
    }

    @Test
    public void aSetIsSortedByNameAndContinuedFromItsDetail() {
        save("Flat", 1000L, spot("bedroom", 10L, 4), spot("Attic", 30L, 6), spot("Kitchen", 20L, 12));
        // The set is read back by name and handed to the show method as an object.
        WifiSweetSpotsActivity.showSpotsSet(host, HistoricalResultSpotsSet.getSpotsSet(host, "Flat"));
        WifiSweetSpotsActivity screen = startScreenFrom(host);
        ListView list = screen.findViewById(R.id.listView);
        assertEquals(Arrays.asList("Attic", "Kitchen", "bedroom"), spotNames(list));

        // The first order is Attic, Kitchen, bedroom: uppercase sorts before lowercase, and the
        // dates 30, 20 and 10 also fall in this order. Header clicks then give orders that ignore
        // case, first descending (Kitchen, bedroom, Attic) and then ascending (Attic, bedroom,
        // Kitchen).
        clickHeaderColumn(screen, 0);
        assertEquals(Arrays.asList("Kitchen", "bedroom", "Attic"), spotNames(list));
        clickHeaderColumn(screen, 0);
        assertEquals(Arrays.asList("Attic", "bedroom", "Kitchen"), spotNames(list));

        // The action button returns this set as the result, under the same SPOTS_SET key the list
        // screen passes on.
        screen.findViewById(R.id.savedSpotsActionButton).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        HistoricalResultSpotsSet continued = (HistoricalResultSpotsSet) shadowOf(screen).getResultIntent().getSerializableExtra("SPOTS_SET");
        assertEquals("Flat", continued.getName());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void twoPickedSetsAreComparedWithoutIdenticalRowsAndSortedByName() {
        // Hall is one object shared by both sets, so its row is identical in the comparison, while
        // Kitchen differs in date (10 against 20) and speed (5 against 9).
        WifiHotSpot hall = spot("Hall", 11L, 3);
        save("Monday", 1000L, spot("Kitchen", 10L, 5), hall);
        save("Tuesday", 2000L, spot("Kitchen", 20L, 9), hall);
        WifiSweetSpotsActivity.showSavedSpotsScreen(host);
        WifiSweetSpotsActivity savedSets = startScreenFrom(host);
        savedSets.findViewById(R.id.actionbar_right_button).performClick();
        // The options dialog is found through its title; the sibling at index 1 is clicked, and
        // after that a tap on a row picks a set instead of opening it, as the comparison started
        // below shows.
        View dialogTitle = ShadowDialog.getLatestDialog().findViewById(R.id.optionsDialogTitleTextView);
        ((ViewGroup) dialogTitle.getParent()).getChildAt(1).performClick();
        idle();
        ListView list = savedSets.findViewById(R.id.savedSpotsListView);
        touch(list, list.getChildAt(0), 0);
        touch(list, list.getChildAt(1), 0);
        // With two sets picked, the same right button now starts the comparison screen.
        savedSets.findViewById(R.id.actionbar_right_button).performClick();
        WifiSweetSpotsActivity comparison = startScreenFrom(savedSets);
        ListView table = comparison.findViewById(R.id.listView);
        // Only Kitchen is listed because the identical Hall row is left out.
        assertEquals(Arrays.asList("Kitchen"), spotNames(table));

        ((CheckBox) comparison.findViewById(R.id.savedSpotsCheckbox)).performClick();
        // Checking the box brings the identical rows back, with Hall sorted before Kitchen.
        assertEquals(Arrays.asList("Hall", "Kitchen"), spotNames(table));
        clickHeaderColumn(comparison, 0);
        // A click on the first header column reverses the order.
        assertEquals(Arrays.asList("Kitchen", "Hall"), spotNames(table));
    }

    @Test
    public void aSpotMeasuredTwiceInTheFirstSetIsComparedOnce() {
        // Monday holds Kitchen twice (at 9 ms and 1 ms), yet three rows, not four, are expected,
        // so the duplicate spot must be merged into one row.
        save("Monday", 1000L, spot("Kitchen", 9L, 5), spot("Attic", 8L, 5), spot("Bath", 7L, 5), spot("Kitchen", 1L, 4));
        save("Tuesday", 2000L, spot("Kitchen", 5L, 7), spot("Attic", 5L, 7), spot("Bath", 5L, 7));
        // The comparison is built directly and handed to the show method, without the saved-sets
        // screen.
        WifiSweetSpotsActivity.showCompareSpotsSets(host, new ResultSpotsSetsComparison(
                HistoricalResultSpotsSet.getSpotsSet(host, "Monday"), HistoricalResultSpotsSet.getSpotsSet(host, "Tuesday")));

        ListView table = startScreenFrom(host).findViewById(R.id.listView);
        assertEquals(Arrays.asList("Attic", "Bath", "Kitchen"), spotNames(table));
    }

    @Test
    public void miscSettingsStoreTheirAlwaysFlags() {
        WifiSweetSpotsActivity.showMiscScreen(host);
        WifiSweetSpotsActivity screen = startScreenFrom(host);
        CheckBox replace = screen.findViewById(R.id.miscSettingsReplaceMeasurementCheckBox);
        // Replace starts checked on a fresh store.
        assertTrue(replace.isChecked());

        replace.performClick();
        screen.findViewById(R.id.miscSettingsDeleteMeasurementCheckBox).performClick();
        // The flags are read through a new BaseLocalData, so the asserts see what the clicks
        // stored, not what the screen shows.
        BaseLocalData localData = new BaseLocalData(screen);
        assertTrue(localData.getAlwaysReplaceSpeedRecord());
        assertTrue(localData.getAlwaysDeleteSpeedRecord());
        assertFalse(localData.getAlwaysCopySpeedRecord());
        assertFalse(screen.findViewById(R.id.miscSettingsCopyMeasurementCheckBox).isEnabled());
    }

    @Test
    public void spotNamesAreSortedSavedAndShared() {
        WifiSweetSpotsActivity.showSpotNamesSettingsScreen(host);
        WifiSweetSpotsActivity screen = startScreenFrom(host);
        TextView names = screen.findViewById(R.id.spotNamesSettingsEditText);
        // The field starts with the preset names; only the first two are pinned down here.
        assertTrue(names.getText().toString().startsWith("Living Room\nKitchen\n"));

        // The left button is pressed before typing; the text is then sorted and saved with the
        // right button.
        screen.findViewById(R.id.spotNamesSettingsLeftButton).performClick();
        names.setText("Kitchen\nattic\nBedroom");
        screen.findViewById(R.id.sortSpotNamesButton).performClick();
        screen.findViewById(R.id.spotNamesSettingsRightButton).performClick();
        // The sort ignores case: attic, Bedroom, Kitchen, where a case-sensitive sort would put
        // attic last.
        assertEquals(Arrays.asList("attic", "Bedroom", "Kitchen"), BaseBasicTestsStorageManager.getSpotNameSuggestions(screen));
        assertEquals("attic\nBedroom\nKitchen", names.getText().toString());

        // Pressed again after saving, the right button shares the names; the started intent
        // carries the share intent inside EXTRA_INTENT.
        screen.findViewById(R.id.spotNamesSettingsRightButton).performClick();
        Intent share = shadowOf(screen).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("attic\nBedroom\nKitchen", share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void spotNamesEditedBackToTheFirstOnesAreSaved() {
        WifiSweetSpotsActivity.showSpotNamesSettingsScreen(host);
        WifiSweetSpotsActivity screen = startScreenFrom(host);
        TextView names = screen.findViewById(R.id.spotNamesSettingsEditText);
        // The preset text is kept so it can be typed back in.
        String presets = names.getText().toString();
        View edit = screen.findViewById(R.id.spotNamesSettingsLeftButton);
        View save = screen.findViewById(R.id.spotNamesSettingsRightButton);

        edit.performClick();
        names.setText("Garage");
        // Garage is saved first, so the second save is a real change back to the presets, after
        // which the store must hold all 8 preset names again.
        save.performClick();
        edit.performClick();
        names.setText(presets);
        save.performClick();
        assertEquals(presets, names.getText().toString());
        assertEquals(8, BaseBasicTestsStorageManager.getSpotNameSuggestions(screen).size());
    }

    /**
     * Both the millis and the Date come from the same value, and every spot gets the same SSID and
     * BSSID, so spots differ only in label, date and speed.
     */
    private static WifiHotSpot spot(String label, long dateInMillis, double speed) {
        WifiHotSpot spot = new WifiHotSpot();
        spot.setLabel(label);
        spot.setDateInMillis(dateInMillis);
        spot.setDate(new Date(dateInMillis));
        spot.setSpeed(speed);
        spot.setSsid("home");
        spot.setBssid("00:11:22:33:44:55");
        return spot;
    }

    private void save(String name, long date, WifiHotSpot... spots) {
        // The counter passed is the number of spots given.
        HistoricalResultSpotsSet.saveSpotsSet(host, name, "home", new Date(date), Arrays.asList(spots), spots.length);
    }

    private static WifiSweetSpotsActivity startScreenFrom(Activity caller) {
        // Takes the intent the caller's shadow recorded as started, builds the screen through its
        // whole start-up and idles so posted work has run before the test reads views.
        Intent intent = shadowOf(caller).getNextStartedActivity();
        WifiSweetSpotsActivity screen = Robolectric.buildActivity(WifiSweetSpotsActivity.class, intent).setup().get();
        idle();
        return screen;
    }

    private static void idle() {
        // Runs the tasks queued on the main looper.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Presses a row of the list near its right end, drags it by dx and releases it. */
    private static void touch(ListView list, View row, int dx) {
        float x = row.getWidth() - 10;
        float y = row.getTop() + row.getHeight() / 2f;
        // Event times step 0, 10 and 20 ms; with dx 0 the pointer never moves and the gesture
        // reads as a tap.
        list.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x + dx, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, x + dx, y, 0));
        idle();
    }

    private static void clickHeaderColumn(Activity screen, int column) {
        // The header row is the first child of the fixed header container; column 0 is the one
        // whose clicks reorder by name in these tests.
        ViewGroup header = (ViewGroup) ((ViewGroup) screen.findViewById(R.id.fixedHeaderContainerView)).getChildAt(0);
        header.getChildAt(column).performClick();
    }

    private static List<String> setNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // Names come from the adapter items, not from row views, so rows off screen count too.
            names.add(((HistoricalResultSpotsSet) list.getItemAtPosition(i)).getName());
        }
        return names;
    }

    /** The spot name at the start of each row's first cell. */
    private static List<String> spotNames(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) {
            // A first cell of "Kitchen\n…" yields Kitchen.
            names.add(((List<?>) list.getItemAtPosition(i)).get(0).toString().split("\n")[0]);
        }
        return names;
    }
}
