/*
 * Binds one saved spots set to a row: its name, its formatted date, and a check box image that
 * appears only for comparable rows. setupView and setChecked both end by redrawing that image from
 * the two flags, so the image always matches the latest call to either.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;

import java.text.SimpleDateFormat;

public class SavedSpotRowView extends RelativeLayout {

    private boolean mComparable;
    private boolean mChecked;

    public SavedSpotRowView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Shows the set's name and date; a comparable row shows its check mark (the checked state stays with the row).
     */
    public void setupView(HistoricalResultSpotsSet spotsSet, boolean comparable) {
        mComparable = comparable;
        ((TextView) findViewById(R.id.savedSpotRowNameTextView)).setText(spotsSet.getName());
        // Two-digit year, then a 12-hour clock with an AM/PM marker, formatted in the default
        // locale.
        SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd hh:mm aa");
        ((TextView) findViewById(R.id.savedSpotRowDateTextView)).setText(dateFormat.format(spotsSet.getDate()));
        updateComparableImageView();
    }

    public boolean isComparable() {
        return mComparable;
    }

    public boolean isChecked() {
        return mChecked;
    }

    public void setChecked(boolean checked) {
        mChecked = checked;
        updateComparableImageView();
    }

    private void updateComparableImageView() {
        ImageView imageView = (ImageView) findViewById(R.id.savedSpotRowComparableImageView);
        // GONE removes the image from the layout, so rows that are not comparable reserve no space
        // for it; the checked or unchecked image is still set either way.
        imageView.setVisibility(mComparable ? VISIBLE : GONE);
        imageView.setImageResource(mChecked ? android.R.drawable.checkbox_on_background : android.R.drawable.checkbox_off_background);
    }
}
