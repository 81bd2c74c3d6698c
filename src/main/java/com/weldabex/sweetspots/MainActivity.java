/*
 * Hosts two fragment frames inside a sliding menu: the content frame, which starts with the start
 * screen and is swapped by switchContent, and the behind frame holding the menu. The current
 * content fragment is kept in mAboveFragment, so activity results and server state changes are
 * forwarded to it only when it has the matching type. onCreate registers a system connectivity
 * receiver and a local language receiver, which onDestroy unregisters, and starts the rating count
 * on first run. onResume asks the rating manager to decide on rating, with this activity as the
 * listener that builds the rate dialog.
 */
package com.weldabex.sweetspots;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiSpeedFragment;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.core.BaseLocalBroadcastNotify;
import com.weldabex.cloudcheck.smartifi.resources.IResourceProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.connectivity.ConnectivityChangeReceiver;
import com.weldabex.sweetspots.fragments.MenuFragment;
import com.weldabex.sweetspots.fragments.StartFragment;
import com.weldabex.sweetspots.utils.RateItManager;
import com.weldabex.sweetspots.utils.WifiSpeedFragmentPrivateListener;

/**
 * The launcher activity: the content (the main screen first) with the menu sliding in behind it.
 */
public class MainActivity extends FragmentActivity implements RateItManager.RateItManagerListener {

    public boolean isFromSharing;

    private SlidingMenu mSlidingMenu;
    /**
     * The fragment currently in the content frame; switchContent updates it so forwarding follows
     * what is shown.
     */
    private Fragment mAboveFragment;
    private MenuFragment mBelowFragment;
    private ConnectivityChangeReceiver mConnectivityChangeReceiver = new ConnectivityChangeReceiver();
    // the receiver works on this activity, whatever context the broadcast comes with
    private BroadcastReceiver mConnectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            mConnectivityChangeReceiver.onReceive(MainActivity.this, intent);
        }
    };
    private BroadcastReceiver mLanguageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // mBelowFragment is assigned in onCreate before this receiver is registered, so it is
            // set when a broadcast arrives.
            mBelowFragment.setLanguage();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Both frames are built in code and given fixed ids, so fragment transactions and the
        // fragment manager's restore can find them.
        FrameLayout content = new FrameLayout(this);
        content.setId(R.id.content_frame);
        FrameLayout behind = new FrameLayout(this);
        behind.setId(R.id.behind_frame);
        mSlidingMenu = new SlidingMenu(this);
        mSlidingMenu.setContent(content);
        mSlidingMenu.setMenu(behind);
        setContentView(mSlidingMenu);

        // On a fresh start both fragments are created; after recreation the fragment manager has
        // already restored them into the frames, so they are only looked up, which avoids adding a
        // second copy on top.
        if (savedInstanceState == null) {
            mAboveFragment = new StartFragment();
            mBelowFragment = new MenuFragment();
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.content_frame, mAboveFragment)
                    .replace(R.id.behind_frame, mBelowFragment)
                    .commit();
        } else {
            mAboveFragment = getSupportFragmentManager().findFragmentById(R.id.content_frame);
            mBelowFragment = (MenuFragment) getSupportFragmentManager().findFragmentById(R.id.behind_frame);
        }

        // Registered here and unregistered in onDestroy, so both receivers live as long as this
        // activity instance.
        registerReceiver(mConnectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
        LocalBroadcastManager.getInstance(this).registerReceiver(mLanguageReceiver, new IntentFilter(BaseLocalBroadcastNotify.UPDATED));

        LocalData localData = new LocalData(this);
        // The flag reads true until it is cleared here, so the rating count is started only once
        // while the stored data lasts.
        if (localData.isAppFirstRun()) {
            localData.updateAppFirstRun();
            RateItManager.getInstance(this).startCount();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, passing this activity as the listener whose showRateDialog builds
        // the dialog.
        RateItManager.getInstance(this).askToRateApp(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super.onDestroy, pairing with the two registrations in onCreate.
        unregisterReceiver(mConnectivityReceiver);
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mLanguageReceiver);
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // the saved sets screen is started by the scan screen through this activity
        if (mAboveFragment instanceof WifiSpeedFragment) {
            mAboveFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void showRateDialog() {
        IResourceProvider res = ResourceManager.getResourceProvider();
        // Each button reports its choice to the rating manager; the title comes from app
        // resources, while the message and button texts come from the resource provider.
        new AlertDialog.Builder(this)
                .setTitle(R.string.app_name)
                .setMessage(res.getString(ResourceConstants.rate_it_message))
                .setPositiveButton(res.getString(ResourceConstants.rate_it_title), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RateItManager.getInstance(MainActivity.this).rateAppCloudcheckOption();
                        // Opens the market details page for this app's own package name.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
                    }
                })
                .setNeutralButton(res.getString(ResourceConstants.rate_it_later), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RateItManager.getInstance(MainActivity.this).reminderLaterOption();
                    }
                })
                .setNegativeButton(res.getString(ResourceConstants.rate_it_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        RateItManager.getInstance(MainActivity.this).notThanksOption();
                    }
                })
                .show();
    }

    public SlidingMenu getSlidingMenu() {
        return mSlidingMenu;
    }

    public Fragment getAboveFragment() {
        return mAboveFragment;
    }

    public MenuFragment getBelowFragment() {
        return mBelowFragment;
    }

    /**
     * Only builds the fragment with its listener attached; showing it is up to the caller, for
     * example through switchContent.
     */
    public Fragment createWifiSpeedFragment() {
        WifiSpeedFragment fragment = new WifiSpeedFragment();
        fragment.setSweetSpotsPrivateListener(new WifiSpeedFragmentPrivateListener(this));
        return fragment;
    }

    /**
     * Shows the given fragment as content and slides the menu away; may be called from any thread.
     */
    public void switchContent(final Fragment fragment) {
        // runOnUiThread runs at once when already on the UI thread and otherwise posts the work
        // there, so background threads can switch screens.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Set before the transaction, so forwarding targets the new fragment immediately,
                // even though commit applies the replacement asynchronously.
                mAboveFragment = fragment;
                getSupportFragmentManager().beginTransaction().replace(R.id.content_frame, fragment).commit();
                // Slides the menu closed so the new content is visible.
                mSlidingMenu.showContent();
            }
        });
    }

    public void clickWifiSpeedButton() {
        mBelowFragment.clickWifiSpeedButton();
    }

    public boolean isWifiConnected() {
        // Null info, when the device reports no Wi-Fi network, counts as not connected.
        NetworkInfo wifi = ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        return wifi != null && wifi.isConnected();
    }

    public NetworkInfo getNetworkInfo() {
        // Null when there is no active network.
        return ((ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
    }

    /**
     * @return the launch parameter named key, from the intent's extras or else from its data URI's query
     */
    public static String getLaunchParameter(Intent intent, String key) {
        if (intent == null) {
            return null;
        }
        // An extra with that name wins over a query parameter of the same name.
        if (intent.getStringExtra(key) != null) {
            return intent.getStringExtra(key);
        }
        Uri data = intent.getData();
        // Opaque URIs, such as mailto ones, make getQueryParameter throw, so they give null
        // instead; for data whose query is k=v and no extra named k, the result is v.
        return data != null && data.isHierarchical() ? data.getQueryParameter(key) : null;
    }

    /**
     * @param state 0 = server ready, 1 = server or response error, 2 = no internet
     */
    public void onServerStateChanged(int state) {
        // Dropped unless the start screen is the current content.
        if (mAboveFragment instanceof StartFragment) {
            ((StartFragment) mAboveFragment).onServerStateChanged(state);
        }
    }
}
