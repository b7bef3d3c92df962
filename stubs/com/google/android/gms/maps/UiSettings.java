// Plain stand-in for Google Maps' UiSettings (play-services-maps): the Google Play services app that
// draws real maps is absent on these machines. The map view reads the gesture switch; it draws
// neither compass nor location button.
package com.google.android.gms.maps;

public final class UiSettings {

    private boolean mCompassEnabled = true;
    private boolean mMyLocationButtonEnabled = true;
    private boolean mGesturesEnabled = true;

    UiSettings() {
    }

    public void setCompassEnabled(boolean enabled) {
        mCompassEnabled = enabled;
    }

    public boolean isCompassEnabled() {
        return mCompassEnabled;
    }

    public void setMyLocationButtonEnabled(boolean enabled) {
        mMyLocationButtonEnabled = enabled;
    }

    public boolean isMyLocationButtonEnabled() {
        return mMyLocationButtonEnabled;
    }

    public void setAllGesturesEnabled(boolean enabled) {
        mGesturesEnabled = enabled;
    }

    boolean isScrollGesturesEnabled() {
        return mGesturesEnabled;
    }
}
