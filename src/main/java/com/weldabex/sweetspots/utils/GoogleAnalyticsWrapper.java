/*
 * Sends app analytics through one shared Firebase Analytics instance: events, screen views and a
 * session-start event. The wrapper is created lazily on the first getInstance call and reused
 * afterwards.
 */
package com.weldabex.sweetspots.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.weldabex.sweetspots.Logger;
import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Wrapper for Firebase Analytics
 */
public class GoogleAnalyticsWrapper {
    private static final String TAG = GoogleAnalyticsWrapper.class.getName();

    /**
     * Instance
     */
    private static GoogleAnalyticsWrapper mInstance;

    /**
     * Analytics tracker
     */
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Private constructor
     */
    private GoogleAnalyticsWrapper(Context context) {
        // Passing the application context means the stored singleton holds no reference to the
        // caller's Activity.
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(context.getApplicationContext());
    }

    /**
     * Get tracker instance
     */
    public static GoogleAnalyticsWrapper getInstance(Context context) {
        // Later calls return the first instance and ignore their context argument.
        if (mInstance == null) {
            mInstance = new GoogleAnalyticsWrapper(context);
        }
        return mInstance;
    }


    /**
     * Send event
     */
    public void sendEvent(String category, String action, String label, long value) {
        try {
            Logger.log(TAG, "#sendEvent(category=" + category + ", action=" + action + ", label=" + label + ", value=" + value + ")");

            Bundle bundle = new Bundle();
            // The generic arguments map onto fixed Firebase keys: category as item id, action as
            // item name, label under a custom label key and value as value. All of them are logged
            // as a select-content event with content type image.
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, category);
            bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, action);
            bundle.putString("label", label);
            bundle.putLong(FirebaseAnalytics.Param.VALUE, value);
            bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
            mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }



    /**
     * Send screen view
     */
    public void sendScreenView(Activity activity,String view, String screenClass) {
        try {
            Logger.log(TAG, "#sendScreenView(view=" + view + ")");
            mFirebaseAnalytics.setCurrentScreen(activity, view, screenClass);
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Start session
     */
    public void setSession(String sessionId) {
        // Unlike the other senders, this method has no catch, so an exception here reaches the
        // caller; the session id goes out as the value of an app-open event.
        Logger.log(TAG,"#setSession(session=" + sessionId + ")");

        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.VALUE, sessionId);
        mFirebaseAnalytics.logEvent(FirebaseAnalytics.Event.APP_OPEN, bundle);
    }
}
