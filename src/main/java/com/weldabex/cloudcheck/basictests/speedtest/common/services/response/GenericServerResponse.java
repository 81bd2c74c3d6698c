/*
 * Gson-mapped server reply that carries only the integer status read from the "code" key.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.services.response;

import com.google.gson.annotations.SerializedName;

public class GenericServerResponse {
    @SerializedName("code")
    private int mCode;

    public int getCode() {
        return mCode;
    }
}
