/*
 * Keeps spot-name suggestions in the default shared preferences as a JSON array string, and reads
 * a connection id from the same store. On reads, getSpotNameSuggestions parses the array with
 * Gson. If a flag is not yet set, it merges eight preset room names into the list, sets the flag
 * and saves the list through setSpotNameSuggestions. setSpotNameSuggestions drops blank entries
 * before writing.
 */
package com.weldabex.cloudcheck.basictests.storage;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class BaseBasicTestsStorageManager {

    private static final String KEY_CONNECTION_ID_INDENTIFIER = "connection_identifier";
    private static final String KEY_SPOT_NAME_SUGGESTIONS = "spot_name_suggestions";
    private static final String KEY_PRESET_SPOTS_SAVED = "preset_spots_saved";

    public static String getConnectionId(final Context context) {
        // An absent key gives an empty string rather than null.
        final String DEFAULT_VALUE = "";
        return PreferenceManager.getDefaultSharedPreferences(context).getString(KEY_CONNECTION_ID_INDENTIFIER, DEFAULT_VALUE);
    }

    public static List<String> getSpotNameSuggestions(final Context context)
    {
        String spotNames;
        final SharedPreferences pref = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            // The default "[]" makes a missing key parse to an empty list; the catch falls back to
            // the same value if reading the stored entry throws.
            spotNames = pref.getString(KEY_SPOT_NAME_SUGGESTIONS, new JSONArray().toString());
        } catch (final Exception e) {
            spotNames = new JSONArray().toString();
        }
        List<String> list = new ArrayList<>();
        final TypeToken<List<String>> token = new TypeToken<List<String>>() {
        };
        final Type type = token.getType();
        list = new Gson().fromJson(spotNames, type);
        // Once the flag is set, the stored list is returned unchanged, so presets later removed
        // from it are not added back.
        if(pref.getBoolean( KEY_PRESET_SPOTS_SAVED, false))
        {
            return list;
        } else {
            // Presets are appended in array order, skipping ones already present: stored
            // ["Kitchen","Office"] becomes ["Kitchen","Office","Living Room","Dining Room", ...]
            // with Kitchen kept once.
            String[] presetSpots = getPresetSpots();
            for(String str : presetSpots)
            {
                if(!list.contains(str))
                {
                    // add preset strings into the list if not already included
                    list.add(str);
                }
            }
            // Both writes use apply, so they are saved in the background after this method returns
            // the merged list.
            setPresetSpotsSaved(context,true);
            setSpotNameSuggestions(context,list);
            return list;
        }
    }
    /*
    sets a boolean that indicates that preset spot names were added to the spot name suggestion list
     */
    private static void setPresetSpotsSaved(final Context context, boolean saved)
    {
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        editor.putBoolean(KEY_PRESET_SPOTS_SAVED, saved);
        editor.apply();
    }

    /*
    gets an array of preset spot names to add to the spot name suggestion list
     */
    private static String[] getPresetSpots()
    {
        return new String[]{"Living Room","Kitchen","Dining Room","Bedroom 1","Bedroom 2",
                "Bathroom 1","Bathroom 2","Garage"};
    }

    public static void setSpotNameSuggestions(final Context context, final List<String> suggestions) {
        final List<String> validSpotNames = new ArrayList<>();
        for(String suggestion : suggestions)
        {
            // The check trims only for testing: " Den " is kept untrimmed and "   " is dropped.
            if(!suggestion.trim().isEmpty())
                validSpotNames.add(suggestion);
        }
        final SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(context).edit();
        final JSONArray arr = new JSONArray(validSpotNames);
        editor.putString(KEY_SPOT_NAME_SUGGESTIONS, arr.toString());
        editor.apply();
    }

}
