package com.google.android.gms.ads;

import java.util.ArrayList;
import java.util.List;

/**
 * Part of the ads stand-in (see AdView): an ad request, keeping the test devices it is given.
 */
public final class AdRequest {

    public static final class Builder {
        private final List<String> mTestDevices = new ArrayList<>();

        public Builder addTestDevice(String deviceId) {
            mTestDevices.add(deviceId);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(mTestDevices);
        }
    }

    private final List<String> mTestDevices;

    private AdRequest(List<String> testDevices) {
        mTestDevices = new ArrayList<>(testDevices);
    }
}
