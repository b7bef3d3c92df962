/*
 * Binds the weight profile layout, a title, an icon, two of the app's custom TextViews and a
 * LinearLayout, to typed fields. Both inflate overloads pass the inflated root to bind. bind
 * checks each child in order, throws at the first missing one with its resource name, and
 * otherwise builds an immutable holder. The root, cast to RelativeLayout, fills both rootView and
 * profileWeightRl.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ViewProfileWeightBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mTvWeightTittle;

  @NonNull
  public final ImageView profileWeightIconIv;

  @NonNull
  public final TextView profileWeightLbsTv;

  /**
   * Holds a LinearLayout, since that is the type its lookup casts to.
   */
  @NonNull
  public final LinearLayout profileWeightParentRl;

  @NonNull
  public final RelativeLayout profileWeightRl;

  @NonNull
  public final TextView profileWeightSp;

  /**
   * The constructor is private, so only bind creates instances, after its checks.
   */
  private ViewProfileWeightBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mTvWeightTittle, @NonNull ImageView profileWeightIconIv,
      @NonNull TextView profileWeightLbsTv, @NonNull LinearLayout profileWeightParentRl,
      @NonNull RelativeLayout profileWeightRl, @NonNull TextView profileWeightSp) {
    this.rootView = rootView;
    this.mTvWeightTittle = mTvWeightTittle;
    this.profileWeightIconIv = profileWeightIconIv;
    this.profileWeightLbsTv = profileWeightLbsTv;
    this.profileWeightParentRl = profileWeightParentRl;
    this.profileWeightRl = profileWeightRl;
    this.profileWeightSp = profileWeightSp;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileWeightBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileWeightBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; addView below attaches, and throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.view_profile_weight, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileWeightBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so a break carries the failing id out of this block to the throw.
    missingId: {
      id = R.id.mTvWeightTittle;
      TextView mTvWeightTittle = ViewBindings.findChildViewById(rootView, id);
      if (mTvWeightTittle == null) {
        break missingId;
      }

      id = R.id.profile_weight_icon_iv;
      ImageView profileWeightIconIv = ViewBindings.findChildViewById(rootView, id);
      if (profileWeightIconIv == null) {
        break missingId;
      }

      id = R.id.profile_weight_lbs_tv;
      TextView profileWeightLbsTv = ViewBindings.findChildViewById(rootView, id);
      if (profileWeightLbsTv == null) {
        break missingId;
      }

      id = R.id.profile_weight_parent_rl;
      // The cast to LinearLayout happens on assignment, so another view class under this id throws
      // ClassCastException.
      LinearLayout profileWeightParentRl = ViewBindings.findChildViewById(rootView, id);
      if (profileWeightParentRl == null) {
        break missingId;
      }

      // This cast runs before the profile_weight_sp lookup. A root that is not a RelativeLayout
      // therefore throws ClassCastException here, even if that last view is also missing.
      RelativeLayout profileWeightRl = (RelativeLayout) rootView;

      id = R.id.profile_weight_sp;
      TextView profileWeightSp = ViewBindings.findChildViewById(rootView, id);
      if (profileWeightSp == null) {
        break missingId;
      }

      // Three arguments are TextViews of the same type, so their order must follow the
      // constructor's parameters; a swap would compile but mix them up.
      return new ViewProfileWeightBinding((RelativeLayout) rootView, mTvWeightTittle,
          profileWeightIconIv, profileWeightLbsTv, profileWeightParentRl, profileWeightRl,
          profileWeightSp);
    }
    // For example, a missing pounds label reports
    // "com.obrodor.lifeline:id/profile_weight_lbs_tv".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
