package com.android.billingclient.api;

/**
 * Part of the billing stand-in (see BillingClient): what a purchase flow is for. The stand-in's
 * flow buys nothing, so it keeps nothing.
 */
public final class BillingFlowParams {

    public static final class Builder {

        private Builder() {
        }

        public Builder setSkuDetails(SkuDetails skuDetails) {
            return this;
        }

        public BillingFlowParams build() {
            return new BillingFlowParams();
        }
    }

    private BillingFlowParams() {
    }

    public static Builder newBuilder() {
        return new Builder();
    }
}
