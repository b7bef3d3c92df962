// Plain stand-in for Google Maps' CameraUpdateFactory (play-services-maps): the Google Play services
// app that draws real maps is absent on these machines.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class CameraUpdateFactory {

    // The zoom range of the map: the whole world at 2, single buildings at 21.
    static final float MIN_ZOOM = 2f;
    static final float MAX_ZOOM = 21f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        float clamped = Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
        return new CameraUpdate(CameraPosition.fromLatLngZoom(latLng, clamped));
    }
}
