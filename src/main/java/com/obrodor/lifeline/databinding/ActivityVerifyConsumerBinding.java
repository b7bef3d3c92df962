/*
 * Gives typed, final references to the views of the activity_verify_consumer layout. Both inflate
 * overloads inflate that layout and then call bind, and bind can also be used on a root inflated
 * elsewhere. bind walks a fixed list of ids, stops at the first one with no matching view and
 * reports it in a NullPointerException; only when all are found does it build the binding through
 * the private constructor. The root view is a CoordinatorLayout, returned by getRoot and also held
 * as verifyConsumerParentCl.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityVerifyConsumerBinding implements ViewBinding {
  /**
   * Set from the root passed to bind, cast to CoordinatorLayout, so the layout's top element must
   * be that class or bind throws ClassCastException.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout verifyConsumerAppBarLayout;

  @NonNull
  public final TextView verifyConsumerBackTv;

  @NonNull
  public final ImageView verifyConsumerBackgroundIv;

  @NonNull
  public final CollapsingToolbarLayout verifyConsumerCollapseTb;

  @NonNull
  public final TextView verifyConsumerContactSupportTv;

  @NonNull
  public final EditText verifyConsumerCountryNameEt;

  @NonNull
  public final TextView verifyConsumerErrorPhoneTv;

  @NonNull
  public final RelativeLayout verifyConsumerHelpRl;

  @NonNull
  public final TextView verifyConsumerInformationTv;

  /**
   * Refers to the same object as rootView; it is taken from the root directly, never looked up by
   * id, so it cannot trigger the missing-view exception.
   */
  @NonNull
  public final CoordinatorLayout verifyConsumerParentCl;

  @NonNull
  public final TextView verifyConsumerPhoneCodeTv;

  @NonNull
  public final EditText verifyConsumerPhoneNumberEt;

  /**
   * The one field using the appcompat Toolbar class; the text, edit and button fields use the
   * app's own custom classes. Each lookup result is cast to the declared type, so the layout must
   * declare exactly these classes or binding fails with ClassCastException.
   */
  @NonNull
  public final Toolbar verifyConsumerTb;

  @NonNull
  public final TextView verifyConsumerTitleTv;

  @NonNull
  public final Button verifyConsumerVerifyBtn;

  @NonNull
  public final TextView verifyConsumerVerifyInformationTv;

  /**
   * Reachable only through bind, which calls it once every view is non-null; the fields are final
   * and keep these references for the life of the binding.
   */
  private ActivityVerifyConsumerBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout verifyConsumerAppBarLayout, @NonNull TextView verifyConsumerBackTv,
      @NonNull ImageView verifyConsumerBackgroundIv,
      @NonNull CollapsingToolbarLayout verifyConsumerCollapseTb,
      @NonNull TextView verifyConsumerContactSupportTv,
      @NonNull EditText verifyConsumerCountryNameEt, @NonNull TextView verifyConsumerErrorPhoneTv,
      @NonNull RelativeLayout verifyConsumerHelpRl, @NonNull TextView verifyConsumerInformationTv,
      @NonNull CoordinatorLayout verifyConsumerParentCl,
      @NonNull TextView verifyConsumerPhoneCodeTv, @NonNull EditText verifyConsumerPhoneNumberEt,
      @NonNull Toolbar verifyConsumerTb, @NonNull TextView verifyConsumerTitleTv,
      @NonNull Button verifyConsumerVerifyBtn, @NonNull TextView verifyConsumerVerifyInformationTv) {
    this.rootView = rootView;
    this.verifyConsumerAppBarLayout = verifyConsumerAppBarLayout;
    this.verifyConsumerBackTv = verifyConsumerBackTv;
    this.verifyConsumerBackgroundIv = verifyConsumerBackgroundIv;
    this.verifyConsumerCollapseTb = verifyConsumerCollapseTb;
    this.verifyConsumerContactSupportTv = verifyConsumerContactSupportTv;
    this.verifyConsumerCountryNameEt = verifyConsumerCountryNameEt;
    this.verifyConsumerErrorPhoneTv = verifyConsumerErrorPhoneTv;
    this.verifyConsumerHelpRl = verifyConsumerHelpRl;
    this.verifyConsumerInformationTv = verifyConsumerInformationTv;
    this.verifyConsumerParentCl = verifyConsumerParentCl;
    this.verifyConsumerPhoneCodeTv = verifyConsumerPhoneCodeTv;
    this.verifyConsumerPhoneNumberEt = verifyConsumerPhoneNumberEt;
    this.verifyConsumerTb = verifyConsumerTb;
    this.verifyConsumerTitleTv = verifyConsumerTitleTv;
    this.verifyConsumerVerifyBtn = verifyConsumerVerifyBtn;
    this.verifyConsumerVerifyInformationTv = verifyConsumerVerifyInformationTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyConsumerBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent with false leaves the root detached and without parent-based layout
    // params; the caller decides where getRoot() goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyConsumerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater only uses parent, when present, to build
    // the root's layout params; attaching is handled by the next step.
    View root = inflater.inflate(R.layout.activity_verify_consumer, parent, false);
    // When attachToParent is true, parent must be non-null, since addView is called on it with no
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any addView, so a failed lookup still leaves the root attached to the parent when
    // the exception is thrown.
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyConsumerBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // id is assigned before each lookup, so after a break it names the view that failed. Lookups
    // follow this order, and the first missing one wins: with both verifyConsumer_back_tv and
    // verifyConsumer_tb absent, only back_tv appears in the message.
    missingId: {
      id = R.id.verifyConsumer_app_barLayout;
      AppBarLayout verifyConsumerAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerAppBarLayout == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_back_tv;
      TextView verifyConsumerBackTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerBackTv == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_background_iv;
      ImageView verifyConsumerBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerBackgroundIv == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_collapse_tb;
      CollapsingToolbarLayout verifyConsumerCollapseTb = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerCollapseTb == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_contactSupport_tv;
      TextView verifyConsumerContactSupportTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerContactSupportTv == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_countryName_et;
      EditText verifyConsumerCountryNameEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerCountryNameEt == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_errorPhone_tv;
      TextView verifyConsumerErrorPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerErrorPhoneTv == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_help_rl;
      RelativeLayout verifyConsumerHelpRl = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerHelpRl == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_information_tv;
      TextView verifyConsumerInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerInformationTv == null) {
        break missingId;
      }

      // No id is assigned here; id still holds the previous lookup's value, and the next lookup
      // overwrites it before any break can read it.
      CoordinatorLayout verifyConsumerParentCl = (CoordinatorLayout) rootView;

      id = R.id.verifyConsumer_phoneCode_tv;
      TextView verifyConsumerPhoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerPhoneCodeTv == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_phoneNumber_et;
      EditText verifyConsumerPhoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerPhoneNumberEt == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_tb;
      Toolbar verifyConsumerTb = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerTb == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_title_tv;
      TextView verifyConsumerTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerTitleTv == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_verify_btn;
      Button verifyConsumerVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerVerifyBtn == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_verifyInformation_tv;
      TextView verifyConsumerVerifyInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerVerifyInformationTv == null) {
        break missingId;
      }

      // Reached only after all fifteen lookups succeeded; the cast root is passed both as rootView
      // and as verifyConsumerParentCl.
      return new ActivityVerifyConsumerBinding((CoordinatorLayout) rootView,
          verifyConsumerAppBarLayout, verifyConsumerBackTv, verifyConsumerBackgroundIv,
          verifyConsumerCollapseTb, verifyConsumerContactSupportTv, verifyConsumerCountryNameEt,
          verifyConsumerErrorPhoneTv, verifyConsumerHelpRl, verifyConsumerInformationTv,
          verifyConsumerParentCl, verifyConsumerPhoneCodeTv, verifyConsumerPhoneNumberEt,
          verifyConsumerTb, verifyConsumerTitleTv, verifyConsumerVerifyBtn,
          verifyConsumerVerifyInformationTv);
    }
    // getResourceName maps the failing numeric id back to its package:type/entry name, so the
    // message ends in something like id/verifyConsumer_help_rl instead of a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
