/*
 * First tutorial page: it inflates tutorial_first and fills its text view with the first sweet
 * spots tutorial string. The string is taken from the resource provider each time the view is
 * created, so a rebuilt page shows the language in effect at that moment.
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
 * Tutorial first Fragment
 */
public class FirstFragmentTutorial extends Fragment {

    public FirstFragmentTutorial() {
    }

    /**
     * Takes no arguments and sets no arguments bundle, so it is the same as calling the
     * constructor.
     */
    public static FirstFragmentTutorial newInstance() {
        return new FirstFragmentTutorial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        View v = inflater.inflate(R.layout.tutorial_first, container, false);

        IResourceProvider resourceProvider = ResourceManager.getResourceProvider();

        TextView txtTUTO1 = v.findViewById(R.id.tutorial_txt_1);
        txtTUTO1.setText(resourceProvider.getString(ResourceConstants.sweetspots_tutorial_1));
        return v;
    }
}
