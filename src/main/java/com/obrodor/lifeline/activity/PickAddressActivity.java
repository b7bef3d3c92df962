/*
 * Lets the user pick a report location on a map and passes it on to CreateReportActivity. The
 * starting point is the lat/lon extras, replaced by the location helper's fix when one exists. The
 * map opens there at zoom 18 once onMapReady delivers it. Each camera change copies the map center
 * into gps_latitude/gps_longitude, reverse-geocodes it into the address label and search bar, and
 * sets mMapMove. While that flag is set, location updates no longer recenter the map, and the
 * re-center button clears it. A search forward-geocodes the typed text and moves the camera, and
 * Next sends the address label text with the picked coordinates.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.databinding.ActivityPickAddressBinding;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.io.IOException;
import java.util.List;
import java.util.Locale;

/**
 * Map where the user puts the pin
 */

public class PickAddressActivity extends BaseActivity implements GoogleLocationUtil.OnLocationChanged, OnMapReadyCallback {

    Activity mActivity;
    /**
     * The picked position: seeded from the extras or a fix, overwritten by searches and camera
     * changes, and sent on by Next.
     */
    double gps_latitude;
    double gps_longitude;
    /**
     * Coordinates of the latest non-null fix, written in onCreate and on each location update.
     */
    double original_latitude;
    double original_longitude;
    String type;
    /**
     * Set by any camera change and cleared only by the re-center button; while true,
     * handleOnLocationChanged leaves the camera and the picked position alone.
     */
    boolean mMapMove =  false;
    Analytics mAnalytics;
    Geocoder geocoder;

    private ActivityPickAddressBinding binding;

    /**
     * Static, so it is shared across instances until onDestroy clears it; it is null until
     * onMapReady, which is why each user-triggered map call checks it first.
     */
    static GoogleMap mMap;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = ActivityPickAddressBinding.inflate(getLayoutInflater());
        View view = binding.getRoot();
        setContentView(view);
        mActivity = this; //Get Activity
        mAnalytics = new Analytics(mActivity);
        setSupportActionBar(binding.pickAddressTb);
        getSupportActionBar().setTitle(null);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        Bundle extras = getIntent().getExtras();

        // Bundle.getDouble yields 0.0 for a missing key, so without these extras and without a fix
        // the map starts at 0,0.
        gps_latitude = extras.getDouble("lat");
        gps_longitude = extras.getDouble("lon");
        type = extras.getString("report_type");

        //Set Location Services
        startGoogleApiHelper(mActivity);
        mGoogleLocationUtil = new GoogleLocationUtil(mActivity, mGoogleApiHelper);
        // Registers this activity so new fixes arrive in handleOnLocationChanged.
        mGoogleLocationUtil.setOnLocationChangeHandle(this);

        //Get map by ID
        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager().findFragmentById(R.id.pick_address_map);
        // A fragment is created only when the container holds none yet, and every instance
        // registers for onMapReady. Retaining it keeps the same map fragment across configuration changes.
        if (mapFragment == null) {

            //Request the map fragment asynchronously
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.setRetainInstance(true);

            getSupportFragmentManager().beginTransaction().add(R.id.pick_address_map, mapFragment).commit();
        }
        // onMapReady runs later, so mMap stays null until then and the listeners below have to
        // tolerate that.
        mapFragment.getMapAsync(this);

        //Used to get user address by coordinates
        geocoder = new Geocoder(mActivity, Locale.getDefault());

        /*User went to Search bar and typed in a location*/
        binding.pickAddressSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener()
        {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
            {
                // Only the search action is consumed; returning false for any other action leaves
                // its default handling in place.
                if(actionId == EditorInfo.IME_ACTION_SEARCH)
                {

                    //Look up the coordinates of the typed-in location
                    List<Address> addresses = null;
                    try {
                        addresses = geocoder.getFromLocationName(binding.pickAddressSearchEt.getText().toString(), 1);

                        // With no match or no ready map the camera stays put; only the first
                        // result is used, since at most one is requested.
                        if(addresses != null && addresses.size() > 0 && mMap != null) {
                            gps_latitude = addresses.get(0).getLatitude();
                            gps_longitude = addresses.get(0).getLongitude();
                            // Moving the camera reaches the camera-change listener, which
                            // reverse-geocodes the new center into the label and search bar.
                            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps_latitude, gps_longitude), 18));
                        }
                    }
                    catch (IOException e) {
                        e.printStackTrace();
                    }
                    // The keyboard is hidden whether the lookup matched, found nothing or threw.
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(binding.pickAddressSearchEt.getWindowToken(), 0);

                    return true;
                }

                return false;
            }
        });

        //Search bar clear button
        EditText.enableButtonClear();
        // Without a fix here, the coordinates from the extras are kept.
        mCurrentLocation = mGoogleLocationUtil.getLocation();
        if (mCurrentLocation != null) {
            gps_latitude = mCurrentLocation.getLatitude();
            gps_longitude = mCurrentLocation.getLongitude();
            original_latitude = mCurrentLocation.getLatitude();
            original_longitude = mCurrentLocation.getLongitude();
        }

        /*User clicked on the Next button*/
        binding.pickAddressNext.setOnClickListener(v -> {

            Intent i = new Intent(mActivity, CreateReportActivity.class);
            i.putExtra("report_type", type);
            i.putExtra("address", binding.pickAddressCurrentAddressTv.getText().toString());
            // Coordinates travel as strings, e.g. 51.5 becomes "51.5", so the receiver must read
            // String extras rather than doubles.
            i.putExtra("lat", gps_latitude + "");
            i.putExtra("lon", gps_longitude + "");
            startActivity(i);
        });

        /*User clicked on the top right button. Re-centers map.*/
        binding.pickAddressCurrentLocationIb.setOnClickListener(v -> {

            if(mMap != null)
            {
                // Recenters first, then clears mMapMove so later location fixes move the map
                // again.
                setCameraMapPosition();
                mMapMove =  false;
            }

        });

        /*This is for the search bar*/
        binding.pickAddressSearchEt.setOnTouchListener((v, event) -> {
            // Returning false lets the touch reach the field's normal handling after the
            // clear-button check.
            EditText.buttonClear(v, event, getResources().getDrawable(R.drawable.clear_x));
            EditText.enableButtonClear();

            return false;
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("report location");
    }

    /*
     * Given a GPS position determine the address as a string
     */
    private void geocodeAddress() {

        List<Address> addresses = null;

        try {
            // An empty result or an IOException shows the error text and leaves the
            // search bar unchanged.
            addresses = geocoder.getFromLocation(gps_latitude, gps_longitude, 1);
            if (addresses == null || addresses.size() == 0) {
                binding.pickAddressCurrentAddressTv.setText("Error reverse geocoding.");
            } else {
                Address address = addresses.get(0);
                String streetAddress = address.getAddressLine(0);
                String postalAddress = address.getAddressLine(1);

                // The label is the street line, then ", " and the postal line: "1 Main St" and
                // "Springfield" give "1 Main St, Springfield"; a missing street gives ",
                // Springfield", and a missing postal line gives just the street.
                if (streetAddress == null) {
                    streetAddress = "";
                }
                if (postalAddress == null) {
                    postalAddress = "";
                } else {
                    // Append comma if needed
                    postalAddress = ", " + postalAddress;
                }
                String fullAddress = streetAddress + postalAddress;
                binding.pickAddressCurrentAddressTv.setText(fullAddress);

                //Update Search bar
                binding.pickAddressSearchEt.setText(fullAddress);
            }
        } catch (IOException e) {
            e.printStackTrace();
            binding.pickAddressCurrentAddressTv.setText("Error reverse geocoding.");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Clears the static map reference so later callers do not reach this activity's map
        // through it.
        mMap = null;
    }

    /*
     * Listener for location updates from the Google API
     */
    @Override
    public void handleOnLocationChanged(Location location) {

        // A null update still replaces mCurrentLocation but changes nothing else.
        mCurrentLocation = location;

        if (mCurrentLocation != null) {
            original_latitude = mCurrentLocation.getLatitude();
            original_longitude = mCurrentLocation.getLongitude();

            // Logs the picked position as it stood before this fix is applied.
            Log.d("location", gps_latitude+" "+gps_longitude);

            // Location fixes stop moving the camera and the picked position once the user has panned the map.
            if (!mMapMove) {
                gps_latitude = mCurrentLocation.getLatitude();
                gps_longitude = mCurrentLocation.getLongitude();
                setCameraMapPosition();
            }
        }
    }

    /**
     * Moves to a fresh fix when location permission is granted, otherwise to the current picked
     * position, and reinstalls the same camera-change listener that onMapReady set, replacing it.
     */
    private void setCameraMapPosition() {

        if(mMap != null) {
            if (PermissionUtil.checkPermissionLocation(mActivity)) {
                mCurrentLocation = mGoogleLocationUtil.getLocation();
                gps_latitude = mCurrentLocation.getLatitude();
                gps_longitude = mCurrentLocation.getLongitude();
            }
            // Zoom 18 matches the zoom used by onMapReady and by search results.
            mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps_latitude, gps_longitude), 18));
            mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
                @Override
                public void onCameraChange(CameraPosition cameraPosition) {

                    gps_latitude = cameraPosition.target.latitude;
                    gps_longitude = cameraPosition.target.longitude;

                    geocodeAddress();
                    mMapMove = true;
                }
            });
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {

        // With permission, the helper's fix overrides whatever the picked position held from the
        // extras.
        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            mCurrentLocation = mGoogleLocationUtil.getLocation();
            gps_latitude = mCurrentLocation.getLatitude();
            gps_longitude = mCurrentLocation.getLongitude();
        }

        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(gps_latitude, gps_longitude), 18));
        // Each camera change makes the map center the picked position, refreshes the address and
        // marks the map as moved.
        mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {
            @Override
            public void onCameraChange(CameraPosition cameraPosition) {

                gps_latitude = cameraPosition.target.latitude;
                gps_longitude = cameraPosition.target.longitude;

                geocodeAddress();

                mMapMove = true;

            }
        });
    }
}
