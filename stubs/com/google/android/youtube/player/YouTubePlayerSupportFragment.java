// Plain stand-in for the YouTube Android Player API's YouTubePlayerSupportFragment (no registry
// serves that API, and the YouTube app it needs is absent on these machines). An AndroidX Fragment
// around a YouTubePlayerView; initialize() is passed on once the view exists.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragment extends Fragment implements YouTubePlayer.Provider {

    private YouTubePlayerView mPlayerView;
    private String mDeveloperKey;
    private YouTubePlayer.OnInitializedListener mListener;

    public YouTubePlayerSupportFragment() {
    }

    public static YouTubePlayerSupportFragment newInstance() {
        return new YouTubePlayerSupportFragment();
    }

    @Override
    public void initialize(String developerKey, YouTubePlayer.OnInitializedListener listener) {
        mDeveloperKey = developerKey;
        mListener = listener;
        if (mPlayerView != null) {
            mPlayerView.initialize(developerKey, listener);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        mPlayerView = new YouTubePlayerView(inflater.getContext());
        if (mListener != null) {
            mPlayerView.initialize(mDeveloperKey, mListener);
        }
        return mPlayerView;
    }

    @Override
    public void onDestroyView() {
        mPlayerView.releasePlayer();
        mPlayerView = null;
        super.onDestroyView();
    }
}
