// Plain stand-in for the BaseGameUtils sample helper (com.google.example.games.basegameutils, a
// sample module that no registry serves). Only the member util/GoogleApiHelper calls.
package com.google.example.games.basegameutils;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.IntentSender;
import android.util.Log;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;

public final class BaseGameUtils {

    private static final String TAG = BaseGameUtils.class.getSimpleName();

    private BaseGameUtils() {
    }

    /**
     * Starts the failure's resolution for a result with this request code and returns true. With
     * no resolution the message is shown in a dialog and false is returned; if the resolution
     * cannot be started the client tries to connect again and false is returned.
     */
    public static boolean resolveConnectionFailure(Activity activity, GoogleApiClient client,
            ConnectionResult result, int requestCode, String fallbackErrorMessage) {
        if (result.hasResolution() && activity != null) {
            try {
                result.startResolutionForResult(activity, requestCode);
                return true;
            } catch (IntentSender.SendIntentException e) {
                Log.d(TAG, "Resolution could not be started, connecting again", e);
                if (client != null) {
                    client.connect();
                }
                return false;
            }
        }
        if (activity != null) {
            new AlertDialog.Builder(activity)
                    .setMessage(fallbackErrorMessage)
                    .setPositiveButton(android.R.string.ok, null)
                    .show();
        }
        return false;
    }
}
