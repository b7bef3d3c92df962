/*
 * Gives typed access to the views of the notification_settings_repair layout: an image, a seek bar
 * and three custom text views under a LinearLayout root. Instances come only from bind, which both
 * inflate overloads call on the freshly inflated root. Construction either finds all five views or
 * fails with an exception naming the first one absent, so code holding an instance can use every
 * field without null checks.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class NotificationSettingsRepairBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationSettingsRepairIv;

  @NonNull
  public final TextView notificationSettingsRepairRadiusTv;

  @NonNull
  public final SeekBar notificationSettingsRepairSb;

  @NonNull
  public final TextView notificationSettingsRepairTv;

  @NonNull
  public final TextView notificationSettingsRepairValueTv;

  private NotificationSettingsRepairBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationSettingsRepairIv,
      @NonNull TextView notificationSettingsRepairRadiusTv,
      @NonNull SeekBar notificationSettingsRepairSb,
      @NonNull TextView notificationSettingsRepairTv,
      @NonNull TextView notificationSettingsRepairValueTv) {
    this.rootView = rootView;
    this.notificationSettingsRepairIv = notificationSettingsRepairIv;
    this.notificationSettingsRepairRadiusTv = notificationSettingsRepairRadiusTv;
    this.notificationSettingsRepairSb = notificationSettingsRepairSb;
    this.notificationSettingsRepairTv = notificationSettingsRepairTv;
    this.notificationSettingsRepairValueTv = notificationSettingsRepairValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsRepairBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated detached and without layout parameters from any
    // container; the caller must add it somewhere itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsRepairBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.notification_settings_repair, parent, false);
    if (attachToParent) {
      // Only reached with a non-null parent, since calling addView on a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsRepairBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    // Views are checked in a fixed order (image, radius text, seek bar, title text, value text),
    // and only the first missing one is reported. If both the seek bar and the value text were
    // absent, the message would name only notification_settings_repair_sb.
    missingId: {
      id = R.id.notification_settings_repair_iv;
      ImageView notificationSettingsRepairIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRepairIv == null) {
        break missingId;
      }

      id = R.id.notification_settings_repair_radius_tv;
      TextView notificationSettingsRepairRadiusTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRepairRadiusTv == null) {
        break missingId;
      }

      id = R.id.notification_settings_repair_sb;
      SeekBar notificationSettingsRepairSb = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRepairSb == null) {
        break missingId;
      }

      id = R.id.notification_settings_repair_tv;
      TextView notificationSettingsRepairTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRepairTv == null) {
        break missingId;
      }

      id = R.id.notification_settings_repair_value_tv;
      TextView notificationSettingsRepairValueTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsRepairValueTv == null) {
        break missingId;
      }

      // The root is reused as it is, so the same inflated view can be passed to bind at most once
      // per binding.
      return new NotificationSettingsRepairBinding((LinearLayout) rootView,
          notificationSettingsRepairIv, notificationSettingsRepairRadiusTv,
          notificationSettingsRepairSb, notificationSettingsRepairTv,
          notificationSettingsRepairValueTv);
    }
    // getResourceName turns the numeric id into its full package:type/entry name, so the message
    // names the view rather than a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
