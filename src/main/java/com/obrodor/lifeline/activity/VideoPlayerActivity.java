/*
 * Plays one YouTube video full screen, taking it from the "video_link" extra, and closes when
 * playback ends. With no extras, the activity finishes at once. If the player cannot initialize, a
 * toast asks the user to install or enable the YouTube app.
 */
package com.obrodor.lifeline.activity;

import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;
import com.obrodor.lifeline.R;

public class VideoPlayerActivity extends YouTubeBaseActivity {

    YouTubePlayerView videoPlayerWv;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);

        Bundle bundle = getIntent().getExtras();
        if(bundle == null) {
            // The return stops setup after finish, so the player is never initialized without a
            // video.
            finish();
            return;
        }

        Log.d("Video", "onCreate: ");
        final String videoLink = bundle.getString("video_link");
        videoPlayerWv = findViewById(R.id.video_player_wv);

        // Initialization is asynchronous. The player is set up only in the success callback, where
        // videoLink is read.
        videoPlayerWv.initialize("YOUR_YOUTUBE_API_KEY",new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider,  YouTubePlayer youTubePlayer,  boolean b) {
                youTubePlayer.setFullscreen(true);
                youTubePlayer.setPlayerStyle(YouTubePlayer.PlayerStyle.MINIMAL);
                // loadVideo starts playback as soon as the video is loaded, with no tap needed.
                youTubePlayer.loadVideo(videoLink);
                youTubePlayer.setPlayerStateChangeListener(new YouTubePlayer.PlayerStateChangeListener() {
                    @Override
                    public void onLoading() {

                    }

                    @Override
                    public void onLoaded(String s) {

                    }

                    @Override
                    public void onAdStarted() {

                    }

                    @Override
                    public void onVideoStarted() {

                    }

                    @Override
                    public void onVideoEnded() {
                        // Finishing when the video ends returns the user to the screen that opened
                        // the player.
                        VideoPlayerActivity.this.finish();
                    }

                    @Override
                    public void onError(YouTubePlayer.ErrorReason errorReason) {

                    }
                });
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {
                Toast.makeText(VideoPlayerActivity.this,"Please download or enable the Youtube App to view Example Co help videos.",Toast.LENGTH_LONG).show();
            }
        });
    }
}
