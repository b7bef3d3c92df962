// Plain stand-in for Google Maps' GoogleMap (play-services-maps): the Google Play services app that
// draws real maps is absent on these machines. Keeps its markers, tile overlays, camera and
// listeners; SupportMapFragment's view draws the markers on a plain background, and dragging or
// tapping it moves the camera or clicks a marker.
package com.google.android.gms.maps;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.TileOverlay;
import com.google.android.gms.maps.model.TileOverlayOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class GoogleMap {

    // Documented values.
    public static final int MAP_TYPE_NORMAL = 1;

    private final List<Marker> mMarkers = new ArrayList<>();
    private final List<TileOverlay> mTileOverlays = new ArrayList<>();
    private final UiSettings mUiSettings = new UiSettings();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private CameraPosition mCamera = CameraPosition.fromLatLngZoom(new LatLng(0, 0),
            CameraUpdateFactory.MIN_ZOOM);
    private int mMapType = MAP_TYPE_NORMAL;
    private boolean mMyLocationEnabled;
    private OnCameraChangeListener mOnCameraChangeListener;
    private OnMarkerClickListener mOnMarkerClickListener;
    private MapSurfaceView mView;

    GoogleMap() {
    }

    public void setMapType(int type) {
        mMapType = type;
        invalidate();
    }

    public int getMapType() {
        return mMapType;
    }

    public CameraPosition getCameraPosition() {
        return mCamera;
    }

    /** Moves at once; the camera listener hears of it on the next turn of the main thread. */
    public void moveCamera(CameraUpdate update) {
        setCamera(update.getPosition(), true);
    }

    public void setOnCameraChangeListener(OnCameraChangeListener listener) {
        mOnCameraChangeListener = listener;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        mOnMarkerClickListener = listener;
    }

    /** The blue dot of the device's location; needs a location permission, as the real one. */
    public void setMyLocationEnabled(boolean enabled) {
        if (enabled && mView != null && !hasLocationPermission(mView.getContext())) {
            throw new SecurityException("my location needs ACCESS_FINE_LOCATION or ACCESS_COARSE_LOCATION");
        }
        mMyLocationEnabled = enabled;
        invalidate();
    }

    public boolean isMyLocationEnabled() {
        return mMyLocationEnabled;
    }

    public UiSettings getUiSettings() {
        return mUiSettings;
    }

    public Marker addMarker(MarkerOptions options) {
        if (options.getPosition() == null) {
            throw new IllegalArgumentException("no position in marker options");
        }
        Marker marker = new Marker(options);
        mMarkers.add(marker);
        invalidate();
        return marker;
    }

    public TileOverlay addTileOverlay(TileOverlayOptions options) {
        TileOverlay overlay = new TileOverlay(options);
        mTileOverlays.add(overlay);
        return overlay;
    }

    /** Removes every marker and tile overlay. */
    public void clear() {
        mMarkers.clear();
        mTileOverlays.clear();
        invalidate();
    }

    /** Taken for the camera and view size of this moment. */
    public Projection getProjection() {
        int width = mView == null ? 0 : mView.getWidth();
        int height = mView == null ? 0 : mView.getHeight();
        float density = mView == null ? 1f : mView.getResources().getDisplayMetrics().density;
        return new Projection(mCamera, width, height, density);
    }

    List<Marker> getMarkers() {
        return Collections.unmodifiableList(mMarkers);
    }

    void attachView(MapSurfaceView view) {
        mView = view;
    }

    void setCamera(CameraPosition position, boolean notify) {
        mCamera = position;
        invalidate();
        if (notify) {
            final CameraPosition moved = position;
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (mOnCameraChangeListener != null) {
                        mOnCameraChangeListener.onCameraChange(moved);
                    }
                }
            });
        }
    }

    /** Without a listener, or when it leaves the click unconsumed, the camera centres on the marker. */
    void onMarkerTapped(Marker marker) {
        boolean consumed = mOnMarkerClickListener != null
                && mOnMarkerClickListener.onMarkerClick(marker);
        if (!consumed) {
            setCamera(CameraPosition.fromLatLngZoom(marker.getPosition(), mCamera.zoom), true);
        }
    }

    private void invalidate() {
        if (mView != null) {
            mView.invalidate();
        }
    }

    static boolean hasLocationPermission(Context context) {
        return context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED
                || context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_COARSE_LOCATION)
                == PackageManager.PERMISSION_GRANTED;
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
    }

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }
}
