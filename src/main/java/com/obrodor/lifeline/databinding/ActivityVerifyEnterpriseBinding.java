/*
 * Holds typed references to the views of the verify-enterprise layout: fifteen public fields, one
 * of which is the CoordinatorLayout root itself. Both inflate overloads build the view tree and
 * pass its root to bind. bind resolves every required view in a fixed order and either constructs
 * the binding or throws, naming the first id it could not find. All fields are final, so once
 * built the binding never changes which views it points at.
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

public final class ActivityVerifyEnterpriseBinding implements ViewBinding {
  /**
   * Private and reachable only through getRoot, which is how this class meets the ViewBinding
   * contract.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout verifyEnterpriseAppBarLayout;

  @NonNull
  public final ImageView verifyEnterpriseBackgroundIv;

  @NonNull
  public final CollapsingToolbarLayout verifyEnterpriseCollapseTb;

  @NonNull
  public final EditText verifyEnterpriseCountryNameEt;

  @NonNull
  public final TextView verifyEnterpriseEnterpriseTv;

  @NonNull
  public final TextView verifyEnterpriseErrorPhoneTv;

  @NonNull
  public final RelativeLayout verifyEnterpriseHelpRl;

  @NonNull
  public final TextView verifyEnterpriseInformation;

  /**
   * Not looked up by id: bind assigns the root view itself by cast, so this field and getRoot()
   * return the same object.
   */
  @NonNull
  public final CoordinatorLayout verifyEnterpriseParentCl;

  @NonNull
  public final TextView verifyEnterprisePhoneCodeTv;

  @NonNull
  public final EditText verifyEnterprisePhoneNumberEt;

  @NonNull
  public final Toolbar verifyEnterpriseTb;

  @NonNull
  public final TextView verifyEnterpriseTitleTv;

  @NonNull
  public final Button verifyEnterpriseVerifyBtn;

  @NonNull
  public final TextView verifyEnterpriseVerifyInformationTv;

  /**
   * Private so instances come only from bind, which has already checked every argument for null;
   * the constructor just stores them without further checks.
   */
  private ActivityVerifyEnterpriseBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout verifyEnterpriseAppBarLayout,
      @NonNull ImageView verifyEnterpriseBackgroundIv,
      @NonNull CollapsingToolbarLayout verifyEnterpriseCollapseTb,
      @NonNull EditText verifyEnterpriseCountryNameEt, @NonNull TextView verifyEnterpriseEnterpriseTv,
      @NonNull TextView verifyEnterpriseErrorPhoneTv,
      @NonNull RelativeLayout verifyEnterpriseHelpRl,
      @NonNull TextView verifyEnterpriseInformation,
      @NonNull CoordinatorLayout verifyEnterpriseParentCl,
      @NonNull TextView verifyEnterprisePhoneCodeTv,
      @NonNull EditText verifyEnterprisePhoneNumberEt, @NonNull Toolbar verifyEnterpriseTb,
      @NonNull TextView verifyEnterpriseTitleTv, @NonNull Button verifyEnterpriseVerifyBtn,
      @NonNull TextView verifyEnterpriseVerifyInformationTv) {
    this.rootView = rootView;
    this.verifyEnterpriseAppBarLayout = verifyEnterpriseAppBarLayout;
    this.verifyEnterpriseBackgroundIv = verifyEnterpriseBackgroundIv;
    this.verifyEnterpriseCollapseTb = verifyEnterpriseCollapseTb;
    this.verifyEnterpriseCountryNameEt = verifyEnterpriseCountryNameEt;
    this.verifyEnterpriseEnterpriseTv = verifyEnterpriseEnterpriseTv;
    this.verifyEnterpriseErrorPhoneTv = verifyEnterpriseErrorPhoneTv;
    this.verifyEnterpriseHelpRl = verifyEnterpriseHelpRl;
    this.verifyEnterpriseInformation = verifyEnterpriseInformation;
    this.verifyEnterpriseParentCl = verifyEnterpriseParentCl;
    this.verifyEnterprisePhoneCodeTv = verifyEnterprisePhoneCodeTv;
    this.verifyEnterprisePhoneNumberEt = verifyEnterprisePhoneNumberEt;
    this.verifyEnterpriseTb = verifyEnterpriseTb;
    this.verifyEnterpriseTitleTv = verifyEnterpriseTitleTv;
    this.verifyEnterpriseVerifyBtn = verifyEnterpriseVerifyBtn;
    this.verifyEnterpriseVerifyInformationTv = verifyEnterpriseVerifyInformationTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyEnterpriseBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build layout params for, so the root's
    // own width and height attributes are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyEnterpriseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can build layout params that suit it, while
    // attachToRoot stays false and the add is left to the step below.
    View root = inflater.inflate(R.layout.activity_verify_enterprise, parent, false);
    // When attachToParent is true, parent must be non-null because addView is called on it
    // directly; the add happens before bind, so the view is already attached even if bind then
    // throws.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind searches from the inflated root downward, so ids are matched only within this layout
    // and never among parent's other children.
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyEnterpriseBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so that when a lookup fails and control breaks out of the
    // labelled block, it still holds the id of the view that was missing.
    int id;
    // Any break skips the return and falls through to the throw, so reaching the return means
    // every lookup succeeded. Lookups run in the order written and only the first failure is
    // reported; for example, if both the toolbar and the verify button are absent, the message
    // names verifyEnterprise_tb.
    missingId: {
      id = R.id.verifyEnterprise_app_barLayout;
      // findChildViewById returns whatever type the variable declares, so a view with the right id
      // but a different class fails here with ClassCastException rather than with the missing-id
      // error.
      AppBarLayout verifyEnterpriseAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseAppBarLayout == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_background_iv;
      ImageView verifyEnterpriseBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseBackgroundIv == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_collapse_tb;
      CollapsingToolbarLayout verifyEnterpriseCollapseTb = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseCollapseTb == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_countryName_et;
      EditText verifyEnterpriseCountryNameEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseCountryNameEt == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_enterprise_tv;
      TextView verifyEnterpriseEnterpriseTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseEnterpriseTv == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_errorPhone_tv;
      TextView verifyEnterpriseErrorPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseErrorPhoneTv == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_help_rl;
      RelativeLayout verifyEnterpriseHelpRl = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseHelpRl == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_information;
      TextView verifyEnterpriseInformation = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseInformation == null) {
        break missingId;
      }

      // Taken from the root by cast, with no lookup and no null check; a root that is not a
      // CoordinatorLayout throws ClassCastException here, but only after the eight lookups above
      // have succeeded.
      CoordinatorLayout verifyEnterpriseParentCl = (CoordinatorLayout) rootView;

      id = R.id.verifyEnterprise_phoneCode_tv;
      TextView verifyEnterprisePhoneCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterprisePhoneCodeTv == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_phoneNumber_et;
      EditText verifyEnterprisePhoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterprisePhoneNumberEt == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_tb;
      Toolbar verifyEnterpriseTb = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseTb == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_title_tv;
      TextView verifyEnterpriseTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseTitleTv == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_verify_btn;
      // Button here is the app's custom Button class, so the layout must declare that class or a
      // subclass of it for the assignment to hold.
      Button verifyEnterpriseVerifyBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseVerifyBtn == null) {
        break missingId;
      }

      id = R.id.verifyEnterprise_verifyInformation_tv;
      TextView verifyEnterpriseVerifyInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyEnterpriseVerifyInformationTv == null) {
        break missingId;
      }

      // rootView is cast again for the root argument; it is the same object already passed as
      // verifyEnterpriseParentCl.
      return new ActivityVerifyEnterpriseBinding((CoordinatorLayout) rootView,
          verifyEnterpriseAppBarLayout, verifyEnterpriseBackgroundIv, verifyEnterpriseCollapseTb,
          verifyEnterpriseCountryNameEt, verifyEnterpriseEnterpriseTv, verifyEnterpriseErrorPhoneTv,
          verifyEnterpriseHelpRl, verifyEnterpriseInformation, verifyEnterpriseParentCl,
          verifyEnterprisePhoneCodeTv, verifyEnterprisePhoneNumberEt, verifyEnterpriseTb,
          verifyEnterpriseTitleTv, verifyEnterpriseVerifyBtn, verifyEnterpriseVerifyInformationTv);
    }
    // getResourceName returns "package:type/entry", for example
    // "com.obrodor.lifeline:id/verifyEnterprise_tb" when the toolbar is absent. The failure is
    // reported as NullPointerException even though nothing null was dereferenced, so callers
    // catching by type must catch that.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
