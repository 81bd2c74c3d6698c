/*
 * Shows a non-cancelable AlertDialog built from the title, message and button labels given to
 * newInstance. Each button press goes to the supplied listener, and then the dialog is dismissed.
 * newInstance stores the values in fields, and onCreateDialog reads them when it builds the
 * dialog. A neutral label, when present, replaces the positive and negative buttons.
 */
package com.weldabex.sweetspots.fragments;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import androidx.fragment.app.DialogFragment;

import com.weldabex.sweetspots.IGenericDialogFragmentEventListener;
import com.weldabex.sweetspots.R;

public class GenericDialogFragment   extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = GenericDialogFragment.class.getName();

    private IGenericDialogFragmentEventListener mListener;
    private String mTitle;
    private String mMessage;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private String mNeutralButtonText;

    public static GenericDialogFragment newInstance(String title, String message, String positiveButtonText, String negativeButtonText,
                                                    String neutralButtonText, IGenericDialogFragmentEventListener listener) {
        GenericDialogFragment fragment = new GenericDialogFragment();
        fragment.mTitle = title;
        fragment.mMessage = message;
        fragment.mPositiveButtonText = positiveButtonText;
        fragment.mNegativeButtonText = negativeButtonText;
        fragment.mNeutralButtonText = neutralButtonText;
        fragment.mListener = listener;
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState)     {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        // A null title falls back to the app name string resource.
        if(mTitle != null)
        builder.setTitle(mTitle);
        else
        builder.setTitle(R.string.app_name);
        builder.setMessage(mMessage);

        // A non-empty neutral label wins, so only the neutral button is added. Otherwise each of
        // the other two appears when its label is not null, so an empty string still gives a
        // button.
        if (mNeutralButtonText != null && mNeutralButtonText.length() > 0)      {
            builder.setNeutralButton(mNeutralButtonText, this);
        }   else    {
            if(mPositiveButtonText != null)
                builder.setPositiveButton(mPositiveButtonText, this);
            if(mNegativeButtonText != null)
                builder.setNegativeButton(mNegativeButtonText, this);
        }

        // Back presses and outside touches don't close it, so the dialog ends only through a
        // button.
        builder.setCancelable(false);
        return builder.create();
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int whichButton) {
        if (mListener != null) {
            // Each button id maps to its listener callback, and any other id calls nothing.
            switch (whichButton) {
                case DialogInterface.BUTTON_POSITIVE:
                    mListener.onPositiveButtonClicked();
                    break;
                case DialogInterface.BUTTON_NEGATIVE:
                    mListener.onNegativeButtonClicked();
                    break;
                case DialogInterface.BUTTON_NEUTRAL:
                    mListener.onNeutralButtonClicked();
                    break;
            }
        }
        // Dismisses after every click, even when no listener is set.
        dismiss();
    }
}
