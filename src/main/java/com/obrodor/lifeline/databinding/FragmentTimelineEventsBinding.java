/*
 * Binds the timeline events layout, a LinearLayout root with one RecyclerView, and exposes the
 * list as a field. Bind looks the list up by id and throws an exception naming that id when it is
 * absent.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class FragmentTimelineEventsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView timelineEventsRv;

  private FragmentTimelineEventsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView timelineEventsRv) {
    this.rootView = rootView;
    this.timelineEventsRv = timelineEventsRv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentTimelineEventsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null; the root is attached before bind, so it
   * stays attached even if bind throws.
   */
  @NonNull
  public static FragmentTimelineEventsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_timeline_events, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentTimelineEventsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Only lookup in this binding, so whenever the error path runs, id holds this value.
      id = R.id.timelineEvents_rv;
      RecyclerView timelineEventsRv = ViewBindings.findChildViewById(rootView, id);
      if (timelineEventsRv == null) {
        break missingId;
      }

      // The root is cast after the lookup, so a root that is not a LinearLayout throws
      // ClassCastException rather than the missing-view message.
      return new FragmentTimelineEventsBinding((LinearLayout) rootView, timelineEventsRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
