/*
 * Shows geofence locations from the server for the member's position as a list, with an empty view
 * when there is nothing to show. When location permission is granted, onCreateView reads
 * coordinates once from the hosting MonitoringActivity and requests data. pullGeofences sends
 * member_id and those coordinates through Retrofit and installs a new ReportsAdapter on each
 * success. onResume requests again, so a granted first open fetches twice. ReportsFragment also
 * calls pullGeofences through refreshData.
 */
package com.obrodor.lifeline.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.core.app.ActivityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.adapter.ReportsAdapter;
import com.obrodor.lifeline.api.GeofenceClient;
import com.obrodor.lifeline.api.GeofencesAllBody;
import com.obrodor.lifeline.api.GeofencesResponse;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.model.Alert;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.Report;
import com.obrodor.lifeline.util.PermissionUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

public class ReportsListFragment extends BaseFragment {
    Activity mActivity;
    SharedPreferences.Editor mEditor;
    SharedPreferences mSettings;
    Analytics mAnalytics;

    ArrayList<Report> mReportsList;

    FrameLayout mAlertsContainerFl;

    RecyclerView mAlertsListRv;
    ReportsAdapter mAdapter;
    LinearLayout mEmptyView;
    /**
     * Coordinates stay 0.0 unless onCreateView read a location, and every later pull reuses the
     * values captured here.
     */
    double gps_latitude = 0.0;
    double gps_longitude = 0.0;
    /**
     * Keeps the last successful response, so failed or permission-less pulls decide the empty view
     * from earlier data.
     */
    List<GeofencesLocations> geofencesLocationsList = new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_reports_list, container, false);
        mAlertsContainerFl = (FrameLayout) view.findViewById(R.id.alerts_container_fl);
        mAlertsListRv = (RecyclerView) view.findViewById(R.id.alerts_list_rv);
        mEmptyView = (LinearLayout) view.findViewById(R.id.alerts_empty_view);

        setHasOptionsMenu(true);
        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        // Clears badge_count synchronously whenever the list view is created.
        mEditor.putInt("badge_count", 0).commit();
        mAlertsListRv.setLayoutManager(new LinearLayoutManager(mActivity,
                LinearLayoutManager.VERTICAL, false));
        mAlertsListRv.setHasFixedSize(true);

        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            // The cast requires the host to be a MonitoringActivity.
            mCurrentLocation = ((MonitoringActivity) getActivity()).mGoogleLocationUtil.getLocation();
            gps_latitude = mCurrentLocation.getLatitude();
            gps_longitude = mCurrentLocation.getLongitude();

            pullGeofences();
        } else {
            // Without permission no request is made and the empty view shows at once.
            mEmptyView.setVisibility(View.VISIBLE);
        }

        return view;
    }

    public void pullGeofences() {
        if (PermissionUtil.checkPermissionLocation(mActivity)) {
            GeofenceClient geofencesClient =
                    LifeLineApp.getRestAdapterV4()
                            .create(GeofenceClient.class);

            // An absent member_id is sent as an empty string.
            GeofencesAllBody geofencesAllBody = new GeofencesAllBody(mSettings.getString("member_id", ""), gps_latitude, gps_longitude);
            try {
                // Pauses the calling thread for 500 ms before each request; from onCreateView or
                // onResume that is the main thread.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            geofencesClient.all(LifeLineApp.AUTH_TOKEN, geofencesAllBody,
                    new Callback<Response<GeofencesResponse>>() {
                        @Override
                        public void success(Response<GeofencesResponse> alertResponseResponse,
                                            retrofit.client.Response response) {
                            // Replaces the held list, and an empty result shows the empty view.
                            geofencesLocationsList = alertResponseResponse.getData().getGeofencesLocationsList();
                            if (geofencesLocationsList.size() <= 0) {
                                if (mEmptyView != null)
                                    mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                if (mEmptyView != null)
                                    mEmptyView.setVisibility(View.GONE);
                            }
                            // A new adapter is built for every response, from both the locations
                            // and the data list.
                            mAdapter = new ReportsAdapter(mActivity, geofencesLocationsList,alertResponseResponse.getData().getGeofencesDataList());
                            // The null checks guard views that may be unset by the time the
                            // callback arrives.
                            if (mAlertsListRv != null)
                                mAlertsListRv.setAdapter(mAdapter);




                        }

                        @Override
                        public void failure(RetrofitError error) {
                            // On failure the list is left as it was, and the empty view reflects
                            // the previous data.
                            if (geofencesLocationsList.size() <= 0) {
                                if (mEmptyView != null)
                                    mEmptyView.setVisibility(View.VISIBLE);
                            } else {
                                if (mEmptyView != null)
                                    mEmptyView.setVisibility(View.GONE);
                            }

                        }
                    });
        } else {
            // Without permission the request is skipped and only the empty view is updated.
            if (geofencesLocationsList.size() <= 0) {
                if (mEmptyView != null)
                    mEmptyView.setVisibility(View.VISIBLE);
            } else {
                if (mEmptyView != null)
                    mEmptyView.setVisibility(View.GONE);
            }
        }
    }


    @Override
    public void onResume() {
        super.onResume();
        // When isM is true, fine location is checked at runtime first; otherwise the pull runs
        // directly.
        if (PermissionUtil.isM()) {
            if (ActivityCompat.checkSelfPermission(mActivity,
                    Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
                pullGeofences();
            }
        } else {
            pullGeofences();
        }
        mAnalytics.logScreenView("get started");
    }

    private void showAlert(Alert alert) {
        mAlertsContainerFl.setVisibility(View.VISIBLE);
    }
}
