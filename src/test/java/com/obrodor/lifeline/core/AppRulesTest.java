package com.obrodor.lifeline.core;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.obrodor.lifeline.LifeLineApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The shared rules of LifeLineApp that the screens' jobs rest on. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest {

    /** Feed and type names become the slugs that the screens' case labels and preference keys use. */
    @Test
    public void slugsMatchTheCaseLabels() {
        assertEquals("travel_warnings_and_safety", LifeLineApp.getSlug("Travel Warnings and Safety"));
        assertEquals("terrorism/suspicious_activity", LifeLineApp.getSlug("Terrorism/Suspicious Activity"));
        assertEquals("food/medicine_incidents", LifeLineApp.getSlug("Food/Medicine Incidents"));
        assertEquals("ufo_sighting", LifeLineApp.getSlug("UFO Sighting"));
        assertEquals("shady-activity", LifeLineApp.getSlug("Shady-Activity"));
        assertEquals("repair-needed", LifeLineApp.getSlug("repair-needed"));
        assertEquals("mass_alert", LifeLineApp.getSlug(" Mass  Alert "));
        assertEquals("", LifeLineApp.getSlug(null));
    }

    /** Days since a date stored as MonitoringActivity stores last_opened. */
    @Test
    public void diffDaysCountsWholeDaysSinceAStoredDate() {
        SimpleDateFormat stored = new SimpleDateFormat("yyyy-MM-dd hh:mm:ss");
        long now = System.currentTimeMillis();
        assertEquals(0, LifeLineApp.getDiffDays(stored.format(new Date(now))));
        assertEquals(3, LifeLineApp.getDiffDays(stored.format(new Date(now - TimeUnit.DAYS.toMillis(3)))));
        assertEquals(0, LifeLineApp.getDiffDays("null"));
        assertEquals(0, LifeLineApp.getDiffDays(null));
    }

    @Test
    public void emailsNeedAUserADomainAndAShortTopLevel() {
        assertTrue(LifeLineApp.isEmailValid("member@northfield.example.org"));
        assertTrue(LifeLineApp.isEmailValid("first.last-1@mail.co.uk"));
        assertFalse(LifeLineApp.isEmailValid("member.example.com"));
        assertFalse(LifeLineApp.isEmailValid("member@localhost"));
        assertFalse(LifeLineApp.isEmailValid("a member@example.com"));
        assertFalse(LifeLineApp.isEmailValid(""));
        assertFalse(LifeLineApp.isEmailValid(null));
    }

    /** Pushes count per kind (OneSignalReceiver lower-cases massAlert), add up, and tell open screens. */
    @Test
    public void badgesCountPerKindAndBroadcast() {
        Context context = RuntimeEnvironment.getApplication();
        AtomicInteger broadcasts = new AtomicInteger();
        LocalBroadcastManager.getInstance(context).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context c, Intent intent) {
                broadcasts.incrementAndGet();
            }
        }, new IntentFilter("badges"));

        LifeLineApp.updateBadge(context, "massalert", "m1", "Campus closed");
        LifeLineApp.updateBadge(context, "mass", "m2", "Shelter in place");
        LifeLineApp.updateBadge("geofence", "g1", "Entered campus");
        LifeLineApp.updateBadge(context, "weather", "w1", "not a badge kind");
        shadowOf(android.os.Looper.getMainLooper()).idle();

        SharedPreferences prefs = context.getSharedPreferences("com.obrodor.lifeline.SHARED_PREFS", 0);
        assertEquals(2, prefs.getInt("badge_mass", 0));
        assertEquals(1, prefs.getInt("badge_geofence", 0));
        assertEquals(0, prefs.getInt("badge_report", 0));
        assertEquals(3, prefs.getInt("TotalbadgeIcon", 0));
        assertEquals("m2", prefs.getString("id_noti_mass", ""));
        assertEquals("Shelter in place", prefs.getString("title_noti_mass", ""));
        assertTrue(broadcasts.get() >= 3);
    }
}
