/*
 * Binds the monitoring screen, whose root is a RelativeLayout. inflate builds
 * R.layout.activity_monitoring without attaching it unless asked. bind then fetches four children:
 * an ImageView, a FrameLayout, a ViewPager and a TabLayout from the Material library, and stores
 * them with the root. Lookups run in a fixed order and stop at the first id not found, which is
 * named in a NullPointerException. The root is kept in two fields that hold the same object.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.obrodor.lifeline.R;

public final class ActivityMonitoringBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Alias of rootView: bind stores the same cast root here, so both fields refer to one
   * RelativeLayout.
   */
  @NonNull
  public final RelativeLayout activityMonitoring;

  @NonNull
  public final ImageView monitoringButtonSafetyIv;

  @NonNull
  public final FrameLayout monitoringContainerTabLayoutFl;

  @NonNull
  public final ViewPager monitoringContainerVp;

  @NonNull
  public final TabLayout monitoringMenuTl;

  /**
   * Private, so only bind creates instances, and only after checking that every looked-up argument
   * is non-null.
   */
  private ActivityMonitoringBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout activityMonitoring, @NonNull ImageView monitoringButtonSafetyIv,
      @NonNull FrameLayout monitoringContainerTabLayoutFl,
      @NonNull ViewPager monitoringContainerVp, @NonNull TabLayout monitoringMenuTl) {
    this.rootView = rootView;
    this.activityMonitoring = activityMonitoring;
    this.monitoringButtonSafetyIv = monitoringButtonSafetyIv;
    this.monitoringContainerTabLayoutFl = monitoringContainerTabLayoutFl;
    this.monitoringContainerVp = monitoringContainerVp;
    this.monitoringMenuTl = monitoringMenuTl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityMonitoringBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMonitoringBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root's layout params come from parent when one is given, even though it is not attached
    // here. With a null parent, the root's layout attributes from the XML are not turned into
    // layout params.
    View root = inflater.inflate(R.layout.activity_monitoring, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityMonitoringBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      RelativeLayout activityMonitoring = (RelativeLayout) rootView;

      // Order matters for the error: if both this view and the ViewPager are absent, only
      // monitoring_ButtonSafety_iv is reported.
      id = R.id.monitoring_ButtonSafety_iv;
      ImageView monitoringButtonSafetyIv = ViewBindings.findChildViewById(rootView, id);
      if (monitoringButtonSafetyIv == null) {
        break missingId;
      }

      id = R.id.monitoring_containerTabLayout_fl;
      FrameLayout monitoringContainerTabLayoutFl = ViewBindings.findChildViewById(rootView, id);
      if (monitoringContainerTabLayoutFl == null) {
        break missingId;
      }

      id = R.id.monitoring_container_vp;
      ViewPager monitoringContainerVp = ViewBindings.findChildViewById(rootView, id);
      if (monitoringContainerVp == null) {
        break missingId;
      }

      id = R.id.monitoring_menu_tl;
      TabLayout monitoringMenuTl = ViewBindings.findChildViewById(rootView, id);
      if (monitoringMenuTl == null) {
        break missingId;
      }

      return new ActivityMonitoringBinding((RelativeLayout) rootView, activityMonitoring,
          monitoringButtonSafetyIv, monitoringContainerTabLayoutFl, monitoringContainerVp,
          monitoringMenuTl);
    }
    // Only the first missing id is named; supplying it and binding again may reveal another.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
