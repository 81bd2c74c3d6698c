package com.android.billingclient.api;

/**
 * Part of the billing stand-in (see BillingClient): the details of one SKU. No store is asked,
 * so the price is unknown (empty).
 */
public final class SkuDetails {

    private final String mSku;

    SkuDetails(String sku) {
        mSku = sku;
    }

    public String getSku() {
        return mSku;
    }

    /**
     * The library's SkuDetails gives the store's formatted price instead.
     */
    public String getPrice() {
        return "";
    }
}
