/*
 * Shows a Google map at zoom 15, with gestures and the my-location button turned off, centred on
 * one marker whose position comes from the shared preferences keys global_treat_lat and
 * global_treat_lon. onCreateView inflates the layout into a static view, adds a retained
 * SupportMapFragment once and asks it for the map. onMapReady then stores that map in a static
 * field and configures it. The my-location layer is switched on from onMapReady, onResume and the
 * permission callback whenever fine or coarse location is granted. Under MonitoringActivity the
 * fragment registers for location updates and keeps the latest fix, and onDestroyView clears both
 * static fields.
 */
package com.obrodor.lifeline.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Location;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.ReportDetailsActivity;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.MassCluster;
import com.obrodor.lifeline.model.PoliceStation;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

public class GlobalMapFragment extends BaseFragment implements
        GoogleLocationUtil.OnLocationChanged, OnMapReadyCallback {

    public static final String TAG = "LiveMapFragment";

    /**
     * This is static. onResume and the permission callback act on whichever map was delivered
     * last, until onDestroyView clears it.
     */
    static GoogleMap mMap;

    /**
     * Set only when the host is ReportDetailsActivity; onResume reads its permissionGranted flag
     * and skips the location-layer step otherwise.
     */
    public ReportDetailsActivity mReportsActivity;
    private ClusterManager<MassCluster> mClusterManager;
    private TileOverlay mOverlay;
    private HeatmapTileProvider mProvider;

    /**
     * Shared by every instance. onCreateView detaches the previous one from its parent before
     * replacing it, and onDestroyView resets it to null.
     */
    public static View view = null;

    public static LatLng latLng = null;
    public static float zoom = 14;

    /**
     * Cleared in onCreate; handleOnLocationChanged copies a fix into gps_latitude and
     * gps_longitude only while this is false.
     */
    public boolean mCameraMoved;
    Activity mActivity;

    // fence
    List<GeofencesLocations> geofencesLocationsList;

    /**
     * Coordinates copied from the last accepted location update, 0 until the first one arrives.
     */
    double gps_latitude = 0;
    double gps_longitude = 0;
    boolean trendingReportsIsOpen = false;
    boolean filterIsOpen = false;
    boolean updatingInSession = false;
    boolean updatePending = false;

    private ArrayList<PoliceStation> policeStationsList = new ArrayList<>();
    private String PhoneEmergency = null;
    Analytics mAnalytics;

    SharedPreferences settings;
    SharedPreferences.Editor editor;
    ProgressDialog pd;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCameraMoved = false;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);

        // Mode 0 is Context.MODE_PRIVATE; GlobalNotificationsFragment opens the same preferences
        // file.
        settings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        editor = settings.edit();

        setHasOptionsMenu(true);
        if (mActivity instanceof ReportDetailsActivity) {
            mReportsActivity = (ReportDetailsActivity) getActivity();
        }

        // A view has only one parent, so the view kept from an earlier creation is detached from
        // its old container before a new one is built.
        if (view != null) {
            ViewGroup parentViewGroup = (ViewGroup) view.getParent();
            if (parentViewGroup != null) {
                parentViewGroup.removeView(view);
            }
        }
        // On InflateException the exception is dropped and view keeps its earlier, already
        // detached value, which is then returned.
        try {
            view = inflater.inflate(R.layout.fragment_live_map, container, false);

        } catch (InflateException e) {

        }
        SupportMapFragment supportMapFragment = (SupportMapFragment) getChildFragmentManager()
                .findFragmentById(R.id.liveMap_alerts_map);
        // The map fragment is added only once. On later creations the child manager already holds
        // it, and the map is requested from it again.
        if (supportMapFragment == null) {
            supportMapFragment = SupportMapFragment.newInstance();
            // setRetainInstance keeps this map fragment object alive when the host activity is
            // recreated, so it is not rebuilt.
            supportMapFragment.setRetainInstance(true);
            getChildFragmentManager().beginTransaction().add(R.id.liveMap_alerts_map, supportMapFragment).commit();
        }
        // The map arrives later through onMapReady on this fragment, so mMap stays null until
        // then.
        supportMapFragment.getMapAsync(this);

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only the first grant result is checked. The layer is then enabled if either location
        // permission is held, so coarse granted with fine denied still enables it.
        if (grantResults.length > 0
                && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            if (ActivityCompat
                    .checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat
                    .checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // The layer is refreshed only under a ReportDetailsActivity host that reports
        // permissionGranted, and only once the map has arrived. Without a grant, PermissionUtil is
        // asked to check again.
        if(mReportsActivity != null && mReportsActivity.permissionGranted ) {
            if (mMap != null) {
                if (ActivityCompat
                        .checkSelfPermission(getContext(),
                                Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                        || ActivityCompat
                        .checkSelfPermission(getContext(),
                                Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                    mMap.setMyLocationEnabled(true);
                } else {
                    PermissionUtil.checkPermissionLocation(getActivity());
                }
            }
        }

        // Runs on every resume and points MonitoringActivity's location helper at this fragment,
        // so handleOnLocationChanged receives the updates.
        if (getActivity() instanceof MonitoringActivity) {
            if (((MonitoringActivity) getActivity()).mGoogleLocationUtil != null) {
                ((MonitoringActivity) getActivity()).mGoogleLocationUtil
                        .setOnLocationChangeHandle(this);
            }
        }
        mAnalytics.logScreenView("live map");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Results routed to this fragment are ignored and are not passed to super.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Both statics are cleared so the next onCreateView inflates a fresh view and later
        // callbacks do not touch the map of a destroyed view.
        view = null;
        mMap = null;
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);

        // The layer is enabled only when PermissionUtil.checkPermissionLocation returns true and a
        // location permission is held at that moment.
        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            if (ActivityCompat
                    .checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
                    || ActivityCompat
                    .checkSelfPermission(getContext(),
                            Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            } else {
                PermissionUtil.checkPermissionLocation(getActivity());
            }
        }

        // Missing keys give 0 for both, so with no saved point the marker sits at latitude 0,
        // longitude 0.
        LatLng latLngOrigen = new LatLng(settings.getFloat("global_treat_lat", Float.parseFloat("0")),
                settings.getFloat("global_treat_lon", Float.parseFloat("0")));
        // With gestures and the my-location button off, the user cannot move the map away from
        // this marker at zoom 15.
        mMap.getUiSettings().setAllGesturesEnabled(false);
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        mMap.addMarker(new MarkerOptions().position(latLngOrigen));
        mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLngOrigen, 15));
    }

    @Override
    public void handleOnLocationChanged(Location mCurrentLocation) {
        this.mCurrentLocation = mCurrentLocation;

        // A null location is still stored, but gps_latitude and gps_longitude keep their previous
        // values.
        if (this.mCurrentLocation != null) {
            if (!mCameraMoved) {

                gps_latitude = mCurrentLocation.getLatitude();
                gps_longitude = mCurrentLocation.getLongitude();

            }
        }
    }

}
