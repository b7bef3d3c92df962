/*
 * Gives the map clustering library a fixed LatLng position, built once from the constructor's
 * latitude and longitude.
 */
package com.obrodor.lifeline.model;

import com.google.android.gms.maps.model.LatLng;
import com.google.maps.android.clustering.ClusterItem;

public class MassCluster implements ClusterItem  {

    private final LatLng mPosition;
    public MassCluster(double lat, double lng) {
        mPosition = new LatLng(lat,lng);
    }

    @Override
    public LatLng getPosition() {
        return mPosition;
    }
}
