/*
 * Base class for the app's fragments. It holds menu ids and location-services helpers, plus two
 * utilities: a status bar height lookup and Bitmap-to-Base64 encoding, which AccountFragment uses.
 * Location checks go through mLocationClient, which is never assigned here. A subclass must set
 * and connect it before calling requestLocationServices.
 */
package com.obrodor.lifeline.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.graphics.Bitmap;
import android.location.Location;
import android.util.Base64;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResult;
import com.google.android.gms.location.LocationSettingsStates;
import com.google.android.gms.location.LocationSettingsStatusCodes;

import java.io.ByteArrayOutputStream;

public class BaseFragment extends Fragment {
    /**
     * Menu item ids, numbered consecutively from 100 to 106.
     */
    public static final int MENU_TEST = 100;
    public static final int MENU_NOTIFICATIONS = 101;
    public static final int MENU_SOCIAL = 102;
    public static final int MENU_ADD = 103;
    public static final int MENU_HELP = 104;
    public static final int MENU_ACCOUNT = 105;
    public static final int MENU_WEARABLE = 106;

    ConnectionResult connectionResult;
    GoogleApiClient mLocationClient;
    Location mCurrentLocation;


    // Global constants
    public static final int CONNECTION_FAILURE_RESOLUTION_REQUEST = 9000;


    public BaseFragment() {
    }

    /**
     * Builds a two-button prompt. Enable opens the system location settings. Cancel calls onResume
     * directly on this fragment, so the subclass's resume logic runs again.
     */
    public void requestLocationServicesDialog() {
        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(getActivity());

        alertDialog.setTitle("Location services disabled");
        alertDialog.setMessage("Example App requires access to your location.  Please turn on Location Services.");

        alertDialog.setPositiveButton("Enable", new
                DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        final Intent intent = new Intent(android.provider.Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                    }
                });

        alertDialog.setNegativeButton("Cancel",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        BaseFragment.this.onResume();
                    }
                });

        alertDialog.show();
    }

    /**
     * Asks Play services whether the current device settings can serve a high-accuracy request
     * every 5000 ms. The answer arrives asynchronously in the callback. SUCCESS and
     * SETTINGS_CHANGE_UNAVAILABLE are only logged. RESOLUTION_REQUIRED shows the system dialog
     * that lets the user change the settings.
     */
    public void requestLocationServices() {
        final LocationRequest locationRequest = new LocationRequest();
        locationRequest.setInterval(5000);
        locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);

        LocationSettingsRequest.Builder builder = new LocationSettingsRequest.Builder()
                .addLocationRequest(locationRequest);

        PendingResult<LocationSettingsResult> result =
                LocationServices.SettingsApi
                        .checkLocationSettings(mLocationClient, builder.build());

        result.setResultCallback(new ResultCallback<LocationSettingsResult>() {

            @Override
            public void onResult(LocationSettingsResult result) {
                final com.google.android.gms.common.api.Status status = result.getStatus();
                final LocationSettingsStates settingsStates = result.getLocationSettingsStates();

                switch (status.getStatusCode()) {
                    case LocationSettingsStatusCodes.SUCCESS:
                        Log.d("RequestLocationServices", "SUCCESS");
                        // All location settings are satisfied. The client can
                        // initialize location requests here.
                        break;

                    case LocationSettingsStatusCodes.RESOLUTION_REQUIRED:
                        // Location settings are not satisfied, but this can be fixed
                        // by showing the user a dialog.
                        try {
                            // Show the dialog by calling startResolutionForResult(),
                            // and check the result in onActivityResult().
                            status.startResolutionForResult(
                                    getActivity(), 1);
                        } catch (IntentSender.SendIntentException e) {
                            // Ignore the error.
                        }
                        break;

                    case LocationSettingsStatusCodes.SETTINGS_CHANGE_UNAVAILABLE:
                        Log.d("RequestLocationServices", "SETTINGS_CHANGE_UNAVAILABLE");
                        // Location settings are not satisfied. However, we have no way
                        // to fix the settings so we won't show the dialog.
                        break;
                }
            }
        });

    }


    /**
     * Looks up the platform dimen "status_bar_height" by name. It returns 0 px when no such
     * resource exists, because getIdentifier then returns 0.
     */
    public int getStatusBarHeight() {
        int result = 0;
        int resourceId = getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            result = getResources().getDimensionPixelSize(resourceId);
        }
        return result;
    }

    /**
     * Returns an empty string for a null Bitmap; updateUserInfo treats an empty string as no
     * picture. Compression uses JPEG at quality 100. Base64.DEFAULT wraps the output with line
     * breaks.
     */
    public String encodeTobase64(Bitmap image) {
        Bitmap immage = image;
        String imageEncoded = "";
        if (immage != null) {
            ByteArrayOutputStream baos = new ByteArrayOutputStream();
            immage.compress(Bitmap.CompressFormat.JPEG, 100, baos);

            byte[] b = baos.toByteArray();
            imageEncoded = Base64.encodeToString(b, Base64.DEFAULT);
        }
        return imageEncoded;
    }

}
