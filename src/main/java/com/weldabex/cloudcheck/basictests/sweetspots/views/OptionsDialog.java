/*
 * Shows a dialog with no title whose content is an inflated layout, then lets the caller fill in
 * text views, either ones already in the layout (found by id) or new ones appended to its root.
 * Each text comes from the installed resource provider. A click hands the option id to the
 * listener and then dismisses the dialog. The constructor is private, so instances come only from
 * showDialog, which has already shown the dialog by the time setupOption is called.
 */
package com.weldabex.cloudcheck.basictests.sweetspots.views;

import android.app.Activity;
import android.app.Dialog;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.weldabex.cloudcheck.cloudcheckmobileuisdk.R;
import com.weldabex.cloudcheck.smartifi.resources.ResourceConstants;
import com.weldabex.cloudcheck.smartifi.resources.ResourceManager;

/**
 * A dialog listing options; a click on one reports its id and closes the dialog.
 */
public class OptionsDialog extends Dialog {

    public interface OnOptionClickListener {
        void onClick(OptionsDialog dialog, int optionId);
    }

    private final ViewGroup mOptionsLayout;
    private final OnOptionClickListener mListener;

    private OptionsDialog(Activity activity, int layoutId, OnOptionClickListener listener) {
        super(activity);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Inflated without a parent, so layout parameters declared on the layout's root are not
        // applied.
        mOptionsLayout = (ViewGroup) activity.getLayoutInflater().inflate(layoutId, null);
        setContentView(mOptionsLayout);
        mListener = listener;
    }

    public static OptionsDialog showDialog(Activity activity, int layoutId, OnOptionClickListener listener) {
        OptionsDialog dialog = new OptionsDialog(activity, layoutId, listener);
        dialog.show();
        return dialog;
    }

    /**
     * Sets up a text view of the layout; an option id of -1 makes it a title.
     */
    public void setupOption(int textViewId, ResourceConstants text, int optionId) {
        // The id must name a TextView inside the inflated layout.
        setupOption((TextView) findViewById(textViewId), text, optionId);
    }

    /**
     * Adds an option below the others.
     */
    public void setupOption(ResourceConstants text, int optionId) {
        // The parent is passed only to build layout params; with attachToRoot false, the view is
        // added explicitly below.
        TextView optionTextView = (TextView) getLayoutInflater().inflate(R.layout.view_option_text_view, mOptionsLayout, false);
        int horizontalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.option_dialog_option_horizontal_padding);
        int verticalPadding = getContext().getResources().getDimensionPixelSize(R.dimen.option_dialog_option_vertical_padding);
        optionTextView.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
        mOptionsLayout.addView(optionTextView);
        setupOption(optionTextView, text, optionId);
    }

    private void setupOption(TextView optionTextView, ResourceConstants text, final int optionId) {
        optionTextView.setText(ResourceManager.getResourceProvider().getString(text));
        // getDimension already returns pixels, so the size is set in px units to avoid scaling it
        // a second time.
        int textSize = optionId == -1 ? R.dimen.options_title_text_size : R.dimen.options_option_text_size;
        optionTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(textSize));
        // Titles get no click listener, so tapping them neither reports an id nor dismisses.
        if (optionId == -1) {
            return;
        }
        optionTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener runs before dismiss, while the dialog is still showing.
                mListener.onClick(OptionsDialog.this, optionId);
                dismiss();
            }
        });
    }
}
