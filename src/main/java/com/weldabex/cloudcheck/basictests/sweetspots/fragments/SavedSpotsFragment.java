/*
 * Shows the saved spots sets newest first and works in two modes. In Normal mode a tap opens a set
 * and a left swipe reveals a per-row delete button. In Compare mode a tap checks or unchecks
 * comparable sets, and once two are chosen the right action-bar button opens their comparison. The
 * mode, the two selected sets, the last row gesture state and the row showing its delete button
 * are fields shared by the adapter's row listeners, the list's touch intercepter and the
 * action-bar updaters. Every mode change goes through updateUIWithCurrentMode, which rewires both
 * bar buttons and redraws the rows.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.weldabex.cloudcheck.basictests.speedtest.common.model.HistoricalResultSpotsSet;
import com.weldabex.cloudcheck.basictests.speedtest.common.model.ResultSpotsSetsComparison;
import com.weldabex.cloudcheck.basictests.sweetspots.activities.WifiSweetSpotsActivity;
import com.weldabex.cloudcheck.basictests.sweetspots.views.GesturesEnabledRowView;
import com.weldabex.cloudcheck.basictests.sweetspots.views.OptionsDialog;
import com.weldabex.cloudcheck.basictests.sweetspots.views.SavedSpotRowView;
import com.weldabex.cloudcheck.basictests.sweetspots.views.SavedSpotsListView;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.common.logger.BaseCloudcheckLogger;
import com.weldabex.cloudcheck.common.utils.GoogleAnalyticsWrapper;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class SavedSpotsFragment extends BaseSavedSpotsFragment {

    private final static String TAG = SavedSpotsFragment.class.getSimpleName();
    /**
     * Drives the title, both action-bar buttons, whether rows may show delete and which rows
     * isEnabled accepts.
     */
    private SavedSpotsMode mCurrentUIMode = SavedSpotsMode.Normal;
    /**
     * Set by the first selection in Compare mode; while non-null, updateAllSpotsSets loads the
     * list relative to this set instead of loading every set.
     */
    private HistoricalResultSpotsSet firstSpotsSetToCompare;
    /**
     * Filled only when a first set already exists; both being non-null is what shows the compare
     * button.
     */
    private HistoricalResultSpotsSet secondSpotsSetToCompare;
    private SavedSpotsListView savedSpotsListView;
    private SpotsSetAdapter mSpotsSetsAdapter;
    /**
     * Last state reported by any row's gesture listener; the list's touch intercepter reads it to
     * decide whether to take the touch stream from the rows.
     */
    private GesturesEnabledRowView.TouchStatus mRowsGestureState;
    /**
     * At most one row keeps its delete button revealed; cleared on a tap, on an INVALID gesture
     * outside a left swipe, and after a delete.
     */
    private GesturesEnabledRowView mRowShowingDeleteButton;

    /**
     * Listener when back button is clicked
     */
    private OnClickListener backOnClickListener = new OnClickListener() {
        public void onClick(View v) {
            getActivity().finish();
        }
    };

    /**
     * Listener when cancel button is clicked
     */
    private OnClickListener cancelOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            cancelCompare();
        }
    };

    /**
     * Listener when set option button is clicked
     */
    private OnClickListener showSetsOptionsOnClickListener = new OnClickListener() {

        @Override
        public void onClick(View v) {
            showSetsOptions();
        }
    };

    /**
     * Listener when the compare button is clicked with two spots sets selected
     */
    private OnClickListener compareSelectedSpotsSetsOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Reached only from the right button, which updateRightBarButton hides in Compare mode
            // until both sets are chosen, so neither set is null here.
            ResultSpotsSetsComparison comparison = new ResultSpotsSetsComparison(firstSpotsSetToCompare,
                                                                                 secondSpotsSetToCompare);
            WifiSweetSpotsActivity.showCompareSpotsSets(getActivity(), comparison);
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View root = super.onCreateView(inflater, container, savedInstanceState);
        mActionBarView.setRightButtonDrawable(R.drawable.iconseeoptions);
        mSpotsSetsAdapter = new SpotsSetAdapter();
        // The adapter was just built on a new empty list, so this is always true and the list is
        // reloaded and the bar set up each time the view is created.
        if (mSpotsSetsAdapter.isEmpty()) {
            updateAllSpotsSets();
            updateUIWithCurrentMode();
        }
        savedSpotsListView = (SavedSpotsListView) root.findViewById(R.id.savedSpotsListView);
        savedSpotsListView.setAdapter(mSpotsSetsAdapter);
        // Multiple choice is what lets isEnabled read the checked count and checked positions.
        savedSpotsListView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
        savedSpotsListView.setTouchEventIntercepter(new SavedSpotsListView.TouchEventIntercepter() {
            @Override
            public boolean scrollViewShouldInterceptTouch(MotionEvent ev) {
                BaseCloudcheckLogger.debug(TAG, "scrollViewShouldInterceptTouch"
                        + ev + " gesture state:" + mRowsGestureState);
                // A touch on a revealed delete image is turned into a click and consumed here,
                // before any row gesture logic sees it.
                if (mRowShowingDeleteButton != null) {
                    ImageView deleteImageView = (ImageView) mRowShowingDeleteButton
                            .findViewById(R.id.gesturesEnabledRowDeleteImageView);
                    if (isTouchingInputView(ev, deleteImageView)) {
                        deleteImageView.performClick();
                        return true;
                    }
                }
                // ACTION_DOWN is never intercepted, so rows always see a gesture start; later
                // events are taken by the list only once the rows have reported INVALID, which
                // lets the list scroll.
                if (ev.getAction() == MotionEvent.ACTION_DOWN) {
                    return false;
                }
                if (mRowsGestureState == GesturesEnabledRowView.TouchStatus.INVALID) {
                    return true;
                }
                return false;
            }

            private boolean isTouchingInputView(MotionEvent ev, View inputView) {
                // Raw coordinates are screen-based, matching getLocationOnScreen. Bounds are
                // strict: a view at x 100 with width 50 counts x from 101 to 149, not 100 or 150.
                int eventCooridnateX = Math.round(ev.getRawX());
                int eventCooridnateY = Math.round(ev.getRawY());
                int[] absoluteInputViewPositionOnScreen = new int[2];
                inputView.getLocationOnScreen(absoluteInputViewPositionOnScreen);
                int inputViewWidth = inputView.getRight() - inputView.getLeft();
                int inputViewHeight = inputView.getBottom() - inputView.getTop();
                int inputViewPositionX = absoluteInputViewPositionOnScreen[0];
                int inputViewPositionY = absoluteInputViewPositionOnScreen[1];
                return (eventCooridnateX > inputViewPositionX
                        && eventCooridnateX < inputViewPositionX + inputViewWidth
                        && eventCooridnateY > inputViewPositionY
                        && eventCooridnateY < inputViewPositionY + inputViewHeight);
            }
        });
        return root;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reports the screen view on every resume, not only on first display.
        GoogleAnalyticsWrapper.getInstance(getActivity()).
                sendScreenView(getActivity(), "Saved Spots Screen", TAG);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_saved_spots;
    }

    @Override
    protected ResourceConstants getTitleResourceConstant() {
        // Both enum values are handled, so null is never returned for the current modes.
        ResourceConstants resourceConstants = null;
        switch (mCurrentUIMode) {
            case Normal:
                resourceConstants = ResourceConstants.sweetspots_historical_results_saved_title;
                break;
            case Compare:
                resourceConstants = ResourceConstants.sweetspots_historical_results_saved_compare_title;
                break;
            default:
                break;
        }
        return resourceConstants;
    }

    /**
     * Handy method to show list of available options.
     */
    private void showSetsOptions() {
        OptionsDialog optionDialog = OptionsDialog.showDialog(getActivity(), R.layout.view_saved_spots_options_dialog,
                new OptionsDialog.OnOptionClickListener() {
                    @Override
                    public void onClick(OptionsDialog dialog, int optionId) {
                        // Option 2 is the only one acted on; the cancel option (0) and the title
                        // (-1) do nothing in this listener.
                        if (optionId == 2) {
                            enableCompareSetsMode();
                        }
                    }
                });
        optionDialog.setupOption(R.id.optionsDialogTitleTextView,
                ResourceConstants.sweetspots_historical_results_saved_title, -1);
        optionDialog.setupOption(ResourceConstants.sweetspots_historical_results_saved_compare_sets, 2);
        optionDialog.setupOption(ResourceConstants.cancel, 0);
    }

    /**
     * Reloads the spots sets into the adapter, newest first.
     */
    private void updateAllSpotsSets() {
        Collection<HistoricalResultSpotsSet> spotsSets;
        if (firstSpotsSetToCompare != null) {
            // With a first set chosen the list is reloaded against that set, so the rows reflect
            // what can be compared with it.
            spotsSets = HistoricalResultSpotsSet.allSpotsSetsWithTargetSetToCompare(getActivity(), firstSpotsSetToCompare);
        } else {
            spotsSets = HistoricalResultSpotsSet.allSpotsSets(getActivity());
        }
        List<HistoricalResultSpotsSet> sortedSpotsSets = new ArrayList<HistoricalResultSpotsSet>();
        sortedSpotsSets.addAll(spotsSets);
        Collections.sort(sortedSpotsSets, new Comparator<HistoricalResultSpotsSet>() {
            @Override
            public int compare(HistoricalResultSpotsSet spotsSet1,
                               HistoricalResultSpotsSet spotsSet2) {
                // Arguments are swapped to sort descending: a set dated later sorts before one
                // dated earlier.
                return spotsSet2.getDate().compareTo(spotsSet1.getDate());
            }
        });
        // ArrayAdapter notifies its list on clear and addAll by default, so the rows refresh even
        // without a separate notify call.
        mSpotsSetsAdapter.clear();
        mSpotsSetsAdapter.addAll(sortedSpotsSets);
    }


    private HistoricalResultSpotsSet getSpotsSetAtIndex(final int position) {
        return mSpotsSetsAdapter.getItem(position);
    }

    /**
     * Sets a spots set as selected. The first selected set also filters the list.
     */
    private void setSpotsSetToCompare(HistoricalResultSpotsSet spotsSetToCompare) {
        // The first pick reloads the list around itself; a second pick only stores the set and
        // updates the right button so the compare action can appear.
        if (firstSpotsSetToCompare == null) {
            firstSpotsSetToCompare = spotsSetToCompare;
            updateAllSpotsSets();
            mSpotsSetsAdapter.notifyDataSetChanged();
        } else {
            secondSpotsSetToCompare = spotsSetToCompare;
            updateRightBarButton();
        }
    }

    /**
     * Set as unselected a spots set and notify the UI about it.
     */
    private void unsetSpotsSetToCompare(HistoricalResultSpotsSet spotsSet) {
        // Removing the second set clears only that one. Removing the first promotes the second:
        // with A first and B second, unsetting A leaves B first and nothing second, and the list
        // is reloaded around B; with no second set the full list is reloaded.
        HistoricalResultSpotsSet setToHoldAsFirst = secondSpotsSetToCompare;
        boolean removedAll = setToHoldAsFirst == spotsSet;
        secondSpotsSetToCompare = null;
        if (!removedAll) {
            firstSpotsSetToCompare = null;
            if (setToHoldAsFirst != null) {
                setSpotsSetToCompare(setToHoldAsFirst);
            } else {
                updateAllSpotsSets();
                mSpotsSetsAdapter.notifyDataSetChanged();
            }
        }
        updateRightBarButton();
    }

    /**
     * Both sets must be present; the right button and the tap handler use this to allow at most
     * two selections.
     */
    private boolean readyToCompareSpotsSets() {
        return (firstSpotsSetToCompare != null)
                && (secondSpotsSetToCompare != null);
    }

    /**
     * Configure UI based on current active fragment mode.
     */
    private void updateUIWithCurrentMode() {
        OnClickListener leftButtonOnClickListener = null;
        switch (mCurrentUIMode) {
            case Normal:
                // Normal mode leaves the screen; Compare mode cancels the selection and returns to
                // Normal. Both use the back style set just below.
                leftButtonOnClickListener = backOnClickListener;
                break;
            case Compare:
                leftButtonOnClickListener = cancelOnClickListener;
                break;

            default:
                break;
        }
        mActionBarView.setLeftButtonOnClickListener(leftButtonOnClickListener);
        mActionBarView.setLeftButtonAsBack();
        updateActionBarTitle();
        updateRightBarButton();
        // Rows are redrawn so delete is enabled or disabled and the check display matches the new
        // mode.
        mSpotsSetsAdapter.notifyDataSetChanged();
    }

    /**
     * Configures right button based on current active mode and selected spot
     * sets.
     */
    private void updateRightBarButton() {
        boolean hideRightButton = false;
        int buttonDrawable = 0;
        OnClickListener rigthButtonOnClickListener = null;
        switch (mCurrentUIMode) {
            case Normal:
                rigthButtonOnClickListener = showSetsOptionsOnClickListener;
                // Normal mode always shows the options button; Compare mode shows the forward
                // button only when readyToCompareSpotsSets holds.
                buttonDrawable = R.drawable.iconseeoptions;
                break;
            case Compare:
                rigthButtonOnClickListener = compareSelectedSpotsSetsOnClickListener;
                buttonDrawable = R.drawable.forward_icon;
                hideRightButton = !readyToCompareSpotsSets();
                break;

            default:
                break;
        }
        if (!hideRightButton) {
            if (buttonDrawable != 0) {
                mActionBarView.setRightButtonDrawable(buttonDrawable);
            } else {
                mActionBarView.hideRightButton();
            }
            mActionBarView.setRigthButtonOnClickListener(rigthButtonOnClickListener);
        } else {
            mActionBarView.hideRightButton();
        }

    }

    /**
     * Normal mode opens the set in another screen and clears the list's check at that position;
     * Compare mode records it as a selection.
     */
    private void selectRowAtIndex(final int position) {
        final HistoricalResultSpotsSet spotsSet = getSpotsSetAtIndex(position);
        if (mCurrentUIMode == SavedSpotsMode.Compare) {
            setSpotsSetToCompare(spotsSet);
        } else {
            WifiSweetSpotsActivity.showSpotsSet(getActivity(), spotsSet);
            savedSpotsListView.setItemChecked(position, false);
        }

    }

    private void unselectRowAtIndex(final int position) {
        HistoricalResultSpotsSet setToUnselect = getSpotsSetAtIndex(position);
        unsetSpotsSetToCompare(setToUnselect);
    }

    /**
     * Handles the cancel button while on compare sets mode.
     */
    private void cancelCompare() {
        // Must run before the fields are cleared, since it finds the rows to uncheck through those
        // fields.
        resetCheckedItems();
        if (firstSpotsSetToCompare != null) {
            secondSpotsSetToCompare = firstSpotsSetToCompare = null;
            // Only when a set was chosen was the list filtered around it, so only then is the full
            // list reloaded.
            updateAllSpotsSets();
        }
        enableNormalMode();
    }

    private void enableCompareSetsMode() {
        mCurrentUIMode = SavedSpotsMode.Compare;
        updateUIWithCurrentMode();
    }

    private void enableNormalMode() {
        mCurrentUIMode = SavedSpotsMode.Normal;
        updateUIWithCurrentMode();
    }

    /**
     * Removes all checked items.
     */
    private void resetCheckedItems() {
        // Each non-null selection is unchecked both in the list and on its visible row view, if it
        // has one.
        if (firstSpotsSetToCompare != null) {
            uncheckItem(firstSpotsSetToCompare);
        }
        if (secondSpotsSetToCompare != null) {
            uncheckItem(secondSpotsSetToCompare);
        }
    }

    /**
     * Unchecks an item from the list.
     */
    private void uncheckItem(HistoricalResultSpotsSet checkedSpotsSet) {
        int pos = mSpotsSetsAdapter.getPosition(checkedSpotsSet);
        // child views are indexed from the first visible row
        GesturesEnabledRowView currentView = (GesturesEnabledRowView) savedSpotsListView
                .getChildAt(pos - savedSpotsListView.getFirstVisiblePosition());

        // The list's checked state is cleared even when the row is off screen; getChildAt returns
        // null for an off-screen row, so only a visible row view is updated directly.
        savedSpotsListView.setItemChecked(pos, false);

        if (currentView != null) {
            SavedSpotRowView savedSpotsRowView = (SavedSpotRowView) currentView.getSlidingContentView();
            savedSpotsRowView.setChecked(false);
        }
    }

    /**
     * Each row is a GesturesEnabledRowView wrapping a SavedSpotRowView as its sliding content.
     * Recycled rows reuse both and are rebound to their new position and item.
     */
    private class SpotsSetAdapter extends ArrayAdapter<HistoricalResultSpotsSet> {

        /**
         * Holds the last row built or rebound; the local rowView below captures each row for its
         * own delete listener.
         */
        GesturesEnabledRowView gesturesEnabledRowView;

        @SuppressLint("InflateParams")
        public SpotsSetAdapter() {
            super(getActivity(), R.layout.view_saved_spot_row, new ArrayList<HistoricalResultSpotsSet>());
        }


        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            SavedSpotRowView view = null;
            LayoutInflater inflater = getActivity().getLayoutInflater();
            final HistoricalResultSpotsSet item = getItem(position);
            if (convertView == null) {
                gesturesEnabledRowView = (GesturesEnabledRowView) inflater.inflate(R.layout.view_gestures_enabled_row,
                        null, false);
                // Installed only when a wrapper is first inflated. It reads the row position from
                // the content view's tag, which is reset on every bind, so it stays right after
                // recycling.
                gesturesEnabledRowView.setGesturesListener(0, new GesturesEnabledRowView.GesturesEnabledRowViewListener() {
                    @Override
                    public boolean allowSwipeAfterTapHasStarted() {
                        return true;
                    }

                    @Override
                    public void setGestureState(GesturesEnabledRowView.TouchStatus currentState) {
                        // An INVALID gesture closes the revealed delete button unless the gesture
                        // under way was a left swipe.
                        if (currentState == GesturesEnabledRowView.TouchStatus.INVALID
                                && mRowsGestureState != GesturesEnabledRowView.TouchStatus.SWIPE_LEFT_STARTED
                                && mRowShowingDeleteButton != null) {
                            mRowShowingDeleteButton.hideDeleteButton();
                            mRowShowingDeleteButton = null;
                        }
                        mRowsGestureState = currentState;
                    }

                    @Override
                    public void onTapFinished(GesturesEnabledRowView rowView) {
                        // A tap while any delete button is revealed only closes it. Otherwise
                        // Normal mode opens the set; Compare mode toggles only comparable rows,
                        // and a new check is allowed only while fewer than two sets are chosen.
                        if (mRowShowingDeleteButton != null) {
                            mRowShowingDeleteButton.hideDeleteButton();
                            mRowShowingDeleteButton = null;
                        } else {
                            SavedSpotRowView savedSpotRowView = (SavedSpotRowView) rowView.getSlidingContentView();
                            int rowPos = (Integer) (savedSpotRowView.getTag());
                            if (mCurrentUIMode == SavedSpotsMode.Normal) {
                                selectRowAtIndex(rowPos);
                            } else {
                                if (savedSpotRowView.isComparable()) {
                                    if (savedSpotRowView.isChecked()) {
                                        savedSpotRowView.setChecked(false);
                                        unselectRowAtIndex(rowPos);
                                    } else {
                                        boolean readyToCompare = readyToCompareSpotsSets();
                                        if (!readyToCompare) {
                                            savedSpotRowView.setChecked(true);
                                            selectRowAtIndex(rowPos);
                                        }
                                    }
                                }
                            }
                        }
                    }

                    @Override
                    public void onTapStarted(GesturesEnabledRowView gesturesEnabledRowView) {

                    }

                    @Override
                    public void onActionUp(GesturesEnabledRowView rowView) {

                    }

                    @Override
                    public void onSwipedToLeft(GesturesEnabledRowView rowView) {
                        // Revealing delete on one row hides it on the row that showed it before.
                        if (mRowShowingDeleteButton != null) {
                            //only one view can have delete button enabled. Disable for previous one.
                            if (mRowShowingDeleteButton != rowView) {
                                mRowShowingDeleteButton.hideDeleteButton(false);
                            }
                        }
                        mRowShowingDeleteButton = rowView;
                    }

                    @Override
                    public boolean isTapEnabled() {
                        return true;
                    }

                    @Override
                    public void onTapCancelled(GesturesEnabledRowView gesturesEnabledRowView) {

                    }
                });
                view = (SavedSpotRowView) inflater.inflate(R.layout.view_saved_spot_row, null,
                        false);
                gesturesEnabledRowView.addSlidingContentView(view);
            } else {
                gesturesEnabledRowView = (GesturesEnabledRowView) convertView;
                view = (SavedSpotRowView) gesturesEnabledRowView.getSlidingContentView();
            }
            // The gesture listener reads this tag to find the row's current position.
            view.setTag(position);

            final GesturesEnabledRowView rowView = gesturesEnabledRowView;
            // Replaced on every bind because it captures this position's item; it deletes that set
            // from storage, then reloads and redraws the list.
            gesturesEnabledRowView.setOnDeleteButtonClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    rowView.hideDeleteButton(false);
                    mRowShowingDeleteButton = null;
                    HistoricalResultSpotsSet.deleteSpotsSet(getContext(),
                            item);
                    updateAllSpotsSets();
                    notifyDataSetChanged();
                }
            });
            // Any revealed delete button is hidden on each bind so a recycled row does not carry
            // it into a new position; delete can only be used in Normal mode.
            gesturesEnabledRowView.hideDeleteButton(false);
            if(mCurrentUIMode == SavedSpotsMode.Normal){
                gesturesEnabledRowView.enableDeleteButton();
            } else{
                gesturesEnabledRowView.disableDeleteButton();
            }
            boolean isSpotsSetChecked = false;
            // The flag passed to setupView is true only in Compare mode and only for comparable
            // items.
            if (mCurrentUIMode == SavedSpotsMode.Compare) {
                if (item.isComparable()) {
                    isSpotsSetChecked = true;
                }
            }
            view.setupView(item, isSpotsSetChecked);
            return gesturesEnabledRowView;
        }

        @Override
        public boolean isEnabled(int position) {
            // Normal mode enables all rows. In Compare mode a row is enabled if it is comparable
            // and fewer than two are checked, or if it is already checked so it can be unchecked.
            if ((mCurrentUIMode == SavedSpotsMode.Normal)) return true;
            HistoricalResultSpotsSet item = getItem(position);
            return ((item.isComparable())
                    && (savedSpotsListView.getCheckedItemCount() < 2)) ||
                    savedSpotsListView.getCheckedItemPositions().get(position);
        }
    }

    enum SavedSpotsMode {
        Normal,
        Compare
    }
}
