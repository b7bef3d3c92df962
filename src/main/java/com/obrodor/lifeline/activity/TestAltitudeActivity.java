/*
 * Test screen that compares altitude sources: GPS altitude from location updates, street elevation
 * from an elevation web service, and barometric altitude from device pressure against a reference
 * pressure from a weather service. Location callbacks fill location, lat and lon, and the button
 * uses them to send the elevation request. Its success handler stores streetLevelApi and only then
 * calls openWeather, so the floor estimate always has a street level to subtract. Location updates
 * start in onCreate and stop in onDestroy.
 */
package com.obrodor.lifeline.activity;

import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.location.Location;
import android.os.Bundle;
import android.util.Log;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.obrodor.lifeline.LifeLineApp;
import com.obrodor.lifeline.databinding.ActivityTestAltitudeBinding;
import com.obrodor.lifeline.util.GoogleApiHelper;
import com.obrodor.lifeline.util.GoogleLocationUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TestAltitudeActivity extends BaseActivity implements GoogleLocationUtil.OnLocationChanged {

    private ActivityTestAltitudeBinding binding;

    SensorManager mSensorManager;
    Sensor mPressureSensor;
    Location location;
    String lat, lon;

    /**
     * Zero means a value has not arrived yet; the weather handler relies on this to skip results
     * until both pressures exist.
     */
    float mStreetAltitude = 0;
    float altitudSea = 0;
    float altitudGround = 0;
    float streetLevelApi = 0;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = ActivityTestAltitudeBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());
        mGoogleApiHelper = new GoogleApiHelper(this);
        mGoogleLocationUtil = new GoogleLocationUtil(this, mGoogleApiHelper);
        mGoogleLocationUtil.setOnLocationChangeHandle(this);
        mGoogleLocationUtil.startLocationUpdates();

        startSensor();

        binding.altitudeButton.setOnClickListener(v -> {
            // Nothing happens until the first location callback, which also sets lat and lon for
            // the request URLs.
            if (location != null) {
                binding.altitudeStreetLevel.setText("GPS Altitude :" + location.getAltitude() + "  mts (from Android SDK)");
                binding.altitudeBarometric.setText("(p)  " + LifeLineApp.BAROMETRIC_PRESSURE + " hPa Pressure Sensor: from SDK SENSOR ANDROID DEVICE ");

                // The base URL can be overridden through a system property and otherwise falls
                // back to the public host shown.
                JsonObjectRequest jsObjRequest = new JsonObjectRequest(Request.Method.GET, System.getProperty("lifeline.elevation", "https://maps.googleapis.com/") + "maps/api/elevation/json?locations=" + lat + "," + lon + "&key=YOUR_GOOGLE_MAPS_API_KEY", null, new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            JSONArray results = response.getJSONArray("results");
                            // Only the first result is used; an empty array throws here, the catch
                            // swallows it, and the weather request is never sent.
                            JSONObject jsonObject = results.getJSONObject(0);
                            Log.d("TAG", "onResponse: " + jsonObject.getString("elevation"));
                            binding.altitudeStreetLevelApi.setText("Street Elevation (S)  " + jsonObject.getString("elevation") + " mts from Elevation usign Google APi");
                            streetLevelApi = Float.parseFloat(jsonObject.getString("elevation"));
                            openWeather();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
                    // A failed request ends the chain silently, so the elevation and floor lines
                    // keep their old text.
                    @Override
                    public void onErrorResponse(VolleyError error) {

                    }
                });
                LifeLineApp.get().getRequestQueue().add(jsObjRequest);
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mGoogleLocationUtil.stopLocationUpdates();
    }

    @Override
    public void handleOnLocationChanged(Location location) {
        this.location = location;
        mStreetAltitude = (float) location.getAltitude();
        lat = String.valueOf(location.getLatitude());
        lon = String.valueOf(location.getLongitude());
    }

    private void openWeather() {
        JsonObjectRequest weatherRequest = new JsonObjectRequest(Request.Method.GET, System.getProperty("lifeline.weather", "https://api.openweathermap.org/") + "data/2.5/weather?lat=" + lat + "&lon=" + lon + "&appid=YOUR_OPENWEATHERMAP_APP_ID", null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    JSONObject main = response.getJSONObject("main");

                    // When the response has no sea_level, main.pressure is used as the reference
                    // pressure instead.
                    if (main.has("sea_level")) {
                        altitudSea = Float.parseFloat(main.getString("sea_level"));
                    } else {
                        altitudSea = Float.parseFloat(main.getString("pressure"));
                    }

                    if (main.has("grnd_level")) {
                        altitudGround = Float.parseFloat(main.getString("grnd_level"));
                    }

                    // BAROMETRIC_PRESSURE is only read here, and every derived line is skipped
                    // while it is still zero.
                    if (altitudSea != 0 && LifeLineApp.BAROMETRIC_PRESSURE != 0) {
                        binding.altitudeSeaLevel.setText("(p0)  " + altitudSea + " hPa Pressure Sea Level from OPENWEATHERMAP");
                        // Example: a reference of 1013.25 hPa and a sensor reading of 1001.25 hPa
                        // give about 100 m.
                        float finalAltitud = SensorManager.getAltitude(altitudSea, LifeLineApp.BAROMETRIC_PRESSURE);
                        binding.altitudeFloor.setText("Altitude (A)  " + finalAltitud + " mts from sensor using getAltitude(p0,p1)");
                        binding.altitudeFloorFormula.setText("Altitude (A)  " + getAltitudeFormula() + " mts from Formula");
                        // Height above the street is the barometric altitude minus the
                        // elevation-service value stored before this request was sent.
                        float elevationX = finalAltitud - streetLevelApi;
                        binding.altitudeX.setText("Elevation (X) " + String.valueOf(elevationX) + " mts X= A-S ");
                        binding.altitudeFloorLevel.setText("Floor Estimate: " + checkFloor(finalAltitud) + " round ((x-6mts)/3.85mts)");
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

            }
        });

        LifeLineApp.get().getRequestQueue().add(weatherRequest);
    }

    private String getAltitudeFormula() {
        // Same standard-atmosphere form as SensorManager.getAltitude, 44330 × (1 − (p/p0)^k), with
        // p from the sensor and p0 from the weather response, so the two lines can be compared.
        double p = LifeLineApp.BAROMETRIC_PRESSURE / altitudSea;
        return String.valueOf(44330 * (1.0 - Math.pow(p, 0.19029495718363465)));
    }

    /**
     * Example: altitude 30 m over a street level of 20 m gives (10 − 6) / 3.85 ≈ 1.04, which
     * rounds to 1 and is returned as "1.0".
     */
    private String checkFloor(float finalAltitud) {
        double value = (finalAltitud - streetLevelApi - 6) / 3.85;
        value = Math.round(value);
        // Rounded values at or below zero are raised by one, so only a rounded −1 reaches "Ground
        // Floor"; a rounded 0 becomes "1.0".
        if (value <= 0) {
            value = value + 1;
        }
        if (value == 0.0) {
            return "Ground Floor";
        }
        return String.valueOf(value);
    }
}
