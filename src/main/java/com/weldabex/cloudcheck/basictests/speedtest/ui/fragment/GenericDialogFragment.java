/*
 * Shows a non-cancelable AlertDialog whose title, message, buttons and optional single-line text
 * field come from fields that the nested builder copies onto a new fragment. onCreateDialog reads
 * those fields to choose what to show. Each button press, and the keyboard's done action in the
 * text field, goes to the event listener before the fragment dismisses itself. onSaveInstanceState
 * stores the text fields and the input type, and onCreate reads them back when the fragment is
 * recreated.
 */
package com.weldabex.cloudcheck.basictests.speedtest.ui.fragment;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.ContextThemeWrapper;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.smartifi.IGenericDialogFragmentEventListener;

public class GenericDialogFragment extends DialogFragment implements DialogInterface.OnClickListener {
    public static final String TAG = GenericDialogFragment.class.getSimpleName();
    private String mTitle;
    private String mMessage;
    private String mNeutralButtonText;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    /**
     * May be null, in which case onClick still dismisses the dialog but calls no callback.
     */
    private IGenericDialogFragmentEventListener mListener;
    private String mEditTextHint;
    /**
     * Passed straight to EditText.setInputType; it is 0 when the builder was never given a value.
     */
    private int mInputType;
    /**
     * Created lazily by getEditText on first use and reused after that.
     */
    private EditText mEditText;

    private static GenericDialogFragment newInstance() {
        return new GenericDialogFragment();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The bundle is null on first creation, so the values set by build() stay as they are;
        // after recreation, the keys written in onSaveInstanceState restore them.
        if (savedInstanceState != null) {
            mTitle = savedInstanceState.getString("title");
            mMessage = savedInstanceState.getString("message");
            mNeutralButtonText = savedInstanceState.getString("neutralButtonText");
            mPositiveButtonText = savedInstanceState.getString("positiveButtonText");
            mNegativeButtonText = savedInstanceState.getString("negativeButtonText");
            mEditTextHint = savedInstanceState.getString("editTextHint");
            mInputType = savedInstanceState.getInt("inputType");
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // These keys must match the ones read back in onCreate.
        outState.putString("title", mTitle);
        outState.putString("message", mMessage);
        outState.putString("neutralButtonText", mNeutralButtonText);
        outState.putString("positiveButtonText", mPositiveButtonText);
        outState.putString("negativeButtonText", mNegativeButtonText);
        outState.putString("editTextHint", mEditTextHint);
        outState.putInt("inputType", mInputType);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final AlertDialog.Builder builder = getbuilder();
        if (mTitle != null) {
            builder.setTitle(mTitle);
        }
        // When a hint is set, the message becomes the edit text's starting text in getEditText, so
        // it is not also shown as the dialog message.
        if (mMessage != null && mEditTextHint == null) {
            builder.setMessage(mMessage);
        }
        // A non-empty neutral text shows only the neutral button and leaves out positive and
        // negative. An empty neutral string counts as none, so neutral "" with positive "OK" shows
        // the OK button.
        if (mNeutralButtonText != null && mNeutralButtonText.length() > 0) {
            builder.setNeutralButton(mNeutralButtonText, this);
        } else {
            if (mPositiveButtonText != null) {
                builder.setPositiveButton(mPositiveButtonText, this);
            }
            if (mNegativeButtonText != null) {
                builder.setNegativeButton(mNegativeButtonText, this);
            }
        }
        builder.setCancelable(false);
        AlertDialog dialog = builder.create();
        if (mEditTextHint != null) {
            // The same margin pads all four sides of the text field inside the dialog.
            final int spacing = getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
            dialog.setView(getEditText(), spacing, spacing, spacing, spacing);
        }
        // DialogFragment applies its own cancelable flag to the dialog it shows, so the flag is
        // turned off here as well as on the builder. Together with the outside-touch setting, this
        // stops back presses and outside taps from closing the dialog.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (mListener != null) {
            // The which value is one of the DialogInterface button constants, and each maps to one
            // listener callback.
            switch (which) {
                case DialogInterface.BUTTON_NEUTRAL: {
                    mListener.onNeutralButtonClicked();
                    break;
                }
                case DialogInterface.BUTTON_POSITIVE: {
                    mListener.onPositiveButtonClicked();
                    break;
                }
                case DialogInterface.BUTTON_NEGATIVE: {
                    mListener.onNegativeButtonClicked();
                    break;
                }
            }
        }
        // Runs after any callback, whether or not a listener is set.
        dismiss();
    }

    /**
     * Builds the field once, using the activity as its context, so the fragment must be attached.
     * It takes the hint, input type and message as starting text, and a done action counts as a
     * positive click.
     */
    public EditText getEditText() {
        if (mEditText == null) {
            mEditText = new EditText(getActivity());
            final LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
            mEditText.setLayoutParams(params);
            mEditText.setHint(mEditTextHint);
            mEditText.setSingleLine(true);
            mEditText.setInputType(mInputType);
            if (mMessage != null) {
                mEditText.setText(mMessage);
            }
            mEditText.setImeOptions(EditorInfo.IME_ACTION_DONE);
            mEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
                @Override
                public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                    boolean handled = false;
                    // The done action fires the positive callback and closes the dialog, returning
                    // true so the keyboard does nothing more; any other action returns false.
                    if (actionId == EditorInfo.IME_ACTION_DONE) {
                        handled = true;
                        mListener.onPositiveButtonClicked();
                        dismiss();
                    }
                    return handled;
                }
            });
        }
        return mEditText;
    }

    @SuppressLint("InlinedApi")
    private AlertDialog.Builder getbuilder() {
        // Picks a black theme when the system is in night mode and a light theme otherwise, and
        // wraps the activity context with it for the builder.
        final int style = isDarkModeOn() ? android.R.style.Theme_Black_NoTitleBar : android.R.style.Theme_Light_NoTitleBar;
        final ContextThemeWrapper context = new ContextThemeWrapper(getActivity(), style);
        return new AlertDialog.Builder(context);
    }

    private boolean isDarkModeOn() {
        // Masks uiMode down to its night bits, so other mode flags do not affect the comparison.
        int currentNightMode = getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK;
        if (currentNightMode == Configuration.UI_MODE_NIGHT_YES) {
            return true;
        }
        return false;
    }

    /**
     * Builder pattern for GenericDialogFragment
     */
    public static final class GenericDialogFragmentBuilder {
        private String mTitle;
        private String mMessage;
        private String mNeutralButtonText;
        private String mPositiveButtonText;
        private String mNegativeButtonText;
        private IGenericDialogFragmentEventListener mEventListener;
        private String mEditTextHint;
        private int mInputType;

        public GenericDialogFragmentBuilder message(final String message) {
            mMessage = message;
            return this;
        }


        public GenericDialogFragmentBuilder neutralButtonText(final String neutralButtonText) {
            mNeutralButtonText = neutralButtonText;
            return this;
        }

        public GenericDialogFragmentBuilder eventListener(final IGenericDialogFragmentEventListener eventListener) {
            mEventListener = eventListener;
            return this;
        }

        /**
         * Copies only the non-null values onto a new fragment, while mInputType is always copied.
         * As in onCreateDialog, a neutral text keeps the positive and negative texts from being
         * copied.
         */
        public GenericDialogFragment build() {
            GenericDialogFragment instance = GenericDialogFragment.newInstance();
            if (mTitle != null) {
                instance.mTitle = mTitle;
            }
            if (mMessage != null) {
                instance.mMessage = mMessage;
            }
            if (mEditTextHint != null) {
                instance.mEditTextHint = mEditTextHint;
            }
            instance.mInputType = mInputType;
            if (mNeutralButtonText != null) {
                instance.mNeutralButtonText = mNeutralButtonText;
            } else {
                if (mPositiveButtonText != null) {
                    instance.mPositiveButtonText = mPositiveButtonText;
                }
                if (mNegativeButtonText != null) {
                    instance.mNegativeButtonText = mNegativeButtonText;
                }
            }
            if (mEventListener != null) {
                instance.mListener = mEventListener;
            }
            return instance;
        }

    }
}
