// Plain stand-in for Google Maps' TileProvider (play-services-maps): the Google Play services app
// that draws real maps is absent on these machines. android-maps-utils' HeatmapTileProvider
// implements it and returns NO_TILE where it has nothing to draw.
package com.google.android.gms.maps.model;

public interface TileProvider {

    Tile NO_TILE = new Tile(-1, -1, null);

    Tile getTile(int x, int y, int zoom);
}
