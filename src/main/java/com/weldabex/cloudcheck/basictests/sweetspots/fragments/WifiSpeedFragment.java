/*
 * Runs a Wi-Fi scan screen where a start/stop button drives a WifiSpeedProvider. The provider's
 * speed callbacks are posted to the main thread, where each value adds a point to the speed and
 * signal graphs in a two-page ViewPager, updates the tab labels and refreshes the big counter.
 * While scanning, holding the reset button or a spot row records. Releasing it turns the graphs'
 * averages into a WifiHotSpot, which is either added to mSpots and the row list or merged into the
 * tapped row. The flags mScanning, mHasValues and mRecording decide which touches act. Stopping
 * reports the elapsed seconds and the collected spots to the optional host listener, and the
 * options menu saves the set or opens saved sets whose result is restored in onActivityResult.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.location.Location;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.weldabex.cloudcheck.basictests.speedtest.cache.BaseLocalData;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.WiFiData;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.WifiHotSpot;
import com.weldabex.cloudcheck.basictests.speedtest.connectivity.WifiSpeedProvider;
import com.weldabex.cloudcheck.basictests.speedtest.connectivity.WifiStateReceiver;
import com.weldabex.cloudcheck.basictests.speedtest.ui.fragment.GenericDialogFragment;
import com.weldabex.cloudcheck.basictests.sweetspots.activities.WifiSweetSpotsActivity;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.tutorial.FirstFragmentTutorial;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.tutorial.FourthFragmentTutorial;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.tutorial.SecondFragmentTutorial;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.tutorial.ThirdFragmentTutorial;
import com.weldabex.cloudcheck.basictests.sweetspots.views.SpotLinearLayout;
import com.weldabex.cloudcheck.basictests.sweetspots.views.SpotsScrollView;
import com.weldabex.cloudcheck.basictests.sweetspots.views.TabButton;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.smartifi.IGenericDialogFragmentEventListener;
import com.weldabex.cloudcheck.smartifi.resources.IResourceProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The Wi-Fi sweet spots scan screen: live speed and signal graphs while scanning, and the spots recorded on the way.
 * The host app hooks in through a SweetSpotsPrivateListener.
 */
public class WifiSpeedFragment extends Fragment implements SpotLinearLayout.OnSpotItemMeasurementAreaTouchListener,
        WifiStateReceiver.IWifiStateListener {

    public static final String TAG = WifiSpeedFragment.class.getSimpleName();

    /**
     * The speed values of the current scan, kept while the screen is away
     */
    public static List<Float> storedSpeedValues = new ArrayList<>();

    /**
     * onActivityResult only acts on this request code, and reads the chosen set from the result
     * extra named by SPOTS_SET_EXTRA.
     */
    private static final int SAVED_SPOTS_REQUEST_CODE = 1;
    private static final String SPOTS_SET_EXTRA = "SPOTS_SET";
    /**
     * Item ids given to the two options-menu entries in onCreateOptionsMenu and matched again in
     * onOptionsItemSelected.
     */
    private static final int MENU_SAVE_SET = 1;
    private static final int MENU_SAVED_SETS = 2;
    /**
     * Pager index of the speed graph; the signal graph is SPEED_PAGE + 1, the only other page
     * since the graph adapter reports a count of two.
     */
    private static final int SPEED_PAGE = 0;

    /**
     * Hooks for the host; every call site in this fragment checks mListener for null first, so the
     * screen runs without one.
     */
    public interface SweetSpotsPrivateListener {
        void onCreate();

        void onCreateView(boolean isInstanceStateBundle, View rootView);

        void onDestroy();

        void startScanning();

        /**
         * Receives whole seconds since the scan started, taken by integer division of elapsed
         * milliseconds.
         */
        void stopScanning(long timeScanning);

        void resetScanning();

        /**
         * Receives the seconds between the stored first-run timestamp and the first scan start,
         * and is only called once the first-run flag is still set.
         */
        void logFirstTimeWifiSpeedScan(long firstTimeDate);

        void showSwitchToWiFiDialog();

        void switchSoundOff();

        void switchSoundOn();

        void stopScanningOnSameSession();

        void onStartScanningClick();

        void onFinishRecording();

        void onTutorialPageSelected(int position);

        /**
         * May return null, in which case a new spot keeps no user coordinates.
         */
        Location getLocation();

        /**
         * Called when scanning stops, with every spot of the current set, and only when that set
         * is not empty.
         */
        void sendSpotsData(WiFiData wifiData);
    }

    private SweetSpotsPrivateListener mListener;
    private IResourceProvider mResources;
    /**
     * Persisted settings: the first-run flag and timestamp plus the always replace, copy or delete
     * choices that skip the confirmation dialogs.
     */
    private BaseLocalData mLocalData;
    /**
     * Created in onCreateView and released in onDestroyView, so it lives only as long as the view.
     */
    private WifiSpeedProvider mWifiSpeedProvider;
    /**
     * A new receiver is made and registered on each onResume and unregistered in onPause.
     */
    private WifiStateReceiver mWifiStateReceiver;

    /**
     * Both graphs are captured in the pager adapter's instantiateItem, so they stay null until the
     * pager has built its pages; onNewSpeedValue and resetScanning check for that.
     */
    private WifiGraphFragment mSpeedGraph;
    private WifiGraphFragment mSignalGraph;
    private ViewPager mGraphsViewPager;
    private TabButton mSpeedTabButton;
    private TabButton mSignalTabButton;
    private View mCounterLayout;
    private TextView mMeasurementTextView;
    private TextView mPreparingTextView;
    private TextView mHoldToAverageTextView;
    private TextView mSsidTextView;
    private TextView mStartButton;
    private TextView mResetButton;
    private TextView mSpeakerButton;
    private View mTutorialLayout;
    private SpotLinearLayout mSpotLinearLayout;

    /**
     * Spots of the current set in recording order; replaced when a saved set is restored, cleared
     * on reset and sent to the listener when scanning stops.
     */
    private List<WifiHotSpot> mSpots = new ArrayList<>();
    /**
     * Number used in spot labels; it is incremented before use, so with 0 the first spot gets
     * number 1, and it is restored from a saved set so numbering continues.
     */
    private int mCounter;
    /**
     * Name shown in the save dialog; it is set after a save or a restore and cleared on reset.
     */
    private String mSetName;
    /**
     * True while the provider runs; it switches the reset button into the record button and
     * enables row taps.
     */
    private boolean mScanning;
    /**
     * Set on the first speed value after a scan starts; until then recording is refused and the
     * counter text is left as it was.
     */
    private boolean mHasValues;
    /**
     * True between a press that started recording and its release or cancel; it guards against
     * starting twice and against finishing when nothing was recording.
     */
    private boolean mRecording;
    /**
     * Sound starts on; the choice is handed to the provider only while scanning, and again every
     * time a scan starts.
     */
    private boolean mSoundOn = true;
    /**
     * Wall-clock milliseconds at scan start, used for the duration reported on stop.
     */
    private long mScanStartTime;
    /**
     * The latest speed and RSSI, shown by updateCounter on page changes and used as the starting
     * RSSI of a recording.
     */
    private float mLastSpeed;
    private int mLastRssi;

    /**
     * Parses the same fixed colour on each call; the spot list uses it for recording rows.
     */
    public static int getRecordingPrimaryColor() {
        return Color.parseColor("#2F9BD7");
    }

    /**
     * Set this before onCreate so the listener also gets the onCreate and onCreateView callbacks;
     * a later call still receives the callbacks that follow.
     */
    public void setSweetSpotsPrivateListener(SweetSpotsPrivateListener listener) {
        mListener = listener;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Needed so the framework calls onCreateOptionsMenu for this fragment's save and
        // saved-sets entries.
        setHasOptionsMenu(true);
        // All visible texts of this screen come from this provider, not from the layout.
        mResources = ResourceManager.getResourceProvider();
        mLocalData = new BaseLocalData(getActivity());
        if (mListener != null) {
            mListener.onCreate();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_wi_fi_speed, container, false);

        mSsidTextView = rootView.findViewById(R.id.fragment_wifi_ssid_text_view);
        mCounterLayout = rootView.findViewById(R.id.mpbs_counter);
        mMeasurementTextView = rootView.findViewById(R.id.measurement);
        mPreparingTextView = rootView.findViewById(R.id.text_preparing);
        mHoldToAverageTextView = rootView.findViewById(R.id.holdToAverage);
        // This view must be found before setupButtons runs, since updateButtons sets its
        // visibility.
        mHoldToAverageTextView.setText(mResources.getString(ResourceConstants.sweetspots_hold_to_average));

        setupGraphs(rootView);
        // setupButtons ends with updateButtons, which needs mStartButton, mResetButton,
        // mSpeakerButton and mHoldToAverageTextView already assigned.
        setupButtons(rootView);

        mSpotLinearLayout = rootView.findViewById(R.id.spotLinearLayout);
        mSpotLinearLayout.setRecordingPrimaryColor(getRecordingPrimaryColor());
        // Row presses, releases, cancels and left swipes reach this fragment through the listener
        // methods further down.
        mSpotLinearLayout.setOnSpotItemMeasurementAreaTouchListener(this);
        ((SpotsScrollView) rootView.findViewById(R.id.measureScrollView)).setTouchEventIntercepter(mSpotLinearLayout);

        mTutorialLayout = rootView.findViewById(R.id.tutorial_layout);
        // The tutorial shows only while the first-run flag is set; startScanning clears that flag
        // and hides the layout.
        if (mLocalData.isWiFiSpeedScanFirstRun()) {
            showTutorial(rootView);
        }

        // Looks the beep sound up by name in the host package; getIdentifier returns 0 when no
        // such raw resource exists.
        int soundResId = getResources().getIdentifier("beep", "raw", getActivity().getPackageName());
        // Each callback is posted through runOnUiThread below, which drops it when the fragment
        // has no activity, so graphs and views are only touched on the main thread.
        mWifiSpeedProvider = new WifiSpeedProvider(getActivity(), soundResId, new WifiSpeedProvider.OnWifiSpeedListener() {
            @Override
            public void onSpeedValue(final float value) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onNewSpeedValue(value);
                    }
                });
            }

            @Override
            public void onDisconnectedFromEndpoint(Exception e) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        onEndpointLost();
                    }
                });
            }

            // Ping values are ignored on this screen.
            @Override
            public void onPingValue(float value) {
            }
        });
        // Runs after the provider exists, because updateSsid reads the SSID from it.
        updateSsid();

        if (mListener != null) {
            // Tells the host whether the fragment is being restored from saved state.
            mListener.onCreateView(savedInstanceState != null, rootView);
        }
        return rootView;
    }

    private void setupGraphs(View rootView) {
        mGraphsViewPager = rootView.findViewById(R.id.graphsViewPager);
        // With BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT only the visible graph page is resumed.
        mGraphsViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == SPEED_PAGE) {
                    // Position 0 gets a graph labelled in Mbps and any other position one labelled
                    // in dBm.
                    return WifiGraphFragment.newInstance(new SettingsProvider(0, 5, mResources.getString(ResourceConstants.mbps)));
                }
                return WifiGraphFragment.newInstance(new SettingsProvider(-100, 0, mResources.getString(ResourceConstants.dbm)));
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // FragmentPagerAdapter reuses a fragment the FragmentManager already holds instead
                // of calling getItem, for example after recreation; capturing the graph here keeps
                // both references right in either case.
                WifiGraphFragment graph = (WifiGraphFragment) super.instantiateItem(container, position);
                if (position == SPEED_PAGE) {
                    mSpeedGraph = graph;
                } else {
                    mSignalGraph = graph;
                }
                return graph;
            }
        });
        // the speed graph shows again what was measured before the screen went away
        getChildFragmentManager().registerFragmentLifecycleCallbacks(new FragmentManager.FragmentLifecycleCallbacks() {
            @Override
            public void onFragmentViewCreated(@NonNull FragmentManager fm, @NonNull Fragment f, @NonNull View v, Bundle savedInstanceState) {
                // The reference check limits the replay to the speed graph, and the false argument
                // registers for direct children of this fragment only; iterating over a copy keeps
                // changes to the static list during the loop from failing the iteration.
                if (f == mSpeedGraph) {
                    for (Float speed : new ArrayList<>(storedSpeedValues)) {
                        mSpeedGraph.addPointToGraph(speed, false);
                    }
                }
            }
        }, false);
        // Switching pages swaps the counter between speed and RSSI styling and text.
        mGraphsViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateCounter();
            }
        });

        mSpeedTabButton = rootView.findViewById(R.id.fragment_wifi_speed_tab_button);
        mSpeedTabButton.setText(mResources.getString(ResourceConstants.sweetspots_speed));
        mSpeedTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tabs only move the pager; the page listener above then refreshes the
                // counter.
                mGraphsViewPager.setCurrentItem(SPEED_PAGE);
            }
        });
        mSignalTabButton = rootView.findViewById(R.id.fragment_wifi_signal_tab_button);
        mSignalTabButton.setText(mResources.getString(ResourceConstants.sweetspots_signal));
        mSignalTabButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mGraphsViewPager.setCurrentItem(SPEED_PAGE + 1);
            }
        });
    }

    private void setupButtons(View rootView) {
        mStartButton = rootView.findViewById(R.id.startButton);
        mStartButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // One button toggles, so its meaning follows mScanning, and updateButtons changes
                // its look to match.
                if (mScanning) {
                    stopScanning();
                } else {
                    startScanning();
                }
            }
        });

        mResetButton = rootView.findViewById(R.id.resetButton);
        mResetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only fires while idle: during a scan the touch listener below returns true, so
                // the click is never delivered.
                if (!mScanning) {
                    resetScanning();
                }
            }
        });
        // while scanning the reset button records: a tap records the current speed, holding it averages
        mResetButton.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false when idle hands the touch back to the view so the reset click
                // above still works.
                if (!mScanning) {
                    return false;
                }
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    // startRecording ignores this press until a speed value has arrived or while a
                    // recording is already running.
                    startRecording();
                } else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // A null spot means nothing was recording, for example a press before the
                    // first value, so nothing is added.
                    WifiHotSpot spot = finishRecording();
                    if (spot != null) {
                        // Pre-increment: with mCounter at 2 the label becomes the spot text plus "
                        // 3", and mCounter is then 3.
                        spot.setLabel(mResources.getString(ResourceConstants.spot) + " " + (++mCounter));
                        mSpotLinearLayout.cleanRowBeingEdited();
                        mSpotLinearLayout.addOrUpdateSpot(spot);
                        mSpots.add(spot);
                        if (mListener != null) {
                            mListener.onFinishRecording();
                        }
                    }
                } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // A cancelled press ends the recording but drops the measured spot.
                    finishRecording();
                }
                // All events are consumed while scanning so the same press is not also taken as a
                // reset click.
                return true;
            }
        });

        mSpeakerButton = rootView.findViewById(R.id.speaker);
        mSpeakerButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The toggle is always stored; the provider follows now only if scanning, and
                // startScanning applies it at the next start otherwise.
                mSoundOn = !mSoundOn;
                if (mScanning) {
                    mWifiSpeedProvider.setSound(mSoundOn);
                }
                updateButtons();
                if (mListener != null) {
                    if (mSoundOn) {
                        mListener.switchSoundOn();
                    } else {
                        mListener.switchSoundOff();
                    }
                }
            }
        });
        // Sets the initial idle look: start, reset and the speaker state.
        updateButtons();
    }

    private void showTutorial(View rootView) {
        // Four tutorial pages; positions 0 to 2 map to the first three and any other position to
        // the fourth.
        ViewPager pager = rootView.findViewById(R.id.pager);
        pager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager(), FragmentPagerAdapter.BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {
            @Override
            public int getCount() {
                return 4;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                switch (position) {
                    case 0:
                        return FirstFragmentTutorial.newInstance();
                    case 1:
                        return SecondFragmentTutorial.newInstance();
                    case 2:
                        return ThirdFragmentTutorial.newInstance();
                    default:
                        return FourthFragmentTutorial.newInstance();
                }
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (mListener != null) {
                    // The host is told about each tutorial page the user lands on.
                    mListener.onTutorialPageSelected(position);
                }
            }
        });
        mTutorialLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onResume() {
        super.onResume();
        mSpotLinearLayout.resetSuggestionList();
        // Listens for supplicant state and connectivity changes while resumed; onConnectedToWiFi
        // and onDisconnectedFromWiFi below receive the outcome.
        mWifiStateReceiver = WifiStateReceiver.newInstance(this);
        IntentFilter filter = new IntentFilter(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        getActivity().registerReceiver(mWifiStateReceiver, filter);
    }

    @Override
    public void onPause() {
        // Pairs with the registration in onResume, so each resume creates and registers a fresh
        // receiver.
        getActivity().unregisterReceiver(mWifiStateReceiver);
        // Leaving the foreground stops a running scan, which also ends any recording and reports
        // the spots.
        if (mScanning) {
            stopScanning();
        }
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        // The provider was created in onCreateView, so it is released with the view and a new one
        // is made if the view is created again.
        mWifiSpeedProvider.release();
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mListener != null) {
            mListener.onDestroy();
        }
        super.onDestroy();
    }

    @Override
    public void onCreateOptionsMenu(@NonNull Menu menu, @NonNull MenuInflater inflater) {
        // The save entry reuses the save button text of the save dialog as its title.
        menu.add(Menu.NONE, MENU_SAVE_SET, Menu.NONE, mResources.getString(ResourceConstants.sweetspots_historical_results_save_alert_save));
        menu.add(Menu.NONE, MENU_SAVED_SETS, Menu.NONE, mResources.getString(ResourceConstants.sweetspots_historical_results_saved_title));
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        switch (item.getItemId()) {
            case MENU_SAVE_SET:
                showSaveSpotsSetDialog();
                return true;
            case MENU_SAVED_SETS:
                // The saved sets screen is opened through the activity; a chosen set comes back
                // through onActivityResult.
                WifiSweetSpotsActivity.showSavedSpotsScreen(getActivity());
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * The host activity hands on the result of the saved sets screen: a set to continue recording in.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result that carries data is used; any other result leaves the current set
        // untouched.
        if (requestCode == SAVED_SPOTS_REQUEST_CODE && resultCode == Activity.RESULT_OK && data != null) {
            HistoricalResultSpotsSet spotsSet = (HistoricalResultSpotsSet) data.getSerializableExtra(SPOTS_SET_EXTRA);
            // The saved spots are copied into a new list, which the row layout is then refilled
            // from.
            mSpots = new ArrayList<>(spotsSet.getSpots());
            mSpotLinearLayout.cleanRowBeingEdited();
            mSpotLinearLayout.refillSpotList(mSpots);
            // Counter and name come from the saved set, so new labels continue its numbering and a
            // later save suggests its name.
            mCounter = spotsSet.getCounter();
            mSetName = spotsSet.getName();
        }
    }

    private void startScanning() {
        // Without an active Wi-Fi connection the scan does not start and only the switch-to-Wi-Fi
        // dialog appears.
        if (!isOnWifi()) {
            showSwitchToWifiDialog();
            return;
        }
        if (mListener != null) {
            mListener.onStartScanningClick();
        }
        // First scan ever: the flag is updated and the host gets the seconds since first run, for
        // example 90,500 ms gives 90.
        if (mLocalData.isWiFiSpeedScanFirstRun()) {
            mLocalData.updateWiFiSpeedScanRun();
            if (mListener != null) {
                mListener.logFirstTimeWifiSpeedScan((System.currentTimeMillis() - mLocalData.getFirstRunTimestamp()) / 1000);
            }
        }
        mTutorialLayout.setVisibility(View.GONE);
        mScanning = true;
        // Clearing mHasValues blocks recording until the first new speed value, and the preparing
        // text stays visible until onNewSpeedValue hides it.
        mHasValues = false;
        mScanStartTime = System.currentTimeMillis();
        mPreparingTextView.setVisibility(View.VISIBLE);
        mWifiSpeedProvider.start();
        // The stored sound choice is applied right after start, so a toggle made while idle takes
        // effect here.
        mWifiSpeedProvider.setSound(mSoundOn);
        updateButtons();
        if (mListener != null) {
            mListener.startScanning();
        }
    }

    private void stopScanning() {
        // A running recording is finished first and its spot discarded, since the return value is
        // not used.
        if (mRecording) {
            finishRecording();
        }
        mScanning = false;
        mWifiSpeedProvider.stop();
        // Only the provider is muted; mSoundOn keeps the user's choice for the next start.
        mWifiSpeedProvider.setSound(false);
        mPreparingTextView.setVisibility(View.GONE);
        updateButtons();
        if (mListener != null) {
            // Elapsed whole seconds, for example a start 125,400 ms earlier reports 125.
            mListener.stopScanning((System.currentTimeMillis() - mScanStartTime) / 1000);
            mListener.stopScanningOnSameSession();
            // The whole current set is sent, restored spots included, and only when it holds at
            // least one spot.
            if (!mSpots.isEmpty()) {
                WiFiData wiFiData = new WiFiData();
                wiFiData.setDataEntry(mSpots.toArray(new WifiHotSpot[mSpots.size()]));
                mListener.sendSpotsData(wiFiData);
            }
        }
    }

    private void resetScanning() {
        if (mListener != null) {
            mListener.resetScanning();
        }
        // The graphs are reset only once the pager has created them.
        if (mSpeedGraph != null) {
            mSpeedGraph.resetGraph();
            mSignalGraph.resetGraph();
        }
        // Clearing the static list keeps a recreated speed graph from replaying values of the
        // reset scan.
        storedSpeedValues.clear();
        mSpots.clear();
        mCounter = 0;
        mSetName = null;
        mHasValues = false;
        mSpotLinearLayout.cleanRowBeingEdited();
        // Refilling with the now empty list clears the rows.
        mSpotLinearLayout.refillSpotList(mSpots);
        mSpeedTabButton.reset();
        mSignalTabButton.reset();
        mMeasurementTextView.setText("");
    }

    private void onNewSpeedValue(float speed) {
        // Values are dropped when no scan runs or a graph view does not exist, so a value arriving
        // after stop or after the view is gone changes nothing.
        if (!mScanning || mSpeedGraph == null || mSpeedGraph.getView() == null || mSignalGraph.getView() == null) {
            return;
        }
        mHasValues = true;
        mLastSpeed = speed;
        // RSSI is read from the provider at each speed callback, so both graphs get exactly one
        // point per speed value.
        mLastRssi = mWifiSpeedProvider.getRssi();
        mPreparingTextView.setVisibility(View.GONE);
        mSpeedGraph.addPointToGraph(speed, true);
        mSignalGraph.addRssiPointToGraph(mLastRssi, mWifiSpeedProvider.getSignalLevel(), false);
        mSpeedTabButton.setValue(formatSpeed(speed));
        mSignalTabButton.setValue(formatRssi(mLastRssi));
        // Redraws the counter with the new speed or RSSI, depending on the visible page.
        updateCounter();
    }

    private void onEndpointLost() {
        // A lost endpoint is ignored when no scan runs; otherwise the scan stops before the error
        // dialog appears.
        if (!mScanning) {
            return;
        }
        stopScanning();
        Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.view_dialog_error_message_layout);
        dialog.show();
    }

    private void startRecording() {
        // Refuses to start before any value was measured, and a second press while recording does
        // not restart it.
        if (!mHasValues || mRecording) {
            return;
        }
        mRecording = true;
        // Both graphs start recording from the last RSSI and the provider's current signal level.
        mSpeedGraph.startRecording(mLastRssi, mWifiSpeedProvider.getSignalLevel());
        mSignalGraph.startRecording(mLastRssi, mWifiSpeedProvider.getSignalLevel());
        updateCounter();
    }

    /**
     * @return a spot holding what was measured since the recording started, or null when nothing was recording
     */
    private WifiHotSpot finishRecording() {
        // Returning null here lets callers tell a press that never recorded from a real
        // measurement.
        if (!mRecording) {
            return null;
        }
        mRecording = false;
        WifiHotSpot spot = new WifiHotSpot();
        // The spot is filled from the graphs' averages before the graphs are told to finish
        // recording.
        setMeasurement(spot);
        mSpeedGraph.finishRecording();
        mSignalGraph.finishRecording();
        updateCounter();
        return spot;
    }

    private void setMeasurement(WifiHotSpot spot) {
        // One Date feeds the date, the millis and the timestamp, so all three agree.
        Date now = new Date();
        spot.setSpeed(mSpeedGraph.getSpeedAverage());
        spot.setAveraged(mSpeedGraph.isMultiSpeed());
        spot.setDurationInSeconds(mSpeedGraph.getDurationInSeconds());
        spot.setRssi(mSignalGraph.getRssiAverage());
        spot.setSignalLevel(mSignalGraph.getSignalLevelAverage());
        spot.setSsid(mWifiSpeedProvider.getSsid());
        spot.setBssid(mWifiSpeedProvider.getBssid());
        spot.setDate(now);
        spot.setDateInMillis(now.getTime());
        // ISO-like pattern in US locale; Z writes the zone offset such as +0200.
        spot.setTimestamp(new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ssZ", Locale.US).format(now));
        // Coordinates are only set when the host supplies a location.
        Location location = mListener != null ? mListener.getLocation() : null;
        if (location != null) {
            spot.setUserLatitude(location.getLatitude());
            spot.setUserLongitude(location.getLongitude());
        }
    }

    @Override
    public boolean isItemTapEnabled() {
        // Row taps only start recordings while scanning and after at least one value.
        return mScanning && mHasValues;
    }

    @Override
    public void onItemTapStarted(WifiHotSpot hotSpot) {
        startRecording();
    }

    @Override
    public void onItemTapFinished(final WifiHotSpot hotSpot) {
        // Finished at once so the measurement covers exactly the press; a null result leaves the
        // tapped row unchanged.
        final WifiHotSpot measured = finishRecording();
        if (measured == null) {
            return;
        }
        // decided once the row has taken the touch's end, so that the row being edited is the tapped one
        mSpotLinearLayout.post(new Runnable() {
            @Override
            public void run() {
                // Replace is checked before copy, so it wins when both preferences are set; with
                // neither set the user is asked.
                if (mLocalData.getAlwaysReplaceSpeedRecord()) {
                    replaceSpot(hotSpot, measured);
                } else if (mLocalData.getAlwaysCopySpeedRecord()) {
                    copySpot(hotSpot, measured);
                } else {
                    showConfirmSpotModificationDialog(hotSpot, measured);
                }
            }
        });
    }

    @Override
    public void onItemTapCancelled(WifiHotSpot hotSpot) {
        // A cancelled row press ends the recording and drops its measurement.
        finishRecording();
    }

    @Override
    public void onItemSwipedToLeft(final WifiHotSpot hotSpot) {
        mSpotLinearLayout.post(new Runnable() {
            @Override
            public void run() {
                // With the always-delete preference the spot goes at once; otherwise the user
                // confirms or cancels.
                if (mLocalData.getAlwaysDeleteSpeedRecord()) {
                    removeSpot(hotSpot);
                } else {
                    showConfirmDeletionDialog(hotSpot);
                }
            }
        });
    }

    private void replaceSpot(WifiHotSpot hotSpot, WifiHotSpot measured) {
        // Overwrites the tapped spot object itself, which is the same object held in mSpots, so
        // the list needs no change and the label is kept.
        copyMeasurement(measured, hotSpot);
        mSpotLinearLayout.addOrUpdateSpot(hotSpot);
    }

    private void copySpot(WifiHotSpot hotSpot, WifiHotSpot measured) {
        try {
            // The clone keeps the tapped spot's label and other fields not set by copyMeasurement,
            // and is added as a new row and list entry; if cloning fails only the stack trace is
            // printed and nothing is added.
            WifiHotSpot copy = (WifiHotSpot) hotSpot.clone();
            copyMeasurement(measured, copy);
            mSpotLinearLayout.cleanRowBeingEdited();
            mSpotLinearLayout.addOrUpdateSpot(copy);
            mSpots.add(copy);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        }
    }

    /**
     * Copies only measurement fields; the label and anything else on the target stay as they were.
     */
    private void copyMeasurement(WifiHotSpot from, WifiHotSpot to) {
        to.setSpeed(from.getSpeed());
        to.setAveraged(from.isAveraged());
        to.setDurationInSeconds(from.getDurationInSeconds());
        to.setRssi(from.getRssi());
        to.setSignalLevel(from.getSignalLevel());
        to.setSsid(from.getSsid());
        to.setBssid(from.getBssid());
        to.setDate(from.getDate());
        to.setDateInMillis(from.getDateInMillis());
        to.setTimestamp(from.getTimestamp());
        to.setUserLatitude(from.getUserLatitude());
        to.setUserLongitude(from.getUserLongitude());
    }

    private void removeSpot(WifiHotSpot hotSpot) {
        mSpotLinearLayout.removeSpot(hotSpot);
        // The spot leaves both the row layout and mSpots, so it is no longer sent or saved.
        mSpots.remove(hotSpot);
    }

    private void showConfirmSpotModificationDialog(final WifiHotSpot hotSpot, final WifiHotSpot measured) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.view_confirm_spot_modification_dialog);
        // Not cancelable, so the dialog closes only through one of its three options.
        dialog.setCancelable(false);
        ((TextView) dialog.findViewById(R.id.confirmSpotModificationTextView)).setText(mResources.getString(ResourceConstants.sweetspots_modify_spot_question));
        final CompoundButton dontAskSwitch = dialog.findViewById(R.id.confirmSpotModificationSwitch);
        dontAskSwitch.setText(mResources.getString(ResourceConstants.sweetspots_dont_ask_again));

        TextView replaceOption = dialog.findViewById(R.id.confirmSpotModificationFirstOptionTextView);
        replaceOption.setText(mResources.getString(ResourceConstants.sweetspots_replace));
        replaceOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The switch state becomes the always-replace preference; when checked, later row
                // taps replace without asking.
                mLocalData.setAlwaysReplaceSpeedRecord(dontAskSwitch.isChecked());
                replaceSpot(hotSpot, measured);
                dialog.dismiss();
            }
        });
        TextView copyOption = dialog.findViewById(R.id.confirmSpotModificationMiddleOptionTextView);
        copyOption.setText(mResources.getString(ResourceConstants.sweetspots_copy));
        copyOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When checked, later row taps copy without asking.
                mLocalData.setAlwaysCopySpeedRecord(dontAskSwitch.isChecked());
                copySpot(hotSpot, measured);
                dialog.dismiss();
            }
        });
        TextView cancelOption = dialog.findViewById(R.id.confirmSpotModificationSecondOptionTextView);
        cancelOption.setText(mResources.getString(ResourceConstants.cancel));
        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel keeps the tapped spot unchanged and drops the measurement.
                mSpotLinearLayout.cleanRowBeingEdited();
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showConfirmDeletionDialog(final WifiHotSpot hotSpot) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.setContentView(R.layout.view_confirm_cancel_dialog);
        dialog.setCancelable(false);
        TextView confirmOption = dialog.findViewById(R.id.confirmCancelDialogConfirmOptionTextView);
        confirmOption.setText(mResources.getString(ResourceConstants.remove_button));
        confirmOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                removeSpot(hotSpot);
                dialog.dismiss();
            }
        });
        TextView cancelOption = dialog.findViewById(R.id.confirmCancelDialogCancelOptionTextView);
        cancelOption.setText(mResources.getString(ResourceConstants.cancel));
        cancelOption.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cancel hands the spot back to the layout through cancelRemoveSpot and keeps it
                // in mSpots.
                mSpotLinearLayout.cancelRemoveSpot(hotSpot);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    private void showSaveSpotsSetDialog() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.view_save_spots_set, null);
        ((TextView) view.findViewById(R.id.spotsSetTitleMessageEditText)).setText(mResources.getString(ResourceConstants.sweetspots_historical_results_save_alert_message));
        final EditText titleEditText = view.findViewById(R.id.saveSpotsSetTitleEditText);
        titleEditText.setHint(mResources.getString(ResourceConstants.sweetspots_historical_results_save_alert_title_placeholder));
        // Prefills the last saved or restored name; after a reset mSetName is null and the field
        // starts empty.
        titleEditText.setText(mSetName);
        new AlertDialog.Builder(getActivity())
                .setView(view)
                .setPositiveButton(mResources.getString(ResourceConstants.sweetspots_historical_results_save_alert_save), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The name is trimmed, and a blank entry such as "  " falls back to the
                        // hint text.
                        String name = titleEditText.getText().toString().trim();
                        if (name.length() == 0) {
                            name = titleEditText.getHint().toString();
                        }
                        // Saves a copy of the current spots together with the current SSID, the
                        // present time and mCounter, so a restored set continues its numbering.
                        HistoricalResultSpotsSet.saveSpotsSet(getActivity(), name, mWifiSpeedProvider.getSsid(), new Date(), new ArrayList<>(mSpots), mCounter);
                        // Remembered so the next save dialog suggests the same name.
                        mSetName = name;
                    }
                })
                .setNegativeButton(mResources.getString(ResourceConstants.cancel), null)
                .show();
    }

    private void showSwitchToWifiDialog() {
        // A one-button notice: all three listener methods are empty, so OK only closes it.
        new GenericDialogFragment.GenericDialogFragmentBuilder()
                .message(mResources.getString(ResourceConstants.sweetspots_switch_to_wifi))
                .neutralButtonText(mResources.getString(ResourceConstants.ok))
                .eventListener(new IGenericDialogFragmentEventListener() {
                    @Override
                    public void onPositiveButtonClicked() {
                    }

                    @Override
                    public void onNegativeButtonClicked() {
                    }

                    @Override
                    public void onNeutralButtonClicked() {
                    }
                })
                .build().show(getChildFragmentManager(), GenericDialogFragment.TAG);
        // The host is told whenever this notice is shown, both from a refused start and from a
        // lost connection.
        if (mListener != null) {
            mListener.showSwitchToWiFiDialog();
        }
    }

    @Override
    public void onConnectedToWiFi() {
        // A new connection only refreshes the SSID label and does not restart a scan.
        updateSsid();
    }

    @Override
    public void onDisconnectedFromWiFi() {
        updateSsid();
        // Losing Wi-Fi during a scan stops it, which reports the spots, and then shows the
        // switch-to-Wi-Fi notice.
        if (mScanning) {
            stopScanning();
            showSwitchToWifiDialog();
        }
    }

    private boolean isOnWifi() {
        // getActiveNetworkInfo returns null when no network is active, which counts as not on
        // Wi-Fi.
        NetworkInfo info = ((ConnectivityManager) getActivity().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    private void updateSsid() {
        // The label stays empty whenever the active network is not Wi-Fi.
        mSsidTextView.setText(isOnWifi() ? mWifiSpeedProvider.getSsid() : "");
    }

    private void updateButtons() {
        // Idle shows start and reset, scanning shows stop and record; the speaker icon follows
        // mSoundOn.
        mStartButton.setBackgroundResource(mScanning ? R.drawable.button_stop : R.drawable.button_start);
        mStartButton.setText(mResources.getString(mScanning ? ResourceConstants.stop : ResourceConstants.start));
        mResetButton.setBackgroundResource(mScanning ? R.drawable.button_record : R.drawable.button_reset);
        mResetButton.setText(mResources.getString(mScanning ? ResourceConstants.record : ResourceConstants.reset));
        mSpeakerButton.setBackgroundResource(mSoundOn ? R.drawable.voice_icon_on : R.drawable.voice_icon_off);
        // INVISIBLE rather than GONE keeps the hint's space in the layout.
        mHoldToAverageTextView.setVisibility(mScanning ? View.VISIBLE : View.INVISIBLE);
    }

    private void updateCounter() {
        // The background depends on both the visible page and whether a recording runs, giving
        // four possible drawables.
        boolean speedPage = mGraphsViewPager.getCurrentItem() == SPEED_PAGE;
        if (speedPage) {
            mCounterLayout.setBackgroundResource(mRecording ? R.drawable.mpbs_counter_recording : R.drawable.mpbs_counter);
        } else {
            mCounterLayout.setBackgroundResource(mRecording ? R.drawable.rssi_counter_recording : R.drawable.rssi_counter);
        }
        // Before the first value of a scan the text is left as it was; resetScanning clears it to
        // empty.
        if (mHasValues) {
            mMeasurementTextView.setText(speedPage ? formatSpeed(mLastSpeed) : formatRssi(mLastRssi));
        }
    }

    private String formatSpeed(float speed) {
        // One decimal in the default locale, for example 12.345 becomes "12.3" plus the Mbps text,
        // with a comma separator in some locales.
        return String.format(Locale.getDefault(), "%.1f %s", speed, mResources.getString(ResourceConstants.mbps));
    }

    private String formatRssi(int rssi) {
        // Whole dBm, for example -57 followed by the dBm text.
        return String.format(Locale.getDefault(), "%d %s", rssi, mResources.getString(ResourceConstants.dbm));
    }

    private void runOnUiThread(Runnable runnable) {
        // getActivity is null once the fragment is detached, and the runnable is then dropped
        // instead of run.
        Activity activity = getActivity();
        if (activity != null) {
            activity.runOnUiThread(runnable);
        }
    }
}
