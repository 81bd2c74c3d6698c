/*
 * Holds the JSON reply carrying a checkup result: a status code and, under data, the overall
 * rating and Wi-Fi health as strings. The whole object is passed to StartFragment.showResult.
 */
package com.weldabex.sweetspots.service;

public class GetDiagnosticsResultResponse {
    private int code;
    private OverallAnalysisResult data;

    public int getCode() {
        return code;
    }

    public OverallAnalysisResult getData() {
        return data;
    }


    public static class OverallAnalysisResult {
        private String overallRating;
        private String wifiHealth;

        public String getOverallRating() {
            return overallRating;
        }

        public String getWifiHealth() {
            return wifiHealth;
        }
    }
}
