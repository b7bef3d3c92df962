/*
 * Binds R.layout.activity_notification_settings. inflate builds the tree under an optional parent.
 * bind finds a FrameLayout container, a Toolbar and two matching groups, global and local, each
 * made of an ImageView, a LinearLayout and a custom TextView. All eight lookups must succeed for
 * the private constructor to run, so every field of an instance is non-null and belongs to one
 * tree. The root is kept twice, as rootView and activityNotificationSettings. The first missing
 * id, in lookup order, is reported by resource name in a NullPointerException.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityNotificationSettingsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout activityNotificationSettings;

  @NonNull
  public final FrameLayout notificationContainerFl;

  @NonNull
  public final Toolbar notificationSettingsTb;

  /**
   * The global and local groups are parallel: each has an Iv, Ll and Tv field, and bind checks the
   * global three before the local three.
   */
  @NonNull
  public final ImageView notificationSwitcherGlobalIv;

  @NonNull
  public final LinearLayout notificationSwitcherGlobalLl;

  /**
   * TextView type from the app's custom package; a plain android.widget.TextView at this id would
   * make bind throw ClassCastException on assignment.
   */
  @NonNull
  public final TextView notificationSwitcherGlobalTv;

  @NonNull
  public final ImageView notificationSwitcherLocalIv;

  @NonNull
  public final LinearLayout notificationSwitcherLocalLl;

  @NonNull
  public final TextView notificationSwitcherLocalTv;

  /**
   * Takes ten parameters in the order bind passes them. The types repeat (four LinearLayouts, two
   * ImageViews, two TextViews), so swapping two arguments of the same type compiles but binds the
   * wrong view.
   */
  private ActivityNotificationSettingsBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout activityNotificationSettings,
      @NonNull FrameLayout notificationContainerFl, @NonNull Toolbar notificationSettingsTb,
      @NonNull ImageView notificationSwitcherGlobalIv,
      @NonNull LinearLayout notificationSwitcherGlobalLl,
      @NonNull TextView notificationSwitcherGlobalTv,
      @NonNull ImageView notificationSwitcherLocalIv,
      @NonNull LinearLayout notificationSwitcherLocalLl,
      @NonNull TextView notificationSwitcherLocalTv) {
    this.rootView = rootView;
    this.activityNotificationSettings = activityNotificationSettings;
    this.notificationContainerFl = notificationContainerFl;
    this.notificationSettingsTb = notificationSettingsTb;
    this.notificationSwitcherGlobalIv = notificationSwitcherGlobalIv;
    this.notificationSwitcherGlobalLl = notificationSwitcherGlobalLl;
    this.notificationSwitcherGlobalTv = notificationSwitcherGlobalTv;
    this.notificationSwitcherLocalIv = notificationSwitcherLocalIv;
    this.notificationSwitcherLocalLl = notificationSwitcherLocalLl;
    this.notificationSwitcherLocalTv = notificationSwitcherLocalTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return the new root rather than parent, so bind always
    // searches the inflated tree; parent only supplies layout params, and any attaching is done
    // just below.
    View root = inflater.inflate(R.layout.activity_notification_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNotificationSettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so a missing view can be reported by name.
    int id;
    missingId: {
      // Cast, not looked up: ViewBindings.findChildViewById searches only below the view it is
      // given, so the root cannot be found by id this way.
      LinearLayout activityNotificationSettings = (LinearLayout) rootView;

      id = R.id.notification_container_fl;
      FrameLayout notificationContainerFl = ViewBindings.findChildViewById(rootView, id);
      if (notificationContainerFl == null) {
        break missingId;
      }

      id = R.id.notification_settings_tb;
      Toolbar notificationSettingsTb = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsTb == null) {
        break missingId;
      }

      // Example of the order: if the global ImageView and the local TextView are both absent, the
      // break happens here and only notification_switcher_global_iv is reported. The five later
      // lookups are skipped.
      id = R.id.notification_switcher_global_iv;
      ImageView notificationSwitcherGlobalIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitcherGlobalIv == null) {
        break missingId;
      }

      id = R.id.notification_switcher_global_ll;
      LinearLayout notificationSwitcherGlobalLl = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitcherGlobalLl == null) {
        break missingId;
      }

      id = R.id.notification_switcher_global_tv;
      TextView notificationSwitcherGlobalTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitcherGlobalTv == null) {
        break missingId;
      }

      id = R.id.notification_switcher_local_iv;
      ImageView notificationSwitcherLocalIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitcherLocalIv == null) {
        break missingId;
      }

      id = R.id.notification_switcher_local_ll;
      LinearLayout notificationSwitcherLocalLl = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitcherLocalLl == null) {
        break missingId;
      }

      id = R.id.notification_switcher_local_tv;
      TextView notificationSwitcherLocalTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSwitcherLocalTv == null) {
        break missingId;
      }

      return new ActivityNotificationSettingsBinding((LinearLayout) rootView,
          activityNotificationSettings, notificationContainerFl, notificationSettingsTb,
          notificationSwitcherGlobalIv, notificationSwitcherGlobalLl, notificationSwitcherGlobalTv,
          notificationSwitcherLocalIv, notificationSwitcherLocalLl, notificationSwitcherLocalTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
