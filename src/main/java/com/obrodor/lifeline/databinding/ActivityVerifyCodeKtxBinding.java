/*
 * Gives typed, final references to the views of the activity_verify_code_ktx layout. Callers
 * either inflate the layout through one of the two inflate methods, which both end in bind, or
 * pass an already inflated root straight to bind. bind looks up each required view by id in a
 * fixed order and hands them all to the private constructor, so an instance exists only when every
 * lookup succeeded; otherwise it throws. getRoot returns the CoordinatorLayout at the top of the
 * layout, which is also exposed as verifyCodeParentCl.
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
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class ActivityVerifyCodeKtxBinding implements ViewBinding {
  /**
   * Top view of the inflated layout; bind casts the root it is given to CoordinatorLayout, so a
   * layout with another root type fails with ClassCastException, not with the missing-view
   * message.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout verifyCodeAppBarLayout;

  @NonNull
  public final ImageView verifyCodeBackgroundIv;

  @NonNull
  public final EditText verifyCodeCode1Et;

  @NonNull
  public final EditText verifyCodeCode2Et;

  @NonNull
  public final EditText verifyCodeCode3Et;

  @NonNull
  public final EditText verifyCodeCode4Et;

  @NonNull
  public final CollapsingToolbarLayout verifyCodeCollapseTb;

  @NonNull
  public final LinearLayout verifyCodeContainerLl;

  @NonNull
  public final EditText verifyCodeFullCode;

  @NonNull
  public final RelativeLayout verifyCodeHelpRl;

  @NonNull
  public final TextView verifyCodeInformationTv;

  /**
   * Same object as rootView: bind passes the cast root for both and does no id lookup for it, so
   * this view can never be the one reported as missing.
   */
  @NonNull
  public final CoordinatorLayout verifyCodeParentCl;

  @NonNull
  public final Button verifyCodeResendCodeBtn;

  @NonNull
  public final TextView verifyCodeTitleTv;

  /**
   * Private so that instances come only from bind, after every lookup has returned non-null; the
   * views are stored as given, with no further checks.
   */
  private ActivityVerifyCodeKtxBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout verifyCodeAppBarLayout, @NonNull ImageView verifyCodeBackgroundIv,
      @NonNull EditText verifyCodeCode1Et, @NonNull EditText verifyCodeCode2Et,
      @NonNull EditText verifyCodeCode3Et, @NonNull EditText verifyCodeCode4Et,
      @NonNull CollapsingToolbarLayout verifyCodeCollapseTb,
      @NonNull LinearLayout verifyCodeContainerLl, @NonNull EditText verifyCodeFullCode,
      @NonNull RelativeLayout verifyCodeHelpRl, @NonNull TextView verifyCodeInformationTv,
      @NonNull CoordinatorLayout verifyCodeParentCl, @NonNull Button verifyCodeResendCodeBtn,
      @NonNull TextView verifyCodeTitleTv) {
    this.rootView = rootView;
    this.verifyCodeAppBarLayout = verifyCodeAppBarLayout;
    this.verifyCodeBackgroundIv = verifyCodeBackgroundIv;
    this.verifyCodeCode1Et = verifyCodeCode1Et;
    this.verifyCodeCode2Et = verifyCodeCode2Et;
    this.verifyCodeCode3Et = verifyCodeCode3Et;
    this.verifyCodeCode4Et = verifyCodeCode4Et;
    this.verifyCodeCollapseTb = verifyCodeCollapseTb;
    this.verifyCodeContainerLl = verifyCodeContainerLl;
    this.verifyCodeFullCode = verifyCodeFullCode;
    this.verifyCodeHelpRl = verifyCodeHelpRl;
    this.verifyCodeInformationTv = verifyCodeInformationTv;
    this.verifyCodeParentCl = verifyCodeParentCl;
    this.verifyCodeResendCodeBtn = verifyCodeResendCodeBtn;
    this.verifyCodeTitleTv = verifyCodeTitleTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityVerifyCodeKtxBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent-derived layout params and is attached to nothing,
    // so the caller must place getRoot() itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeKtxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached; a non-null parent only supplies layout params for
    // the root, and attaching is done separately below.
    View root = inflater.inflate(R.layout.activity_verify_code_ktx, parent, false);
    // Requires a non-null parent whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after any addView, so the returned views are already in the parent's hierarchy.
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeKtxBinding bind(@NonNull View rootView) {
    // Any missing view breaks out with its id, which is reported in the exception below.
    int id;
    // Lookups run in this order and stop at the first miss: if both verifyCode_code1_et and
    // verifyCode_title_tv are absent, only code1 is reported. Each found view is cast to the
    // declared field type, so the layout must use matching classes, such as the app's custom
    // EditText.
    missingId: {
      id = R.id.verifyCode_app_barLayout;
      AppBarLayout verifyCodeAppBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeAppBarLayout == null) {
        break missingId;
      }

      id = R.id.verifyCode_background_iv;
      ImageView verifyCodeBackgroundIv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeBackgroundIv == null) {
        break missingId;
      }

      id = R.id.verifyCode_code1_et;
      EditText verifyCodeCode1Et = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeCode1Et == null) {
        break missingId;
      }

      id = R.id.verifyCode_code2_et;
      EditText verifyCodeCode2Et = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeCode2Et == null) {
        break missingId;
      }

      id = R.id.verifyCode_code3_et;
      EditText verifyCodeCode3Et = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeCode3Et == null) {
        break missingId;
      }

      id = R.id.verifyCode_code4_et;
      EditText verifyCodeCode4Et = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeCode4Et == null) {
        break missingId;
      }

      id = R.id.verifyCode_collapse_tb;
      CollapsingToolbarLayout verifyCodeCollapseTb = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeCollapseTb == null) {
        break missingId;
      }

      id = R.id.verifyCode_container_ll;
      LinearLayout verifyCodeContainerLl = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeContainerLl == null) {
        break missingId;
      }

      id = R.id.verifyCode_full_code;
      EditText verifyCodeFullCode = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeFullCode == null) {
        break missingId;
      }

      id = R.id.verifyCode_help_rl;
      RelativeLayout verifyCodeHelpRl = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeHelpRl == null) {
        break missingId;
      }

      id = R.id.verifyCode_information_tv;
      TextView verifyCodeInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeInformationTv == null) {
        break missingId;
      }

      // No lookup and no id update here; that is harmless because the next step reassigns id
      // before it can break.
      CoordinatorLayout verifyCodeParentCl = (CoordinatorLayout) rootView;

      id = R.id.verifyCode_resendCode_btn;
      Button verifyCodeResendCodeBtn = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeResendCodeBtn == null) {
        break missingId;
      }

      id = R.id.verifyCode_title_tv;
      TextView verifyCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyCodeTitleTv == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded; the cast root is passed twice, as rootView and
      // as verifyCodeParentCl.
      return new ActivityVerifyCodeKtxBinding((CoordinatorLayout) rootView, verifyCodeAppBarLayout,
          verifyCodeBackgroundIv, verifyCodeCode1Et, verifyCodeCode2Et, verifyCodeCode3Et,
          verifyCodeCode4Et, verifyCodeCollapseTb, verifyCodeContainerLl, verifyCodeFullCode,
          verifyCodeHelpRl, verifyCodeInformationTv, verifyCodeParentCl, verifyCodeResendCodeBtn,
          verifyCodeTitleTv);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/verifyCode_help_rl rather than a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
