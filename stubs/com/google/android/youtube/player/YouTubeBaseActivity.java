// Plain stand-in for the YouTube Android Player API's YouTubeBaseActivity (no registry serves that
// API, and the YouTube app it needs is absent on these machines). Releases the players of its
// YouTubePlayerViews when it is destroyed.
package com.google.android.youtube.player;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class YouTubeBaseActivity extends Activity {

    private final List<YouTubePlayerView> mPlayerViews = new ArrayList<>();

    void addPlayerView(YouTubePlayerView view) {
        mPlayerViews.add(view);
    }

    @Override
    protected void onDestroy() {
        for (YouTubePlayerView view : mPlayerViews) {
            view.releasePlayer();
        }
        mPlayerViews.clear();
        super.onDestroy();
    }
}
