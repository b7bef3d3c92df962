/*
 * Binds the hair-colour profile layout to typed fields so callers can read its views directly.
 * Both inflate overloads inflate the layout and pass the root to bind. bind looks up seven
 * required children in turn and throws at the first missing one, naming its resource. Only a
 * complete set produces an immutable holder; the root, cast to RelativeLayout, fills both rootView
 * and profileHairColorRl.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ViewProfileHairColorBinding implements ViewBinding {
  /**
   * Refers to the same object as profileHairColorRl, so getRoot and that field give one view.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton profileHairColorBaldIb;

  @NonNull
  public final ImageButton profileHairColorBlackIb;

  @NonNull
  public final ImageButton profileHairColorBlondIb;

  @NonNull
  public final ImageButton profileHairColorBrownIb;

  @NonNull
  public final ImageButton profileHairColorGreyIb;

  @NonNull
  public final ImageView profileHairColorIconIv;

  @NonNull
  public final ImageButton profileHairColorRedIb;

  @NonNull
  public final RelativeLayout profileHairColorRl;

  /**
   * The constructor is private, so bind is the only path to an instance and every argument has
   * already passed its null check.
   */
  private ViewProfileHairColorBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton profileHairColorBaldIb, @NonNull ImageButton profileHairColorBlackIb,
      @NonNull ImageButton profileHairColorBlondIb, @NonNull ImageButton profileHairColorBrownIb,
      @NonNull ImageButton profileHairColorGreyIb, @NonNull ImageView profileHairColorIconIv,
      @NonNull ImageButton profileHairColorRedIb, @NonNull RelativeLayout profileHairColorRl) {
    this.rootView = rootView;
    this.profileHairColorBaldIb = profileHairColorBaldIb;
    this.profileHairColorBlackIb = profileHairColorBlackIb;
    this.profileHairColorBlondIb = profileHairColorBlondIb;
    this.profileHairColorBrownIb = profileHairColorBrownIb;
    this.profileHairColorGreyIb = profileHairColorGreyIb;
    this.profileHairColorIconIv = profileHairColorIconIv;
    this.profileHairColorRedIb = profileHairColorRedIb;
    this.profileHairColorRl = profileHairColorRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileHairColorBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the inflated root gets no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileHairColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets a non-null parent supply layout params without
    // attaching. Attaching is left to addView below.
    View root = inflater.inflate(R.layout.view_profile_hair_color, parent, false);
    // Passing attachToParent true with a null parent makes addView throw a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileHairColorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // id is set before each search, so breaking out of this block carries the failing id to the
    // throw below.
    missingId: {
      id = R.id.profile_hair_color_bald_ib;
      // The generic result is cast to ImageButton on assignment. A view of another class under
      // this id fails with ClassCastException, not with the missing-view message.
      ImageButton profileHairColorBaldIb = ViewBindings.findChildViewById(rootView, id);
      if (profileHairColorBaldIb == null) {
        break missingId;
      }

      id = R.id.profile_hair_color_black_ib;
      ImageButton profileHairColorBlackIb = ViewBindings.findChildViewById(rootView, id);
      if (profileHairColorBlackIb == null) {
        break missingId;
      }

      id = R.id.profile_hair_color_blond_ib;
      ImageButton profileHairColorBlondIb = ViewBindings.findChildViewById(rootView, id);
      if (profileHairColorBlondIb == null) {
        break missingId;
      }

      id = R.id.profile_hair_color_brown_ib;
      ImageButton profileHairColorBrownIb = ViewBindings.findChildViewById(rootView, id);
      if (profileHairColorBrownIb == null) {
        break missingId;
      }

      id = R.id.profile_hair_color_grey_ib;
      ImageButton profileHairColorGreyIb = ViewBindings.findChildViewById(rootView, id);
      if (profileHairColorGreyIb == null) {
        break missingId;
      }

      id = R.id.profile_hair_color_icon_iv;
      ImageView profileHairColorIconIv = ViewBindings.findChildViewById(rootView, id);
      if (profileHairColorIconIv == null) {
        break missingId;
      }

      id = R.id.profile_hair_color_red_ib;
      ImageButton profileHairColorRedIb = ViewBindings.findChildViewById(rootView, id);
      if (profileHairColorRedIb == null) {
        break missingId;
      }

      // The root needs no lookup because it is the layout's outer RelativeLayout. A root of
      // another type throws ClassCastException at this cast.
      RelativeLayout profileHairColorRl = (RelativeLayout) rootView;

      // Six of the arguments are ImageButtons, so they must follow the constructor's parameter
      // order exactly. A swap would compile and silently bind the wrong button.
      return new ViewProfileHairColorBinding((RelativeLayout) rootView, profileHairColorBaldIb,
          profileHairColorBlackIb, profileHairColorBlondIb, profileHairColorBrownIb,
          profileHairColorGreyIb, profileHairColorIconIv, profileHairColorRedIb, profileHairColorRl);
    }
    // For example, a layout lacking the red button yields "Missing required view with ID:
    // com.obrodor.lifeline:id/profile_hair_color_red_ib".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
