/*
 * Holds the JSON reply to the connection POST: a numeric status code and, under data, the
 * connection id, ISP name and test servers. No setters exist, so the values come only from
 * deserialization.
 */
package com.weldabex.sweetspots.service;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.ContentSites;

public class CreateConnectionResponse {
    private int code;
    private Data data;

    public int getCode() {
        return code;
    }

    public Data getData() {
        return data;
    }

    static class Data {
        private String connectionId;
        private String ispName;
        private ContentSites[] testServers;

        public String getConnectionId() {
            return connectionId;
        }

        public String getIspName() {
            return ispName;
        }

        public ContentSites[] getTestServers() {
            return testServers;
        }
    }

}
