/*
 * Binds the verify code screen's layout to typed fields: an app bar with a collapsing toolbar and
 * background image, four numbered code fields plus a full-code field, a container, a help area,
 * text views and a resend button. Inflate loads the layout and passes its root to bind. Bind looks
 * up each required child in a fixed order and passes them all to the private constructor. The
 * first child that cannot be found makes bind throw a NullPointerException naming that child's
 * resource. The CoordinatorLayout root is also exposed as verifyCodeParentCl, so two fields hold
 * the same object.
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

public final class ActivityVerifyCodeBinding implements ViewBinding {
  /**
   * The top view of the binding, returned by getRoot; it is the same object as verifyCodeParentCl.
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

  /**
   * A Material CollapsingToolbarLayout, so the view under verifyCode_collapse_tb must be that
   * class or a subclass.
   */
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
   * Not looked up by id: bind casts the root into this field, so it can never be the child
   * reported missing.
   */
  @NonNull
  public final CoordinatorLayout verifyCodeParentCl;

  @NonNull
  public final Button verifyCodeResendCodeBtn;

  @NonNull
  public final TextView verifyCodeTitleTv;

  private ActivityVerifyCodeBinding(@NonNull CoordinatorLayout rootView,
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
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and takes no layout parameters from
    // a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityVerifyCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for the root's layout parameters, with attaching done by addView
    // below; attachToParent set to true with a null parent makes addView throw.
    View root = inflater.inflate(R.layout.activity_verify_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityVerifyCodeBinding bind(@NonNull View rootView) {
    // A missing child breaks out of the block with the id of that child.
    int id;
    // Every step writes id before its lookup, so a break leaves id naming the child that failed.
    // For example, if the app bar, background and first code field are found but
    // verifyCode_code2_et is not, id stays R.id.verifyCode_code2_et, the message names that
    // resource, and no later view is looked up.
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
      // The four single-code fields, the full-code field and the other custom widgets must be
      // declared with the matching classes from com.obrodor.lifeline.custom. Otherwise the
      // assignment throws a ClassCastException.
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

      // This cast comes after eleven lookups and does not change id, so a root that is not a
      // CoordinatorLayout throws a ClassCastException here once those lookups succeed, not a
      // missing-id message.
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

      // Reached only when all thirteen lookups succeeded; the root is cast again, so rootView and
      // verifyCodeParentCl end up as one object.
      return new ActivityVerifyCodeBinding((CoordinatorLayout) rootView, verifyCodeAppBarLayout,
          verifyCodeBackgroundIv, verifyCodeCode1Et, verifyCodeCode2Et, verifyCodeCode3Et,
          verifyCodeCode4Et, verifyCodeCollapseTb, verifyCodeContainerLl, verifyCodeFullCode,
          verifyCodeHelpRl, verifyCodeInformationTv, verifyCodeParentCl, verifyCodeResendCodeBtn,
          verifyCodeTitleTv);
    }
    // getResourceName maps the id left by the break to its full resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
