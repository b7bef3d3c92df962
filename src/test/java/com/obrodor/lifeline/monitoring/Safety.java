package com.obrodor.lifeline.monitoring;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.BatteryManager;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.BaseActivity;
import com.obrodor.lifeline.activity.DisarmActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.SplashActivity;
import com.obrodor.lifeline.activity.ThumbModeActivity;
import com.obrodor.lifeline.util.PermissionUtil;
import com.obrodor.lifeline.util.StrobeRunner;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The phone of the safety-mode tests and the steps the member takes, from the launcher on. */
final class Safety {

    static final double LAT = 41.8781;
    static final double LON = -87.6298;

    private Safety() {
    }

    static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /**
     * The device: location permissions granted, GPS on with a fix, the battery at the level given, the
     * sounds decodable. App statics that outlive a test in Robolectric's sandbox start as on a fresh start.
     */
    static void device(int battery) {
        BaseActivity.mTimerContinue = true;
        BaseActivity.mRestartingTimer = false;
        LifeLineApp.isPermissionShown = false;
        LifeLineApp.isPermissionDialogShown = false;
        LifeLineApp.locationPending = null;
        LifeLineApp.isStoped = true;
        LifeLineApp.monitoringMode = false;
        LifeLineApp.updateLocationStop = false;
        LifeLineApp.updatesLocationsList.clear();
        LifeLineApp.mLocationsList.clear();
        LifeLineApp.previousLocation = null;
        LifeLineApp.UPDATE_TIMES = 0;
        LifeLineApp.UPDATE_HIGH_ACCURACY = true;
        LifeLineApp.metaSuccess = false;
        PermissionUtil.mSplashDelay = false;
        StrobeRunner.getInstance().requestStop = true;
        shadowOf(app()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        fix(LAT, LON);
        battery(battery);
        for (int sound : new int[]{R.raw.siren, R.raw.emma}) {
            ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource("android.resource://" + app().getPackageName() + "/" + sound),
                    new ShadowMediaPlayer.MediaInfo(3000, 0));
        }
    }

    static void battery(int level) {
        app().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
                .putExtra(BatteryManager.EXTRA_LEVEL, level).putExtra(BatteryManager.EXTRA_SCALE, 100));
    }

    /** A GPS fix, as the location manager reports it. */
    static Location fix(double lat, double lon) {
        LocationManager lm = app().getSystemService(LocationManager.class);
        shadowOf(lm).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lon);
        fix.setAccuracy(5);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(lm).simulateLocation(fix);
        return fix;
    }

    /** A member of the seed's active organization, started from the launcher onto the main screen. */
    static MonitoringActivity launch() throws Exception {
        String memberId = Members.registered("12");
        // The registration chain sent the codes (DisarmCreateActivity); the start pulls them back.
        Members.call("PUT", "v1/member/" + memberId, "{\"disarm_code\":\"1234\",\"silent_alarm_code\":\"1235\"}");
        return launchRegistered();
    }

    static MonitoringActivity launchRegistered() {
        Robolectric.buildActivity(SplashActivity.class).setup();
        MonitoringActivity main = follow(MonitoringActivity.class);
        // Let the member and organization answers land.
        Waits.until("the member's profile", () -> !LifeLineApp.settings.getString("organization_name", "").isEmpty());
        return main;
    }

    /** Builds the screen that the last one started, with the Intent it built. */
    static <T extends Activity> T follow(Class<T> screen) {
        Intent[] next = new Intent[1];
        Waits.until(screen.getSimpleName() + " started", () -> {
            Intent i = shadowOf(app()).getNextStartedActivity();
            while (i != null && (i.getComponent() == null || !i.getComponent().getClassName().equals(screen.getName()))) {
                i = shadowOf(app()).getNextStartedActivity();
            }
            next[0] = i;
            return i != null;
        });
        return Robolectric.buildActivity(screen, next[0]).setup().get();
    }

    /** Thumb mode from the main screen, held once the passive message is out, then released: the countdown. */
    static DisarmActivity releaseThumb(MonitoringActivity main) {
        tap(main, R.id.safetyMonitoring_thumbMode_iv);
        ThumbModeActivity thumb = follow(ThumbModeActivity.class);
        Waits.until("the passive message", () -> activeAlert().optString("status").equals("passive"));
        touch(thumb, MotionEvent.ACTION_DOWN);
        touch(thumb, MotionEvent.ACTION_UP);
        return follow(DisarmActivity.class);
    }

    /** Lets the clock run (animations, countdowns) until the condition holds. */
    static void runUntil(String what, long maxMillis, BooleanSupplier condition) {
        for (long t = 0; t < maxMillis && !condition.getAsBoolean(); t += 100) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out waiting for " + what, condition.getAsBoolean());
    }

    static void runFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Taps a safety-tab button once its intro animation has enabled it. */
    static void tap(Activity activity, int id) {
        View button = activity.findViewById(id);
        runUntil("the button to be enabled", 5000, button::isEnabled);
        assertTrue(button.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void touch(Activity activity, int action) {
        View content = activity.findViewById(android.R.id.content);
        MotionEvent event = MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, 100, 100, 0);
        content.dispatchTouchEvent(event);
        event.recycle();
    }

    /** The alert as the server has it (v1/alert/status). */
    static JSONObject serverAlert(String alertId) throws Exception {
        return new JSONObject(Members.call("GET", "v1/alert/status/" + alertId, null));
    }

    static String serverStatus(String alertId) {
        try {
            JSONObject reply = serverAlert(alertId);
            return reply.isNull("data") ? "" : reply.getJSONObject("data").optString("status");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    static void waitServerStatus(String alertId, String status) {
        Waits.until("alert " + status + " on the server", () -> status.equals(serverStatus(alertId)));
    }

    /** One message on the alert queue, as the SQS client posts it. */
    static void queue(JSONObject message) throws Exception {
        java.net.HttpURLConnection c = (java.net.HttpURLConnection) new java.net.URL(
                System.getProperty("lifeline.server") + "sqs/alerts").openConnection();
        c.setRequestMethod("POST");
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=utf-8");
        String body = "Action=SendMessage&MessageBody=" + java.net.URLEncoder.encode(message.toString(), "UTF-8");
        try (java.io.OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(java.nio.charset.StandardCharsets.UTF_8));
        }
        assertEquals(200, c.getResponseCode());
    }

    static JSONObject activeAlert() {
        try {
            return new JSONObject(LifeLineApp.settings.getString("active_alert", "{}"));
        } catch (org.json.JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    @SuppressWarnings("unchecked")
    static <T> T field(Object owner, String name) {
        try {
            Class<?> c = owner.getClass();
            while (c != null) {
                try {
                    Field f = c.getDeclaredField(name);
                    f.setAccessible(true);
                    return (T) f.get(owner);
                } catch (NoSuchFieldException e) {
                    c = c.getSuperclass();
                }
            }
            throw new IllegalArgumentException(name);
        } catch (IllegalAccessException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Every text showing in the activity's window, snackbars included. */
    static java.util.List<String> texts(Activity activity) {
        java.util.List<String> out = new java.util.ArrayList<>();
        collect(activity.getWindow().getDecorView(), out);
        return out;
    }

    private static void collect(View view, java.util.List<String> out) {
        if (view instanceof android.widget.TextView) {
            out.add(((android.widget.TextView) view).getText().toString());
        }
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                collect(((android.view.ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    static void assertScreen(Class<?> screen, Intent intent) {
        assertEquals(screen.getName(), intent.getComponent().getClassName());
    }
}
