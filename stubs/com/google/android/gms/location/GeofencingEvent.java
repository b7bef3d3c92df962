// Plain stand-in for Google Play services' GeofencingEvent: the Google Play services app is absent
// on these machines. Reads back what the stand-in GeofencingApi put in the Intent it sent.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public final class GeofencingEvent {

    // The triggering location travels under the key that the app's service reads.
    static final String EXTRA_TRIGGERING_LOCATION =
            "com.google.android.location.intent.extra.triggering_location";
    static final String EXTRA_TRANSITION = "com.google.android.gms.location.extra.TRANSITION";
    static final String EXTRA_ERROR_CODE = "com.google.android.gms.location.extra.ERROR_CODE";
    static final String EXTRA_IDS = "com.google.android.gms.location.extra.GEOFENCE_IDS";
    static final String EXTRA_LATITUDES = "com.google.android.gms.location.extra.LATITUDES";
    static final String EXTRA_LONGITUDES = "com.google.android.gms.location.extra.LONGITUDES";
    static final String EXTRA_RADII = "com.google.android.gms.location.extra.RADII";
    static final String EXTRA_TRANSITION_TYPES =
            "com.google.android.gms.location.extra.TRANSITION_TYPES";

    private static final int NO_ERROR = -1;

    private final int mErrorCode;
    private final int mTransition;
    private final List<Geofence> mTriggeringGeofences;

    private GeofencingEvent(int errorCode, int transition, List<Geofence> triggeringGeofences) {
        mErrorCode = errorCode;
        mTransition = transition;
        mTriggeringGeofences = triggeringGeofences;
    }

    /**
     * An Intent that the geofencing service did not send gives an event with no error, transition
     * -1 and no fences.
     */
    public static GeofencingEvent fromIntent(Intent intent) {
        int errorCode = intent.getIntExtra(EXTRA_ERROR_CODE, NO_ERROR);
        int transition = intent.getIntExtra(EXTRA_TRANSITION, -1);
        List<Geofence> fences = new ArrayList<>();
        String[] ids = intent.getStringArrayExtra(EXTRA_IDS);
        double[] latitudes = intent.getDoubleArrayExtra(EXTRA_LATITUDES);
        double[] longitudes = intent.getDoubleArrayExtra(EXTRA_LONGITUDES);
        float[] radii = intent.getFloatArrayExtra(EXTRA_RADII);
        int[] transitionTypes = intent.getIntArrayExtra(EXTRA_TRANSITION_TYPES);
        if (ids != null && latitudes != null && longitudes != null && radii != null
                && transitionTypes != null) {
            for (int i = 0; i < ids.length; i++) {
                fences.add(new CircularGeofence(ids[i], transitionTypes[i], latitudes[i],
                        longitudes[i], radii[i], Geofence.NEVER_EXPIRE));
            }
        }
        return new GeofencingEvent(errorCode, transition, fences);
    }

    /** Puts the fences of one transition into the Intent that is sent. */
    static void fillTransition(Intent intent, int transition, List<CircularGeofence> fences,
            Location location) {
        int size = fences.size();
        String[] ids = new String[size];
        double[] latitudes = new double[size];
        double[] longitudes = new double[size];
        float[] radii = new float[size];
        int[] transitionTypes = new int[size];
        for (int i = 0; i < size; i++) {
            CircularGeofence fence = fences.get(i);
            ids[i] = fence.getRequestId();
            latitudes[i] = fence.getLatitude();
            longitudes[i] = fence.getLongitude();
            radii[i] = fence.getRadius();
            transitionTypes[i] = fence.getTransitionTypes();
        }
        intent.putExtra(EXTRA_TRANSITION, transition);
        intent.putExtra(EXTRA_IDS, ids);
        intent.putExtra(EXTRA_LATITUDES, latitudes);
        intent.putExtra(EXTRA_LONGITUDES, longitudes);
        intent.putExtra(EXTRA_RADII, radii);
        intent.putExtra(EXTRA_TRANSITION_TYPES, transitionTypes);
        intent.putExtra(EXTRA_TRIGGERING_LOCATION, location);
    }

    public boolean hasError() {
        return mErrorCode != NO_ERROR;
    }

    public int getErrorCode() {
        return mErrorCode;
    }

    public int getGeofenceTransition() {
        return mTransition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return mTriggeringGeofences;
    }
}
