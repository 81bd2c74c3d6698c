/*
 * A row of tappable cells whose text is put into whatever leaf TextViews the inflated layout
 * already contains. Cells are matched to titles by position in depth-first layout order. Clicks
 * report the cell index to OnCellClickListener, and each cell's right-side icon comes from
 * CellDrawableProvider. Setting the provider after setup changes the icons only once
 * updateDrawables is called again.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.content.Context;
import android.text.SpannableString;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.weldabex.cloudcheck.basictests.speedtest.utils.DesignUtil;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;

import java.util.ArrayList;
import java.util.List;

public class SpotsSetRowView extends LinearLayout {

    private CellDrawableProvider mCellDrawableProvider;

    public interface OnCellClickListener {
        void onCellClick(int index);
    }

    public interface CellDrawableProvider {
        /***
         * @param index The cell index
         * @return Returns resource id of the drawable shown on the right of the cell.
         * Returning 0 will result in no drawable.
         */
        int getCellRightDrawableId(int index);
    }

    private OnCellClickListener mListener;

    public SpotsSetRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(List<SpannableString> titles) {

        // Three dp converted to pixels for this display, used as padding on all four sides.
        int padding = DesignUtil.dpToPx(getContext(), 3);

        List<TextView> textViews = new ArrayList<>();
        getAllTextViews(textViews, this);

        // The i-th title goes to the i-th TextView found, so there must be no more titles than
        // TextViews. Any extra TextViews keep their old text.
        for (int i = 0; i < titles.size(); i++) {
            // A final copy of the index is captured so each click listener reports its own cell.
            final int finalI = i;
            TextView view = textViews.get(i);
            view.setText(titles.get(i));
            view.setPadding(padding, padding, padding, padding);
            // getDimension already returns pixels, so the size is applied as pixels to avoid
            // scaling it twice.
            view.setTextSize(TypedValue.COMPLEX_UNIT_PX, getResources().getDimension(R.dimen.spots_set_row_text_size));
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (mListener != null) {
                        mListener.onCellClick(finalI);
                    }
                }
            });
        }

        updateDrawables();
    }

    /**
     * Runs over every TextView found, including cells without a title. Without a provider, each
     * cell gets 0, which clears its right drawable.
     */
    public void updateDrawables() {
        List<TextView> views = new ArrayList<>();
        getAllTextViews(views, this);
        for (int i = 0; i < views.size(); i++) {
            TextView view = views.get(i);
            int drawable = mCellDrawableProvider != null ? mCellDrawableProvider.getCellRightDrawableId(i) : 0;
            view.setCompoundDrawablesWithIntrinsicBounds(0, 0, drawable, 0);
        }
    }

    /**
     * A depth-first walk in child order. Nested groups are expanded in place, so the order matches
     * the on-screen order within each container.
     */
    private void getAllTextViews(List<TextView> accumulation, ViewGroup root) {
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof ViewGroup) {
                getAllTextViews(accumulation, (ViewGroup) child);
            } else if (child instanceof TextView) {
                accumulation.add((TextView) child);
            }
        }
    }

    public void setOnCellClickListener(OnCellClickListener listener) {
        mListener = listener;
    }

    public void setCellDrawableProvider(CellDrawableProvider provider) {
        mCellDrawableProvider = provider;
    }
}
