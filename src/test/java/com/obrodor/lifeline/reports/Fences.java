package com.obrodor.lifeline.reports;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.android.gms.location.LocationServices;
import com.obrodor.lifeline.util.GeofenceTransitionsIntentService;
import com.obrodor.lifeline.util.NotificationHandlerService;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static org.robolectric.Shadows.shadowOf;

/** Reads the geofencing stand-in's fences and runs the services the system would start. */
final class Fences {

    private Fences() {
    }

    /** Request id → radius in metres of each registered fence. */
    static Map<String, Float> registered() {
        try {
            Map<String, Float> out = new HashMap<>();
            Object api = LocationServices.GeofencingApi;
            synchronized (api) {
                for (Object r : (List<?>) Place.field(api, "mRegistrations")) {
                    Object fence = Place.field(r, "mFence");
                    Method radius = fence.getClass().getDeclaredMethod("getRadius");
                    radius.setAccessible(true);
                    out.put(((com.google.android.gms.location.Geofence) fence).getRequestId(), (Float) radius.invoke(fence));
                }
            }
            return out;
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the intent services started so far (geofence transitions, notification answers). */
    static void runStartedServices() {
        Application app = RuntimeEnvironment.getApplication();
        Intent i;
        while ((i = shadowOf(app).getNextStartedService()) != null) {
            String name = i.getComponent() == null ? "" : i.getComponent().getClassName();
            if (name.equals(GeofenceTransitionsIntentService.class.getName())) {
                Robolectric.buildIntentService(GeofenceTransitionsIntentService.class, i).create().handleIntent();
            } else if (name.equals(NotificationHandlerService.class.getName())) {
                Robolectric.buildIntentService(NotificationHandlerService.class, i).create().handleIntent();
            }
        }
    }

    static Notification posted(String text) {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        for (Notification n : shadowOf(nm).getAllNotifications()) {
            if (text.equals(String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT)))) return n;
        }
        return null;
    }

    /** Forgets the fences of earlier tests: the stand-in keeps them for the whole run. */
    static void clear() {
        try {
            Object api = LocationServices.GeofencingApi;
            synchronized (api) {
                ((List<?>) Place.field(api, "mRegistrations")).clear();
            }
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    static String seen() {
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        StringBuilder out = new StringBuilder("fences " + registered() + ", notifications");
        for (Notification n : shadowOf(nm).getAllNotifications()) out.append(" [").append(n.extras.getCharSequence(Notification.EXTRA_TEXT)).append("]");
        return out.toString();
    }
}
