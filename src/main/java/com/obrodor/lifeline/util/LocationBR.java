/*
 * Broadcast receiver that, on each broadcast, asks OneSignal to prompt for location and builds a
 * fresh Play services helper, a location tracker and a geofence helper, all wired to that same
 * helper.
 */
package com.obrodor.lifeline.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.util.Log;

import com.obrodor.lifeline.db.DBHelper;
import com.onesignal.OneSignal;

public class LocationBR extends BroadcastReceiver {

    public static final String TAG = "LR_BR";

    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    Resources mResources;
    protected GoogleApiHelper mGoogleApiHelper;
    protected GoogleLocationUtil mGoogleLocationUtil;
    protected GoogleGeofenceUtil mGoogleGeofenceUtil;
    protected DBHelper dbHelper;

    @Override
    public void onReceive(Context context, Intent intent) {
        mGoogleApiHelper = new GoogleApiHelper(context);
        OneSignal.promptLocation();
        // Created after the helper because its constructor registers for the helper's connection
        // callback; the geofence helper then takes both objects.
        mGoogleLocationUtil = new GoogleLocationUtil(context, mGoogleApiHelper);
        mGoogleGeofenceUtil = new GoogleGeofenceUtil(context,mGoogleApiHelper,mGoogleLocationUtil);
        Log.d(TAG,"onReceive: ");
    }
}
