package com.obrodor.lifeline.hub;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.adapter.ViewPagerAdapter;
import com.obrodor.lifeline.fragment.AccountFragment;
import com.obrodor.lifeline.fragment.HelpFragment;
import com.obrodor.lifeline.fragment.ReportsFragment;
import com.obrodor.lifeline.fragment.SafetyMonitoringFragment;
import com.obrodor.lifeline.fragment.SettingsFragment;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The main screen from the launcher, its five tabs and its start-up calls against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenStartTest {

    private static final String REPORT_NEAR = "{\"lat\":\"41.8770\",\"lon\":\"-87.6280\",\"member_id\":\"%s\"}";

    @Test
    public void opensOnSafetyAndSyncsWithTheServer() throws Exception {
        String memberId = Members.registered("12");
        SharedPreferences prefs = LifeLineApp.settings;
        // the country's name is not stored yet, and the member switched repair reports off
        prefs.edit().remove("country_name").remove("country_alpha")
                .putInt("repair-needed", 0).putInt("repair-needed_radius", 0).commit();
        assertTrue(repairReportVisible(memberId));

        Launcher.launch();
        Intent main = Launcher.nextScreen();
        assertEquals(MonitoringActivity.class.getName(), main.getComponent().getClassName());
        MonitoringActivity activity = Robolectric.buildActivity(MonitoringActivity.class, main).setup().get();

        TabLayout tabs = activity.findViewById(R.id.monitoring_menu_tl);
        ViewPager pager = activity.findViewById(R.id.monitoring_container_vp);
        String[] titles = activity.getResources().getStringArray(R.array.monitoring_titles_tab);
        assertEquals(5, tabs.getTabCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(titles[i], ((TextView) tabs.getTabAt(i).getCustomView()).getText().toString());
        }
        assertEquals(2, tabs.getSelectedTabPosition());
        assertEquals(2, pager.getCurrentItem());
        Class<?>[] pages = {AccountFragment.class, ReportsFragment.class, SafetyMonitoringFragment.class,
                HelpFragment.class, SettingsFragment.class};
        ViewPagerAdapter adapter = (ViewPagerAdapter) pager.getAdapter();
        assertEquals(5, adapter.getCount());
        for (int i = 0; i < 5; i++) {
            assertEquals(pages[i], adapter.getItem(i).getClass());
        }
        // an organization member passes the subscription gate
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("Safety_Info"));

        // member refresh: the server's record replaces the stored one
        JSONObject member = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        Waits.until("the member refresh", () -> member.optString("referral_code").equals(prefs.getString("referral_code", "")));
        // countries: the name of the stored calling code
        Waits.until("the country", () -> "United States".equals(prefs.getString("country_name", "")));
        assertEquals("US", prefs.getString("country_alpha", ""));
        // organizations: the name, then its switches
        Waits.until("the organization", () -> "Northfield University".equals(prefs.getString("organization_name", ""))
                && "0".equals(prefs.getString("organization_awards_switch", "")));
        // feeds: a radius for each feed, -1 for the one the organization switched off
        Waits.until("the feeds", () -> prefs.getInt("public_health", 0) == 10);
        assertEquals(10, prefs.getInt("natural_disasters", 0));
        assertEquals(-1, prefs.getInt("terrorism/suspicious_activity", 0));
        // tags: the server now leaves out the repair reports this member switched off
        Waits.until("the tags", () -> !repairReportVisible(memberId));
        // and the member is on the main screen's registration step
        JSONObject stored = new JSONObject(Members.call("GET", "v1/member/" + memberId, null)).getJSONObject("data");
        assertEquals("4", stored.getString("registration_step"));
        assertTrue(prefs.getBoolean("monitoring_push", false));
    }

    /** The places around the seed's repair report, as the app asks for them (v4/geofences). */
    private static boolean repairReportVisible(String memberId) {
        try {
            String answer = Members.call("POST", "v4/geofences", String.format(REPORT_NEAR, memberId));
            return answer.contains("repair-needed");
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
