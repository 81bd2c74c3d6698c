/*
 * Represents a named set of scanned hot spots tagged with an SSID. Static helpers load, save and
 * delete these sets in the JSON map kept by BaseLocalData, keyed by set name. Each static call
 * decodes the whole map again, and each save or delete writes the whole map back, so objects
 * returned by earlier calls are separate instances. The comparability helpers flag sets that share
 * at least one hot-spot label with another set. getSortedSpots orders a copy of the spots by the
 * per-instance mode that toggleSorting cycles through.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import android.content.Context;

import com.weldabex.cloudcheck.basictests.speedtest.cache.BaseLocalData;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class HistoricalResultSpotsSet implements Serializable {

    public static enum Sorting {
        NONE, DESCENDING, ASCENDING
    }

    /**
     * Built once per process from the application context of the first caller; contexts passed
     * later are ignored.
     */
    private static BaseLocalData localData;

    private String name;
    private Date date;
    private List<WifiHotSpot> wifiDataList;
    private boolean mComparable;
    private Sorting mSorting = Sorting.NONE;

    private String ssid;
    private int counter;

    @Override
    public int hashCode() { // To enable hashed collection usage (e.g. Set)
        // Identity is name plus ssid, matching equals; both must be non-null here and in equals.
        return name.hashCode() ^ ssid.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Requires a non-null argument and an exact class match, so subclass instances are never
        // equal.
        if (!o.getClass().equals(HistoricalResultSpotsSet.class)) {
            return false;
        }
        HistoricalResultSpotsSet that = (HistoricalResultSpotsSet) o;
        return this.name.equals(that.name) && this.ssid.equals(that.ssid);
    }

    /**
     * Sorting NONE puts the newest spot first. ASCENDING orders labels A to Z ignoring case, with
     * equal labels oldest first. DESCENDING orders labels Z to A, with equal labels newest first.
     * Example: labels "b" and "A" under ASCENDING give "A", "b".
     */
    public List<WifiHotSpot> getSortedSpots() {
        // Sorts a copy, so the stored list keeps its order.
        List<WifiHotSpot> spotsList = new ArrayList<>(wifiDataList);
        Collections.sort(spotsList, new Comparator<WifiHotSpot>() {
            @Override
            public int compare(WifiHotSpot spot1, WifiHotSpot spot2) {
                if (mSorting != Sorting.NONE) {
                    // DESCENDING swaps the operands, reversing the label order.
                    if (mSorting != Sorting.ASCENDING) {
                        WifiHotSpot tmp = spot1;
                        spot1 = spot2;
                        spot2 = tmp;
                    }
                    int nameComparison = spot1.getLabel().compareToIgnoreCase(spot2.getLabel());
                    if (nameComparison != 0) {
                        return nameComparison;
                    }
                    // On a label tie the operands are swapped again, so ASCENDING ends with the
                    // older date first and DESCENDING with the newer first.
                    WifiHotSpot tmp = spot1;
                    spot1 = spot2;
                    spot2 = tmp;
                }
                // Reached directly for NONE: compares spot2 to spot1, so larger millis come first.
                return Long.compare(spot2.getDateInMillis(), spot1.getDateInMillis());
            }
        });
        return spotsList;
    }

    /**
     * The map is keyed by name only, so saving under an existing name replaces that set even if
     * its ssid differs.
     */
    public static void saveSpotsSet(Context context, String name, String ssid, Date date, List<WifiHotSpot> wifiDataList, int counter) {
        HistoricalResultSpotsSet newSpotsSet = new HistoricalResultSpotsSet();
        newSpotsSet.name = name;
        newSpotsSet.ssid = ssid;
        newSpotsSet.date = date;
        newSpotsSet.wifiDataList = wifiDataList;
        newSpotsSet.counter = counter;
        saveSpotSet(context, newSpotsSet);
    }

    /**
     * Removes by name only; the map is written back even when no set had that name.
     */
    public static void deleteSpotsSet(Context context, HistoricalResultSpotsSet spotsSet) {
        Map<String, HistoricalResultSpotsSet> allSpotsSetsMap = allSpotsSetsMap(context);
        allSpotsSetsMap.remove(spotsSet.name);
        getLocalData(context).saveAllSpotsSets(allSpotsSetsMap);
    }

    public static HistoricalResultSpotsSet getSpotsSet(Context context, String name) {
        Map<String, HistoricalResultSpotsSet> spotsSetsMap = allSpotsSetsMap(context);
        // Returns null when no set has that name.
        return spotsSetsMap.get(name);
    }

    /**
     * Each set's flag is set to whether it shares a label with some other set. The loop stops
     * after size minus one sets. The last set needs no pass of its own, because sharing a label
     * works both ways: any partner checked earlier has already added it. Example with three sets:
     * only the first two act as targets. With one set the loop simply ends.
     */
    public static Collection<HistoricalResultSpotsSet> allSpotsSets(Context context) {
        Collection<HistoricalResultSpotsSet> collection = allSpotsSetsMap(context).values();
        Set<HistoricalResultSpotsSet> comparableSpotsSets = new HashSet<>();
        int counter = 0;
        for (HistoricalResultSpotsSet thisSpotsSet : collection) {
            Collection<HistoricalResultSpotsSet> spotsSetsToCompare = allSpotsSetsWithTargetSetToCompare(context, thisSpotsSet, collection, true);
            if (spotsSetsToCompare.size() > 0) {
                comparableSpotsSets.add(thisSpotsSet);
                comparableSpotsSets.addAll(spotsSetsToCompare);
            }
            if (++counter == collection.size() - 1) {
                break;
            }
        }
        for (HistoricalResultSpotsSet spotsSet : collection) {
            // Resets every flag, so sets without any match are cleared to false.
            spotsSet.setComparable(comparableSpotsSets.contains(spotsSet));
        }
        return collection;
    }

    /**
     * Uses excludeEqual false, so the stored copy of the target itself counts as comparable when
     * it has any spots. Its flag is set to true along with the flags of the sets that overlap it.
     */
    public static Collection<HistoricalResultSpotsSet> allSpotsSetsWithTargetSetToCompare(Context context, HistoricalResultSpotsSet targetSpotsSet) {
        Collection<HistoricalResultSpotsSet> collection = allSpotsSetsMap(context).values();
        Collection<HistoricalResultSpotsSet> spotsSetsToCompare = allSpotsSetsWithTargetSetToCompare(context, targetSpotsSet, collection, false);
        for (HistoricalResultSpotsSet spotsSet : collection) {
            spotsSet.setComparable(spotsSetsToCompare.contains(spotsSet));
        }
        return collection;
    }

    /**
     * Collects every set in collection whose label set intersects the target's; label matching is
     * case-sensitive. Example: target labels {A, B} and another set's labels {B, C} intersect in
     * {B}, so that set is included.
     */
    static Collection<HistoricalResultSpotsSet> allSpotsSetsWithTargetSetToCompare(Context context, HistoricalResultSpotsSet targetSpotsSet, Collection<HistoricalResultSpotsSet> collection, boolean excludeEqual) {
        Set<String> targetNames = targetSpotsSet.spotsNames();
        Set<HistoricalResultSpotsSet> spotsSetsToCompare = new HashSet<>();
        for (HistoricalResultSpotsSet thisSpotsSet : collection) {
            if (excludeEqual && thisSpotsSet.equals(targetSpotsSet)) {
                continue;
            }
            Set<String> scannedNames = thisSpotsSet.spotsNames();
            // Safe to mutate: spotsNames builds a new set on each call.
            scannedNames.retainAll(targetNames);
            if (!scannedNames.isEmpty()) {
                spotsSetsToCompare.add(thisSpotsSet);
            }
        }
        return spotsSetsToCompare;
    }

    public Collection<WifiHotSpot> getSpots() {
        return wifiDataList;
    }

    private Set<String> spotsNames() {
        // Duplicate labels collapse to one entry.
        Set<String> result = new HashSet<>(wifiDataList.size());
        for (WifiHotSpot spot : wifiDataList) {
            result.add(spot.getLabel());
        }
        return result;
    }

    private static Map<String, HistoricalResultSpotsSet> allSpotsSetsMap(Context context) {
        BaseLocalData localData = getLocalData(context);
        return localData.getAllHistoricalResultSpotsSets();
    }

    private static BaseLocalData getLocalData(Context context) {
        if (localData == null) {
            // The application context is stored, not the caller's context.
            localData = new BaseLocalData(context.getApplicationContext());
        }
        return localData;
    }

    private static void saveSpotSet(Context context, HistoricalResultSpotsSet spotsSet) {
        Map<String, HistoricalResultSpotsSet> map = allSpotsSetsMap(context);
        // An existing entry with the same name is overwritten.
        map.put(spotsSet.name, spotsSet);
        getLocalData(context).saveAllSpotsSets(map);
    }

    public void setComparable(boolean value) {
        mComparable = value;
    }

    public boolean isComparable() {
        return mComparable;
    }

    public String getName() {
        return name;
    }

    public Date getDate() {
        return date;
    }

    /**
     * Cycles NONE to DESCENDING to ASCENDING and back to NONE; this affects only getSortedSpots on
     * this instance.
     */
    public void toggleSorting() {
        switch (mSorting) {
            case NONE : mSorting = Sorting.DESCENDING; break;
            case DESCENDING : mSorting = Sorting.ASCENDING; break;
            case ASCENDING : mSorting = Sorting.NONE; break;
        }
    }

    public Sorting getSorting() {
        return mSorting;
    }

    public int getCounter() {
        return counter;
    }

}
