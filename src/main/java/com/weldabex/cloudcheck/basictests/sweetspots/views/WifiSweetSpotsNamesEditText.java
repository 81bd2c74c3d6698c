/*
 * A multi-line text field holding one spot name per line. It can split its text into names, sort
 * those names and write them back. A back-key release is reported to a listener before the
 * keyboard handles it.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class WifiSweetSpotsNamesEditText extends AppCompatEditText {

    private OnBackPressedListener mOnBackPressedListener;

    public WifiSweetSpotsNamesEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnBackPressedListener(OnBackPressedListener listener) {
        this.mOnBackPressedListener = listener;
    }

    @Override
    public boolean dispatchKeyEventPreIme(KeyEvent event) {
        // The listener is told on key release, and the event then continues through normal
        // handling.
        if(event.getAction() == KeyEvent.ACTION_UP && KeyEvent.KEYCODE_BACK == event.getKeyCode()) {
            if (mOnBackPressedListener != null) {
                mOnBackPressedListener.onBackPressed();
            }
        }
        return super.dispatchKeyEventPreIme(event);
    }

    /**
     * The names are sorted ignoring case and joined with newlines, and the last newline is
     * removed. getSpots always returns at least one name, so there is always a newline to remove.
     * For example, "b\nA" becomes "A\nb".
     */
    public void sortSpots() {
        List<String> spotsList = getSpots();
        Collections.sort(spotsList, String.CASE_INSENSITIVE_ORDER);
        StringBuilder stringBuilder = new StringBuilder();
        for (String spot : spotsList) {
            stringBuilder.append(spot).append('\n');
        }
        stringBuilder.delete(stringBuilder.length() - 1, stringBuilder.length());
        setText(stringBuilder.toString());
    }

    public List<String> getSpots() {
        // A newline is added so the last line also ends with a newline. Empty lines are kept as
        // empty names. For example, "a\n\nb" gives ["a", "", "b"], and empty text gives [""].
        String spotsStr = getText().toString() + "\n";
        List<String> list = new ArrayList<>();
        int nextNewLine;
        for (int lastNewLine = 0; lastNewLine < spotsStr.length(); lastNewLine = nextNewLine + 1) {
            nextNewLine = spotsStr.indexOf('\n', lastNewLine);
            list.add(spotsStr.substring(lastNewLine, nextNewLine));
        }
        return list;
    }

    public interface OnBackPressedListener {
        void onBackPressed();
    }
}
