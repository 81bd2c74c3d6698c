/*
 * Holds a Y-axis minimum, maximum and title, fixed in the constructor and read through getters; no
 * check ensures minimum is below maximum.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import java.io.Serializable;

public class SettingsProvider implements Serializable {
    int mMinY;
    int mMaxY;
    String mTitleY;

    public SettingsProvider(int minY, int maxY, String titleY) {
        this.mMinY = minY;
        this.mMaxY = maxY;
        this.mTitleY = titleY;
    }

    public int getMaxY() {
        return mMaxY;
    }

    public int getMinY() {
        return mMinY;
    }

    public String getTitleY() {
        return mTitleY;
    }


}
