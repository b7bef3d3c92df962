/*
 * Holds direct references to the five child views of the notification_settings_other layout (an
 * image, a seek bar and three custom text views under a LinearLayout root), so callers never look
 * them up by id themselves. Both inflate methods inflate the layout and pass its root to bind, and
 * bind may also be called on a view inflated elsewhere. bind resolves every view once and either
 * returns an instance with all final fields set or throws, so no field is ever null.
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

public final class NotificationSettingsOtherBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationSettingsOtherIv;

  @NonNull
  public final TextView notificationSettingsOtherRadiusTv;

  @NonNull
  public final SeekBar notificationSettingsOtherSb;

  @NonNull
  public final TextView notificationSettingsOtherTv;

  @NonNull
  public final TextView notificationSettingsOtherValueTv;

  private NotificationSettingsOtherBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationSettingsOtherIv,
      @NonNull TextView notificationSettingsOtherRadiusTv,
      @NonNull SeekBar notificationSettingsOtherSb,
      @NonNull TextView notificationSettingsOtherTv,
      @NonNull TextView notificationSettingsOtherValueTv) {
    this.rootView = rootView;
    this.notificationSettingsOtherIv = notificationSettingsOtherIv;
    this.notificationSettingsOtherRadiusTv = notificationSettingsOtherRadiusTv;
    this.notificationSettingsOtherSb = notificationSettingsOtherSb;
    this.notificationSettingsOtherTv = notificationSettingsOtherTv;
    this.notificationSettingsOtherValueTv = notificationSettingsOtherValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed with attachToRoot false, so the root gets layout parameters suited to
    // parent while the returned view stays the layout's own root. Attaching is done by hand below,
    // so bind always receives that root and never parent.
    View root = inflater.inflate(R.layout.notification_settings_other, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsOtherBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    // A failed lookup breaks out of this labelled block to the error path below, so only reaching
    // the return means all five views exist. For example, if the radius text view is absent, id
    // holds R.id.notification_settings_other_radius_tv at the break, and the image view already
    // found is dropped.
    missingId: {
      id = R.id.notification_settings_other_iv;
      ImageView notificationSettingsOtherIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsOtherIv == null) {
        break missingId;
      }

      id = R.id.notification_settings_other_radius_tv;
      TextView notificationSettingsOtherRadiusTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsOtherRadiusTv == null) {
        break missingId;
      }

      id = R.id.notification_settings_other_sb;
      SeekBar notificationSettingsOtherSb = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsOtherSb == null) {
        break missingId;
      }

      id = R.id.notification_settings_other_tv;
      TextView notificationSettingsOtherTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsOtherTv == null) {
        break missingId;
      }

      id = R.id.notification_settings_other_value_tv;
      TextView notificationSettingsOtherValueTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsOtherValueTv == null) {
        break missingId;
      }

      // If the layout's top view is not a LinearLayout, this cast throws ClassCastException
      // instead of the missing-view error.
      return new NotificationSettingsOtherBinding((LinearLayout) rootView,
          notificationSettingsOtherIv, notificationSettingsOtherRadiusTv,
          notificationSettingsOtherSb, notificationSettingsOtherTv,
          notificationSettingsOtherValueTv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
