// Plain stand-in for Google Maps' Tile (play-services-maps): the Google Play services app that draws
// real maps is absent on these machines. An encoded image (PNG or JPEG) covering one map tile;
// android-maps-utils' HeatmapTileProvider makes these.
package com.google.android.gms.maps.model;

public final class Tile {

    public final int width;
    public final int height;
    public final byte[] data;

    public Tile(int width, int height, byte[] data) {
        this.width = width;
        this.height = height;
        this.data = data;
    }
}
