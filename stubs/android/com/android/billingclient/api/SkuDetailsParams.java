package com.android.billingclient.api;

import java.util.List;

/**
 * Part of the billing stand-in (see BillingClient): which SKUs to ask details for
 * (the stand-in answers every SKU type alike, so the type is not kept).
 */
public final class SkuDetailsParams {

    public static final class Builder {
        private List<String> mSkusList;

        private Builder() {
        }

        public Builder setSkusList(List<String> skusList) {
            mSkusList = skusList;
            return this;
        }

        public Builder setType(String skuType) {
            return this;
        }

        /**
         * No checks here; the library's build() throws IllegalArgumentException when the type or
         * the SKU list is unset.
         */
        public SkuDetailsParams build() {
            return new SkuDetailsParams(mSkusList);
        }
    }

    private final List<String> mSkusList;

    private SkuDetailsParams(List<String> skusList) {
        mSkusList = skusList;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    List<String> getSkusList() {
        return mSkusList;
    }
}
