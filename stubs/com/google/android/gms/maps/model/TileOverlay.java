// Plain stand-in for Google Maps' TileOverlay (play-services-maps): the Google Play services app
// that draws real maps is absent on these machines. A tile layer kept by a GoogleMap; the stand-in
// map does not draw tiles, but its tiles can be asked for here.
package com.google.android.gms.maps.model;

public final class TileOverlay {

    private final TileProvider mTileProvider;

    public TileOverlay(TileOverlayOptions options) {
        if (options.getTileProvider() == null) {
            throw new IllegalArgumentException("TileOverlayOptions has no tile provider");
        }
        mTileProvider = options.getTileProvider();
    }

    public TileProvider getTileProvider() {
        return mTileProvider;
    }
}
