/*
 * Common abstract androidx Fragment base for the app's screens; it adds no members.
 */
package com.weldabex.sweetspots.fragments;

import androidx.fragment.app.Fragment;

public abstract class BaseFragment extends Fragment {

}
