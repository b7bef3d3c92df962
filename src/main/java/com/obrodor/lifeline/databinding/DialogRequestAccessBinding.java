/*
 * Binds the request-access dialog layout to typed fields: a LinearLayout root, an inner
 * LinearLayout, an info text view and three buttons for request, trial and try-again. The two
 * inflate overloads build the view tree from R.layout.dialog_request_access and hand it to bind,
 * which resolves the five children in a fixed order and stops at the first absent one. The
 * constructor is private and does no checking of its own, so a caller must go through inflate or
 * bind.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.TextView;

public final class DialogRequestAccessBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout enterpriseValidateLl;

  @NonNull
  public final TextView requestAccessInfoRequestTv;

  @NonNull
  public final Button requestAccessRequestBtn;

  @NonNull
  public final Button requestAccessTrialBtn;

  @NonNull
  public final Button requestAccessTryAgainBtn;

  private DialogRequestAccessBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout enterpriseValidateLl, @NonNull TextView requestAccessInfoRequestTv,
      @NonNull Button requestAccessRequestBtn, @NonNull Button requestAccessTrialBtn,
      @NonNull Button requestAccessTryAgainBtn) {
    this.rootView = rootView;
    this.enterpriseValidateLl = enterpriseValidateLl;
    this.requestAccessInfoRequestTv = requestAccessInfoRequestTv;
    this.requestAccessRequestBtn = requestAccessRequestBtn;
    this.requestAccessTrialBtn = requestAccessTrialBtn;
    this.requestAccessTryAgainBtn = requestAccessTryAgainBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogRequestAccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogRequestAccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is never passed to the inflater; instead the view is added to parent below,
    // which requires a non-null parent when the flag is true.
    View root = inflater.inflate(R.layout.dialog_request_access, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogRequestAccessBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its ID in id, so a break carries out the ID of the first view not
    // found. For example, with enterpriseValidate_ll present but requestAccess_infoRequest_tv
    // absent, the thrown message names requestAccess_infoRequest_tv.
    missingId: {
      id = R.id.enterpriseValidate_ll;
      LinearLayout enterpriseValidateLl = ViewBindings.findChildViewById(rootView, id);
      if (enterpriseValidateLl == null) {
        break missingId;
      }

      id = R.id.requestAccess_infoRequest_tv;
      TextView requestAccessInfoRequestTv = ViewBindings.findChildViewById(rootView, id);
      if (requestAccessInfoRequestTv == null) {
        break missingId;
      }

      id = R.id.requestAccess_request_btn;
      Button requestAccessRequestBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestAccessRequestBtn == null) {
        break missingId;
      }

      id = R.id.requestAccess_trial_btn;
      Button requestAccessTrialBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestAccessTrialBtn == null) {
        break missingId;
      }

      id = R.id.requestAccess_tryAgain_btn;
      Button requestAccessTryAgainBtn = ViewBindings.findChildViewById(rootView, id);
      if (requestAccessTryAgainBtn == null) {
        break missingId;
      }

      return new DialogRequestAccessBinding((LinearLayout) rootView, enterpriseValidateLl,
          requestAccessInfoRequestTv, requestAccessRequestBtn, requestAccessTrialBtn,
          requestAccessTryAgainBtn);
    }
    // getResourceName turns the numeric ID into its package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
