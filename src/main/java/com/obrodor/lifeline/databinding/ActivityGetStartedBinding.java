/*
 * Gives typed access to the views of the activity_get_started layout, so callers avoid repeated
 * lookups and casts. An instance comes from inflate, which inflates the layout and hands its root
 * to bind, or from bind alone on a tree that is already inflated. bind resolves each required
 * child by resource ID in a fixed order and stops at the first one that is absent, naming it in
 * the thrown exception. The private constructor is called only after every lookup succeeds, so
 * every public field of an existing instance is non-null.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

/**
 * Every field is final and set once in the private constructor, so a binding keeps the same view
 * objects for its lifetime; re-inflating the layout needs a new binding.
 */
public final class ActivityGetStartedBinding implements ViewBinding {
  /**
   * Exposed only through getRoot; it is the same object as getStartedParentCl, because bind passes
   * the root for both.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  /**
   * Declared as plain View, so callers reach only base View methods unless they cast.
   */
  @NonNull
  public final View changeEnvironmentArea;

  @NonNull
  public final ImageView getStartedBack;

  @NonNull
  public final TextView getStartedContactSupport;

  @NonNull
  public final EditText getStartedEmailAddress;

  @NonNull
  public final EditText getStartedEmployeeId;

  @NonNull
  public final TextView getStartedErrorEmail;

  @NonNull
  public final TextView getStartedErrorEmployeeId;

  @NonNull
  public final TextView getStartedErrorFullName;

  @NonNull
  public final TextView getStartedFirstTime;

  @NonNull
  public final ConstraintLayout getStartedFooter;

  @NonNull
  public final EditText getStartedFullName;

  @NonNull
  public final TextView getStartedNeedHelp;

  @NonNull
  public final TextView getStartedOneOfTheFollowing;

  @NonNull
  public final TextView getStartedOr;

  /**
   * Not found by a child lookup: bind fills this with the root view itself, cast to
   * CoordinatorLayout.
   */
  @NonNull
  public final CoordinatorLayout getStartedParentCl;

  @NonNull
  public final Button getStartedSignInBtn;

  @NonNull
  public final TextView getStartedSignUp;

  @NonNull
  public final TextView getStartedTermsService;

  @NonNull
  public final TextView getStartedTitle;

  @NonNull
  public final Space space;

  /**
   * Private, so bind is the only path to an instance, and every argument has already been checked
   * for null.
   */
  private ActivityGetStartedBinding(@NonNull CoordinatorLayout rootView,
      @NonNull View changeEnvironmentArea, @NonNull ImageView getStartedBack,
      @NonNull TextView getStartedContactSupport, @NonNull EditText getStartedEmailAddress,
      @NonNull EditText getStartedEmployeeId, @NonNull TextView getStartedErrorEmail,
      @NonNull TextView getStartedErrorEmployeeId, @NonNull TextView getStartedErrorFullName,
      @NonNull TextView getStartedFirstTime, @NonNull ConstraintLayout getStartedFooter,
      @NonNull EditText getStartedFullName, @NonNull TextView getStartedNeedHelp,
      @NonNull TextView getStartedOneOfTheFollowing, @NonNull TextView getStartedOr,
      @NonNull CoordinatorLayout getStartedParentCl, @NonNull Button getStartedSignInBtn,
      @NonNull TextView getStartedSignUp, @NonNull TextView getStartedTermsService,
      @NonNull TextView getStartedTitle, @NonNull Space space) {
    this.rootView = rootView;
    this.changeEnvironmentArea = changeEnvironmentArea;
    this.getStartedBack = getStartedBack;
    this.getStartedContactSupport = getStartedContactSupport;
    this.getStartedEmailAddress = getStartedEmailAddress;
    this.getStartedEmployeeId = getStartedEmployeeId;
    this.getStartedErrorEmail = getStartedErrorEmail;
    this.getStartedErrorEmployeeId = getStartedErrorEmployeeId;
    this.getStartedErrorFullName = getStartedErrorFullName;
    this.getStartedFirstTime = getStartedFirstTime;
    this.getStartedFooter = getStartedFooter;
    this.getStartedFullName = getStartedFullName;
    this.getStartedNeedHelp = getStartedNeedHelp;
    this.getStartedOneOfTheFollowing = getStartedOneOfTheFollowing;
    this.getStartedOr = getStartedOr;
    this.getStartedParentCl = getStartedParentCl;
    this.getStartedSignInBtn = getStartedSignInBtn;
    this.getStartedSignUp = getStartedSignUp;
    this.getStartedTermsService = getStartedTermsService;
    this.getStartedTitle = getStartedTitle;
    this.space = space;
  }

  /**
   * Narrows the ViewBinding return type to CoordinatorLayout so callers need no cast.
   */
  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Passes a null parent and no attach, so the root is built without layout params from any
   * container.
   */
  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGetStartedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so inflate returns the layout's own root rather than
    // parent; a non-null parent still supplies matching layout params.
    View root = inflater.inflate(R.layout.activity_get_started, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding runs after the attach, so if a view is missing the exception is thrown after the
    // root has already been added to parent.
    return bind(root);
  }

  /**
   * The root must be a CoordinatorLayout, or the cast fails with ClassCastException; that cast is
   * reached only after the first fourteen children are found.
   */
  @NonNull
  public static ActivityGetStartedBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is reassigned before every lookup, so after any break out of this block it still holds
    // the ID that failed. For example, if getStarted_footer is absent, the checks stop there, the
    // message names that ID, and the later views are never searched.
    missingId: {
      id = R.id.changeEnvironmentArea;
      // findChildViewById searches below rootView, not rootView itself, and returns null rather
      // than throwing when nothing matches.
      View changeEnvironmentArea = ViewBindings.findChildViewById(rootView, id);
      if (changeEnvironmentArea == null) {
        break missingId;
      }

      id = R.id.getStarted_back;
      ImageView getStartedBack = ViewBindings.findChildViewById(rootView, id);
      if (getStartedBack == null) {
        break missingId;
      }

      id = R.id.getStarted_contact_support;
      TextView getStartedContactSupport = ViewBindings.findChildViewById(rootView, id);
      if (getStartedContactSupport == null) {
        break missingId;
      }

      id = R.id.getStarted_emailAddress;
      EditText getStartedEmailAddress = ViewBindings.findChildViewById(rootView, id);
      if (getStartedEmailAddress == null) {
        break missingId;
      }

      id = R.id.getStarted_employeeId;
      EditText getStartedEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (getStartedEmployeeId == null) {
        break missingId;
      }

      id = R.id.getStarted_errorEmail;
      TextView getStartedErrorEmail = ViewBindings.findChildViewById(rootView, id);
      if (getStartedErrorEmail == null) {
        break missingId;
      }

      id = R.id.getStarted_errorEmployeeId;
      TextView getStartedErrorEmployeeId = ViewBindings.findChildViewById(rootView, id);
      if (getStartedErrorEmployeeId == null) {
        break missingId;
      }

      id = R.id.getStarted_errorFullName;
      TextView getStartedErrorFullName = ViewBindings.findChildViewById(rootView, id);
      if (getStartedErrorFullName == null) {
        break missingId;
      }

      id = R.id.getStarted_first_time;
      TextView getStartedFirstTime = ViewBindings.findChildViewById(rootView, id);
      if (getStartedFirstTime == null) {
        break missingId;
      }

      id = R.id.getStarted_footer;
      ConstraintLayout getStartedFooter = ViewBindings.findChildViewById(rootView, id);
      if (getStartedFooter == null) {
        break missingId;
      }

      id = R.id.getStarted_fullName;
      EditText getStartedFullName = ViewBindings.findChildViewById(rootView, id);
      if (getStartedFullName == null) {
        break missingId;
      }

      id = R.id.getStarted_need_help;
      TextView getStartedNeedHelp = ViewBindings.findChildViewById(rootView, id);
      if (getStartedNeedHelp == null) {
        break missingId;
      }

      id = R.id.getStarted_oneOfTheFollowing;
      TextView getStartedOneOfTheFollowing = ViewBindings.findChildViewById(rootView, id);
      if (getStartedOneOfTheFollowing == null) {
        break missingId;
      }

      id = R.id.getStarted_or;
      TextView getStartedOr = ViewBindings.findChildViewById(rootView, id);
      if (getStartedOr == null) {
        break missingId;
      }

      // The root cannot be found by a child search, so it is taken directly; this is where a root
      // of the wrong type throws.
      CoordinatorLayout getStartedParentCl = (CoordinatorLayout) rootView;

      id = R.id.getStarted_sign_in_btn;
      Button getStartedSignInBtn = ViewBindings.findChildViewById(rootView, id);
      if (getStartedSignInBtn == null) {
        break missingId;
      }

      id = R.id.getStarted_sign_up;
      TextView getStartedSignUp = ViewBindings.findChildViewById(rootView, id);
      if (getStartedSignUp == null) {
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

      // Reached only when every lookup succeeded, so no argument is null.
      return new ActivityGetStartedBinding((CoordinatorLayout) rootView, changeEnvironmentArea,
          getStartedBack, getStartedContactSupport, getStartedEmailAddress, getStartedEmployeeId,
          getStartedErrorEmail, getStartedErrorEmployeeId, getStartedErrorFullName,
          getStartedFirstTime, getStartedFooter, getStartedFullName, getStartedNeedHelp,
          getStartedOneOfTheFollowing, getStartedOr, getStartedParentCl, getStartedSignInBtn,
          getStartedSignUp, getStartedTermsService, getStartedTitle, space);
    }
    // Reached only through a break; getResourceName turns the numeric ID into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // A required view absent from the tree passed in is reported as an exception, never as a null
    // binding, so callers cannot probe for it by checking the result.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
