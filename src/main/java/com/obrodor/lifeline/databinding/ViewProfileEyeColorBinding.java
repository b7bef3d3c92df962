/*
 * Binds the eye-colour profile layout to typed fields so callers can read its views directly
 * without their own lookups. Both inflate overloads inflate the layout and then hand the root to
 * bind. bind looks up each required child in turn, stops at the first one missing and throws an
 * exception naming it. Only when every lookup succeeds does it build an immutable holder whose
 * final fields point at those views.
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
import com.obrodor.lifeline.custom.TextView;

public final class ViewProfileEyeColorBinding implements ViewBinding {
  /**
   * Refers to the same object as profileEyeColorRl, since bind passes the one cast root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * TextView here is the app's own class in com.obrodor.lifeline.custom, not
   * android.widget.TextView, so the layout must declare that class for this id.
   */
  @NonNull
  public final TextView mTvEyeColorTittle;

  @NonNull
  public final TextView mTvEyeColorTittleValidator;

  @NonNull
  public final ImageButton profileEyeColorBald;

  @NonNull
  public final ImageButton profileEyeColorBlueIb;

  @NonNull
  public final ImageButton profileEyeColorBrownIb;

  @NonNull
  public final ImageButton profileEyeColorGreenIb;

  @NonNull
  public final ImageButton profileEyeColorHazelIb;

  @NonNull
  public final ImageView profileEyeColorIconIv;

  @NonNull
  public final RelativeLayout profileEyeColorRl;

  /**
   * The constructor is private, so instances come only from bind, after every view has been found.
   */
  private ViewProfileEyeColorBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView mTvEyeColorTittle, @NonNull TextView mTvEyeColorTittleValidator,
      @NonNull ImageButton profileEyeColorBald, @NonNull ImageButton profileEyeColorBlueIb,
      @NonNull ImageButton profileEyeColorBrownIb, @NonNull ImageButton profileEyeColorGreenIb,
      @NonNull ImageButton profileEyeColorHazelIb, @NonNull ImageView profileEyeColorIconIv,
      @NonNull RelativeLayout profileEyeColorRl) {
    this.rootView = rootView;
    this.mTvEyeColorTittle = mTvEyeColorTittle;
    this.mTvEyeColorTittleValidator = mTvEyeColorTittleValidator;
    this.profileEyeColorBald = profileEyeColorBald;
    this.profileEyeColorBlueIb = profileEyeColorBlueIb;
    this.profileEyeColorBrownIb = profileEyeColorBrownIb;
    this.profileEyeColorGreenIb = profileEyeColorGreenIb;
    this.profileEyeColorHazelIb = profileEyeColorHazelIb;
    this.profileEyeColorIconIv = profileEyeColorIconIv;
    this.profileEyeColorRl = profileEyeColorRl;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewProfileEyeColorBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and is not attached to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewProfileEyeColorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is passed as false even when attaching, so parent only supplies the root's
    // layout params and the addView call below does any attaching.
    View root = inflater.inflate(R.layout.view_profile_eye_color, parent, false);
    // If attachToParent is true and parent is null, addView throws a NullPointerException, so
    // callers that attach must pass a parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewProfileEyeColorBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view so a missing one can be named in the exception.
    int id;
    // Each lookup sets id before searching. A break leaves this labelled block, skipping the
    // return and reaching the throw with the id that failed.
    missingId: {
      id = R.id.mTvEyeColorTittle;
      // findChildViewById casts its result to the declared type, so a view of another class under
      // this id throws ClassCastException here instead of giving null.
      TextView mTvEyeColorTittle = ViewBindings.findChildViewById(rootView, id);
      if (mTvEyeColorTittle == null) {
        break missingId;
      }

      id = R.id.mTvEyeColorTittleValidator;
      TextView mTvEyeColorTittleValidator = ViewBindings.findChildViewById(rootView, id);
      if (mTvEyeColorTittleValidator == null) {
        break missingId;
      }

      id = R.id.profile_eye_color_bald;
      ImageButton profileEyeColorBald = ViewBindings.findChildViewById(rootView, id);
      if (profileEyeColorBald == null) {
        break missingId;
      }

      id = R.id.profile_eye_color_blue_ib;
      ImageButton profileEyeColorBlueIb = ViewBindings.findChildViewById(rootView, id);
      if (profileEyeColorBlueIb == null) {
        break missingId;
      }

      id = R.id.profile_eye_color_brown_ib;
      ImageButton profileEyeColorBrownIb = ViewBindings.findChildViewById(rootView, id);
      if (profileEyeColorBrownIb == null) {
        break missingId;
      }

      id = R.id.profile_eye_color_green_ib;
      ImageButton profileEyeColorGreenIb = ViewBindings.findChildViewById(rootView, id);
      if (profileEyeColorGreenIb == null) {
        break missingId;
      }

      id = R.id.profile_eye_color_hazel_ib;
      ImageButton profileEyeColorHazelIb = ViewBindings.findChildViewById(rootView, id);
      if (profileEyeColorHazelIb == null) {
        break missingId;
      }

      id = R.id.profile_eye_color_icon_iv;
      ImageView profileEyeColorIconIv = ViewBindings.findChildViewById(rootView, id);
      if (profileEyeColorIconIv == null) {
        break missingId;
      }

      // The outer RelativeLayout is the root itself and needs no lookup. A root of any other type
      // throws ClassCastException at this cast.
      RelativeLayout profileEyeColorRl = (RelativeLayout) rootView;

      // The five ImageButton arguments share one type, so their order must match the constructor's
      // parameter order exactly. Swapping two would still compile but bind the wrong buttons.
      return new ViewProfileEyeColorBinding((RelativeLayout) rootView, mTvEyeColorTittle,
          mTvEyeColorTittleValidator, profileEyeColorBald, profileEyeColorBlueIb,
          profileEyeColorBrownIb, profileEyeColorGreenIb, profileEyeColorHazelIb,
          profileEyeColorIconIv, profileEyeColorRl);
    }
    // This gives the full "package:type/entry" name, for example
    // "com.obrodor.lifeline:id/mTvEyeColorTittle" when the title view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
