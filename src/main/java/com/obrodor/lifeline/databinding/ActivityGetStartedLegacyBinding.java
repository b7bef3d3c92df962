/*
 * Gives typed access to the views of the activity_get_started_legacy layout. inflate builds the
 * view tree and passes its root to bind, while bind can also be used alone on a tree inflated
 * elsewhere. bind looks up each required child in a fixed order, throws at the first missing ID
 * with that ID's resource name, and creates the binding only when all lookups succeed. As a
 * result, every public field of an instance is non-null and stays fixed.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

/**
 * All fields are final and assigned once in the private constructor, so a new binding is needed
 * for each inflated tree.
 */
public final class ActivityGetStartedLegacyBinding implements ViewBinding {
  /**
   * Holds the same object as getStartedParentCl, since bind passes the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final View changeEnvironmentArea;

  @NonNull
  public final TextView getStartedAlreadyAccountTv;

  @NonNull
  public final ImageView getStartedBackIv;

  @NonNull
  public final EditText getStartedEmailAddress;

  @NonNull
  public final Button getStartedEnterpriseBtn;

  @NonNull
  public final TextView getStartedErrorEmail;

  @NonNull
  public final TextView getStartedErrorFullName;

  /**
   * A LinearLayout in this layout; code shared with the other get-started binding cannot treat the
   * two footers as the same type.
   */
  @NonNull
  public final LinearLayout getStartedFooter;

  @NonNull
  public final EditText getStartedFullName;

  @NonNull
  public final TextView getStartedOr;

  /**
   * Filled by bind with the root view itself rather than by a child lookup.
   */
  @NonNull
  public final CoordinatorLayout getStartedParentCl;

  @NonNull
  public final TextView getStartedReferralCode;

  @NonNull
  public final Button getStartedSubscriptionBtn;

  @NonNull
  public final TextView getStartedTermsService;

  @NonNull
  public final TextView getStartedTitle;

  @NonNull
  public final Space space;

  /**
   * Private, so only bind creates instances, after all arguments have passed their null checks.
   */
  private ActivityGetStartedLegacyBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View changeEnvironmentArea, @NonNull TextView getStartedAlreadyAccountTv,
      @NonNull ImageView getStartedBackIv, @NonNull EditText getStartedEmailAddress,
      @NonNull Button getStartedEnterpriseBtn, @NonNull TextView getStartedErrorEmail,
      @NonNull TextView getStartedErrorFullName, @NonNull LinearLayout getStartedFooter,
      @NonNull EditText getStartedFullName, @NonNull TextView getStartedOr,
      @NonNull CoordinatorLayout getStartedParentCl, @NonNull TextView getStartedReferralCode,
      @NonNull Button getStartedSubscriptionBtn, @NonNull TextView getStartedTermsService,
      @NonNull TextView getStartedTitle, @NonNull Space space) {
    this.rootView = rootView;
    this.changeEnvironmentArea = changeEnvironmentArea;
    this.getStartedAlreadyAccountTv = getStartedAlreadyAccountTv;
    this.getStartedBackIv = getStartedBackIv;
    this.getStartedEmailAddress = getStartedEmailAddress;
    this.getStartedEnterpriseBtn = getStartedEnterpriseBtn;
    this.getStartedErrorEmail = getStartedErrorEmail;
    this.getStartedErrorFullName = getStartedErrorFullName;
    this.getStartedFooter = getStartedFooter;
    this.getStartedFullName = getStartedFullName;
    this.getStartedOr = getStartedOr;
    this.getStartedParentCl = getStartedParentCl;
    this.getStartedReferralCode = getStartedReferralCode;
    this.getStartedSubscriptionBtn = getStartedSubscriptionBtn;
    this.getStartedTermsService = getStartedTermsService;
    this.getStartedTitle = getStartedTitle;
    this.space = space;
  }

  /**
   * Returns the CoordinatorLayout root, narrowing the ViewBinding return type.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Uses no parent and no attach, so the root has no layout params from a container.
   */
  @NonNull
  public static ActivityGetStartedLegacyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetStartedLegacyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the returned view is the layout root and not parent;
    // attaching happens below only on request.
    View root = inflater.inflate(R.layout.activity_get_started_legacy, parent, false);
    // parent must be non-null when attachToParent is true, as addView is called on it without a
    // check.
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs after any attach, so a missing view throws after the root has already joined parent.
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout; otherwise the cast throws ClassCastException once the
   * first ten children have been found.
   */
  @NonNull
  public static ActivityGetStartedLegacyBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is set before each lookup, so a break leaves it holding the failing ID; if
    // getStarted_referralCode is absent, for instance, that ID is reported and the later views are
    // not checked.
    missingId: {
      id = R.id.changeEnvironmentArea;
      // findChildViewById searches the descendants of rootView, skipping rootView itself, and
      // returns null when no view matches.
      View changeEnvironmentArea = ViewBindings.findChildViewById(rootView, id);
      if (changeEnvironmentArea == null) {
        break missingId;
      }

      id = R.id.getStarted_alreadyAccount_tv;
      TextView getStartedAlreadyAccountTv = ViewBindings.findChildViewById(rootView, id);
      if (getStartedAlreadyAccountTv == null) {
        break missingId;
      }

      id = R.id.getStarted_back_iv;
      ImageView getStartedBackIv = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBackIv == null) {
        break missingId;
      }

      id = R.id.getStarted_emailAddress;
      EditText getStartedEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (getStartedEmailAddress == null) {
        break missingId;
      }

      id = R.id.getStarted_enterprise_btn;
      Button getStartedEnterpriseBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedEnterpriseBtn == null) {
        break missingId;
      }

      id = R.id.getStarted_errorEmail;
      TextView getStartedErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (getStartedErrorEmail == null) {
        break missingId;
      }

      id = R.id.getStarted_errorFullName;
      TextView getStartedErrorFullName = ViewBindings.findChildViewById(rootView, id);
      if (getStartedErrorFullName == null) {
        break missingId;
      }

      id = R.id.getStarted_footer;
      LinearLayout getStartedFooter = ViewBindings.findChildViewById(rootView, id);
      if (getStartedFooter == null) {
        break missingId;
      }

      id = R.id.getStarted_fullName;
      EditText getStartedFullName = ViewBindings.findChildViewById(rootView, id);
      if (getStartedFullName == null) {
        break missingId;
      }

      id = R.id.getStarted_or;
      TextView getStartedOr = ViewBindings.findChildViewById(rootView, id);
      if (getStartedOr == null) {
        break missingId;
      }

      // Taken directly from the root, because a child search would not find the root; a root of
      // the wrong type fails here.
      CoordinatorLayout getStartedParentCl = (CoordinatorLayout) rootView;

      id = R.id.getStarted_referralCode;
      TextView getStartedReferralCode = ViewBindings.findChildViewById(rootView, id);
      if (getStartedReferralCode == null) {
        break missingId;
      }

      id = R.id.getStarted_subscription_btn;
      Button getStartedSubscriptionBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedSubscriptionBtn == null) {
        break missingId;
      }

      id = R.id.getStarted_termsService;
      TextView getStartedTermsService = ViewBindings.findChildViewById(rootView, id);
      if (getStartedTermsService == null) {
        break missingId;
      }

      id = R.id.getStarted_title;
      TextView getStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (getStartedTitle == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      // Reached only after every check passed, so all arguments are non-null.
      return new ActivityGetStartedLegacyBinding((CoordinatorLayout) rootView, changeEnvironmentArea,
          getStartedAlreadyAccountTv, getStartedBackIv, getStartedEmailAddress,
          getStartedEnterpriseBtn, getStartedErrorEmail, getStartedErrorFullName, getStartedFooter,
          getStartedFullName, getStartedOr, getStartedParentCl, getStartedReferralCode,
          getStartedSubscriptionBtn, getStartedTermsService, getStartedTitle, space);
    }
    // Reached only by a break; getResourceName turns the failing numeric ID into a readable
    // resource name.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view always ends in this exception, never in a null binding.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
