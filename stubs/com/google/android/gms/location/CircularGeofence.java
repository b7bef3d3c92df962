// Part of the plain stand-in for Google Play services' geofencing (the Google Play services app is
// absent on these machines): the circle a Geofence.Builder builds.
package com.google.android.gms.location;

import android.location.Location;

final class CircularGeofence implements Geofence {

    private final String mRequestId;
    private final int mTransitionTypes;
    private final double mLatitude;
    private final double mLongitude;
    private final float mRadius;
    private final long mExpirationDuration;

    CircularGeofence(String requestId, int transitionTypes, double latitude, double longitude,
            float radius, long expirationDuration) {
        mRequestId = requestId;
        mTransitionTypes = transitionTypes;
        mLatitude = latitude;
        mLongitude = longitude;
        mRadius = radius;
        mExpirationDuration = expirationDuration;
    }

    @Override
    public String getRequestId() {
        return mRequestId;
    }

    int getTransitionTypes() {
        return mTransitionTypes;
    }

    double getLatitude() {
        return mLatitude;
    }

    double getLongitude() {
        return mLongitude;
    }

    float getRadius() {
        return mRadius;
    }

    long getExpirationDuration() {
        return mExpirationDuration;
    }

    boolean contains(Location location) {
        float[] distance = new float[1];
        Location.distanceBetween(mLatitude, mLongitude, location.getLatitude(),
                location.getLongitude(), distance);
        return distance[0] <= mRadius;
    }

    @Override
    public String toString() {
        return "Geofence[" + mRequestId + " " + mLatitude + "," + mLongitude + " r=" + mRadius + "]";
    }
}
