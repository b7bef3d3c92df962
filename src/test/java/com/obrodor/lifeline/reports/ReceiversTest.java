package com.obrodor.lifeline.reports;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Bundle;
import android.os.Looper;
import android.widget.TextView;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.ReportDetailsActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowWifiInfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class ReceiversTest {

    /** A mass-alert push counts a badge and shows the banner on the Reports map; a tap opens it. */
    @Test
    public void pushShowsBannerAndBadge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Members.registered("12");
        Place.at(Place.LAT, Place.LON);
        MonitoringActivity main = Robolectric.buildActivity(MonitoringActivity.class).setup().get();
        ((com.google.android.material.tabs.TabLayout) main.findViewById(R.id.monitoring_menu_tl)).getTabAt(1).select();
        shadowOf(Looper.getMainLooper()).idle();

        Bundle data = new Bundle();
        data.putString("title", "Campus lockdown drill");
        data.putString("custom", new JSONObject().put("a", new JSONObject().put("id_mass", "701")
                .put("type", "alert").put("title", "Campus lockdown drill")).toString());
        app.sendBroadcast(new Intent("com.onesignal.BackgroundBroadcast.RECEIVE").setPackage(app.getPackageName())
                .putExtra("data", data));
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals(1, LifeLineApp.settings.getInt("badge_mass", 0));
        assertEquals(1, LifeLineApp.settings.getInt("TotalbadgeIcon", 0));
        Clock.until("banner", () -> TestViews.texts(main.findViewById(R.id.reports_alert_container_fl)).contains("Campus lockdown drill"));
        TestViews.parentClickable(main.findViewById(R.id.notification_bar_message_tv)).performClick();
        Intent details = CreateReportTest.next(main, ReportDetailsActivity.class);
        assertEquals("701", details.getStringExtra("id"));
        assertEquals("alert", details.getStringExtra("type"));
    }

    /** A location-provider change re-syncs the fences from where the device is. */
    @Test
    public void providerChangeResyncsFences() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Members.registered("12");
        LifeLineApp.settings.edit().putInt("repair-needed", 2).commit();
        Place.at(Place.LAT, Place.LON);
        Fences.clear();
        app.sendBroadcast(new Intent(LocationManager.PROVIDERS_CHANGED_ACTION));
        // A sync an earlier test started may still register its fences into the shared stand-in: this
        // waits for the one this broadcast starts, at the set radius.
        Clock.until("fences registered", () -> Float.valueOf(2f * LifeLineApp.ONE_MILE_IN_METERS).equals(Fences.registered().get("801_report")));
        assertEquals(2f * LifeLineApp.ONE_MILE_IN_METERS, Fences.registered().get("801_report"), 0.5f);
        assertTrue(Fences.registered().containsKey("myLocation"));
    }

    /** Joining a Wi-Fi network reports it for the member. */
    @Test
    public void wifiNetworkIsReported() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String memberId = Members.registered("12");
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setSSID("Campus-Guest");
        shadowOf(info).setMacAddress("a4:5e:60:01:02:03");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        Clock.until("network stored", () -> {
            try {
                return new JSONObject(Members.call("POST", "v1/network", new JSONObject().put("member_id", memberId)
                        .put("ssid", "\"Campus-Guest\"").put("mac_address", "a4:5e:60:01:02:03").toString()))
                        .getInt("status_code") == 102;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
    }
}
