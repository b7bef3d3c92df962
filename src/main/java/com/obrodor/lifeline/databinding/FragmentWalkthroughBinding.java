/*
 * Inflates or binds the walkthrough layout and keeps typed references to its root LinearLayout and
 * four child views: an icon image, a circle page indicator, a title text and a video view. Both
 * inflate overloads end in bind. bind looks up each child by id and builds the instance only when
 * all four are found. Otherwise it throws a NullPointerException naming the first id it could not
 * find.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.TextView;

import me.relex.circleindicator.CircleIndicator;

public final class FragmentWalkthroughBinding implements ViewBinding {
  /**
   * Kept private and reached through getRoot, which narrows the ViewBinding return type to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView walkthroughIconviewIv;

  @NonNull
  public final CircleIndicator walkthroughIndicatorVp;

  @NonNull
  public final TextView walkthroughTitleTv;

  @NonNull
  public final VideoView walktroughVv;

  private FragmentWalkthroughBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView walkthroughIconviewIv, @NonNull CircleIndicator walkthroughIndicatorVp,
      @NonNull TextView walkthroughTitleTv, @NonNull VideoView walktroughVv) {
    this.rootView = rootView;
    this.walkthroughIconviewIv = walkthroughIconviewIv;
    this.walkthroughIndicatorVp = walkthroughIndicatorVp;
    this.walkthroughTitleTv = walkthroughTitleTv;
    this.walktroughVv = walktroughVv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // layout_ attributes have no effect until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets false and the view is added by hand, so a parent can still supply
    // LayoutParams while root stays the inflated view. If attachToParent is true, parent must be
    // non-null or addView throws.
    View root = inflater.inflate(R.layout.fragment_walkthrough, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWalkthroughBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    missingId: {
      // Lookups run in this order, so when several views are absent the message names the earliest
      // one. For example, if both the title and the video view are missing, walkthrough_title_tv
      // is reported.
      id = R.id.walkthrough_iconview_iv;
      ImageView walkthroughIconviewIv = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughIconviewIv == null) {
        break missingId;
      }

      id = R.id.walkthrough_indicator_vp;
      CircleIndicator walkthroughIndicatorVp = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughIndicatorVp == null) {
        break missingId;
      }

      id = R.id.walkthrough_title_tv;
      TextView walkthroughTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughTitleTv == null) {
        break missingId;
      }

      id = R.id.walktrough_vv;
      VideoView walktroughVv = ViewBindings.findChildViewById(rootView, id);
      if (walktroughVv == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a LinearLayout. Any other root type throws
      // ClassCastException here, after all four children were found.
      return new FragmentWalkthroughBinding((LinearLayout) rootView, walkthroughIconviewIv,
          walkthroughIndicatorVp, walkthroughTitleTv, walktroughVv);
    }
    // getResourceName turns the int id into a readable name of the form package:id/entry for the
    // message. It throws Resources.NotFoundException if the id is unknown to those resources.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
