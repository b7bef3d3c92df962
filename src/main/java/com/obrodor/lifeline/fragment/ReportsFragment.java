/*
 * Shows either a live map or a list of reports in reports_container_fl, with up to two alert
 * banners (NotificationMap fragments, type 0 for mass alerts and type 1 for geofence alerts)
 * placed over it. Pending alerts are stored in shared preferences as JSON arrays of GeofencesData.
 * Each array is re-sorted so entries with question flag "1" come first and is written back. Its
 * first entry becomes the banner, with the array length as the count. When an array is absent, the
 * stored badge counts and the id/title keys are used instead. This refresh runs whenever the map
 * is shown, and on every local "badges" broadcast received between onResume and onPause. The
 * static isMapActive gates both switches: showMap only rebuilds while it is false and showList
 * only while it is true.
 */
package com.obrodor.lifeline.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.AddReportActivity;
import com.obrodor.lifeline.activity.ReportDetailsActivity;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.util.BackgroundUtil;
import com.obrodor.lifeline.util.GeoFenceNotificationsUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class ReportsFragment extends BaseFragment implements NotificationMap.NotificationMapIA {
    Activity mActivity;
    Analytics mAnalytics;
    android.content.SharedPreferences mSettings;
    android.content.SharedPreferences.Editor mEditor;
    /**
     * Chooses which view onViewCreated and onResume open. showMap() sets it to true and showList()
     * sets it to false, so the last choice is reopened on resume.
     */
    public boolean showMap = true;
    /**
     * Static, so it is shared by every instance. It is true while the map fragment is the one
     * placed in the container.
     */
    public static boolean isMapActive;
    /**
     * When false, the lifecycle methods reset isMapActive to false. When true, they set it to the
     * opposite of showMap so that the chosen switch method passes its gate.
     */
    public static boolean isDeepLink;
    public static boolean showNotificationFromDeepLink;
    /**
     * These two flags are set when a banner is placed and cleared by onDismissAlert for the
     * matching type. They decide whether the mass banner drops its shadow.
     */
    boolean alertVisible = false;
    boolean geoVisible = false;
    /**
     * These hold the last computed banner counts. They are seeded from badge_mass/badge_geofence
     * in onCreateView and recomputed on each refresh.
     */
    int mMassCount = 0;
    int mGeoCount = 0;
    View mView;
    LinearLayout mReportsSwitcherMapLl;
    LinearLayout mReportsSwitcherListLl;
    TextView mReportsSwitcherMapTv;
    TextView mReportsSwitcherListTv;
    ImageView mReportsSwitcherMapIv;
    ImageView mReportsSwitcherListIv;
    Button reportsAddReportBtn;
    FrameLayout reportsAlertContainerFl;
    ImageView mReportsLocationArrow;
    ReportsListFragment mReportsListFragment;
    LiveMapFragment mLiveMapFragment;
    NotificationMap mMassNotification;
    NotificationMap mGeoNotification;
    Gson gson = new Gson();
    /**
     * Repeats showMap's banner refresh without changing the view. It is registered for the local
     * "badges" action only while the fragment is resumed.
     */
    private BroadcastReceiver mBroadcastReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Gson returns null for an empty string, so a missing key gives a null array and the
            // code takes the badge-count fallback below.
            GeofencesData[] geoValuesFence = gson.fromJson(mSettings.getString("testNotificationGeofenceValues", ""), GeofencesData[].class);
            GeofencesData[] massValuesFence = gson.fromJson(mSettings.getString("testNotificationMassValues", ""), GeofencesData[].class);


            List<GeofencesData> geoFenceValuesList = new ArrayList<>();
            List<GeofencesData> massValuesList = new ArrayList<>();

            // The count is the array length when stored values exist. For example, three stored
            // mass entries give 3; with no array it is the saved badge_mass value.
            mMassCount = massValuesFence != null ? massValuesFence.length : mSettings.getInt("badge_mass", 0);
            mGeoCount = geoValuesFence != null ? geoValuesFence.length : mSettings.getInt("badge_geofence", 0);

            if (geoValuesFence != null) {
                geoFenceValuesList = new ArrayList<>(Arrays.asList(geoValuesFence));
                // Entries flagged "1" move ahead of those flagged "0". Any other pair compares
                // equal, and because Collections.sort is stable those keep their stored order.
                // Example: flags 0,1,0,1 become 1,1,0,0.
                Collections.sort(geoFenceValuesList, new Comparator<GeofencesData>() {
                    @Override
                    public int compare(GeofencesData o1, GeofencesData o2) {
                        if ("1".equals(o1.getQuestion_flag()) && "0".equals(o2.getQuestion_flag()))
                            return -1;
                        if ("0".equals(o1.getQuestion_flag()) && "1".equals(o2.getQuestion_flag()))
                            return 1;
                        return 0;
                    }
                });
                // Writing the sorted list back means later reads, including showMap's, see flagged
                // entries first.
                mEditor.putString("testNotificationGeofenceValues", gson.toJson(geoFenceValuesList));
                mEditor.apply();
            }
            if (massValuesFence != null) {
                massValuesList = new ArrayList<>(Arrays.asList(massValuesFence));
                // Same ordering as the geofence list: flag "1" before flag "0", with stable order
                // otherwise.
                Collections.sort(massValuesList, new Comparator<GeofencesData>() {
                    @Override
                    public int compare(GeofencesData o1, GeofencesData o2) {
                        if ("1".equals(o1.getQuestion_flag()) && "0".equals(o2.getQuestion_flag()))
                            return -1;
                        if ("0".equals(o1.getQuestion_flag()) && "1".equals(o2.getQuestion_flag()))
                            return 1;
                        return 0;
                    }
                });
                mEditor.putString("testNotificationMassValues", gson.toJson(massValuesList));
                mEditor.apply();
            }

            if (mMassCount > 0) {
                if (massValuesFence != null) {
                    // The banner uses the first entry after sorting, so an entry flagged "1" wins
                    // when one exists.
                    onMassReceived(massValuesList.get(0).getLocation_id(), massValuesList.get(0).getTitle(), mMassCount);
                } else {
                    // The fallback passes count 0 here, while showMap's fallback passes
                    // mMassCount.
                    onMassReceived(mSettings.getString("id_noti_mass", ""), mSettings.getString("title_noti_mass", ""), 0);
                }
            }

            if (mGeoCount > 0) {
                if (geoValuesFence != null) {
                    String msgEnter = geoFenceValuesList.get(0).getMsg_enter();
                    // When msg_enter holds the string "false", the banner text is the entry's
                    // question instead.
                    if (geoFenceValuesList.get(0).getMsg_enter().equals("false")) {
                        msgEnter = geoFenceValuesList.get(0).getQuestion();
                    }
                    onGeofenceReceived(geoFenceValuesList.get(0).getLocation_id(), msgEnter, mGeoCount);
                } else {
                    onGeofenceReceived(mSettings.getString("id_noti_geofence", ""), mSettings.getString("title_noti_geofence", ""), 0);
                }

            }

        }
    };


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setHasOptionsMenu(true);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Only views and listeners are set up here; the child fragment is chosen later, in
        // onViewCreated/onResume.
        mView = inflater.inflate(R.layout.fragment_reports, container, false);
        mReportsSwitcherMapLl = (LinearLayout) mView.findViewById(R.id.reports_switcher_map_ll);
        mReportsSwitcherListLl = (LinearLayout) mView.findViewById(R.id.reports_switcher_list_ll);
        mReportsSwitcherMapTv = (TextView) mView.findViewById(R.id.reports_switcher_map_tv);
        mReportsSwitcherListTv = (TextView) mView.findViewById(R.id.reports_switcher_list_tv);
        mReportsSwitcherMapIv = (ImageView) mView.findViewById(R.id.reports_switcher_map_iv);
        mReportsSwitcherListIv = (ImageView) mView.findViewById(R.id.reports_switcher_list_iv);
        reportsAddReportBtn = (Button) mView.findViewById(R.id.reports_add_report_btn);
        reportsAlertContainerFl = (FrameLayout) mView.findViewById(R.id.reports_alert_container_fl);
        mReportsLocationArrow = (ImageView) mView.findViewById(R.id.reports_location_arrow);

        mReportsSwitcherMapLl.setOnClickListener(v -> {
            showMap();
        });

        mReportsSwitcherListLl.setOnClickListener(v -> {
            showList();
        });

        reportsAddReportBtn.setOnClickListener(v -> {
            // Opens the add-report screen only when online; otherwise the app's no-internet dialog
            // is shown.
            if (LifeLineApp.isOnline(mActivity)) {
                startActivity(new Intent(getActivity(), AddReportActivity.class));
            } else {
                LifeLineApp.noInternetDialog(mActivity);
            }
        });

        mReportsLocationArrow.setOnClickListener(v -> {
            // mLiveMapFragment is created in showMap, and the arrow is visible only after showMap
            // has run.
            mLiveMapFragment.onCurrentLocationClicked();
        });

        mActivity = getActivity();
        mAnalytics = new Analytics(mActivity);
        // Preferences and the editor must be ready before onViewCreated, because showMap reads and
        // writes them.
        mSettings = mActivity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();

        mMassCount = mSettings.getInt("badge_mass", 0);
        mGeoCount = mSettings.getInt("badge_geofence", 0);
        return mView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: with isDeepLink true and showMap false, isMapActive becomes true, so showList
        // passes its gate and places the list.
        if (!isDeepLink)
            isMapActive = false;
        else {
            isMapActive = !showMap;
        }
        if (showMap)
            showMap();
        else
            showList();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the same gate setup as onViewCreated. Returning to the fragment therefore rebuilds
        // the map, together with its banners, when showMap is true.
        if (!isDeepLink) {
            isMapActive = false;
        } else {
            isMapActive = !showMap;
        }
        if (showMap)
            showMap();
        else
            showList();
        // Registered here and unregistered in onPause, so broadcasts only update banners while the
        // fragment is resumed.
        LocalBroadcastManager.getInstance(mActivity).registerReceiver(
                mBroadcastReceiver, new IntentFilter("badges"));
    }

    @Override
    public void onPause() {
        LocalBroadcastManager.getInstance(mActivity).unregisterReceiver(
                mBroadcastReceiver);
        super.onPause();
    }

    /**
     * Restyles the switcher for the map, places a new LiveMapFragment and then rebuilds both
     * banners from stored preferences. It does nothing while isMapActive is already true.
     */
    public void showMap() {
        if (!isMapActive) {
            BackgroundUtil.setBackgroundControl(getContext(), mReportsSwitcherMapLl, R.drawable.shape_reports_item_map_left_unchecked);
            mReportsSwitcherMapTv.setTextColor(getResources().getColor(R.color.blue_llr));
            mReportsSwitcherMapIv.setImageResource(R.drawable.map_blue);
            BackgroundUtil.setBackgroundControl(getContext(), mReportsSwitcherListLl, R.drawable.shape_reports_item_map_right_checked);
            mReportsSwitcherListTv.setTextColor(getResources().getColor(R.color.font_white));
            mReportsSwitcherListIv.setImageResource(R.drawable.list_white);
            mReportsLocationArrow.setVisibility(View.VISIBLE);
            GeofencesData[] geoValuesFence = gson.fromJson(mSettings.getString("testNotificationGeofenceValues", ""), GeofencesData[].class);
            GeofencesData[] massValuesFence = gson.fromJson(mSettings.getString("testNotificationMassValues", ""), GeofencesData[].class);

            List<GeofencesData> geoFenceValuesList = new ArrayList<>();
            List<GeofencesData> massValuesList = new ArrayList<>();

            // A fresh map fragment replaces whatever the container holds. The banner methods
            // require this reference to be non-null.
            mLiveMapFragment = new LiveMapFragment();

            if (getFragmentManager() != null) {
                // commitAllowingStateLoss lets the switch happen even if the activity state has
                // already been saved.
                getFragmentManager().beginTransaction()
                        .replace(R.id.reports_container_fl, mLiveMapFragment)
                        .commitAllowingStateLoss();
            }
            isMapActive = true;

            showMap = true;

            mMassCount = massValuesFence != null ? massValuesFence.length : mSettings.getInt("badge_mass", 0);
            mGeoCount = geoValuesFence != null ? geoValuesFence.length : mSettings.getInt("badge_geofence", 0);

            if (geoValuesFence != null) {
                geoFenceValuesList = new ArrayList<>(Arrays.asList(geoValuesFence));
                Collections.sort(geoFenceValuesList, new Comparator<GeofencesData>() {
                    @Override
                    public int compare(GeofencesData o1, GeofencesData o2) {
                        if ("1".equals(o1.getQuestion_flag()) && "0".equals(o2.getQuestion_flag()))
                            return -1;
                        if ("0".equals(o1.getQuestion_flag()) && "1".equals(o2.getQuestion_flag()))
                            return 1;
                        return 0;
                    }
                });
                mEditor.putString("testNotificationGeofenceValues", gson.toJson(geoFenceValuesList));
                mEditor.apply();
            }
            if (massValuesFence != null) {
                massValuesList = new ArrayList<>(Arrays.asList(massValuesFence));
                Collections.sort(massValuesList, new Comparator<GeofencesData>() {
                    @Override
                    public int compare(GeofencesData o1, GeofencesData o2) {
                        if ("1".equals(o1.getQuestion_flag()) && "0".equals(o2.getQuestion_flag()))
                            return -1;
                        if ("0".equals(o1.getQuestion_flag()) && "1".equals(o2.getQuestion_flag()))
                            return 1;
                        return 0;
                    }
                });
                mEditor.putString("testNotificationMassValues", gson.toJson(massValuesList));
                mEditor.apply();
            }

            if (mMassCount > 0) {
                // List size is checked instead of the array, and the count passed is the array
                // length or the badge fallback.
                if (massValuesList.size() > 0) {
                    onMassReceived(massValuesList.get(0).getLocation_id(), massValuesList.get(0).getTitle(), mMassCount);
                } else {
                    // Unlike the receiver, this fallback keeps mMassCount as the banner count.
                    onMassReceived(mSettings.getString("id_noti_mass", ""), mSettings.getString("title_noti_mass", ""), mMassCount);
                }
            } else {
                // With a zero count any existing banner is removed; onDismissAlert ignores a null
                // banner.
                onDismissAlert(mMassNotification, 0);
            }

            if (mGeoCount > 0) {
                if (geoFenceValuesList.size() > 0) {
                    String msgEnter = geoFenceValuesList.get(0).getMsg_enter();
                    // Here the question text is chosen when question_flag is "1", whereas the
                    // receiver checks for msg_enter equal to "false".
                    if (geoFenceValuesList.get(0).getQuestion_flag() != null && geoFenceValuesList.get(0).getQuestion_flag().equals("1")) {
                        msgEnter = geoFenceValuesList.get(0).getQuestion();
                    }
                    onGeofenceReceived(geoFenceValuesList.get(0).getLocation_id(), msgEnter, mGeoCount);
                } else {
                    onGeofenceReceived(mSettings.getString("id_noti_geofence", ""), mSettings.getString("title_noti_geofence", ""), mGeoCount);
                }
            } else {
                onDismissAlert(mGeoNotification, 1);
            }

        }

    }

    /**
     * Runs only while attached and while the map is the current view. It swaps in a new
     * ReportsListFragment and removes both banners.
     */
    public void showList() {
        if (isAdded() && isMapActive) {
            BackgroundUtil.setBackgroundControl(getContext(), mReportsSwitcherMapLl, R.drawable.shape_reports_item_map_left_checked);
            mReportsSwitcherMapTv.setTextColor(getResources().getColor(R.color.font_white));
            mReportsSwitcherMapIv.setImageResource(R.drawable.map_white);
            BackgroundUtil.setBackgroundControl(getContext(), mReportsSwitcherListLl, R.drawable.shape_reports_item_map_right_unchecked);
            mReportsSwitcherListTv.setTextColor(getResources().getColor(R.color.blue_llr));
            mReportsSwitcherListIv.setImageResource(R.drawable.list_blue);
            mReportsLocationArrow.setVisibility(View.GONE);
            mReportsListFragment = new ReportsListFragment();
            // This uses plain commit, unlike the map switch.
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.reports_container_fl, mReportsListFragment)
                    .commit();
            isMapActive = false;
            showMap = false;


            onDismissAlert(mGeoNotification, 1);
            onDismissAlert(mMassNotification, 0);
        }
    }

    /**
     * Refreshes the map fragment while the map view is marked active, and otherwise the list
     * fragment.
     */
    public void refreshData() {
        // Delegates to whichever child fragment isMapActive marks as current. It skips a child
        // that has never been created.
        if (isMapActive) {
            if (mLiveMapFragment != null)
                mLiveMapFragment.pullGeofences();
        } else {
            if (mReportsListFragment != null)
                mReportsListFragment.pullGeofences();
        }
    }

    /**
     * Places the mass banner only after a map fragment has been created. Any old banner is removed
     * first, so an empty id or title leaves no banner. For example, the arguments ("", "Flood", 2)
     * remove the old banner and place none.
     */
    public void onMassReceived(String locationId, String title, int count) {
        if (mLiveMapFragment != null) {
            onDismissAlert(mMassNotification, 0);
            if (locationId.equals("") || title.equals(""))
                return;
            // Type 0 routes later clicks to "alert" details and dismissals to alertVisible.
            mMassNotification = NotificationMap.newInstance(0, locationId, title, count);
            mMassNotification.setInterface(this);
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.reports_alert_container_fl, mMassNotification)
                    .commit();
            alertVisible = true;
            // When both banners are up, the mass banner's shadow is hidden.
            if (geoVisible && mGeoNotification != null) {
                mMassNotification.hideShadow();
            }
        }
    }

    /**
     * Mirrors onMassReceived for type 1, placing the banner in reports_geofence_container_fl.
     */
    public void onGeofenceReceived(String locationId, String title, int count) {
        if (mLiveMapFragment != null) {
            onDismissAlert(mGeoNotification, 1);

            if (locationId.equals("") || title.equals(""))
                return;

            mGeoNotification = NotificationMap.newInstance(1, locationId, title, count);
            mGeoNotification.setInterface(this);
            getFragmentManager()
                    .beginTransaction()
                    .replace(R.id.reports_geofence_container_fl, mGeoNotification)
                    .commit();
            geoVisible = true;
            // Whichever banner arrives second, the mass banner is the one that loses its shadow.
            if (alertVisible && mMassNotification != null) {
                mMassNotification.hideShadow();
            }
        }
    }

    // type 0 is a mass alert, type 1 a geofence alert
    public void onDismissAlert(NotificationMap notificationFragment, int type) {
        // A null fragment changes nothing, including the visibility flags.
        if (notificationFragment != null) {
            getFragmentManager()
                    .beginTransaction()
                    .remove(notificationFragment)
                    .commit();
            switch (type) {
                case 1:
                    geoVisible = false;
                    break;
                case 0:
                    alertVisible = false;
                    break;
            }
        }
    }

    /**
     * Opens the details screen for the clicked alert and then removes its banner. Unknown types
     * skip the screen but are still dismissed.
     */
    @Override
    public void onClickAlert(NotificationMap notificationFragment, int type, String alertId, String alertTitle) {
        switch (type) {
            case 1:
                startDetails(alertId, "geofence");
                break;
            case 0:
                startDetails(alertId, "alert");
                break;
        }
        onDismissAlert(notificationFragment, type);
    }

    /**
     * Looks up the stored JSON element for this type and id and forwards it. isAnswered stays ""
     * when no element is found, becomes the string "null" when the element has no track response,
     * and is otherwise the stored answer.
     */
    private void startDetails(String alertId, String type) {
        GeoFenceNotificationsUtil geoFenceNotificationsUtil = new GeoFenceNotificationsUtil(mSettings);
        String geofenceData = geoFenceNotificationsUtil.getGeoFenceElementFromJsonArray(type, alertId);
        String isAnswered = "";
        GeofencesData geofencesData = new Gson().fromJson(geofenceData, GeofencesData.class);


        if (geofencesData != null) {
            isAnswered = geofencesData.getGeofence_track_response() == null ? "null" : geofencesData.getGeofence_track_response().getAnswer();
        }

        Intent intent = new Intent(mActivity, ReportDetailsActivity.class);
        intent.putExtra("id", alertId);
        intent.putExtra("open_notification", alertId);
        intent.putExtra("type", type);
        intent.putExtra("isAnswered", isAnswered);
        intent.putExtra("geoFenceData", geofenceData);
        startActivity(intent);

    }

}
