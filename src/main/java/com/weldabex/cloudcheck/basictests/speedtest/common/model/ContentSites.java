/*
 * Gson-bound model for one content site, holding its URL and whether CDN is enabled, read from the
 * JSON fields of the same names.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ContentSites implements Serializable {

    @SerializedName("cdnEnabled")
    private boolean cdnEnabled;

    public boolean isCdnEnabled() {
        return cdnEnabled;
    }

    @SerializedName("url")
    private String url;

    public String getUrl() {
        return url;
    }

}
