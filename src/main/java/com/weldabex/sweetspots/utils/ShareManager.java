/*
 * Static helpers that open the app's social pages, each trying the native app first and falling
 * back to the same page in a browser.
 */
package com.weldabex.sweetspots.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

public class ShareManager {

    /**
     * Built once when the class loads, from the device model and OS release, and ending with an
     * App Version label for a caller to fill in.
     */
    private static final String EMAIL_BODY_DEFAULT_TEXT = "\n\n\n--\n"
            + "Model:" + Build.MODEL +
            "\n" +
            "OS Version:" +Build.VERSION.RELEASE +
            "\n" +
            "App Version:";

    public static void openFacebookPage(Context context) {
        Intent intent = null;
        // getPackageInfo throws when the Facebook app is not installed, which jumps to the catch
        // and opens the web address instead; a failing startActivity lands there too.
        try {
            context.getPackageManager().getPackageInfo("com.facebook.katana", 0);
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("fb://profile/100000000000000"));
            context.startActivity(intent);
        } catch (final Exception e) {
            intent = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://www.facebook.com/100000000000000"));
            context.startActivity(intent);
        }
    }

    public static void followOnTwitter(Context context) {
        Intent followTwitterIntent = new Intent(Intent.ACTION_VIEW);
        // Restricting the intent to the Twitter package makes startActivity throw when that app is
        // missing; the catch then clears the package so any handler can open the same address.
        try {
            followTwitterIntent.setPackage("com.twitter.android");
            followTwitterIntent.setData(Uri.parse("http://twitter.com/exampleproduct"));
            context.startActivity(followTwitterIntent);
        } catch (Exception e) {
            followTwitterIntent.setPackage(null); //try open in browser
            context.startActivity(followTwitterIntent);
        }
    }
}
