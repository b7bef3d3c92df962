/*
 * Binds the health profile layout, an allergies EditText and an icon, to typed fields. Both
 * inflate overloads end in bind, which finds each required child and throws at the first missing
 * one, naming it. The root, cast to RelativeLayout, fills both rootView and profileHealthRl.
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
import com.obrodor.lifeline.custom.EditText;

public final class ViewProfileHealthBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * EditText here is the app's own class in com.obrodor.lifeline.custom, so the layout must use
   * that class for this id.
   */
  @NonNull
  public final EditText profileHealthAllergiesEt;

  @NonNull
  public final ImageView profileHealthIconIv;

  @NonNull
  public final RelativeLayout profileHealthRl;

  private ViewProfileHealthBinding(@NonNull RelativeLayout rootView,
      @NonNull EditText profileHealthAllergiesEt, @NonNull ImageView profileHealthIconIv,
      @NonNull RelativeLayout profileHealthRl) {
    this.rootView = rootView;
    this.profileHealthAllergiesEt = profileHealthAllergiesEt;
    this.profileHealthIconIv = profileHealthIconIv;
    this.profileHealthRl = profileHealthRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileHealthBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileHealthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params here; attaching is done by addView below, which throws if
    // attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.view_profile_health, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileHealthBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each lookup sets id first, so a break carries the failing id out of this block to the throw
    // below.
    missingId: {
      id = R.id.profile_health_allergies_et;
      // The cast to the custom EditText happens on assignment, so a plain widget under this id
      // throws ClassCastException.
      EditText profileHealthAllergiesEt = ViewBindings.findChildViewById(rootView, id);
      if (profileHealthAllergiesEt == null) {
        break missingId;
      }

      id = R.id.profile_health_icon_iv;
      ImageView profileHealthIconIv = ViewBindings.findChildViewById(rootView, id);
      if (profileHealthIconIv == null) {
        break missingId;
      }

      // The root is not looked up; it is cast directly, and a root that is not a RelativeLayout
      // throws ClassCastException here.
      RelativeLayout profileHealthRl = (RelativeLayout) rootView;

      return new ViewProfileHealthBinding((RelativeLayout) rootView, profileHealthAllergiesEt,
          profileHealthIconIv, profileHealthRl);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
