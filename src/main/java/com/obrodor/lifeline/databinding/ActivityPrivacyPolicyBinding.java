/*
 * Binds the privacy policy layout, holding its dismiss button, toolbar and web view as typed final
 * fields. inflate loads R.layout.activity_privacy_policy and passes the result to bind. bind looks
 * up the three ids in order and throws if any of them is absent.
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

public final class ActivityPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageButton privacyDismissIb;

  @NonNull
  public final Toolbar privacyTb;

  @NonNull
  public final WebView privacyWv;

  private ActivityPrivacyPolicyBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageButton privacyDismissIb, @NonNull Toolbar privacyTb,
      @NonNull WebView privacyWv) {
    this.rootView = rootView;
    this.privacyDismissIb = privacyDismissIb;
    this.privacyTb = privacyTb;
    this.privacyWv = privacyWv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment stays off here so the returned view is the layout root, not parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.activity_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPrivacyPolicyBinding bind(@NonNull View rootView) {
    int id;
    // The block is left at the first null lookup with id still holding that view's id. The code
    // after the block turns that id into a resource name for the exception message.
    missingId: {
      id = R.id.privacy_dismiss_ib;
      ImageButton privacyDismissIb = ViewBindings.findChildViewById(rootView, id);
      if (privacyDismissIb == null) {
        break missingId;
      }

      id = R.id.privacy_tb;
      Toolbar privacyTb = ViewBindings.findChildViewById(rootView, id);
      if (privacyTb == null) {
        break missingId;
      }

      id = R.id.privacy_wv;
      WebView privacyWv = ViewBindings.findChildViewById(rootView, id);
      if (privacyWv == null) {
        break missingId;
      }

      // This unchecked cast runs only after all three lookups have passed. A root of any type
      // other than RelativeLayout then fails with ClassCastException.
      return new ActivityPrivacyPolicyBinding((RelativeLayout) rootView, privacyDismissIb,
          privacyTb, privacyWv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
