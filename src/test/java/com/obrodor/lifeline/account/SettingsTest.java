package com.obrodor.lifeline.account;

import android.content.Intent;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmEditActivity;
import com.obrodor.lifeline.activity.LanguageAlertsActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.NotificationSettingsActivity;
import com.obrodor.lifeline.activity.TestAltitudeActivity;
import com.obrodor.lifeline.activity.ThumbTestActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The Settings tab's rows, local report radii, organization feeds and snooze. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    static Intent clickRow(RecyclerView list, String text) {
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        AccountTest.rowOf(list, text).performClick();
        return Screens.next();
    }

    @Test
    public void settingsMenuRows() throws Exception {
        Members.registered("12");
        MonitoringActivity main = AccountTest.mainOnTab(4);
        RecyclerView list = main.findViewById(R.id.settings_menu_rv);

        assertEquals(DisarmEditActivity.class.getName(), clickRow(list, main.getString(R.string.settings_disarm)).getComponent().getClassName());
        Intent test = clickRow(list, main.getString(R.string.settings_test));
        assertEquals(ThumbTestActivity.class.getName(), test.getComponent().getClassName());
        assertTrue(test.getBooleanExtra("from_accounts", false));
        assertEquals(NotificationSettingsActivity.class.getName(), clickRow(list, main.getString(R.string.settings_notifications)).getComponent().getClassName());
        assertEquals(TestAltitudeActivity.class.getName(), clickRow(list, main.getString(R.string.settings_test_altitude)).getComponent().getClassName());
        // The callback language row shows the organization's language and opens the list of its languages.
        Intent language = clickRow(list, LifeLineApp.settings.getString("organization_language_name", "English"));
        assertEquals(LanguageAlertsActivity.class.getName(), language.getComponent().getClassName());
        LanguageAlertsActivity languages = Screens.open(LanguageAlertsActivity.class, language);
        RecyclerView choices = languages.findViewById(R.id.language_alert_list_rv);
        AccountTest.rowOf(choices, "Spanish").performClick();
        assertEquals("Spanish", LifeLineApp.settings.getString("organization_language_name", ""));
        shadowOf(main).receiveResult(language, shadowOf(languages).getResultCode(), shadowOf(languages).getResultIntent());
        AccountTest.rowOf(list, "Spanish");
    }

    @Test
    public void localReportRadiusSaved() throws Exception {
        String id = Members.registered("12");
        NotificationSettingsActivity screen = Screens.open(NotificationSettingsActivity.class, new Intent());
        ((SeekBar) screen.findViewById(R.id.notification_settings_disturbance_sb)).setProgress(3);
        ((SeekBar) screen.findViewById(R.id.notification_settings_meet_sb)).setProgress(0);
        assertEquals(screen.getString(R.string.off), ((TextView) screen.findViewById(R.id.notification_settings_meet_radius_tv)).getText().toString());

        shadowOf(screen).clickMenuItem(R.id.menu_done_notifications);
        Waits.until("tags saved", screen::isFinishing);
        assertEquals(3, LifeLineApp.settings.getInt("disturbance_radius", -1));
        assertEquals(0, LifeLineApp.settings.getInt("meetup_radius", -1));
    }

    @Test
    public void snoozeChoices() throws Exception {
        String id = Members.registered("12");
        NotificationSettingsActivity screen = Screens.open(NotificationSettingsActivity.class, new Intent());
        screen.findViewById(R.id.notification_switcher_global_ll).performClick();
        Waits.until("global tab", () -> screen.findViewById(R.id.mLlShowDurationOptionsButton) != null);

        // Seven days reads as days, the others in hours; the last pick is the one sent.
        screen.findViewById(R.id.mLlShowDurationOptionsButton).performClick();
        screen.findViewById(R.id.mTvDuration7Days).performClick();
        assertEquals("7 days", ((TextView) screen.findViewById(R.id.mTvHours)).getText().toString());
        screen.findViewById(R.id.mLlShowDurationOptionsButton).performClick();
        screen.findViewById(R.id.mTvDuration8Hours).performClick();
        assertEquals("8 hours", ((TextView) screen.findViewById(R.id.mTvHours)).getText().toString());
        shadowOf(screen).clickMenuItem(R.id.menu_done_notifications);
        Waits.until("snooze saved", screen::isFinishing);
        JSONObject m = RegistrationTest.member(id);
        assertEquals("1", m.getString("snooze_notifications"));
        assertEquals("8", m.getString("snooze_hours"));
        assertEquals("8", LifeLineApp.settings.getString("snooze_hours", ""));

        // Cancelling the snooze on a new visit turns it off on the server.
        NotificationSettingsActivity again = Screens.open(NotificationSettingsActivity.class, new Intent());
        again.findViewById(R.id.notification_switcher_global_ll).performClick();
        Waits.until("active snooze shown", () -> again.findViewById(R.id.mTvCancelSnooze) != null
                && again.findViewById(R.id.mTvCancelSnooze).isShown());
        again.findViewById(R.id.mTvCancelSnooze).performClick();
        shadowOf(again).clickMenuItem(R.id.menu_done_notifications);
        Waits.until("snooze cancelled", again::isFinishing);
        assertEquals("0", RegistrationTest.member(id).getString("snooze_notifications"));
    }

    @Test
    public void snoozeKeptWhenScreenClosesBeforeReply() throws Exception {
        String id = Members.registered("12");
        ActivityController<NotificationSettingsActivity> controller = Robolectric.buildActivity(NotificationSettingsActivity.class).setup();
        NotificationSettingsActivity screen = controller.get();
        screen.findViewById(R.id.notification_switcher_global_ll).performClick();
        Waits.until("global tab", () -> screen.findViewById(R.id.mLlShowDurationOptionsButton) != null);
        screen.findViewById(R.id.mLlShowDurationOptionsButton).performClick();
        screen.findViewById(R.id.mTvDuration8Hours).performClick();
        shadowOf(screen).clickMenuItem(R.id.menu_done_notifications);
        controller.pause().stop().destroy();
        Waits.until("snooze on the server", () -> {
            try {
                return "8".equals(RegistrationTest.member(id).getString("snooze_hours"));
            } catch (Exception e) {
                return false;
            }
        });
        Waits.until("snooze kept", () -> "8".equals(LifeLineApp.settings.getString("snooze_hours", "")));
    }
}
