// Plain stand-in for Google Play services' GeofencingApi: the Google Play services app is absent on
// these machines. Keeps the added fences and watches Android's LocationManager (GPS and network;
// Robolectric's ShadowLocationManager can feed it): a fix that crosses a fence sends that fence's
// PendingIntent with the transition, the fences and the fix, which GeofencingEvent.fromIntent reads.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.PendingResult;
import com.google.android.gms.common.api.Status;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GeofencingApi {

    private static final String TAG = GeofencingApi.class.getSimpleName();

    // The documented limits per app.
    private static final int MAX_GEOFENCES = 100;
    private static final int MAX_PENDING_INTENTS = 5;

    // Guarded by this: the app adds fences from worker threads, fixes arrive on the main thread.
    private final List<Registration> mRegistrations = new ArrayList<>();
    private Context mContext;
    private LocationManager mLocationManager;

    private final android.location.LocationListener mListener =
            new android.location.LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            checkLocation(location);
        }

        @Override
        public void onProviderDisabled(String provider) {
            checkProvidersOff();
        }
    };

    GeofencingApi() {
    }

    public synchronized PendingResult<Status> addGeofences(GoogleApiClient client,
            GeofencingRequest request, PendingIntent pendingIntent) {
        Context context = client.getContext().getApplicationContext();
        if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            throw new SecurityException("Geofencing needs ACCESS_FINE_LOCATION");
        }
        listenTo(context);

        // A fence with the id of one already kept replaces it.
        Set<String> newIds = new HashSet<>();
        for (Geofence geofence : request.getGeofences()) {
            newIds.add(geofence.getRequestId());
        }
        List<Registration> kept = new ArrayList<>();
        Set<PendingIntent> intents = new HashSet<>();
        intents.add(pendingIntent);
        for (Registration registration : mRegistrations) {
            if (!newIds.contains(registration.mFence.getRequestId())) {
                kept.add(registration);
                intents.add(registration.mPendingIntent);
            }
        }
        if (kept.size() + newIds.size() > MAX_GEOFENCES) {
            return new PendingResult<>(new Status(GeofenceStatusCodes.GEOFENCE_TOO_MANY_GEOFENCES));
        }
        if (intents.size() > MAX_PENDING_INTENTS) {
            return new PendingResult<>(
                    new Status(GeofenceStatusCodes.GEOFENCE_TOO_MANY_PENDING_INTENTS));
        }
        mRegistrations.clear();
        mRegistrations.addAll(kept);

        long now = SystemClock.elapsedRealtime();
        List<Registration> added = new ArrayList<>();
        for (Geofence geofence : request.getGeofences()) {
            CircularGeofence fence = (CircularGeofence) geofence;
            long expiresAt = fence.getExpirationDuration() == Geofence.NEVER_EXPIRE
                    ? Long.MAX_VALUE : now + fence.getExpirationDuration();
            added.add(new Registration(fence, pendingIntent, request.getInitialTrigger(), expiresAt));
        }
        mRegistrations.addAll(added);

        // The initial trigger is judged against the newest fix there is now.
        Location last = lastKnownLocation();
        if (last != null) {
            deliver(added, last);
        }
        return new PendingResult<>(new Status(GeofenceStatusCodes.SUCCESS));
    }

    public synchronized PendingResult<Status> removeGeofences(GoogleApiClient client,
            PendingIntent pendingIntent) {
        Iterator<Registration> iterator = mRegistrations.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mPendingIntent.equals(pendingIntent)) {
                iterator.remove();
            }
        }
        stopListeningIfIdle();
        return new PendingResult<>(new Status(GeofenceStatusCodes.SUCCESS));
    }

    /** (Re)registers with the LocationManager of this context, once per LocationManager. */
    private void listenTo(Context context) {
        LocationManager locationManager =
                (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        if (locationManager == mLocationManager) {
            return;
        }
        if (mLocationManager != null) {
            mLocationManager.removeUpdates(mListener);
            // Fences kept for an earlier application instance cannot be delivered any more.
            mRegistrations.clear();
        }
        mContext = context;
        mLocationManager = locationManager;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER}) {
            if (locationManager.getAllProviders().contains(provider)) {
                locationManager.requestLocationUpdates(provider, 0, 0, mListener,
                        Looper.getMainLooper());
            }
        }
    }

    private void stopListeningIfIdle() {
        if (mRegistrations.isEmpty() && mLocationManager != null) {
            mLocationManager.removeUpdates(mListener);
            mLocationManager = null;
            mContext = null;
        }
    }

    private Location lastKnownLocation() {
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER}) {
            if (!mLocationManager.getAllProviders().contains(provider)) {
                continue;
            }
            Location location = mLocationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }

    private synchronized void checkLocation(Location location) {
        long now = SystemClock.elapsedRealtime();
        Iterator<Registration> iterator = mRegistrations.iterator();
        while (iterator.hasNext()) {
            if (iterator.next().mExpiresAt <= now) {
                iterator.remove();
            }
        }
        deliver(new ArrayList<>(mRegistrations), location);
        stopListeningIfIdle();
    }

    /**
     * Moves each fence to its new side of the circle; the crossings of interest are sent, one
     * Intent per PendingIntent and transition. A fence's first known side counts only if the
     * request's initial trigger names it.
     */
    private void deliver(List<Registration> registrations, Location location) {
        Map<PendingIntent, List<CircularGeofence>> entered = new LinkedHashMap<>();
        Map<PendingIntent, List<CircularGeofence>> exited = new LinkedHashMap<>();
        for (Registration registration : registrations) {
            boolean inside = registration.mFence.contains(location);
            Boolean before = registration.mInside;
            registration.mInside = inside;
            if (before != null && before == inside) {
                continue;
            }
            int transition = inside ? Geofence.GEOFENCE_TRANSITION_ENTER
                    : Geofence.GEOFENCE_TRANSITION_EXIT;
            // INITIAL_TRIGGER_ENTER and _EXIT have the values of the transitions they stand for.
            boolean wanted = before != null || (registration.mInitialTrigger & transition) != 0;
            if (wanted && (registration.mFence.getTransitionTypes() & transition) != 0) {
                Map<PendingIntent, List<CircularGeofence>> target = inside ? entered : exited;
                List<CircularGeofence> fences = target.get(registration.mPendingIntent);
                if (fences == null) {
                    fences = new ArrayList<>();
                    target.put(registration.mPendingIntent, fences);
                }
                fences.add(registration.mFence);
            }
        }
        send(entered, Geofence.GEOFENCE_TRANSITION_ENTER, location);
        send(exited, Geofence.GEOFENCE_TRANSITION_EXIT, location);
    }

    private void send(Map<PendingIntent, List<CircularGeofence>> byIntent, int transition,
            Location location) {
        for (Map.Entry<PendingIntent, List<CircularGeofence>> entry : byIntent.entrySet()) {
            Intent fillIn = new Intent();
            GeofencingEvent.fillTransition(fillIn, transition, entry.getValue(), location);
            send(entry.getKey(), fillIn);
        }
    }

    /** With every provider off, the fences are dropped and each PendingIntent hears the error. */
    private synchronized void checkProvidersOff() {
        if (mLocationManager == null) {
            return;
        }
        for (String provider : mLocationManager.getProviders(true)) {
            if (LocationManager.GPS_PROVIDER.equals(provider)
                    || LocationManager.NETWORK_PROVIDER.equals(provider)) {
                return;
            }
        }
        Set<PendingIntent> intents = new HashSet<>();
        for (Registration registration : mRegistrations) {
            intents.add(registration.mPendingIntent);
        }
        mRegistrations.clear();
        for (PendingIntent pendingIntent : intents) {
            Intent fillIn = new Intent();
            fillIn.putExtra(GeofencingEvent.EXTRA_ERROR_CODE,
                    GeofenceStatusCodes.GEOFENCE_NOT_AVAILABLE);
            send(pendingIntent, fillIn);
        }
        stopListeningIfIdle();
    }

    private void send(PendingIntent pendingIntent, Intent fillIn) {
        try {
            pendingIntent.send(mContext, 0, fillIn);
        } catch (PendingIntent.CanceledException e) {
            // A cancelled PendingIntent can never be told again, so its fences go.
            Log.d(TAG, "PendingIntent cancelled, dropping its geofences");
            Iterator<Registration> iterator = mRegistrations.iterator();
            while (iterator.hasNext()) {
                if (iterator.next().mPendingIntent.equals(pendingIntent)) {
                    iterator.remove();
                }
            }
        }
    }

    private static final class Registration {
        final CircularGeofence mFence;
        final PendingIntent mPendingIntent;
        final int mInitialTrigger;
        final long mExpiresAt;
        // Null until a fix has placed the device inside or outside.
        Boolean mInside;

        Registration(CircularGeofence fence, PendingIntent pendingIntent, int initialTrigger,
                long expiresAt) {
            mFence = fence;
            mPendingIntent = pendingIntent;
            mInitialTrigger = initialTrigger;
            mExpiresAt = expiresAt;
        }
    }
}
