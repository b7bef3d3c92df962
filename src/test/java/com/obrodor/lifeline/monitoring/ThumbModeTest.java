package com.obrodor.lifeline.monitoring;

import android.content.Intent;
import android.view.MotionEvent;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.ThumbModeActivity;
import com.obrodor.lifeline.fragment.SuccessDisarmDialogFragment;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ActivityReflector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Thumb mode and disarm, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class ThumbModeTest {

    @Before
    public void setUp() {
        Safety.device(80);
    }

    @Test
    public void holdThenReleaseThenDisarm() throws Exception {
        MonitoringActivity main = Safety.launch();
        Safety.tap(main, R.id.safetyMonitoring_thumbMode_iv);
        ThumbModeActivity thumb = Safety.follow(ThumbModeActivity.class);

        // Connected to location: the passive message goes out under this screen's alert id.
        Waits.until("the passive message", () -> Safety.activeAlert().optString("status").equals("passive"));
        String alertId = Safety.activeAlert().getString("alert_id");
        Safety.waitServerStatus(alertId, "passive");

        Safety.touch(thumb, MotionEvent.ACTION_DOWN);
        Safety.waitServerStatus(alertId, "armed");
        JSONObject armed = Safety.serverAlert(alertId).getJSONObject("data");
        assertEquals(Safety.LAT, armed.getDouble("lat"), 1e-6);
        assertEquals("thumb", armed.getString("type"));

        Safety.touch(thumb, MotionEvent.ACTION_UP);
        DisarmActivity disarm = Safety.follow(DisarmActivity.class);
        assertEquals(alertId, disarm.getIntent().getStringExtra("alert_id"));
        assertTrue(thumb.isFinishing());
        Safety.waitServerStatus(alertId, "triggered");

        // The 20 s countdown runs; a wrong PIN says so and changes nothing, the right one stops it.
        Safety.runFor(3000);
        android.widget.EditText pin = disarm.findViewById(R.id.disarm_pin_full_code);
        pin.setText("9999");
        Safety.runFor(500);
        assertTrue(Safety.texts(disarm).contains("Invalid PIN"));
        assertEquals("", pin.getText().toString());
        assertEquals("triggered", Safety.serverStatus(alertId));
        pin.setText("1234");
        Waits.until("alert cancelled on the server", () -> "cancelled".equals(Safety.serverStatus(alertId)));
        assertTrue(disarm.getSupportFragmentManager().findFragmentByTag("SUCCESS_DISARM") instanceof SuccessDisarmDialogFragment);
        assertEquals(0, com.obrodor.lifeline.LifeLineApp.settings.getInt("status_last_trip", -1));
        // OK closes the disarm screen; back on the main screen the last-trip card shows this trip.
        disarm.getSupportFragmentManager().findFragmentByTag("SUCCESS_DISARM").getView().findViewById(R.id.successDisarm_ok_btn).performClick();
        assertTrue(disarm.isFinishing());
        reflector(ActivityReflector.class, main).performPause();
        reflector(ActivityReflector.class, main).performResume(false, "resume");
        assertTrue(Safety.texts(main).contains(com.obrodor.lifeline.LifeLineApp.settings.getString("date_last_trip", "none")));

        // The safety-mode events went to analytics.
        java.util.List<String> events = new java.util.ArrayList<>();
        for (android.util.Pair<String, android.os.Bundle> e : com.google.firebase.analytics.FirebaseAnalytics.getInstance(disarm).getLoggedEvents()) {
            events.add(e.first + ":" + e.second.getString("type", e.second.getString("action", "")));
        }
        assertTrue(events.toString(), events.contains("custom_event:Passive"));
        assertTrue(events.toString(), events.contains("custom_event:Thumb"));
        assertTrue(events.toString(), events.contains("safety_mode_finish:Disarm"));
        assertTrue(events.toString(), events.contains("interaction_event:thumb mode start"));
    }

    /** A touch before location connects, then a hold once it has: the alert's background location updates start. */
    @Test
    public void earlyTouchThenHoldStartsLocationUpdates() throws Exception {
        MonitoringActivity main = Safety.launch();
        Safety.tap(main, R.id.safetyMonitoring_thumbMode_iv);
        ThumbModeActivity thumb = Safety.follow(ThumbModeActivity.class);
        Waits.until("the passive message", () -> Safety.activeAlert().optString("status").equals("passive"));
        thumb.mGoogleApiHelper.getGoogleApiLocation().disconnect();
        Safety.touch(thumb, MotionEvent.ACTION_DOWN);
        thumb.mGoogleApiHelper.connect();
        Waits.until("location connected", () -> thumb.mGoogleApiHelper.isConnected());
        Safety.touch(thumb, MotionEvent.ACTION_DOWN);
        String alertId = Safety.activeAlert().getString("alert_id");
        Safety.runFor(10000);
        assertEquals(alertId, com.obrodor.lifeline.LifeLineApp.settings.getString("uniqueKey", ""));
    }

    /** The countdown runs out: the alarm plays, and the PIN afterwards shows the alert went off. */
    @Test
    public void timeoutPlaysAlarmThenAlertActivated() throws Exception {
        MonitoringActivity main = Safety.launch();
        DisarmActivity disarm = Safety.releaseThumb(main);

        Safety.runFor(8000);
        android.media.MediaPlayer siren = Safety.field(disarm, "mMediaPlayer");
        assertTrue("the siren plays under 14 s", siren != null && siren.isPlaying());
        Safety.runFor(14000);
        assertFalse(com.obrodor.lifeline.activity.BaseActivity.mTimerContinue);
        android.media.MediaPlayer alarm = Safety.field(disarm, "mMediaPlayer");
        assertTrue("the alarm plays at the end", alarm != siren && alarm.isPlaying());

        disarm.<android.widget.EditText>findViewById(R.id.disarm_pin_full_code).setText("1234");
        Safety.runFor(100);
        assertTrue(disarm.getSupportFragmentManager().findFragmentByTag("TRIGGERED_DIALOG")
                instanceof com.obrodor.lifeline.fragment.AlertActivatedDialogFragment);
        assertEquals(1, com.obrodor.lifeline.LifeLineApp.settings.getInt("status_last_trip", -1));
    }

    /** A countdown screen that is destroyed stops its countdown: no siren or alarm follows. */
    @Test
    public void destroyedCountdownStaysSilent() throws Exception {
        MonitoringActivity main = Safety.launch();
        DisarmActivity disarm = Safety.releaseThumb(main);
        Safety.runFor(2000);
        reflector(ActivityReflector.class, disarm).performPause();
        reflector(ActivityReflector.class, disarm).performStop(false, "stop");
        reflector(ActivityReflector.class, disarm).performDestroy();
        Safety.runFor(22000);
        assertNull(Safety.field(disarm, "mMediaPlayer"));
    }

    /** With siren_lights off the countdown stays silent. */
    @Test
    public void sirenOffStaysSilent() throws Exception {
        MonitoringActivity main = Safety.launch();
        com.obrodor.lifeline.LifeLineApp.settings.edit().putBoolean("siren_lights", false).commit();
        DisarmActivity disarm = Safety.releaseThumb(main);
        Safety.runFor(22000);
        android.media.MediaPlayer alarm = Safety.field(disarm, "mMediaPlayer");
        assertFalse(alarm.isPlaying());
    }

    /** Offline on release: no trigger, "Safety mode canceled"; low battery: thumb mode does not open. */
    @Test
    public void offlineReleaseAndLowBattery() throws Exception {
        MonitoringActivity main = Safety.launch();
        Safety.tap(main, R.id.safetyMonitoring_thumbMode_iv);
        ThumbModeActivity thumb = Safety.follow(ThumbModeActivity.class);
        Waits.until("the passive message", () -> Safety.activeAlert().optString("status").equals("passive"));
        Safety.touch(thumb, MotionEvent.ACTION_DOWN);
        String alertId = Safety.activeAlert().getString("alert_id");
        Safety.waitServerStatus(alertId, "armed");
        android.net.ConnectivityManager cm = Safety.app().getSystemService(android.net.ConnectivityManager.class);
        org.robolectric.Shadows.shadowOf(cm).setActiveNetworkInfo(null);
        Safety.touch(thumb, MotionEvent.ACTION_UP);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(org.robolectric.Shadows.shadowOf(dialog).getMessage().toString().contains("Safety mode canceled"));
        assertEquals("armed", Safety.serverStatus(alertId));
    }

    @Test
    public void lowBatteryKeepsThumbModeShut() throws Exception {
        MonitoringActivity main = Safety.launch();
        Safety.battery(8);
        Safety.tap(main, R.id.safetyMonitoring_thumbMode_iv);
        android.app.AlertDialog dialog = org.robolectric.shadows.ShadowAlertDialog.getLatestAlertDialog();
        assertEquals("Low Battery", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        Intent next = org.robolectric.Shadows.shadowOf(Safety.app()).getNextStartedActivity();
        while (next != null && !next.getComponent().getClassName().endsWith("ThumbModeActivity")) {
            next = org.robolectric.Shadows.shadowOf(Safety.app()).getNextStartedActivity();
        }
        assertNull(next);
    }
}
