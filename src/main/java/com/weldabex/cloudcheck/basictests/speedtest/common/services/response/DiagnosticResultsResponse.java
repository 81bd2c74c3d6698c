/*
 * Gson-mapped server reply that pairs an integer status read from the "code" key with a single
 * OverallAnalysisResult read from the "data" key.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.services.response;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.OverallAnalysisResult;
import com.google.gson.annotations.SerializedName;

public class DiagnosticResultsResponse {

    @SerializedName("code")
    private int mCode;

    @SerializedName("data")
    private OverallAnalysisResult mData;

    public int getCode() {
        return mCode;
    }

    public OverallAnalysisResult getData() {
        return mData;
    }
}
