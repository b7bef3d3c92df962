// Plain stand-in for Google Play services' LocationServices: the Google Play services app is absent
// on these machines. Its APIs read Android's LocationManager instead of the fused provider.
package com.google.android.gms.location;

import com.google.android.gms.common.api.Api;

public final class LocationServices {

    public static final Api API = new Api("LocationServices.API");

    public static final FusedLocationProviderApi FusedLocationApi = new FusedLocationProviderApi();

    public static final SettingsApi SettingsApi = new SettingsApi();

    // One monitor for the process, as the real fences live in the Play services process and
    // outlast any one client.
    public static final GeofencingApi GeofencingApi = new GeofencingApi();

    private LocationServices() {
    }
}
