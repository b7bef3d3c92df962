/*
 * Shows backend incidents as markers on a Google map centred on the device location or on wherever
 * the user has panned. onCreateView inflates a view that is kept in a static field and adds a
 * SupportMapFragment, which calls onMapReady asynchronously. onMapReady stores the map, centres
 * it, and installs a camera listener; each accepted camera change calls pullGeofences, whose
 * success callback stores the returned lists and calls displayMapPoints to rebuild every marker.
 * Tapping a marker either dials an emergency number or opens ReportDetailsActivity. The static
 * view, map, latLng and zoom outlive a single fragment instance, so a recreated fragment reuses
 * them; helpers also resolve a police number by geocoding, query nearby police stations and draw a
 * heat map from a raw resource.
 */
package com.obrodor.lifeline.fragment;

import android.Manifest;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.util.Log;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.app.ActivityCompat;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.maps.android.clustering.ClusterManager;
import com.google.maps.android.heatmaps.HeatmapTileProvider;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.ReportDetailsActivity;
import com.obrodor.lifeline.api.GeofenceClient;
import com.obrodor.lifeline.api.GeofencesAllBody;
import com.obrodor.lifeline.api.GeofencesResponse;
import com.obrodor.lifeline.model.EmergencyNumbers;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.MassCluster;
import com.obrodor.lifeline.model.PoliceStation;
import com.obrodor.lifeline.util.GoogleLocationUtil;
import com.obrodor.lifeline.util.PermissionUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Scanner;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Receives location updates through GoogleLocationUtil.OnLocationChanged once onResume registers
 * it, and receives the map through OnMapReadyCallback.
 */
public class LiveMapFragment extends BaseFragment implements GoogleLocationUtil.OnLocationChanged, OnMapReadyCallback {


    public static final String TAG = "LiveMapFragment";
    /**
     * Static, so the inflated layout survives a new fragment instance; onCreateView detaches it
     * from any old parent before reusing it.
     */
    public static View view;
    /**
     * Static and null until onMapReady runs, which is why most methods test it before touching the
     * map.
     */
    static GoogleMap mMap;
    /**
     * Last camera target saved by pullGeofences; setCameraMapPosition uses it only to decide
     * whether the saved zoom is valid.
     */
    public static LatLng latLng;
    /**
     * Zoom saved by pullGeofences and reused when a recreated fragment recentres; 14 is the
     * starting level.
     */
    public static float zoom = 14f;
    /**
     * False while the map follows the device and true after the camera listener fires; it picks
     * the request body in pullGeofences and stops handleOnLocationChanged from overwriting the
     * fetch centre.
     */
    public boolean mCameraMoved;
    Activity mActivity;
    private static final int INTERVAL = 25;
    Analytics mAnalytics;
    /**
     * Holds member_id, which every geofence request sends and which defaults to an empty string.
     */
    SharedPreferences settings;
    SharedPreferences.Editor editor;
    public MonitoringActivity mMonitoringActivity;
    /**
     * Stay 0,0 until setCameraMapPosition or handleOnLocationChanged copies a real fix into them.
     */
    double gps_latitude = 0, gps_longitude = 0;
    /**
     * The marker loop indexes geofencesData with its position in this list, so global items rely
     * on both lists lining up by position.
     */
    List<GeofencesLocations> geofencesLocationsList;
    List<GeofencesData> geofencesData;
    ProgressDialog pd;
    boolean trendingReportsIsOpen = false;
    boolean filterIsOpen = false;
    /**
     * While true, camera changes only set updatePending and do not start another fetch.
     */
    boolean updatingInSession = false;
    boolean updatePending = false;
    /**
     * pullDataPolice appends to this list on each response without clearing it first.
     */
    private ArrayList<PoliceStation> policeStationsList = new ArrayList<PoliceStation>();
    /**
     * Set by getCurrentEmergencyNumber; callEmergency does nothing while it is still null.
     */
    private String PhoneEmergency = null;
    private ClusterManager<MassCluster> mClusterManager;
    private HeatmapTileProvider mProvider;
    private TileOverlay mOverlay;
    List<MassCluster> massClusterList = new ArrayList<MassCluster>();


    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Each new instance starts tied to the device location, so its first fetch uses GPS
        // coordinates.
        super.onCreate(savedInstanceState);
        mCameraMoved = false;

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Analytics and preferences need the host activity, which is available here and not at
        // construction.
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        settings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        editor = settings.edit();
        setHasOptionsMenu(true);
        // mMonitoringActivity stays null when the fragment is hosted by any other activity.
        if (mActivity instanceof MonitoringActivity) {
            mMonitoringActivity = (MonitoringActivity) getActivity();

        }

        // The static view may still belong to the previous container, and adding a view that
        // already has a parent fails, so it is removed first.
        if (view != null) {
            ViewGroup parent = (ViewGroup) view.getParent();
            if (parent != null)
                parent.removeView(view);
        }
        // If inflation throws, the exception is swallowed and the view from the previous instance,
        // if any, is returned instead.
        try {
            view = inflater.inflate(R.layout.fragment_live_map, container,
                    false);
        } catch (InflateException e) {

        }

        // A map fragment is created only when none exists in the child manager, and only that new
        // instance registers this fragment for onMapReady; setRetainInstance keeps it across
        // configuration changes.
        SupportMapFragment mapFragment = (SupportMapFragment) getChildFragmentManager().findFragmentById(R.id.liveMap_alerts_map);
        if (mapFragment == null) {
            mapFragment = SupportMapFragment.newInstance();
            mapFragment.getMapAsync(this);
            mapFragment.setRetainInstance(true);
            getChildFragmentManager().beginTransaction().add(R.id.liveMap_alerts_map, mapFragment).commit();
        }

        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * ACTION_CALL places the call directly rather than opening the dialer. Uri.encode escapes
     * characters such as '#', and trim turns " 112 " into "tel:112".
     */
    public void callEmergency() {
        if (PhoneEmergency != null) {
            Intent callIntent = new Intent(Intent.ACTION_CALL);
            callIntent.setData(Uri.parse("tel:" + Uri.encode(PhoneEmergency.trim())));
            callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(callIntent);
        }
    }

    /**
     * Reverse-geocodes the stored GPS point to at most one address and matches its country name or
     * ISO alpha-2 code against LifeLineApp.emergencyNumbersList. The loop does not break, so a
     * later matching entry overwrites an earlier one. A police value listing several numbers keeps
     * only the first, so "112/911" gives "112". An empty result (IndexOutOfBounds), a null country
     * field (NullPointerException) or a geocoder I/O failure is swallowed, and PhoneEmergency
     * keeps its previous value.
     */
    public void getCurrentEmergencyNumber() {
        Geocoder gcd = new Geocoder(mActivity, Locale.getDefault());
        Address address = null;
        try {
            List<Address> addresses = gcd.getFromLocation(gps_latitude,
                    gps_longitude, 1);
            address = addresses.get(0);
            String cc = address.getCountryCode();
            String cname = address.getCountryName();
            for (EmergencyNumbers emergencyNumbers : LifeLineApp.emergencyNumbersList) {
                if (cname.equals(emergencyNumbers.name) || cc.equals(emergencyNumbers.isoalpha2)) {
                    if (emergencyNumbers.police != null) {
                        if (emergencyNumbers.police.contains("/")) {
                            PhoneEmergency = emergencyNumbers.police.split("\\/")[0];
                        } else {
                            PhoneEmergency = emergencyNumbers.police;
                        }
                    }

                }
            }

        } catch (IOException | NullPointerException | IndexOutOfBoundsException e) {
        }

    }

    /**
     * Requests the geofences around the current point of interest. The result arrives
     * asynchronously in the callback below.
     */
    public void pullGeofences() {
        GeofenceClient restClient = LifeLineApp.getRestAdapterV4().create(GeofenceClient.class);
        GeofencesAllBody body;
        // Before the user pans, the body carries the GPS point without a zoom; afterwards it
        // carries the camera target and zoom, so results follow what is on screen.
        if (!mCameraMoved) {
            body = new GeofencesAllBody(settings.getString("member_id", ""), gps_latitude, gps_longitude);

        } else {
            body = new GeofencesAllBody(settings.getString("member_id", ""), mMap.getCameraPosition().target.latitude,
                    mMap.getCameraPosition().target.longitude, mMap.getCameraPosition().zoom);
        }


        // Saves the camera into the static fields so setCameraMapPosition can restore the zoom
        // after the fragment is recreated.
        if (mMap != null) {
            latLng = mMap.getCameraPosition().target;
            zoom = mMap.getCameraPosition().zoom;
        }


        // On success both lists are replaced together before the redraw, keeping their positions
        // aligned. On failure nothing changes and the markers from the last success stay on the
        // map.
        restClient.all(LifeLineApp.AUTH_TOKEN, body, new Callback<com.obrodor.lifeline.api.Response<GeofencesResponse>>() {
            @Override
            public void success(com.obrodor.lifeline.api.Response<GeofencesResponse> response, retrofit.client.Response rResponse) {

                geofencesLocationsList = response.getData().getGeofencesLocationsList();
                geofencesData = response.getData().getGeofencesDataList();

                if (mMap != null) {
                    displayMapPoints();
                }
            }

            @Override
            public void failure(RetrofitError error) {
            }
        });
    }

    /**
     * Only the first grant result is checked, whatever the requestCode. setMyLocationEnabled is
     * then guarded again by an explicit fine-or-coarse check, because the map rejects the call
     * without one of them.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (grantResults.length > 0 &&
                grantResults[0] == PackageManager.PERMISSION_GRANTED) {

            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            }
        }
    }

    @Override
    public void onResume() {
        // When the map already exists, location display is re-enabled or permission is requested,
        // and the camera is recentred on the latest fix.
        super.onResume();
        if (mMap != null) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            } else {
                PermissionUtil.checkPermissionLocation(getActivity());
            }
            setCameraMapPosition();
        }

        // Registers this fragment as the handler of the activity's location helper, so
        // handleOnLocationChanged starts receiving fixes from this point.
        if (getActivity() instanceof MonitoringActivity
                && ((MonitoringActivity) getActivity()).mGoogleLocationUtil != null) {
            ((MonitoringActivity) getActivity()).mGoogleLocationUtil.setOnLocationChangeHandle(this);
        }

        mAnalytics.logScreenView("live map");

    }

    @Override
    public void onPause() {

        super.onPause();

    }

    /**
     * Copies the raw email_image resource to image.png in the root of external storage. It returns
     * the file name even when copying failed; the error is only logged.
     */
    private String saveImageFromResource() {

        OutputStream os;
        String imageName = "image.png";
        try {
            InputStream is = getResources().openRawResource(R.raw.email_image);
            os = new FileOutputStream(new File(Environment.getExternalStorageDirectory(), imageName));
            copyFile(is, os);
            is.close();
            os.flush();
            os.close();
        } catch (Exception e) {
            Log.e("tag", e.getMessage());
            e.printStackTrace();
        }
        return imageName;
    }

    /**
     * Copies in 1 KB chunks until read returns -1, so a 2500-byte stream is written as 1024, 1024
     * and 452 bytes. The caller closes both streams.
     */
    private void copyFile(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[1024];
        int read;
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }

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

    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        // A map answering after this fragment was replaced has no screen to show on.
        if (!isAdded()) return;

        // The map must be stored before setCameraMapPosition runs, because that method returns
        // early while mMap is null.
        mMap = googleMap;
        mMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        // The boolean from PermissionUtil gates the block. Inside it, the explicit fine-or-coarse
        // check decides whether the blue location dot can be shown.
        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                mMap.setMyLocationEnabled(true);
            } else {
                PermissionUtil.checkPermissionLocation(getActivity());
            }
        }
        mMap.getUiSettings().setCompassEnabled(true);
        // The built-in recentre button is hidden; recentring goes through onCurrentLocationClicked
        // instead.
        mMap.getUiSettings().setMyLocationButtonEnabled(false);
        setCameraMapPosition();

    }


    /**
     * Copies the helper's latest fix into the GPS fields, moves the camera there, and installs the
     * listener that drives every later fetch.
     */
    private void setCameraMapPosition() {
        if (mMap != null) {
            if (PermissionUtil.checkPermissionLocation(mActivity)) {
                if (mActivity instanceof MonitoringActivity
                        && ((MonitoringActivity) getActivity()).mGoogleLocationUtil != null) {
                    mCurrentLocation = ((MonitoringActivity) getActivity()).mGoogleLocationUtil.getLocation();
                    gps_latitude = mCurrentLocation.getLatitude();
                    gps_longitude = mCurrentLocation.getLongitude();


                }
            }

            // Both branches centre on the GPS point. latLng only decides the zoom: 14 the first
            // time, or the saved zoom, such as 10, when a recreated fragment restores a view the
            // user had zoomed out.
            if (latLng == null) {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(gps_latitude, gps_longitude), 14f));

            } else {
                mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                        new LatLng(gps_latitude, gps_longitude), zoom));
            }
            // Setting the listener again replaces the previous one, so repeated calls from
            // onResume do not stack listeners.
            mMap.setOnCameraChangeListener(new GoogleMap.OnCameraChangeListener() {

                @Override
                public void onCameraChange(CameraPosition cameraPosition) {
                    // While a fetch session is flagged, the change is only recorded in
                    // updatePending and no request is sent.
                    if (updatingInSession) {
                        updatePending = true;
                    } else {
                        Log.d(TAG, "onCameraChange: " + cameraPosition.target.latitude + cameraPosition.target.longitude);
                        // Marks the camera as user-positioned, so the request uses the camera
                        // target and GPS fixes no longer move the fetch centre.
                        mCameraMoved = true;
                        pullGeofences();
                    }

                }
            });
        }


    }


    /**
     * Puts the map back in follow-the-device mode and jumps to the helper's latest fix at zoom 14.
     * The location dot is enabled only when permission is held.
     */
    public void onCurrentLocationClicked() {
        mCameraMoved = false;
        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            if (ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED ||
                    ActivityCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                if (mMap != null) mMap.setMyLocationEnabled(true);
            } else {
                PermissionUtil.checkPermissionLocation(getActivity());
            }

            if (mMap != null) {
                if (mActivity instanceof MonitoringActivity
                        && ((MonitoringActivity) getActivity()).mGoogleLocationUtil != null) {
                    mCurrentLocation = ((MonitoringActivity) getActivity()).mGoogleLocationUtil.getLocation();

                    mCameraMoved = false;
                    mMap.moveCamera(CameraUpdateFactory.newLatLngZoom(
                            new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude()), 14f));

                }
            }
        }

    }


    /**
     * Builds a key by prefixing "dm_" to the data's icon_map and maps known keys to drawables.
     * "quake_icon" becomes "dm_quake_icon" and gives map_quake. A null icon_map becomes "dm_null"
     * and, like any other unknown key, falls to map_global.
     */
    private BitmapDescriptor checkDefaulIcon(GeofencesData data) {
        BitmapDescriptor icon_map = null;
        String dmID = "dm_" + data.getIcon_map();
        switch (dmID) {
            case "dm_ufo_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_ufo);
                break;
            case "dm_global_murder_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_murder);
                break;
            case "dm_abuse_power_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_abuse_of_power);
                break;
            case "dm_global_presidential_threat_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_presidential_);
                break;
            case "dm_natural_disasters":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_natural_disaster);
                break;
            case "dm_global_weather_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_weather);
                break;
            case "dm_riots_protests":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_riots_protests);
                break;
            case "dm_church_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_church);
                break;
            case "dm_business_economics":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_business_economics);
                break;
            case "dm_cybersecurity":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_cybersecurity);
                break;
            case "dm_global_disease_outbreak_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_disease);
                break;
            case "dm_localized_crime_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_localized_crime);
                break;
            case "dm_global_office_safety_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_office_safety);
                break;
            case "dm_global_food_drug_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_food_meds);
                break;
            case "dm_global_travel":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_travel);
                break;
            case "dm_politics_international":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_politics_international);
                break;
            case "dm_disaster_weather":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_disaster_weather);
                break;
            case "dm_manufacturing_industrial_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map__manufacturing_industrial);
                break;
            case "dm_global_border_security_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_borders);
                break;
            case "dm_global_iranian_conflict_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_iranian);
                break;
            case "dm_infrastructure":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_infrastructure);
                break;
            case "dm_drug_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_drugs);
                break;
            case "dm_global_journalist_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_journalist);
                break;
            case "dm_global_kidnapping_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_kidnapping);
                break;
            case "dm_gang_activity_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_gang);
                break;
            case "dm_officer_safety_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_officer_safety);
                break;
            case "dm_global_school_safety":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_school);
                break;
            case "dm_conflict_terrorism":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_conflict_terrorism);
                break;
            case "dm_global_traveling_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_traveling);
                break;
            case "dm_transportation":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_transportation);
                break;
            case "dm_public_health":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_public_health);
                break;
            case "dm_quake_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_quake);
                break;
            case "dm_global_terrorism_icon":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_terrorism);
                break;
            default:
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_global);
                break;
        }
        return icon_map;
    }


    /**
     * Switches on the slug of the subtype from LifeLineApp.getSlug. The type only matters for
     * unknown slugs, and every caller here passes either "report" or "global".
     */
    private BitmapDescriptor checkDefaulIcon(String subtype, String type) {
        BitmapDescriptor icon_map = null;

        switch (LifeLineApp.getSlug(subtype)) {
            case "shady-activity":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_shady);
                break;
            case "drug_interdictions":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_drugs);
                break;
            case "murder_for_hire":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_murder);
                break;
            case "iranian_conflict":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_iranian);
                break;
            case "natural_disasters":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_natural_disaster);
                break;
            case "church_security_incident":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_church);
                break;
            case "presidential_threat":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_presidential_);
                break;
            case "school_security":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_school);
                break;
            case "gang_activity":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_gang);
                break;
            case "manufacturing_industrial_incidents":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map__manufacturing_industrial);
                break;
            case "threats_to_journalists":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_journalist);
                break;
            case "aviation":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_travel);
                break;
            case "border_security_issues":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_borders);
                break;
            case "threats_and_precautions":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_threats);
                break;
            case "travel_warnings_and_safety":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_traveling);
                break;
            case "terrorism/suspicious_activity":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_terrorism);
                break;
            case "kidnapping_for_ransom":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_kidnapping);
                break;
            case "weather":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_weather);
                break;
            case "disease_outbreaks":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_disease);
                break;
            case "repair-needed":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_repair);
                break;
            case "abuse_of_power":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_abuse_of_power);
                break;
            case "quakes":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_quake);
                break;
            case "food/medicine_incidents":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_food_meds);
                break;
            case "disturbance":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_disturbance);
                break;
            case "other":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_other);
                break;
            case "ufo_sighting":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_ufo);
                break;
            case "meetup":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_meetup);
                break;
            case "officer_safety_incident":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_officer_safety);
                break;
            case "crime":
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_crime);
                break;
            default:
                // map_other is the fallback for any type that neither case below handles.
                icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_other);
                // Unknown global subtypes return null so the caller falls back to the geofence data icon
                switch (type) {
                    case "global":
                        icon_map = null;
                        break;
                    // Gives unknown report subtypes the same map_other icon as the default, so
                    // reports always get an icon.
                    case "report": {
                        icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_other);
                        break;
                    }
                }
                break;
        }

        return icon_map;
    }


    /**
     * Removes everything from the map and rebuilds a marker for each location the loop reaches.
     */
    private void displayMapPoints() {
        List<MarkerOptions> markerOptions = new ArrayList<MarkerOptions>();
        BitmapDescriptor geofence_icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_geofence);
        BitmapDescriptor mass_icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_mass);
        BitmapDescriptor global_icon_map = BitmapDescriptorFactory.fromResource(R.drawable.map_global);
        if (mMap != null) {
            mMap.clear();
        }
        MarkerOptions markerOptions1 = null;


        // An exception from any item stops the loop, but markers already added stay on the map and
        // the click listener is still installed.
        try {
            int i = 0;
            // i counts every visited item, including those that produce no marker, so it stays
            // equal to the item's position when used to index geofencesData.
            for (GeofencesLocations gs : geofencesLocationsList) {
                // The loop stops at the first item once ReportsFragment.isMapActive is false,
                // leaving the rest undrawn.
                if (ReportsFragment.isMapActive) {
                    markerOptions1 = null;
                    // "geofence", "report" and "global" must match exactly, while "alert" and its
                    // "mass" subtype are compared case-insensitively. Any other type, or an alert
                    // that is not mass, gets no marker.
                    if (gs.getType().equals("geofence")) {
                        markerOptions1 = new MarkerOptions().icon(geofence_icon_map).title(getString(R.string.geofence_type));
                    } else if (gs.getType().equals("report")) {
                        // Only the five user-report subtypes get a title; any other report subtype
                        // is drawn with its icon and no title.
                        if (gs.getSub_type().equals("shady-activity")) {
                            markerOptions1 = new MarkerOptions().icon(checkDefaulIcon(gs.getSub_type(), "report")).title(getString(R.string.report_type_shady));
                        } else if (gs.getSub_type().equals("disturbance")) {
                            markerOptions1 = new MarkerOptions().icon(checkDefaulIcon(gs.getSub_type(), "report")).title(getString(R.string.report_type_disturbance));
                        } else if (gs.getSub_type().equals("repair-needed")) {
                            markerOptions1 = new MarkerOptions().icon(checkDefaulIcon(gs.getSub_type(), "report")).title(getString(R.string.report_type_repair));
                        } else if (gs.getSub_type().equals("meetup")) {
                            markerOptions1 = new MarkerOptions().icon(checkDefaulIcon(gs.getSub_type(), "report")).title(getString(R.string.report_type_meet));
                        } else if (gs.getSub_type().equals("other")) {
                            markerOptions1 = new MarkerOptions().icon(checkDefaulIcon(gs.getSub_type(), "report")).title(getString(R.string.report_type_other));
                        } else {
                            markerOptions1 = new MarkerOptions().icon(checkDefaulIcon(gs.getSub_type(), "report"));
                        }

                    } else if (gs.getType().equals("global")) {
                        // A null icon here means the global subtype was unknown, so the icon comes
                        // from the geofence data at the same position.
                        BitmapDescriptor icon_map = checkDefaulIcon(gs.getSub_type(), "global");
                        if (icon_map == null) {
                            markerOptions1 = new MarkerOptions().icon(checkDefaulIcon(geofencesData.get(i))).title(getString(R.string.global_type));
                        } else {
                            markerOptions1 = new MarkerOptions().icon(icon_map).title(getString(R.string.global_type));
                        }

                    } else if (gs.getType().toLowerCase().equals("alert")) {
                        if (gs.getSub_type().toLowerCase().equals("mass")) {
                            markerOptions1 = new MarkerOptions().icon(mass_icon_map).title(getString(R.string.mass_type));
                        }
                    }

                    if (markerOptions1 != null) {
                        markerOptions1.position(new LatLng(gs.getLatParse(),
                                gs.getLonParse()));
                        // The snippet carries the merged id that the click listener uses to find
                        // the item again.
                        markerOptions1.snippet(gs.getIdMerge());
                        mMap.addMarker(markerOptions1);
                        markerOptions.add(markerOptions1);
                    }


                    i++;
                } else {
                    break;
                }
            }


        } catch (Exception e) {
            Log.d(TAG, e.getLocalizedMessage());
        }


        if (mMap != null) {
            // Returning true consumes the click, so the map neither centres on the marker nor
            // opens its default info window.
            mMap.setOnMarkerClickListener(new GoogleMap.OnMarkerClickListener() {
                @Override
                public boolean onMarkerClick(Marker marker) {

                    // A snippet starting with "p" triggers an emergency call. Any other snippet is
                    // looked up by merged id, and the first matching item opens its details.
                    if (marker.getSnippet().startsWith("p")) {
                        callEmergency();
                    } else {
                        String markerID = marker.getSnippet();
                        for (GeofencesLocations item : geofencesLocationsList) {
                            if (item.getIdMerge().equals(markerID)) {
                                showReportDetails(item);
                                break;
                            }
                        }
                    }

                    return true;
                }
            });
        }
    }

    /**
     * Finds the GeofencesData whose location_id equals the item's id; the loop does not break, so
     * the last match wins. The data is passed as a Gson JSON string, and its answer is passed as
     * the literal "null" when there is no track response. With no match, both extras are empty
     * strings.
     */
    private void showReportDetails(GeofencesLocations gs) {
        String geoFenceID = "";
        String answer = "";
        Gson gson = new Gson();
        for (GeofencesData g : geofencesData) {
            if (g.getLocation_id().equals(gs.getId())) {
                if (g.getGeofence_track_response() == null)
                    answer = "null";
                else
                    answer = g.getGeofence_track_response().getAnswer();
                geoFenceID = gson.toJson(g);
            }
        }
        Intent intentReportDetail = new Intent(mActivity, ReportDetailsActivity.class);
        intentReportDetail.putExtra("id", gs.getId());
        // The type is lower-cased, so "Alert" and "alert" reach the details screen the same way.
        intentReportDetail.putExtra("type", gs.getType().toLowerCase());
        intentReportDetail.putExtra("is_geofence", gs.isGeofence());
        intentReportDetail.putExtra("geoFenceData", geoFenceID);
        intentReportDetail.putExtra("isAnswered", answer);
        startActivity(intentReportDetail);
    }

    @Override
    public void handleOnLocationChanged(Location mCurrentLocation) {
        // The fix is always stored, but the GPS fields change only while the camera follows the
        // device, so a panned map keeps fetching around its own target.
        this.mCurrentLocation = mCurrentLocation;
        if (this.mCurrentLocation != null && !mCameraMoved) {
            gps_latitude = this.mCurrentLocation.getLatitude();
            gps_longitude = this.mCurrentLocation.getLongitude();
            Log.d("location", gps_latitude + " " + gps_longitude);
        }

    }


    /**
     * Sends a Places search ranked by distance for police stations around the stored GPS point.
     * Each result in "results" is turned into a PoliceStation with lat and lng kept as strings.
     */
    public void pullDataPolice() {
        RequestQueue queue = LifeLineApp.get().getRequestQueue();

        String location = "location=" + gps_latitude + "," + gps_longitude;
        JSONObject jsonObject = new JSONObject();

        JsonObjectRequest jsonArrayRequest = new JsonObjectRequest(Request.Method.POST,
                "https://maps.googleapis.com/maps/api/place/search/json?" + location + "&rankby=distance&types=police&sensor=true",
                jsonObject,
                new com.android.volley.Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {


                        try {
                            JSONArray officesObj = response.getJSONArray("results");
                            for (int i = 0; i < officesObj.length(); i++) {
                                JSONObject places = officesObj.getJSONObject(i);
                                PoliceStation NewsItem = new PoliceStation();
                                NewsItem.id = places.getString("id");
                                NewsItem.name = places.getString("name");
                                NewsItem.lat = places.getJSONObject("geometry").getJSONObject("location").getString("lat");
                                NewsItem.lon = places.getJSONObject("geometry").getJSONObject("location").getString("lng");
                                NewsItem.vicinity = places.getString("vicinity");
                                policeStationsList.add(NewsItem);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                },
                new com.android.volley.Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        Log.d("Error", error.toString());
                    }
                }) {
            @Override
            public HashMap<String, String> getHeaders() throws AuthFailureError {
                HashMap<String, String> headers = new HashMap<String, String>();
                headers.put("X-Auth-Token", "YOUR_AUTH_TOKEN");
                return headers;
            }
        };
        queue.add(jsonArrayRequest);
    }

    /**
     * Needs mMap to be non-null, since the overlay is added to it directly. A parse failure is
     * reported on the static view, and the list then stays null.
     */
    private void addHeatMap() {
        List<LatLng> list = null;

        // Get the data: latitude/longitude positions of police stations.
        try {
            list = readItems(R.raw.police);
        } catch (JSONException e) {
            Snackbar snackbar = Snackbar.make(view, "Problem reading list of locations.", Snackbar.LENGTH_LONG);
            View sbView = snackbar.getView();
            sbView.setBackgroundColor(getResources().getColor(R.color.red_alert));
            snackbar.show();
        }


        // Create a heat map tile provider, passing it the latlngs of the police stations.
        mProvider = new HeatmapTileProvider.Builder()
                .data(list)
                .build();
        // Add a tile overlay to the map, using the heat map tile provider.
        mOverlay = mMap.addTileOverlay(new TileOverlayOptions().tileProvider(mProvider));
    }


    /**
     * The "\\A" delimiter makes Scanner return the whole stream as one token, which an empty
     * resource cannot supply. Each array element needs lat and lng, so [{"lat":1.5,"lng":2}] gives
     * one LatLng(1.5, 2.0).
     */
    private ArrayList<LatLng> readItems(int resource) throws JSONException {
        ArrayList<LatLng> list = new ArrayList<LatLng>();
        InputStream inputStream = getResources().openRawResource(resource);
        String json = new Scanner(inputStream).useDelimiter("\\A").next();
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            JSONObject object = array.getJSONObject(i);
            double lat = object.getDouble("lat");
            double lng = object.getDouble("lng");
            list.add(new LatLng(lat, lng));
        }
        return list;
    }


}
