/*
 * Binds the views of R.layout.activity_sign_in, whose root is a CoordinatorLayout, to final typed
 * fields. Both inflate overloads delegate to bind. bind checks fifteen children by id in a fixed
 * order, throws a NullPointerException naming the first one missing, and otherwise passes them all
 * to the private constructor. The root is stored both as rootView and as signInParentCl.
 */
package com.obrodor.lifeline.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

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

public final class ActivitySignInBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppBarLayout signInAppbarLayout;

  @NonNull
  public final ImageView signInBackIv;

  @NonNull
  public final TextView signInContactSupportTv;

  @NonNull
  public final EditText signInEmailAddressEt;

  @NonNull
  public final TextView signInErrorCountryCodeTv;

  @NonNull
  public final TextView signInErrorEmailTv;

  @NonNull
  public final TextView signInErrorPhoneTv;

  @NonNull
  public final Button signInLoginBtn;

  /**
   * The root itself, taken in bind by cast rather than by id lookup, so it is the same object
   * getRoot returns.
   */
  @NonNull
  public final CoordinatorLayout signInParentCl;

  @NonNull
  public final EditText signInPhoneNumberEt;

  @NonNull
  public final Toolbar signInTb;

  @NonNull
  public final LinearLayout signInTitleContentLl;

  @NonNull
  public final TextView signInTitleTv;

  @NonNull
  public final TextView signInYouHaveAccount;

  /**
   * Looked up in the same tree as the signIn_ views even though its id has another prefix, and
   * required just like them.
   */
  @NonNull
  public final EditText verifyConsumerCountryNameSignInEt;

  @NonNull
  public final TextView verifyConsumerPhoneCodeSignInTv;

  /**
   * Only stores references; bind supplies them in this parameter order after checking each for
   * null.
   */
  private ActivitySignInBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppBarLayout signInAppbarLayout, @NonNull ImageView signInBackIv,
      @NonNull TextView signInContactSupportTv, @NonNull EditText signInEmailAddressEt,
      @NonNull TextView signInErrorCountryCodeTv, @NonNull TextView signInErrorEmailTv,
      @NonNull TextView signInErrorPhoneTv, @NonNull Button signInLoginBtn,
      @NonNull CoordinatorLayout signInParentCl, @NonNull EditText signInPhoneNumberEt,
      @NonNull Toolbar signInTb, @NonNull LinearLayout signInTitleContentLl,
      @NonNull TextView signInTitleTv, @NonNull TextView signInYouHaveAccount,
      @NonNull EditText verifyConsumerCountryNameSignInEt,
      @NonNull TextView verifyConsumerPhoneCodeSignInTv) {
    this.rootView = rootView;
    this.signInAppbarLayout = signInAppbarLayout;
    this.signInBackIv = signInBackIv;
    this.signInContactSupportTv = signInContactSupportTv;
    this.signInEmailAddressEt = signInEmailAddressEt;
    this.signInErrorCountryCodeTv = signInErrorCountryCodeTv;
    this.signInErrorEmailTv = signInErrorEmailTv;
    this.signInErrorPhoneTv = signInErrorPhoneTv;
    this.signInLoginBtn = signInLoginBtn;
    this.signInParentCl = signInParentCl;
    this.signInPhoneNumberEt = signInPhoneNumberEt;
    this.signInTb = signInTb;
    this.signInTitleContentLl = signInTitleContentLl;
    this.signInTitleTv = signInTitleTv;
    this.signInYouHaveAccount = signInYouHaveAccount;
    this.verifyConsumerCountryNameSignInEt = verifyConsumerCountryNameSignInEt;
    this.verifyConsumerPhoneCodeSignInTv = verifyConsumerPhoneCodeSignInTv;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * A true attachToParent requires a non-null parent, since addView is called on it; the parent
   * otherwise only supplies layout params during inflation.
   */
  @NonNull
  public static ActivitySignInBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_sign_in, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Works on any tree with these ids; the first lookup that returns null stops the search and
   * decides the error message.
   */
  @NonNull
  public static ActivitySignInBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The block ends in a return, so the code after it runs only through a break, and each break
    // comes right after id is set; id therefore always names the view that was not found.
    missingId: {
      id = R.id.signIn_appbarLayout;
      // findChildViewById is generic, so the cast happens on assignment; a view with this id but
      // of another class throws ClassCastException instead of counting as missing.
      AppBarLayout signInAppbarLayout = ViewBindings.findChildViewById(rootView, id);
      if (signInAppbarLayout == null) {
        break missingId;
      }

      id = R.id.signIn_back_iv;
      ImageView signInBackIv = ViewBindings.findChildViewById(rootView, id);
      if (signInBackIv == null) {
        break missingId;
      }

      id = R.id.signIn_contactSupport_tv;
      TextView signInContactSupportTv = ViewBindings.findChildViewById(rootView, id);
      if (signInContactSupportTv == null) {
        break missingId;
      }

      id = R.id.signIn_emailAddress_et;
      EditText signInEmailAddressEt = ViewBindings.findChildViewById(rootView, id);
      if (signInEmailAddressEt == null) {
        break missingId;
      }

      id = R.id.signIn_errorCountryCode_tv;
      TextView signInErrorCountryCodeTv = ViewBindings.findChildViewById(rootView, id);
      if (signInErrorCountryCodeTv == null) {
        break missingId;
      }

      id = R.id.signIn_errorEmail_tv;
      TextView signInErrorEmailTv = ViewBindings.findChildViewById(rootView, id);
      if (signInErrorEmailTv == null) {
        break missingId;
      }

      id = R.id.signIn_errorPhone_tv;
      TextView signInErrorPhoneTv = ViewBindings.findChildViewById(rootView, id);
      if (signInErrorPhoneTv == null) {
        break missingId;
      }

      id = R.id.signIn_login_btn;
      Button signInLoginBtn = ViewBindings.findChildViewById(rootView, id);
      if (signInLoginBtn == null) {
        break missingId;
      }

      // The root cast comes after eight lookups: a root that is not a CoordinatorLayout and lacks
      // one of those ids gives the NullPointerException, while one with all eight present fails
      // here with ClassCastException.
      CoordinatorLayout signInParentCl = (CoordinatorLayout) rootView;

      id = R.id.signIn_phoneNumber_et;
      EditText signInPhoneNumberEt = ViewBindings.findChildViewById(rootView, id);
      if (signInPhoneNumberEt == null) {
        break missingId;
      }

      id = R.id.signIn_tb;
      Toolbar signInTb = ViewBindings.findChildViewById(rootView, id);
      if (signInTb == null) {
        break missingId;
      }

      id = R.id.signIn_title_content_ll;
      LinearLayout signInTitleContentLl = ViewBindings.findChildViewById(rootView, id);
      if (signInTitleContentLl == null) {
        break missingId;
      }

      id = R.id.signIn_title_tv;
      TextView signInTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (signInTitleTv == null) {
        break missingId;
      }

      id = R.id.signIn_you_have_account;
      TextView signInYouHaveAccount = ViewBindings.findChildViewById(rootView, id);
      if (signInYouHaveAccount == null) {
        break missingId;
      }

      id = R.id.verifyConsumer_countryName_SignIn_et;
      EditText verifyConsumerCountryNameSignInEt = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerCountryNameSignInEt == null) {
        break missingId;
      }

      // If only verifyConsumer_phoneCode_SignIn_tv were absent, the fourteen earlier lookups
      // succeed, the break below leaves id set to this resource, and the message names it.
      id = R.id.verifyConsumer_phoneCode_SignIn_tv;
      TextView verifyConsumerPhoneCodeSignInTv = ViewBindings.findChildViewById(rootView, id);
      if (verifyConsumerPhoneCodeSignInTv == null) {
        break missingId;
      }

      // The root is cast again for the rootView parameter, so rootView and signInParentCl are one
      // object.
      return new ActivitySignInBinding((CoordinatorLayout) rootView, signInAppbarLayout,
          signInBackIv, signInContactSupportTv, signInEmailAddressEt, signInErrorCountryCodeTv,
          signInErrorEmailTv, signInErrorPhoneTv, signInLoginBtn, signInParentCl,
          signInPhoneNumberEt, signInTb, signInTitleContentLl, signInTitleTv, signInYouHaveAccount,
          verifyConsumerCountryNameSignInEt, verifyConsumerPhoneCodeSignInTv);
    }
    // getResourceName yields the "package:id/entry" form, such as
    // "com.obrodor.lifeline:id/signIn_tb", naming the id as written in XML.
    String missingId = rootView.getResources().getResourceName(id);
    // A layout lacking any required id fails here, when bind is called, rather than leaving a null
    // field for later code.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
