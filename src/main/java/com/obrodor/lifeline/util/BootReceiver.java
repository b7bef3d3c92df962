/*
 * Restarts location tracking after the device finishes booting, but only when fine location
 * permission is already granted. On the boot action it builds a GoogleApiHelper, then a
 * GoogleLocationUtil on top of it, then a GoogleGeofenceUtil on top of both. It keeps these in
 * fields and then calls LifeLineApp.startLocation. Any other broadcast action is ignored.
 */
package com.obrodor.lifeline.util;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.content.ContextCompat;

import com.obrodor.lifeline.LifeLineApp;

public class BootReceiver extends BroadcastReceiver {

    //=============================================================================================
    // region CONSTANTS
    //=============================================================================================

    public static final String TAG = "BR_BR";

    // endregion

    //=============================================================================================
    // region FIELDS
    //=============================================================================================

    protected GoogleApiHelper mGoogleApiHelper;
    protected GoogleLocationUtil mGoogleLocationUtil;
    protected GoogleGeofenceUtil mGoogleGeofenceUtil;

    // endregion

    //=============================================================================================
    // region OVERRIDDEN METHODS
    //=============================================================================================

    @Override
    public void onReceive(Context context, Intent intent) {
        // Comparing from the constant side means a broadcast with a null action just fails the
        // test.
        if(Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {

            // Without the permission nothing is built or started, though the completion log line
            // still runs.
            if (ContextCompat.checkSelfPermission( context,
                    Manifest.permission.ACCESS_FINE_LOCATION ) ==
                    PackageManager.PERMISSION_GRANTED) {
                // Construction order matters: each later helper takes the earlier ones as
                // constructor arguments.
                mGoogleApiHelper = new GoogleApiHelper( context );
                mGoogleLocationUtil = new GoogleLocationUtil( context, mGoogleApiHelper );
                mGoogleGeofenceUtil = new GoogleGeofenceUtil( context, mGoogleApiHelper, mGoogleLocationUtil );

                LifeLineApp.startLocation();
                Log.d(TAG, "LLR - 2022:, service started");
            }

            Log.d(TAG, "LLR - 2022: Finished phone startup");
        }
    }

    // endregion

}
