// Plain stand-in for Google Maps' TileOverlayOptions (play-services-maps): the Google Play services
// app that draws real maps is absent on these machines.
package com.google.android.gms.maps.model;

public final class TileOverlayOptions {

    private TileProvider mTileProvider;

    public TileOverlayOptions tileProvider(TileProvider tileProvider) {
        mTileProvider = tileProvider;
        return this;
    }

    public TileProvider getTileProvider() {
        return mTileProvider;
    }
}
