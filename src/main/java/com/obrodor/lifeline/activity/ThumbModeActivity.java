/*
 * Runs a hold-to-monitor safety screen. While the user keeps a finger on the screen, the activity
 * reports location; lifting the finger sends a triggered alert and opens DisarmActivity. onCreate
 * wires up location, a pressure sensor, shared preferences, a random alert id, a touch listener
 * and a call-state listener, and a "passive" message is sent once the location helper connects.
 * Each outgoing message is built as a JSON object on a new background thread, stored under
 * "active_alert" in preferences and passed to SendMessageTask. status, thumbDown, cancel,
 * mCurrentLocation and uniqueKey are shared between the UI thread, handler callbacks and these
 * worker threads.
 */
package com.obrodor.lifeline.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.AnimationDrawable;
import android.location.Location;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.android.volley.AuthFailureError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.obrodor.lifeline.Analytics;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.databinding.ActivityThumbModeBinding;
import com.obrodor.lifeline.util.GoogleLocationUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Thumb Mode
 */

public class ThumbModeActivity extends BaseActivity implements GoogleLocationUtil.OnLocationChanged {

    public static final String TAG = "ThumbMode";
    /**
     * Created in onCreate from mSettings and reused by every send; each send overwrites the same
     * "active_alert" key.
     */
    SharedPreferences.Editor mEditor;
    /**
     * True from finger down until the trigger is sent or the no-internet dialog is confirmed; it
     * gates the finger-up handler and the repeating vibration.
     */
    boolean thumbDown = false;
    Vibrator v;
    Activity mActivity;
    AnimationDrawable thumbGif;
    SharedPreferences mSettings;
    /**
     * Generated once per activity instance, so every message this screen sends (passive, armed,
     * triggered, autocancelled) carries the same alert_id.
     */
    UUID uniqueKey;
    /**
     * Worker threads read this field when they run, not when they are created, so a message
     * carries whatever status is current at that moment.
     */
    String status = "";
    Handler handler;
    Thread thread;
    /**
     * Set by onStop or by a rejected touch; the delayed runnable in startThumbLocationUpdates
     * checks it and skips starting pending updates when it is true.
     */
    boolean cancel = false;
    /**
     * Allows exactly one retry after the first failed server poll; it is never reset, so later
     * failures in this instance go straight to the dialog.
     */
    boolean firstPing = false;
    /**
     * Reset on every finger down; the finger-up handler subtracts it to measure how long the thumb
     * was held.
     */
    long startTime = System.currentTimeMillis();
    Analytics mAnalytics;
    private ActivityThumbModeBinding binding;
    private PhoneStateListener phoneStateListener;
    private FirebaseAnalytics mFirebaseAnalytics;

    /**
     * Calls super first and then reports the cancellation. The home arrow and an incoming ringing
     * call both route here, so all three send the same "autocancelled" message.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Log.d(TAG, "onBackPressed: ");
        // Set before the thread starts so the worker reads "autocancelled" when it builds the
        // payload.
        status = "autocancelled";
        thumbDown = false;
        Thread thread = new Thread(new Runnable() {
            public void run() {
                try {
                    Log.d(TAG, "run: ");
                    JSONObject location = new JSONObject();
                    // Re-reads the location on the worker thread, so the cancel message uses the
                    // latest fix rather than the one held at finger down.
                    mCurrentLocation = mGoogleLocationUtil.getLocation();
                    geocodeAddress(mCurrentLocation, mActivity);
                    location.put("type", "passive");
                    location.put("alert_id", uniqueKey.toString());
                    location.put("organization_id", mSettings.getString("organization_id", "1"));
                    location.put("member_id", mSettings.getString("member_id", ""));
                    location.put("status", status);
                    location.put("lat", mCurrentLocation.getLatitude());
                    location.put("is_us", String.valueOf(LifeLineApp.isUSA));
                    location.put("country", LifeLineApp.country);
                    location.put("lon", mCurrentLocation.getLongitude());
                    // apply() writes asynchronously and replaces any earlier alert stored under
                    // this key.
                    mEditor.putString("active_alert", location.toString());
                    mEditor.apply();
                    LifeLineApp.get().new SendMessageTask().execute(location);
                } catch (JSONException e) {
                    Log.e("SQS Message Error", e.toString());
                }
            }
        });
        thread.start();

        checkPermissionCamera(mActivity);

    }

    @Override
    protected void onResume() {
        super.onResume();
        mAnalytics.logScreenView("thumb mode");
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Sends the toolbar up arrow through onBackPressed, so it cancels exactly like the system
        // back button.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        // View binding inflates the layout; every later UI access goes through binding.
        binding = ActivityThumbModeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        Log.d(TAG, "onCreate: 1");
        mActivity = this;
        mAnalytics = new Analytics(mActivity);
        binding.thumbModeTb.getBackground().setAlpha(0);
        setSupportActionBar(binding.thumbModeTb);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        getSupportActionBar().setHomeAsUpIndicator(R.drawable.back_arrow_white);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Keeps the screen awake, because the user may hold their thumb down for minutes.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        // This progress dialog stays up until the location helper connects or the first location
        // change arrives; both paths dismiss it.
        LifeLineApp.get().setProgressDialog(mActivity, "Getting Location...");

        status = "passive";
        //Google Location Util Setup

        Log.d(TAG, "onCreate: 2");
        // The API helper must exist before the GoogleLocationUtil below is constructed, because
        // its constructor receives mGoogleApiHelper.
        startGoogleApiHelper(mActivity);
        startSensor();
        Log.d(TAG, "onCreate: 3");
        // An anonymous subclass whose handleOnConnected sends the first "passive" report as soon
        // as a location is available.
        mGoogleLocationUtil = new GoogleLocationUtil(mActivity, mGoogleApiHelper) {
            @Override
            public void handleOnConnected() {
                super.handleOnConnected();

                LifeLineApp.get().dismissProgressDialog();
                // Takes the first fix the moment the client connects; later fixes arrive through
                // handleOnLocationChanged.
                mCurrentLocation = mGoogleLocationUtil.getLocation();
                geocodeAddress(mCurrentLocation, ThumbModeActivity.this.mActivity);
                Thread thread = new Thread(new Runnable() {
                    public void run() {
                        try {
                            Log.d(TAG, "run: 1");
                            JSONObject location = new JSONObject();

                            location.put("type", "passive");
                            location.put("alert_id", uniqueKey.toString());
                            location.put("organization_id", mSettings.getString("organization_id", "1"));
                            location.put("member_id", mSettings.getString("member_id", ""));
                            location.put("status", status);
                            location.put("lat", mCurrentLocation.getLatitude());
                            location.put("lon", mCurrentLocation.getLongitude());
                            location.put("is_us", String.valueOf(LifeLineApp.isUSA));
                            location.put("country", LifeLineApp.country);
                            location.put("source", mCurrentLocation.getProvider());

                            // The optional fields below are added only when the Location reports
                            // them, so a missing key means no value rather than zero.
                            if (mCurrentLocation.hasAccuracy()){
                                location.put("horizontal_accuracy", mCurrentLocation.getAccuracy());
                            }

                            if (mCurrentLocation.hasSpeed()){
                                location.put("speed", mCurrentLocation.getSpeed());
                            }

                            if (mCurrentLocation.hasAltitude()){
                                location.put("altitude", mCurrentLocation.getAltitude());
                            }

                            if (mCurrentLocation.hasBearing()){
                                location.put("bearing", mCurrentLocation.getBearing());
                            }

                            // Pressure comes from a static value on LifeLineApp and is included
                            // only when a pressure sensor was found.
                            if (mPressureSensor != null) {
                                location.put("barometric_pressure", LifeLineApp.BAROMETRIC_PRESSURE);
                            }

                            mEditor.putString("active_alert", location.toString());
                            mEditor.apply();
                            Log.d(TAG, "run: 2");
                            LifeLineApp.get().new SendMessageTask().execute(location);
                            Log.d(TAG, "run: 3");

                            Bundle bundle = new Bundle();
                            bundle.putString("member_id", mSettings.getString("member_id", ""));
                            bundle.putString("organization_name", mSettings.getString("organization_name", ""));
                            bundle.putString("type", "Passive");
                            mFirebaseAnalytics.logEvent("custom_event", bundle);

                        } catch (JSONException e) {
                            Log.e("SQS Message Error", e.toString());
                        }
                    }
                });
                thread.start();
            }
        };
        // Sends location changes to this activity's handleOnLocationChanged, which replaces
        // mCurrentLocation.
        mGoogleLocationUtil.setOnLocationChangeHandle(this);
        Log.d(TAG, "onCreate: 4");

        // Private preference file shared by every send; uniqueKey, previous_lat/lon and
        // active_alert all live here.
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", Context.MODE_PRIVATE);
        mEditor = mSettings.edit();

        uniqueKey = UUID.randomUUID();
        v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // Get WiFi Status
        WifiManager wifiManager = (WifiManager) getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        // Disabled Wi-Fi only triggers a red snackbar warning; monitoring still works.
        if (!wifiManager.isWifiEnabled()) {
            LifeLineApp.showRedSnackBar(mActivity, getResources().getString(R.string.snackbar_wifiDisable), 0);
        }
        Log.d(TAG, "onCreate: 5");
        checkPermissionCamera(mActivity);

        Log.d(TAG, "onCreate: 6");
        // Listens on the whole content view, and every branch returns true, so the view receives
        // the full down/up gesture.
        getWindow().getDecorView().findViewById(android.R.id.content).setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View arg0, MotionEvent event) {
                Log.d(TAG, "onTouch: 1");
                // Rejects touches while the activity is finishing or the Google API client is
                // disconnected. Clearing thumbDown here means a later finger up cannot send a
                // trigger.
                if (mActivity == null || mActivity.isFinishing() || !mGoogleApiHelper.isConnected()) {
                    cancel = true;
                    thumbDown = false;
                    return true;
                }
                Log.d(TAG, "onTouch: 2");

                // Finger Down
                if (event.getAction() == MotionEvent.ACTION_DOWN) {
                    Log.d(TAG, "onTouch: ");
                    binding.thumbModeTitleTv.setText(getResources().getString(R.string.title_monitoring));
                    binding.thumbModeInstruction.setVisibility(View.INVISIBLE);

                    startTime = System.currentTimeMillis();
                    mCurrentLocation = mGoogleLocationUtil.getLocation();
                    geocodeAddress(mCurrentLocation, mActivity);

                    // Cleared before scheduling the delayed location updates, so they start after
                    // 10 s unless onStop sets it again first.
                    cancel = false;
                    startThumbLocationUpdates();

                    mAnalytics.logInteractionEvent("ux", "thumb mode start");
                    // Must be assigned before the thread starts, so the thread sends "armed"
                    // rather than "passive".
                    status = "armed";
                    Thread thread = new Thread(new Runnable() {
                        public void run() {
                            try {

                                JSONObject location = new JSONObject();
                                Log.d(TAG, "run: ");
                                location.put("type", "thumb");
                                location.put("alert_id", uniqueKey.toString());
                                location.put("organization_id", mSettings.getString("organization_id", "1"));
                                location.put("member_id", mSettings.getString("member_id", ""));
                                location.put("status", status);
                                location.put("lat", mCurrentLocation.getLatitude());
                                location.put("lon", mCurrentLocation.getLongitude());
                                location.put("is_us", String.valueOf(LifeLineApp.isUSA));
                                location.put("country", LifeLineApp.country);
                                location.put("source", mCurrentLocation.getProvider());

                                if (mCurrentLocation.hasAccuracy()){
                                    location.put("horizontal_accuracy", mCurrentLocation.getAccuracy());
                                }

                                if (mCurrentLocation.hasSpeed()){
                                    location.put("speed", mCurrentLocation.getSpeed());
                                }

                                if (mCurrentLocation.hasAltitude()){
                                    location.put("altitude", mCurrentLocation.getAltitude());
                                }

                                if (mCurrentLocation.hasBearing()){
                                    location.put("bearing", mCurrentLocation.getBearing());
                                }

                                if (mPressureSensor != null) {
                                    location.put("barometric_pressure", LifeLineApp.BAROMETRIC_PRESSURE);
                                }

                                mEditor.putString("active_alert", location.toString());
                                mEditor.apply();

                                LifeLineApp.get().new SendMessageTask().execute(location);

                                Bundle bundle = new Bundle();
                                bundle.putString("member_id", mSettings.getString("member_id", ""));
                                bundle.putString("organization_name", mSettings.getString("organization_name", ""));
                                bundle.putString("type", "Thumb");
                                mFirebaseAnalytics.logEvent("custom_event", bundle);
                            } catch (JSONException e) {
                                Log.e("SQS Message Error", e.toString());
                            }
                        }
                    });
                    thread.start();
                    Log.d(TAG, "onTouch: 2");
                    setTitle("Monitoring");
                    v.vibrate(200);
                    // Starts a polling loop that repeats for as long as the server keeps
                    // answering.
                    testServerResponse();
                    binding.thumbModeIcon.setImageResource(R.drawable.thumb_gif_animation);
                    thumbGif = (AnimationDrawable) binding.thumbModeIcon.getDrawable();
                    thumbGif.start();
                    // Set before starting the haptic loop, because that loop stops as soon as it
                    // sees false.
                    thumbDown = true;
                    startThumbHapticFeedback();

                    // Hides the up arrow while armed; only the back button and finger up remain as
                    // exits.
                    getSupportActionBar().setDisplayHomeAsUpEnabled(false);
                    // Stores Current Lat & Lon
                    mEditor.putFloat("previous_lat", (float) mCurrentLocation.getLatitude());
                    mEditor.putFloat("previous_lon", (float) mCurrentLocation.getLongitude());
                    mEditor.commit();


                }

                // Finger Up
                else if (event.getAction() == MotionEvent.ACTION_UP) {
                    // Acts only if a valid finger down armed the screen, so a lift after a
                    // rejected touch does nothing.
                    if (thumbDown) {

                        // toSeconds truncates toward zero. A hold of 10,999 ms gives 10 s and the
                        // bucket "0-10 seconds"; a hold of 45,000 ms gives 45 s and the bucket
                        // "31-60 seconds".
                        long millis = System.currentTimeMillis() - startTime;
                        long seconds = TimeUnit.MILLISECONDS.toSeconds(millis);

                        Map<String, String> value = new HashMap<String, String>();

                        if (seconds <= 10) {
                            value.put("Time", "0-10 seconds");
                        } else if (seconds > 10 && seconds <= 30) {
                            value.put("Time", "11-30 seconds");
                        } else if (seconds > 30 && seconds <= 60) {
                            value.put("Time", "31-60 seconds");
                        } else if (seconds > 60 && seconds <= 120) {
                            value.put("Time", "61-120 seconds");
                        } else if (seconds > 120 && seconds <= 180) {
                            value.put("Time", "121-180 seconds");
                        } else if (seconds > 180 && seconds <= 240) {
                            value.put("Time", "181-240 seconds");
                        } else if (seconds > 240 && seconds <= 300) {
                            value.put("Time", "241-300 seconds");
                        } else if (seconds > 300) {
                            value.put("Time", "300+ seconds");
                        }

                        // Connectivity decides the path: online sends the trigger and opens the
                        // disarm screen, offline shows the blocking dialog.
                        if (LifeLineApp.isOnline(mActivity)) {

                            status = ("triggered");

                            Thread thread = new Thread(new Runnable() {
                                public void run() {
                                    try {
                                        // Geocoding runs on the worker thread using the location
                                        // held at this moment.
                                        geocodeAddress(mCurrentLocation, mActivity);
                                        JSONObject location = new JSONObject();
                                        location.put("type", "thumb");
                                        location.put("alert_id", uniqueKey.toString());
                                        // The organization_id default here is an empty string, not
                                        // the "1" used by the other sends.
                                        location.put("organization_id", mSettings.getString("organization_id", ""));
                                        location.put("member_id", mSettings.getString("member_id", ""));
                                        location.put("status", status);
                                        location.put("lat", mCurrentLocation.getLatitude());
                                        location.put("lon", mCurrentLocation.getLongitude());
                                        location.put("source", mCurrentLocation.getProvider());
                                        location.put("is_us", String.valueOf(LifeLineApp.isUSA));
                                        location.put("country", LifeLineApp.country);

                                        if (mCurrentLocation.hasAccuracy()){
                                            location.put("horizontal_accuracy", mCurrentLocation.getAccuracy());
                                        }

                                        if (mCurrentLocation.hasSpeed()){
                                            location.put("speed", mCurrentLocation.getSpeed());
                                        }

                                        if (mCurrentLocation.hasAltitude()){
                                            location.put("altitude", mCurrentLocation.getAltitude());
                                        }

                                        if (mCurrentLocation.hasBearing()){
                                            location.put("bearing", mCurrentLocation.getBearing());
                                        }

                                        if (mPressureSensor != null) {
                                            location.put("barometric_pressure", LifeLineApp.BAROMETRIC_PRESSURE);
                                        }

                                        mEditor.putString("active_alert", location.toString());
                                        mEditor.apply();

                                        LifeLineApp.get().new SendMessageTask().execute(location);
                                    } catch (JSONException e) {
                                        Log.e("SQS Message Error", e.toString());
                                    }
                                }
                            });
                            thread.start();

                            // Cleared before leaving so the pending haptic callback stops
                            // rescheduling itself.
                            thumbDown = false;
                            thumbGif.stop();
                            // DisarmActivity receives the same alert_id plus coordinates read on
                            // the UI thread right now. The trigger thread may still be running at
                            // this point.
                            Intent thumbModeActivity = new Intent(mActivity, DisarmActivity.class);
                            Bundle data = new Bundle();
                            data.putString("alert_id", uniqueKey.toString());
                            data.putDouble("lat", mCurrentLocation.getLatitude());
                            data.putDouble("lon", mCurrentLocation.getLongitude());
                            thumbModeActivity.putExtras(data);
                            startActivity(thumbModeActivity);
                            finish();

                        } else {
                            // thumbDown stays true here until the user presses OK in the dialog.
                            noInternetDialog();
                        }
                    }

                }
                return true;
            }
        });


        //cancels alert on phone call
        Log.d(TAG, "onCreate: 8");
        // Treats a ringing phone as a cancel: it runs the full onBackPressed path, which sends
        // "autocancelled" and closes the screen.
        phoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String incomingNumber) {
                if (state == TelephonyManager.CALL_STATE_RINGING) {
                    onBackPressed();
                }
                super.onCallStateChanged(state, incomingNumber);
            }
        };
        // getSystemService may return null on devices without telephony, so registration is
        // skipped there.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }


    }

    @Override
    protected void onActivityResult(final int requestCode, final int resultCode, final Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    @Override
    protected void onStop() {
        // stops pending location updates from being started
        cancel = true;
        super.onStop();
    }


    /**
     * Vibrates every 10 s while the thumb stays down. The finger-down handler gives the first
     * buzz, so a 25 s hold buzzes at 0, 10 and 20 s.
     */
    public void startThumbHapticFeedback() {
        // new Handler() binds to the calling thread's looper, here the main thread, so the
        // callback can read thumbDown safely.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Each run schedules the next run only while thumbDown is true; a false check ends
                // the chain.
                if (thumbDown) {
                    v.vibrate(200);
                    startThumbHapticFeedback();
                }
            }
        }, 10000);

    }

    // Update pending intent
    public void startThumbLocationUpdates() {

        // After a 10 s delay, and unless cancelled, stores the alert id under "uniqueKey" and
        // starts location updates delivered through LifeLineApp's pending location intent.
        final Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!cancel) {
                    // Written with commit() before updates start, so the key is already on disk
                    // when the first update arrives.
                    mEditor.putString("uniqueKey", uniqueKey.toString());
                    mEditor.commit();
                    mGoogleLocationUtil.setPendingIntent(LifeLineApp.getPendingLocation());
                    mGoogleLocationUtil.startLocationUpdatePending();
                }

            }
        }, 10000);
    }

    /**
     * Stops the pending-intent updates started above, then calls cancel() on the same pending
     * object from LifeLineApp.
     */
    public void stopThumbLocationUpdates() {
        mGoogleLocationUtil.setPendingIntent(LifeLineApp.getPendingLocation());
        mGoogleLocationUtil.stopLocationUpdatesPending();
        LifeLineApp.getPendingLocation().cancel();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Unregisters the same listener instance with LISTEN_NONE, which removes the call-state
        // callbacks registered in onCreate.
        TelephonyManager mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (mgr != null) {
            mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        }

    }


    /**
     * Polls API_URL + "meta" with the auth header. Each success immediately issues another
     * request, and failures show the no-internet dialog. Only the first failure in this activity
     * gets one retry.
     */
    private void testServerResponse() {
        //Create the Volley Request using anonymous inner classes
        JsonArrayRequest stringRequest = new JsonArrayRequest(LifeLineApp.API_URL + "meta",
                new Response.Listener<JSONArray>() { // Response Listener
                    @Override
                    public void onResponse(JSONArray response) {
                        // Keep polling the server
                        testServerResponse();
                    }
                }, new Response.ErrorListener() { // Error Listener
            @Override
            public void onErrorResponse(VolleyError error) {
                //Handle Errors
                //Display some information to the user
                Log.d("Error.Response", error.toString());
                // On the first error, sets firstPing and retries once. Every error after that
                // shows the dialog, but only while the activity is alive.
                if (!firstPing) {
                    testServerResponse();
                    firstPing = true;
                } else if (mActivity != null && !mActivity.isFinishing()) {
                    noInternetDialog();
                }

            }
        }) {

            /**
             * Passing some request headers
             * */
            @Override
            public Map<String, String> getHeaders() throws AuthFailureError {
                Map<String, String> headers = new HashMap<>();

                // Every poll authenticates with the app-wide token from LifeLineApp.
                headers.put("X-Auth-Token", LifeLineApp.AUTH_TOKEN);

                return headers;
            }

        };

        // When offline, no request is queued at all and the dialog shows straight away.
        if (LifeLineApp.isOnline(mActivity)) {
            LifeLineApp.get().getRequestQueue().add(stringRequest);
        } else {
            noInternetDialog();
        }

    }

    private void noInternetDialog() {
        // Nothing is shown when the activity is finishing.
        if (mActivity.isFinishing() || mActivity == null) {

        } else {
            // The dialog is not cancelable, so OK is the only way out. It clears thumbDown, which
            // stops the vibration, and finishes the activity.
            new AlertDialog.Builder(this)
                    .setTitle("No Internet Connection")
                    .setMessage("You have no internet connection. Safety mode canceled.")
                    .setCancelable(false)
                    .setPositiveButton("OK", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            thumbDown = false;
                            dialog.dismiss();
                            mActivity.finish();
                        }
                    })
                    .show();
        }
    }

    @Override
    public void handleOnLocationChanged(Location mCurrentLocation) {
        LifeLineApp.get().dismissProgressDialog();
        this.mCurrentLocation = mCurrentLocation;
    }

}
