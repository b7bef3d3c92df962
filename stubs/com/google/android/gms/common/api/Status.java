// Plain stand-in for Google Play services' Status: the Google Play services app is absent on these
// machines. A status code, an optional message and an optional PendingIntent that resolves it.
package com.google.android.gms.common.api;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.IntentSender;

public final class Status implements Result {

    // Same value as the documented CommonStatusCodes.SUCCESS.
    private static final int SUCCESS_CODE = 0;

    private final int mStatusCode;
    private final String mStatusMessage;
    private final PendingIntent mResolution;

    public Status(int statusCode) {
        this(statusCode, null, null);
    }

    public Status(int statusCode, String statusMessage, PendingIntent resolution) {
        mStatusCode = statusCode;
        mStatusMessage = statusMessage;
        mResolution = resolution;
    }

    public int getStatusCode() {
        return mStatusCode;
    }

    public boolean isSuccess() {
        return mStatusCode == SUCCESS_CODE;
    }

    /**
     * Starts the resolution screen; its outcome comes back to the activity's onActivityResult
     * with this request code.
     */
    public void startResolutionForResult(Activity activity, int requestCode)
            throws IntentSender.SendIntentException {
        if (mResolution == null) {
            return;
        }
        activity.startIntentSenderForResult(mResolution.getIntentSender(), requestCode, null, 0, 0, 0);
    }

    @Override
    public Status getStatus() {
        return this;
    }

    @Override
    public String toString() {
        return "Status{statusCode=" + mStatusCode + ", message=" + mStatusMessage + "}";
    }
}
