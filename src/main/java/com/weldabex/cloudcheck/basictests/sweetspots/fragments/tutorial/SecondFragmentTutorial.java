/*
 * Second tutorial page: it inflates tutorial_second and sets its single text view to the second
 * sweet spots tutorial string. The string comes from the resource provider each time the view is
 * built, so a rebuilt page shows the language current at that time.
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
 * Tutorial Second Fragment
 */
public class SecondFragmentTutorial extends Fragment {


    /**
     * The public no-argument constructor is what the fragment framework uses to recreate this
     * page.
     */
    public SecondFragmentTutorial() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new SecondFragmentTutorial();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager attaches the returned view to the
        // container.
        View v = inflater.inflate(R.layout.tutorial_second, container, false);

        IResourceProvider resourceProvider = ResourceManager.getResourceProvider();


        TextView txtTUTO2 = v.findViewById(R.id.tutorial_txt_2);
        // Reads the string at view creation, so a language change shows up only when this page's
        // view is recreated.
        txtTUTO2.setText(resourceProvider.getString(ResourceConstants.sweetspots_tutorial_2));


        return v;
    }
}
