package com.obrodor.lifeline.account;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.widget.TextView;

import com.android.volley.RequestQueue;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.Members;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.Waits;
import com.obrodor.lifeline.activity.MonitoringActivity;
import com.obrodor.lifeline.activity.TestAltitudeActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.SensorEventBuilder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** J50 the member refresh and the ZIP from the first location fix, J68 the altitude test (where the fix comes in). */
@RunWith(RobolectricTestRunner.class)
public class SensorsTest {

    /** Turns the phone's location on and reports one GPS fix to the screen's listeners. */
    static void report(android.app.Activity screen, Location fix) {
        org.robolectric.shadows.ShadowLocationManager lm = shadowOf((LocationManager) screen.getSystemService(Context.LOCATION_SERVICE));
        lm.setLocationEnabled(true);
        lm.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        lm.simulateLocation(fix);
        Waits.until("fix delivered", () -> true);
    }

    static Location fix(double lat, double lon, double altitude) {
        Location l = new Location(LocationManager.GPS_PROVIDER);
        l.setLatitude(lat);
        l.setLongitude(lon);
        l.setAltitude(altitude);
        l.setAccuracy(5);
        l.setTime(System.currentTimeMillis());
        return l;
    }

    @Test
    public void memberRefreshFromLauncher() throws Exception {
        String id = Members.registered("12");
        // Changed on the server since the phone last stored the member.
        Members.call("PUT", "v1/member/" + id, "{\"_method\":\"put\",\"height\":\"6' 1\\\"\",\"eye_color\":\"green\"}");
        Screens.fromSplash(MonitoringActivity.class);
        Waits.until("member refreshed", () -> "green".equals(LifeLineApp.settings.getString("eye_color", "")));
        assertEquals("6' 1\"", LifeLineApp.settings.getString("height", ""));
    }

    @Test
    @Config(shadows = ZipGeocoder.class)
    public void altitudeTestReadsBarometerAndAsksElevation() throws Exception {
        String id = Members.registered("12");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors).addSensor(barometer);
        TestAltitudeActivity screen = Screens.open(TestAltitudeActivity.class, new Intent());

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(barometer).setValues(new float[]{1002.5f}).setTimestamp(1).build());
        assertEquals(1002.5f, LifeLineApp.BAROMETRIC_PRESSURE, 0.001f);
        // The first fix also fills the member's empty ZIP (GoogleLocationUtil, as on the main screen).
        Address address = new Address(Locale.US);
        address.setCountryCode("US");
        address.setPostalCode("60614");
        ZipGeocoder.sAddresses = Collections.singletonList(address);
        report(screen, fix(41.92, -87.65, 180));
        assertEquals("60614", LifeLineApp.settings.getString("zip", ""));
        Waits.until("zip on the server", () -> {
            try {
                return "60614".equals(RegistrationTest.member(id).getString("zip"));
            } catch (Exception e) {
                return false;
            }
        });

        // The elevation look-up goes to an outside host with the placeholder key: it is held back
        // here and only its address is checked.
        RequestQueue queue = LifeLineApp.get().getRequestQueue();
        queue.stop();
        List<String> asked = new ArrayList<>();
        try {
            screen.findViewById(R.id.altitude_button).performClick();
            // The member update the fix sent to the app's server may still be finishing; only outside calls count.
            queue.cancelAll(request -> !request.getUrl().startsWith(System.getProperty("lifeline.server"))
                    && asked.add(request.getUrl()));
        } finally {
            queue.start();
        }
        assertTrue(((TextView) screen.findViewById(R.id.altitude_street_level)).getText().toString().contains("180.0"));
        assertTrue(((TextView) screen.findViewById(R.id.altitude_barometric)).getText().toString().contains("1002.5"));
        assertEquals(1, asked.size());
        assertTrue(asked.get(0).startsWith("https://maps.googleapis.com/maps/api/elevation/json?locations=41.92,-87.65&key="));
    }
}
