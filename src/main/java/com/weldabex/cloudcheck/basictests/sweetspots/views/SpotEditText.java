/*
 * An auto-complete field that will not stay empty. The text it holds when it gains focus is
 * remembered, and that text comes back if the field loses focus while empty. A back-key release
 * and the keyboard's Done action both drop focus, so both of them trigger the restore.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AutoCompleteTextView;
import android.widget.TextView;

public class SpotEditText extends AutoCompleteTextView {

    private String previousValue;

    public SpotEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEmptyValueChecker();
    }


    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Clearing focus here fires the focus listener, and that listener restores an empty field.
        if (event.getKeyCode() == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
        }
        return super.dispatchKeyEvent(event);
    }

    /**
     * Puts back the text captured at the last focus gain when the field is empty. SpotLinearLayout
     * also calls this before it rebuilds the suggestions.
     */
    public void resetValueIfEmpty(){
        if (getText().length() == 0) {
            setText(previousValue);
        }
    }

    private void setEmptyValueChecker() {
        this.setOnFocusChangeListener(new OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    // Only the first focus gain after a loss records the text, so the original
                    // value is kept through repeated focus gains.
                    if (previousValue == null) {
                        previousValue = getText().toString();
                    }
                } else {
                    resetValueIfEmpty();
                    // Clearing the stored value lets the next focus gain record a fresh one.
                    previousValue = null;
                }
            }
        });

        this.setOnEditorActionListener(new OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Done hides the keyboard, drops focus and consumes the action. Any other action
                // returns false and keeps the default handling.
                if(actionId== EditorInfo.IME_ACTION_DONE)
                {
                    InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(getWindowToken(), 0);
                    clearFocus();
                    return true;
                }
                return false;
            }
        });
    }
}
