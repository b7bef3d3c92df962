/*
 * Binds the walkthrough layout: a RelativeLayout root containing a ViewPager and the app's custom
 * get-started Button. Both inflate overloads end in bind, which looks the two views up in order
 * and either builds the binding or throws, naming the first id it could not find.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;

public final class ActivityWalkthroughBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ViewPager walkthroughContainerVp;

  @NonNull
  public final Button walkthroughGetStartedBtn;

  private ActivityWalkthroughBinding(@NonNull RelativeLayout rootView,
      @NonNull ViewPager walkthroughContainerVp, @NonNull Button walkthroughGetStartedBtn) {
    this.rootView = rootView;
    this.walkthroughContainerVp = walkthroughContainerVp;
    this.walkthroughGetStartedBtn = walkthroughGetStartedBtn;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflate(inflater, null, false), so the returned root is unattached and its
    // root-level layout attributes are not yet applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityWalkthroughBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_walkthrough, parent, false);
    // The attach happens after inflation but before bind, so the root is already in parent when
    // bind runs, even if bind then throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityWalkthroughBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Looked up first, so if both views are absent the message names walkthrough_container_vp.
      id = R.id.walkthrough_container_vp;
      ViewPager walkthroughContainerVp = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughContainerVp == null) {
        break missingId;
      }

      id = R.id.walkthrough_getStarted_btn;
      Button walkthroughGetStartedBtn = ViewBindings.findChildViewById(rootView, id);
      if (walkthroughGetStartedBtn == null) {
        break missingId;
      }

      // The root cast is the last step; a root of another type fails here with ClassCastException
      // after both lookups have passed.
      return new ActivityWalkthroughBinding((RelativeLayout) rootView, walkthroughContainerVp,
          walkthroughGetStartedBtn);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
