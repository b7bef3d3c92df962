// Plain stand-in for Google Play services' Geofence: the Google Play services app is absent on these
// machines. A circle with an id, the transitions of interest and an expiry.
package com.google.android.gms.location;

public interface Geofence {

    // Documented values.
    int GEOFENCE_TRANSITION_ENTER = 1;
    int GEOFENCE_TRANSITION_EXIT = 2;
    long NEVER_EXPIRE = -1L;

    String getRequestId();

    final class Builder {
        private String mRequestId;
        private int mTransitionTypes;
        private boolean mHasRegion;
        private double mLatitude;
        private double mLongitude;
        private float mRadius;
        private long mExpirationDuration = NEVER_EXPIRE;

        public Builder setRequestId(String requestId) {
            mRequestId = requestId;
            return this;
        }

        public Builder setTransitionTypes(int transitionTypes) {
            mTransitionTypes = transitionTypes;
            return this;
        }

        public Builder setCircularRegion(double latitude, double longitude, float radius) {
            mHasRegion = true;
            mLatitude = latitude;
            mLongitude = longitude;
            mRadius = radius;
            return this;
        }

        /** Milliseconds from the time the fence is added; NEVER_EXPIRE keeps it. */
        public Builder setExpirationDuration(long durationMillis) {
            mExpirationDuration = durationMillis;
            return this;
        }

        public Geofence build() {
            if (mRequestId == null) {
                throw new IllegalArgumentException("Request ID not set.");
            }
            if (mTransitionTypes == 0) {
                throw new IllegalArgumentException("Transitions types not set.");
            }
            if (!mHasRegion) {
                throw new IllegalArgumentException("Geofence region not set.");
            }
            if (mRadius <= 0) {
                throw new IllegalArgumentException("Invalid radius: " + mRadius);
            }
            return new CircularGeofence(mRequestId, mTransitionTypes, mLatitude, mLongitude,
                    mRadius, mExpirationDuration);
        }
    }
}
