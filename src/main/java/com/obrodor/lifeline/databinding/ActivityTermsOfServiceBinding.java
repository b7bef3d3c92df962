/*
 * Binds the terms-of-service screen: inflate loads R.layout.activity_terms_of_service, and bind
 * finds a dismiss ImageButton, a Toolbar and a WebView below the RelativeLayout root. Callers use
 * the three public fields and getRoot; a missing id makes bind throw an exception naming it.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;

public final class ActivityTermsOfServiceBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton eulaDismissIb;

  @NonNull
  public final Toolbar eulaTb;

  @NonNull
  public final WebView eulaWv;

  private ActivityTermsOfServiceBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton eulaDismissIb, @NonNull Toolbar eulaTb, @NonNull WebView eulaWv) {
    this.rootView = rootView;
    this.eulaDismissIb = eulaDismissIb;
    this.eulaTb = eulaTb;
    this.eulaWv = eulaWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attaching happens in the
    // addView below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_terms_of_service, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTermsOfServiceBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    missingId: {
      // Lookups go dismiss button, toolbar, then web view, and the first one missing is the id
      // reported.
      id = R.id.eula_dismiss_ib;
      ImageButton eulaDismissIb = ViewBindings.findChildViewById(rootView, id);
      if (eulaDismissIb == null) {
        break missingId;
      }

      id = R.id.eula_tb;
      Toolbar eulaTb = ViewBindings.findChildViewById(rootView, id);
      if (eulaTb == null) {
        break missingId;
      }

      id = R.id.eula_wv;
      WebView eulaWv = ViewBindings.findChildViewById(rootView, id);
      if (eulaWv == null) {
        break missingId;
      }

      // The root is cast only here, after all three views are found, so a root that is not a
      // RelativeLayout fails with ClassCastException instead of the missing-view error.
      return new ActivityTermsOfServiceBinding((RelativeLayout) rootView, eulaDismissIb, eulaTb,
          eulaWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
