/*
 * Stores speed-test flags and cached spot-set results in the private SharedPreferences file
 * "CCCache". All reads go through one SharedPreferences instance and all writes through one
 * Editor, both created in the constructor. Every write commits at once, so the change is saved
 * before the call returns.
 */
package com.weldabex.cloudcheck.basictests.speedtest.cache;

import android.content.Context;
import android.content.SharedPreferences;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public class LocalData {
    private Context context;

    private SharedPreferences settings;
    /**
     * One editor serves every write, and each method commits its own change right away.
     */
    private SharedPreferences.Editor editor;

    public LocalData(Context ctxt) {
        context = ctxt;
        settings = context.getSharedPreferences("CCCache", Context.MODE_PRIVATE);
        editor = settings.edit();
    }

    public boolean isWiFiSpeedScanFirstRun() {
        // Defaults to true until updateWiFiSpeedScanRun stores false.
        return settings.getBoolean("wifi_speed_scan",true);
    }

    public void updateWiFiSpeedScanRun() {
        editor.putBoolean ("wifi_speed_scan",false);
        editor.commit();
    }

    public long getFirstRunTimestamp()
    {
        // Returns 0 when no timestamp is stored.
        return settings.getLong("first_run_timestamp",0);
    }

    public Map<String, HistoricalResultSpotsSet> getAllHistoricalResultSpotsSets() {

        String json = settings.getString("historical_spots_sets_results", null);
        Gson gson = new Gson();

        Map<String, HistoricalResultSpotsSet> allSpotsSets;

        if (json != null) {
            // The anonymous TypeToken keeps the generic types, so Gson builds
            // HistoricalResultSpotsSet values instead of plain maps.
            Type type = new TypeToken<Map<String, HistoricalResultSpotsSet>>(){}.getType();
            allSpotsSets = gson.fromJson(json, type);
        } else {
            // With no stored JSON, an empty map is saved and returned, so later reads find a
            // value.
            allSpotsSets = new HashMap<>();
            saveAllSpotsSets(allSpotsSets);
        }
        return allSpotsSets;
    }

    public void saveAllSpotsSets(Map<String, HistoricalResultSpotsSet> allSets) {
            Gson gson = new Gson();
            String json = gson.toJson(allSets, Map.class);
            editor.putString("historical_spots_sets_results", json);
            editor.commit();
    }

    public void removeAllHistoricalResultSpotsSets()
    {
        editor.remove("historical_spots_sets_results");
        editor.commit();
    }


    public boolean getAlwaysReplaceSpeedRecord() {

        return settings.getBoolean("always_replace_speed_record",false);
    }

    public void setAlwaysReplaceSpeedRecord(boolean alwaysReplace) {
        editor.putBoolean("always_replace_speed_record",alwaysReplace);
        editor.commit();
    }

    public void setAlwaysDeleteSpeedRecord(boolean alwaysDelete) {
        editor.putBoolean("always_delete_speed_record",alwaysDelete);
        editor.commit();

    }

    public boolean getAlwaysDeleteSpeedRecord() {
        return settings.getBoolean("always_delete_speed_record",false);

    }
}
