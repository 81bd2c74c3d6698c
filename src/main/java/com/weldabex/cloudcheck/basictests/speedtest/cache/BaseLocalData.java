/*
 * Persists app flags and historical scan results in one private SharedPreferences file, reading
 * through settings and writing through a single editor created once in the constructor. Each
 * setter commits right after its put, so a value is on disk when the call returns. Boolean flags
 * default to false, except the Wi-Fi scan first-run flag, which reads true until
 * updateWiFiSpeedScanRun stores false. All historical spot sets live as one JSON map under a
 * single key. The map is decoded with Gson on each read and rewritten in full on each save.
 */
package com.weldabex.cloudcheck.basictests.speedtest.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

public class BaseLocalData {

    private static final String HISTORICAL_SPOTS_SETS_RESULTS = "historical_spots_sets_results";
    private static final String CC_CACHE = "CCCache";
    private static final String WIFI_SPEED_SCAN = "wifi_speed_scan";
    private static final String FIRST_RUN_TIMESTAMP = "first_run_timestamp";
    private static final String ALWAYS_REPLACE_SPEED_RECORD = "always_replace_speed_record";
    private static final String ALWAYS_DELETE_SPEED_RECORD = "always_delete_speed_record";
    private static final String ALWAYS_COPY_SPEED_RECORD = "always_copy_speed_record";

    protected Context context;
    protected SharedPreferences settings;
    /**
     * Shared by every write method; each put is followed by commit, which writes synchronously.
     */
    protected SharedPreferences.Editor editor;

    public BaseLocalData(Context context) {
        this.context = context;
        settings = context.getSharedPreferences(CC_CACHE, Context.MODE_PRIVATE);
        editor = settings.edit();
    }



    public boolean isWiFiSpeedScanFirstRun() {
        boolean firstRun = true;
        // The key is absent before the first update, so the default true is returned until
        // updateWiFiSpeedScanRun has run once.
        firstRun = settings.getBoolean(WIFI_SPEED_SCAN, firstRun);
        return firstRun;
    }

    public void updateWiFiSpeedScanRun() {
        boolean firstRun = false;
        editor.putBoolean(WIFI_SPEED_SCAN, firstRun);
        editor.commit();
    }

    public long getFirstRunTimestamp() {
        long firstRunTimestamp = 0;
        // Returns 0 when no timestamp has been stored under this key.
        firstRunTimestamp = settings.getLong(FIRST_RUN_TIMESTAMP, firstRunTimestamp);
        return firstRunTimestamp;
    }

    /**
     * Decodes the whole stored map on every call, so each call returns fresh objects, and editing
     * them changes nothing stored until saveAllSpotsSets is called. If the fallback parse also
     * throws, that exception reaches the caller.
     */
    @SuppressWarnings("unchecked")
    public Map<String, HistoricalResultSpotsSet> getAllHistoricalResultSpotsSets() {
        Map<String, HistoricalResultSpotsSet> output;
        String json = settings.getString(HISTORICAL_SPOTS_SETS_RESULTS, null);

        if (json != null) {
            try {
                // The TypeToken keeps the generic type, so values decode as
                // HistoricalResultSpotsSet objects.
                output = new Gson().fromJson(json, new TypeToken<Map<String, HistoricalResultSpotsSet>>() {}
                        .getType());
            } catch (Exception e) {
                // Retry with the date format of earlier stored data
                Gson gson = new GsonBuilder().setDateFormat("MMM dd, yyyy HH:mm:ss").create();
                output = gson.fromJson(json, new TypeToken<Map<String, HistoricalResultSpotsSet>>() {}.getType());
            }
        } else {
            // Nothing stored yet: an empty map is written at once, so later reads take the JSON
            // branch.
            output = new HashMap<>();
            saveAllSpotsSets(output);
        }

        return output;
    }

    public void saveAllSpotsSets(Map<String, HistoricalResultSpotsSet> map) {
        Gson gson = new Gson();
        // Replaces the whole stored value, so any set missing from the given map is lost.
        String json = gson.toJson(map, Map.class);
        editor.putString(HISTORICAL_SPOTS_SETS_RESULTS, json);
        editor.commit();
    }

    public boolean getAlwaysReplaceSpeedRecord() {
        return settings.getBoolean(ALWAYS_REPLACE_SPEED_RECORD, false);
    }

    public void setAlwaysReplaceSpeedRecord(boolean value) {
        editor.putBoolean(ALWAYS_REPLACE_SPEED_RECORD, value);
        editor.commit();
    }

    public void setAlwaysDeleteSpeedRecord(boolean value) {
        editor.putBoolean(ALWAYS_DELETE_SPEED_RECORD, value);
        editor.commit();
    }

    public boolean getAlwaysDeleteSpeedRecord() {
        return settings.getBoolean(ALWAYS_DELETE_SPEED_RECORD, false);
    }

    public void setAlwaysCopySpeedRecord(boolean value) {
        editor.putBoolean(ALWAYS_COPY_SPEED_RECORD, value);
        editor.commit();
    }

    public boolean getAlwaysCopySpeedRecord() {
        return settings.getBoolean(ALWAYS_COPY_SPEED_RECORD, false);
    }

}
