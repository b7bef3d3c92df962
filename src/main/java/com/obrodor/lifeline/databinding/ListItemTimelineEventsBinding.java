/*
 * Wraps one inflated timeline event row, holding its LinearLayout root, an image view and two text
 * views for the message and the date. Both inflate overloads end in bind, which can also wrap an
 * existing row view. bind checks the image, the message, then the date, and throws a
 * NullPointerException naming the first missing id, so any constructed binding holds all three
 * views.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ListItemTimelineEventsBinding implements ViewBinding {
  /**
   * Exposed via getRoot as a LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView mIVTimeline;

  @NonNull
  public final TextView mTvMessage;

  @NonNull
  public final TextView mTvTimelineDate;

  /**
   * Private; bind calls it only when all three lookups have returned non-null views.
   */
  private ListItemTimelineEventsBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView mIVTimeline, @NonNull TextView mTvMessage,
      @NonNull TextView mTvTimelineDate) {
    this.rootView = rootView;
    this.mIVTimeline = mIVTimeline;
    this.mTvMessage = mTvMessage;
    this.mTvTimelineDate = mTvTimelineDate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemTimelineEventsBinding inflate(@NonNull LayoutInflater inflater) {
    // Null parent and no attaching, giving a detached row root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemTimelineEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // False keeps the row root as the return value; attaching is done below and needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.list_item_timeline_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemTimelineEventsBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      // These ids are used exactly as they appear in the layout; with the image present and the
      // message view missing, the exception names mTvMessage.
      id = R.id.mIVTimeline;
      ImageView mIVTimeline = ViewBindings.findChildViewById(rootView, id);
      if (mIVTimeline == null) {
        break missingId;
      }

      id = R.id.mTvMessage;
      TextView mTvMessage = ViewBindings.findChildViewById(rootView, id);
      if (mTvMessage == null) {
        break missingId;
      }

      id = R.id.mTvTimelineDate;
      TextView mTvTimelineDate = ViewBindings.findChildViewById(rootView, id);
      if (mTvTimelineDate == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new ListItemTimelineEventsBinding((LinearLayout) rootView, mIVTimeline, mTvMessage,
          mTvTimelineDate);
    }
    // Turns the failed id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
