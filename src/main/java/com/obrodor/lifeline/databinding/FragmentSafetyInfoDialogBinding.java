/*
 * Supplies the safety-info dialog with typed, final references to the views in its layout, rooted
 * at a LinearLayout. Inflating goes through inflate, which hands the new root to bind. Bind
 * searches eight required ids in a fixed order, then either builds the binding through the private
 * constructor or throws, naming the first id absent.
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

public final class FragmentSafetyInfoDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeInfoSafety;

  @NonNull
  public final ImageView infoImageThumbMode;

  @NonNull
  public final ImageView infoImageTimerMode;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView infoThumbMode;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView infoTimerMode;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView safetyMonitoringThumbModeTv;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView safetyMonitoringTimerModeTv;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView titleSafetyInfo;

  /**
   * Private constructor: reached only from bind once all eight views have been found, so none of
   * the public fields is ever null.
   */
  private FragmentSafetyInfoDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeInfoSafety, @NonNull ImageView infoImageThumbMode,
      @NonNull ImageView infoImageTimerMode,
      @NonNull com.obrodor.lifeline.custom.TextView infoThumbMode,
      @NonNull com.obrodor.lifeline.custom.TextView infoTimerMode,
      @NonNull com.obrodor.lifeline.custom.TextView safetyMonitoringThumbModeTv,
      @NonNull com.obrodor.lifeline.custom.TextView safetyMonitoringTimerModeTv,
      @NonNull com.obrodor.lifeline.custom.TextView titleSafetyInfo) {
    this.rootView = rootView;
    this.closeInfoSafety = closeInfoSafety;
    this.infoImageThumbMode = infoImageThumbMode;
    this.infoImageTimerMode = infoImageTimerMode;
    this.infoThumbMode = infoThumbMode;
    this.infoTimerMode = infoTimerMode;
    this.safetyMonitoringThumbModeTv = safetyMonitoringThumbModeTv;
    this.safetyMonitoringTimerModeTv = safetyMonitoringTimerModeTv;
    this.titleSafetyInfo = titleSafetyInfo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentSafetyInfoDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root has no parent-derived layout params and is
    // left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSafetyInfoDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is not forwarded, so inflating with false returns the layout's root. The
    // optional parent only affects its layout params until it is added by hand below.
    View root = inflater.inflate(R.layout.fragment_safety_info_dialog, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true; a null one throws
      // NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentSafetyInfoDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Worked case: with close_info_safety, info_image_thumb_mode and info_image_timer_mode present
    // but info_thumb_mode missing, the fourth check breaks with id still R.id.info_thumb_mode, and
    // the last four ids are skipped.
    missingId: {
      id = R.id.close_info_safety;
      ImageView closeInfoSafety = ViewBindings.findChildViewById(rootView, id);
      if (closeInfoSafety == null) {
        break missingId;
      }

      id = R.id.info_image_thumb_mode;
      ImageView infoImageThumbMode = ViewBindings.findChildViewById(rootView, id);
      if (infoImageThumbMode == null) {
        break missingId;
      }

      id = R.id.info_image_timer_mode;
      ImageView infoImageTimerMode = ViewBindings.findChildViewById(rootView, id);
      if (infoImageTimerMode == null) {
        break missingId;
      }

      id = R.id.info_thumb_mode;
      com.obrodor.lifeline.custom.TextView infoThumbMode = ViewBindings.findChildViewById(rootView, id);
      if (infoThumbMode == null) {
        break missingId;
      }

      id = R.id.info_timer_mode;
      com.obrodor.lifeline.custom.TextView infoTimerMode = ViewBindings.findChildViewById(rootView, id);
      if (infoTimerMode == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_thumbMode_tv;
      com.obrodor.lifeline.custom.TextView safetyMonitoringThumbModeTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringThumbModeTv == null) {
        break missingId;
      }

      id = R.id.safetyMonitoring_timerMode_tv;
      com.obrodor.lifeline.custom.TextView safetyMonitoringTimerModeTv = ViewBindings.findChildViewById(rootView, id);
      if (safetyMonitoringTimerModeTv == null) {
        break missingId;
      }

      id = R.id.title_safety_info;
      com.obrodor.lifeline.custom.TextView titleSafetyInfo = ViewBindings.findChildViewById(rootView, id);
      if (titleSafetyInfo == null) {
        break missingId;
      }

      // The root is cast to LinearLayout only after every lookup, so a root of another type throws
      // ClassCastException here, not the NullPointerException below.
      return new FragmentSafetyInfoDialogBinding((LinearLayout) rootView, closeInfoSafety,
          infoImageThumbMode, infoImageTimerMode, infoThumbMode, infoTimerMode,
          safetyMonitoringThumbModeTv, safetyMonitoringTimerModeTv, titleSafetyInfo);
    }
    // The name comes back as package:type/entry, e.g. "<package>:id/info_thumb_mode" for the case
    // above, and is appended to the fixed message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
