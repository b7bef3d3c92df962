/*
 * Binds the video player layout, whose RelativeLayout root must contain one YouTubePlayerView;
 * inflate hands the root to bind, which either returns the binding or throws NullPointerException
 * naming the missing id.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.youtube.player.YouTubePlayerView;
import com.obrodor.lifeline.R;

public final class ActivityVideoPlayerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final YouTubePlayerView videoPlayerWv;

  private ActivityVideoPlayerBinding(@NonNull RelativeLayout rootView,
      @NonNull YouTubePlayerView videoPlayerWv) {
    this.rootView = rootView;
    this.videoPlayerWv = videoPlayerWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVideoPlayerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here, and the explicit addView below needs a non-null
    // parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.activity_video_player, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVideoPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.video_player_wv;
      // With only one lookup, the id reported on failure can only ever be video_player_wv.
      YouTubePlayerView videoPlayerWv = ViewBindings.findChildViewById(rootView, id);
      if (videoPlayerWv == null) {
        break missingId;
      }

      // The root cast runs only after the player view is found, so a root of the wrong type
      // surfaces as ClassCastException, not as the missing-id error.
      return new ActivityVideoPlayerBinding((RelativeLayout) rootView, videoPlayerWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
