package com.obrodor.lifeline.billing;

import java.util.HashMap;
import java.util.Map;

/**
 * What one inventory query found: product details and the verified purchases the account owns,
 * each by SKU. A SKU that is not owned gives null.
 */
public class Inventory {
    private final Map<String, SkuDetails> mSkuMap = new HashMap<>();
    private final Map<String, Purchase> mPurchaseMap = new HashMap<>();

    Inventory() {
    }

    public SkuDetails getSkuDetails(String sku) {
        return mSkuMap.get(sku);
    }

    public Purchase getPurchase(String sku) {
        return mPurchaseMap.get(sku);
    }

    void addSkuDetails(SkuDetails details) {
        mSkuMap.put(details.getSku(), details);
    }

    void addPurchase(String sku, Purchase purchase) {
        mPurchaseMap.put(sku, purchase);
    }
}
