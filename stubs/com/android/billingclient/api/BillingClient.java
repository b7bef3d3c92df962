// Plain stand-in for Play Billing's BillingClient (com.android.billingclient): the Play Store app
// that serves billing is absent on these machines, so by default the connection answers
// BILLING_UNAVAILABLE and nothing is owned: the app is unpaid. Listeners hear back on the main
// thread, as from the real client.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class BillingClient {

    /**
     * The one seam to a paid state, for tests only: package-private, so no app code can reach it.
     * Null (always, unless a test in this package sets it) means there is no Play Store. A test
     * that sets it stands in a store whose account owns these purchases, by SkuType.
     */
    static Map<String, List<Purchase>> sStorePurchases;

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mReady;

    private BillingClient() {
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    public boolean isReady() {
        return mReady;
    }

    public void startConnection(final BillingClientStateListener listener) {
        final BillingResult result;
        if (sStorePurchases == null) {
            result = new BillingResult(BillingResponseCode.BILLING_UNAVAILABLE,
                    "The Play Store is not installed on this device");
        } else {
            result = new BillingResult(BillingResponseCode.OK, "");
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // Ready from the end of setup, as with the real client.
                mReady = result.getResponseCode() == BillingResponseCode.OK;
                listener.onBillingSetupFinished(result);
            }
        });
    }

    public void endConnection() {
        mReady = false;
    }

    /** The store here publishes no products, so a ready client answers OK with none. */
    public void querySkuDetailsAsync(SkuDetailsParams params,
            final SkuDetailsResponseListener listener) {
        final BillingResult result = readyResult();
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onSkuDetailsResponse(result, new ArrayList<SkuDetails>());
            }
        });
    }

    /**
     * The store here has no purchase screen and publishes no products, so a ready client answers
     * ITEM_UNAVAILABLE and the purchases listener is not called.
     */
    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        BillingResult result = readyResult();
        if (result.getResponseCode() != BillingResponseCode.OK) {
            return result;
        }
        return new BillingResult(BillingResponseCode.ITEM_UNAVAILABLE,
                "The store does not offer " + params.getSkuDetails().getSku());
    }

    public void queryPurchasesAsync(String skuType, final PurchasesResponseListener listener) {
        final BillingResult result = readyResult();
        final List<Purchase> owned = new ArrayList<>();
        if (result.getResponseCode() == BillingResponseCode.OK
                && sStorePurchases.get(skuType) != null) {
            owned.addAll(sStorePurchases.get(skuType));
        }
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onQueryPurchasesResponse(result, Collections.unmodifiableList(owned));
            }
        });
    }

    private BillingResult readyResult() {
        if (!mReady) {
            return new BillingResult(BillingResponseCode.SERVICE_DISCONNECTED,
                    "The billing client is not connected");
        }
        return new BillingResult(BillingResponseCode.OK, "");
    }

    /** Documented values. */
    public static final class BillingResponseCode {
        public static final int SERVICE_DISCONNECTED = -1;
        public static final int OK = 0;
        public static final int BILLING_UNAVAILABLE = 3;
        public static final int ITEM_UNAVAILABLE = 4;

        private BillingResponseCode() {
        }
    }

    /** Documented values. */
    public static final class SkuType {
        public static final String INAPP = "inapp";
        public static final String SUBS = "subs";

        private SkuType() {
        }
    }

    public static final class Builder {
        private PurchasesUpdatedListener mListener;
        private boolean mPendingPurchasesEnabled;

        private Builder(Context context) {
            if (context == null) {
                throw new IllegalArgumentException("Please provide a valid Context.");
            }
        }

        /** No purchase completes here, so the listener is checked for and never called. */
        public Builder setListener(PurchasesUpdatedListener listener) {
            mListener = listener;
            return this;
        }

        public Builder enablePendingPurchases() {
            mPendingPurchasesEnabled = true;
            return this;
        }

        public BillingClient build() {
            if (mListener == null) {
                throw new IllegalArgumentException(
                        "Please provide a valid listener for purchases updates.");
            }
            if (!mPendingPurchasesEnabled) {
                throw new IllegalArgumentException("Support for pending purchases must be enabled.");
            }
            return new BillingClient();
        }
    }
}
