/*
 * Base fragment for the saved-spots screens: it inflates the subclass's layout, finds the action
 * bar in it, makes the bar's left button a back button, hides the right button and sets the title.
 * The title comes from an optional resource constant, which subclasses override, resolved through
 * the shared resource provider.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.weldabex.cloudcheck.basictests.sweetspots.views.ActionBarView;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

public abstract class BaseSavedSpotsFragment extends Fragment {

    protected ActionBarView mActionBarView;

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        final View view = inflater.inflate(getLayoutId(), container, false);

        // The layout from getLayoutId must contain an ActionBarView with this id, or the calls
        // below fail.
        mActionBarView = (ActionBarView) view.findViewById(R.id.start_top_bar);
        mActionBarView.setLeftButtonAsBack();
        mActionBarView.hideRightButton();
        updateActionBarTitle();
        return view;
    }

    protected abstract int getLayoutId();


    protected ResourceConstants getTitleResourceConstant() {
        return null;
    }

    /**
     * Yields null when no constant is given or no resource provider is set, and
     * updateActionBarTitle passes that null to the bar.
     */
    protected String getTitle() {
        return getTitleResourceConstant() != null && ResourceManager.getResourceProvider() != null ? ResourceManager.getResourceProvider().getString(getTitleResourceConstant()) : null;

    }

    protected void updateActionBarTitle() {
        mActionBarView.setTitle(getTitle());
    }
}
