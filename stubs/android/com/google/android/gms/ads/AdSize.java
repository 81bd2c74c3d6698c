package com.google.android.gms.ads;

/**
 * Part of the ads stand-in (see AdView): a banner size.
 */
public final class AdSize {

    public static final AdSize SMART_BANNER = new AdSize();

    private AdSize() {
    }
}
