/*
 * Gson-mapped server reply holding an integer status from the "code" key and an array of Advice
 * objects from the "data" key.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.services.response;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.Advice;
import com.google.gson.annotations.SerializedName;

public class AdviceResponse {

    @SerializedName("code")
    private int mCode;

    @SerializedName("data")
    private Advice[] mData;

    public int getCode() {
        return mCode;
    }

    public Advice[] getData() {
        return mData;
    }
}
