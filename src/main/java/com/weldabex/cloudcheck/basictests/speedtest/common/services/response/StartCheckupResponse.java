/*
 * Serializable Gson-mapped server reply holding the integer status from the "code" key and a
 * TestID object from the "data" key.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.services.response;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.TestID;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class StartCheckupResponse implements Serializable  {

    @SerializedName("code")
    private int code;

    @SerializedName("data")
    private TestID data;

    public int getCode() {
        return code;
    }

    public TestID getData() {
        return data;
    }
}
