/*
 * Binds the notification_settings_shady layout to five typed fields (an image, a seek bar and
 * three custom text views inside a LinearLayout root). Control goes from either inflate overload,
 * through inflating the layout, into bind, which resolves each child by id. bind either returns an
 * instance whose final fields are all set or throws; the private constructor is called only from
 * there.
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

public final class NotificationSettingsShadyBinding implements ViewBinding {
  /**
   * The top view of the layout; getRoot returns it with the narrower LinearLayout type instead of
   * plain View.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView notificationSettingsShadyIv;

  @NonNull
  public final TextView notificationSettingsShadyRadiusTv;

  @NonNull
  public final SeekBar notificationSettingsShadySb;

  @NonNull
  public final TextView notificationSettingsShadyTv;

  @NonNull
  public final TextView notificationSettingsShadyValueTv;

  private NotificationSettingsShadyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView notificationSettingsShadyIv,
      @NonNull TextView notificationSettingsShadyRadiusTv,
      @NonNull SeekBar notificationSettingsShadySb,
      @NonNull TextView notificationSettingsShadyTv,
      @NonNull TextView notificationSettingsShadyValueTv) {
    this.rootView = rootView;
    this.notificationSettingsShadyIv = notificationSettingsShadyIv;
    this.notificationSettingsShadyRadiusTv = notificationSettingsShadyRadiusTv;
    this.notificationSettingsShadySb = notificationSettingsShadySb;
    this.notificationSettingsShadyTv = notificationSettingsShadyTv;
    this.notificationSettingsShadyValueTv = notificationSettingsShadyValueTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NotificationSettingsShadyBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent and attachToParent false, which skips the addView step entirely.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NotificationSettingsShadyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated detached even when attaching is wanted. The separate addView then
    // adds the root to parent, keeping the value passed to bind the same in both cases.
    View root = inflater.inflate(R.layout.notification_settings_shady, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NotificationSettingsShadyBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    // The id variable lives outside this block so the code after it can still read the id of the
    // lookup that broke out. Falling off the block's end is impossible, because the last statement
    // inside is a return.
    missingId: {
      id = R.id.notification_settings_shady_iv;
      ImageView notificationSettingsShadyIv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsShadyIv == null) {
        break missingId;
      }

      id = R.id.notification_settings_shady_radius_tv;
      TextView notificationSettingsShadyRadiusTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsShadyRadiusTv == null) {
        break missingId;
      }

      id = R.id.notification_settings_shady_sb;
      SeekBar notificationSettingsShadySb = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsShadySb == null) {
        break missingId;
      }

      id = R.id.notification_settings_shady_tv;
      TextView notificationSettingsShadyTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsShadyTv == null) {
        break missingId;
      }

      id = R.id.notification_settings_shady_value_tv;
      TextView notificationSettingsShadyValueTv = ViewBindings.findChildViewById(rootView, id);
      if (notificationSettingsShadyValueTv == null) {
        break missingId;
      }

      // Reached only after all five lookups succeed, so every argument here is non-null.
      return new NotificationSettingsShadyBinding((LinearLayout) rootView,
          notificationSettingsShadyIv, notificationSettingsShadyRadiusTv,
          notificationSettingsShadySb, notificationSettingsShadyTv,
          notificationSettingsShadyValueTv);
    }
    // Only breaks from the block above lead here, so id always holds one of the five layout ids.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
