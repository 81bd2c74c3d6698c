/*
 * Pairs hot spots from two historical sets by label, so that each pair can be shown side by side.
 * It keeps two parallel lists in which the same index holds the two spots matched for one label.
 * setComparableData must run before size, the index accessors or toggleSortByName, since it
 * creates those lists. toggleExcludeIdenticalMatches rebuilds the pairs, and toggleSortByName only
 * re-sorts them. Matching ignores label case, prefers newer spots, and by default skips pairs
 * whose values are identical.
 */
package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public class ResultSpotsSetsComparison implements Serializable {

    private final HistoricalResultSpotsSet mFirstSet;
    private final HistoricalResultSpotsSet mSecondSet;

    /**
     * Null until setComparableData runs.
     */
    private ArrayList<WifiHotSpot> firstSetComparableSpots;
    private ArrayList<WifiHotSpot> secondSetComparableSpots;

    private boolean mExcludeIdenticalMatches;
    /**
     * True means labels sort from A to Z.
     */
    private boolean mSortedByNameAscending;

    public ResultSpotsSetsComparison(HistoricalResultSpotsSet firstSpotsSet, HistoricalResultSpotsSet secondSpotsSet) {
        mFirstSet = firstSpotsSet;
        mSecondSet = secondSpotsSet;
        mExcludeIdenticalMatches = true;
        mSortedByNameAscending = true;
    }

    public String nameForSetIndex(int index) {
        // Index 1 selects the first set; any other value selects the second.
        HistoricalResultSpotsSet set = (index == 1) ? mFirstSet : mSecondSet;
        return set.getName();
    }

    public int size() {
        // The number of matched pairs.
        return firstSetComparableSpots.size();
    }

    public String spotNameAtIndex(int index) {
        return firstSetComparableSpots.get(index).getLabel();
    }

    public WifiHotSpot firstComparableSpotAtIndex(int index) {
        return firstSetComparableSpots.get(index);
    }

    public WifiHotSpot secondComparableSpotAtIndex(int index) {
        return secondSetComparableSpots.get(index);
    }

    public void setComparableData() {
        // Fresh lists on each call, so pairs from an earlier run are dropped.
        firstSetComparableSpots = new ArrayList<>();
        secondSetComparableSpots = new ArrayList<>();
        Collection<WifiHotSpot> firstSpots = mFirstSet.getSpots();
        Collection<WifiHotSpot> secondSpots = mSecondSet.getSpots();
        Map<String, WifiHotSpot> firstNamedSpots = new HashMap<>(firstSpots.size());
        Map<String, WifiHotSpot> secondNamedSpots = new HashMap<>(secondSpots.size());
        ArrayList<WifiHotSpot> firstSpotsArrayList = new ArrayList<>(firstSpots);
        ArrayList<WifiHotSpot> secondSpotsArrayList = new ArrayList<>(secondSpots);
        ListIterator<WifiHotSpot> firstSpotsDescendingIterator = firstSpotsArrayList.listIterator(firstSpots.size());
        ListIterator<WifiHotSpot> secondSpotsDescendingIterator = secondSpotsArrayList.listIterator(secondSpots.size());
        while (firstSpotsDescendingIterator.hasPrevious()) {
            WifiHotSpot spot = firstSpotsDescendingIterator.previous();
            firstNamedSpots.put(spot.getLabel(), spot);
        }
        while (secondSpotsDescendingIterator.hasPrevious()) {
            WifiHotSpot spot = secondSpotsDescendingIterator.previous();
            secondNamedSpots.put(spot.getLabel(), spot);
        }
        // Newest first by date millis, so the first match found for a label is the most recent
        // one.
        Comparator<WifiHotSpot> spotsDescendingComparator = new Comparator<WifiHotSpot>() {
            @Override
            public int compare(WifiHotSpot spot1, WifiHotSpot spot2) {
                return Long.compare(spot2.getDateInMillis(), spot1.getDateInMillis());
            }
        };
        Collections.sort(firstSpotsArrayList, spotsDescendingComparator);
        Collections.sort(secondSpotsArrayList, spotsDescendingComparator);
        // Case-insensitive set, so "Home" and "home" count as one label already paired.
        Set<String> comparedSpotNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
        for (WifiHotSpot spot : firstSpotsArrayList) {
            String spotName = spot.getLabel();
            // Once a label is paired, older first-set spots with that label are skipped.
            if (comparedSpotNames.contains(spotName)) {
                continue;
            }
            for (WifiHotSpot obSpot : secondSpotsArrayList) {
                // The inner loop takes only the first, and so the newest, second-set spot with an
                // equal label, ignoring case.
                if (spotName.compareToIgnoreCase(obSpot.getLabel()) == 0) {
                    // Identical means equal SSID, BSSID, date millis and speed; the first spot's
                    // SSID and BSSID must be non-null.
                    boolean identicalValues = spot.getSsid().equals(obSpot.getSsid()) &&
                            spot.getBssid().equals(obSpot.getBssid()) &&
                            spot.getDateInMillis() == obSpot.getDateInMillis() &&
                            spot.getSpeed() == obSpot.getSpeed();
                    // Breaks without recording the label, so an older first-set spot with that
                    // label is tried next against the same newest second-set spot. Example: if the
                    // first set's spot at t2 equals the second set's spot at t2, the pair becomes
                    // the first set's t1 spot with the second set's t2 spot.
                    if (mExcludeIdenticalMatches && identicalValues) {
                        break;
                    }
                    firstSetComparableSpots.add(spot);
                    secondSetComparableSpots.add(obSpot);
                    comparedSpotNames.add(spotName);
                    break;
                }
            }
        }
        // Orders both lists by label in the current direction.
        sortByName();
    }

    public void toggleExcludeIdenticalMatches() {
        mExcludeIdenticalMatches = !mExcludeIdenticalMatches;
        // Rebuilds, because the exclusion rule changes which pairs exist.
        setComparableData();
    }

    public void toggleSortByName() {
        mSortedByNameAscending = !mSortedByNameAscending;
        // Only re-sorts existing lists; no pairs are added or removed.
        sortByName();
    }

    public boolean isSortedByNameAscending() {
        return mSortedByNameAscending;
    }

    private void sortByName() {
        Comparator<WifiHotSpot> myComparator = new Comparator<WifiHotSpot>() {
            @Override
            public int compare(WifiHotSpot spot1, WifiHotSpot spot2) {
                // Descending order swaps the operands. The comparison is case-sensitive, so "B"
                // sorts before "a".
                if (!mSortedByNameAscending) {
                    WifiHotSpot tmp = spot2;
                    spot2 = spot1;
                    spot1 = tmp;
                }
                return spot1.getLabel().compareTo(spot2.getLabel());
            }
        };
        Collections.sort(firstSetComparableSpots, myComparator);
        Collections.sort(secondSetComparableSpots, myComparator);
    }
}
