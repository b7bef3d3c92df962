package com.obrodor.lifeline.billing;

import com.android.billingclient.api.BillingClient;

/**
 * Outcome of one billing step: the store's response code (or one of IabHelper's own negative
 * codes) and a message. Only BillingResponseCode.OK counts as success.
 */
public class IabResult {
    private final int mResponse;
    private final String mMessage;

    public IabResult(int response, String message) {
        mResponse = response;
        // The code travels in the text, since the billing snackbars show the whole result.
        mMessage = message + " (response: " + response + ")";
    }

    public boolean isSuccess() {
        return mResponse == BillingClient.BillingResponseCode.OK;
    }

    public boolean isFailure() {
        return !isSuccess();
    }

    @Override
    public String toString() {
        return "IabResult: " + mMessage;
    }
}
