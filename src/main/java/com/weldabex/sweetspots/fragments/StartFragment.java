/*
 * Runs the main screen's two-stage connection test and its feedback form. A tap on the start
 * control, or a pull-to-refresh that recreates the fragment with skipClickingToStart set, runs
 * wifiTest, which starts a WifiSpeedProvider. The ping callback and the third speed sample each
 * bump completedTestCount, and when both have landed a BroadBandTest is posted 500 ms later. That
 * task measures download and then upload against the first stored test server, and its
 * onPostExecute calls callResult, which packs every wifi and broadband figure into a
 * SubmitTestRequest. When showResult receives the diagnostics response, it reveals the results and
 * unlocks the popups and the thumbs-up or thumbs-down feedback, while changeState,
 * onServerStateChanged and onInternetDisconnected decide which layout or failure alert is visible.
 */
package com.weldabex.sweetspots.fragments;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.R;
import com.weldabex.sweetspots.SweetSpotsApplication;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.connectivity.WifiSpeedProvider;
import com.weldabex.sweetspots.service.CheckServer;
import com.weldabex.sweetspots.service.GetDiagnosticsResultResponse;
import com.weldabex.sweetspots.service.ObtainTokenRequest;
import com.weldabex.sweetspots.service.PostCommentFeedbackRequest;
import com.weldabex.sweetspots.service.SubmitTestRequest;
import com.weldabex.sweetspots.service.SubmitTestRequest.ConnectionTestResult;
import com.weldabex.sweetspots.service.SubmitTestRequest.DiagnosticsResult;
import com.weldabex.sweetspots.service.SubmitTestRequest.DnsInfo;
import com.weldabex.sweetspots.service.SubmitTestRequest.HomeNetworkCheckResult;
import com.weldabex.sweetspots.service.SubmitTestRequest.HomeNetworkDiagnosticsResult;
import com.weldabex.sweetspots.service.SubmitTestRequest.PingResult;
import com.weldabex.sweetspots.service.SubmitTestRequest.SpeedTestResult;
import com.weldabex.sweetspots.utils.DesignUtil;
import com.weldabex.sweetspots.utils.DownloadManager;
import com.weldabex.sweetspots.utils.FontUtil;
import com.weldabex.sweetspots.utils.GoogleAnalyticsWrapper;
import com.weldabex.sweetspots.utils.InternetReachabilityChecker;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshBase.Mode;
import com.handmark.pulltorefresh.library.PullToRefreshBase.OnRefreshListener;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

import java.util.ArrayList;
import java.util.List;

/**
 * Expects its host to be a MainActivity, which it casts to for network info, the wifi speed action
 * and fragment switching.
 */
public class StartFragment extends BaseFragment {

    public static final String TAG = StartFragment.class.getSimpleName();
    /**
     * Delay in milliseconds between the end of the wifi stage and the start of BroadBandTest; used
     * only by onStartBroadBandTest.
     */
    private static int PAUSE_BETWEEN_TEST = 500;
    /**
     * Static, so it is shared by every instance of this fragment; onStartBroadBandTest replaces it
     * on each run and onDestroy clears whatever it still has pending.
     */
    private static Handler handlerBroadband;
    /**
     * Filled by BroadBandTest on its worker thread and read by callResult and the broadband popup;
     * download and upload are displayed with an Mbps suffix.
     */
    private float broadbandLatency, broadbandDownload, broadbandUpload;
    private SweetSpotsApplication app;
    PullToRefreshScrollView mPullRefreshScrollView;
    private TextView textWifiPing;
    private ProgressBar progressBarWifiPing;
    private TextView textWifiSpeed;
    private ProgressBar progressBarWifiSpeed;
    /**
     * wifiPing holds the single value from onPingValue; wifiSpeed first accumulates the three
     * speed samples and is then divided into their mean.
     */
    private float wifiPing, wifiSpeed;
    private ImageView networkIcon;
    private TextView networkText;
    private AlphaAnimation animation;
    private LocalData localData;
    private BroadBandTest bbtest;
    private WifiSpeedProvider wifiSpeedProvider;
    /**
     * Which layout changeState last showed: 0 the layout_switch_wifi panel, 1 layout_tap_button, 2
     * the pull-to-refresh test and results area, 3 layout_feedback. It is left unchanged if
     * changeState throws.
     */
    private int currentState = 0;
    /**
     * Server-failure alert from onServerStateChanged, kept so that a second one is not stacked on
     * top while it is showing.
     */
    private AlertDialog dialog;
    /**
     * Set by the thumbs-up tap or by a Done tap that has something to post. After that neither
     * rating control responds, so each fragment instance makes at most one feedback post.
     */
    private boolean isRated = false;
    /**
     * Stays false until showResult, so the wifi and broadband popups cannot open before their
     * values are filled.
     */
    private boolean isTopButtonsClickable = false;
    /**
     * True from wifiTest until showResult or onPause; updateWifiState reads it to keep the network
     * icon dimmed during a run.
     */
    public boolean isTesting = false;
    /**
     * Both come from the response passed to showResult. overallRating is attached to every
     * feedback comment and wifiHealth is shown in the wifi popup; both are null until a result
     * arrives.
     */
    private String overallRating;
    private String wifiHealth;
    /**
     * One slot per speed sample, indexed by wifiTestCount; callResult sends these raw samples as
     * the throughput samples.
     */
    private double[] wifiSpeedArr = new double[3];
    /**
     * Read from the fragment arguments in onCreate and consumed once in onStart, which then starts
     * a test without a tap.
     */
    private boolean skipClickingToStart = false;
    private int wifiTestCount = 0;
    private long startTime = 0;
    /**
     * Counts finished wifi measurements. The ping and speed callbacks each add one, and whichever
     * brings it to 2 resets it and starts the broadband stage.
     */
    int completedTestCount = 0;
    /**
     * Starts at -1, so the first call to onServerStateChanged with any other value is processed
     * rather than skipped as a repeat.
     */
    private int currentServerState = -1;
    private AlertDialog internetDialog;
    /**
     * Lets onInternetDisconnected switch to the tap layout and set the failure text only on its
     * first qualifying call.
     */
    private boolean isFirstInternetDisconnecting = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Read before super.onCreate. Missing arguments mean false, so a fragment built without
        // arguments waits for the user to tap.
        skipClickingToStart = getArguments() != null && getArguments().getBoolean("skipClickingToStart");
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(R.layout.fragment_start, null);

        GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "MainScreen", TAG);

        app = (SweetSpotsApplication) getActivity().getApplication();
        // An empty txt_connecting label is the signal the start control checks. The label is
        // cleared at once when the application reports the server ready; otherwise a CheckServer
        // task starts and the label keeps its layout text until something later changes it.
        if (app.isServerReady()) {
            ((TextView) view.findViewById(R.id.txt_connecting)).setText("");
        } else {
            new CheckServer(getActivity()).execute();
        }
        localData = new LocalData(getActivity());
        // Pulsing fade shared by the wifi and broadband labels while their stage runs: it fades in
        // over 800 ms, then reverses, and repeats until clearAnimation is called.
        animation = new AlphaAnimation(0.0f, 1.0f);
        animation.setDuration(800);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        networkIcon = ((ImageView) view.findViewById(R.id.start_network_state));
        networkText = ((TextView) view.findViewById(R.id.text_network_state));
        // Shows progress_bar if the layout has one, ignoring any exception, then records the tap
        // and hands off to MainActivity.clickWifiSpeedButton.
        networkIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {

                new Thread() {
                    @Override
                    public void run() {

                        getActivity().runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                try {
                                    ProgressBar progressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
                                    if (progressBar != null) {
                                        progressBar.setVisibility(View.VISIBLE);
                                    }
                                } catch (Exception e) {
                                }
                            }
                        });
                    }
                }.start();

                GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "MainScreen-WifiScanButton", null, 1l);

                ((MainActivity) getActivity()).clickWifiSpeedButton();
            }
        });

        textWifiPing = (TextView) view.findViewById(R.id.text_wifi_ping);
        progressBarWifiPing = (ProgressBar) view.findViewById(R.id.progress_bar_wifi_ping);
        textWifiSpeed = (TextView) view.findViewById(R.id.text_wifi_speed);
        progressBarWifiSpeed = (ProgressBar) view.findViewById(R.id.progress_bar_wifi_speed);

        mPullRefreshScrollView = (PullToRefreshScrollView) view.findViewById(R.id.layout_test);
        // A refresh replaces this fragment with a new one whose skipClickingToStart argument makes
        // its onStart run wifiTest at once. The refresh spinner is closed straight away, without
        // waiting for the switch.
        mPullRefreshScrollView.setOnRefreshListener(new OnRefreshListener<ScrollView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Fragment newFrag = new StartFragment();
                        Bundle bundle = new Bundle();
                        bundle.putBoolean("skipClickingToStart", true);
                        newFrag.setArguments(bundle);
                        ((MainActivity) getActivity()).getBelowFragment().switchFragment(newFrag);
                    }
                }).start();
                refreshView.onRefreshComplete();
            }
        });

        view.findViewById(R.id.start_button_cloud).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(final View view) {

                GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "MainScreen-CloudButton", null, 1l);

                String text = ((TextView) getView().findViewById(R.id.txt_connecting)).getText().toString();

                // An empty label means the server was reported ready, so the test starts.
                // Otherwise the label is reset to the connecting text and the fragment is replaced
                // by a fresh one, whose onCreateView runs the server check again.
                if (text.length() == 0) {
                    wifiTest();

                } else {
                    ((TextView) getView().findViewById(R.id.txt_connecting)).setText(getString(R.string.connecting));
                    restartFrag();
                }
            }
        });

        view.findViewById(R.id.text_result).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1) {

                GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface",
                        "CCTestScreen-ResultsTable", null, 1l);

                // Uses the outer root view, not the tapped view1, to find the detail layout; each
                // tap flips it between VISIBLE and GONE.
                view.findViewById(R.id.layout_result_detail).setVisibility(view.findViewById(R.id.layout_result_detail).getVisibility() == View
                        .VISIBLE ? View.GONE : View.VISIBLE);
            }
        });

        // All five option labels route to onSelectMessage, which toggles the matching check mark
        // by view id.
        view.findViewById(R.id.text_my_connection_unstable).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onSelectMessage(view);

            }
        });
        view.findViewById(R.id.text_my_connection_slower).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onSelectMessage(view);

            }
        });
        view.findViewById(R.id.text_my_connection_regular).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onSelectMessage(view);

            }
        });
        view.findViewById(R.id.text_my_wireless).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onSelectMessage(view);

            }
        });
        view.findViewById(R.id.text_other).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                onSelectMessage(view);

            }
        });

        // One dimming animation shared by the thumbs-up and Done handlers, so both rating icons
        // stay at half opacity once a rating is made.
        final AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.5f);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true); // Tell it to persist after the animation ends

        view.findViewById(R.id.rating_up).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1) {

                GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "CCTestScreen-ThumbUpIcon", null, 1l);

                // The first tap posts a comment with empty text and a single empty issue, carrying
                // overallRating from showResult. Once isRated is set, neither rating control
                // responds again.
                if (!isRated) {
                    isRated = true;
                    final PostCommentFeedbackRequest.Comment comment = new PostCommentFeedbackRequest.Comment();
                    comment.setCommentableType("Connection");
                    comment.setOverall_rating(overallRating);
                    comment.setComment("");
                    comment.setIssues(new String[]{""});
                    // The post is made only inside the token callback, so it goes out whenever
                    // LocalData supplies a token.
                    localData.getToken(new ObtainTokenRequest.OnResultListener() {
                        @Override
                        public void onResult(ObtainTokenRequest.Token token) {
                            new PostCommentFeedbackRequest(getActivity()).execute(token, comment);
                        }
                    });

                    showDialog(R.string.cloudcheck_team, R.string.thanks_for);
                    view1.startAnimation(alpha);
                    view.findViewById(R.id.rating_down).startAnimation(alpha);
                }

            }
        });

        view.findViewById(R.id.rating_down).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "CCTestScreen-ThumbDownIcon", null, 1l);

                // Before any rating, thumbs-down only opens the feedback layout (state 3); nothing
                // is posted until Done.
                if (!isRated) {
                    changeState(3);
                }
            }
        });
        view.findViewById(R.id.text_cancel).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "ConnectionFeedbackScreen-CancelButton", null,
                        1l);

                // Returns to the test and results layout without posting anything; isRated stays
                // false, so the user can still rate.
                changeState(2);
            }
        });
        view.findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view1) {

                // Blocks Done when Other is checked but its explanation is empty. The Other check
                // also becomes visible as soon as the explanation box gains focus.
                if (((EditText) getView().findViewById(R.id.edit_text_please_explain)).getText().toString().length() == 0 && getView()
                        .findViewById(R.id.check_other).getVisibility() == View.VISIBLE) {
                    showDialog(R.string.upps, R.string.please_write);
                } else {
                    // Collects, in a fixed order, the text of each checked option together with a
                    // matching analytics digit from 1 to 5. For Other, the typed explanation is
                    // sent instead of a fixed string.
                    List<String> options = new ArrayList<String>();
                    List<String> googleAnalyticsLabels = new ArrayList<String>();

                    if (getView().findViewById(R.id.check_my_connection_unstable).getVisibility() == View.VISIBLE) {
                        options.add(getString(R.string.my_connection_unstable));
                        googleAnalyticsLabels.add("1");
                    }

                    if (getView().findViewById(R.id.check_my_connection_slower).getVisibility() == View.VISIBLE) {
                        options.add(getString(R.string.my_connection_slower));
                        googleAnalyticsLabels.add("2");
                    }

                    if (getView().findViewById(R.id.check_my_connection_regular).getVisibility() == View.VISIBLE) {
                        options.add(getString(R.string.my_connection_regular));
                        googleAnalyticsLabels.add("3");
                    }

                    if (getView().findViewById(R.id.check_my_wireless).getVisibility() == View.VISIBLE) {
                        options.add(getString(R.string.my_wireless));
                        googleAnalyticsLabels.add("4");
                    }
                    if (getView().findViewById(R.id.check_other).getVisibility() == View.VISIBLE) {
                        options.add(((EditText) getView().findViewById(R.id.edit_text_please_explain)).getText().toString());
                        googleAnalyticsLabels.add("5");
                    }

                    // With nothing checked, nothing is posted and no message is shown, and isRated
                    // stays false.
                    if (options.size() == 0) {
                        return;
                    }

                    // Marks the rating as done, returns to the results layout and dims both rating
                    // icons before requesting the token for the post.
                    isRated = true;
                    changeState(2);
                    showDialog(R.string.cloudcheck_team, R.string.thanks_for);
                    view.findViewById(R.id.rating_down).startAnimation(alpha);
                    view.findViewById(R.id.rating_up).startAnimation(alpha);
                    final PostCommentFeedbackRequest.Comment comment = new PostCommentFeedbackRequest.Comment();
                    comment.setCommentableType("Connection");
                    comment.setOverall_rating(overallRating);
                    comment.setComment("");
                    comment.setIssues(options.toArray(new String[options.size()]));
                    localData.getToken(new ObtainTokenRequest.OnResultListener() {
                        @Override
                        public void onResult(ObtainTokenRequest.Token token) {
                            new PostCommentFeedbackRequest(getActivity()).execute(token, comment);

                        }
                    });

                    // Joins the digits with underscores, so checking the unstable and wireless
                    // options gives the label 1_4.
                    String label = null;

                    if (googleAnalyticsLabels.size() > 0) {
                        label = TextUtils.join("_", googleAnalyticsLabels);
                    }

                    GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "ConnectionFeedbackScreen-DoneButton", label, 1l);
                }
            }
        });

        // Focusing the explanation box checks Other without changing its label colour, so the
        // empty-text check in the Done handler then applies.
        view.findViewById(R.id.edit_text_please_explain).setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View view, boolean hasFocus) {
                if (hasFocus) {
                    getView().findViewById(R.id.check_other).setVisibility(View.VISIBLE);
                }
            }
        });

        view.findViewById(R.id.button_wifi).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Both popups ignore taps until showResult has set isTopButtonsClickable.
                if (isTopButtonsClickable) {
                    showPopup(R.layout.popup_wifi);
                }
            }
        });

        view.findViewById(R.id.button_broadband).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isTopButtonsClickable) {
                    showPopup(R.layout.popup_broadband);
                }
            }
        });

        Display screen = getActivity().getWindowManager().getDefaultDisplay();
        RelativeLayout.LayoutParams tapLayoutParams = (RelativeLayout.LayoutParams) view.findViewById(R.id.text_tap_the).getLayoutParams();
        // Places the tap hint at half the screen height left after 49 dp, plus 57 dp. On a 1920 px
        // screen where 49 dp is 147 px and 57 dp is 171 px, the margin is 1773 / 2 = 886 (integer
        // division) plus 171, which gives 1057 px.
        tapLayoutParams.topMargin = (screen.getHeight() - DesignUtil.dpToPx(getActivity(), 49)) / 2 + DesignUtil.dpToPx(getActivity(), 57);

        // Finds the height in dp left after 496 dp and the status bar value. When it is positive,
        // the explanation box grows to that amount plus 52 dp: a 640 dp screen with a status bar
        // value of 24 leaves 120, so the box becomes 172 dp tall. Otherwise the layout height is
        // kept.
        float freeDp = DesignUtil.pxToDp(getActivity(), screen.getHeight()) - 496 - DesignUtil.getStatusBarHeight(getActivity());
        if (freeDp > 0) {
            view.findViewById(R.id.edit_text_please_explain).getLayoutParams().height = DesignUtil.dpToPx(getActivity(), (int) (freeDp + 52));
        }

        return view;
    }

    @Override
    public void onStart() {

        // A new provider is built on every onStart and released in onStop, and wifiTest and
        // callResult use the one created here. Its callbacks hand the UI work to the text views'
        // post, so the counter updates and view changes run on the UI thread.
        wifiSpeedProvider = new WifiSpeedProvider(getActivity(), R.raw.beep, new WifiSpeedProvider.OnWifiSpeedListener() {
            @Override
            public void onSpeedValue(float speed) {
                // Each sample fills the next slot and adds to the running sum. On the third sample
                // the sum becomes the mean and the provider is stopped: samples of 10, 20 and 30
                // give 60, which is displayed as 20.0 Mbps.
                wifiSpeedArr[wifiTestCount] = speed;
                wifiSpeed += speed;
                wifiTestCount++;
                if (wifiTestCount == 3) {
                    wifiSpeed /= 3;
                    wifiSpeedProvider.stop();

                    textWifiSpeed.post(new Runnable() {
                        @Override
                        public void run() {
                            progressBarWifiSpeed.setVisibility(View.GONE);
                            textWifiSpeed.setText(String.format("%.1f", wifiSpeed) + " Mbps");

                            // This increment runs on the UI thread, as does the one in
                            // onPingValue, so the two cannot race. The counter is reset before the
                            // broadband stage starts.
                            completedTestCount++;
                            if (completedTestCount == 2) { // 2 == ping & speed both completed!
                                completedTestCount = 0;
                                getView().findViewById(R.id.ani_text_wifi).clearAnimation();
                                getView().findViewById(R.id.ani_text_wifi).setVisibility(View.INVISIBLE);
                                onStartBroadBandTest();
                            }
                        }
                    });

                }
            }

            @Override
            public void onPingValue(float ping) {
                // Used for the display, the wifi popup and, unformatted, for the mean RTT in
                // callResult.
                wifiPing = ping;

                textWifiPing.post(new Runnable() {
                    @Override
                    public void run() {

                        progressBarWifiPing.setVisibility(View.GONE);
                        textWifiPing.setText(String.format("%.1f", wifiPing) + " ms");

                        completedTestCount++;
                        if (completedTestCount == 2) { // 2 == ping & speed both completed!
                            completedTestCount = 0;
                            getView().findViewById(R.id.ani_text_wifi).clearAnimation();
                            getView().findViewById(R.id.ani_text_wifi).setVisibility(View.INVISIBLE);
                            onStartBroadBandTest();
                        }
                    }
                });
            }

            @Override
            public void onDisconnectedFromEndpoint(Exception e) {
            }
        });

        // When DownloadManager reports no connection, the failure path runs before any automatic
        // test start.
        if (!DownloadManager.isOnline(getActivity())) {
            onInternetDisconnected(true);
        }

        if (skipClickingToStart) {
            // Cleared before the call, so a later onStart on this same instance waits for a tap.
            skipClickingToStart = false;
            wifiTest();
        }

        // Missing network info from MainActivity is treated as mobile, which shows the
        // can't-connect layout.
        if (((MainActivity) getActivity()).getNetworkInfo() != null) {
            updateWifiState(((MainActivity) getActivity()).getNetworkInfo().getType());
        } else {
            updateWifiState(ConnectivityManager.TYPE_MOBILE);
        }

        super.onStart();
    }

    @Override
    public void onPause() {
        try {
            // Stops the provider's callbacks when the fragment leaves the foreground. A cancelled
            // AsyncTask skips onPostExecute, so no result is submitted for an interrupted
            // broadband stage.
            isTesting = false;
            wifiSpeedProvider.stop();
            if (bbtest != null) {
                bbtest.cancel(true);
            }
        } catch (Exception ex) {
            Log.e("StartFragment", ex.getMessage());
        }
        super.onPause();
    }

    @Override
    public void onStop() {
        // Null-checked because callResult can clear this field.
        if (wifiSpeedProvider != null) {
            wifiSpeedProvider.release();
        }
        super.onStop();
    }

    @Override
    public void onDestroy() {
        // Drops any pending delayed start, so BroadBandTest is not launched after the fragment is
        // destroyed.
        if (handlerBroadband != null) {
            handlerBroadband.removeCallbacksAndMessages(null);
        }
        super.onDestroy();
    }

    /**
     * Both popup layouts use the same view ids. The broadband variant therefore writes the ISP
     * name into the health result, and download and upload into the views the wifi variant uses
     * for ping and speed. Typefaces are then set on those ids plus the title and health labels, so
     * every layout passed here must contain all six views. The dialog is not cancelable; only the
     * Done view dismisses it.
     */
    private void showPopup(int layoutId) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(layoutId);
        dialog.getWindow().getDecorView().setBackgroundResource(android.R.color.transparent);
        switch (layoutId) {
            case R.layout.popup_broadband:
                ((TextView) dialog.findViewById(R.id.text_popup_overall_health_result)).setText(localData.getIspName());
                ((TextView) dialog.findViewById(R.id.text_popup_wifi_ping)).setText(String.format("%.1f", broadbandDownload) + " Mbps");
                ((TextView) dialog.findViewById(R.id.text_popup_wifi_speed)).setText(String.format("%.1f", broadbandUpload) + " Mbps");

                GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface",
                        "CCTestScreen-BroadbandResultsButton", null, 1l);

                break;
            case R.layout.popup_wifi:
                ((TextView) dialog.findViewById(R.id.text_popup_overall_health_result)).setText(wifiHealth);
                ((TextView) dialog.findViewById(R.id.text_popup_wifi_ping)).setText(String.format("%.1f", wifiPing) + " ms");
                ((TextView) dialog.findViewById(R.id.text_popup_wifi_speed)).setText(String.format("%.1f", wifiSpeed) + " Mbps");

                GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "CCTestScreen-WiFiResultsButton", null,
                        1l);

                break;
        }

        Typeface proximaNovaBold = FontUtil.getTypeface(getActivity(), "ProximaNova-Bold");
        Typeface proximaNovaSemiBold = FontUtil.getTypeface(getActivity(), "ProximaNova-Semibold");
        Typeface proximaNovaRegular = FontUtil.getTypeface(getActivity(), "ProximaNova-Regular");

        ((TextView) dialog.findViewById(R.id.text_popup_wi_fi)).setTypeface(proximaNovaBold);
        ((TextView) dialog.findViewById(R.id.text_popup_overall_health)).setTypeface(proximaNovaRegular);
        ((TextView) dialog.findViewById(R.id.text_popup_overall_health_result)).setTypeface(proximaNovaBold);
        ((TextView) dialog.findViewById(R.id.text_popup_wifi_ping)).setTypeface(proximaNovaBold);
        ((TextView) dialog.findViewById(R.id.text_popup_wifi_speed)).setTypeface(proximaNovaBold);
        ((TextView) dialog.findViewById(R.id.text_done)).setTypeface(proximaNovaSemiBold);

        dialog.findViewById(R.id.text_done).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Resets every per-run counter before starting the provider, because its callbacks index
     * wifiSpeedArr by wifiTestCount and add into wifiSpeed and completedTestCount. Pull-to-refresh
     * stays disabled and the network icon stays dimmed and unclickable until showResult and
     * updateWifiState restore them.
     */
    private void wifiTest() {
        isTesting = true;
        wifiTestCount = 0;
        wifiSpeed = 0;
        completedTestCount = 0;

        changeState(2);
        getView().findViewById(R.id.layout_after_test).setVisibility(View.GONE);
        getView().findViewById(R.id.layout_before_test).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.ani_text_wifi).startAnimation(animation);
        mPullRefreshScrollView.setMode(Mode.DISABLED);
        AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.5f);
        alpha.setDuration(0); // Make animation instant
        alpha.setFillAfter(true); // Tell it to persist after the animation ends
        networkIcon.startAnimation(alpha);
        networkIcon.setClickable(false);
        wifiSpeedProvider.start();
        GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserBehavior", "CCTestScreen-WifiTest", null, 1l);

        logFirstTimeCloudcheckRunIfNeeded();
        // Marks the start of the run; showResult measures the elapsed time from here.
        startTime = System.currentTimeMillis();
    }

    private void onStartBroadBandTest() {
        // Handler() binds to the calling thread's looper. This method is reached from a Runnable
        // posted to a text view, so the delayed task runs on the UI thread, where
        // AsyncTask.execute must be called.
        handlerBroadband = new Handler();
        handlerBroadband.postDelayed(new Runnable() {
            @Override
            public void run() {
                bbtest = new BroadBandTest(getActivity()); // Pass your activity as parameter
                bbtest.execute();
            }
        }, PAUSE_BETWEEN_TEST);
    }

    /**
     * Assembles the wifi and broadband measurements into a connection test result
     * and submits it to the server.
     */
    private void callResult() {
        Log.d("StartFragment", "callResult");

        ConnectionTestResult connectionTestResult = new ConnectionTestResult();

        // Builds the nested submission from three parts: home-network results from the provider,
        // the DNS servers, and the broadband speeds. The reachable, assigned and connected flags
        // are fixed at true, and the rx and tx rates and packet loss are fixed at 0, rather than
        // measured.
        DiagnosticsResult diagnosticsResult = new DiagnosticsResult();

        HomeNetworkDiagnosticsResult homeNetworkDiagnosticsResult = new HomeNetworkDiagnosticsResult();
        // Sends the three raw samples, not the mean shown on screen.
        homeNetworkDiagnosticsResult.setThroughputSamples(wifiSpeedArr);

        HomeNetworkCheckResult homeNetworkCheckResult = new HomeNetworkCheckResult();
        homeNetworkCheckResult.setWifiDgReachable(true);
        homeNetworkCheckResult.setRxRate(0);
        homeNetworkCheckResult.setWifiDefaultGateway(wifiSpeedProvider.getDefaultGateway());
        homeNetworkCheckResult.setWifiIpAssigned(true);
        homeNetworkCheckResult.setBssid(wifiSpeedProvider.getBssid());
        homeNetworkCheckResult.setWifiConnected(true);
        PingResult pingResult = new PingResult();
        pingResult.setSuccess(true);
        // The mean RTT is the single wifiPing value, recorded against the default gateway as its
        // target.
        pingResult.setMeanRtt(wifiPing);
        pingResult.setPktsLoss(0);
        pingResult.setPktsSent(wifiSpeedProvider.getPacketCount());
        pingResult.setPingMethod("ping_cmd");
        pingResult.setTarget(wifiSpeedProvider.getDefaultGateway());
        homeNetworkCheckResult.setWifiLatencyResult(pingResult);
        homeNetworkCheckResult.setSsid(wifiSpeedProvider.getSsid());
        homeNetworkCheckResult.setClientMacAddress(wifiSpeedProvider.getMacAddress());
        homeNetworkCheckResult.setWifiIpAddress(wifiSpeedProvider.getIpAddress());
        homeNetworkCheckResult.setTxRate(0);
        homeNetworkCheckResult.setWifiDgAssigned(true);

        DnsInfo dnsInfo = new DnsInfo();
        dnsInfo.setPrimaryDns(wifiSpeedProvider.getDns1());
        dnsInfo.setSecondaryDns(wifiSpeedProvider.getDns2());

        // Download and upload are multiplied by 1024 before sending, so a download shown as 12.5
        // Mbps is submitted as 12800; latency is sent as measured.
        SpeedTestResult speedTestResult = new SpeedTestResult();

        //download speed
        speedTestResult.setDsSpeed(broadbandDownload * 1024);
        //upload speed
        speedTestResult.setUsSpeed(broadbandUpload * 1024);
        speedTestResult.setLatency(broadbandLatency);

        diagnosticsResult.setHomeNetworkDiagnosticsResult(homeNetworkDiagnosticsResult);
        diagnosticsResult.setHomeNetworkCheckResult(homeNetworkCheckResult);
        diagnosticsResult.setDnsInfo(dnsInfo);

        connectionTestResult.setDiagnosticsResult(diagnosticsResult);
        connectionTestResult.setSpeedTestResult(speedTestResult);

        // Submits only when both the activity and LocalData exist, and the request is made inside
        // the token callback.
        if (getActivity() != null && localData != null) {
            localData.getToken(new ObtainTokenRequest.OnResultListener() {
                @Override
                public void onResult(ObtainTokenRequest.Token token) {
                    new SubmitTestRequest(getActivity()).execute(token, connectionTestResult);
                }
            });
        } else {
            if (isResumed()) {
                wifiSpeedProvider.stop();
                wifiSpeedProvider = null;
                super.onDestroy();
            }
        }
    }

    /**
     * Replaces this fragment with a new one that has no arguments, so the new instance waits for a
     * tap; it does nothing once the fragment is detached.
     */
    private void restartFrag() {
        if (getActivity() != null) {
            ((MainActivity) getActivity()).getBelowFragment().switchFragment(new StartFragment());
        }
    }

    /**
     * Ends the run. It sends the elapsed whole seconds since wifiTest (42,750 ms becomes 42),
     * stores the rating and health strings for feedback and the wifi popup, stops the broadband
     * pulse, refreshes the network icon, and re-enables the popups and pull-to-refresh.
     */
    public void showResult(GetDiagnosticsResultResponse result) {
        isTesting = false;
        long currentTime = System.currentTimeMillis();
        long testTime = (currentTime - startTime) / 1000L;
        GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserBehavior", "CloudCheckTestTime", null, testTime);

        overallRating = result.getData().getOverallRating();
        wifiHealth = result.getData().getWifiHealth();
        getView().findViewById(R.id.layout_after_test).setVisibility(View.VISIBLE);
        getView().findViewById(R.id.ani_text_broadband).clearAnimation();
        getView().findViewById(R.id.ani_text_broadband).setVisibility(View.INVISIBLE);
        updateWifiState(((MainActivity) getActivity()).getNetworkInfo() != null ? ((MainActivity) getActivity()).getNetworkInfo().getType() : ConnectivityManager.TYPE_MOBILE);
        isTopButtonsClickable = true;
        mPullRefreshScrollView.setMode(Mode.PULL_FROM_START);
    }

    /**
     * Broadband stage as an AsyncTask. onPreExecute starts the pulse on the UI thread,
     * doInBackground measures download and then upload, posting each figure to the UI thread, and
     * onPostExecute hands over to callResult.
     */
    private class BroadBandTest extends AsyncTask<Void, Void, Void> {
        private Activity activity;

        public BroadBandTest(Context context) {
            // The cast requires the context passed in to be an Activity, whose runOnUiThread the
            // worker thread uses.
            activity = (Activity) context;
        }

        @Override
        protected void onPreExecute() {

            getView().findViewById(R.id.ani_text_broadband).startAnimation(animation);
            getView().findViewById(R.id.ani_text_broadband).setVisibility(View.VISIBLE);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Relabels the wifi card for broadband and reuses its two value views: download
            // appears in the ping view and upload in the speed view.
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ((TextView) getView().findViewById(R.id.text_wi_fi)).setText(getString(R.string.broadband));
                    ((ImageView) getView().findViewById(R.id.wifi_icon)).setImageResource(R.drawable.broadband);
                    ((ImageView) getView().findViewById(R.id.left_icon)).setImageResource(R.drawable.arrow_down);
                    ((ImageView) getView().findViewById(R.id.right_icon)).setImageResource(R.drawable.arrow_up);

                    textWifiPing.setText("");
                    textWifiSpeed.setText("");
                    progressBarWifiPing.setVisibility(View.VISIBLE);
                    progressBarWifiSpeed.setVisibility(View.VISIBLE);
                }
            });

            GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserBehavior", "CCTestScreen-BroadbandTest", null, 1l);

            // Both measurements go to the first entry of the stored test server list, with the
            // current time in rnd, so each request URL differs. Download and latency come from one
            // call; the upload call starts only after it returns.
            DownloadManager.DownloadTestResult downloadTestResult = DownloadManager.getDownloadTestResult(getActivity(), localData.getCloudcheckTestServers()[0].getUrl() + "?l=3000&rnd=" + System.currentTimeMillis());
            broadbandLatency = downloadTestResult.getDownloadLatency();
            broadbandDownload = downloadTestResult.getDownloadSpeed();

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarWifiPing.setVisibility(View.GONE);
                    textWifiPing.setText(String.format("%.1f", broadbandDownload) + " Mbps");
                }
            });

            broadbandUpload = DownloadManager.getUploadSpeed(getActivity(), localData.getCloudcheckTestServers()[0].getUrl() + "?l=3000&rnd=" + System.currentTimeMillis());

            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    progressBarWifiSpeed.setVisibility(View.GONE);
                    textWifiSpeed.setText(String.format("%.1f", broadbandUpload) + " Mbps");
                }
            });

            return null;
        }

        @Override
        protected void onPostExecute(Void param) {
            Log.d("StartFragment", "BroadBandTest");
            callResult();
            super.onPostExecute(param);
        }

    }

    /**
     * Shows a one-button alert with its message and title centred. The lookups come after show()
     * because the dialog's views exist only then. The title is found through the platform's
     * alertTitle id and is left alone if that lookup finds nothing.
     */
    public void showDialog(int title, int message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setMessage(message).setTitle(title).setPositiveButton(R.string.ok, null);
        AlertDialog d = builder.create();
        d.show();
        TextView textView = (TextView) d.findViewById(android.R.id.message);
        textView.setGravity(Gravity.CENTER);
        int textViewId = getActivity().getResources().getIdentifier("alertTitle", "id", "android");

        TextView tv = (TextView) d.findViewById(textViewId);
        if (tv != null) {
            tv.setGravity(Gravity.CENTER);
        }
    }

    public void updateWifiState(int type) {
        // Wi-Fi counts only when MainActivity also reports it as connected; a Wi-Fi type without a
        // connection falls through to the last branch and clears the icon. In the Wi-Fi branch the
        // tap layout is shown only from state 0, so a running test, its results or the feedback
        // form stay in place.
        if (type == ConnectivityManager.TYPE_WIFI && ((MainActivity) getActivity()).isWifiConnected()) {

            networkIcon.setImageResource(R.drawable.network_state_wifi);
            networkText.setText(R.string.wi_fi);
            networkIcon.setClickable(true);
            // During a run the icon is kept at half opacity; otherwise any dimming is cleared.
            if (isTesting) {
                AlphaAnimation alpha = new AlphaAnimation(1.0F, 0.5f);
                alpha.setDuration(0); // Make animation instant
                alpha.setFillAfter(true); // Tell it to persist after the animation ends
                networkIcon.startAnimation(alpha);
            } else {
                networkIcon.clearAnimation();
            }
            if (currentState == 0) {
                changeState(1); // open button state
            }
        } else if (type == ConnectivityManager.TYPE_MOBILE) {
            networkIcon.setImageResource(R.drawable.network_state_mobile);
            networkText.setText("");
            changeState(0); // cant connect button state
            networkIcon.setClickable(false);
        } else {
            networkIcon.setImageDrawable(null);
            networkText.setText("");
            changeState(0); // cant connect button state
            networkIcon.setClickable(false);
        }
    }

    /**
     * For states 0 to 3, shows exactly one of the four layouts and logs a screen view for 2 and 3.
     * The scroll view becomes INVISIBLE rather than GONE when hidden. Any exception, such as
     * getView returning null, is swallowed, and currentState then keeps its old value.
     */
    private void changeState(int state) {
        try {
            getView().findViewById(R.id.layout_tap_button).setVisibility(state == 1 ? View.VISIBLE : View.GONE);
            getView().findViewById(R.id.layout_switch_wifi).setVisibility(state == 0 ? View.VISIBLE : View.GONE);
            mPullRefreshScrollView.setVisibility(state == 2 ? View.VISIBLE : View.INVISIBLE);
            getView().findViewById(R.id.layout_feedback).setVisibility(state == 3 ? View.VISIBLE : View.GONE);
            switch (state) {
                case 2:
                    GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "CCTestScreen", TAG);
                    break;
                case 3:
                    GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "ConnectionFeedbackScreen", TAG);
                    break;
            }
            currentState = state;
        } catch (Exception e) {

        }
    }

    /**
     * Toggles the check mark beside a feedback option, keyed by either its check id or its text
     * id, and recolours the label: the first colour when checked, the second when cleared. The
     * slower and regular options exclude each other: while one is checked, the other cannot be
     * checked and its label takes a third colour, and clearing restores both labels.
     */
    public void onSelectMessage(View view) {
        switch (view.getId()) {
            case R.id.check_my_connection_unstable:
            case R.id.text_my_connection_unstable:
                if (getView().findViewById(R.id.check_my_connection_unstable).getVisibility() == View.INVISIBLE) {
                    getView().findViewById(R.id.check_my_connection_unstable).setVisibility(View.VISIBLE);
                    ((TextView) getView().findViewById(R.id.text_my_connection_unstable)).setTextColor(Color.parseColor("#3498db"));

                } else {
                    getView().findViewById(R.id.check_my_connection_unstable).setVisibility(View.INVISIBLE);
                    ((TextView) getView().findViewById(R.id.text_my_connection_unstable)).setTextColor(Color.parseColor("#646464"));

                }
                break;
            case R.id.check_my_connection_slower:
            case R.id.text_my_connection_slower:
                // Ignored while the regular option is checked.
                if (getView().findViewById(R.id.check_my_connection_regular).getVisibility() == View.VISIBLE) {
                    return;
                }
                if (getView().findViewById(R.id.check_my_connection_slower).getVisibility() == View.INVISIBLE) {
                    getView().findViewById(R.id.check_my_connection_slower).setVisibility(View.VISIBLE);
                    ((TextView) getView().findViewById(R.id.text_my_connection_slower)).setTextColor(Color.parseColor("#3498db"));
                    ((TextView) getView().findViewById(R.id.text_my_connection_regular)).setTextColor(Color.parseColor("#a5a5a5"));

                } else {
                    getView().findViewById(R.id.check_my_connection_slower).setVisibility(View.INVISIBLE);
                    ((TextView) getView().findViewById(R.id.text_my_connection_slower)).setTextColor(Color.parseColor("#646464"));
                    ((TextView) getView().findViewById(R.id.text_my_connection_regular)).setTextColor(Color.parseColor("#646464"));
                }
                break;
            case R.id.check_my_connection_regular:
            case R.id.text_my_connection_regular:

                // Ignored while the slower option is checked.
                if (getView().findViewById(R.id.check_my_connection_slower).getVisibility() != View.VISIBLE) {
                    if (getView().findViewById(R.id.check_my_connection_regular).getVisibility() == View.INVISIBLE) {
                        getView().findViewById(R.id.check_my_connection_regular).setVisibility(View.VISIBLE);
                        ((TextView) getView().findViewById(R.id.text_my_connection_regular)).setTextColor(Color.parseColor("#3498db"));
                        ((TextView) getView().findViewById(R.id.text_my_connection_slower)).setTextColor(Color.parseColor("#a5a5a5"));
                    } else {
                        getView().findViewById(R.id.check_my_connection_regular).setVisibility(View.INVISIBLE);
                        ((TextView) getView().findViewById(R.id.text_my_connection_regular)).setTextColor(Color.parseColor("#646464"));
                        ((TextView) getView().findViewById(R.id.text_my_connection_slower)).setTextColor(Color.parseColor("#646464"));
                    }
                }
                break;
            case R.id.check_my_wireless:
            case R.id.text_my_wireless:
                if (getView().findViewById(R.id.check_my_wireless).getVisibility() == View.INVISIBLE) {
                    getView().findViewById(R.id.check_my_wireless).setVisibility(View.VISIBLE);
                    ((TextView) getView().findViewById(R.id.text_my_wireless)).setTextColor(Color.parseColor("#3498db"));
                } else {
                    getView().findViewById(R.id.check_my_wireless).setVisibility(View.INVISIBLE);
                    ((TextView) getView().findViewById(R.id.text_my_wireless)).setTextColor(Color.parseColor("#646464"));
                }
                break;
            case R.id.check_other:
            case R.id.text_other:
                if (getView().findViewById(R.id.check_other).getVisibility() == View.INVISIBLE) {
                    getView().findViewById(R.id.check_other).setVisibility(View.VISIBLE);
                    ((TextView) getView().findViewById(R.id.text_other)).setTextColor(Color.parseColor("#3498db"));
                } else {
                    getView().findViewById(R.id.check_other).setVisibility(View.INVISIBLE);
                    ((TextView) getView().findViewById(R.id.text_other)).setTextColor(Color.parseColor("#646464"));
                }
                break;
        }
    }

    /**
     * Repeated states are ignored. With the internet reachable, state 2 sets the couldn't-connect
     * text and runs onInternetDisconnected. State 0 clears the label only when the application
     * reports the server ready. State 1 shows one server-failure alert whose retry restarts the
     * fragment, unless such an alert is already showing. Anything else, including 0 without a
     * ready server or 1 with an alert already up, shows the tap layout. Without reachability the
     * method goes straight to onInternetDisconnected, and exceptions are logged, not rethrown.
     */
    public void onServerStateChanged(int state) {
        if (currentServerState == state) {
            return;
        }

        currentServerState = state;

        try {
            if (new InternetReachabilityChecker().isInternetAvailable()) {
                if (state == 2) {
                    ((TextView) getView().findViewById(R.id.txt_connecting)).setText(getString(R.string.couldnt_connect));
                    onInternetDisconnected(true);
                } else if (state == 0 && ((SweetSpotsApplication) getActivity().getApplication()).isServerReady()) {
                    ((TextView) getView().findViewById(R.id.txt_connecting)).setText("");
                } else if (state == 1 && (dialog == null || !dialog.isShowing())) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setMessage(getActivity().getString(R.string.couldnt_connect_server));
                    builder.setTitle(getString(R.string.connection_failure));
                    builder.setPositiveButton("OK", null);
                    builder.setNegativeButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int which) {
                            restartFrag();
                        }
                    });
                    builder.setCancelable(false);
                    ((TextView) getView().findViewById(R.id.txt_connecting)).setText(getString(R.string.couldnt_connect_server));

                    GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "AlertShown", "MainScreen-CanNotConnectToServer", 1l);
                    dialog = builder.create();
                    dialog.show();
                } else {
                    changeState(1);
                }
            } else {
                onInternetDisconnected(true);
            }
        } catch (Exception ex) {
            Log.e("StartFragment", ex.getMessage());
        }
    }

    /**
     * The first call with showDialog true moves to the tap layout and sets the failure text. After
     * that, unless the can't-connect layout (state 0) is shown, a failure alert with a retry
     * appears, but only when no earlier one is still showing. Every call site here passes true.
     */
    private void onInternetDisconnected(boolean showDialog) {
        if (isFirstInternetDisconnecting && showDialog) {
            isFirstInternetDisconnecting = false;

            changeState(1);
            ((TextView) getView().findViewById(R.id.txt_connecting)).setText(getString(R.string.couldnt_connect));
        }

        if (currentState != 0) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage(getActivity().getString(R.string.couldnt_connect));
            GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserInterface", "AlertShown", "MainScreen-ConnectionFailure", 1l);
            builder.setTitle(getString(R.string.connection_failure));
            builder.setPositiveButton("OK", null);
            builder.setNegativeButton(getString(R.string.try_again), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int which) {
                    dialogInterface.dismiss();
                    restartFrag();

                }
            });
            builder.setCancelable(false);

            if (internetDialog == null || (internetDialog != null && !internetDialog.isShowing())) {
                internetDialog = builder.create();
                internetDialog.show();
            }
        }
    }

    /**
     * Runs once: the first-run flag is updated before the event is sent. The event value is the
     * whole seconds from LocalData's first-run timestamp to now, so 90,500 ms gives 90.
     */
    private void logFirstTimeCloudcheckRunIfNeeded() {
        if (localData.isCloudcheckTestFirstRun()) {
            localData.updateCloudcheckTestRun();

            long currentTime = System.currentTimeMillis();
            long firstRunTime = localData.getFirstRunTimestamp();

            long period = (currentTime - firstRunTime) / 1000L;

            GoogleAnalyticsWrapper.getInstance(getActivity()).sendEvent("UserBehavior", "FirstUseOfTest", "WifiBroadband", period);
        }
    }
}
