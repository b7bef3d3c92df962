/*
 * Extras on the tap intent choose the answer code and the link to open. A row recording the
 * response is stored through DBHelper, and the notification is cancelled when an id is given.
 * updateTracking then reads all stored rows on a short-lived background thread, converts action
 * codes to text and posts them through Retrofit. A deep link opens only when an answer extra was
 * present.
 */
package com.obrodor.lifeline.util;

import android.app.IntentService;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.util.Log;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.api.GeofenceClient;
import com.obrodor.lifeline.api.GeofencesTrackingBody;
import com.obrodor.lifeline.api.Response;
import com.obrodor.lifeline.db.DBHelper;
import com.obrodor.lifeline.model.GeofencesTracking;

import java.util.List;

import retrofit.Callback;
import retrofit.RetrofitError;

/**
 * Handles a tap on a notification action. It stores a tracking row, dismisses the notification,
 * uploads every stored tracking row and opens the answer's link.
 */
public class NotificationHandlerService extends IntentService {
    public static final String TAG = NotificationHandlerService.class.getSimpleName();
    protected DBHelper dbHelper;
    SharedPreferences mSettings;

    public NotificationHandlerService() {
        super(TAG);
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle bundle = intent.getExtras();
        String id = bundle.getString("id");
        String type = bundle.getString("type");
        String message = bundle.getString("message");
        // Zero means no notification id was passed, so nothing is cancelled.
        int dismissID = 0;
        if(intent.hasExtra("id_notification")) {
            dismissID = bundle.getInt("id_notification");
        }
        boolean isGeofence = bundle.getBoolean("is_geofence");

        mSettings = getApplicationContext().getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);

        Uri defaultNavigateTo = Uri.parse("llr://LiveMapScreen");
        String action = "";
        Uri navigateTo = null;
        // red1, red2 and red3 are checked in order, so the last one present sets the answer. For
        // example, with red1 holding a link and red3 empty, the answer is "3" but the link stays
        // red1's.
        if(intent.hasExtra("red1")) {
            if(bundle.getString("red1") != null && !bundle.getString("red1").equals("")) {
                navigateTo = Uri.parse(bundle.getString("red1"));
            }
            action = "1";
        }
        if(intent.hasExtra("red2")) {
            if(bundle.getString("red2") != null && !bundle.getString("red2").equals("")) {
                navigateTo = Uri.parse(bundle.getString("red2"));
            }
            action = "2";
        }
        if(intent.hasExtra("red3")) {
            Log.d(TAG, "onHandleIntent3: " + bundle.getString("red3"));
            if(bundle.getString("red3") != null && !bundle.getString("red3").equals("")) {
                navigateTo = Uri.parse(bundle.getString("red3"));
            }
            action = "3";
        }
        dbHelper = new DBHelper(this);
        GeofencesTracking geofencesTracking = new GeofencesTracking();
        geofencesTracking.setGeofence_id(id);
        geofencesTracking.setType(type);
        // Code "3" marks a response; updateTracking later turns it into text.
        geofencesTracking.setAction("3");
        geofencesTracking.setAnswer(action);
        geofencesTracking.setMessage(message);
        geofencesTracking.setGeofence(isGeofence);
        dbHelper.addTracking(geofencesTracking);
        if(dismissID != 0) {
            dissmiss(dismissID);
        }
        updateTracking();
        // An answer opens its link, or the live map, as a deep link.
        if (!action.equals("")) {
            startActivity(new Intent(Intent.ACTION_VIEW, navigateTo != null ? navigateTo : defaultNavigateTo).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }

    /**
     * Waits 100 ms on a new HandlerThread, then uploads the rows returned by getTackingRecords.
     */
    public void  updateTracking() {

        final HandlerThread handlerThread = new HandlerThread("MyHandlerThread");
        handlerThread.start();
        Looper looper = handlerThread.getLooper();
        Handler handler = new Handler(looper);
        // Every row gets the current member_id before upload.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                List<GeofencesTracking> records = dbHelper.getTackingRecords();
                String member_id = mSettings.getString("member_id", "");
                for (GeofencesTracking record : records) {
                    record.setMember_id(member_id);
                    if (record.getAction() != null) {
                        // Codes "1", "2" and "3" become the entered, exited and response strings.
                        // Other codes are sent as they are.
                        switch (record.getAction()) {
                            case "1":
                                record.setAction(getApplicationContext().getResources().getString(R.string.geofence_transition_entered));
                                break;
                            case "2":
                                record.setAction(getApplicationContext().getResources().getString(R.string.geofence_transition_exited));
                                break;
                            case "3":
                                record.setAction(getApplicationContext().getResources().getString(R.string.geofence_transition_response));
                                break;
                        }
                    }
                }
                // The request is asynchronous, and both callbacks only log.
                if (records.size() > 0) {
                    GeofenceClient geofencesClient = LifeLineApp.getRestAdapterV4().create(GeofenceClient.class);
                    GeofencesTrackingBody body = new GeofencesTrackingBody(records);
                    geofencesClient.tracking(LifeLineApp.AUTH_TOKEN, body, new Callback<Response>() {
                        @Override
                        public void success(Response geofencesResponse, retrofit.client.Response response) {
                            Log.d(TAG, "success: ");
                        }

                        @Override
                        public void failure(RetrofitError error) {
                            Log.d(TAG, "failure: ");
                        }
                    });
                    Log.d(TAG, "updateTracking: ");
                }
                // The thread quits after the request is queued. Retrofit callbacks do not run on
                // this looper.
                handlerThread.quit();
            }
        }, 100);
    }

    private void dissmiss(int id) {
        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        notificationManager.cancel(id);
    }
}
