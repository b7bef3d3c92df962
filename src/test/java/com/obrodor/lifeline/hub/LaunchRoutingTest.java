package com.obrodor.lifeline.hub;

import android.content.Intent;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.activity.DisarmActivity;
import com.obrodor.lifeline.activity.DisarmCreateActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.ProfileActivity;
import com.obrodor.lifeline.activity.ThumbTestActivity;
import com.obrodor.lifeline.activity.WalkthroughActivity;
import com.obrodor.lifeline.ui.verifycode.VerifyCodeActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.UUID;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The launcher routes by the stored registration state and by the server's running alert. */
@RunWith(RobolectricTestRunner.class)
public class LaunchRoutingTest {

    @Test
    public void resumesTheStoredRegistrationStep() {
        assertEquals(WalkthroughActivity.class.getName(), Launcher.launchAndRoute());

        progress("Verify");
        assertEquals(VerifyCodeActivity.class.getName(), Launcher.launchAndRoute());
        progress("Set Disarm");
        assertEquals(DisarmCreateActivity.class.getName(), Launcher.launchAndRoute());
        progress("Test");
        Launcher.launch();
        Intent test = Launcher.nextScreen();
        assertEquals(ThumbTestActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("registering", false));
        progress("Profile");
        Launcher.launch();
        Intent profile = Launcher.nextScreen();
        assertEquals(ProfileActivity.class.getName(), profile.getComponent().getClassName());
        assertFalse(profile.getBooleanExtra("edit", true));
        assertTrue(profile.getBooleanExtra("registering", false));
    }

    @Test
    public void registeredMemberWithoutRunningAlertOpensTheMainScreen() throws Exception {
        Members.registered("12");
        Launcher.launch();
        Intent next = Launcher.nextScreen();
        assertEquals(MonitoringActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(next.getBooleanExtra("splash_start_activity", false));
    }

    @Test
    public void runningAlertReopensTheDisarmCountdown() throws Exception {
        String memberId = Members.registered("12");
        // the thumb alert as ThumbModeActivity sends it: armed on press, triggered on release
        String alertId = UUID.randomUUID().toString();
        for (String status : new String[]{"armed", "triggered"}) {
            JSONObject location = new JSONObject()
                    .put("type", "thumb").put("alert_id", alertId).put("organization_id", "12")
                    .put("member_id", memberId).put("status", status)
                    .put("lat", 41.8789).put("lon", -87.6359)
                    .put("is_us", "true").put("country", "US").put("source", "gps");
            assertTrue(LifeLineApp.get().new SendMessageTask().execute(location).get());
        }

        Launcher.launch();
        Intent next = Launcher.nextScreen();
        assertEquals(DisarmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(alertId, next.getStringExtra("alert_id"));
        assertEquals(41.8789, next.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(-87.6359, next.getDoubleExtra("lon", 0), 1e-6);
        int seconds = next.getIntExtra("timer", -1);
        assertTrue("seconds left " + seconds, seconds > 0 && seconds <= 20);
        assertTrue(next.getBooleanExtra("restart_timer", false));
    }

    private static void progress(String step) {
        LifeLineApp.settings.edit().putString("registration_progress", step).commit();
    }
}
