// Plain stand-in for Play Billing's SkuDetailsParams (com.android.billingclient): the Play Store app
// that serves billing is absent on these machines.
package com.android.billingclient.api;

import java.util.ArrayList;
import java.util.List;

public final class SkuDetailsParams {

    private final List<String> mSkus;
    private final String mSkuType;

    private SkuDetailsParams(List<String> skus, String skuType) {
        mSkus = skus;
        mSkuType = skuType;
    }

    public static Builder newBuilder() {
        return new Builder();
    }

    public List<String> getSkusList() {
        return mSkus;
    }

    public String getSkuType() {
        return mSkuType;
    }

    public static final class Builder {
        private List<String> mSkus;
        private String mSkuType;

        public Builder setSkusList(List<String> skus) {
            mSkus = new ArrayList<>(skus);
            return this;
        }

        public Builder setType(String skuType) {
            mSkuType = skuType;
            return this;
        }

        public SkuDetailsParams build() {
            if (mSkuType == null) {
                throw new IllegalArgumentException("SKU type must be set");
            }
            if (mSkus == null) {
                throw new IllegalArgumentException("SKU list must be set");
            }
            return new SkuDetailsParams(mSkus, mSkuType);
        }
    }
}
