package com.obrodor.lifeline.monitoring;

import android.location.LocationManager;
import android.view.View;
import android.widget.TextView;

import com.aigestudio.wheelpicker.core.AbstractWheelPicker;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.SetTimerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The timer's bounds (1–300 minutes to set, 2 minutes to 2 hours while it runs) and a start without a location fix. */
@RunWith(RobolectricTestRunner.class)
public class TimerBoundsTest {

    @Before
    public void setUp() {
        Safety.device(80);
    }

    @Test
    public void setAndRunningBounds() throws Exception {
        MonitoringActivity main = Safety.launch();
        Safety.tap(main, R.id.safetyMonitoring_timerMode_iv);
        SetTimerActivity setTimer = Safety.follow(SetTimerActivity.class);
        AbstractWheelPicker wheel = setTimer.findViewById(R.id.setTimer_listMinutes_rv);
        TextView shown = setTimer.findViewById(R.id.setTimer_countdown_text_tv);
        // The wheel ends at 300 minutes and plus stops there; it starts at 1 and minus stops there.
        wheel.setItemIndex(1000);
        setTimer.findViewById(R.id.setTimer_addTime_iv).performClick();
        assertEquals("300:00", shown.getText().toString());
        wheel.setItemIndex(0);
        setTimer.findViewById(R.id.setTimer_subtractTime_iv).performClick();
        assertEquals("1:00", shown.getText().toString());
        wheel.setItemIndex(119);
        setTimer.findViewById(R.id.setTimer_startMonitoring_btn).performClick();
        DisarmActivity disarm = Safety.follow(DisarmActivity.class);
        String alertId = disarm.getIntent().getStringExtra("alert_id");
        Safety.waitServerStatus(alertId, "armed");
        assertEquals(120, minutes(alertId));

        // Two hours running: plus is refused on the phone (it stays enabled, nothing is sent).
        View plus = disarm.findViewById(R.id.disarm_addTime_iv);
        View minus = disarm.findViewById(R.id.disarm_subtractTime_iv);
        plus.performClick();
        assertTrue(plus.isEnabled());
        // Down to two minutes, each minute through the server; there minus is refused.
        for (int m = 119; m >= 2; m--) {
            minus.performClick();
            Waits.until("the minus button back", minus::isEnabled);
        }
        assertEquals(2, minutes(alertId));
        minus.performClick();
        assertTrue(minus.isEnabled());
        Safety.runFor(100);
        assertEquals(2, minutes(alertId));
    }

    /**
     * No location fix: the taps on thumb and timer mode start nothing (the 0,0 fallback is refused). Once a fix
     * was read, a start after losing it again uses the stored coordinates, from "network".
     */
    @Test
    public void noLocationFix() throws Exception {
        LocationManager lm = Safety.app().getSystemService(LocationManager.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        MonitoringActivity main = Safety.launch();
        while (shadowOf(Safety.app()).getNextStartedActivity() != null) {
            // drop the screens the launch started
        }
        Safety.tap(main, R.id.safetyMonitoring_thumbMode_iv);
        Safety.tap(main, R.id.safetyMonitoring_timerMode_iv);
        assertNull(shadowOf(Safety.app()).getNextStartedActivity());
        assertFalse(LifeLineApp.settings.contains("active_alert"));

        Safety.fix(Safety.LAT, Safety.LON);
        Safety.tap(main, R.id.safetyMonitoring_timerMode_iv);
        SetTimerActivity setTimer = Safety.follow(SetTimerActivity.class);
        shadowOf(lm).setLastKnownLocation(LocationManager.GPS_PROVIDER, null);
        setTimer.findViewById(R.id.setTimer_startMonitoring_btn).performClick();
        DisarmActivity disarm = Safety.follow(DisarmActivity.class);
        assertEquals(Safety.LAT, disarm.getIntent().getDoubleExtra("lat", 0), 1e-4);
        assertEquals("network", Safety.activeAlert().getString("source"));
        Safety.waitServerStatus(disarm.getIntent().getStringExtra("alert_id"), "armed");
    }

    private static int minutes(String alertId) {
        try {
            return Safety.serverAlert(alertId).getJSONObject("data").getInt("minutes");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
