/*
 * Third tutorial page: it inflates tutorial_third and fills its text view with the third sweet
 * spots tutorial string. The string is read from the resource provider each time the view is
 * created, so a rebuilt page follows the language in effect at that moment.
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
 * Tutorial third Fragment
 */
public class ThirdFragmentTutorial extends Fragment {


    /**
     * Kept public and empty because the fragment framework recreates this page through it.
     */
    public ThirdFragmentTutorial() {
        // Required empty public constructor
    }
    public static Fragment newInstance(){
        return new ThirdFragmentTutorial();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment manager places the returned view in the
        // container.
        View v = inflater.inflate(R.layout.tutorial_third, container, false);

        IResourceProvider resourceProvider = ResourceManager.getResourceProvider();


        TextView txtTUTO3 = v.findViewById(R.id.tutorial_txt_3);
        // The text is set once per created view, so a language change appears only after the view
        // is recreated.
        txtTUTO3.setText(resourceProvider.getString(ResourceConstants.sweetspots_tutorial_3));


        return v;
    }
}
