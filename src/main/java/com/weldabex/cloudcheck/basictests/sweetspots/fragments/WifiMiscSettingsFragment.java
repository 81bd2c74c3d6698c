/*
 * Shows three checkboxes that decide whether replacing, deleting or copying a speed measurement
 * asks the user first, and writes each change straight to BaseLocalData. A checked box shows the
 * inverse of the stored "always" flag. Each box carries an int tag that the shared
 * onCheckedChanged switches on to pick which flag to write. After every change the copy and
 * replace boxes are enabled or disabled against each other, and the action bar's back button
 * finishes the hosting activity.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import androidx.fragment.app.Fragment;

import com.weldabex.cloudcheck.basictests.speedtest.cache.BaseLocalData;
import com.weldabex.cloudcheck.basictests.sweetspots.views.ActionBarView;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.common.utils.GoogleAnalyticsWrapper;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

public class WifiMiscSettingsFragment extends Fragment implements CompoundButton.OnCheckedChangeListener {

    /**
     * Set as view tags on the checkboxes so the single shared listener can tell which one fired;
     * the values only need to be distinct from each other.
     */
    private static final int CHECKBOX_REPLACE_MEASUREMENT = 0;
    private static final int CHECKBOX_DELETE_MEASUREMENT = 1;
    private static final int CHECKBOX_COPY_MEASUREMENT = 2;

    private static final String TAG = WifiMiscSettingsFragment.class.getSimpleName();

    private CheckBox mReplaceCheckBox;
    private CheckBox mCopyCheckBox;
    /**
     * Created in onCreateView, and onCheckedChanged writes through it, so flags can only be
     * persisted once the view has been built.
     */
    private BaseLocalData localData;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_misc_settings, null);

        localData = new BaseLocalData(getActivity());

        mReplaceCheckBox = (CheckBox) rootView.findViewById(R.id.miscSettingsReplaceMeasurementCheckBox);
        // The stored state is applied before the listener is attached, so loading it does not
        // trigger a write back to storage.
        mReplaceCheckBox.setChecked(!localData.getAlwaysReplaceSpeedRecord());
        mReplaceCheckBox.setOnCheckedChangeListener(this);
        mReplaceCheckBox.setTag(CHECKBOX_REPLACE_MEASUREMENT);
        mReplaceCheckBox.setText(ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_settings_misc_confirm_replacement));

        mCopyCheckBox = (CheckBox) rootView.findViewById(R.id.miscSettingsCopyMeasurementCheckBox);
        mCopyCheckBox.setChecked(!localData.getAlwaysCopySpeedRecord());
        mCopyCheckBox.setOnCheckedChangeListener(this);
        mCopyCheckBox.setTag(CHECKBOX_COPY_MEASUREMENT);
        mCopyCheckBox.setText(ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_settings_misc_confirm_copy));
        // Must run only after both mReplaceCheckBox and mCopyCheckBox are assigned, since it reads
        // and changes both.
        updateCopyAndReplaceCheckboxes();

        // Kept as a local because, unlike copy and replace, no other checkbox depends on its
        // state.
        CheckBox deleteCheckBox = (CheckBox) rootView.findViewById(R.id.miscSettingsDeleteMeasurementCheckBox);
        deleteCheckBox.setChecked(!localData.getAlwaysDeleteSpeedRecord());
        deleteCheckBox.setOnCheckedChangeListener(this);
        deleteCheckBox.setTag(CHECKBOX_DELETE_MEASUREMENT);
        deleteCheckBox.setText(ResourceManager.getResourceProvider().getString(ResourceConstants.sweetspots_settings_misc_confirm_deletion));

        ActionBarView actionBarView = ((ActionBarView)rootView.findViewById(R.id.start_top_bar));
        actionBarView.setTitle(ResourceConstants.sweetspots_settings_miscellaneous);
        actionBarView.setLeftButtonAsBack();
        actionBarView.hideRightButton();

        // Back leaves the settings by finishing the whole hosting activity rather than only this
        // fragment.
        actionBarView.setLeftButtonOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();

        GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "Wifi Misc Settings Screen", TAG);
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // A checked box means the user wants to be asked, so the stored "always" flag is its inverse.
        switch((int) buttonView.getTag()) {
            case CHECKBOX_REPLACE_MEASUREMENT:
                localData.setAlwaysReplaceSpeedRecord(!buttonView.isChecked());
                break;
            case CHECKBOX_DELETE_MEASUREMENT:
                localData.setAlwaysDeleteSpeedRecord(!buttonView.isChecked());
                break;
            case CHECKBOX_COPY_MEASUREMENT:
                localData.setAlwaysCopySpeedRecord(!buttonView.isChecked());
                break;
        }
        // Runs after every box changes, including delete, where it simply reapplies the same
        // enabled states.
        updateCopyAndReplaceCheckboxes();
    }

    // Unchecking copy or replace locks the other one, so at most one of them skips confirmation.
    private void updateCopyAndReplaceCheckboxes() {
        // Example: unchecking replace disables copy in whatever state it holds, and checking
        // replace again re-enables it; the next line does the same in the other direction.
        mCopyCheckBox.setEnabled(mReplaceCheckBox.isChecked());
        mReplaceCheckBox.setEnabled(mCopyCheckBox.isChecked());
    }
}
