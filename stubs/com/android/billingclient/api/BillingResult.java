// Plain stand-in for Play Billing's BillingResult (com.android.billingclient): the Play Store app
// that serves billing is absent on these machines.
package com.android.billingclient.api;

public final class BillingResult {

    private final int mResponseCode;
    private final String mDebugMessage;

    BillingResult(int responseCode, String debugMessage) {
        mResponseCode = responseCode;
        mDebugMessage = debugMessage;
    }

    public int getResponseCode() {
        return mResponseCode;
    }

    public String getDebugMessage() {
        return mDebugMessage;
    }

    @Override
    public String toString() {
        return "Response Code: " + mResponseCode + ", Debug Message: " + mDebugMessage;
    }
}
