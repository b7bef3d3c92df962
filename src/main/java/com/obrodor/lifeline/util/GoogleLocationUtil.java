/*
 * Tracks the device location for the app and keeps the last fix in shared preferences. The
 * constructor registers this object for the helper's connection callback. Once connected, and if
 * fine or coarse permission is granted, it starts GPS and network updates through the platform
 * LocationManager, and those updates arrive in onLocationChanged. Each fix is saved as float
 * latitude and longitude and passed to an optional listener. While no zip is stored, the fix is
 * also reverse-geocoded so that the first postal code found is saved, sent to the member API and
 * announced. enableLocation checks settings against mLocationRequest, which the three-argument
 * constructor leaves null until createLocationRequest or setLocationRequest runs.
 */
package com.obrodor.lifeline.util;

import android.Manifest;
import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.IntentSender;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationListener;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;
import com.obrodor.lifeline.LifeLineApp;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GoogleLocationUtil implements LocationListener,
        GoogleApiHelper.OnConnected, ResultCallback<LocationSettingsResult>, android.location.LocationListener{

    public static final String TAG = GoogleLocationUtil.class.getSimpleName();
    protected static final String PROVIDER_DEFAULT = LocationManager.NETWORK_PROVIDER;
    /**
     * Half the app's update interval, using long division, so an odd interval rounds down; for
     * example 10000 ms gives 5000 ms and 10001 ms also gives 5000 ms.
     */
    public static final long FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS = LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS / 2;
    /**
     * Only the fused request built in createLocationRequest uses this distance; the
     * LocationManager registrations in startLocationUpdates pass their own 150 m.
     */
    public static final long MINIMUM_DISPLACEMENT = 100; //Meter

    /**
     * Preference keys for the last saved fix, written by onLocationChanged and getLastKnowLocation
     * and read back as the fallback position; a missing key reads as 0.
     */
    private static final String KEY_LATITUDE = "location_latitude";
    private static final String KEY_LONGITUDE = "location_longitude";


    protected LocationRequest mLocationRequest;
    protected Location mCurrentLocation;

    private SharedPreferences mSettings;
    private SharedPreferences.Editor mEditor;

    /**
     * Makes startLocationUpdates register its listener once and lets stopLocationUpdates remove it
     * only when registered; the pending-intent registrations are not tracked by this flag.
     */
    protected Boolean mRequestingLocationUpdates = false;

    /**
     * Target for background updates; startLocationUpdatePending does nothing while this is null,
     * and stopLocationUpdatesPending sets it back to null after removing its updates.
     */
    public PendingIntent mPendingIntent = null;

    private OnLocationChanged mOnLocationChanged;
    private OnZipCodeChanged mOnZipCodeChanged;

    private GoogleApiHelper mGoogleApiHelper;
    private LocationManager locationManager;
    private Context mContext;
    /**
     * Context handed to enableLocation and kept for onResult, which casts it to Activity to show
     * the resolution dialog, so it must be an Activity whenever resolution can be required.
     */
    private Context mResultContext;


    /**
     * Last answer from the settings check or the resolution dialog; starts false, and the
     * SETTINGS_CHANGE_UNAVAILABLE branch leaves it unchanged.
     */
    private boolean mIsEnableLocation = false;

    /**
     * Registers for connection callbacks, opens the shared preferences file and prepares the
     * single editor that every write in this class reuses, then builds the default request.
     */
    public GoogleLocationUtil(Context context, GoogleApiHelper googleApiHelper) {
        Log.d(TAG, "googleLocationUtil");
        this.mGoogleApiHelper = googleApiHelper;
        this.mContext = context;
        mGoogleApiHelper.addOnConnectedHandle(this);
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mSettings = mContext.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        createLocationRequest();
    }

    /**
     * Same as the two-argument constructor, but does not create the location request.
     */
    public GoogleLocationUtil(Context context, GoogleApiHelper googleApiHelper, boolean runTime) {
        // mLocationRequest stays null here, so setLocationRequest or createLocationRequest has to
        // run before enableLocation builds its settings request.
        Log.d(TAG, "googleLocationUtil");
        this.mGoogleApiHelper = googleApiHelper;
        this.mContext = context;
        mGoogleApiHelper.addOnConnectedHandle(this);
        locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);
        mSettings = mContext.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();

    }

    /**
     * check location setetings
     */
    public void enableLocation(Context mContext) {
        // Stored before the asynchronous check because onResult runs later and needs this context
        // to start the resolution.
        this.mResultContext = mContext;
        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder().addLocationRequest(mLocationRequest);
        // Asks for the settings dialog to be shown without a never option.
        builder.setAlwaysShow(true);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi.checkLocationSettings(mGoogleApiHelper.getGoogleApiLocation(),
                        builder.build());

        // The outcome is delivered later to onResult on this same object.
        result.setResultCallback(this);
    }

    @Override
    public void onResult(@NonNull LocationSettingsResult locationSettingsResult) {
        final Status status = locationSettingsResult.getStatus();
        final LocationSettingsStates state = locationSettingsResult.getLocationSettingsStates();
        // Only the three listed codes are handled; any other status leaves mIsEnableLocation as it
        // was.
        switch (status.getStatusCode()) {
            case LocationSettingsStatusCodes.SUCCESS:
                // All location settings are satisfied. The client can
                // initialize location requests here.
                Log.d(TAG,"LocationSettings Success");
                setEnableLocation(true);
                break;
            case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                // Location settings are not satisfied, but this can be fixed
                // by showing the user a dialog.
                Log.d(TAG,"LocationSettings Required");
                setEnableLocation(false);
                try {
                    // Show the dialog by calling startResolutionForResult(),
                    // and check the result in onActivityResult().
                    status.startResolutionForResult((Activity) mResultContext, 10015);
                } catch (IntentSender.SendIntentException e) {
                    e.printStackTrace();
                }
                break;
            case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                Log.d(TAG,"LocationSettings Unavailable");
                // Location settings are not satisfied. However, we have no way
                // to fix the settings so we won't show the dialog.
                break;
        }
    }

    public void setEnableLocation(boolean mIsEnableLocation) {
        this.mIsEnableLocation = mIsEnableLocation;
    }

    public boolean isEnableLocation() {
        return mIsEnableLocation;
    }

    /**
     * The system does not call this on this object; the hosting Activity must forward its own
     * onActivityResult here. Result codes other than OK or CANCELED leave the flag unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Check for the integer request code originally supplied to startResolutionForResult().
        switch (requestCode) {
            case 10015:
                switch (resultCode) {
                    case Activity.RESULT_OK:
                        setEnableLocation(true);
                        break;
                    case Activity.RESULT_CANCELED:
                        setEnableLocation(false);
                        break;
                }
                break;
        }
    }

    /**
     * Sets up the location request with the app's update interval, a minimum displacement
     * and high accuracy priority.
     */
    public void createLocationRequest() {
        Log.d(TAG,"createLocationRequest");
        // Replaces any request previously supplied through setLocationRequest.
        mLocationRequest = LocationRequest.create();

        // Sets the desired interval for active location updates. This interval is
        // inexact. You may not receive updates at all if no location sources are available, or
        // you may receive them slower than requested. You may also receive updates faster than
        // requested if other applications are requesting location at a faster interval.
        mLocationRequest.setInterval(LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationRequest.setSmallestDisplacement(MINIMUM_DISPLACEMENT);

        // Sets the fastest rate for active location updates. This interval is exact, and your
        // application will never receive updates faster than this value.
        mLocationRequest.setFastestInterval(FASTEST_UPDATE_INTERVAL_IN_MILLISECONDS);

        mLocationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);


    }

    public void setLocationRequest(LocationRequest locationRequest) {
        this.mLocationRequest = locationRequest;
    }

    public LocationRequest getLocationRequest() {
        return mLocationRequest;
    }

    /**
     * Requests GPS and network location updates from the LocationManager.
     */
    public void startLocationUpdates() {
        // Registers only once, and only when the constructor context is an Activity and
        // PermissionUtil reports location permission; otherwise it returns quietly with the flag
        // still false, so a later call can try again.
        if (!mRequestingLocationUpdates) {
            if (mContext instanceof Activity) {
                if (PermissionUtil.checkPermissionLocation((Activity) mContext)) {
                    mRequestingLocationUpdates = true;
                    // Both providers deliver to this object's onLocationChanged at the app
                    // interval and at least 150 m apart, so GPS and network fixes can interleave.
                    locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS, 150f, this);

                    locationManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS, 150f, this);
                }
            }
        }

    }

    public void startLocationUpdatePending() {
        // Each provider is registered in its own try block, so a failure on GPS still lets the
        // network registration go ahead; the minimum distance is zero here.
        if (mPendingIntent != null) {
            Log.d(TAG, "StartLocationUpdatesPending");
            // Register for GPS location updates; notify pending intent.
            try {
                locationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER,
                        LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS,
                        0,
                        mPendingIntent);
            } catch (Exception ex) {
                Log.d(TAG, "Failed to request GPS updates: " + ex.getMessage());
            }
            // Register for network location updates; notify pending intent.
            try {
                locationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER,
                        LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS,
                        0,
                        mPendingIntent);
            } catch (Exception ex) {
                Log.d(TAG, "Failed to request Network location updates: " + ex.getMessage());
            }

        }

    }

    public void setOnLocationChangeHandle(OnLocationChanged onLocationChanged) {
        this.mOnLocationChanged = onLocationChanged;
    }

    public void setOnZipCodeChanged(OnZipCodeChanged onZipCodeChanged) {
        this.mOnZipCodeChanged = onZipCodeChanged;
    }

    /**
     * Removes location updates from the LocationManager.
     */
    public void stopLocationUpdates() {
        if (mRequestingLocationUpdates) {
            // It is a good practice to remove location requests when the activity is in a paused or
            // stopped state. Doing so helps battery performance and is especially
            // recommended in applications that request frequent location updates.
            mRequestingLocationUpdates = false;
            // One removeUpdates call drops both provider registrations, because both were made
            // with this same listener.
            locationManager.removeUpdates(this);
        }
    }

    public void stopLocationUpdatesPending() {
        if (mPendingIntent != null) {
            Log.d(TAG, "StopLocationUpdatesPending");
            // Nulling the field afterwards means a repeated stop, or a start without a new
            // setPendingIntent, does nothing.
            locationManager.removeUpdates(mPendingIntent);
            mPendingIntent = null;
        }

    }

    public void setPendingIntent(PendingIntent pendingIntent) {
        this.mPendingIntent = pendingIntent;
    }

    public PendingIntent getPendingIntent() {
        return mPendingIntent;
    }

    /**
     * Resolves the best available fix and mirrors it into preferences. With an Activity context it
     * returns null without PermissionUtil approval. Otherwise it tries the fused provider, then
     * GPS, then network, then the fused provider and GPS once more. With any other context it asks
     * only the fused provider. When every source is empty, it builds a network-provider Location
     * from the stored floats, which is 0,0 if nothing was ever saved.
     */
    public Location getLastKnowLocation() {
        if (mContext instanceof Activity) {
            if (PermissionUtil.checkPermissionLocation((Activity) mContext)) {

                mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiHelper.getGoogleApiLocation());
                if (mCurrentLocation == null) {
                    mCurrentLocation = locationManager.getLastKnownLocation("gps");
                }
                if (mCurrentLocation == null) {
                    mCurrentLocation = locationManager.getLastKnownLocation("network");
                }

                if (mCurrentLocation == null) {
                    mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(
                            mGoogleApiHelper.getGoogleApiLocation());
                }
                if (mCurrentLocation == null) {
                    mCurrentLocation = locationManager.getLastKnownLocation("gps");
                }

                if (mCurrentLocation != null) {
                    // Coordinates are narrowed to float, so the stored values keep only about
                    // seven significant digits.
                    mEditor.putFloat(KEY_LATITUDE, (float) mCurrentLocation.getLatitude());
                    mEditor.putFloat(KEY_LONGITUDE, (float) mCurrentLocation.getLongitude());
                    mEditor.commit();
                    Log.d(TAG,"getLastKnowLocation: " + mCurrentLocation.getProvider());
                    return mCurrentLocation;
                } else {
                    if (mCurrentLocation != null) {
                        mCurrentLocation.reset();
                    }
                    // Fall back to the last stored coordinates.
                    mCurrentLocation = new Location(LocationManager.NETWORK_PROVIDER);
                    // Defaults of 0 mean a device with no saved fix gets latitude 0 and longitude
                    // 0 rather than null.
                    float latitude = mSettings.getFloat(KEY_LATITUDE, 0);
                    float longitude = mSettings.getFloat(KEY_LONGITUDE, 0);
                    mCurrentLocation.setLatitude(latitude);
                    mCurrentLocation.setLongitude(longitude);
                    Log.d(TAG,"getLastKnowLocation: " + false);
                    return mCurrentLocation;
                }

            } else {
                return null;
            }
        } else {
            mCurrentLocation = LocationServices.FusedLocationApi.getLastLocation(mGoogleApiHelper.getGoogleApiLocation());
            // Same stored-coordinate fallback as the Activity branch, but without consulting the
            // LocationManager providers.
            if (mCurrentLocation == null) {
                mCurrentLocation = new Location(LocationManager.NETWORK_PROVIDER);
                float latitude = mSettings.getFloat(KEY_LATITUDE, 0);
                float longitude = mSettings.getFloat(KEY_LONGITUDE, 0);
                mCurrentLocation.setLatitude(latitude);
                mCurrentLocation.setLongitude(longitude);
            } else {
                mEditor.putFloat(KEY_LATITUDE, (float) mCurrentLocation.getLatitude());
                mEditor.putFloat(KEY_LONGITUDE, (float) mCurrentLocation.getLongitude());
                mEditor.commit();
            }

            return mCurrentLocation;
        }
    }

    /**
     * Every branch delegates to getLastKnowLocation, which performs its own permission check.
     */
    public Location getLocation() {
        if (mContext instanceof Activity) {
            if (PermissionUtil.checkPermissionLocation((Activity) mContext)) {
                return getLastKnowLocation();
            } else {
                return getLastKnowLocation();
            }
        } else {
            return getLastKnowLocation();
        }

    }

    @Override
    public void handleOnConnected() {
        Log.d(TAG, "Location services connected.");
        // Starts updates when either fine or coarse permission is granted; with neither it only
        // logs. startLocationUpdates then still requires an Activity context and its own
        // PermissionUtil check.
        if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            Log.d(TAG, "CheckPermision: GoogleLocationUtil");
        } else {
            startLocationUpdates();
        }
    }


    /**
     * The platform listener interface requires these provider callbacks; this class ignores them.
     */
    @Override
    public void onProviderEnabled(String provider) {

    }

    @Override
    public void onProviderDisabled(String provider) {

    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {

    }

    /**
     * Interface to recieve and handle callback location change.
     */
    public interface OnLocationChanged {
        void handleOnLocationChanged(Location location);
    }

    /**
     * Notified after a geocoded postal code has been saved and the server update queued; it
     * carries no value, so handlers read zip from preferences.
     */
    public interface OnZipCodeChanged {
        void handelZipCodeChanged();
    }

    /**
     * A single method serves both the Play services and the platform listener interfaces. Each fix
     * is saved to preferences before the zip lookup and before the listener is told.
     */
    @Override
    public void onLocationChanged(Location mCurrentLocation) {
        Log.d(TAG,"onLocationchanged");
        this.mCurrentLocation = mCurrentLocation;
        mEditor.putFloat(KEY_LATITUDE, (float) mCurrentLocation.getLatitude());
        mEditor.putFloat(KEY_LONGITUDE, (float) mCurrentLocation.getLongitude());
        mEditor.commit();
        // Reverse geocoding runs only while zip is empty or the literal string null, so once a
        // postal code is saved, later fixes skip it; it runs synchronously before the listener
        // call.
        if (mSettings.getString("zip", "").equals("") ||
                mSettings.getString("zip", "").equals("null")) {
            geocodeAddress(this.mCurrentLocation);
        }

        if (mOnLocationChanged != null) {
            mOnLocationChanged.handleOnLocationChanged(mCurrentLocation);
        }
    }

    /**
     * Asks for up to five addresses and stops at the first one with a postal code, which it
     * stores, pushes to the server and announces once. An IOException from the Geocoder is only
     * printed.
     */
    private void geocodeAddress(Location location) {
        try {
            Geocoder geocoder = new Geocoder(mContext);
            List<Address> addresses = geocoder.getFromLocation(location.getLatitude(), location.getLongitude(), 5);
            Address address;
            if (addresses != null && addresses.size() != 0) {
                for (Address mAddress : addresses) {
                    if (mAddress.getPostalCode() != null) {
                        address = mAddress;
                        mEditor.putString("zip", address.getPostalCode());
                        mEditor.commit();
                        updateUserInfo(address.getPostalCode());

                        if (mOnZipCodeChanged != null) {
                            mOnZipCodeChanged.handelZipCodeChanged();
                        }
                        break;
                    }
                }


            } else {
                // This logs only for an empty or missing list. If every result lacks a postal
                // code, nothing is logged and the zip stays empty, so the next fix tries again.
                Log.e("EditAccountLocation", "geocodeAddress: error reverse geocoding", null);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends a PUT to the member endpoint for the stored member_id with a body of _method put plus
     * the zip; an empty member_id gives a URL ending in member/. Responses and errors are only
     * logged, and because the zip is already saved locally, geocoding does not run again for later
     * fixes.
     */
    private void updateUserInfo(String zipcode) {
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("_method", "put");
            jsonObject.put("zip", zipcode);
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }


        JsonObjectRequest request = new JsonObjectRequest(Request.Method.PUT, LifeLineApp.API_URL + "member/" + mSettings.getString("member_id", ""), jsonObject, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                Log.d("response", response.toString());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                Log.d("Error.Response", error.toString() + "");
            }
        }) {
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                // Each request carries the app auth token header.
                Map<String, String> headers = new HashMap<>();
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);
                return headers;
            }
        };
        // Added to the app-wide Volley queue, so this method returns before the server answers.
        LifeLineApp.get().getRequestQueue().add(request);
    }

}
