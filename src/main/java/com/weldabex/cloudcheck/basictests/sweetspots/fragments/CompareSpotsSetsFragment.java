/*
 * Shows a three-column comparison of two saved spot sets. The first column is the spot name, and
 * each of the other two is one set, whose cells give speed with an mbps label, SSID, BSSID and
 * date. The comparison object arrives serialized in the fragment arguments, and onCreate prepares
 * it before any view reads rows. A checkbox toggles excluding identical matches, and a tap on the
 * header's first cell toggles name sorting. Both change state on the comparison and then refresh
 * the adapter, and the sort also redraws the header's arrow.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spanned;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.ResultSpotsSetsComparison;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.WifiHotSpot;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.common.utils.GoogleAnalyticsWrapper;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CompareSpotsSetsFragment extends BaseSavedSpotsListViewFragment {

    private static final String TAG = CompareSpotsSetsFragment.class.getSimpleName();

    private ResultSpotsSetsComparison mSpotsSetsComparison;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments must be present and hold this key. setComparableData runs here, before
        // onCreateView, which is where the adapter first reads from the comparison.
        mSpotsSetsComparison = (ResultSpotsSetsComparison) getArguments().getSerializable("RESULT_SPOTS_SET_COMPARISON");
        mSpotsSetsComparison.setComparableData();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View fragmentRootView = super.onCreateView(inflater, container, savedInstanceState);

        final View comparisonHideIdenticalDataCheckbox = fragmentRootView.findViewById(R.id.savedSpotsCheckboxParentLayout);
        comparisonHideIdenticalDataCheckbox.setVisibility(View.VISIBLE);

        final CheckBox checkBox = (CheckBox) fragmentRootView.findViewById(R.id.savedSpotsCheckbox);
        // The box is checked before the listener is attached, so this initial state does not
        // toggle the comparison.
        checkBox.setChecked(true);

        checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // The listener toggles instead of reading isChecked, so each check or uncheck
                // flips exclusion once; the list is then redrawn from the changed data.
                mSpotsSetsComparison.toggleExcludeIdenticalMatches();
                mSpotsSetsAdapter.notifyDataSetChanged();
            }
        });

        final TextView exclueIdenticalMatchesTextView = (TextView) comparisonHideIdenticalDataCheckbox.findViewById(R.id.hideIdenticalDataTextView);
        exclueIdenticalMatchesTextView.setText(ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_historical_compare_hide_identical_data));

        return fragmentRootView;
    }


    @Override
    public void onResume() {
        super.onResume();
        // The screen view is sent on every resume, not only on first display.
        GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "Compare Sets Screen", TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_compare_saved_spots_sets_list_view;
    }

    @Override
    protected ResourceConstants getTitleResourceConstant() {
        return ResourceConstants.sweetspots_spots_comparison_title;
    }


    private class CompareSpotsSetsAdapter extends BaseSpotsSetsAdapter {
        @Override
        public int getCount() {
            // The row count is read from the comparison on each call, so notifyDataSetChanged sees
            // the current size.
            return mSpotsSetsComparison.size();
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        protected List<SpannableString> getCellText(int position, int column) {
            final List<SpannableString> cellSpannableStrings;
            // Column 0 holds the spot name in bold, column 1 holds the spot from the first set,
            // and any other column holds the spot from the second set.
            if (column == 0) {
                cellSpannableStrings = headerColumnSpannable(mSpotsSetsComparison.spotNameAtIndex(position));
            } else {
                final WifiHotSpot rawHotSpotData;
                if (column == 1) {
                    rawHotSpotData = mSpotsSetsComparison.firstComparableSpotAtIndex(position);
                } else {
                    rawHotSpotData = mSpotsSetsComparison.secondComparableSpotAtIndex(position);
                }

                // The pattern gives a two-digit year, month and day, then hours on a 12-hour
                // clock, minutes and an AM/PM marker.
                final SimpleDateFormat sdf = new SimpleDateFormat("yy-MM-dd hh:mm aa");
                final String dateString = sdf.format(rawHotSpotData.getDate());

                // The cell has four lines: speed with two decimals plus the mbps label, SSID,
                // BSSID in parentheses, then the date; for example, a speed of 12.5 shows as
                // "12.50" followed by the label.
                final String mainContentString = String.format("%.2f %s\n", rawHotSpotData.getSpeed(), ResourceManager.getResourceProvider().getString(ResourceConstants.mbps)) +
                        String.format("%s\n", rawHotSpotData.getSsid()) +
                        String.format("(%s)\n", rawHotSpotData.getBssid()) +
                        dateString;

                final SpannableString mainCellDataSpannableString = new SpannableString(mainContentString);

                // This is the length of the first line including its newline, recomputed with the
                // same format. The bold span therefore ends exactly at the line break, and the 0.8
                // relative size applies to the remaining lines.
                final int mainCellDataLength = String.format("%.2f %s\n", rawHotSpotData.getSpeed(), ResourceManager.getResourceProvider().getString(ResourceConstants.mbps)).length();
                mainCellDataSpannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, mainCellDataLength, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                mainCellDataSpannableString.setSpan(new RelativeSizeSpan(0.8f), mainCellDataLength, mainContentString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

                cellSpannableStrings = new ArrayList<SpannableString>();
                cellSpannableStrings.add(mainCellDataSpannableString);
            }

            // Every cell's strings get this span, name column included, so all data text shares
            // one colour.
            for (SpannableString cellSpannableString : cellSpannableStrings) {
                cellSpannableString.setSpan(new ForegroundColorSpan(getResources().getColor(MAIN_CELL_DATA_COLOR_TEXT_COLOR)), 0, cellSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            }

            return cellSpannableStrings;
        }

        @Override
        protected List<SpannableString> getColumnTitle(int column) {
            final String headerTitle;
            if (column == 0) {
                headerTitle = ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_historical_results_spot);
            } else {
                // Columns 1 and 2 are passed straight through as the set index for the name
                // lookup.
                headerTitle = mSpotsSetsComparison.nameForSetIndex(column);
            }

            return headerColumnSpannable(headerTitle);
        }

        /**
         * Wraps one string in a single-element list, bolded over its full length; it serves both
         * the header titles and the name cells.
         */
        private List<SpannableString> headerColumnSpannable(CharSequence headerTitle) {
            final StyleSpan boldStyleSpan = new StyleSpan(Typeface.BOLD);
            final SpannableString headerTitleSpannableString = new SpannableString(headerTitle);
            headerTitleSpannableString.setSpan(boldStyleSpan, 0, headerTitleSpannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            final List<SpannableString> headerSpannableStrings = new ArrayList<SpannableString>();
            headerSpannableStrings.add(headerTitleSpannableString);
            return headerSpannableStrings;
        }

        @Override
        protected int getRowViewId() {
            return R.layout.view_compare_spots_sets_row;
        }

        @Override
        protected int getColumnCount() {
            // The count is fixed at three, the name plus the two compared sets; getCellText and
            // getColumnTitle assume indexes 0 to 2.
            return 3;
        }
    }

    @Override
    protected BaseSpotsSetsAdapter createAdapter() {
        return new CompareSpotsSetsAdapter();
    }

    @Override
    protected void onCellClick(int position, int column) {
        // Only the header's first cell reacts. It flips name sorting and reloads the rows, then
        // updates the header so that its arrow matches the new order.
        if (position == -1 && column == 0) {
            mSpotsSetsComparison.toggleSortByName();
            mSpotsSetsAdapter.notifyDataSetChanged();
            mSpotsSetsAdapter.updateHeaderRowView();
        }
    }
    @Override
    protected int getCellRightDrawableId(int position, int column) {
        // The header's name cell shows an up arrow when the list is sorted ascending by name and a
        // down arrow otherwise; every other cell gets 0.
        if (position == -1 && column == 0) {
            return mSpotsSetsComparison.isSortedByNameAscending() ? R.drawable.historical_results_comparison_arrow_up : R.drawable.historical_results_comparison_arrow_down;
        }

        return 0;
    }
}
