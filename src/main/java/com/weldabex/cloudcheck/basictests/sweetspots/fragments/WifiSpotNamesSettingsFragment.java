/*
 * Lets the user view, edit, sort, save and share the list of spot name suggestions, shown one name
 * per line in a custom multi-line text field. The fragment switches between a read-only mode (Edit
 * and Share buttons) and an edit mode (Cancel and Save buttons plus a sort button), with
 * mIsEditing holding the mode and updateUI applying it. Entering edit mode snapshots the text into
 * mStringBeforeEdit and leaving restores it, so Cancel discards changes, while Save first writes
 * the names to storage and clears the snapshot. An editor action listener takes over the Enter key
 * and inserts line breaks by rebuilding the text.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.fragments;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.weldabex.cloudcheck.basictests.storage.BaseBasicTestsStorageManager;
import com.weldabex.cloudcheck.basictests.sweetspots.views.ActionBarView;
import com.weldabex.cloudcheck.basictests.sweetspots.views.WifiSweetSpotsNamesEditText;
import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.common.utils.GoogleAnalyticsWrapper;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

import java.util.ArrayList;
import java.util.List;

public class WifiSpotNamesSettingsFragment extends Fragment {

    private static final String TAG = WifiSpotNamesSettingsFragment.class.getSimpleName();

    private TextView mRightButton;
    private TextView mLeftButton;
    private WifiSweetSpotsNamesEditText mSpotNamesEditText;
    private TextView mSortButton;

    /**
     * Starts false, so the screen opens in read-only mode.
     */
    private boolean mIsEditing;
    /**
     * Snapshot taken on entering edit mode; while non-null, leaving edit mode puts this text back.
     * Save sets it to null so the saved text is kept.
     */
    private String mStringBeforeEdit;
    /**
     * Text last loaded from storage; Save compares the field against it to decide whether anything
     * needs writing.
     */
    private String mOriginalString;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_spot_names_settings, null);

        mLeftButton = (TextView) rootView.findViewById(R.id.spotNamesSettingsLeftButton);
        mRightButton = (TextView) rootView.findViewById(R.id.spotNamesSettingsRightButton);

        mSortButton = (TextView) rootView.findViewById(R.id.sortSpotNamesButton);
        mSortButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mSpotNamesEditText.sortSpots();
            }
        });
        mSpotNamesEditText = (WifiSweetSpotsNamesEditText) rootView.findViewById(R.id.spotNamesSettingsEditText);

        // A back press delivered to the editor toggles the mode like the left button, so from edit
        // mode it behaves as Cancel.
        mSpotNamesEditText.setOnBackPressedListener(new WifiSweetSpotsNamesEditText.OnBackPressedListener() {
            @Override
            public void onBackPressed() {
                toggleEditing();
            }
        });

        mLeftButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onLeftButtonClick();
            }
        });

        mRightButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onRightButtonClick();
            }
        });
        mOriginalString = spotNamesAsString();
        mSpotNamesEditText.setText(mOriginalString);
        mSpotNamesEditText.setTextColor(getResources().getColor(R.color.weldabex_gray_8));
        // updateUI, called further down, replaces this background with the color for the current
        // mode.
        mSpotNamesEditText.setBackgroundColor(getResources().getColor(android.R.color.transparent));
        mSpotNamesEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // A null event means an IME action button rather than a key event. DONE clears
                // focus and hides the keyboard, and NEXT falls through to the final return true,
                // so it is absorbed without doing anything.
                if (event==null) {
                    if (actionId==EditorInfo.IME_ACTION_DONE) {
                        mSpotNamesEditText.clearFocus();

                        InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                        in.hideSoftInputFromWindow(v.getWindowToken(), 0);
                    } else if (actionId!=EditorInfo.IME_ACTION_NEXT) {
                        // A "go" action inserts a line break; any other action we don't
                        // recognize is left unhandled.
                        if (actionId==EditorInfo.IME_ACTION_GO)
                            return handleEnteryKey();
                        return false;
                    }

                } else if (actionId==EditorInfo.IME_NULL) {
                    // The user pressed the "enter" key. On key up we insert the line break
                    // ourselves. On key down we absorb the event, unless the cursor is at the
                    // end of text that already ends with a line break.

                    if (event.getAction()!=KeyEvent.ACTION_DOWN)
                        return handleEnteryKey();
                    else {
                        int cursorLoc = mSpotNamesEditText.getSelectionStart();

                        if (cursorLoc==mSpotNamesEditText.getEditableText().length())
                            if (mSpotNamesEditText.getEditableText().length()>0
                                    && mSpotNamesEditText.getEditableText().charAt(mSpotNamesEditText.getEditableText().length()-1)=='\n')
                                return false;
                    }
                }
                // if we didn't handle the action, then we'll pass this down the callback chain.
                else
                    return false;

                // We handled the operation, and therefore we'll return "true" to represent that
                // the input value was fully handled and absorbed.
                return true;
            }

            // Inserts a line break at the cursor by rebuilding the whole text, then puts the
            // cursor one past its old position. It returns true on every path, so the key is
            // consumed even when nothing is inserted.
            private boolean handleEnteryKey() {
                // If we're at the end of the input and it already ends with a line break, then
                // we'll skip adding another enter to the stream and return just "true"
                int cursorLoc = mSpotNamesEditText.getSelectionStart();

                if (cursorLoc==mSpotNamesEditText.getEditableText().length())
                    if (mSpotNamesEditText.getEditableText().length()>0
                            && mSpotNamesEditText.getEditableText().charAt(mSpotNamesEditText.getEditableText().length()-1)=='\n')
                        return true;

                // If we had something before or after, then we'll do the logic necessary to maintain
                // the current lines and add a line return in the middle
                CharSequence before = mSpotNamesEditText.getEditableText().subSequence(0, mSpotNamesEditText.getSelectionStart());

                if (before.length()>0)
                    if (before.charAt(before.length()-1)=='\n')
                        // If we're at the start of a line, then we won't add another line break
                        return true;

                CharSequence after = mSpotNamesEditText.getEditableText().subSequence(mSpotNamesEditText.getSelectionStart(),
                        mSpotNamesEditText.getEditableText().length());

                // Splitting both halves and dropping empty tokens removes blank lines anywhere in
                // the text, and the single "" added between the halves becomes the new break.
                // Example: "ab" with the cursor after "a" gives the tokens ["a", "", "b"], which
                // join to "a\n\nb", and the cursor moves to 2, onto the new empty line.
                String[] beforeTokens = before.toString().split("\n");
                String[] afterTokens = after.toString().split("\n");

                List<String> newTokens = new ArrayList<>();

                for (String curBeforeToken: beforeTokens)
                    if (!curBeforeToken.isEmpty())
                        newTokens.add(curBeforeToken);

                // Example at the end of the text: for "ab" with the cursor at 2, the after part is
                // empty, so the tokens are ["ab", ""], giving "ab\n" with the cursor at 3.
                newTokens.add("");

                for (String curAfterToken: afterTokens)
                    if (!curAfterToken.isEmpty())
                        newTokens.add(curAfterToken);

                // Finally we'll create the output and place it in the text field
                String workingText = TextUtils.join("\n",newTokens.toArray());

                mSpotNamesEditText.setText(workingText);

                // Clamped to the rebuilt length because dropping blank lines can make the text
                // shorter than the old cursor position plus one.
                cursorLoc = Math.min(workingText.length(), cursorLoc+1);

                mSpotNamesEditText.setSelection(cursorLoc);

                return true;
            }
        });

        mSpotNamesEditText.setRawInputType(InputType.TYPE_TEXT_FLAG_MULTI_LINE);

        // Applies the initial read-only mode; mStringBeforeEdit is still null at this point, so no
        // text is restored.
        updateUI();

        ActionBarView actionBarView = ((ActionBarView)rootView.findViewById(R.id.start_top_bar));
        actionBarView.setTitle(ResourceConstants.sweetspots_settings_spot_names);
        actionBarView.setLeftButtonAsBack();
        actionBarView.hideRightButton();

        // The action bar back button leaves the screen by finishing the hosting activity,
        // independent of the edit mode.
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

        GoogleAnalyticsWrapper.getInstance(getActivity()).sendScreenView(getActivity(), "Wifi Spot Names Settings Screen", TAG);
    }

    /**
     * Joins the stored suggestions one per line, then collapses adjacent line breaks in pairs.
     * Example: ["a", "", "b"] joins to "a\n\nb" and becomes "a\nb".
     */
    private String spotNamesAsString() {
        List<String> strings = BaseBasicTestsStorageManager.getSpotNameSuggestions(getActivity());

        String result = TextUtils.join("\n",strings.toArray());

        result = result.replace("\n\n", "\n");

        return result;
    }

    /**
     * Handles clicks on the left button.
     */
    private void onLeftButtonClick() {
        toggleEditing();
    }

    /**
     * Flips the mode. When it leaves edit mode it hides the keyboard before updateUI restores any
     * snapshot.
     */
    private void toggleEditing() {
        mIsEditing = !mIsEditing;

        if (!mIsEditing) {
            InputMethodManager in = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            in.hideSoftInputFromWindow(mSpotNamesEditText.getWindowToken(), 0);
        }

        updateUI();
    }

    /**
     * Handles clicks on the right button.
     */
    private void onRightButtonClick() {
        // In edit mode the right button acts as Save; otherwise it acts as Share.
        if (mIsEditing) {
            // Only writes when the text differs from the last loaded string; otherwise it goes
            // straight to toggleEditing, which restores the snapshot.
            if (mOriginalString!=null && mOriginalString.compareTo(mSpotNamesEditText.getText().toString())!=0) {
                List<String> spots = mSpotNamesEditText.getSpots();

                BaseBasicTestsStorageManager.setSpotNameSuggestions(getActivity(), spots);

                // Cleared before toggleEditing so that updateUI does not put the pre-edit text
                // back over what was just saved.
                mStringBeforeEdit = null;

                // Reloads from storage so that both the field and the baseline show the stored
                // form of the list rather than the text as typed.
                mOriginalString = spotNamesAsString();
                mSpotNamesEditText.setText(mOriginalString);
            }

            toggleEditing();

        } else
            shareViaEmail();
    }

    private void shareViaEmail() {
        Activity activity = getActivity();

        // The message/rfc822 type asks the chooser for apps that handle email messages, with the
        // field's text as the body.
        Intent share = new Intent(Intent.ACTION_SEND);
        share.putExtra(Intent.EXTRA_TEXT, mSpotNamesEditText.getText().toString());
        share.setType("message/rfc822");
        try {
            // If no app can handle the intent, the exception is caught and a short toast is shown
            // instead.
            activity.startActivity(Intent.createChooser(share, ""));
        } catch (ActivityNotFoundException ane) {
            Toast toast = Toast.makeText(getActivity(), "No email app installed.", Toast.LENGTH_SHORT);
            toast.show();
        }
    }


    /**
     * Updates the UI based on the edit state of the view hierarchy.
     */
    private void updateUI() {
        // In read-only mode the field cannot take focus, so tapping it brings up no keyboard.
        mSpotNamesEditText.setFocusableInTouchMode(mIsEditing);
        mSpotNamesEditText.setFocusable(mIsEditing);

        ResourceConstants left;
        ResourceConstants right;
        int editTextBackground;
        int leftDrawable;
        int rightDrawable;
        int showOtherButton;

        if (!mIsEditing) {
            showOtherButton = View.GONE;

            // Left button is the "Edit" button.
            left = ResourceConstants.sweetspots_spot_names_settings_edit;
            leftDrawable = R.drawable.edit_icon;

            // Right button is the "Share" button.
            right = ResourceConstants.sweetspots_spot_names_settings_share;
            rightDrawable = R.drawable.share_icon;

            if (mStringBeforeEdit != null) {
                mSpotNamesEditText.setText(mStringBeforeEdit);
                mStringBeforeEdit = null;
            }

            editTextBackground = R.color.weldabex_white_background;
        } else {
            showOtherButton = View.VISIBLE;

            // Edit button is replaced with "Cancel" button.
            left = ResourceConstants.cancel;
            // A drawable id of 0 leaves the button without an icon when
            // setCompoundDrawablesWithIntrinsicBounds is called below.
            leftDrawable = 0;

            // Share button is replaced with "Save" button.
            right = ResourceConstants.sweetspots_spot_names_settings_save;
            rightDrawable = 0;

            // The keyboard is only requested when focus actually moved to the field.
            if(mSpotNamesEditText.requestFocus())
            {
                InputMethodManager inputMethodManager = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
                inputMethodManager.showSoftInput(mSpotNamesEditText, InputMethodManager.SHOW_IMPLICIT);
            }

            // The snapshot is taken each time edit mode is applied, and it is what Cancel or back
            // restores later.
            mStringBeforeEdit = mSpotNamesEditText.getText().toString();
            editTextBackground = R.color.spot_names_edit_text_background;
        }

        mLeftButton.setText(ResourceManager.getResourceProvider().getString(left));
        mRightButton.setText(ResourceManager.getResourceProvider().getString(right));
        mLeftButton.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, 0, 0, 0);
        mRightButton.setCompoundDrawablesWithIntrinsicBounds(rightDrawable, 0, 0, 0);
        // The sort button is visible only in edit mode and is removed from the layout otherwise.
        mSortButton.setVisibility(showOtherButton);
        mSpotNamesEditText.setBackgroundColor(getResources().getColor(editTextBackground));
    }
}
