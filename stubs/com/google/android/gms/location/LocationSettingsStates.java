// Plain stand-in for Google Play services' LocationSettingsStates: the Google Play services app is
// absent on these machines. Which Android location providers were on at the settings check.
package com.google.android.gms.location;

public final class LocationSettingsStates {

    private final boolean mGpsUsable;
    private final boolean mNetworkLocationUsable;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        mGpsUsable = gpsUsable;
        mNetworkLocationUsable = networkLocationUsable;
    }

    public boolean isGpsUsable() {
        return mGpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return mNetworkLocationUsable;
    }
}
