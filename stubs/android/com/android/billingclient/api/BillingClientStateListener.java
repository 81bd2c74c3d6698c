package com.android.billingclient.api;

/**
 * Part of the billing stand-in (see BillingClient): hears how the connection was set up.
 */
public interface BillingClientStateListener {

    void onBillingSetupFinished(BillingResult billingResult);

    void onBillingServiceDisconnected();
}
