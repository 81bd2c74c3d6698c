package com.weldabex.sweetspots;

/**
 * Represents model for GenericDialogFragment's button clicks.
 * Will be passed to DialogFragment to process clicks to the activities and parent fragments.
 */

public interface IGenericDialogFragmentEventListener    {
    /**
     * Callback for positive button click
     */
    public void onPositiveButtonClicked();

    /**
     * Callback for negative button click
     */
    public void onNegativeButtonClicked();

    /**
     * Callback for neutral button click
     */
    public void onNeutralButtonClicked();
}
