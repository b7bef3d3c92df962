// Plain stand-in for Google Play services' LocationRequest: the Google Play services app is absent
// on these machines. The settings check reads its priority.
package com.google.android.gms.location;

public final class LocationRequest {

    // Documented value of the priority.
    public static final int PRIORITY_HIGH_ACCURACY = 100;
    // The documented default, PRIORITY_BALANCED_POWER_ACCURACY.
    private static final int PRIORITY_BALANCED_POWER_ACCURACY = 102;

    private int mPriority = PRIORITY_BALANCED_POWER_ACCURACY;
    private long mInterval;
    private long mFastestInterval;
    private float mSmallestDisplacement;

    public LocationRequest() {
    }

    public static LocationRequest create() {
        return new LocationRequest();
    }

    public LocationRequest setPriority(int priority) {
        mPriority = priority;
        return this;
    }

    public int getPriority() {
        return mPriority;
    }

    public LocationRequest setInterval(long millis) {
        mInterval = millis;
        return this;
    }

    public long getInterval() {
        return mInterval;
    }

    public LocationRequest setFastestInterval(long millis) {
        mFastestInterval = millis;
        return this;
    }

    public long getFastestInterval() {
        return mFastestInterval;
    }

    public LocationRequest setSmallestDisplacement(float meters) {
        mSmallestDisplacement = meters;
        return this;
    }

    public float getSmallestDisplacement() {
        return mSmallestDisplacement;
    }
}
