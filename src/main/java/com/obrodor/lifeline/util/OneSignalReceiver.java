/*
 * Handles push broadcasts whose "data" bundle carries a JSON string under "custom", and the object
 * under its "a" key decides the path. A payload with "id_mass" updates a badge directly. Any other
 * payload is treated as geofence data: it is stored in a field and walked by trackingGeofeStatus,
 * which records a tracking row through DBHelper for each matching location. The context,
 * preferences and database helper are set again on every broadcast. A JSON error prints a stack
 * trace and ends handling.
 */
package com.obrodor.lifeline.util;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import androidx.legacy.content.WakefulBroadcastReceiver;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.db.DBHelper;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.GeofencesTracking;

import java.lang.reflect.Type;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Receives incoming OneSignal push notifications and updates badges or geofence tracking.
 */
public class OneSignalReceiver extends WakefulBroadcastReceiver  {

    public static final String TAG = OneSignalReceiver.class.getSimpleName();

    Context mContext;
    JSONObject mAdditionalData;
    DBHelper dbHelper;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;

    protected GoogleApiClient mGoogleApiClient;
    protected GoogleApiHelper mGoogleApiHelper;
    protected GoogleGeofenceUtil mGoogleGeofenceUtil;
    protected GoogleLocationUtil mGoogleLocationUtil;


    @Override
    public void onReceive(Context context, Intent intent) {

        Bundle extras = intent.getBundleExtra("data");

        mContext = context;

        mSettings = mContext.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        dbHelper = new DBHelper(mContext);

        // Cleared on every broadcast so a payload from an earlier delivery is never walked again.
        mAdditionalData = null;

        try {
            Log.i("OneSignalExampleR", "NotificationTable title: " + extras.getString("title"));
            Log.i("OneSignalExampleR", "Is Your App Active: " + extras.getBoolean("isActive"));
            Log.i("OneSignalExampleR", "data additionalData: " + extras.getString("custom"));

            // The "custom" extra is itself a JSON string; only its "a" object carries fields this
            // receiver acts on.
            JSONObject customObj = new JSONObject(extras.getString("custom"));
            if (customObj.has("a")) {

                JSONObject additionalData = customObj.getJSONObject("a");

                if (additionalData.has("id_mass")) {
                    LifeLineApp.updateBadge(context, additionalData.getString("type").toLowerCase(), additionalData.getString("id_mass"), additionalData.getString("title"));
                }
                else {
                    // GEOFENCE
                    mAdditionalData = additionalData;
                    trackingGeofeStatus();
                }

                Log.d(TAG, "onReceive: " + additionalData.toString());
                if (additionalData.has("yourCustomKey"))
                    Log.i("OneSignalExample", "additionalData:yourCustomKey: " + additionalData.getString("yourCustomKey"));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }


    private void trackingGeofeStatus() {

        Gson gson = new Gson();

        try {
            Type fooType = new TypeToken<List<GeofencesLocations>>() {
            }.getType();

            Type fooType2 = new TypeToken<List<GeofencesData>>() {
            }.getType();

            // Gson maps each JSON array element onto the model class given by the type token.
            List<GeofencesLocations> locations_in = gson.fromJson(mAdditionalData.getJSONArray("locations").toString(), fooType);

            List<GeofencesData> locations_data = gson.fromJson(mAdditionalData.getJSONArray("data_locations").toString(), fooType2);

            // The two lists are walked in step, so the i-th location is paired with the i-th data
            // entry.
            Iterator<GeofencesLocations> iter1 = locations_in.iterator();
            Iterator<GeofencesData> iter2 = locations_data.iterator();

            while (iter1.hasNext()) {
                GeofencesLocations locations = iter1.next();
                GeofencesData data = iter2.next();
                // A location without a sub-type is skipped, but its paired data entry has already
                // been consumed, keeping the pairing aligned.
                if (locations.getSub_type() != null) {
                    GeofencesTracking tracking = new GeofencesTracking();
                    tracking.setGeofence_id(data.getLocation_id());
                    tracking.setType(data.getType());
                    tracking.setAction("1");
                    LifeLineApp.updateBadge(data.getType(), data.getLocation_id(), data.getTitle());
                    dbHelper.addTracking(tracking);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
