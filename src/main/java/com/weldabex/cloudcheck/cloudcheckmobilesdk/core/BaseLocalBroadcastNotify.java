/*
 * Sends the language-preferences-updated broadcast within this process only, through the local
 * broadcast manager, so receivers registered for UPDATED, such as MainActivity's, pick it up.
 */
package com.weldabex.cloudcheck.cloudcheckmobilesdk.core;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * BaseLocalBroadcastNotify; the local broadcasts of the SDK.
 */
public class BaseLocalBroadcastNotify {

    public static final String UPDATED = "com.weldabex.cloudcheck.LANGUAGE_PREFERENCES_UPDATED";

    public static void notifyLanguagePreferencesUpdated(Context context) {
        LocalBroadcastManager.getInstance(context).sendBroadcast(new Intent(UPDATED));
    }
}
