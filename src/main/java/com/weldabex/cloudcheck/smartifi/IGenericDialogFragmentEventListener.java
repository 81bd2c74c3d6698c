/*
 * Callbacks for the three buttons a generic dialog can show: positive, negative and neutral.
 */
package com.weldabex.cloudcheck.smartifi;

public interface IGenericDialogFragmentEventListener
{
    void onPositiveButtonClicked();

    void onNegativeButtonClicked();

    void onNeutralButtonClicked();
}
