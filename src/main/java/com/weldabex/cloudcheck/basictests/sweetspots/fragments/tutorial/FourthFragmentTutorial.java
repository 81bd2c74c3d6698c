/*
 * Fourth tutorial page: onCreateView only inflates tutorial_fourth, and onViewCreated then sets
 * its text view to the fourth sweet spots tutorial string. The text is read from the resource
 * provider each time the view is created, so a recreated page shows the language in effect at that
 * moment.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments.tutorial;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.smartifi.resources.IResourceProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

/**
 * Tutorial Fourth Fragment
 */
public class FourthFragmentTutorial extends Fragment {


    /**
     * The fragment framework recreates fragments through a public no-argument constructor, so this
     * must stay.
     */
    public FourthFragmentTutorial() {
        // Required empty public constructor
    }

    /**
     * Declared to return plain Fragment, unlike FirstFragmentTutorial's factory; callers get no
     * subtype-specific access.
     */
    public static Fragment newInstance() {
        return new FourthFragmentTutorial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.tutorial_fourth, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Fetched at this point rather than stored in a field, so a recreated view picks up the
        // current provider.
        IResourceProvider resourceProvider = ResourceManager.getResourceProvider();

        TextView txtTUTO4 = view.findViewById(R.id.tutorial_txt_4);
        txtTUTO4.setText(resourceProvider.getString(ResourceConstants.sweetspots_tutorial_4));

    }
}
