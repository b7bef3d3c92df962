/*
 * Gives typed access to the views of the referral-code layout: three text views, an edit text, an
 * icon, a LinearLayout and a redeem button, all inside a ScrollView root. The inflate overloads
 * create the view tree and pass it to bind. bind finds seven views below the root by id and takes
 * the eighth, the ScrollView field, from the root itself. Lookups run in a fixed order, and the
 * first id not found ends binding with an exception. Otherwise the private constructor stores
 * every view, and the fields stay fixed for the life of the object.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

public final class DialogfragmentReferralCodeBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  /**
   * Typed as the custom TextView, so binding succeeds only if the view with this id is of that
   * class.
   */
  @NonNull
  public final TextView referralCodeCancelBtn;

  @NonNull
  public final EditText referralCodeCodeEt;

  @NonNull
  public final ImageView referralCodeIconIv;

  @NonNull
  public final TextView referralCodeInformationTv;

  @NonNull
  public final LinearLayout referralCodeLl;

  /**
   * The same object as rootView, taken by casting the root rather than by lookup.
   */
  @NonNull
  public final ScrollView referralCodeParentSv;

  @NonNull
  public final Button referralCodeRedeemBtn;

  @NonNull
  public final TextView referralCodeTitleTv;

  private DialogfragmentReferralCodeBinding(@NonNull ScrollView rootView,
      @NonNull TextView referralCodeCancelBtn, @NonNull EditText referralCodeCodeEt,
      @NonNull ImageView referralCodeIconIv, @NonNull TextView referralCodeInformationTv,
      @NonNull LinearLayout referralCodeLl, @NonNull ScrollView referralCodeParentSv,
      @NonNull Button referralCodeRedeemBtn, @NonNull TextView referralCodeTitleTv) {
    this.rootView = rootView;
    this.referralCodeCancelBtn = referralCodeCancelBtn;
    this.referralCodeCodeEt = referralCodeCodeEt;
    this.referralCodeIconIv = referralCodeIconIv;
    this.referralCodeInformationTv = referralCodeInformationTv;
    this.referralCodeLl = referralCodeLl;
    this.referralCodeParentSv = referralCodeParentSv;
    this.referralCodeRedeemBtn = referralCodeRedeemBtn;
    this.referralCodeTitleTv = referralCodeTitleTv;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogfragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogfragmentReferralCodeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while forcing false lets the parent shape the root's layout params without
    // adding it; the addView below does the attaching, which needs a non-null parent.
    View root = inflater.inflate(R.layout.dialogfragment_referral_code, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogfragmentReferralCodeBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the view being sought, so a break leaves the failing id in
    // place for the message.
    missingId: {
      id = R.id.referralCode_cancel_btn;
      TextView referralCodeCancelBtn = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeCancelBtn == null) {
        break missingId;
      }

      id = R.id.referralCode_code_et;
      // The view type is inferred from the declared EditText, so a different view class under this
      // id throws ClassCastException here.
      EditText referralCodeCodeEt = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeCodeEt == null) {
        break missingId;
      }

      id = R.id.referralCode_icon_iv;
      ImageView referralCodeIconIv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeIconIv == null) {
        break missingId;
      }

      id = R.id.referralCode_information_tv;
      TextView referralCodeInformationTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeInformationTv == null) {
        break missingId;
      }

      id = R.id.referralCode_ll;
      LinearLayout referralCodeLl = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeLl == null) {
        break missingId;
      }

      // Sits between lookups and leaves id unchanged. A root that is not a ScrollView throws here,
      // before the redeem and title lookups run.
      ScrollView referralCodeParentSv = (ScrollView) rootView;

      id = R.id.referralCode_redeem_btn;
      Button referralCodeRedeemBtn = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeRedeemBtn == null) {
        break missingId;
      }

      id = R.id.referralCode_title_tv;
      TextView referralCodeTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (referralCodeTitleTv == null) {
        break missingId;
      }

      // rootView is cast a second time here and refers to the same object as referralCodeParentSv.
      return new DialogfragmentReferralCodeBinding((ScrollView) rootView, referralCodeCancelBtn,
          referralCodeCodeEt, referralCodeIconIv, referralCodeInformationTv, referralCodeLl,
          referralCodeParentSv, referralCodeRedeemBtn, referralCodeTitleTv);
    }
    // For example, if every view up to the redeem button exists but the title does not, id holds
    // R.id.referralCode_title_tv and its name is placed in the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
