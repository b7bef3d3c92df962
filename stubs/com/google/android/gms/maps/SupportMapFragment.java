// Plain stand-in for Google Maps' SupportMapFragment (play-services-maps): the Google Play services
// app that draws real maps is absent on these machines. An AndroidX Fragment holding one GoogleMap;
// getMapAsync answers on the main thread once the fragment's view exists.
package com.google.android.gms.maps;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class SupportMapFragment extends Fragment {

    // Kept with the fragment, so a retained fragment keeps its markers and camera.
    private final GoogleMap mMap = new GoogleMap();
    private final List<OnMapReadyCallback> mPendingCallbacks = new ArrayList<>();
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private boolean mViewReady;

    public SupportMapFragment() {
    }

    public static SupportMapFragment newInstance() {
        return new SupportMapFragment();
    }

    public void getMapAsync(OnMapReadyCallback callback) {
        if (mViewReady) {
            post(callback);
        } else {
            mPendingCallbacks.add(callback);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        MapSurfaceView view = new MapSurfaceView(inflater.getContext(), mMap);
        mMap.attachView(view);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mViewReady = true;
        for (OnMapReadyCallback callback : mPendingCallbacks) {
            post(callback);
        }
        mPendingCallbacks.clear();
    }

    @Override
    public void onDestroyView() {
        mViewReady = false;
        mMap.attachView(null);
        super.onDestroyView();
    }

    private void post(final OnMapReadyCallback callback) {
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                // A map whose view went away before it was ready answers when a view is back.
                if (mViewReady) {
                    callback.onMapReady(mMap);
                } else {
                    mPendingCallbacks.add(callback);
                }
            }
        });
    }
}
