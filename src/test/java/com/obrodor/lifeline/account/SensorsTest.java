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

import java.util.Collections;
import java.util.Locale;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The member refresh and the ZIP from the first location fix, and the altitude test from the launcher to its floor estimate. */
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
    public void altitudeTestEstimatesFloorFromLauncher() throws Exception {
        String id = Members.registered("12");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor barometer = ShadowSensor.newInstance(Sensor.TYPE_PRESSURE);
        shadowOf(sensors).addSensor(barometer);
        MonitoringActivity main = AccountTest.mainOnTab(4);
        Intent open = SettingsTest.clickRow(main.findViewById(R.id.settings_menu_rv), main.getString(R.string.settings_test_altitude));
        TestAltitudeActivity screen = Screens.open(TestAltitudeActivity.class, open);

        shadowOf(sensors).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(barometer).setValues(new float[]{991.4f}).setTimestamp(1).build());
        assertEquals(991.4f, LifeLineApp.BAROMETRIC_PRESSURE, 0.001f);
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

        screen.findViewById(R.id.altitude_button).performClick();
        assertTrue(text(screen, R.id.altitude_street_level).contains("180.0"));
        assertTrue(text(screen, R.id.altitude_barometric).contains("991.4"));
        Waits.until("floor estimate", () -> !text(screen, R.id.altitude_floor_level).isEmpty());
        // The seed's point nearest the fix: street elevation S = 181 m, sea-level pressure p0 = 1016 hPa.
        assertTrue(text(screen, R.id.altitude_street_level_api).startsWith("Street Elevation (S)  181.0 "));
        assertTrue(text(screen, R.id.altitude_sea_level).startsWith("(p0)  1016.0 hPa"));
        // A = 44330 (1 - (991.4 / 1016)^(1 / 5.255)) = 206.28 m, X = A - S = 25.28 m, floor round((X - 6) / 3.85) = 5.
        assertEquals(206.28, number(text(screen, R.id.altitude_floor), "Altitude (A)  "), 0.05);
        assertEquals(206.28, number(text(screen, R.id.altitude_floor_formula), "Altitude (A)  "), 0.05);
        assertEquals(25.28, number(text(screen, R.id.altitude_x), "Elevation (X) "), 0.05);
        assertTrue(text(screen, R.id.altitude_floor_level).startsWith("Floor Estimate: 5.0 "));
    }

    @Test
    @Config(shadows = ZipGeocoder.class)
    public void fixWithoutGeocoderBackendLeavesZipEmpty() throws Exception {
        Members.registered("12");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        MonitoringActivity main = AccountTest.mainOnTab(4);
        Intent open = SettingsTest.clickRow(main.findViewById(R.id.settings_menu_rv), main.getString(R.string.settings_test_altitude));
        TestAltitudeActivity screen = Screens.open(TestAltitudeActivity.class, open);
        ZipGeocoder.sAddresses = null;
        try {
            report(screen, fix(41.92, -87.65, 180));
        } finally {
            ZipGeocoder.sAddresses = Collections.emptyList();
        }
        assertEquals("", LifeLineApp.settings.getString("zip", ""));
    }

    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The number that follows the label at the start of a line. */
    private static double number(String line, String label) {
        assertTrue(line, line.startsWith(label));
        return Double.parseDouble(line.substring(label.length()).split(" ")[0]);
    }
}
