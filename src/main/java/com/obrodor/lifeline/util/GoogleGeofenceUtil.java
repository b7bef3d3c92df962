package com.obrodor.lifeline.util;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.TaskStackBuilder;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.api.GeofenceClient;
import com.obrodor.lifeline.api.GeofencesBody;
import com.obrodor.lifeline.api.GeofencesResponse;
import com.obrodor.lifeline.api.GeofencesTrackingBody;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.db.DBHelper;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.GeofencesTracking;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Monitor Geofences
 */
public class GoogleGeofenceUtil implements GoogleApiHelper.OnConnected {

    /**
     * This class keeps two separate geofence registrations with Location Services. One holds the
     * server-supplied fences in mGeofenceList, registered under request code 0. The other is the
     * single "myLocation" fence in mMyGeofence, registered under request code 1304. Because the
     * request codes differ, removing one set never removes the other.
     */
    public final static String TAG = GoogleGeofenceUtil.class.getSimpleName();
    protected GoogleLocationUtil mGoogleLocationUtil;
    protected GoogleApiClient mGoogleApiClient;
    protected ArrayList<Geofence> mGeofenceList;
    protected ArrayList<Geofence> mMyGeofence;
    protected GoogleApiHelper mGoogleApiHelper;
    Context mActivity;
    DBHelper dbHelper;
    private PendingIntent mGeofencePendingIntent;
    private boolean mGeofencesAdded;
    SharedPreferences mSettings;
    Location mTriggerLocation = null;

    private FirebaseAnalytics mFirebaseAnalytics;


    public GoogleGeofenceUtil(Context activity, GoogleApiHelper googleApiHelper, GoogleLocationUtil googleLocationUtil) {

        mActivity = activity;
        mSettings = activity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);

        mGoogleApiHelper = googleApiHelper;
        mGoogleApiHelper.addOnConnectedHandle(this);
        mGoogleLocationUtil = googleLocationUtil;
        mGoogleApiClient = mGoogleApiHelper.getGoogleApiLocation();

        mGeofenceList = new ArrayList<Geofence>();

        dbHelper = new DBHelper(activity);

        // Initialize the PendingIntent that will be used to add the geofences.
        mGeofencePendingIntent = null;

        // If the client is already connected, the tracking upload and geofence pull start here;
        // otherwise handleOnConnected starts them once the helper reports a connection.
        if (mGoogleApiClient.isConnected()) {
            this.updateTracking();
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }

    public GoogleGeofenceUtil(Context activity, GoogleApiHelper googleApiHelper, GoogleLocationUtil googleLocationUtil, Location triggerLocation) {

        mActivity = activity;
        mSettings = activity.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);

        mGoogleApiHelper = googleApiHelper;
        mGoogleApiHelper.addOnConnectedHandle(this);
        mGoogleLocationUtil = googleLocationUtil;
        mGoogleApiClient = mGoogleApiHelper.getGoogleApiLocation();
        mTriggerLocation = triggerLocation;

        mGeofenceList = new ArrayList<Geofence>();

        dbHelper = new DBHelper(activity);

        // Initialize the PendingIntent that will be used to add the geofences.
        mGeofencePendingIntent = null;

        // If the client is already connected, the tracking upload and geofence pull start here;
        // otherwise handleOnConnected starts them once the helper reports a connection.
        if (mGoogleApiClient.isConnected()) {
            this.updateTracking();
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(mActivity);
    }


    /**
     * Adds geofences, which sets alerts to be notified when the device enters or exits one of the
     * specified geofences.
     */
    public void addGeofencesHandler() {

        if (!mGoogleApiClient.isConnected()) {
            return;
        }
        try {
            // An empty list is not sent, so the call is skipped until populateGeofenceList has
            // added at least one fence.
            if (mGeofenceList.size() > 0) {

                LocationServices.GeofencingApi.addGeofences(
                        mGoogleApiClient,
                        // The GeofenceRequest object.
                        getGeofencingRequest(),
                        // A pending intent that that is reused when calling removeGeofences(). This
                        // pending intent is used to generate an intent when a matched geofence
                        // transition is observed.
                        getGeofencePendingIntent()
                );

            }

        } catch (SecurityException securityException) {
            // Catch exception generated if the app does not use ACCESS_FINE_LOCATION permission.
            logSecurityException(securityException);
        }
    };



    /**
     * Removes the geofences registered with the geofence pending intent.
     */
    public void removeGeofencesHandler() {

        if (!mGoogleApiClient.isConnected()) {
            return;
        }
        try {
            LocationServices.GeofencingApi.removeGeofences(
                    mGoogleApiClient,
                    // This is the same pending intent that was used in addGeofences().
                    getGeofencePendingIntent()
            );


        } catch (SecurityException securityException) {
            // Catch exception generated if the app does not use ACCESS_FINE_LOCATION permission.
            logSecurityException(securityException);
        }
    };


    /**
     * Builds and returns a GeofencingRequest. Specifies the list of geofences to be monitored.
     * Also specifies how the geofence notifications are initially triggered.
     */
    private GeofencingRequest getGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(mGeofenceList);

        // Return a GeofencingRequest.
        return builder.build();
    }

    /**
     * Gets a PendingIntent to send with the request to add geofences. Location Services
     * issues the Intent inside this PendingIntent whenever a geofence transition occurs for the
     * current list of geofences.
     *
     * @return A PendingIntent for the IntentService that handles geofence transitions.
     */
    private PendingIntent getGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            // mGeofencePendingIntent is private and never assigned in this class, so this always
            // falls through. A fresh token is fine because PendingIntent.getService returns an
            // equal PendingIntent for the same component and request code, which is what lets
            // removeGeofences match the one used in addGeofences.
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(mActivity, GeofenceTransitionsIntentService.class);
        // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when calling
        // addGeofences() and removeGeofences().
        return PendingIntent.getService(mActivity, 0, intent, PendingIntentUtil.addMutableFlagBasedOnApi(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    private void logSecurityException(SecurityException securityException) {
        Log.e(TAG, "Invalid location permission. You need to use ACCESS_FINE_LOCATION with geofences", securityException);
    }

    /**
     * Get info on location for geofence.
     * @param locationsList
     */
    public void  populateGeofenceList(List<GeofencesLocations> locationsList) {

        inboxStyle = new Notification.InboxStyle();
        String msg = "Enter Content Text";
        inboxStyle.setBigContentTitle(msg);

        // Location entries are grouped into inbox lines of roughly a third of the list. With 9
        // locations, sub is 3, so the first line holds 4 entries and the next holds 3. The last 2
        // stay in str0 and are not added.
        int sub = locationsList.size() / 3;
        int i = 0;
        String str0 = "";

        // Load data for geofences.
        for (GeofencesLocations location : locationsList) {

            // getType() must be at least two characters long, or substring throws
            // StringIndexOutOfBoundsException.
            str0 += location.getType().substring(0,2) + "," +location.getId() + ";\n" ;
            if (i == sub){
                inboxStyle.addLine(str0);

               str0 = "";
               i = 0;
            }
            i++;

            mGeofenceList.add(new Geofence.Builder()
                    // Set the request ID of the geofence. This is a string to identify this
                    // geofence.
                    .setRequestId(location.getIdMerge())
                            // Set the circular region of this geofence.
                    .setCircularRegion(
                            location.getLatParse(),
                            location.getLonParse(),
                            location.getRadiusParse()
                    )
                            // Set the expiration duration of the geofence. This geofence gets automatically
                            // removed after this period of time.
                    .setExpirationDuration(location.getExpHoursMillis())

                            // Set the transition types of interest. Alerts are only generated for these
                            // transition. We track entry and exit transitions.
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                            Geofence.GEOFENCE_TRANSITION_EXIT)

                            // Create the geofence.
                    .build());
        }

    }

    /**
     * Fetches the geofences around the current location, stores them in the database
     * and registers them with the geofencing service.
     */
    public void pullGeofences() {

        // The work runs on a background looper after a 1 s delay, so callers return at once and
        // the database and network calls stay off the calling thread.
        final HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                Location locationNow = mGoogleLocationUtil.getLocation();
                if (locationNow != null) {
                    Log.d(TAG,"LLR - 2022: updatetracking: " + locationNow.getLatitude() + "," + locationNow.getLongitude());
                }

                GeofenceClient geofencesClient = LifeLineApp.getRestAdapterV4().create(GeofenceClient.class);
                // A zero latitude or longitude is treated the same as having no fix, and nothing
                // is requested from the server.
                if (locationNow == null || locationNow.getLongitude() == 0 || locationNow.getLatitude() == 0) {
                    // No usable location yet.
               } else {
                    GeofencesBody geofencesBody = new GeofencesBody(mSettings.getString("member_id", ""), locationNow.getLatitude(), locationNow.getLongitude());

                    Log.d(TAG, "pullGeofences: ");

                    Bundle params = new Bundle();
                    params.putString("member_id", mSettings.getString("member_id", ""));
                    params.putString("organization_name", mSettings.getString("organization_name", "Sample Org"));
                    // This event is logged on every pull that has a usable location, not only at
                    // sign-in.
                    mFirebaseAnalytics.logEvent("login", params);

                    geofencesClient.geofences(LifeLineApp.AUTH_TOKEN, geofencesBody, new Callback<Response<GeofencesResponse>>() {
                        @Override
                        public void success(Response<GeofencesResponse> responseData, retrofit.client.Response response) {
                            if (responseData.getData() != null && responseData.getData().getGeofencesLocationsList() != null) {

                                List<GeofencesLocations> geofences = responseData.getData().getGeofencesLocationsList();
                                List<GeofencesData> geofencesData = responseData.getData().getGeofencesDataList();
                                List<GeofencesLocations> geofences2 = new ArrayList<GeofencesLocations>();


                                Iterator<GeofencesLocations> gi = null;
                                Iterator<GeofencesData> gdi = null;
                                if (geofences != null) {
                                    gi = geofences.iterator();
                                }
                                if (geofencesData != null) {
                                    gdi = geofencesData.iterator();
                                }
                                if (gi != null) {
                                    while (gi.hasNext()) {

                                        GeofencesLocations gl = gi.next();
                                        GeofencesData gd;
                                        // Locations and data are paired by position, so gdi is
                                        // advanced once for every gi step. The two lists must have
                                        // the same order and length, or next() throws
                                        // NoSuchElementException.
                                        if (gdi != null) {
                                            gd = gdi.next();
                                        }

                                        String sub_type = gl.getSub_type();

                                        if (sub_type != null) {

                                            // Radius in miles configured for this sub type; 0 drops the geofence.
                                            int val = mSettings.getInt(LifeLineApp.getSlug(sub_type), 0);
                                            // The stored setting is a count of miles converted to
                                            // meters; a stored 2 becomes 2 * ONE_MILE_IN_METERS.
                                            // Entries with a null sub type keep the radius sent by
                                            // the server.
                                            int mile = val * LifeLineApp.ONE_MILE_IN_METERS;
                                            Log.d(TAG, "success: " + mile);
                                            if (mile != 0) {
                                                gl.setRadius(String.valueOf(mile));
                                            } else {
                                                // The entry is removed from both iterators so the
                                                // two lists stay aligned by position.
                                                gi.remove();
                                                if (gdi != null) {
                                                    gdi.remove();
                                                }
                                            }
                                        }
                                    }
                                }

                                // Only the entries that survive the radius filter are stored.
                                dbHelper.addGeofence(geofences,geofencesData);

                                // At most 19 entries are registered. subList(0, 19) takes indices
                                // 0 through 18 of the list.
                                mGeofenceList.clear();
                                if (responseData.getData().getGeofencesLocationsList().size() > 19) {
                                    populateGeofenceList(responseData.getData().getGeofencesLocationsList().subList(0, 19));
                                } else {
                                    populateGeofenceList(responseData.getData().getGeofencesLocationsList());
                                }

                                // The old registration is removed before the new one is added,
                                // both under the same PendingIntent, so the service ends up
                                // watching only the latest set.
                                removeGeofencesHandler();
                               addGeofencesHandler();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {

                        }
                    });
                }

                // The Retrofit call above is asynchronous, so this runs without waiting for the
                // response. It also runs when no location was available; updateMyGeofence simply
                // returns in that case.
                updateMyGeofence();
                handlerThread.quit();
            }

        }, 1000);
    }

    /**
     * Look for tracking. push to sever any records. Clear table.
     */
    public void updateTracking() {

        final HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        handler.postDelayed(new Runnable() {

            @Override
            public void run() {

                // Tracking rows are read from the database and their numeric action codes are
                // replaced with display strings before upload. Codes other than "1", "2" and "3"
                // are sent unchanged.
                final List<GeofencesTracking> geofencesTrackingList = dbHelper.getTackingRecords();
                String memberId = mSettings.getString("member_id", "");


                for (GeofencesTracking geofenceTrack : geofencesTrackingList) {
                    geofenceTrack.setMember_id(memberId);

                    if (geofenceTrack.getAction() != null) {

                        String code = geofenceTrack.getAction();
                        switch (code) {

                            case "1":
                                geofenceTrack.setAction(mActivity.getResources().getString(R.string.geofence_transition_entered));

                                break;

                            case "2":
                                geofenceTrack.setAction(mActivity.getResources().getString(R.string.geofence_transition_exited));

                                break;

                            case "3":
                                geofenceTrack.setAction(mActivity.getResources().getString(R.string.geofence_transition_response));

                                break;

                        }
                    }
                }

                if (geofencesTrackingList.size() > 0) {
                    GeofenceClient geofencesClient = LifeLineApp.getRestAdapterV4().create(GeofenceClient.class);

                    GeofencesTrackingBody geofencesTrackingBody = new GeofencesTrackingBody(geofencesTrackingList);

                    // Whatever the result of the upload, a geofence pull follows it as long as the
                    // client is still connected. On failure the rows stay in the database and are
                    // sent again on the next call.
                    geofencesClient.tracking(LifeLineApp.AUTH_TOKEN, geofencesTrackingBody, new Callback<Response>() {
                        @Override
                        public void success(Response responseData, retrofit.client.Response response) {
                           Log.d(TAG, "success: ");

                           // Only the rows read into this list are deleted, so rows written while
                           // the upload was in flight are kept.
                           dbHelper.removeTackingRecords(geofencesTrackingList);
                            if (mGoogleApiClient.isConnected()) {
                                pullGeofences();
                            }
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.d(TAG, "failure: ");
                            if (mGoogleApiClient.isConnected()) {
                                pullGeofences();
                            }
                        }
                    });
                }else {
                    if (mGoogleApiClient.isConnected()) {
                        pullGeofences();
                    }
                }
                Log.d(TAG, "updateTracking: ");
                handlerThread.quit();

            }
        }, 100);
    }

    public void updateMyGeofence() {
        Location locationNow ;

        // A trigger location passed to the constructor takes precedence over the current fix. It
        // is used only once and then cleared.
        if (mTriggerLocation == null) {
            locationNow = mGoogleLocationUtil.getLocation();
        }else {
            locationNow = mTriggerLocation;
        }
        if (locationNow == null) {
            return;
        }
            Log.d(TAG, "updateMyGeofence: " + locationNow.toString());

            mMyGeofence = new ArrayList<Geofence>();

            mMyGeofence.add(new Geofence.Builder()
                    // Set the request ID of the geofence. This is a string to identify this
                    // geofence.
                    .setRequestId("myLocation")

                            // Set the circular region of this geofence.
                    .setCircularRegion(
                            locationNow.getLatitude(),
                            locationNow.getLongitude(),
                            LifeLineApp.SIGNIFICANT_GEOFENCE_CHANGES
                    )
                            // This geofence never expires.
                    .setExpirationDuration(-1)

                            // Set the transition types of interest. Alerts are only generated for these
                            // transition. We track entry and exit transitions.
                    .setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER |
                            Geofence.GEOFENCE_TRANSITION_EXIT)

                            // Create the geofence.
                    .build());

            mTriggerLocation = null;
            // The remove and the add both use request code 1304, so only the "myLocation" fence is
            // replaced and the list registered by pullGeofences stays in place.
            removeMyGeofencesHandler();
            addMyGeofenceHandler();
    }

    public void addMyGeofenceHandler() {

        if (!mGoogleApiClient.isConnected()) {
            return;
        }

        try {
            // mMyGeofence is created by updateMyGeofence, so this method relies on that method
            // having run at least once.
            if (mMyGeofence.size() > 0) {

                if (mGoogleApiClient.isConnected()) {
                    LocationServices.GeofencingApi.addGeofences(
                            mGoogleApiClient,
                            // The GeofenceRequest object.
                            getMyGeofencingRequest(),
                            // A pending intent that that is reused when calling removeGeofences(). This
                            // pending intent is used to generate an intent when a matched geofencing
                            // transition is observed.
                            getMyGeofencePendingIntent()
                    );
                }
                } else {

                // When the list is empty it is rebuilt from the current location. updateMyGeofence
                // always adds one entry before calling back here, so this branch re-enters at most
                // once.
                updateMyGeofence();
            }
        } catch (SecurityException securityException) {
            // Catch exception generated if the app does not use ACCESS_FINE_LOCATION permission.
            logSecurityException(securityException);
        }
    }

    private GeofencingRequest getMyGeofencingRequest() {
        GeofencingRequest.Builder builder = new GeofencingRequest.Builder();

        // The INITIAL_TRIGGER_ENTER flag indicates that geofencing service should trigger a
        // GEOFENCE_TRANSITION_ENTER notification when the geofence is added and if the device
        // is already inside that geofence.
        builder.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);

        // Add the geofences to be monitored by geofencing service.
        builder.addGeofences(mMyGeofence);

        // Return a GeofencingRequest.
        return builder.build();
    }

    /**
     * Gets a PendingIntent to send with the request to add geofences. Location Services
     * issues the Intent inside this PendingIntent whenever a geofence transition occurs for the
     * current list of geofences.
     *
     * @return A PendingIntent for the IntentService that handles geofence transitions.
     */
    private PendingIntent getMyGeofencePendingIntent() {
        // Reuse the PendingIntent if we already have it.
        if (mGeofencePendingIntent != null) {
            return mGeofencePendingIntent;
        }
        Intent intent = new Intent(mActivity, GeofenceTransitionsIntentService.class);
        // We use FLAG_UPDATE_CURRENT so that we get the same pending intent back when calling
        // addGeofences() and removeGeofences().
        return PendingIntent.getService(mActivity, 1304, intent, PendingIntentUtil.addMutableFlagBasedOnApi(PendingIntent.FLAG_UPDATE_CURRENT));
    }

    public void removeMyGeofencesHandler() {

        if (!mGoogleApiClient.isConnected()) {
            return;
        }

        try {
            if (mGoogleApiClient.isConnected()) {
                LocationServices.GeofencingApi.removeGeofences(
                        mGoogleApiClient,
                        getMyGeofencePendingIntent()
                );
            }

        } catch (SecurityException securityException) {
            // Catch exception generated if the app does not use ACCESS_FINE_LOCATION permission.
            logSecurityException(securityException);
        }
    }

    /**
     * Runs when a GoogleApiClient object successfully connects.
     */
    @Override
    public void handleOnConnected() {
        // Every connection restarts the chain: upload tracking rows, pull server geofences, then
        // refresh the "myLocation" fence.
        this.updateTracking();

    }

    /**
     * Posts a notification in the notification bar. If the user
     * clicks the notification, control goes to the MonitoringActivity.
     */
    private void Notify(String notificationDetails,int not) {
        Notification.Builder builder = new Notification.Builder(mActivity);

        // Define the notification settings.
        builder.setSmallIcon(R.drawable.lifelines_icon)
                .setContentTitle("Geofence Update")
                .setContentText(notificationDetails);
        // inboxStyle holds whatever lines the most recent populateGeofenceList call built.
        builder.setStyle(this.inboxStyle);

        Intent resultIntent = new Intent(mActivity, MonitoringActivity.class);
        TaskStackBuilder stackBuilder = TaskStackBuilder.create(mActivity);
        // Adds the back stack for the Intent (but not the Intent itself)
        stackBuilder.addParentStack(MonitoringActivity.class);
        // Adds the Intent that starts the Activity to the top of the stack
        stackBuilder.addNextIntent(resultIntent);
         // With request code 0 and FLAG_UPDATE_CURRENT, each call updates the same PendingIntent
         // instead of creating a new one.
         PendingIntent resultPendingIntent =
                stackBuilder.getPendingIntent(
                        0,
                        PendingIntentUtil.addMutableFlagBasedOnApi(PendingIntent.FLAG_UPDATE_CURRENT)
                );
        builder.setContentIntent(resultPendingIntent);


        // Issue the notification
        NotificationManager mNotificationManager =
                (NotificationManager) mActivity.getSystemService(Context.NOTIFICATION_SERVICE);
        // Builds the notification and issues it.
        mNotificationManager.notify(not, builder.build());

    }
    /**
     * The field starts with an empty style and is replaced each time populateGeofenceList runs.
     */
    Notification.InboxStyle inboxStyle = new Notification.InboxStyle();
}
