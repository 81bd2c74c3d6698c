/*
 * Lazily creates one shared wrapper around the Firebase Analytics instance for the application
 * context and forwards screen views to it. Any exception from that call is printed and swallowed,
 * so reporting never interrupts the caller.
 */
package com.weldabex.cloudcheck.common.utils;

import android.app.Activity;
import android.content.Context;

import com.google.firebase.analytics.FirebaseAnalytics;

public class GoogleAnalyticsWrapper {

    private FirebaseAnalytics mFirebaseAnalytics;

    private GoogleAnalyticsWrapper(Context applicationContext) {
        // Uses the application context so the singleton does not keep an activity alive.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(applicationContext.getApplicationContext());
    }

    static private GoogleAnalyticsWrapper mInstance;

    static public GoogleAnalyticsWrapper getInstance(Context applicationContext) {
        if (mInstance == null) {
            mInstance = new GoogleAnalyticsWrapper(applicationContext);
        }
        return mInstance;
    }

    public void sendScreenView(Activity activity, String screenName, String sClass) {
        try {
            mFirebaseAnalytics.setCurrentScreen(activity, screenName, sClass);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public enum PRODUCT_UA {
        CLOUDCHECK("UA-00000000-1"), TEST_TALLER("UA-00000000-2"), QA("UA-00000000-2");

        PRODUCT_UA(String ua) {
        }
    }
}
