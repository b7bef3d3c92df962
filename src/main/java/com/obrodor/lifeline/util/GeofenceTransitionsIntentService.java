/*
 * Handles geofence transition intents from Location Services on the IntentService worker thread.
 * onHandleIntent parses a GeofencingEvent and drops error events and any transition other than
 * enter or exit. It then takes one of two paths. If any triggering geofence has the request id
 * myLocation, an exit builds a new GoogleGeofenceUtil, using the triggering location when the
 * intent carries one. Otherwise trackingGeofeStatus hands the geofences to a short-lived
 * background thread, which may show a notification through hasNotification and stores one tracking
 * row per geofence through the database helper created in onCreate.
 */
package com.obrodor.lifeline.util;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.location.Location;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.db.DBHelper;
import com.obrodor.lifeline.model.GeofencesData;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.GeofencesTracking;

import java.util.ArrayList;
import java.util.List;

/**
 * Listener for geofence transition changes.
 *
 * Receives geofence transition events from Location Services in the form of an Intent containing
 * the transition type and geofence id(s) that triggered the transition. Transitions are
 * recorded and reported as notifications.
 */
public class GeofenceTransitionsIntentService extends IntentService {

    protected static final String TAG = "GoogleTransitionsIS";
    protected GoogleLocationUtil mGoogleLocationUtil;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    Resources mResources;
    protected DBHelper dbHelper;
    /**
     * Left null until the first exit from the myLocation geofence, then replaced with a new
     * instance on each such exit.
     */
    protected GoogleGeofenceUtil mGoogleGeofenceUtil;
    protected GoogleApiHelper mGoogleApiHelper;

    /**
     * Sets an identifier for the service
     */
    public GeofenceTransitionsIntentService() {
        super(TAG);
    }
    public void onCreate(){
        super.onCreate();
        Log.d(TAG, "onCreate: ");
        // This is the same preferences file GoogleApiHelper opens, so the snooze_notifications
        // value checked in hasNotification comes from that shared store.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();
        // Each service instance makes its own helper, whose constructor starts connecting the
        // location client; the same helper is later passed to GoogleLocationUtil and to any
        // GoogleGeofenceUtil built for an exit.
        mGoogleApiHelper = new GoogleApiHelper(
                this);

        mGoogleLocationUtil = new GoogleLocationUtil(this, mGoogleApiHelper);
        dbHelper = new DBHelper(this);
        mResources = getResources();
    }

    /**
     * Handles incoming intents.
     * @param intent sent by Location Services.
     */
    @Override
    protected void onHandleIntent(Intent intent) {
        if (intent != null) {
            Bundle bundle = intent.getExtras();

            if (bundle != null) {
                for (String key : bundle.keySet()) {
                    Object value = bundle.get(key);
                }
            }

            GeofencingEvent geofencingEvent = GeofencingEvent.fromIntent(intent);

            // Stop on geofencing errors.
            if (geofencingEvent.hasError()) {
                // An error event carries no usable transition, so only the error text is logged
                // and nothing is tracked or notified.
                String errorMessage = GeofenceErrorMessages.getErrorString(this,
                        geofencingEvent.getErrorCode());
                Log.e(TAG, errorMessage);
                return;
            }

            int geofenceTransition = geofencingEvent.getGeofenceTransition();

            // Test that the reported transition was of interest.
            if (geofenceTransition == Geofence.GEOFENCE_TRANSITION_ENTER || geofenceTransition == Geofence.GEOFENCE_TRANSITION_EXIT) {

                // Get the geofences that were triggered. A single event can trigger multiple geofences.
                List<Geofence> triggeringGeofences = geofencingEvent.getTriggeringGeofences();

                // A match on myLocation sends the whole event down this branch, so other geofences
                // triggered in the same event are not tracked here.
                if(getMyGeofence(this, geofenceTransition, triggeringGeofences)){
                    Log.d(TAG, "onHandleIntent: Exit My Geofence");
                    switch (geofenceTransition) {
                        case Geofence.GEOFENCE_TRANSITION_ENTER:
                            Log.d(TAG, "getMyGeofence: enter");
                            break;
                        case Geofence.GEOFENCE_TRANSITION_EXIT:
                            Log.d(TAG, "getMyGeofence: exit");
                            // The triggering location is read under its platform extra key when
                            // present; without it the three-argument constructor is used instead.
                            if (intent.hasExtra("com.google.android.location.intent.extra.triggering_location")) {
                                Location location = (Location) intent.getExtras().get("com.google.android.location.intent.extra.triggering_location");
                                mGoogleGeofenceUtil = new
                                        GoogleGeofenceUtil(this, mGoogleApiHelper,
                                        mGoogleLocationUtil, location);
                            }else {
                                mGoogleGeofenceUtil = new
                                        GoogleGeofenceUtil(this, mGoogleApiHelper,
                                        mGoogleLocationUtil);
                            }
                            break;
                    }

                }else {
                    // Handing off here lets onHandleIntent return at once, while the database and
                    // notification work runs later on its own thread.
                    trackingGeofeStatus(geofenceTransition, triggeringGeofences);
                }
            } else {
                // Log the error.
                Log.e(TAG, getString(R.string.geofence_transition_invalid_type,
                        geofenceTransition));
            }
        }
    }

    /**
     * Gets transition details and returns them as a formatted string.
     *
     * @param context               The app context.
     * @param geofenceTransition    The ID of the geofence transition.
     * @param triggeringGeofences   The geofence(s) triggered.
     * @return                      The transition details formatted as String.
     */
    private String getGeofenceTransitionDetails(
            Context context,
            int geofenceTransition,
            List<Geofence> triggeringGeofences) {

        String geofenceTransitionString = getTransitionString(geofenceTransition);

        // Get the Ids of each geofence that was triggered.
        ArrayList triggeringGeofencesIdsList = new ArrayList();
        for (Geofence geofence : triggeringGeofences) {
            triggeringGeofencesIdsList.add(geofence.getRequestId());
        }
        String triggeringGeofencesIdsString = TextUtils.join(", ",  triggeringGeofencesIdsList);

        // Example: an exit triggered by ids 5_home and 7_work yields the exited string followed by
        // ": 5_home, 7_work".
        return geofenceTransitionString + ": " + triggeringGeofencesIdsString;
    }

    /**
     * Each call starts a fresh HandlerThread that handles the given geofences in list order after
     * a 100 ms delay and then quits, so one thread serves one batch.
     */
    private void trackingGeofeStatus(final int geofenceTransition,
                                     final List<Geofence> triggeringGeofences){
        Log.d(TAG, "trackingGeofeStatus: "+getTransitionString
                (geofenceTransition));
        final HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        // run stuff on a separate thread after 100 ms
        handler.postDelayed(
                new Runnable() {
                    @Override
                    public void run() { for (Geofence geofence : triggeringGeofences) {

                        // Request ids have the form "<id>_<type>"
                        String data = geofence.getRequestId();
                        // Each request id must contain an underscore; the id is the text before
                        // the first one and the type is everything after it, so "12_global" gives
                        // "12" and "global", and "12_a_b" gives "12" and "a_b". With no
                        // underscore, indexOf returns -1 and substring(0, -1) throws.
                        String id = data.substring(0, data.indexOf("_"));
                        String type = data.substring(data.indexOf("_")+1);
                        GeofencesTracking tracking = new
                                GeofencesTracking();
                        tracking.setGeofence_id(id);

                        tracking.setType(type);
                        // The action is stored as the transition constant in decimal text, as
                        // String.valueOf produces it.
                        tracking.setAction(String.valueOf
                                (geofenceTransition));
                        // The notification check runs before addTracking, so its status lookup
                        // happens before this transition's row is inserted.
                        hasNotification(geofenceTransition, geofence.getRequestId());
                        dbHelper.addTracking(tracking);


                    }
                    // The looper is quit only after every geofence in the list has been handled,
                    // which lets the thread end.
                    handlerThread.quit();
                    }
                },
                100);

    }

    /**
     * Returns true as soon as one triggering geofence has the request id myLocation, and false for
     * an empty list or no match; only the ids are examined.
     */
    private boolean getMyGeofence(Context context,
                                  int geofenceTransition,
                                  List<Geofence> triggeringGeofences){
        for (Geofence geofence : triggeringGeofences) {
            if(geofence.getRequestId().equals("myLocation")){
                return true;
            }
        }

        return false;
    }

    /**
     * q is the full request id, and the data, location and tracking status are all looked up by
     * it; when no data row is found nothing is sent.
     */
    private void hasNotification(int geofenceTransition, String q){
        GeofencesData data = dbHelper.findData(q);
        GeofencesLocations locations = dbHelper.findLocation(q);

        int tracking = dbHelper.findTrackingStatus(q, geofenceTransition);
        if(data != null){
            switch (geofenceTransition) {
                case Geofence.GEOFENCE_TRANSITION_ENTER:
                    // On enter, a notification is sent only when the tracking status is 0; a
                    // question flag of "1" sends the question in place of the enter message and is
                    // not checked against the snooze setting.
                    if(tracking == 0){
                        if(data.getQuestion_flag() != null && data.getQuestion_flag().equals("1")){
                            if(data.getQuestion() != null){
                                LifeLineApp.sendNotificationQuestion(data,
                                        locations.getSub_type());
                            }

                        }else {
                            if(data.getMsg_enter() != null){
                                // Global-type entries stay silent while snooze_notifications is
                                // "1" (the default read is "0"); other types notify regardless of
                                // that setting.
                                if(data.getType().equals("global")){
                                    if(mSettings.getString("snooze_notifications", "0").equals("1")){
                                        return;
                                    }
                                }
                                LifeLineApp.sendNotification(data, data.getMsg_enter(), locations.getSub_type());
                            }
                        }

                    }
                    break;
                case Geofence.GEOFENCE_TRANSITION_EXIT:
                    // On exit, a status of 2 suppresses the leave message; any other status lets
                    // it through under the same global snooze rule as enter.
                    if(tracking == 2){
                        return;
                    }
                    if(data.getMsg_leave() != null){
                        if(data.getType().equals("global")){
                            if(mSettings.getString("snooze_notifications", "0").equals("1")){
                                return;
                            }
                        }
                        LifeLineApp.sendNotification(data, data.getMsg_leave(), locations.getSub_type());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Maps geofence transition types to their human-readable equivalents.
     *
     * @param transitionType    A transition type constant defined in Geofence
     * @return                  A String indicating the type of transition
     */
    private String getTransitionString(int transitionType) {
        // Any other constant, such as a dwell transition, falls back to the unknown-transition
        // string.
        switch (transitionType) {
            case Geofence.GEOFENCE_TRANSITION_ENTER:
                return getResources().getString(R.string.geofence_transition_entered);
            case Geofence.GEOFENCE_TRANSITION_EXIT:
                return getResources().getString(R.string.geofence_transition_exited);
            default:
                return getResources().getString(R.string.unknown_geofence_transition);
        }
    }
}
