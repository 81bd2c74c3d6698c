package com.weldabex.cloudcheck.basictests.sweetspots.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.WindowManager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.ResultSpotsSetsComparison;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.CompareSpotsSetsFragment;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.SavedSpotsFragment;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.SpotsSetFragment;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiMiscSettingsFragment;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiSpotNamesSettingsFragment;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;

/**
 * Single host activity that shows one fragment, whose class and arguments come from the launching
 * intent.
 */
public class WifiSweetSpotsActivity extends FragmentActivity {

    private static final String CONTENT_FRAGMENT_CLASS_EXTRA = "CONTENT_FRAGMENT_CLASS";
    private static final String FRAGMENT_ARGUMENTS_EXTRA = "FRAGMENT_ARGUMENTS";
    private static final String RESULT_SPOTS_SET_COMPARISON = "RESULT_SPOTS_SET_COMPARISON";
    private static final String SPOTS_SET_EXTRA = "SPOTS_SET";
    /**
     * Request codes let the calling activity tell in onActivityResult which screen returned.
     */
    private static final int SAVED_SPOTS_FRAGMENT_REQUEST_CODE = 1;
    private static final int COMPARE_SPOTS_SET_SCREEN_REQUEST_CODE = 2;
    private static final int SPOTS_SET_FRAGMENT_REQUEST_CODE = 3;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_saved_spots);
        // The launching intent must carry the fragment class. Screens started without arguments
        // give the fragment null arguments.
        Class fragmentClass = (Class) getIntent().getExtras().get(CONTENT_FRAGMENT_CLASS_EXTRA);
        try {
            // The fragment needs a public no-argument constructor. If instantiation fails, the
            // content frame stays empty.
            Fragment fragment = (Fragment) fragmentClass.newInstance();
            fragment.setArguments(getIntent().getExtras().getBundle(FRAGMENT_ARGUMENTS_EXTRA));
            getSupportFragmentManager().beginTransaction().replace(R.id.saved_spots_content_frame, fragment).commit();
        } catch (InstantiationException e) {
            e.printStackTrace();
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
        // Keeps the screen on for as long as this activity is shown.
        getWindow().addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results from the spots-set request are forwarded, and always as RESULT_OK. A null
        // data intent leaves this activity open.
        if (requestCode == SPOTS_SET_FRAGMENT_REQUEST_CODE) {

            // Pass the returned data on as the activity result and finish.
            if (data != null) {
                setResult(RESULT_OK, data);
                finish();
            }

        }

    }

    // A call to this method should be made to make the activity show the saved spots screen.
    public static void showSavedSpotsScreen(Activity callingActivity) {

        Intent in = new Intent(callingActivity, WifiSweetSpotsActivity.class);
        in.putExtra(CONTENT_FRAGMENT_CLASS_EXTRA, SavedSpotsFragment.class);
        callingActivity.startActivityForResult(in, SAVED_SPOTS_FRAGMENT_REQUEST_CODE);
    }

    // A call to this method should be made to make the activity show the compare spots sets screen.
    public static void showCompareSpotsSets(Activity callingActivity, ResultSpotsSetsComparison spotsSetsComparison) {

        Intent in = new Intent(callingActivity, WifiSweetSpotsActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(RESULT_SPOTS_SET_COMPARISON, spotsSetsComparison);
        in.putExtra(CONTENT_FRAGMENT_CLASS_EXTRA, CompareSpotsSetsFragment.class);
        in.putExtra(FRAGMENT_ARGUMENTS_EXTRA, args);
        callingActivity.startActivityForResult(in, COMPARE_SPOTS_SET_SCREEN_REQUEST_CODE);
    }


    //A call to this method should be made to make the activity show the spots set screen.
    public static void showSpotsSet(Activity callingActivity, HistoricalResultSpotsSet spotsSet) {

        Intent in = new Intent(callingActivity, WifiSweetSpotsActivity.class);
        Bundle args = new Bundle();
        args.putSerializable(SPOTS_SET_EXTRA, spotsSet);
        in.putExtra(CONTENT_FRAGMENT_CLASS_EXTRA, SpotsSetFragment.class);
        in.putExtra(FRAGMENT_ARGUMENTS_EXTRA, args);
        callingActivity.startActivityForResult(in, SPOTS_SET_FRAGMENT_REQUEST_CODE);
    }

    // A call to this method should be made to make the activity show the misc settings screen.
    public static void showMiscScreen(Activity callingActivity) {

        Intent in = new Intent(callingActivity, WifiSweetSpotsActivity.class);
        in.putExtra(CONTENT_FRAGMENT_CLASS_EXTRA, WifiMiscSettingsFragment.class);

        // Started without a request code, so this screen returns no result to the caller.
        callingActivity.startActivity(in);
    }

    // A call to this method should be made to make the activity show the spot names settings screen.
    public static void showSpotNamesSettingsScreen(Activity callingActivity) {


        Intent in = new Intent(callingActivity, WifiSweetSpotsActivity.class);
        in.putExtra(CONTENT_FRAGMENT_CLASS_EXTRA, WifiSpotNamesSettingsFragment.class);

        callingActivity.startActivity(in);
    }
}
