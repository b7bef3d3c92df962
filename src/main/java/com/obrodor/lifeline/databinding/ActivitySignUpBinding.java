/*
 * Binds the sign-up screen's layout to typed view references: inflate loads
 * R.layout.activity_sign_up and hands the root to bind, which looks up twenty child views by id,
 * each of which must be present with its declared type. The result is an immutable holder. Its
 * public final fields give the screen's labels, input fields, error texts, toolbar, app bar,
 * background image and button, and getRoot gives the CoordinatorLayout to install as content. bind
 * can also be called on its own for a view tree inflated elsewhere. A missing view makes bind
 * throw instead of returning a partial binding.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.obrodor.lifeline.R;
import com.obrodor.lifeline.custom.Button;
import com.obrodor.lifeline.custom.EditText;
import com.obrodor.lifeline.custom.TextView;

/**
 * Instances come only from bind, through the private constructor, so every field is non-null once
 * a binding exists.
 */
public final class ActivitySignUpBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
   * CoordinatorLayout so callers need no cast.
   */
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final TextView contactSupportLabel;

  @NonNull
  public final TextView countryError;

  @NonNull
  public final EditText countryField;

  @NonNull
  public final TextView emailError;

  @NonNull
  public final EditText emailField;

  @NonNull
  public final TextView employeeIdError;

  @NonNull
  public final EditText employeeIdField;

  @NonNull
  public final TextView fullNameError;

  @NonNull
  public final EditText fullNameField;

  @NonNull
  public final TextView getStartedTitle;

  @NonNull
  public final TextView needHelpLabel;

  @NonNull
  public final TextView oneOfTheFollowingLabel;

  @NonNull
  public final TextView orLabel;

  @NonNull
  public final TextView phoneCode;

  @NonNull
  public final TextView phoneNumberError;

  @NonNull
  public final EditText phoneNumberField;

  /**
   * Not a looked-up child: bind fills it with the root view itself, so it is the same object that
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout signInParentCl;

  @NonNull
  public final ImageView signupBackground;

  @NonNull
  public final AppBarLayout signupBarLayout;

  @NonNull
  public final Button signupButton;

  @NonNull
  public final Toolbar signupToolbar;

  /**
   * Takes the views in the same order bind resolves them; it does no checking of its own and
   * relies on bind to have rejected any null.
   */
  private ActivitySignUpBinding(@NonNull CoordinatorLayout rootView,
      @NonNull TextView contactSupportLabel, @NonNull TextView countryError,
      @NonNull EditText countryField, @NonNull TextView emailError, @NonNull EditText emailField,
      @NonNull TextView employeeIdError, @NonNull EditText employeeIdField,
      @NonNull TextView fullNameError, @NonNull EditText fullNameField,
      @NonNull TextView getStartedTitle, @NonNull TextView needHelpLabel,
      @NonNull TextView oneOfTheFollowingLabel, @NonNull TextView orLabel,
      @NonNull TextView phoneCode, @NonNull TextView phoneNumberError,
      @NonNull EditText phoneNumberField, @NonNull CoordinatorLayout signInParentCl,
      @NonNull ImageView signupBackground, @NonNull AppBarLayout signupBarLayout,
      @NonNull Button signupButton, @NonNull Toolbar signupToolbar) {
    this.rootView = rootView;
    this.contactSupportLabel = contactSupportLabel;
    this.countryError = countryError;
    this.countryField = countryField;
    this.emailError = emailError;
    this.emailField = emailField;
    this.employeeIdError = employeeIdError;
    this.employeeIdField = employeeIdField;
    this.fullNameError = fullNameError;
    this.fullNameField = fullNameField;
    this.getStartedTitle = getStartedTitle;
    this.needHelpLabel = needHelpLabel;
    this.oneOfTheFollowingLabel = oneOfTheFollowingLabel;
    this.orLabel = orLabel;
    this.phoneCode = phoneCode;
    this.phoneNumberError = phoneNumberError;
    this.phoneNumberField = phoneNumberField;
    this.signInParentCl = signInParentCl;
    this.signupBackground = signupBackground;
    this.signupBarLayout = signupBarLayout;
    this.signupButton = signupButton;
    this.signupToolbar = signupToolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is left
   * unattached, ready to be passed as a content view.
   */
  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySignUpBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, even when attachToParent is true. A non-null
    // parent still lets it build layout parameters for the root. The view is added by hand
    // afterwards so the binding wraps the layout root, not the parent that an attaching inflate
    // would return.
    View root = inflater.inflate(R.layout.activity_sign_up, parent, false);
    // When attachToParent is true the parent must be non-null, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Resolves each id with ViewBindings.findChildViewById, which searches below rootView. The
   * generic result is assigned to the declared type, so a view with the right id but another class
   * fails with ClassCastException rather than the missing-view error.
   */
  @NonNull
  public static ActivitySignUpBinding bind(@NonNull View rootView) {
    // Each lookup breaks out with the id of the first missing view.
    int id;
    // The lookups run in a fixed order, so when several views are absent only the first one in
    // this sequence is reported; for example, with both country_error and signup_button missing,
    // the message names country_error.
    missingId: {
      id = R.id.contact_support_label;
      TextView contactSupportLabel = ViewBindings.findChildViewById(rootView, id);
      if (contactSupportLabel == null) {
        break missingId;
      }

      id = R.id.country_error;
      TextView countryError = ViewBindings.findChildViewById(rootView, id);
      if (countryError == null) {
        break missingId;
      }

      id = R.id.country_field;
      EditText countryField = ViewBindings.findChildViewById(rootView, id);
      if (countryField == null) {
        break missingId;
      }

      id = R.id.email_error;
      TextView emailError = ViewBindings.findChildViewById(rootView, id);
      if (emailError == null) {
        break missingId;
      }

      id = R.id.email_field;
      EditText emailField = ViewBindings.findChildViewById(rootView, id);
      if (emailField == null) {
        break missingId;
      }

      id = R.id.employee_id_error;
      TextView employeeIdError = ViewBindings.findChildViewById(rootView, id);
      if (employeeIdError == null) {
        break missingId;
      }

      id = R.id.employee_id_field;
      EditText employeeIdField = ViewBindings.findChildViewById(rootView, id);
      if (employeeIdField == null) {
        break missingId;
      }

      id = R.id.full_name_error;
      TextView fullNameError = ViewBindings.findChildViewById(rootView, id);
      if (fullNameError == null) {
        break missingId;
      }

      id = R.id.full_name_field;
      EditText fullNameField = ViewBindings.findChildViewById(rootView, id);
      if (fullNameField == null) {
        break missingId;
      }

      id = R.id.getStarted_title;
      TextView getStartedTitle = ViewBindings.findChildViewById(rootView, id);
      if (getStartedTitle == null) {
        break missingId;
      }

      id = R.id.need_help_label;
      TextView needHelpLabel = ViewBindings.findChildViewById(rootView, id);
      if (needHelpLabel == null) {
        break missingId;
      }

      id = R.id.one_of_the_following_label;
      TextView oneOfTheFollowingLabel = ViewBindings.findChildViewById(rootView, id);
      if (oneOfTheFollowingLabel == null) {
        break missingId;
      }

      id = R.id.or_label;
      TextView orLabel = ViewBindings.findChildViewById(rootView, id);
      if (orLabel == null) {
        break missingId;
      }

      id = R.id.phone_code;
      TextView phoneCode = ViewBindings.findChildViewById(rootView, id);
      if (phoneCode == null) {
        break missingId;
      }

      id = R.id.phone_number_error;
      TextView phoneNumberError = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberError == null) {
        break missingId;
      }

      id = R.id.phone_number_field;
      EditText phoneNumberField = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberField == null) {
        break missingId;
      }

      // The root is cast here, after sixteen lookups, so a root that is not a CoordinatorLayout
      // passes those checks and then fails with ClassCastException before signup_background is
      // looked up.
      CoordinatorLayout signInParentCl = (CoordinatorLayout) rootView;

      id = R.id.signup_background;
      ImageView signupBackground = ViewBindings.findChildViewById(rootView, id);
      if (signupBackground == null) {
        break missingId;
      }

      id = R.id.signup_bar_layout;
      AppBarLayout signupBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (signupBarLayout == null) {
        break missingId;
      }

      id = R.id.signup_button;
      Button signupButton = ViewBindings.findChildViewById(rootView, id);
      if (signupButton == null) {
        break missingId;
      }

      id = R.id.signup_toolbar;
      Toolbar signupToolbar = ViewBindings.findChildViewById(rootView, id);
      if (signupToolbar == null) {
        break missingId;
      }

      // Reached only when all twenty lookups succeeded; the root is cast again for the rootView
      // field, giving the same object as signInParentCl.
      return new ActivitySignUpBinding((CoordinatorLayout) rootView, contactSupportLabel,
          countryError, countryField, emailError, emailField, employeeIdError, employeeIdField,
          fullNameError, fullNameField, getStartedTitle, needHelpLabel, oneOfTheFollowingLabel,
          orLabel, phoneCode, phoneNumberError, phoneNumberField, signInParentCl, signupBackground,
          signupBarLayout, signupButton, signupToolbar);
    }
    // getResourceName gives the package:type/entry form, for example
    // "com.obrodor.lifeline:id/signup_button", so the message names the exact layout id.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so a caller never receives a binding with absent views; id
    // still holds the value set just before the failing break.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
