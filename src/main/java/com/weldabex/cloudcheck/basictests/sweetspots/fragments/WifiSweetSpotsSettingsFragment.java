/*
 * Shows the sweet spots settings screen. Two text rows open the spot-names and miscellaneous
 * screens through static helpers on WifiSweetSpotsActivity, and a third row opens a single-choice
 * dialog for the app language. Choosing a different language stores its code under the
 * "acc_language" preference, makes it the default Locale and the application's resource locale,
 * relabels this screen and sends a local broadcast through BaseLocalBroadcastNotify. Between
 * onAttach and onDetach the fragment listens for BaseLocalBroadcastNotify.UPDATED and re-reads its
 * labels from a freshly fetched provider. The text-view fields are set in onCreateView, and every
 * relabelling path writes to them.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.weldabex.cloudcheck.basictests.sweetspots.activities.WifiSweetSpotsActivity;
import com.weldabex.cloudcheck.cloudcheckmobilesdk.core.BaseLocalBroadcastNotify;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.common.utils.GoogleAnalyticsWrapper;
import com.weldabex.cloudcheck.smartifi.resources.IResourceProvider;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

public class WifiSweetSpotsSettingsFragment extends Fragment implements View.OnClickListener {

    private static final String TAG = WifiSweetSpotsSettingsFragment.class.getSimpleName();
    /**
     * Source of every label on this screen; onCreateView and the broadcast receiver replace it
     * with whatever ResourceManager returns at that moment.
     */
    IResourceProvider mResProv = ResourceManager.getResourceProvider();
    private TextView mSettingsSpotNamesTextView;
    private TextView mSettingsMiscTextView;
    private TextView mtxvLanguageDesc;
    private TextView mSettingsLanguageTextView;
    private RelativeLayout mRlLanguageSelection;

    /* Language Selection */


    private BroadcastReceiver mLanguageConfiguration = new BroadcastReceiver() {
        // Writes to the text-view fields, so it relies on onCreateView having already run; it
        // leaves the advice text alone because setLanguage overwrites that description anyway.
        @Override
        public void onReceive(Context context, Intent intent) {
            mResProv = ResourceManager.getResourceProvider();
            mSettingsSpotNamesTextView.setText(mResProv.getString(ResourceConstants.sweetspots_settings_spot_names));
            mSettingsMiscTextView.setText(mResProv.getString(ResourceConstants.sweetspots_settings_miscellaneous));
            mSettingsLanguageTextView.setText(mResProv.getString(ResourceConstants.language_selection_title));
            setLanguage();
        }
    };

    /**
     * Attached to the language row; builds the language dialog from scratch on each tap, so the
     * list and the checked row reflect the current preference.
     */
    private View.OnClickListener mLanguageSelectionClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setTitle(mResProv.getString(ResourceConstants.language_selection_title));

            // The array positions match the dialog rows, so a row index maps straight back to a
            // language code.
            CharSequence[] avaliablesLanguage = mResProv.getAvaliablesLanguage().toArray(new CharSequence[0]);

            // Counts up to the stored code's position: with ["en", "es"] and "es" stored, the loop
            // breaks when the count is 1. If the stored code is not in the list, the count ends at
            // the list size.
            int checkedItem = 0;

            final SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
            String storedLanguage = preferences.getString("acc_language", null);
            if (storedLanguage != null) {
                for (CharSequence language : avaliablesLanguage) {
                    if (language.equals(storedLanguage))
                        break;
                    checkedItem++;
                }
            } else {
                // With nothing stored, row 0 stays checked and the comparison uses the full
                // default locale string, for example "en_US".
                storedLanguage = Locale.getDefault().toString();
            }
            // Final copy so the click handler below can read it.
            final String previousLanguage = storedLanguage;

            // Dialog rows show display names, while the stored codes stay in avaliablesLanguage.
            List<String> strLangText = new ArrayList<>();
            for (CharSequence language : avaliablesLanguage) {
                strLangText.add(getLanguage(language.toString()));
            }

            builder.setSingleChoiceItems(strLangText.toArray(new CharSequence[0]), checkedItem, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Looks the code up again from a newly fetched provider at index which, which
                    // relies on that list having the same order as the rows shown.
                    IResourceProvider resProv = ResourceManager.getResourceProvider();
                    String newSelected = resProv.getAvaliablesLanguage().get(which);
                    // Tapping the language that is already active does nothing, and the dialog
                    // stays open.
                    if (previousLanguage != null && !previousLanguage.equals(newSelected)) {
                        SharedPreferences.Editor editor = preferences.edit();
                        editor.putString("acc_language", newSelected);
                        editor.apply();
                        // For example, "es" becomes Locale("es", "") and "en_US" becomes
                        // Locale("en", "US").
                        Locale locale = getUserLanguage(newSelected);
                        Locale.setDefault(locale);

                        // Updating the application's Resources, not just the activity's, lets
                        // later resource lookups anywhere in the app use the new locale.
                        Configuration config = new Configuration();
                        config.locale = locale;
                        getActivity().getApplication().getResources().updateConfiguration(config, getActivity().getApplication().getResources().getDisplayMetrics());

                        // Relabels this screen at once through the current mResProv; the broadcast
                        // then lets the receiver relabel again from a re-fetched provider.
                        reloadStrings();
                        BaseLocalBroadcastNotify.notifyLanguagePreferencesUpdated(getContext());
                        dialog.dismiss();
                    }

                }

            });


            builder.show();
        }
    };

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with no parent, so the layout's root layout parameters are not resolved against
        // a container.
        View view = inflater.inflate(R.layout.fragment_settings, null);
        mResProv = ResourceManager.getResourceProvider();
        // The integer tags set on the two rows are the values onClick switches on, so changing a
        // tag means changing the matching case.
        mSettingsSpotNamesTextView = view.findViewById(R.id.settingsSpotNamesTextView);
        mSettingsSpotNamesTextView.setTag(0); // Index
        mSettingsSpotNamesTextView.setOnClickListener(this);

        mSettingsMiscTextView = view.findViewById(R.id.settingsMiscTextView);
        mSettingsMiscTextView.setTag(1); // Index
        mSettingsMiscTextView.setOnClickListener(this);

        mSettingsLanguageTextView = view.findViewById(R.id.settings_language_text);

        mtxvLanguageDesc = view.findViewById(R.id.settings_language_desc);
        mRlLanguageSelection = view.findViewById(R.id.settings_language_rl);
        mRlLanguageSelection.setOnClickListener(mLanguageSelectionClickListener);
        // Called only after all four text views are found, because reloadStrings writes to each of
        // them.
        reloadStrings();
        return view;
    }

    @Override
    public void onResume() {
        // Reports a screen view every time the fragment resumes, not just on first display.
        super.onResume();
        // GA
        GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "Wifi SweetSpots Settings Screen", TAG);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Registered on attach and removed on detach, so the receiver is active for as long as the
        // fragment is attached.
        LocalBroadcastManager.getInstance(getContext())
                .registerReceiver(mLanguageConfiguration, new IntentFilter(BaseLocalBroadcastNotify.UPDATED));
    }

    @Override
    public void onDetach() {
        super.onDetach();
        LocalBroadcastManager.getInstance(getContext())
                .unregisterReceiver(mLanguageConfiguration);
    }

    /**
     * Sets all four labels, then setLanguage runs last and overwrites the description whenever it
     * finds a language code.
     */
    private void reloadStrings() {
        mSettingsSpotNamesTextView.setText(mResProv.getString(ResourceConstants.sweetspots_settings_spot_names));
        mSettingsMiscTextView.setText(mResProv.getString(ResourceConstants.sweetspots_settings_miscellaneous));
        mSettingsLanguageTextView.setText(mResProv.getString(ResourceConstants.language_selection_title));
        mtxvLanguageDesc.setText(mResProv.getString(ResourceConstants.adviceSettingsText));
        setLanguage();

    }

    @Override
    public void onClick(View v) {
        // Unboxes the view's Integer tag; only the two rows tagged in onCreateView use this
        // listener.
        int tag = (int) v.getTag();
        switch (tag) {
            case 0:
                showSpotNamesSettingsScreen();
                break;
            case 1:
                showMiscScreen();
                break;
        }
    }

    private void showSpotNamesSettingsScreen() {
        WifiSweetSpotsActivity.showSpotNamesSettingsScreen(getActivity());
    }

    private void showMiscScreen() {
        WifiSweetSpotsActivity.showMiscScreen(getActivity());
    }

    /**
     * Shows the stored code's display text, or the default locale's language (e.g. "es") when
     * nothing is stored. The code itself is used as the resource key, and a "'?" result is taken
     * as no entry, in which case the raw code is shown, e.g. "fr".
     */
    private void setLanguage() {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(getContext());
        String selectedLanguage = preferences.getString("acc_language", Locale.getDefault().getLanguage());
        if (selectedLanguage != null) {
            String descLangtmp = mResProv.getString(selectedLanguage);
            if (descLangtmp.equals("'?"))
                mtxvLanguageDesc.setText(selectedLanguage);
            else
                mtxvLanguageDesc.setText(descLangtmp);

        }
    }

    /**
     * With a null selection it copies the default locale's language and country; otherwise it
     * splits the code with parseLanguage.
     */
    public Locale getUserLanguage(final String newSelected) {
        Locale userLanguage = null;
        if (newSelected == null) {
            String language = Locale.getDefault().getLanguage();
            String country = Locale.getDefault().getCountry();
            userLanguage = new Locale(language, country);
        } else {
            userLanguage = parseLanguage(newSelected);
        }
        return userLanguage;
    }

    /**
     * Maps only "es" and "en" to localized names; any other code is returned unchanged, so "en_US"
     * appears as "en_US".
     */
    String getLanguage(String langCode) {
        IResourceProvider resProv = ResourceManager.getResourceProvider();
        if (langCode.equals("es")) {
            return resProv.getString(ResourceConstants.es);
        } else if (langCode.equals("en")) {
            return resProv.getString(ResourceConstants.en);
        }


        return langCode;
    }

    /**
     * Splits at "_": "pt_BR" gives language "pt" and country "BR", and only the first two parts
     * are used. A code without "_" gives an empty country.
     */
    private Locale parseLanguage(String lang) {
        String language = lang;
        String country = "";
        int index = lang.indexOf("_");
        if (index != -1) {
            String[] array = lang.split("_");
            language = array[0];
            country = array[1];
        }
        return new Locale(language, country);
    }
}
