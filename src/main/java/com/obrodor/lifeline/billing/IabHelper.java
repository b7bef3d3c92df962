package com.obrodor.lifeline.billing;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;

import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetailsParams;
import com.android.billingclient.api.SkuDetailsResponseListener;

import org.json.JSONException;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * In-app billing helper with the older IabHelper call shape, working through the Play Billing
 * client. All products are subscriptions. A purchase counts only when its signature verifies
 * against the app's Base64 public key; anything else is left out of the inventory. Every listener
 * hears back later on the main thread, never inside the call that started it.
 */
public class IabHelper implements PurchasesUpdatedListener {
    private static final String TAG = IabHelper.class.getSimpleName();

    // Failures found by the helper itself, below the store's own response codes.
    private static final int IABHELPER_VERIFICATION_FAILED = -1003;
    private static final int IABHELPER_UNKNOWN_ERROR = -1008;

    private final Context mContext;
    private final String mSignatureBase64;
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private BillingClient mBillingClient;
    private boolean mSetupDone = false;

    // The purchase flow in progress, if any; purchases arrive in onPurchasesUpdated.
    private OnIabPurchaseFinishedListener mPurchaseListener;
    private String mPurchasingSku;
    private int mPurchaseRequestCode = -1;

    public interface OnIabSetupFinishedListener {
        void onIabSetupFinished(IabResult result);
    }

    public interface QueryInventoryFinishedListener {
        void onQueryInventoryFinished(IabResult result, Inventory inventory);
    }

    public interface OnIabPurchaseFinishedListener {
        void onIabPurchaseFinished(IabResult result, Purchase purchase);
    }

    public IabHelper(Context context, String base64PublicKey) {
        // The application context, so the billing connection does not hold on to an activity.
        mContext = context.getApplicationContext();
        mSignatureBase64 = base64PublicKey;
    }

    public void startSetup(final OnIabSetupFinishedListener listener) {
        if (mBillingClient != null) throw new IllegalStateException("IAB helper is already set up.");
        mBillingClient = BillingClient.newBuilder(mContext)
                .setListener(this)
                .enablePendingPurchases()
                .build();
        mBillingClient.startConnection(new BillingClientStateListener() {
            @Override
            public void onBillingSetupFinished(BillingResult billingResult) {
                mSetupDone = billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK;
                IabResult result = mSetupDone
                        ? new IabResult(BillingClient.BillingResponseCode.OK, "Setup successful.")
                        : new IabResult(billingResult.getResponseCode(), "Billing is not available. " + billingResult.getDebugMessage());
                post(() -> listener.onIabSetupFinished(result));
            }

            @Override
            public void onBillingServiceDisconnected() {
                // Queries fail from here on until a new setup.
                mSetupDone = false;
            }
        });
    }

    public void queryInventoryAsync(QueryInventoryFinishedListener listener) {
        queryInventoryAsync(false, null, listener);
    }

    /**
     * Loads the subscriptions the account owns and, when querySkuDetails is set, the details of
     * those and of moreSkus.
     */
    public void queryInventoryAsync(final boolean querySkuDetails, final List<String> moreSkus,
                                    final QueryInventoryFinishedListener listener) {
        if (!mSetupDone) {
            post(() -> listener.onQueryInventoryFinished(
                    new IabResult(IABHELPER_UNKNOWN_ERROR, "Billing is not set up."), null));
            return;
        }
        final Inventory inventory = new Inventory();
        mBillingClient.queryPurchasesAsync(BillingClient.SkuType.SUBS, (billingResult, purchases) -> {
            if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                post(() -> listener.onQueryInventoryFinished(
                        new IabResult(billingResult.getResponseCode(), "Error refreshing inventory."), null));
                return;
            }
            Set<String> skus = new LinkedHashSet<>();
            for (com.android.billingclient.api.Purchase p : purchases) {
                Purchase purchase = verifiedPurchase(p);
                if (purchase == null) continue;
                for (String sku : p.getSkus()) {
                    inventory.addPurchase(sku, purchase);
                    skus.add(sku);
                }
            }
            if (moreSkus != null) skus.addAll(moreSkus);
            if (!querySkuDetails || skus.isEmpty()) {
                post(() -> listener.onQueryInventoryFinished(
                        new IabResult(BillingClient.BillingResponseCode.OK, "Inventory refresh successful."), inventory));
                return;
            }
            querySkuDetails(new ArrayList<>(skus), (detailsResult, detailsList) -> {
                IabResult result;
                if (detailsResult.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                    result = new IabResult(detailsResult.getResponseCode(), "Error refreshing inventory (querying prices).");
                } else {
                    result = new IabResult(BillingClient.BillingResponseCode.OK, "Inventory refresh successful.");
                    for (com.android.billingclient.api.SkuDetails d : detailsList) {
                        try {
                            inventory.addSkuDetails(new SkuDetails(d.getOriginalJson()));
                        } catch (JSONException e) {
                            Log.e(TAG, "queryInventoryAsync: bad product JSON", e);
                        }
                    }
                }
                final IabResult finalResult = result;
                post(() -> listener.onQueryInventoryFinished(finalResult,
                        finalResult.isSuccess() ? inventory : null));
            });
        });
    }

    /**
     * Starts the store's purchase screen for one subscription. The outcome reaches the listener
     * once the store reports it; a failure to start is reported the same way.
     */
    public void launchPurchaseFlow(final Activity activity, final String sku, final int requestCode,
                                   final OnIabPurchaseFinishedListener listener) {
        if (!mSetupDone) {
            post(() -> listener.onIabPurchaseFinished(
                    new IabResult(IABHELPER_UNKNOWN_ERROR, "Billing is not set up."), null));
            return;
        }
        if (mPurchaseListener != null) {
            post(() -> listener.onIabPurchaseFinished(
                    new IabResult(IABHELPER_UNKNOWN_ERROR, "Another purchase is in progress."), null));
            return;
        }
        mPurchaseListener = listener;
        mPurchasingSku = sku;
        mPurchaseRequestCode = requestCode;
        querySkuDetails(Collections.singletonList(sku), (detailsResult, detailsList) -> {
            if (detailsResult.getResponseCode() != BillingClient.BillingResponseCode.OK
                    || detailsList == null || detailsList.isEmpty()) {
                finishPurchase(new IabResult(IABHELPER_UNKNOWN_ERROR, "The store does not offer " + sku + "."), null);
                return;
            }
            BillingResult launch = mBillingClient.launchBillingFlow(activity,
                    BillingFlowParams.newBuilder().setSkuDetails(detailsList.get(0)).build());
            if (launch.getResponseCode() != BillingClient.BillingResponseCode.OK) {
                finishPurchase(new IabResult(launch.getResponseCode(), "Unable to buy item."), null);
            }
        });
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<com.android.billingclient.api.Purchase> purchases) {
        // Updates outside a flow of ours are picked up by the next inventory query.
        if (mPurchaseListener == null) return;
        if (billingResult.getResponseCode() != BillingClient.BillingResponseCode.OK || purchases == null) {
            finishPurchase(new IabResult(billingResult.getResponseCode(), "Purchase not completed."), null);
            return;
        }
        for (com.android.billingclient.api.Purchase p : purchases) {
            if (!p.getSkus().contains(mPurchasingSku)) continue;
            Purchase purchase = verifiedPurchase(p);
            if (purchase == null) {
                finishPurchase(new IabResult(IABHELPER_VERIFICATION_FAILED, "Signature verification failed for " + mPurchasingSku + "."), null);
            } else {
                finishPurchase(new IabResult(BillingClient.BillingResponseCode.OK, "Success"), purchase);
            }
            return;
        }
        finishPurchase(new IabResult(IABHELPER_UNKNOWN_ERROR, "The store reported no purchase of " + mPurchasingSku + "."), null);
    }

    /**
     * The billing client reports purchases through onPurchasesUpdated, not through activity
     * results, so a result belongs to billing only when it carries the request code of a flow
     * still in progress.
     */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return mPurchaseListener != null && requestCode == mPurchaseRequestCode;
    }

    private void finishPurchase(IabResult result, Purchase purchase) {
        final OnIabPurchaseFinishedListener listener = mPurchaseListener;
        mPurchaseListener = null;
        mPurchasingSku = null;
        mPurchaseRequestCode = -1;
        post(() -> listener.onIabPurchaseFinished(result, purchase));
    }

    private void querySkuDetails(List<String> skus, SkuDetailsResponseListener listener) {
        mBillingClient.querySkuDetailsAsync(SkuDetailsParams.newBuilder()
                .setSkusList(skus)
                .setType(BillingClient.SkuType.SUBS)
                .build(), listener);
    }

    /** The purchase as this package's type, or null when its signature does not verify. */
    private Purchase verifiedPurchase(com.android.billingclient.api.Purchase p) {
        if (!verifySignature(p.getOriginalJson(), p.getSignature())) {
            Log.w(TAG, "verifiedPurchase: signature does not verify, purchase ignored");
            return null;
        }
        try {
            return new Purchase(p.getOriginalJson(), p.getSignature());
        } catch (JSONException e) {
            Log.e(TAG, "verifiedPurchase: bad purchase JSON", e);
            return null;
        }
    }

    /** RSA/SHA1 check of the store's signature with the app's X.509 public key. */
    private boolean verifySignature(String signedData, String signatureBase64) {
        if (TextUtils.isEmpty(signedData) || TextUtils.isEmpty(signatureBase64)
                || TextUtils.isEmpty(mSignatureBase64)) {
            return false;
        }
        try {
            PublicKey key = KeyFactory.getInstance("RSA").generatePublic(
                    new X509EncodedKeySpec(Base64.decode(mSignatureBase64, Base64.DEFAULT)));
            Signature signature = Signature.getInstance("SHA1withRSA");
            signature.initVerify(key);
            signature.update(signedData.getBytes(StandardCharsets.UTF_8));
            return signature.verify(Base64.decode(signatureBase64, Base64.DEFAULT));
        } catch (GeneralSecurityException | IllegalArgumentException e) {
            Log.e(TAG, "verifySignature: " + e);
            return false;
        }
    }

    private void post(Runnable runnable) {
        mMainHandler.post(runnable);
    }
}
