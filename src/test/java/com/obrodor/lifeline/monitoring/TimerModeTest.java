package com.obrodor.lifeline.monitoring;

import android.app.Notification;
import android.app.NotificationManager;
import android.widget.EditText;
import android.widget.TextView;

import com.obrodor.lifeline.Constants;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmActivity;
import com.obrodor.lifeline.activity.GetStartedActivityLegacy;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.SetTimerActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ActivityReflector;
import org.robolectric.shadows.ShadowAlertDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.util.reflector.Reflector.reflector;

/** Timer mode with the disarm's panic and secret PIN; reconciliation; location permission denied. */
@RunWith(RobolectricTestRunner.class)
public class TimerModeTest {

    @Before
    public void setUp() {
        Safety.device(80);
    }

    @Test
    public void timerArmedPlusMinusPanicThenSecretPin() throws Exception {
        MonitoringActivity main = Safety.launch();
        Safety.tap(main, R.id.safetyMonitoring_timerMode_iv);
        SetTimerActivity setTimer = Safety.follow(SetTimerActivity.class);
        setTimer.findViewById(R.id.setTimer_addTime_iv).performClick();
        assertEquals("6:00", setTimer.<TextView>findViewById(R.id.setTimer_countdown_text_tv).getText().toString());
        setTimer.findViewById(R.id.setTimer_startMonitoring_btn).performClick();
        DisarmActivity disarm = Safety.follow(DisarmActivity.class);
        assertEquals(6, disarm.getIntent().getIntExtra("timer", 0));
        String alertId = disarm.getIntent().getStringExtra("alert_id");
        Safety.waitServerStatus(alertId, "armed");
        assertEquals(6, Safety.serverAlert(alertId).getJSONObject("data").getInt("minutes"));

        NotificationManager nm = Safety.app().getSystemService(NotificationManager.class);
        Notification ongoing = Shadows.shadowOf(nm).getNotification(Constants.NOTIFICATION_TIMER_MODE);
        assertNotNull(ongoing);
        assertEquals("timer_warnings", ongoing.getChannelId());

        disarm.findViewById(R.id.disarm_addTime_iv).performClick();
        Waits.until("a minute more on the server", () -> minutes(alertId) == 7);
        Waits.until("the plus button back", () -> disarm.findViewById(R.id.disarm_addTime_iv).isEnabled());
        disarm.findViewById(R.id.disarm_subtractTime_iv).performClick();
        Waits.until("a minute less on the server", () -> minutes(alertId) == 6);

        disarm.findViewById(R.id.disarm_panic_btn).performClick();
        Waits.until("panic on the server", () -> seconds(alertId) <= 20);

        // The secret PIN: a silent alert, and the screen closes as if disarmed.
        disarm.<EditText>findViewById(R.id.disarm_pin_full_code).setText("1235");
        Waits.until("the silent alert", () -> "silent".equals(Safety.serverStatus(alertId)));
        assertTrue(disarm.isFinishing());
    }

    /** Paused near the end of the countdown, the "time is up" notification goes out on the timer channel. */
    @Test
    public void pausedNearTheEndNotifies() throws Exception {
        MonitoringActivity main = Safety.launch();
        Safety.tap(main, R.id.safetyMonitoring_timerMode_iv);
        SetTimerActivity setTimer = Safety.follow(SetTimerActivity.class);
        for (int i = 0; i < 4; i++) {
            setTimer.findViewById(R.id.setTimer_subtractTime_iv).performClick();
        }
        assertEquals("1:00", setTimer.<TextView>findViewById(R.id.setTimer_countdown_text_tv).getText().toString());
        setTimer.findViewById(R.id.setTimer_startMonitoring_btn).performClick();
        DisarmActivity disarm = Safety.follow(DisarmActivity.class);
        reflector(ActivityReflector.class, disarm).performPause();
        Safety.runFor(41000);
        Notification timeUp = Shadows.shadowOf(Safety.app().getSystemService(NotificationManager.class)).getNotification(20);
        assertEquals(disarm.getString(R.string.disarm_notification_timeout), timeUp.extras.getString(Notification.EXTRA_TEXT));
        assertEquals("timer_warnings", timeUp.getChannelId());
    }

    private static int minutes(String alertId) {
        try {
            return Safety.serverAlert(alertId).getJSONObject("data").getInt("minutes");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private static long seconds(String alertId) {
        try {
            return Safety.serverAlert(alertId).getJSONObject("data").getLong("seconds_remaining");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** A stored alert the server closed is dropped; an armed thumb alert still running auto-cancels. */
    @Test
    public void reconciliationAtStart() throws Exception {
        String closed = java.util.UUID.randomUUID().toString();
        Safety.queue(new JSONObject().put("type", "thumb").put("alert_id", closed).put("status", "triggered"));
        Safety.queue(new JSONObject().put("type", "thumb").put("alert_id", closed).put("status", "cancelled"));
        String memberId = com.obrodor.lifeline.Members.registered("12");
        LifeLineApp.settings.edit().putString("active_alert", new JSONObject().put("type", "thumb")
                .put("alert_id", closed).put("status", "triggered").toString()).commit();
        Safety.launchRegistered();
        Waits.until("the closed alert dropped", () -> !LifeLineApp.settings.contains("active_alert"));

        String armed = java.util.UUID.randomUUID().toString();
        Safety.queue(new JSONObject().put("type", "thumb").put("alert_id", armed).put("status", "armed")
                .put("member_id", memberId));
        LifeLineApp.settings.edit().putString("active_alert", new JSONObject().put("type", "thumb")
                .put("alert_id", armed).put("status", "armed").toString()).commit();
        Safety.launchRegistered();
        Waits.until("the armed alert auto-cancelled", () -> "autocancelled".equals(Safety.serverStatus(armed)));
        assertEquals("autocancelled", Safety.activeAlert().getString("status"));
    }

    /** Without location permission the rationale shows; Deny clears the prefs and opens the legacy start. */
    @Test
    public void locationDeniedLogsOut() throws Exception {
        Shadows.shadowOf(Safety.app()).denyPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION,
                android.Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        Safety.launch();
        android.app.AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(Safety.app().getString(R.string.permission_dialog_title), Shadows.shadowOf(dialog).getTitle().toString());
        dialog.getButton(android.content.DialogInterface.BUTTON_NEGATIVE).performClick();
        Safety.runFor(100);
        assertFalse(LifeLineApp.settings.contains("member_id"));
        Safety.follow(GetStartedActivityLegacy.class);
    }
}
