/*
 * Gives typed access to the RecyclerView and Toolbar of the activity_help_videos layout, whose
 * root must be a LinearLayout. The inflate methods create the layout and hand its root to bind,
 * which finds both children by id and throws if either is missing.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityHelpVideosBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView helpVideosRv;

  @NonNull
  public final Toolbar helpVideosTb;

  private ActivityHelpVideosBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView helpVideosRv, @NonNull Toolbar helpVideosTb) {
    this.rootView = rootView;
    this.helpVideosRv = helpVideosRv;
    this.helpVideosTb = helpVideosTb;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityHelpVideosBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityHelpVideosBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches; addView below does, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_help_videos, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityHelpVideosBinding bind(@NonNull View rootView) {
    int id;
    // The first failed lookup breaks out to the throw while id still holds that lookup's id, for
    // example R.id.help_videos_tb when only the toolbar is absent.
    missingId: {
      id = R.id.help_videos_rv;
      RecyclerView helpVideosRv = ViewBindings.findChildViewById(rootView, id);
      if (helpVideosRv == null) {
        break missingId;
      }

      id = R.id.help_videos_tb;
      Toolbar helpVideosTb = ViewBindings.findChildViewById(rootView, id);
      if (helpVideosTb == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is not a LinearLayout.
      return new ActivityHelpVideosBinding((LinearLayout) rootView, helpVideosRv, helpVideosTb);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
