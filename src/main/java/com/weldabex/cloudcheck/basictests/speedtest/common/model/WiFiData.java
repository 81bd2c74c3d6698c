package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class WiFiData implements Serializable {

    private static final long serialVersionUID = -482489420442297776L;

    @SerializedName("data")
    private WifiHotSpot[] mDataEntry;

    public WifiHotSpot[] getDataEntry() {
        return mDataEntry;
    }

    public void setDataEntry(WifiHotSpot[] dataEntry) {
        this.mDataEntry = dataEntry;
    }
}
