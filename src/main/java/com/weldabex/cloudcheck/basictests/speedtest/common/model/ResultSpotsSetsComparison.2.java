package com.weldabex.cloudcheck.basictests.speedtest.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.ListIterator;

public class ResultSpotsSetsComparison implements Serializable {

    private final HistoricalResultSpotsSet mFirstSet;
    private final HistoricalResultSpotsSet mSecondSet;

    private ArrayList<WifiHotSpot> firstSetComparableSpots;
    private ArrayList<WifiHotSpot> secondSetComparableSpots;

    private boolean mExcludeIdenticalMatches;
    private boolean mSortedByNameAscending;

    public ResultSpotsSetsComparison(final HistoricalResultSpotsSet firstSet, final HistoricalResultSpotsSet secondSet) {
        mFirstSet = firstSet;
        mSecondSet = secondSet;
        mExcludeIdenticalMatches = true;
    }

    public String nameForSetIndex(final int setIndex) {
        return (setIndex == 1) ? mFirstSet.getName() : mSecondSet.getName();
    }

    public int size() {
        return this.firstSetComparableSpots.size();
    }

    public String spotNameAtIndex(final int index) {
        return this.firstSetComparableSpots.get(index).getLabel();
    }

    public WifiHotSpot firstComparableSpotAtIndex(final int index) {
        return this.firstSetComparableSpots.get(index);
    }

    public WifiHotSpot secondComparableSpotAtIndex(final int index) {
        return this.secondSetComparableSpots.get(index);
    }

    public void setComparableData() {

        this.firstSetComparableSpots = new ArrayList<>();
        this.secondSetComparableSpots = new ArrayList<>();

        Collection<WifiHotSpot> firstSet = mFirstSet.getSpots();
        Collection<WifiHotSpot> secondSet = mSecondSet.getSpots();

        HashMap<String, WifiHotSpot> firstMap = new HashMap<>(firstSet.size());
        HashMap<String, WifiHotSpot> secondMap = new HashMap<>(secondSet.size());

        ArrayList<WifiHotSpot> firstList = new ArrayList<>(firstSet);
        ArrayList<WifiHotSpot> secondList = new ArrayList<>(secondSet);

        ListIterator<WifiHotSpot> firstListIterator = firstList.listIterator(firstSet.size());
        ListIterator<WifiHotSpot> secondListIterator = secondList.listIterator(secondSet.size());

        while (firstListIterator.hasPrevious()) {
            WifiHotSpot spot = firstListIterator.previous();
            firstMap.put(spot.getLabel(), spot);
        }

        while (secondListIterator.hasPrevious()) {
            final WifiHotSpot spot = secondListIterator.previous();
            secondMap.put(spot.getLabel(), spot);
        }


        Comparator<WifiHotSpot> dateComparator = new Comparator<WifiHotSpot>() {
            @Override
            public int compare(WifiHotSpot lhs, WifiHotSpot rhs) {
                return Long.compare(rhs.getDateInMillis(), lhs.getDateInMillis());
            }
        };

        Collections.sort(firstList, dateComparator);
        Collections.sort(secondList, dateComparator);

        for (WifiHotSpot spot : firstList) {
            String label = spot.getLabel();


            Comparator<WifiHotSpot> comparator = new Comparator<WifiHotSpot>() {
                @Override
                public int compare(WifiHotSpot o1, WifiHotSpot o2) {
                    return o1.getLabel().compareToIgnoreCase(o2.getLabel());
                }
            };

            int alreadyInComparableSet = Collections.binarySearch(firstSetComparableSpots, spot, comparator);

            if (alreadyInComparableSet >= 0) {
                continue; // already processed.
            }

            for (WifiHotSpot otherSpot : secondList) {
                if (label.compareTo(otherSpot.getLabel()) == 0) {
                    boolean exactMatch = spot.getSsid().equals(otherSpot.getSsid()) &&
                            spot.getBssid().equals(otherSpot.getBssid()) &&
                            spot.getDateInMillis() == otherSpot.getDateInMillis() &&
                            spot.getSpeed() == otherSpot.getSpeed();

                    if (mExcludeIdenticalMatches && exactMatch) {
                        break;
                    }

                    this.firstSetComparableSpots.add(spot);
                    this.secondSetComparableSpots.add(otherSpot);
                    break;
                }
            }
        }

        sortByName();
    }

    public void toggleExcludeIdenticalMatches() {
        mExcludeIdenticalMatches = !mExcludeIdenticalMatches;
        setComparableData();
    }

    public void toggleSortByName() {
        mSortedByNameAscending = !mSortedByNameAscending;
        sortByName();
    }

    public boolean isSortedByNameAscending() {
        return mSortedByNameAscending;
    }

    private void sortByName() {
        Comparator<WifiHotSpot> nameComparator = new Comparator<WifiHotSpot>() {
            @Override
            public int compare(WifiHotSpot lhs, WifiHotSpot rhs) {
                WifiHotSpot arg1 = mSortedByNameAscending ? lhs : rhs;
                WifiHotSpot arg2 = mSortedByNameAscending ? rhs : lhs;
                return arg2.getLabel().compareTo(arg1.getLabel());
            }
        };

        Collections.sort(firstSetComparableSpots, nameComparator);
        Collections.sort(secondSetComparableSpots, nameComparator);
    }

}
