/*
 * Sends a throttled, filtered location fix each time the platform delivers a location intent.
 * Fixes that arrive inside the update interval are buffered in LifeLineApp.mLocationsList; once
 * the interval has passed, the buffer is drained, filtered and sorted by accuracy, and one fix
 * becomes a JSON record queued in LifeLineApp.updatesLocationsList. A stored alert in a terminal
 * status sets LifeLineApp.updateLocationStop, which makes the upload step cancel the pending
 * location intent instead of sending. The service reads and writes many LifeLineApp statics, so
 * their values carry over from one intent to the next.
 */
package com.obrodor.lifeline.util;

import android.app.IntentService;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationManager;
import android.util.Log;

import com.obrodor.lifeline.LifeLineApp;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class LocationReceiver extends IntentService implements SensorEventListener {
    public static final String TAG = LocationReceiver.class.getSimpleName();
    GoogleApiHelper mGoogleApiHelper;
    Timer mTimer;
    GoogleLocationUtil mGoogleLocationUtil;
    SensorManager mSensorManager;
    Sensor mPressureSensor;
    SharedPreferences mSettings;
    SharedPreferences.Editor mEditor;
    /**
     * Reused scratch list. It is cleared and refilled from the shared buffer on each interval, so
     * entries never survive between intents.
     */
    ArrayList<Location> localLocationList = new ArrayList<>();

    public LocationReceiver() {
        super("LocationReceiver");
    }

    @Override
    public void onCreate() {
        super.onCreate();
        Log.d(TAG, "onCreate: ");
    }

    public static final String TIMES_LOCATION = "timeslocation";

    /**
     * The alert JSON is checked before the location is handled, so a terminal status affects this
     * same intent's updateLocation call.
     */
    @Override
    protected void onHandleIntent(Intent intent) {

        LifeLineApp.monitoringMode = false;

        Location location = (Location) intent.getExtras().get(LocationManager.KEY_LOCATION_CHANGED);
        mSettings = getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", MODE_PRIVATE);
        mEditor = mSettings.edit();
        if (mSettings.contains("active_alert")) {
            String alert = mSettings.getString("active_alert", "0");
            JSONObject data = null;
            try {
                data = new JSONObject(alert);
                String status = data.getString("status");
                if (status.equals("autocancelled")
                        || status.equals("verified")
                        || status.equals("cancelled")
                        || status.equals("autoclear")
                        || status.equals("cleared")
                        || status.equals("autoresolve")
                        || status.equals("terminate")
                        || status.equals("autoterminate")
                        || status.equals("autoverification")) {
                    LifeLineApp.updateLocationStop = true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }
        Calendar c = Calendar.getInstance();
        if (location != null) {
            // A zero timestamp means no fix has been seen yet. Storing now makes the check below
            // fail for this first fix (0 ms elapsed), so it is buffered rather than sent.
            if(mSettings.getLong(TIMES_LOCATION, 0) == 0){
                mEditor.putLong(TIMES_LOCATION, c.getTimeInMillis());
                mEditor.apply();
            }
            String uniqueKey = mSettings.getString("uniqueKey", "");
            Location prevLocation = LifeLineApp.previousLocation;
            // The stored timestamp marks the last send. For example, with a 60000 ms interval, a
            // fix 59000 ms after it is buffered and one 60000 ms after it is sent.
            if (c.getTimeInMillis() - mSettings.getLong(TIMES_LOCATION, 0) >= LifeLineApp.UPDATE_INTERVAL_IN_MILLISECONDS_SERVICE) {
                mEditor.putLong(TIMES_LOCATION, c.getTimeInMillis());
                mEditor.apply();
                startSensor();

                // The current fix joins the buffer before the drain, so it is also a candidate.
                LifeLineApp.mLocationsList.add(location);
                // The shared buffer is moved into localLocationList, which is cleared first.
                localLocationList.clear();
                localLocationList.addAll(LifeLineApp.mLocationsList);
                LifeLineApp.mLocationsList.clear();
                Iterator it = localLocationList.iterator();

                boolean containGPS = false;
                Location loc2;
                // Drops the first fix when no previous location exists. It also drops any gps fix
                // whose coordinates exactly match the previous kept gps fix. For example, with no
                // previous location and gps fixes A, A, B: the first A is removed and becomes the
                // reference, the second A matches it and is removed, and B is kept.
                while (it.hasNext()) {
                    loc2 = (Location) it.next();
                    if (loc2.getProvider().contains("gps")) {
                        containGPS = true;
                    }

                    if (prevLocation == null) {
                        it.remove();

                    } else if (prevLocation.getProvider().contains("gps") && loc2.getProvider().contains("gps")) {
                        if(prevLocation.getLatitude() == loc2.getLatitude() && prevLocation.getLongitude() == loc2.getLongitude()) {
                            it.remove();
                            continue;
                        }
                    }
                    prevLocation = loc2;
                }
                // If any gps fix was seen, every non-gps fix is discarded, so network fixes never
                // compete with gps ones.
                if (containGPS) {
                    it = localLocationList.iterator();
                    while (it.hasNext()) {
                        Location loc3 = (Location) it.next();
                        if (!loc3.getProvider().contains("gps")) {
                            it.remove();
                        }
                    }
                }
                if (localLocationList.size() > 0) {
                Collections.sort(localLocationList, new Comparator<Location>() {

                    @Override
                    public int compare(final Location loc1, final Location loc2) {
                        // Ascending accuracy radius, so index 0 is the most accurate fix.
                        return Float.compare(loc1.getAccuracy(), loc2.getAccuracy());
                    }
                });
                    Location finalLocation = localLocationList.get(0);
                    // The stored previous location is the fix that triggered this intent, not the
                    // one chosen for sending.
                    LifeLineApp.previousLocation = location;
                    updateLocation(finalLocation, uniqueKey);
                } else {
                    // With nothing left after filtering, the fix sent is the last reference from
                    // the loop, or LifeLineApp.previousLocation if the list was empty.
                    LifeLineApp.previousLocation = prevLocation;
                    updateLocation(prevLocation, uniqueKey);
                }
            } else {
                LifeLineApp.mLocationsList.add(location);
            }
        }

    }

    /**
     * Registers for pressure readings only on devices that report a pressure sensor. Otherwise
     * mPressureSensor stays null and no pressure field is sent.
     */
    private void startSensor() {
        mSensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        List<Sensor> sensorList = mSensorManager.getSensorList(Sensor.TYPE_PRESSURE);
        if (sensorList.size() > 0) {
            mPressureSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_PRESSURE);
            mSensorManager.registerListener(this, mPressureSensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    /**
     * Builds one upload record and then either sends the queue or stops updates. The UPDATE_TIMES
     * counter is shared across intents.
     */
    public void updateLocation(Location location, String id) {
        Log.d(TAG, "updateLocation: ");
        // After MAX_UPDATES_TIMES sends, high-accuracy mode is turned off. Every later call then
        // runs stopUpdates(false), which restarts updates through LifeLineApp.
        LifeLineApp.UPDATE_TIMES++;
        if (LifeLineApp.UPDATE_TIMES > LifeLineApp.MAX_UPDATES_TIMES) {
            LifeLineApp.UPDATE_HIGH_ACCURACY = false;
        }
        if (!LifeLineApp.UPDATE_HIGH_ACCURACY)
            stopUpdates(false);

        // The timestamp is local device time at send, not the fix time.
        String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(Calendar.getInstance().getTime());
        JSONObject obj = new JSONObject();
        try {
            obj.put("_method", "put");
            obj.put("id_", id);
            obj.put("lat", location.getLatitude());
            obj.put("lon", location.getLongitude());
            obj.put("source", location.getProvider());
            obj.put("timestamp", time);
            if (location.hasAccuracy()) {
                obj.put("horizontal_accuracy", location.getAccuracy());
            }

            if (location.hasSpeed()) {
                obj.put("speed", location.getSpeed());
            }

            if (location.hasAltitude()) {
                obj.put("altitude", location.getAltitude());
            }

            if (location.hasBearing()) {
                obj.put("bearing", location.getBearing());
            }

            // Sends whatever pressure reading onSensorChanged last stored in LifeLineApp.
            if (mPressureSensor != null) {
                obj.put("barometric_pressure", LifeLineApp.BAROMETRIC_PRESSURE);
            }

            Log.d(TAG, "updateLocation: " + obj.toString());
            LifeLineApp.updatesLocationsList.add(obj);
        } catch (JSONException e) {
            Log.e("JSONException", e.toString());
        }

        // The stop flag set from the alert status takes priority over sending the queued records.
        if (LifeLineApp.updateLocationStop) {
            stopUpdates(LifeLineApp.updateLocationStop);
        } else {
            LifeLineApp.updateLocations();
        }

    }

    /**
     * Stops the pending-intent updates once the Google API client connects. With isRemoteStop
     * false it restarts them; with true it cancels the pending intent and marks tracking stopped.
     */
    private void stopUpdates(final boolean isRemoteStop) {
        Log.d(TAG, "stopUpdates: ");
        mGoogleApiHelper = new GoogleApiHelper(getApplicationContext());
        mGoogleLocationUtil = new GoogleLocationUtil(getApplicationContext(), mGoogleApiHelper, true);
        mGoogleLocationUtil.setPendingIntent(LifeLineApp.getPendingLocation());
        // Polls every 100 ms after a 100 ms delay. The timer cancels itself only after it sees a
        // connection.
        final Timer timer = new Timer();
        mTimer = timer;
        // Poll until the API client is connected, then stop the pending updates
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (mGoogleApiHelper.isConnected()) {
                    mGoogleLocationUtil.stopLocationUpdatesPending();
                    if (!isRemoteStop) {
                        LifeLineApp.get().restartLocationUpdates();
                    } else {
                        LifeLineApp.getPendingLocation().cancel();
                        LifeLineApp.locationPending = null;
                        LifeLineApp.isStoped = true;
                    }
                    timer.cancel();
                    mTimer = null;
                }
            }
        }, 100L, 100L);

    }


    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

    /**
     * Keeps the first reading and unregisters at once, so each interval takes a single pressure
     * sample.
     */
    @Override
    public void onSensorChanged(SensorEvent event) {
        LifeLineApp.BAROMETRIC_PRESSURE = event.values[0];
        mSensorManager.unregisterListener(this);
    }
}
