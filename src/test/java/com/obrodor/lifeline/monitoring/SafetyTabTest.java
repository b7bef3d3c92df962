package com.obrodor.lifeline.monitoring;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.widget.EditText;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.DisarmEditActivity;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.fragment.SafetyInfoDialogFragment;
import com.obrodor.lifeline.fragment.SharePanelDialogFragment;
import com.obrodor.lifeline.util.LocationReceiver;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** The safety tab, accessibility labels, deep links, PIN change and location trail. */
@RunWith(RobolectricTestRunner.class)
public class SafetyTabTest {

    @Before
    public void setUp() {
        Safety.device(80);
    }

    @Test
    public void safetyTabShowsLastTripReminderAndInfo() throws Exception {
        String memberId = Members.registered("12");
        Members.call("PUT", "v1/member/" + memberId, "{\"disarm_code\":\"1234\",\"silent_alarm_code\":\"1235\"}");
        LifeLineApp.settings.edit().putString("date_last_trip", "Dec 18, 2026").putString("time_last_trip", "10:45 PM")
                .putInt("status_last_trip", 1).commit();
        MonitoringActivity main = Safety.launchRegistered();
        // The meta values came from the server.
        Waits.until("the meta values", () -> LifeLineApp.metaSuccess);
        assertTrue(LifeLineApp.emergencyNumbersList.size() > 0);
        List<String> texts = Safety.texts(main);
        assertTrue(texts.contains("Dec 18, 2026"));
        assertTrue(texts.contains("Alert sent"));
        assertTrue(texts.contains("Your disarm PIN is 1234"));
        TabLayout tabs = main.findViewById(R.id.monitoring_menu_tl);
        assertTrue(tabs.getTabAt(0).getCustomView().getContentDescription().toString().endsWith(" Button"));
        Safety.tap(main, R.id.safetyMonitoring_information_iv);
        assertTrue(main.getSupportFragmentManager().getFragments().stream().anyMatch(f ->
                f.getChildFragmentManager().findFragmentByTag("Safety_Info") instanceof SafetyInfoDialogFragment));
    }

    @Test
    public void deepLinksOpenTheirScreens() throws Exception {
        String[][] links = {{"llr://AccountInfoScreen", "MonitoringActivity"}, {"llr://LifeLinesScreen", "AddLifelinesActivityV2"},
                {"llr://RenewalScreen", "RenewalActivity"}};
        for (String[] link : links) {
            ResolveInfo info = Safety.app().getPackageManager().resolveActivity(
                    new Intent(Intent.ACTION_VIEW, Uri.parse(link[0])), 0);
            assertNotNull(link[0], info);
            assertTrue(link[0], info.activityInfo.name.endsWith(link[1]));
        }
        Members.registered("12");
        Intent open = new Intent(Intent.ACTION_VIEW, Uri.parse("llr://AccountInfoScreen"))
                .setClassName(Safety.app(), MonitoringActivity.class.getName());
        ActivityController<MonitoringActivity> account = Robolectric.buildActivity(MonitoringActivity.class, open).setup();
        ViewPager pager = account.get().findViewById(R.id.monitoring_container_vp);
        assertEquals(0, pager.getCurrentItem());
        // A link acts once: on Safety, leaving the app and coming back stays there; a share panel opens once.
        account.get().<TabLayout>findViewById(R.id.monitoring_menu_tl).getTabAt(2).select();
        account.pause().stop().restart().start().resume();
        assertEquals(2, pager.getCurrentItem());
        ActivityController<MonitoringActivity> share = Robolectric.buildActivity(MonitoringActivity.class,
                new Intent(open).setData(Uri.parse("llr://ShareScreen"))).setup();
        share.pause().stop().restart().start().resume();
        Safety.runFor(100);
        assertEquals(1, share.get().getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof SharePanelDialogFragment).count());
    }

    @Test
    public void changePin() throws Exception {
        String memberId = Members.registered("12");
        DisarmEditActivity edit = Robolectric.buildActivity(DisarmEditActivity.class,
                new Intent(Safety.app(), DisarmEditActivity.class)).setup().get();
        edit.<EditText>findViewById(R.id.disarm_edit_full_code).setText("2468");
        edit.findViewById(R.id.disarm_edit_pin_btn).performClick();
        Waits.until("the screen closes", edit::isFinishing);
        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        assertEquals("2468", member.getString("disarm_code"));
        assertEquals("2469", member.getString("silent_alarm_code"));
        assertEquals("2469", LifeLineApp.settings.getString("secret_alarm_code", ""));
    }

    /** A PIN change the server doesn't take leaves the stored codes as they were. */
    @Test
    public void refusedPinChangeKeepsStoredCodes() throws Exception {
        Members.registered("12");
        LifeLineApp.API_URL = LifeLineApp.API_URL + "unreachable/";
        DisarmEditActivity edit = Robolectric.buildActivity(DisarmEditActivity.class,
                new Intent(Safety.app(), DisarmEditActivity.class)).setup().get();
        edit.<EditText>findViewById(R.id.disarm_edit_full_code).setText("2468");
        edit.findViewById(R.id.disarm_edit_pin_btn).performClick();
        Waits.until("the answer", () -> edit.findViewById(R.id.disarm_edit_pin_btn).isEnabled());
        assertEquals("1234", LifeLineApp.settings.getString("disarm_code", ""));
        assertEquals("1235", LifeLineApp.settings.getString("secret_alarm_code", ""));
    }

    private static double lat(String alertId) {
        try {
            return Safety.serverAlert(alertId).getJSONObject("data").getDouble("lat");
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** During the countdown each fix reaches LocationReceiver and the trail goes up on the queue. */
    @Test
    public void locationTrailDuringAlert() throws Exception {
        MonitoringActivity main = Safety.launch();
        Safety.releaseThumb(main);
        String alertId = Safety.activeAlert().getString("alert_id");
        Safety.waitServerStatus(alertId, "triggered");
        Waits.until("pending location updates", () -> LifeLineApp.locationPending != null);
        // The last upload lies an interval back, so the next fix goes up at once.
        LifeLineApp.settings.edit().putLong(LocationReceiver.TIMES_LOCATION, System.currentTimeMillis() - 60000).commit();
        Safety.fix(41.9, -87.7);
        Intent[] delivered = new Intent[1];
        Waits.until("a fix for LocationReceiver", () -> {
            Intent i = Shadows.shadowOf(Safety.app()).getNextStartedService();
            // The provider switching on is delivered too; the fix is the one with a location.
            if (i != null && i.getComponent().getClassName().equals(LocationReceiver.class.getName())
                    && i.hasExtra(android.location.LocationManager.KEY_LOCATION_CHANGED)) {
                delivered[0] = i;
            }
            return delivered[0] != null;
        });
        Robolectric.buildIntentService(LocationReceiver.class, delivered[0]).create().handleIntent();
        Waits.until("the trail on the server", () -> lat(alertId) == 41.9);
        assertEquals(alertId, LifeLineApp.settings.getString("uniqueKey", ""));
    }
}
