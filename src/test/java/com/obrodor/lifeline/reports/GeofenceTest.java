package com.obrodor.lifeline.reports;

import android.app.Application;
import android.content.Intent;

import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.db.DBHelper;
import com.obrodor.lifeline.model.GeofencesLocations;
import com.obrodor.lifeline.model.GeofencesTracking;
import com.obrodor.lifeline.util.BootReceiver;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GeofenceTest {

    /**
     * After a reboot the stored answer is uploaded, the places nearby are pulled,
     * stored and watched with the radius of the member's settings (0 drops a kind), and being
     * inside one notifies its enter message; a snoozed global item stays silent.
     */
    @Test
    public void bootSyncsFencesAndEnteringNotifies() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String memberId = Members.registered("12");
        LifeLineApp.settings.edit().putInt("repair-needed", 1).putInt("natural_disasters", 10)
                .putInt("disturbance", 0).putString("snooze_notifications", "1").commit();
        // A disturbance reported right here: the member's disturbance radius of 0 drops it.
        JSONObject disturbance = new JSONObject(Members.call("POST", "v1/reports", new JSONObject()
                .put("member_id", memberId).put("type", "disturbance").put("lat", "" + Place.LAT)
                .put("lon", "" + Place.LON).put("message", "shouting").toString()));
        DBHelper db = new DBHelper(app);
        GeofencesTracking answer = new GeofencesTracking();
        answer.setGeofence_id("501");
        answer.setType("geofence");
        answer.setMember_id(memberId);
        answer.setAction("3");
        answer.setAnswer("2");
        answer.setMessage("No");
        answer.setGeofence(true);
        db.addTracking(answer);
        Place.at(Place.LAT, Place.LON);
        Fences.clear();

        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Clock.until("fences registered", () -> Fences.registered().containsKey("801_report"));

        Map<String, Float> fences = Fences.registered();
        assertEquals(LifeLineApp.ONE_MILE_IN_METERS, fences.get("801_report"), 0.5f);
        assertEquals(10f * LifeLineApp.ONE_MILE_IN_METERS, fences.get("601_global"), 0.5f);
        assertFalse(fences.toString(), fences.containsKey(disturbance.getString("id") + "_report"));
        List<String> stored = new ArrayList<>();
        for (GeofencesLocations l : db.getLocationRecords()) stored.add(l.getIdMerge());
        assertTrue(stored.toString(), stored.contains("801_report"));
        assertFalse(stored.toString(), stored.contains(disturbance.getString("id") + "_report"));
        JSONObject all = new JSONObject(Members.call("POST", "v4/geofence/all", new JSONObject()
                .put("member_id", memberId).put("lat", Place.LAT).put("lon", Place.LON).toString()));
        JSONArray data = all.getJSONObject("data").getJSONArray("data_locations");
        String uploaded = null;
        for (int i = 0; i < data.length(); i++) {
            JSONObject d = data.getJSONObject(i);
            if (d.getString("location_id").equals("501") && d.has("geofence_track_response")) {
                uploaded = d.getJSONObject("geofence_track_response").getString("answer");
            }
        }
        assertEquals("2", uploaded);

        // The device is inside: the stand-in reports the entry to the app's service.
        Clock.until("enter notification", () -> {
            Fences.runStartedServices();
            return Fences.posted("Repair Needed reported nearby: street light out.") != null;
        });
        assertNull("snoozed global notified", Fences.posted("Severe thunderstorm warning in your area."));
        // It goes out on a high-importance channel.
        android.app.Notification n = Fences.posted("Repair Needed reported nearby: street light out.");
        android.app.NotificationManager nm = (android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE);
        assertEquals(android.app.NotificationManager.IMPORTANCE_HIGH, nm.getNotificationChannel(n.getChannelId()).getImportance());
    }

    /**
     * Walking into a seed place (fixes 150 m apart) asks its question with one action
     * per answer; the third action records and uploads the answer and opens its link; walking out
     * records the exit, with no notification for a place without a leave message.
     * The organization's fences come without a sub type, so they are watched with their own radius.
     */
    @Test
    public void walkingIntoQuestionFenceAsksAndWalkingOutRecordsExit() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        String memberId = Members.registered("12");
        Place.at(41.8801, -87.6282); // 400 m east of place 502
        Fences.clear();
        new BootReceiver().onReceive(app, new Intent(Intent.ACTION_BOOT_COMPLETED));
        Clock.until("fences registered", () -> Fences.registered().containsKey("502_geofence"));
        for (double lon : new double[]{-87.6300, -87.6318}) {
            Place.at(41.8801, lon);
            Clock.until("fix taken", () -> true);
        }
        Clock.until("question notification", () -> {
            Fences.runStartedServices();
            return Fences.posted("Do you feel safe walking here?") != null;
        }, Fences::seen);
        android.app.Notification asked = Fences.posted("Do you feel safe walking here?");
        assertEquals(3, asked.actions.length);
        assertEquals("I need an escort", asked.actions[2].title.toString());
        asked.actions[2].actionIntent.send();
        Clock.until("answer uploaded", () -> {
            Fences.runStartedServices();
            try {
                return "3".equals(DetailsTest.tapped(memberId, "502", "geofence").getStringExtra("isAnswered"));
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        });
        // The answer's link opens as a deep link does.
        assertEquals("llr://LifeLinesScreen", org.robolectric.Shadows.shadowOf(app).getNextStartedActivity().getDataString());
        Place.at(41.8801, -87.6300);
        Clock.until("fix taken", () -> true);
        Place.at(41.8801, -87.6282);
        Clock.until("exit recorded", () -> {
            Fences.runStartedServices();
            return new DBHelper(app).findTrackingStatus("502_geofence", 2) == 2;
        }, Fences::seen);
        assertNull("an empty leave message was notified", Fences.posted(""));
    }
}
