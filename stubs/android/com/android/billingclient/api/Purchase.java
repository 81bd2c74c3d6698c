package com.android.billingclient.api;

import java.util.List;

/**
 * Part of the billing stand-in (see BillingClient): a purchase and the SKUs it holds.
 * The stand-in never makes one.
 */
public final class Purchase {

    private final List<String> mSkus;

    Purchase(List<String> skus) {
        mSkus = skus;
    }

    public List<String> getSkus() {
        return mSkus;
    }
}
