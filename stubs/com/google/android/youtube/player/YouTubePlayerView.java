// Plain stand-in for the YouTube Android Player API's YouTubePlayerView (no registry serves that
// API, and the YouTube app it needs is absent on these machines). A black screen showing the
// loaded video's id; initialize() answers on the main thread with a PlainYouTubePlayer, or with
// DEVELOPER_KEY_INVALID for an empty key.
package com.google.android.youtube.player;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TextView mScreen;
    private PlainYouTubePlayer mPlayer;

    public YouTubePlayerView(Context context) {
        this(context, null);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        mScreen = new TextView(context);
        mScreen.setTextColor(Color.WHITE);
        mScreen.setGravity(Gravity.CENTER);
        addView(mScreen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        if (context instanceof YouTubeBaseActivity) {
            ((YouTubeBaseActivity) context).addPlayerView(this);
        }
    }

    @Override
    public void initialize(String developerKey, final YouTubePlayer.OnInitializedListener listener) {
        if (developerKey == null || developerKey.trim().isEmpty()) {
            mMainHandler.post(new Runnable() {
                @Override
                public void run() {
                    listener.onInitializationFailure(YouTubePlayerView.this,
                            YouTubeInitializationResult.DEVELOPER_KEY_INVALID);
                }
            });
            return;
        }
        releasePlayer();
        final PlainYouTubePlayer player = new PlainYouTubePlayer(mScreen);
        mPlayer = player;
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onInitializationSuccess(YouTubePlayerView.this, player, false);
            }
        });
    }

    void releasePlayer() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
