/*
 * Gives typed access to the view_profile_ethnicity layout: a title and a value text view, two
 * image views (one named as a button) and the RelativeLayout root. bind looks up four children by
 * id and stores the root both as rootView and as profileEthnicityRl. It returns an instance only
 * when all four children are found, and otherwise throws naming the first missing id.
 * profileEthnicityBtn is an ImageView here, whereas the birthday layout's button field is a
 * TextView.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

public final class ViewProfileEthnicityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView mTvEthnicityTittle;

  /**
   * An ImageView, so it shows only an image and has no text of its own.
   */
  @NonNull
  public final ImageView profileEthnicityBtn;

  @NonNull
  public final ImageView profileEthnicityIconIv;

  @NonNull
  public final RelativeLayout profileEthnicityRl;

  @NonNull
  public final TextView profileEthnicityTv;

  private ViewProfileEthnicityBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mTvEthnicityTittle, @NonNull ImageView profileEthnicityBtn,
      @NonNull ImageView profileEthnicityIconIv, @NonNull RelativeLayout profileEthnicityRl,
      @NonNull TextView profileEthnicityTv) {
    this.rootView = rootView;
    this.mTvEthnicityTittle = mTvEthnicityTittle;
    this.profileEthnicityBtn = profileEthnicityBtn;
    this.profileEthnicityIconIv = profileEthnicityIconIv;
    this.profileEthnicityRl = profileEthnicityRl;
    this.profileEthnicityTv = profileEthnicityTv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileEthnicityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileEthnicityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.view_profile_ethnicity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileEthnicityBinding bind(@NonNull View rootView) {
    // Each id is kept before its lookup so a missing view can be named in the error.
    int id;
    // Lookups run in field order, and the first one to return null decides which id the error
    // names.
    missingId: {
      id = R.id.mTvEthnicityTittle;
      TextView mTvEthnicityTittle = ViewBindings.findChildViewById(rootView, id);
      if (mTvEthnicityTittle == null) {
        break missingId;
      }

      id = R.id.profile_ethnicity_btn;
      ImageView profileEthnicityBtn = ViewBindings.findChildViewById(rootView, id);
      if (profileEthnicityBtn == null) {
        break missingId;
      }

      id = R.id.profile_ethnicity_icon_iv;
      ImageView profileEthnicityIconIv = ViewBindings.findChildViewById(rootView, id);
      if (profileEthnicityIconIv == null) {
        break missingId;
      }

      // The root is taken between two lookups without changing id. If this cast fails, it throws
      // ClassCastException, not the missing-view error. If the value text view is missing later,
      // id is first reassigned to profile_ethnicity_tv, so the message names it correctly.
      RelativeLayout profileEthnicityRl = (RelativeLayout) rootView;

      id = R.id.profile_ethnicity_tv;
      TextView profileEthnicityTv = ViewBindings.findChildViewById(rootView, id);
      if (profileEthnicityTv == null) {
        break missingId;
      }

      // All four looked-up views are non-null here, and the root is passed twice, so rootView and
      // profileEthnicityRl are the same object.
      return new ViewProfileEthnicityBinding((RelativeLayout) rootView, mTvEthnicityTittle,
          profileEthnicityBtn, profileEthnicityIconIv, profileEthnicityRl, profileEthnicityTv);
    }
    // The resource name is looked up only on this failure path, so a successful bind pays no cost
    // for it.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
