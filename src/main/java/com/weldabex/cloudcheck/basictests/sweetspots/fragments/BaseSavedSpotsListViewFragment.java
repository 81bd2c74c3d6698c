/*
 * Builds a list screen on top of the base fragment. A fixed-header container in the layout
 * supplies a ListView, and an adapter made by the subclass fills it. A separate header row sits in
 * a frame above the list. The header and every data row use the same row view, whose cells are
 * filled from lists of styled strings, one or more per column. Cell taps and each cell's
 * right-side drawable are routed to the fragment's overridable hooks with a row position and a
 * cell index, and the header uses position -1. The back button finishes the hosting activity.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.os.Bundle;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AlignmentSpan;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.ListView;

import com.weldabex.cloudcheck.basictests.sweetspots.views.FixedHeaderRoundedCornersListViewContainer;
import com.weldabex.cloudcheck.basictests.sweetspots.views.SpotsSetRowView;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseSavedSpotsListViewFragment extends BaseSavedSpotsFragment {

    /**
     * This is a colour resource id, not a resolved colour; subclasses resolve it through
     * getResources for ordinary cell text.
     */
    protected static final int MAIN_CELL_DATA_COLOR_TEXT_COLOR = R.color.weldabex_gray_8;

    private ListView mListView;

    protected BaseSpotsSetsAdapter mSpotsSetsAdapter;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super inflates the layout and sets up mActionBarView, which must exist before its
        // left-button listener is set below.
        final View view = super.onCreateView(inflater, container, savedInstanceState);
        final FixedHeaderRoundedCornersListViewContainer listViewContainer = (FixedHeaderRoundedCornersListViewContainer) view.findViewById(R.id.savedSpotsFragmentListView);
        mListView = listViewContainer.getListView();
        mSpotsSetsAdapter = createAdapter();
        mListView.setAdapter(mSpotsSetsAdapter);

        mActionBarView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        // The header row is built by the adapter from its column titles and placed in the
        // container's fixed header frame, not added as a ListView header.
        mSpotsSetsAdapter.addHeaderView(listViewContainer);
        return view;
    }

    protected abstract BaseSpotsSetsAdapter createAdapter();

    /**
     * Hook for cell taps: row is the list position, or -1 for the header row; the default does
     * nothing.
     */
    protected void onCellClick(int row, int column) {
    }

    /**
     * Hook for the drawable on a cell's right side; row -1 is the header, and the default returns
     * 0 for every cell.
     */
    protected int getCellRightDrawableId(int row, int column) {
        return 0;
    }

    /**
     * Adapter whose rows all share one row layout; subclasses supply the column count, column
     * titles, per-cell text and the row layout id.
     */
    protected abstract class BaseSpotsSetsAdapter extends BaseAdapter {

        private SpotsSetRowView mHeaderView;

        @Override
        public List<SpannableString> getItem(int position) {
            final List<SpannableString> spannableStringList = new ArrayList<SpannableString>(3);
            for (int i = 0; i < getColumnCount(); i++) {
                for (SpannableString spannableString : getCellText(position, i)) {
                    spannableStringList.add(spannableString);
                }
            }

            return spannableStringList;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            final SpotsSetRowView rowView;
            // A recycled row is reused as it is; its listeners, background and content are all
            // reset below for the new position.
            if (convertView != null) {
                rowView = (SpotsSetRowView) convertView;
            } else {
                rowView = createRowView();
            }

            // Rows are shaded alternately by position parity: for example, position 4 gets gray_26
            // and position 5 gets gray_27.
            final int backgroundColorId = position % 2 == 0 ? R.color.weldabex_gray_26_dark_mode : R.color.weldabex_gray_27_dark_mode;
            final int backgroundColor = getResources().getColor(backgroundColorId);

            // The listeners capture this position, so they must be reattached each time a recycled
            // view is rebound to another row.
            setupRowViewListeners(rowView, position);

            rowView.setBackgroundColor(backgroundColor);
            rowView.setup(getItem(position));

            return rowView;
        }

        private SpotsSetRowView createRowView() {
            // The row is inflated with a null parent, so its root layout params are not applied;
            // addHeaderView sets its own params afterwards.
            return (SpotsSetRowView) getActivity().getLayoutInflater().inflate(getRowViewId(), null, false);
        }

        private void setupRowViewListeners(SpotsSetRowView rowView, final int position) {
            rowView.setOnCellClickListener(new SpotsSetRowView.OnCellClickListener() {
                @Override
                public void onCellClick(int index) {
                    BaseSavedSpotsListViewFragment.this.onCellClick(position, index);
                }
            });
            rowView.setCellDrawableProvider(new SpotsSetRowView.CellDrawableProvider() {
                @Override
                public int getCellRightDrawableId(int index) {
                    return BaseSavedSpotsListViewFragment.this.getCellRightDrawableId(position, index);
                }
            });
        }


        public void addHeaderView(FixedHeaderRoundedCornersListViewContainer listViewContainer) {
            // The header reuses the row layout so that its cells line up with the columns below.
            mHeaderView = createRowView();

            final FrameLayout headerViewParent = (FrameLayout) listViewContainer.findViewById(R.id.fixedHeaderContainerView);

            final FrameLayout.LayoutParams rowViewLayoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            mHeaderView.setLayoutParams(rowViewLayoutParams);
            headerViewParent.addView(mHeaderView);

            final int headerTextColor = R.color.weldabex_gray_5;
            final List<SpannableString> typedHeaderColumnsSpannable = new ArrayList<SpannableString>(3);

            // For each column, a centre-alignment span and then a header colour span cover every
            // title string. The strings are collected in column order, so setup receives them just
            // like a data row.
            for (int columnCounter = 0; columnCounter < getColumnCount(); columnCounter++) {
                final List<SpannableString> headerSpannableStrings = getColumnTitle(columnCounter);
                for (SpannableString spannableString : headerSpannableStrings) {
                    typedHeaderColumnsSpannable.add(spannableString);

                    spannableString.setSpan(new AlignmentSpan.Standard(Layout.Alignment.ALIGN_CENTER), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }

                for (SpannableString spannableString : headerSpannableStrings) {
                    spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(headerTextColor)), 0, spannableString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
                }
            }

            // Position -1 marks the header, and subclasses test for it in onCellClick and
            // getCellRightDrawableId.
            setupRowViewListeners(mHeaderView, -1);
            mHeaderView.setup(typedHeaderColumnsSpannable);
            mHeaderView.setBackgroundColor(getResources().getColor(R.color.weldabex_gray_10));

            // Only the top and bottom padding are replaced; the left and right padding keep the
            // row layout's values.
            final int headerRowVerticalPadding = (int) getResources().getDimension(R.dimen.saved_spots_list_view_header_vertical_padding);
            mHeaderView.setPadding(mHeaderView.getPaddingLeft(), headerRowVerticalPadding, mHeaderView.getPaddingRight(), headerRowVerticalPadding);
        }

        protected abstract List<SpannableString> getCellText(int position, int column);

        protected abstract List<SpannableString> getColumnTitle(int column);

        protected abstract int getRowViewId();

        protected abstract int getColumnCount();

        /**
         * Refreshes the header's drawables after the state they depend on changes; it does nothing
         * before addHeaderView has run.
         */
        public void updateHeaderRowView() {
            if (mHeaderView == null) {
                return;
            }

            mHeaderView.updateDrawables();
        }
    }
}
