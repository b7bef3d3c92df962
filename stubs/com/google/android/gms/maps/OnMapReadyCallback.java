// Plain stand-in for Google Maps' OnMapReadyCallback (play-services-maps): the Google Play services
// app that draws real maps is absent on these machines.
package com.google.android.gms.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
