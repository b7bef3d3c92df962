/*
 * Wraps the views of the activity_details_alert layout in typed, final fields so callers can read
 * them without repeated id lookups. Both inflate methods build the hierarchy from a LayoutInflater
 * and pass its root to bind. bind looks up every required child by id and stops at the first one
 * that is absent; otherwise it hands them all to the private constructor. A built binding never
 * changes, and getRoot returns the same RelativeLayout that bind received.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityDetailsAlertBinding implements ViewBinding {
  /**
   * Root of the hierarchy, returned by getRoot; bind casts the given view to RelativeLayout, so a
   * layout whose root is another type fails there with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Holds the same object as rootView, offered as a public field alongside the child views.
   */
  @NonNull
  public final RelativeLayout alertDetails;

  @NonNull
  public final LinearLayout alertDetailsAboutLl;

  @NonNull
  public final TextView alertDetailsAddressTv;

  @NonNull
  public final TextView alertDetailsBodyTv;

  @NonNull
  public final RelativeLayout alertDetailsContainerLl;

  @NonNull
  public final ImageView alertDetailsCreatedByIv;

  @NonNull
  public final TextView alertDetailsCreatedByTv;

  @NonNull
  public final TextView alertDetailsDatetimeTv;

  @NonNull
  public final ImageView alertDetailsHeaderIv;

  @NonNull
  public final Toolbar alertDetailsTb;

  @NonNull
  public final TextView alertDetailsTitleTv;

  /**
   * This Button and the TextView fields are the app's own classes from the custom package, not the
   * android.widget ones, so the layout must declare those classes for bind's casts to succeed.
   */
  @NonNull
  public final Button alertDetailsVerifyBtn;

  /**
   * Private, so every instance comes from bind, which has already confirmed each view is non-null;
   * the constructor only stores the references.
   */
  private ActivityDetailsAlertBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout alertDetails, @NonNull LinearLayout alertDetailsAboutLl,
      @NonNull TextView alertDetailsAddressTv, @NonNull TextView alertDetailsBodyTv,
      @NonNull RelativeLayout alertDetailsContainerLl,
      @NonNull ImageView alertDetailsCreatedByIv, @NonNull TextView alertDetailsCreatedByTv,
      @NonNull TextView alertDetailsDatetimeTv, @NonNull ImageView alertDetailsHeaderIv,
      @NonNull Toolbar alertDetailsTb, @NonNull TextView alertDetailsTitleTv,
      @NonNull Button alertDetailsVerifyBtn) {
    this.rootView = rootView;
    this.alertDetails = alertDetails;
    this.alertDetailsAboutLl = alertDetailsAboutLl;
    this.alertDetailsAddressTv = alertDetailsAddressTv;
    this.alertDetailsBodyTv = alertDetailsBodyTv;
    this.alertDetailsContainerLl = alertDetailsContainerLl;
    this.alertDetailsCreatedByIv = alertDetailsCreatedByIv;
    this.alertDetailsCreatedByTv = alertDetailsCreatedByTv;
    this.alertDetailsDatetimeTv = alertDetailsDatetimeTv;
    this.alertDetailsHeaderIv = alertDetailsHeaderIv;
    this.alertDetailsTb = alertDetailsTb;
    this.alertDetailsTitleTv = alertDetailsTitleTv;
    this.alertDetailsVerifyBtn = alertDetailsVerifyBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDetailsAlertBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root's layout_ attributes are not resolved against any container and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDetailsAlertBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout params suited to it; attaching is done by
    // hand below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_details_alert, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDetailsAlertBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with its id kept for the error message.
    int id;
    // Each lookup sets id before searching, so a break leaves the id of the first missing view for
    // the message after the block. Lookups run in this fixed order and later ones are skipped:
    // with both the address and body views absent, the error names alert_details_address_tv.
    missingId: {
      RelativeLayout alertDetails = (RelativeLayout) rootView;

      id = R.id.alert_details_about_ll;
      // The result is cast to the declared type, so a view that has this id but another class
      // throws ClassCastException instead of reaching the null check.
      LinearLayout alertDetailsAboutLl = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsAboutLl == null) {
        break missingId;
      }

      id = R.id.alert_details_address_tv;
      TextView alertDetailsAddressTv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsAddressTv == null) {
        break missingId;
      }

      id = R.id.alert_details_body_tv;
      TextView alertDetailsBodyTv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsBodyTv == null) {
        break missingId;
      }

      id = R.id.alert_details_container_ll;
      RelativeLayout alertDetailsContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsContainerLl == null) {
        break missingId;
      }

      id = R.id.alert_details_created_by_iv;
      ImageView alertDetailsCreatedByIv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsCreatedByIv == null) {
        break missingId;
      }

      id = R.id.alert_details_created_by_tv;
      TextView alertDetailsCreatedByTv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsCreatedByTv == null) {
        break missingId;
      }

      id = R.id.alert_details_datetime_tv;
      TextView alertDetailsDatetimeTv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsDatetimeTv == null) {
        break missingId;
      }

      id = R.id.alert_details_header_iv;
      ImageView alertDetailsHeaderIv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsHeaderIv == null) {
        break missingId;
      }

      id = R.id.alert_details_tb;
      Toolbar alertDetailsTb = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsTb == null) {
        break missingId;
      }

      id = R.id.alert_details_title_tv;
      TextView alertDetailsTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsTitleTv == null) {
        break missingId;
      }

      id = R.id.alert_details_verify_btn;
      Button alertDetailsVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (alertDetailsVerifyBtn == null) {
        break missingId;
      }

      // Reached only when all eleven lookups found a view.
      return new ActivityDetailsAlertBinding((RelativeLayout) rootView, alertDetails,
          alertDetailsAboutLl, alertDetailsAddressTv, alertDetailsBodyTv, alertDetailsContainerLl,
          alertDetailsCreatedByIv, alertDetailsCreatedByTv, alertDetailsDatetimeTv,
          alertDetailsHeaderIv, alertDetailsTb, alertDetailsTitleTv, alertDetailsVerifyBtn);
    }
    // Reached only through a break; getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // An absent view surfaces as a NullPointerException, never as a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
