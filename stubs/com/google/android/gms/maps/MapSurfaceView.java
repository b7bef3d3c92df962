// Part of the plain stand-in for Google Maps (play-services-maps; the Google Play services app that
// draws real maps is absent on these machines): the view of a SupportMapFragment. Draws the map's
// markers (and the device's last fix when my-location is on) where its Projection puts them; a drag
// pans the camera, a tap clicks the top marker under the finger.
package com.google.android.gms.maps;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.location.Location;
import android.location.LocationManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;

import java.util.List;

final class MapSurfaceView extends View {

    private final GoogleMap mMap;
    private final Paint mPinPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mLocationPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float mPinRadius;
    private final int mTouchSlop;

    private float mDownX;
    private float mDownY;
    private Point mDownCenter;
    private CameraPosition mDownCamera;
    private boolean mDragging;

    MapSurfaceView(Context context, GoogleMap map) {
        super(context);
        mMap = map;
        setBackgroundColor(Color.rgb(0xE5, 0xE3, 0xDF));
        mPinPaint.setColor(Color.rgb(0xEA, 0x43, 0x35));
        mLocationPaint.setColor(Color.rgb(0x42, 0x85, 0xF4));
        mPinRadius = 8 * getResources().getDisplayMetrics().density;
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        Projection projection = mMap.getProjection();
        for (Marker marker : mMap.getMarkers()) {
            RectF bounds = boundsOf(marker, projection);
            if (marker.getIcon() == null) {
                canvas.drawCircle(bounds.centerX(), bounds.centerY(), mPinRadius, mPinPaint);
            } else {
                canvas.drawBitmap(marker.getIcon().getBitmap(getContext()), null, bounds, null);
            }
        }
        Location location = lastFix();
        if (location != null) {
            Point point = projection.toScreenLocation(
                    new LatLng(location.getLatitude(), location.getLongitude()));
            canvas.drawCircle(point.x, point.y, mPinRadius, mLocationPaint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownX = event.getX();
                mDownY = event.getY();
                mDownCamera = mMap.getCameraPosition();
                mDownCenter = new Point(getWidth() / 2, getHeight() / 2);
                mDragging = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getX() - mDownX;
                float dy = event.getY() - mDownY;
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = mMap.getUiSettings().isScrollGesturesEnabled();
                }
                if (mDragging) {
                    // The point under the finger stays under it: the centre moves the other way.
                    Projection start = new Projection(mDownCamera, getWidth(), getHeight(),
                            getResources().getDisplayMetrics().density);
                    Point center = new Point(Math.round(mDownCenter.x - dx),
                            Math.round(mDownCenter.y - dy));
                    mMap.setCamera(CameraPosition.fromLatLngZoom(start.fromScreenLocation(center),
                            mDownCamera.zoom), false);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (mDragging) {
                    // One camera change for the whole drag, when it ends.
                    mMap.setCamera(mMap.getCameraPosition(), true);
                } else {
                    performClick();
                    Marker marker = markerAt(event.getX(), event.getY());
                    if (marker != null) {
                        mMap.onMarkerTapped(marker);
                    }
                }
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }

    /** The last marker drawn is on top, so the search runs from the end. */
    private Marker markerAt(float x, float y) {
        Projection projection = mMap.getProjection();
        List<Marker> markers = mMap.getMarkers();
        for (int i = markers.size() - 1; i >= 0; i--) {
            if (boundsOf(markers.get(i), projection).contains(x, y)) {
                return markers.get(i);
            }
        }
        return null;
    }

    /** The image stands on the marker's point, centred along its bottom edge. */
    private RectF boundsOf(Marker marker, Projection projection) {
        Point point = projection.toScreenLocation(marker.getPosition());
        float width = 2 * mPinRadius;
        float height = 2 * mPinRadius;
        if (marker.getIcon() != null) {
            Bitmap bitmap = marker.getIcon().getBitmap(getContext());
            width = bitmap.getWidth();
            height = bitmap.getHeight();
        }
        return new RectF(point.x - width / 2, point.y - height, point.x + width / 2, point.y);
    }

    private Location lastFix() {
        if (!mMap.isMyLocationEnabled() || !GoogleMap.hasLocationPermission(getContext())) {
            return null;
        }
        LocationManager locationManager =
                (LocationManager) getContext().getSystemService(Context.LOCATION_SERVICE);
        Location newest = null;
        for (String provider : new String[]{LocationManager.GPS_PROVIDER,
                LocationManager.NETWORK_PROVIDER}) {
            if (!locationManager.getAllProviders().contains(provider)) {
                continue;
            }
            Location location = locationManager.getLastKnownLocation(provider);
            if (location != null && (newest == null || location.getTime() > newest.getTime())) {
                newest = location;
            }
        }
        return newest;
    }
}
