// Plain stand-in for Google Maps' Projection (play-services-maps): the Google Play services app that
// draws real maps is absent on these machines. Web Mercator between the map view's pixels and
// LatLng, for the camera at the time it was taken: 256 dp for the world at zoom 0, doubling per
// zoom level, with the camera target at the view's centre.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {

    private static final double MAX_LATITUDE = 85.05112878;

    private final double mWorldSize;
    private final double mCenterX;
    private final double mCenterY;
    private final int mWidth;
    private final int mHeight;

    Projection(CameraPosition camera, int width, int height, float density) {
        mWorldSize = 256.0 * density * Math.pow(2.0, camera.zoom);
        mCenterX = worldX(camera.target);
        mCenterY = worldY(camera.target);
        mWidth = width;
        mHeight = height;
    }

    public Point toScreenLocation(LatLng location) {
        double x = mWidth / 2.0 + worldX(location) - mCenterX;
        double y = mHeight / 2.0 + worldY(location) - mCenterY;
        return new Point((int) Math.round(x), (int) Math.round(y));
    }

    public LatLng fromScreenLocation(Point point) {
        double x = (mCenterX + point.x - mWidth / 2.0) / mWorldSize;
        double y = (mCenterY + point.y - mHeight / 2.0) / mWorldSize;
        double longitude = x * 360.0 - 180.0;
        double latitude = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1.0 - 2.0 * y))));
        return new LatLng(Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, latitude)), longitude);
    }

    private double worldX(LatLng location) {
        return (location.longitude + 180.0) / 360.0 * mWorldSize;
    }

    private double worldY(LatLng location) {
        double latitude = Math.max(-MAX_LATITUDE, Math.min(MAX_LATITUDE, location.latitude));
        double sin = Math.sin(Math.toRadians(latitude));
        return (0.5 - Math.log((1.0 + sin) / (1.0 - sin)) / (4.0 * Math.PI)) * mWorldSize;
    }
}
