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

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** J27 thumb mode and J29 disarm, from the launcher. */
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

        // The 20 s countdown runs; the right PIN stops it.
        Safety.runFor(3000);
        disarm.<android.widget.EditText>findViewById(R.id.disarm_pin_full_code).setText("1234");
        Waits.until("alert cancelled on the server", () -> "cancelled".equals(Safety.serverStatus(alertId)));
        assertTrue(disarm.getSupportFragmentManager().findFragmentByTag("SUCCESS_DISARM") instanceof SuccessDisarmDialogFragment);
    }
}
