package com.obrodor.lifeline.reports;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import org.robolectric.RuntimeEnvironment;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;

import static org.robolectric.Shadows.shadowOf;

/** Puts the device at a place (permissions granted, GPS and network fixes) and reads the map stand-in. */
final class Place {

    /** Near the seed's Main Campus geofence (501) in Chicago. */
    static final double LAT = 41.8790;
    static final double LON = -87.6358;

    private Place() {
    }

    static void at(double lat, double lon) {
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_BACKGROUND_LOCATION);
        LocationManager lm = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
            shadowOf(lm).setProviderEnabled(provider, true);
            Location l = new Location(provider);
            l.setLatitude(lat);
            l.setLongitude(lon);
            l.setAccuracy(5);
            l.setTime(System.currentTimeMillis());
            shadowOf(lm).simulateLocation(l);
        }
    }

    @SuppressWarnings("unchecked")
    static List<Marker> markers(GoogleMap map) throws Exception {
        Method m = GoogleMap.class.getDeclaredMethod("getMarkers");
        m.setAccessible(true);
        return (List<Marker>) m.invoke(map);
    }

    static Object field(Object o, String name) throws Exception {
        Class<?> c = o.getClass();
        while (c != null) {
            try {
                Field f = c.getDeclaredField(name);
                f.setAccessible(true);
                return f.get(o);
            } catch (NoSuchFieldException e) {
                c = c.getSuperclass();
            }
        }
        throw new NoSuchFieldException(name);
    }

    /** The map of the first SupportMapFragment inside a fragment of the given kind. */
    static GoogleMap mapIn(androidx.fragment.app.FragmentManager fm, Class<?> owner) {
        for (androidx.fragment.app.Fragment f : fm.getFragments()) {
            if (owner.isInstance(f)) {
                for (androidx.fragment.app.Fragment child : f.getChildFragmentManager().getFragments()) {
                    if (child instanceof com.google.android.gms.maps.SupportMapFragment) {
                        try {
                            return (GoogleMap) field(child, "mMap");
                        } catch (Exception e) {
                            throw new AssertionError(e);
                        }
                    }
                }
            }
            if (f.isAdded()) {
                GoogleMap inner = mapIn(f.getChildFragmentManager(), owner);
                if (inner != null) return inner;
            }
        }
        return null;
    }
}
