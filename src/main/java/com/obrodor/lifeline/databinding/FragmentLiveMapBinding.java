/*
 * Binds the fragment_live_map layout, whose FrameLayout root also serves as drawerLayout, and
 * looks up one required FrameLayout child. inflate creates the tree and calls bind; bind throws,
 * naming the id, if liveMap_alerts_map is missing.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class FragmentLiveMapBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Always refers to the same object as rootView, because bind assigns the root to both fields.
   */
  @NonNull
  public final FrameLayout drawerLayout;

  @NonNull
  public final FrameLayout liveMapAlertsMap;

  private FragmentLiveMapBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout drawerLayout, @NonNull FrameLayout liveMapAlertsMap) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.liveMapAlertsMap = liveMapAlertsMap;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLiveMapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLiveMapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies LayoutParams only, so bind always receives the inflated root.
    View root = inflater.inflate(R.layout.fragment_live_map, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLiveMapBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root view itself serves as the drawer layout.
      FrameLayout drawerLayout = (FrameLayout) rootView;

      // The only id that can be reported as missing. The search covers views below the root, not
      // the root itself.
      id = R.id.liveMap_alerts_map;
      FrameLayout liveMapAlertsMap = ViewBindings.findChildViewById(rootView, id);
      if (liveMapAlertsMap == null) {
        break missingId;
      }

      return new FragmentLiveMapBinding((FrameLayout) rootView, drawerLayout, liveMapAlertsMap);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
