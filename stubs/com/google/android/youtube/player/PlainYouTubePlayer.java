// Part of the plain stand-in for the YouTube Android Player API (no registry serves it, and the
// YouTube app it needs is absent on these machines): the player behind a YouTubePlayerView. There
// is no video stream here, so a video has no length: once playing starts, it ends. Every event
// reaches the listener on the main thread, after the call that caused it returns, as with the real
// player.
package com.google.android.youtube.player;

import android.os.Handler;
import android.os.Looper;
import android.widget.TextView;

final class PlainYouTubePlayer implements YouTubePlayer {

    private final Handler mMainHandler = new Handler(Looper.getMainLooper());
    private final TextView mScreen;
    private PlayerStateChangeListener mListener;
    private String mCuedVideoId;
    private boolean mReleased;

    PlainYouTubePlayer(TextView screen) {
        mScreen = screen;
    }

    /** The plain screen has no fullscreen mode; only the player's state is checked. */
    @Override
    public void setFullscreen(boolean fullscreen) {
        checkNotReleased();
    }

    /** The plain screen has no controls to style; only the player's state is checked. */
    @Override
    public void setPlayerStyle(PlayerStyle style) {
        checkNotReleased();
    }

    @Override
    public void loadVideo(String videoId) {
        cueVideo(videoId);
        play();
    }

    @Override
    public void cueVideo(final String videoId) {
        checkNotReleased();
        mCuedVideoId = null;
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onLoading();
                }
            }
        });
        if (videoId == null || videoId.trim().isEmpty()) {
            post(new Runnable() {
                @Override
                public void run() {
                    mScreen.setText("");
                    if (mListener != null) {
                        mListener.onError(ErrorReason.NOT_PLAYABLE);
                    }
                }
            });
            return;
        }
        mCuedVideoId = videoId;
        post(new Runnable() {
            @Override
            public void run() {
                mScreen.setText(videoId);
                if (mListener != null) {
                    mListener.onLoaded(videoId);
                }
            }
        });
    }

    @Override
    public void play() {
        checkNotReleased();
        if (mCuedVideoId == null) {
            return;
        }
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onVideoStarted();
                }
            }
        });
        post(new Runnable() {
            @Override
            public void run() {
                if (mListener != null) {
                    mListener.onVideoEnded();
                }
            }
        });
    }

    @Override
    public void release() {
        mReleased = true;
        mMainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setPlayerStateChangeListener(PlayerStateChangeListener listener) {
        checkNotReleased();
        mListener = listener;
    }

    private void post(Runnable event) {
        mMainHandler.post(event);
    }

    private void checkNotReleased() {
        if (mReleased) {
            throw new IllegalStateException("This YouTubePlayer has been released");
        }
    }
}
