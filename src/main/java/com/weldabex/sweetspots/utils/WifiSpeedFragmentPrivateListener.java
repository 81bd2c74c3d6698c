/*
 * Implements the speed fragment's hooks for MainActivity: it places a bottom banner ad, sends
 * analytics events, feeds the rate counter and uploads scan data. onCreate must run first, since
 * it creates localData and registers the remove-ads receiver that onDestroy unregisters.
 * onCreateView adds the ad and lays the controls out above it. Ad visibility then follows the
 * purchase state through startScanning and the receiver. sendSpotsData obtains a token and then
 * runs a WifiScanningRequest.
 */
package com.weldabex.sweetspots.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.location.Location;
import android.provider.Settings;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.WiFiData;
import com.weldabex.cloudcheck.basictests.sweetspots.fragments.WifiSpeedFragment;
import com.weldabex.sweetspots.MainActivity;
import com.weldabex.sweetspots.R;
import com.weldabex.sweetspots.cache.LocalData;
import com.weldabex.sweetspots.service.ObtainTokenRequest;
import com.weldabex.sweetspots.service.WifiScanningRequest;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class WifiSpeedFragmentPrivateListener implements WifiSpeedFragment.SweetSpotsPrivateListener {

    private final MainActivity mActivity;
    private LocalData localData;
    private AdView mAdView;
    /**
     * Hides the ad when the remove-ads broadcast arrives. INVISIBLE keeps the view's space, so the
     * controls placed ABOVE it keep their position. The null check covers a broadcast that comes
     * before onCreateView creates the view.
     */
    private BroadcastReceiver mRemoveAdsReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (null != mAdView)
                mAdView.setVisibility(View.INVISIBLE);
        }
    };

    public WifiSpeedFragmentPrivateListener(MainActivity activity) {
        this.mActivity = activity;
    }

    @Override
    public void onCreate() {
        // localData is created only here, so onCreateView, startScanning and sendSpotsData all
        // rely on onCreate having run.
        localData = new LocalData(mActivity);
        GoogleAnalyticsWrapper.getInstance(mActivity).sendScreenView(mActivity, "WiFiSpeedScanScreen", WifiSpeedFragmentPrivateListener.class.getName());

        IntentFilter intentFilter = new IntentFilter("INTENT_REMOVE_ADS_CHANGED");
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(mRemoveAdsReceiver, intentFilter);
    }

    @Override
    public void onCreateView(boolean isInstanceStateBundle, View rootView) {
        RelativeLayout layoutToAddAdView = (RelativeLayout) rootView.findViewById(R.id.fragmentWifiSpeedMainContent);
        RelativeLayout layoutButtons = (RelativeLayout) rootView.findViewById(R.id.fragment_wifi_main_controls);
        RelativeLayout layoutButtonsBackground = (RelativeLayout) rootView.findViewById(R.id.fragment_wifi_main_controls_background);

        RelativeLayout.LayoutParams layoutParamsForAd = new RelativeLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);

        RelativeLayout.LayoutParams layoutParamsForButtons = (RelativeLayout.LayoutParams) layoutButtons.getLayoutParams();
        RelativeLayout.LayoutParams layoutParamsForButtonsBg = (RelativeLayout.LayoutParams) layoutButtonsBackground.getLayoutParams();
        // The background is aligned to the controls' bottom edge, so it moves with them when they
        // are pushed above the ad.
        layoutParamsForButtonsBg.addRule(RelativeLayout.ALIGN_BOTTOM, R.id.fragment_wifi_main_controls);
        layoutButtonsBackground.setLayoutParams(layoutParamsForButtonsBg);

        layoutParamsForAd.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParamsForAd.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);

        mAdView = new AdView(mActivity);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setVisibility(View.INVISIBLE);
        mAdView.setAdUnitId(mActivity.getResources().getString(R.string.admob_bottom_banner_id));
        mAdView.setLayoutParams(layoutParamsForAd);

        // The ad needs a view id so the controls can use it in an ABOVE rule; the id comes from
        // the hash code, made non-negative with abs.
        int id = Math.abs(mAdView.hashCode());
        mAdView.setId(id);

        layoutParamsForButtons.addRule(RelativeLayout.ABOVE, id);
        layoutButtons.setLayoutParams(layoutParamsForButtons);

        layoutToAddAdView.addView(mAdView);
        AdRequest adRequest = requestCloudcheckAd();
        if (null != adRequest)
            mAdView.loadAd(adRequest);

        // The ad shows at once only on a fresh creation without saved state and without the
        // remove-ads purchase; otherwise it waits for startScanning.
        if (!isInstanceStateBundle && !localData.isRemoveAdsPurchased())
            mAdView.setVisibility(View.VISIBLE);

        // Add ignored views for sliding menu
        SlidingMenu slMenu = mActivity.getSlidingMenu();
        slMenu.addIgnoredView(rootView.findViewById(R.id.tutorial_layout));
        slMenu.addIgnoredView(rootView.findViewById(R.id.resetButton));
        slMenu.addIgnoredView(rootView.findViewById(R.id.graphsViewPager));
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(mRemoveAdsReceiver);
    }

    /**
     * Debug-signed builds register this device as a test device, using the uppercase MD5 hex of
     * its ANDROID_ID (32 characters). Other builds send a plain request.
     */
    AdRequest requestCloudcheckAd() {
        AdRequest adRequest = null;
        boolean isDebug = isBuildSignedWithDebugCertificate(mActivity);
        if (isDebug) {
            // Debug builds register this device as an ad test device
            String android_id = Settings.Secure.getString(mActivity.getContentResolver(),
                    Settings.Secure.ANDROID_ID);

            String deviceId = md5(android_id).toUpperCase();
            adRequest = new AdRequest.Builder().addTestDevice(deviceId).build();
        } else {
            adRequest = new AdRequest.Builder().build();
        }
        return adRequest;
    }

    /**
     * Reads the first signing certificate's bytes as text and looks for the Android Debug name
     * used by the SDK's default debug key. Returns false when there are no signatures or the
     * lookup fails.
     */
    static boolean isBuildSignedWithDebugCertificate(Context ctx) {
        boolean debuggable = false;
        try {
            PackageInfo packageInfo = ctx.getPackageManager().getPackageInfo(ctx.getPackageName(),
                    PackageManager.GET_SIGNATURES);
            Signature signatures[] = packageInfo.signatures;
            if (signatures.length > 0) {
                String signatureString = new String(signatures[0].toByteArray());
                debuggable = signatureString.contains("Android Debug");
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return debuggable;
    }

    /**
     * Gives 32 lowercase hex characters, or an empty string if MD5 is unavailable; the input is
     * encoded with the platform default charset.
     */
    static final String md5(final String s) {
        final String MD5 = "MD5";
        try {
            // Create MD5 Hash
            MessageDigest digest = java.security.MessageDigest.getInstance(MD5);
            digest.update(s.getBytes());
            byte messageDigest[] = digest.digest();
            // Create Hex String
            StringBuffer hexString = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // Masking with 0xFF turns a signed byte into 0 to 255 before hex conversion, so
                // byte -1 gives ff; the loop then pads one-digit results, so 10 gives 0a.
                String h = Integer.toHexString(0xFF & messageDigest[i]);
                while (h.length() < 2)
                    h = "0" + h;
                hexString.append(h);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
        }
        return "";
    }

    @Override
    public void startScanning() {
        // Shows the ad unless removal was bought; this hook does nothing else.
        if (!localData.isRemoveAdsPurchased())
            mAdView.setVisibility(View.VISIBLE);
    }

    @Override
    public void stopScanning( long timeScanning ) {
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-StopButton", null, 1L);
        // The scan's duration goes as the event's value, next to the stop-press count of 1 above.
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserBehavior", "WiFiSpeedScanScreen-TimeScanningWiFiSpeed", null, timeScanning);
    }

    @Override
    public void resetScanning() {
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-ResetButton", null, 1L);
    }

    @Override
    public void logFirstTimeWifiSpeedScan( long firstTimeDate ) {
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserBehavior", "FirstUseOfTest", "WifiSpots", firstTimeDate);

    }

    @Override
    public void showSwitchToWiFiDialog() {
        // "Switch to WI-FI to continue" dialog shown
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "AlertShown", "MainScreen-SwitchToWiFiToContinue", 1L);
    }

    @Override
    public void switchSoundOff() {
        // Button sound - OFF
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-SoundButton", "Off", 1L);
    }

    @Override
    public void switchSoundOn() {
        // Button sound - ON
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-SoundButton", "On", 1L);
    }

    @Override
    public void stopScanningOnSameSession() {
        // Count a successful scan towards showing the rate prompt
        RateItManager.getInstance(mActivity).successfulCase();
    }

    @Override
    public void onStartScanningClick() {
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-StartButton", null, 1L);
    }

    @Override
    public void onFinishRecording() {
        GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-RecordButton", null, 1L);
    }

    @Override
    public void onTutorialPageSelected( int position ) {
        // Tutorial pages 1 to 3 each send their own number as the event value; any other position
        // sends nothing.
        switch (position) {
            case 1:
                GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-TutorialView", null, 1L);
                break;
            case 2:
                GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-TutorialView", null, 2L);
                break;
            case 3:
                GoogleAnalyticsWrapper.getInstance(mActivity).sendEvent("UserInterface", "WiFiSpeedScanScreen-TutorialView", null, 3L);
                break;
        }
    }

    @Override
    public Location getLocation() {
        return LocationUtils.getLocation(mActivity);
    }

    @Override
    public void sendSpotsData(final WiFiData wifiData) {
        // The token arrives through a callback, so the upload runs there, built on the application
        // context rather than the activity.
        localData.getToken(new ObtainTokenRequest.OnResultListener() {
            @Override
            public void onResult(ObtainTokenRequest.Token token) {
                WifiScanningRequest wifiScanningRequest = new WifiScanningRequest(mActivity.getApplicationContext());
                wifiScanningRequest.execute(token, wifiData);
            }
        });
    }
}
