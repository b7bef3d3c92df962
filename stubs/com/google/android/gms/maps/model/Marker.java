// Plain stand-in for Google Maps' Marker (play-services-maps): the Google Play services app that
// draws real maps is absent on these machines. A marker placed on a GoogleMap, copied from its
// options.
package com.google.android.gms.maps.model;

public final class Marker {

    private final LatLng mPosition;
    private final String mTitle;
    private final String mSnippet;
    private final BitmapDescriptor mIcon;

    public Marker(MarkerOptions options) {
        mPosition = options.getPosition();
        mTitle = options.getTitle();
        mSnippet = options.getSnippet();
        mIcon = options.getIcon();
    }

    public LatLng getPosition() {
        return mPosition;
    }

    public String getTitle() {
        return mTitle;
    }

    public String getSnippet() {
        return mSnippet;
    }

    /** Null for the default marker. */
    public BitmapDescriptor getIcon() {
        return mIcon;
    }
}
