/*
 * A vertical stack of measurement rows. Each row is a GesturesEnabledRowView that wraps
 * item_record content, and each row carries a SpotItemRow holder as its tag. Tap and swipe
 * gestures on a row's measurement area go to the OnSpotItemMeasurementAreaTouchListener together
 * with that row's WifiHotSpot. Each action-up stores its row in mSpotItemRowTapped, and the next
 * add, remove or cancel call uses that row and then clears it. The class also serves as the
 * SpotsScrollView intercepter, deciding when the scroll view may take a gesture from the rows.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.WifiHotSpot;
import com.weldabex.cloudcheck.basictests.storage.BaseBasicTestsStorageManager;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import java.util.List;
import java.util.Locale;

public class SpotLinearLayout extends LinearLayout implements SpotsScrollView.TouchEventIntercepter {

    private static final String TAG = SpotLinearLayout.class.getSimpleName();

    /**
     * Taken from the host Activity, so the context passed to the constructor must be an Activity
     * or the cast fails.
     */
    private LayoutInflater layoutInflater;
    /**
     * The row that received the last action-up. The add, remove, cancel and clean methods reset it
     * to null.
     */
    private GesturesEnabledRowView mSpotItemRowTapped;
    /**
     * Rows write this through setGestureState. The scroll view may intercept only while it is
     * INVALID.
     */
    private GesturesEnabledRowView.TouchStatus mRecordRowsGestureState = GesturesEnabledRowView.TouchStatus.INVALID;
    private OnSpotItemMeasurementAreaTouchListener mOnSpotItemMeasurementAreaTouchListener;
    /**
     * Names loaded once and shared by every row's adapter. Null means the list is reloaded the
     * next time a row needs it.
     */
    private List<String> suggestionList;
    /**
     * Defaults to 0 until it is set. Only rows set up later pick up a new value.
     */
    private int recordingPrimaryColor;

    public SpotLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        layoutInflater = ((Activity) context).getLayoutInflater();
    }

    /**
     * Each spot goes through addOrUpdateSpot. If a row was tapped, the first spot replaces that
     * row's content. For example, with a tapped row and three spots, the tapped row is updated and
     * two new rows are added on top.
     */
    public void addSpotList(List<WifiHotSpot> measures) {
        for (WifiHotSpot measure : measures) {
            addOrUpdateSpot(measure);
        }
    }

    public void refillSpotList(List<WifiHotSpot> measures) {
        removeAllViews();
        for (WifiHotSpot measure : measures) {
            addOrUpdateSpot(measure);
        }
    }

    public void addOrUpdateSpot(WifiHotSpot hotSpot) {
        // The tapped row is taken and cleared in one step, so an update is applied to that row
        // only once.
        GesturesEnabledRowView row = mSpotItemRowTapped;
        mSpotItemRowTapped = null;

        if (row == null) {
            View slidingContentView = layoutInflater.inflate(R.layout.item_record, null, true);
            row = (GesturesEnabledRowView) layoutInflater.inflate(R.layout.view_gestures_enabled_row, null, true);
            row.addSlidingContentView(slidingContentView);
            // Index 0 puts the newest row at the top. When adding a list, the last item ends up
            // first.
            addView(row, 0);
        }

        setupView(hotSpot, row);
    }

    public void removeSpot(WifiHotSpot itemToRemove) {
        // Removes the row recorded by the last action-up and forgets it.
        removeView(mSpotItemRowTapped);
        mSpotItemRowTapped = null;
    }

    public void cancelRemoveSpot(WifiHotSpot hotSpotToCancel) {
        if (mSpotItemRowTapped == null) {
            return;
        }

        // Slides the tapped row back so its delete button is hidden.
        mSpotItemRowTapped.hideDeleteButton();
        mSpotItemRowTapped = null;
    }

    public void setOnSpotItemMeasurementAreaTouchListener(OnSpotItemMeasurementAreaTouchListener listener) {
        mOnSpotItemMeasurementAreaTouchListener = listener;
    }

    /**
     * Drops the cached names and rebuilds every row's adapter. The first row reloads the names
     * from storage, and the other rows reuse that copy. This relies on each child carrying the
     * SpotItemRow tag that setupView sets.
     */
    public void resetSuggestionList() {
        suggestionList = null;
        int viewCount = getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View recordRowView = getChildAt(i);
            SpotItemRow spotItemRow = (SpotItemRow) recordRowView.getTag();
            spotItemRow.setSuggestionAdapter();
        }
    }

    /**
     * Holds a row's child views and the spot the row currently shows. Gesture and text callbacks
     * read hotSpot when they fire, so a reused row always reports the spot it shows at that
     * moment.
     */
    private class SpotItemRow {
        private SpotEditText spotNumber;
        private TextView spotMeasurement;
        private TextView spotAverage;
        private ImageView spotSignalLevelImageView;
        private TextView spotSignalLevelTextView;

        private WifiHotSpot hotSpot;

        public SpotItemRow(final GesturesEnabledRowView rowView) {
            spotNumber = (SpotEditText) rowView.findViewById(R.id.spotNumber);
            spotMeasurement = (TextView) rowView.findViewById(R.id.spotMeasurement);
            spotAverage = (TextView) rowView.findViewById(R.id.spotAverage);
            spotSignalLevelImageView = (ImageView) rowView.findViewById(R.id.spotSignalLevelImageView);
            spotSignalLevelTextView = (TextView) rowView.findViewById(R.id.spotSignalLevelTextView);

            rowView.setGesturesListener(R.id.spotMeasurementParentLayout, new GesturesEnabledRowView.GesturesEnabledRowViewListener() {

                @Override
                public boolean isTapEnabled() {
                    // The touch listener must be set before rows are touched, because every
                    // callback here calls it directly.
                    return mOnSpotItemMeasurementAreaTouchListener.isItemTapEnabled();
                }

                @Override
                public void onTapStarted(GesturesEnabledRowView rowView) {
                    mOnSpotItemMeasurementAreaTouchListener.onItemTapStarted(hotSpot);
                }

                @Override
                public void onTapFinished(GesturesEnabledRowView rowView) {
                    mOnSpotItemMeasurementAreaTouchListener.onItemTapFinished(hotSpot);
                }

                @Override
                public void onTapCancelled(GesturesEnabledRowView rowView) {
                    mOnSpotItemMeasurementAreaTouchListener.onItemTapCancelled(hotSpot);
                }

                @Override
                public void onActionUp(GesturesEnabledRowView row) {
                    // Records the row so that a later addOrUpdateSpot, removeSpot or
                    // cancelRemoveSpot acts on it.
                    mSpotItemRowTapped = row;
                }

                @Override
                public void onSwipedToLeft(GesturesEnabledRowView rowView) {
                    mOnSpotItemMeasurementAreaTouchListener.onItemSwipedToLeft(hotSpot);
                }

                @Override
                public void setGestureState(GesturesEnabledRowView.TouchStatus touchStatus) {
                    // The state is shared by all rows, so whichever row reported last decides what
                    // the scroll view may intercept.
                    mRecordRowsGestureState = touchStatus;
                }

                @Override
                public boolean allowSwipeAfterTapHasStarted() {
                    // Once a tap has begun, a swipe cannot take over.
                    return false;
                }


            });

            spotNumber.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {

                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                }

                @Override
                public void afterTextChanged(Editable editable) {
                    // Edits count while the user is typing in the focused field. While the field
                    // is unfocused, a change only fills a spot whose label is still empty, such as
                    // text restored by resetValueIfEmpty. getLabel must not return null.
                    if (hotSpot != null && (spotNumber.isFocused() || hotSpot.getLabel().isEmpty())) {
                        hotSpot.setLabel(editable.toString());
                    }
                }
            });
            setSuggestionAdapter();
        }

        private void setSuggestionAdapter() {
            // An emptied name is restored before the adapter is replaced.
            spotNumber.resetValueIfEmpty();
            if (suggestionList == null) {
                suggestionList = BaseBasicTestsStorageManager.getSpotNameSuggestions(getContext());
            }
            // Each row gets its own adapter, but all adapters wrap the same shared list.
            ArrayAdapter<String> adapter = new ArrayAdapter<>(getContext(), android.R.layout.simple_dropdown_item_1line, suggestionList);
            spotNumber.setAdapter(adapter);
        }
    }

    private void setupView(WifiHotSpot measure, GesturesEnabledRowView rowView) {
        // A reused row keeps its holder, and a new row gets a holder built here.
        SpotItemRow spotItemRow = rowView.getTag() != null ? (SpotItemRow) rowView.getTag() : new SpotItemRow(rowView);
        rowView.setTag(spotItemRow);

        spotItemRow.hotSpot = measure;
        spotItemRow.spotNumber.setText(spotItemRow.hotSpot.getLabel());
        // For example, a speed of 12.345 shows as "12.3 Mbps", using the default locale's decimal
        // mark.
        spotItemRow.spotMeasurement.setText(
                String.format(Locale.getDefault(), "%.01f Mbps",
                        spotItemRow.hotSpot.getSpeed()));
        // %d needs an integral value from getRssi.
        spotItemRow.spotSignalLevelTextView.setText(
                String.format(Locale.getDefault(), "%d dBm",
                        spotItemRow.hotSpot.getRssi()));
        int signalLevel = spotItemRow.hotSpot.getSignalLevel();
        // The level is clamped to 0..3 before the drawable name is built. For example, 5 becomes
        // wifi_signal_levels_3 and -2 becomes wifi_signal_levels_0.
        if (signalLevel < 0) {
            signalLevel = 0;
        } else if (signalLevel > 3) {
            signalLevel = 3;
        }
        String levelResourceString = String.format(Locale.getDefault(),"wifi_signal_levels_%d", signalLevel);
        // Returns 0 when no drawable has that name. getDrawable then throws NotFoundException,
        // which is logged below.
        int resId = getContext().getResources().getIdentifier(levelResourceString,"drawable", getContext().getPackageName());
        Drawable signalLevelDrawable = null;
        try {
            signalLevelDrawable = getContext().getResources().getDrawable(resId);
        } catch (Resources.NotFoundException e) {
            BaseCloudcheckLogger.error(TAG, e.getMessage());
            e.printStackTrace();
        }
        // If no drawable was found, the image keeps whatever it showed before, which may belong to
        // a spot the row used to hold.
        if (signalLevelDrawable != null) {
            spotItemRow.spotSignalLevelImageView.setImageDrawable(signalLevelDrawable);
        }

        int measurementColor;
        if (measure.isAveraged()) {
            spotItemRow.spotAverage.setTextColor(recordingPrimaryColor);
            measurementColor = recordingPrimaryColor;
            spotItemRow.spotAverage.setVisibility(VISIBLE);
            String mask;
            // Durations above one second use the plural format with the duration filled in, for
            // example 5. A duration of 1 or less uses the one-second text, and String.format
            // ignores the unused argument.
            if (measure.getDurationInSeconds() > 1) {
                mask = ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_record_averaged_over_format);
            } else {
                mask = ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_record_averaged_over_one_second);
            }
            spotItemRow.spotAverage.setText(String.format(Locale.getDefault(),
                    mask, measure.getDurationInSeconds()));

            rowView.setBackgroundColor(getResources().getColor(R.color.weldabex_gray_25));

        } else {
            spotItemRow.spotAverage.setVisibility(GONE);
            measurementColor = getResources().getColor(R.color.weldabex_gray_sweetspots_row_dark_mode);
            rowView.setBackgroundColor(getResources().getColor(R.color.weldabex_white_wifi_spot));
        }
        // Applied in both branches. Averaged rows use the recording color, and other rows use the
        // dark gray.
        spotItemRow.spotMeasurement.setTextColor(measurementColor);
    }

    public void setRecordingPrimaryColor(int recordingPrimaryColor) {
        this.recordingPrimaryColor = recordingPrimaryColor;
    }

    /**
     * Forgets the tapped row so the next addOrUpdateSpot adds a new row instead of updating one.
     */
    public void cleanRowBeingEdited() {
        mSpotItemRowTapped = null;
    }

    @Override
    public boolean scrollViewShouldInterceptTouch(MotionEvent event) {
        BaseCloudcheckLogger.debug(TAG, "scrollViewShouldInterceptTouch" + event + " gesture state:" + mRecordRowsGestureState);
        if (isTouchingInputView(event)) {
            return false;
        } else {
            return event.getAction() != MotionEvent.ACTION_DOWN && mRecordRowsGestureState == GesturesEnabledRowView.TouchStatus.INVALID;
        }
    }

    /**
     * Checks every row. The name field is always hit-tested, and the delete area is tested only
     * while it is fully revealed.
     */
    private boolean isTouchingInputView(MotionEvent event) {
        int viewCount = getChildCount();
        for (int i = 0; i < viewCount; i++) {
            View rowView = getChildAt(i);
            View spotIdInputView = rowView.findViewById(R.id.spotNumber);
            if (isTouchingInputView(event, spotIdInputView)) {
                return true;
            }
            View deleteLayout = rowView.findViewById(R.id.deleteButtonLayout);
            if (isDeleteButtonShown(rowView) && isTouchingInputView(event, deleteLayout)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Compares raw screen coordinates with the view's on-screen box, and the edges are excluded.
     * For example, a 50×20 view at (100,200) contains a touch at (120,210) but not one at
     * (100,210).
     */
    private boolean isTouchingInputView(MotionEvent event, View inputView) {
        int actionEventX = Math.round(event.getRawX());
        int actionEventY = Math.round(event.getRawY());

        int[] coordinates = new int[2];
        inputView.getLocationOnScreen(coordinates);

        int width = inputView.getRight() - inputView.getLeft();
        int height = inputView.getBottom() - inputView.getTop();
        int inputViewX = coordinates[0];
        int inputViewY = coordinates[1];

        return actionEventX > inputViewX && actionEventX < inputViewX + width &&
                actionEventY > inputViewY && actionEventY < inputViewY + height;
    }

    /**
     * The delete button counts as shown only when the sliding content is moved left by exactly the
     * delete area's width. For example, with a width of 180 the margin must be -180, so a half
     * slide to -90 does not count.
     */
    private boolean isDeleteButtonShown(View rowView) {
        View slidingLayout = rowView.findViewById(R.id.slidingContainerLayout);
        View deleteLayout = rowView.findViewById(R.id.deleteButtonLayout);
        RelativeLayout.LayoutParams slidingLayoutParams = (RelativeLayout.LayoutParams) slidingLayout.getLayoutParams();
        return slidingLayoutParams.leftMargin == -deleteLayout.getWidth();
    }

    /**
     * Receives tap and swipe events from a row's measurement area, along with the spot that row
     * shows.
     */
    public interface OnSpotItemMeasurementAreaTouchListener {
        boolean isItemTapEnabled();

        void onItemTapStarted(WifiHotSpot hotSpot);

        void onItemTapFinished(WifiHotSpot hotSpot);


        void onItemTapCancelled(WifiHotSpot hotSpot);

        void onItemSwipedToLeft(WifiHotSpot hotSpot);
    }
}
