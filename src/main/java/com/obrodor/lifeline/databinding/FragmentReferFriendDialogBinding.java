/*
 * Holds direct references to the views of the refer-friend dialog layout, so callers reach them
 * through typed final fields instead of repeated lookups. Both inflate overloads end in bind. Bind
 * checks each required id under the root in a fixed order, then either builds the binding through
 * the private constructor or throws, naming the first id it could not find. All fields are set
 * once in the constructor, so a binding stays tied to the one view tree it was built from.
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

public final class FragmentReferFriendDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageReferFriend;

  @NonNull
  public final ImageView referFiendTwitterIv;

  @NonNull
  public final com.obrodor.lifeline.custom.Button referFriendCloseBtn;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView referFriendCode;

  @NonNull
  public final ImageView referFriendEmailIv;

  /**
   * Not found by id: bind passes the root itself, so this field and getRoot() refer to the same
   * LinearLayout.
   */
  @NonNull
  public final LinearLayout referFriendFragmentLl;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView referFriendInfo;

  @NonNull
  public final LinearLayout referFriendParentDiamonLl;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView referFriendReferral;

  @NonNull
  public final ImageView referFriendSmsIv;

  @NonNull
  public final com.obrodor.lifeline.custom.TextView referFriendTitle;

  /**
   * Private, so the only way to get an instance is through bind, after every view passed here has
   * been checked non-null.
   */
  private FragmentReferFriendDialogBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageReferFriend, @NonNull ImageView referFiendTwitterIv,
      @NonNull com.obrodor.lifeline.custom.Button referFriendCloseBtn,
      @NonNull com.obrodor.lifeline.custom.TextView referFriendCode,
      @NonNull ImageView referFriendEmailIv, @NonNull LinearLayout referFriendFragmentLl,
      @NonNull com.obrodor.lifeline.custom.TextView referFriendInfo,
      @NonNull LinearLayout referFriendParentDiamonLl,
      @NonNull com.obrodor.lifeline.custom.TextView referFriendReferral,
      @NonNull ImageView referFriendSmsIv, @NonNull com.obrodor.lifeline.custom.TextView referFriendTitle) {
    this.rootView = rootView;
    this.imageReferFriend = imageReferFriend;
    this.referFiendTwitterIv = referFiendTwitterIv;
    this.referFriendCloseBtn = referFriendCloseBtn;
    this.referFriendCode = referFriendCode;
    this.referFriendEmailIv = referFriendEmailIv;
    this.referFriendFragmentLl = referFriendFragmentLl;
    this.referFriendInfo = referFriendInfo;
    this.referFriendParentDiamonLl = referFriendParentDiamonLl;
    this.referFriendReferral = referFriendReferral;
    this.referFriendSmsIv = referFriendSmsIv;
    this.referFriendTitle = referFriendTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentReferFriendDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from any container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentReferFriendDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attachToParent is true. Here parent only supplies layout params, and
    // attaching by hand below keeps the inflated root, not the parent, as the returned view.
    View root = inflater.inflate(R.layout.fragment_refer_friend_dialog, parent, false);
    if (attachToParent) {
      // parent may be null only when attachToParent is false; otherwise this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentReferFriendDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each id is assigned before its lookup, so at a break it still holds the failing one. For
    // example, if the first two views are found but referFriend_close_btn is not, id equals
    // R.id.referFriend_close_btn and the exception names that view.
    missingId: {
      id = R.id.image_refer_friend;
      ImageView imageReferFriend = ViewBindings.findChildViewById(rootView, id);
      if (imageReferFriend == null) {
        break missingId;
      }

      id = R.id.referFiend_twitter_iv;
      ImageView referFiendTwitterIv = ViewBindings.findChildViewById(rootView, id);
      if (referFiendTwitterIv == null) {
        break missingId;
      }

      id = R.id.referFriend_close_btn;
      com.obrodor.lifeline.custom.Button referFriendCloseBtn = ViewBindings.findChildViewById(rootView, id);
      if (referFriendCloseBtn == null) {
        break missingId;
      }

      id = R.id.referFriend_code;
      com.obrodor.lifeline.custom.TextView referFriendCode = ViewBindings.findChildViewById(rootView, id);
      if (referFriendCode == null) {
        break missingId;
      }

      id = R.id.referFriend_email_iv;
      ImageView referFriendEmailIv = ViewBindings.findChildViewById(rootView, id);
      if (referFriendEmailIv == null) {
        break missingId;
      }

      // The cast runs only after the first five lookups succeed. A root that is not a LinearLayout
      // throws ClassCastException here, unless an earlier missing id has already led to the
      // NullPointerException below.
      LinearLayout referFriendFragmentLl = (LinearLayout) rootView;

      id = R.id.referFriend_info;
      com.obrodor.lifeline.custom.TextView referFriendInfo = ViewBindings.findChildViewById(rootView, id);
      if (referFriendInfo == null) {
        break missingId;
      }

      id = R.id.referFriend_parentDiamon_ll;
      LinearLayout referFriendParentDiamonLl = ViewBindings.findChildViewById(rootView, id);
      if (referFriendParentDiamonLl == null) {
        break missingId;
      }

      id = R.id.referFriend_Referral;
      com.obrodor.lifeline.custom.TextView referFriendReferral = ViewBindings.findChildViewById(rootView, id);
      if (referFriendReferral == null) {
        break missingId;
      }

      id = R.id.referFriend_sms_iv;
      ImageView referFriendSmsIv = ViewBindings.findChildViewById(rootView, id);
      if (referFriendSmsIv == null) {
        break missingId;
      }

      id = R.id.referFriend_title;
      com.obrodor.lifeline.custom.TextView referFriendTitle = ViewBindings.findChildViewById(rootView, id);
      if (referFriendTitle == null) {
        break missingId;
      }

      // Reached only when all ten lookups returned non-null.
      return new FragmentReferFriendDialogBinding((LinearLayout) rootView, imageReferFriend,
          referFiendTwitterIv, referFriendCloseBtn, referFriendCode, referFriendEmailIv,
          referFriendFragmentLl, referFriendInfo, referFriendParentDiamonLl, referFriendReferral,
          referFriendSmsIv, referFriendTitle);
    }
    // getResourceName turns the numeric id into package:type/entry form, so the message reads like
    // "Missing required view with ID: <package>:id/referFriend_close_btn".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
